/*
 * Holds direct references to the views of the message_list_header layout, so callers can fill in
 * the clinic name, date, number, rating image, situation and topic without repeated lookups. Both
 * inflate overloads build the layout and hand its root to bind, and bind can also be called on a
 * view that was inflated elsewhere. bind looks up the seven children in a fixed order and stops at
 * the first absent one. Only when all seven are found does it build the binding, whose fields
 * never change afterwards.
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

/** Layout binding for {@link com.galvemex.phonak.dsapp.R.layout#message_list_header} */
public final class MessageListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackClinicName;

  @NonNull
  public final TextView feedbackDate;

  @NonNull
  public final TextView feedbackDateLabel;

  @NonNull
  public final TextView feedbackNo;

  @NonNull
  public final ImageView feedbackRating;

  @NonNull
  public final TextView feedbackSituation;

  @NonNull
  public final TextView feedbackTopic;

  /**
   * Private, and reached only through bind after every lookup has succeeded, so no field of an
   * instance is ever null.
   */
  private MessageListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackClinicName, @NonNull TextView feedbackDate,
      @NonNull TextView feedbackDateLabel, @NonNull TextView feedbackNo,
      @NonNull ImageView feedbackRating, @NonNull TextView feedbackSituation,
      @NonNull TextView feedbackTopic) {
    this.rootView = rootView;
    this.feedbackClinicName = feedbackClinicName;
    this.feedbackDate = feedbackDate;
    this.feedbackDateLabel = feedbackDateLabel;
    this.feedbackNo = feedbackNo;
    this.feedbackRating = feedbackRating;
    this.feedbackSituation = feedbackSituation;
    this.feedbackTopic = feedbackTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without layout parameters taken from a container
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout parameters, and attaching happens separately. The
    // parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.message_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The block can only be left normally through the return. Every break skips it and falls
    // through to the error path below.
    missingId: {
      id = R.id.feedback_clinic_name;
      TextView feedbackClinicName = rootView.findViewById(id);
      if (feedbackClinicName == null) {
        break missingId;
      }

      id = R.id.feedback_date;
      TextView feedbackDate = rootView.findViewById(id);
      if (feedbackDate == null) {
        break missingId;
      }

      id = R.id.feedback_date_label;
      TextView feedbackDateLabel = rootView.findViewById(id);
      if (feedbackDateLabel == null) {
        break missingId;
      }

      id = R.id.feedback_no;
      TextView feedbackNo = rootView.findViewById(id);
      if (feedbackNo == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new MessageListHeaderBinding((LinearLayout) rootView, feedbackClinicName,
          feedbackDate, feedbackDateLabel, feedbackNo, feedbackRating, feedbackSituation,
          feedbackTopic);
    }
    // Turns the numeric id into its readable resource name, so the exception names the missing
    // view. For example, a missing rating image reports the feedback_rating id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
