/*
 * Binds the hearing goal overview layout to typed view fields: an inflate call turns the layout
 * resource into a view tree, then bind finds each of the twenty-three required child views by id
 * under that root, and the private constructor stores them with the root in final fields. The
 * lookups run in a fixed order inside one labeled block. The first id that finds nothing stops the
 * scan and is reported by name in a NullPointerException. An instance therefore exists only when
 * every view was found and the root is a ScrollView.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/**
 * Implements ViewBinding so that callers holding only the interface can still reach the root
 * through getRoot. The class is final and its constructor is private, so bind is the only way to
 * get an instance.
 */
public final class FragmentHearingGoalOverviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private and reached only through getRoot, which narrows the
   * return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field below is final and is set once in the constructor from a lookup that
   * bind has already null-checked, so it is non-null on any constructed binding.
   */
  @NonNull
  public final Button hearingGoalButtonStart;

  @NonNull
  public final LinearLayout hearingGoalCreationDate;

  @NonNull
  public final TextView hearingGoalDate;

  @NonNull
  public final TextView hearingGoalDateLabel;

  @NonNull
  public final TextView hearingGoalFeedback;

  @NonNull
  public final TextView hearingGoalFeedbackLabel;

  @NonNull
  public final TextView hearingGoalHcp;

  @NonNull
  public final LinearLayout hearingGoalImageLine;

  @NonNull
  public final TextView hearingGoalStatus;

  @NonNull
  public final TextView hearingGoalStatusLabel;

  @NonNull
  public final TextView hearingGoalTaskDesciption;

  @NonNull
  public final TextView hearingGoalTaskDesciptionLabel;

  @NonNull
  public final TextView hearingGoalText;

  @NonNull
  public final TextView hearingGoalTextLabel;

  /**
   * The satisfaction icon and the summary_* fields use the same ids that
   * FragmentHearingGoalSummaryBinding looks up, so this layout must contain those ids as well.
   */
  @NonNull
  public final ImageView satisfactionIcon;

  @NonNull
  public final LinearLayout summaryLayout;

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
  public final ImageView taskImage;

  /**
   * Called only from bind after every lookup has succeeded; it does no checks of its own and
   * copies each argument into the field of the same name.
   */
  private FragmentHearingGoalOverviewBinding(@NonNull ScrollView rootView,
      @NonNull Button hearingGoalButtonStart, @NonNull LinearLayout hearingGoalCreationDate,
      @NonNull TextView hearingGoalDate, @NonNull TextView hearingGoalDateLabel,
      @NonNull TextView hearingGoalFeedback, @NonNull TextView hearingGoalFeedbackLabel,
      @NonNull TextView hearingGoalHcp, @NonNull LinearLayout hearingGoalImageLine,
      @NonNull TextView hearingGoalStatus, @NonNull TextView hearingGoalStatusLabel,
      @NonNull TextView hearingGoalTaskDesciption, @NonNull TextView hearingGoalTaskDesciptionLabel,
      @NonNull TextView hearingGoalText, @NonNull TextView hearingGoalTextLabel,
      @NonNull ImageView satisfactionIcon, @NonNull LinearLayout summaryLayout,
      @NonNull TextView summarySatisfactionText, @NonNull TextView summarySatisfactionTitle,
      @NonNull TextView summaryWasGoodText, @NonNull TextView summaryWasGoodTitle,
      @NonNull TextView summaryWasNotGoodText, @NonNull TextView summaryWasNotGoodTitle,
      @NonNull ImageView taskImage) {
    this.rootView = rootView;
    this.hearingGoalButtonStart = hearingGoalButtonStart;
    this.hearingGoalCreationDate = hearingGoalCreationDate;
    this.hearingGoalDate = hearingGoalDate;
    this.hearingGoalDateLabel = hearingGoalDateLabel;
    this.hearingGoalFeedback = hearingGoalFeedback;
    this.hearingGoalFeedbackLabel = hearingGoalFeedbackLabel;
    this.hearingGoalHcp = hearingGoalHcp;
    this.hearingGoalImageLine = hearingGoalImageLine;
    this.hearingGoalStatus = hearingGoalStatus;
    this.hearingGoalStatusLabel = hearingGoalStatusLabel;
    this.hearingGoalTaskDesciption = hearingGoalTaskDesciption;
    this.hearingGoalTaskDesciptionLabel = hearingGoalTaskDesciptionLabel;
    this.hearingGoalText = hearingGoalText;
    this.hearingGoalTextLabel = hearingGoalTextLabel;
    this.satisfactionIcon = satisfactionIcon;
    this.summaryLayout = summaryLayout;
    this.summarySatisfactionText = summarySatisfactionText;
    this.summarySatisfactionTitle = summarySatisfactionTitle;
    this.summaryWasGoodText = summaryWasGoodText;
    this.summaryWasGoodTitle = summaryWasGoodTitle;
    this.summaryWasNotGoodText = summaryWasNotGoodText;
    this.summaryWasNotGoodTitle = summaryWasNotGoodTitle;
    this.taskImage = taskImage;
  }

  /**
   * Returns the ScrollView that bind cast from its argument, so callers can use ScrollView methods
   * without casting again.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no container, the inflater has nothing to build
   * LayoutParams from, so the root's XML layout attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentHearingGoalOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and may attach it; parent may be null only when attachToParent is false,
   * because attaching calls addView on it.
   */
  @NonNull
  public static FragmentHearingGoalOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent still supplies
    // matching LayoutParams, inflate returns the new root rather than the parent, and the attach
    // is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_hearing_goal_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids; findViewById matches the root itself as
   * well as all of its descendants.
   */
  @NonNull
  public static FragmentHearingGoalOverviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after the labeled block it is read only when a break
    // left it set to the view that was not found.
    int id;
    // Each null check breaks out of this block and skips the later lookups and the return; normal
    // flow cannot reach the end of the block, because its last statement returns.
    missingId: {
      id = R.id.hearing_goal_button_start;
      Button hearingGoalButtonStart = rootView.findViewById(id);
      if (hearingGoalButtonStart == null) {
        break missingId;
      }

      id = R.id.hearing_goal_creation_date;
      LinearLayout hearingGoalCreationDate = rootView.findViewById(id);
      if (hearingGoalCreationDate == null) {
        break missingId;
      }

      id = R.id.hearing_goal_date;
      TextView hearingGoalDate = rootView.findViewById(id);
      if (hearingGoalDate == null) {
        break missingId;
      }

      id = R.id.hearing_goal_date_label;
      TextView hearingGoalDateLabel = rootView.findViewById(id);
      if (hearingGoalDateLabel == null) {
        break missingId;
      }

      id = R.id.hearing_goal_feedback;
      TextView hearingGoalFeedback = rootView.findViewById(id);
      if (hearingGoalFeedback == null) {
        break missingId;
      }

      id = R.id.hearing_goal_feedback_label;
      TextView hearingGoalFeedbackLabel = rootView.findViewById(id);
      if (hearingGoalFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.hearing_goal_hcp;
      TextView hearingGoalHcp = rootView.findViewById(id);
      if (hearingGoalHcp == null) {
        break missingId;
      }

      id = R.id.hearing_goal_image_line;
      LinearLayout hearingGoalImageLine = rootView.findViewById(id);
      if (hearingGoalImageLine == null) {
        break missingId;
      }

      id = R.id.hearing_goal_status;
      TextView hearingGoalStatus = rootView.findViewById(id);
      if (hearingGoalStatus == null) {
        break missingId;
      }

      id = R.id.hearing_goal_status_label;
      TextView hearingGoalStatusLabel = rootView.findViewById(id);
      if (hearingGoalStatusLabel == null) {
        break missingId;
      }

      id = R.id.hearing_goal_task_desciption;
      TextView hearingGoalTaskDesciption = rootView.findViewById(id);
      if (hearingGoalTaskDesciption == null) {
        break missingId;
      }

      id = R.id.hearing_goal_task_desciption_label;
      TextView hearingGoalTaskDesciptionLabel = rootView.findViewById(id);
      if (hearingGoalTaskDesciptionLabel == null) {
        break missingId;
      }

      id = R.id.hearing_goal_text;
      TextView hearingGoalText = rootView.findViewById(id);
      if (hearingGoalText == null) {
        break missingId;
      }

      id = R.id.hearing_goal_text_label;
      TextView hearingGoalTextLabel = rootView.findViewById(id);
      if (hearingGoalTextLabel == null) {
        break missingId;
      }

      id = R.id.satisfaction_icon;
      ImageView satisfactionIcon = rootView.findViewById(id);
      if (satisfactionIcon == null) {
        break missingId;
      }

      // Example: if a layout lacks summary_layout, the fourteen hearing_goal_* lookups and
      // satisfaction_icon succeed. The check below then breaks with id set to R.id.summary_layout.
      // Only this first missing id is reported, even if later ones are absent too.
      id = R.id.summary_layout;
      LinearLayout summaryLayout = rootView.findViewById(id);
      if (summaryLayout == null) {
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

      id = R.id.task_image;
      ImageView taskImage = rootView.findViewById(id);
      if (taskImage == null) {
        break missingId;
      }

      // The cast comes only after every child was found, so a root of another type fails with a
      // ClassCastException instead of the missing-id message.
      return new FragmentHearingGoalOverviewBinding((ScrollView) rootView, hearingGoalButtonStart,
          hearingGoalCreationDate, hearingGoalDate, hearingGoalDateLabel, hearingGoalFeedback,
          hearingGoalFeedbackLabel, hearingGoalHcp, hearingGoalImageLine, hearingGoalStatus,
          hearingGoalStatusLabel, hearingGoalTaskDesciption, hearingGoalTaskDesciptionLabel,
          hearingGoalText, hearingGoalTextLabel, satisfactionIcon, summaryLayout,
          summarySatisfactionText, summarySatisfactionTitle, summaryWasGoodText,
          summaryWasGoodTitle, summaryWasNotGoodText, summaryWasNotGoodTitle, taskImage);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so the
    // message names the failing id instead of showing its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
