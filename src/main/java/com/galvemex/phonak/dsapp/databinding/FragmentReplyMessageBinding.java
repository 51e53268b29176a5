/*
 * Holds typed references to the reply-message layout: a LinearLayout root holding feedback details
 * (clinic name, rating image, situation, topic), an inner content container, a message field and a
 * send button. Inflation through either overload ends in bind, which callers can also call on a
 * root they inflated themselves. bind resolves the seven child views in order, and the first null
 * result ends the search and becomes a NullPointerException naming that resource. All fields are
 * final and non-null once the constructor runs.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentReplyMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final TextView feedbackClinicName;

  @NonNull
  public final ImageView feedbackRating;

  @NonNull
  public final TextView feedbackSituation;

  @NonNull
  public final TextView feedbackTopic;

  /**
   * A separate LinearLayout found under the root by its own id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final EditText message;

  /**
   * Private; bind is the only path here, and it has already null-checked all seven views.
   */
  private FragmentReplyMessageBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSend,
      @NonNull TextView feedbackClinicName, @NonNull ImageView feedbackRating,
      @NonNull TextView feedbackSituation, @NonNull TextView feedbackTopic,
      @NonNull LinearLayout mainContent, @NonNull EditText message) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.feedbackClinicName = feedbackClinicName;
    this.feedbackRating = feedbackRating;
    this.feedbackSituation = feedbackSituation;
    this.feedbackTopic = feedbackTopic;
    this.mainContent = mainContent;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach off so that it returns the layout root instead of the parent;
    // the separate addView below handles attaching.
    View root = inflater.inflate(R.layout.fragment_reply_message, parent, false);
    if (attachToParent) {
      // A null parent is invalid when attachToParent is true; addView would throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplyMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before every lookup means a break carries the missing view's id out of the block.
    // With only message absent, the first six lookups succeed and the exception names
    // R.id.message.
    missingId: {
      id = R.id.button_send;
      Button buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.feedback_clinic_name;
      TextView feedbackClinicName = rootView.findViewById(id);
      if (feedbackClinicName == null) {
        break missingId;
      }

      id = R.id.feedback_rating;
      ImageView feedbackRating = rootView.findViewById(id);
      if (feedbackRating == null) {
        break missingId;
      }

      id = R.id.feedback_situation;
      TextView feedbackSituation = rootView.findViewById(id);
      if (feedbackSituation == null) {
        break missingId;
      }

      id = R.id.feedback_topic;
      TextView feedbackTopic = rootView.findViewById(id);
      if (feedbackTopic == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.message;
      // An id that points to a view of another class fails with a ClassCastException at this
      // assignment, not at the null check.
      EditText message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view passed to bind is not a LinearLayout.
      return new FragmentReplyMessageBinding((LinearLayout) rootView, buttonSend, feedbackClinicName,
          feedbackRating, feedbackSituation, feedbackTopic, mainContent, message);
    }
    // Only reachable through a break, after which id identifies the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
