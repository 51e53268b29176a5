/*
 * Gives typed access to the four views of the hearing-goal feedback layout: a LinearLayout root
 * holding a button, two text views and a list. inflate always inflates detached, adds the root to
 * the parent itself when asked, and then hands the root to bind. bind looks up each view by id and
 * throws if any one of them is absent.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentHearingGoalFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final ListView ratingList;

  private FragmentHearingGoalFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNext, @NonNull TextView questionText, @NonNull TextView questionTitle,
      @NonNull ListView ratingList) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.questionText = questionText;
    this.questionTitle = questionTitle;
    this.ratingList = ratingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHearingGoalFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHearingGoalFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than the
    // parent, which is what bind needs. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hearing_goal_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHearingGoalFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.button_next;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.rating_list;
      ListView ratingList = rootView.findViewById(id);
      if (ratingList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; binding any other view type throws
      // ClassCastException.
      return new FragmentHearingGoalFeedbackBinding((LinearLayout) rootView, buttonNext,
          questionText, questionTitle, ratingList);
    }
    // Example: if rating_list is the missing view, id still holds R.id.rating_list, and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
