/*
 * Binds the hearing goal summary layout to final fields: a RelativeLayout root holding a send
 * button, a satisfaction icon, three title-and-text pairs and an overall title. inflate builds the
 * tree from the layout resource and calls bind. bind looks up the nine child ids in order and
 * constructs the binding only if all are found; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/**
 * Final with a private constructor, so bind is the only factory and every public field is non-null
 * once an instance exists.
 */
public final class FragmentHearingGoalSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ImageView satisfactionIcon;

  @NonNull
  public final TextView summarySatisfactionText;

  @NonNull
  public final TextView summarySatisfactionTitle;

  @NonNull
  public final TextView summaryWasGoodText;

  @NonNull
  public final TextView summaryWasGoodTitle;

  @NonNull
  public final TextView summaryWasNotGoodText;

  @NonNull
  public final TextView summaryWasNotGoodTitle;

  @NonNull
  public final TextView textSummaryTitle;

  private FragmentHearingGoalSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSend, @NonNull ImageView satisfactionIcon,
      @NonNull TextView summarySatisfactionText, @NonNull TextView summarySatisfactionTitle,
      @NonNull TextView summaryWasGoodText, @NonNull TextView summaryWasGoodTitle,
      @NonNull TextView summaryWasNotGoodText, @NonNull TextView summaryWasNotGoodTitle,
      @NonNull TextView textSummaryTitle) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.satisfactionIcon = satisfactionIcon;
    this.summarySatisfactionText = summarySatisfactionText;
    this.summarySatisfactionTitle = summarySatisfactionTitle;
    this.summaryWasGoodText = summaryWasGoodText;
    this.summaryWasGoodTitle = summaryWasGoodTitle;
    this.summaryWasNotGoodText = summaryWasNotGoodText;
    this.summaryWasNotGoodTitle = summaryWasNotGoodTitle;
    this.textSummaryTitle = textSummaryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHearingGoalSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null unless attachToParent is true, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentHearingGoalSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent, while parent still
    // shapes its LayoutParams; the attach is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_hearing_goal_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHearingGoalSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_send;
      Button buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      // satisfaction_icon and the summary_* ids below are the same ones
      // FragmentHearingGoalOverviewBinding looks up; here they must resolve inside this
      // RelativeLayout tree.
      id = R.id.satisfaction_icon;
      ImageView satisfactionIcon = rootView.findViewById(id);
      if (satisfactionIcon == null) {
        break missingId;
      }

      id = R.id.summary_satisfaction_text;
      TextView summarySatisfactionText = rootView.findViewById(id);
      if (summarySatisfactionText == null) {
        break missingId;
      }

      id = R.id.summary_satisfaction_title;
      TextView summarySatisfactionTitle = rootView.findViewById(id);
      if (summarySatisfactionTitle == null) {
        break missingId;
      }

      id = R.id.summary_was_good_text;
      TextView summaryWasGoodText = rootView.findViewById(id);
      if (summaryWasGoodText == null) {
        break missingId;
      }

      id = R.id.summary_was_good_title;
      TextView summaryWasGoodTitle = rootView.findViewById(id);
      if (summaryWasGoodTitle == null) {
        break missingId;
      }

      id = R.id.summary_was_not_good_text;
      TextView summaryWasNotGoodText = rootView.findViewById(id);
      if (summaryWasNotGoodText == null) {
        break missingId;
      }

      id = R.id.summary_was_not_good_title;
      TextView summaryWasNotGoodTitle = rootView.findViewById(id);
      if (summaryWasNotGoodTitle == null) {
        break missingId;
      }

      // Lookup order matters only for the error. If both button_send and text_summaryTitle are
      // absent, id still holds R.id.button_send at the break, and only that id is named.
      id = R.id.text_summaryTitle;
      TextView textSummaryTitle = rootView.findViewById(id);
      if (textSummaryTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is done last, so a root of another type throws ClassCastException
      // only after all nine ids were found.
      return new FragmentHearingGoalSummaryBinding((RelativeLayout) rootView, buttonSend,
          satisfactionIcon, summarySatisfactionText, summarySatisfactionTitle, summaryWasGoodText,
          summaryWasGoodTitle, summaryWasNotGoodText, summaryWasNotGoodTitle, textSummaryTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
