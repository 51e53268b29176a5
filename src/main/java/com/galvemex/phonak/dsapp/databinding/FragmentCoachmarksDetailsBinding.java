/*
 * Looks up three child views of an inflated fragment_coachmarks_details layout, a
 * LottieAnimationView and two TextViews, and keeps them with the ScrollView root. Both inflate
 * paths end in bind, which checks each id in turn and throws NullPointerException naming the first
 * view it cannot find.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.phonak.dsapp.R;

public final class FragmentCoachmarksDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textTitle;

  private FragmentCoachmarksDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView textDetails,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.textDetails = textDetails;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachmarksDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachmarksDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the parent supply layout params, while
    // attachment happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coachmarks_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachmarksDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block tells the code below
    // which view was missing.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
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

      // The root has to be a ScrollView itself, or this cast throws ClassCastException.
      return new FragmentCoachmarksDetailsBinding((ScrollView) rootView, animationView,
          textDetails, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
