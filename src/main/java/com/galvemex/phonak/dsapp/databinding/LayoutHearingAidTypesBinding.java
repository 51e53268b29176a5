/*
 * Exposes the two text views of the layout_hearing_aid_types layout, the non-rechargeable and
 * rechargeable buttons, together with its LinearLayout root. Inflation and binding follow one
 * path: either inflate overload produces the view tree and hands it to bind. bind finds both views
 * by ID and builds the binding only when both are present, so its fields are never null.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class LayoutHearingAidTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNonRechargeable;

  @NonNull
  public final TextView btnRechargeable;

  private LayoutHearingAidTypesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNonRechargeable, @NonNull TextView btnRechargeable) {
    this.rootView = rootView;
    this.btnNonRechargeable = btnNonRechargeable;
    this.btnRechargeable = btnRechargeable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHearingAidTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHearingAidTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to get its layout parameters. Attaching waits for the addView
    // below, so attachToParent true with a null parent throws there, while false with a null
    // parent is allowed.
    View root = inflater.inflate(R.layout.layout_hearing_aid_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHearingAidTypesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_non_rechargeable;
      TextView btnNonRechargeable = rootView.findViewById(id);
      if (btnNonRechargeable == null) {
        break missingId;
      }

      id = R.id.btn_rechargeable;
      TextView btnRechargeable = rootView.findViewById(id);
      if (btnRechargeable == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast makes bind throw ClassCastException if
      // the layout's root is ever changed from a LinearLayout.
      return new LayoutHearingAidTypesBinding((LinearLayout) rootView, btnNonRechargeable,
          btnRechargeable);
    }
    // id still holds the ID tried last, so getResourceName names exactly the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
