/*
 * Binds the section-header row layout, whose RelativeLayout root holds a single text view exposed
 * as feedbackSectionAme. Both inflate overloads inflate the layout detached and then call bind,
 * which either returns a complete binding or throws an exception naming the missing ID.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FeedbackListSectionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView feedbackSectionAme;

  private FeedbackListSectionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackSectionAme) {
    this.rootView = rootView;
    this.feedbackSectionAme = feedbackSectionAme;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackListSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackListSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters. The view is added afterwards with
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_list_section_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackListSectionRowBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only once here, so the break path always reports feedback_section_ame as the
    // missing ID.
    missingId: {
      id = R.id.feedback_section_ame;
      TextView feedbackSectionAme = rootView.findViewById(id);
      if (feedbackSectionAme == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FeedbackListSectionRowBinding((RelativeLayout) rootView, feedbackSectionAme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
