/*
 * Inflates or wraps a single pager page layout and exposes a Lottie animation view, a constraint
 * Guideline and two text views under a ScrollView root. inflate builds the tree from
 * R.layout.fragment_pager_page and passes it to bind, which resolves the four ids in order and
 * builds the binding only when every one is found. A missing view causes a NullPointerException
 * naming the first absent id, so no partly filled binding is returned.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.phonak.dsapp.R;

public final class FragmentPagerPageBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Ids use snake case (animation_view, guideline_horizontal, text_details, text_title) while
   * fields use camel case.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; only bind calls it, after each lookup is checked.
   */
  private FragmentPagerPageBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView animationView, @NonNull Guideline guidelineHorizontal,
      @NonNull TextView textDetails, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.textDetails = textDetails;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_pager_page, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView whose subtree holds all four ids.
   */
  @NonNull
  public static FragmentPagerPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      // The Guideline must be present even though it is only a layout aid; without it bind throws
      // like any other missing view.
      Guideline guidelineHorizontal = rootView.findViewById(id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = rootView.findViewById(id);
      if (textDetails == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the cast fails if the root is not a
      // ScrollView.
      return new FragmentPagerPageBinding((ScrollView) rootView, animationView,
          guidelineHorizontal, textDetails, textTitle);
    }
    // Example: if animation_view and guideline_horizontal are found but text_details is not, the
    // message carries the resource name of R.id.text_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
