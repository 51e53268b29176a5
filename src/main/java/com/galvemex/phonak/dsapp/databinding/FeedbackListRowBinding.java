/*
 * Wraps an inflated feedback row and exposes its three image views and two text views as typed
 * fields, so callers never look them up by ID. Both inflate overloads inflate the row detached and
 * then call bind, and so can callers that already have a row view. bind resolves every child
 * before it calls the private constructor, so a binding exists only when all five views were
 * found.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FeedbackListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackPending;

  @NonNull
  public final ImageView feedbackRating;

  @NonNull
  public final ImageView feedbackSelect;

  @NonNull
  public final TextView feedbackSituation;

  @NonNull
  public final TextView feedbackTopic;

  private FeedbackListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView feedbackPending,
      @NonNull ImageView feedbackRating, @NonNull ImageView feedbackSelect,
      @NonNull TextView feedbackSituation, @NonNull TextView feedbackTopic) {
    this.rootView = rootView;
    this.feedbackPending = feedbackPending;
    this.feedbackRating = feedbackRating;
    this.feedbackSelect = feedbackSelect;
    this.feedbackSituation = feedbackSituation;
    this.feedbackTopic = feedbackTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout
   * parameters. Attaching is a separate addView call, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static FeedbackListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are looked up in a fixed order inside a labeled block. The first lookup that
   * returns null breaks out, leaving id at that view's ID, so the exception names the first
   * missing view. For example, if feedback_pending exists but feedback_rating does not, the
   * message names feedback_rating.
   */
  @NonNull
  public static FeedbackListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedback_pending;
      ImageView feedbackPending = rootView.findViewById(id);
      if (feedbackPending == null) {
        break missingId;
      }

      id = R.id.feedback_rating;
      ImageView feedbackRating = rootView.findViewById(id);
      if (feedbackRating == null) {
        break missingId;
      }

      id = R.id.feedback_select;
      ImageView feedbackSelect = rootView.findViewById(id);
      if (feedbackSelect == null) {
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

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FeedbackListRowBinding((LinearLayout) rootView, feedbackPending, feedbackRating,
          feedbackSelect, feedbackSituation, feedbackTopic);
    }
    // getResourceName turns the numeric ID into its resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
