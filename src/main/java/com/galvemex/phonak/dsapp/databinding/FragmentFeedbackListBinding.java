/*
 * Inflates or wraps the fragment_feedback_list layout and exposes nine required child views as
 * typed final fields, with the RelativeLayout root returned by getRoot. The two inflate overloads
 * both end in bind. bind looks up each id in a fixed order and builds the binding only once all
 * nine are present. An absent id stops the lookup at that point and raises a NullPointerException
 * naming it, so callers never receive a partly filled binding.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerDoubleTextView;

public final class FragmentFeedbackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button createFeedback;

  @NonNull
  public final ListView feedbacks;

  @NonNull
  public final ImageView homeImage;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final TextView homeText2;

  @NonNull
  public final LinearLayout noFeedbackLayout;

  @NonNull
  public final SpinnerDoubleTextView spinner;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private FragmentFeedbackListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrameLayout, @NonNull LinearLayout contentLayout,
      @NonNull Button createFeedback, @NonNull ListView feedbacks, @NonNull ImageView homeImage,
      @NonNull TextView homeText, @NonNull TextView homeText2,
      @NonNull LinearLayout noFeedbackLayout, @NonNull SpinnerDoubleTextView spinner) {
    this.rootView = rootView;
    this.contentFrameLayout = contentFrameLayout;
    this.contentLayout = contentLayout;
    this.createFeedback = createFeedback;
    this.feedbacks = feedbacks;
    this.homeImage = homeImage;
    this.homeText = homeText;
    this.homeText2 = homeText2;
    this.noFeedbackLayout = noFeedbackLayout;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout parameters.
    // The explicit addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_frame_layout;
      // findViewById searches rootView and its descendants, so the id may sit at any depth in the
      // tree.
      FrameLayout contentFrameLayout = rootView.findViewById(id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.create_feedback;
      Button createFeedback = rootView.findViewById(id);
      if (createFeedback == null) {
        break missingId;
      }

      id = R.id.feedbacks;
      ListView feedbacks = rootView.findViewById(id);
      if (feedbacks == null) {
        break missingId;
      }

      id = R.id.home_image;
      ImageView homeImage = rootView.findViewById(id);
      if (homeImage == null) {
        break missingId;
      }

      id = R.id.home_text;
      TextView homeText = rootView.findViewById(id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.home_text2;
      TextView homeText2 = rootView.findViewById(id);
      if (homeText2 == null) {
        break missingId;
      }

      id = R.id.no_feedback_layout;
      LinearLayout noFeedbackLayout = rootView.findViewById(id);
      if (noFeedbackLayout == null) {
        break missingId;
      }

      // Found under the plain id spinner and typed as SpinnerDoubleTextView. The assignment casts,
      // so a view of another class under this id throws ClassCastException.
      id = R.id.spinner;
      SpinnerDoubleTextView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, even after all nine lookups have
      // succeeded.
      return new FragmentFeedbackListBinding((RelativeLayout) rootView, contentFrameLayout,
          contentLayout, createFeedback, feedbacks, homeImage, homeText, homeText2,
          noFeedbackLayout, spinner);
    }
    // Reached only through a break, with id set to the failing lookup. For example, if
    // no_feedback_layout is absent, the first seven lookups succeed and the message names
    // no_feedback_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
