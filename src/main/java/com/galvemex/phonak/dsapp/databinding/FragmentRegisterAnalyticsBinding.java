/*
 * Holds direct references to the six views of the analytics consent layout, so callers avoid
 * repeated lookups. inflate builds the layout and passes its root to bind. bind looks up each view
 * by id and returns the binding only when all six are found. Otherwise it throws with the resource
 * name of the missing view.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentRegisterAnalyticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final Switch switchBehaviouralData;

  @NonNull
  public final Switch switchUsageData;

  @NonNull
  public final TextView textview2;

  @NonNull
  public final TextView title1;

  private FragmentRegisterAnalyticsBinding(@NonNull LinearLayout rootView,
      @NonNull Button agreeButton, @NonNull Button disagreeButton,
      @NonNull Switch switchBehaviouralData, @NonNull Switch switchUsageData,
      @NonNull TextView textview2, @NonNull TextView title1) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
    this.switchBehaviouralData = switchBehaviouralData;
    this.switchUsageData = switchUsageData;
    this.textview2 = textview2;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received as the root of the layout.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards. parent must be non-null
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAnalyticsBinding bind(@NonNull View rootView) {
    // Remembers the id of the view being looked up so a missing one can be reported
    int id;
    // Each lookup sets id first. Breaking out of the labelled block on the first null leaves id on
    // that view, so only the first missing view is reported.
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = rootView.findViewById(R.id.agreeButton);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.disagreeButton;
      Button disagreeButton = rootView.findViewById(R.id.disagreeButton);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.switchBehaviouralData;
      Switch switchBehaviouralData = rootView.findViewById(R.id.switchBehaviouralData);
      if (switchBehaviouralData == null) {
        break missingId;
      }

      id = R.id.switchUsageData;
      Switch switchUsageData = rootView.findViewById(R.id.switchUsageData);
      if (switchUsageData == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = rootView.findViewById(R.id.textview2);
      if (textview2 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(R.id.title1);
      if (title1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // ClassCastException.
      return new FragmentRegisterAnalyticsBinding((LinearLayout) rootView, agreeButton,
          disagreeButton, switchBehaviouralData, switchUsageData, textview2, title1);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
