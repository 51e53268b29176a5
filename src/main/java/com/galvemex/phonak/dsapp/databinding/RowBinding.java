/*
 * Binds the row layout, a ConstraintLayout root with a device name, a select label and a warning
 * image, so a device entry can be shown and updated without repeated lookups. Both inflate
 * overloads end in bind, and bind also accepts an existing view. bind finds the three child views
 * by id and throws a NullPointerException naming the first one missing. The linearLayout field is
 * not looked up at all: it is the root itself.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/** Layout binding for {@link com.galvemex.phonak.dsapp.R.layout#row} */
public final class RowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  /**
   * Refers to the same object as rootView despite its name, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView select;

  @NonNull
  public final ImageView warningImage;

  private RowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView select,
      @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.linearLayout = linearLayout;
    this.select = select;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the ConstraintLayout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Only the three lookups below can break out. Reaching the return means all of them succeeded.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never be the missing view; a root of another
      // type throws ClassCastException here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.select;
      TextView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.warningImage;
      ImageView warningImage = rootView.findViewById(id);
      if (warningImage == null) {
        break missingId;
      }

      // rootView and linearLayout are passed the same ConstraintLayout.
      return new RowBinding((ConstraintLayout) rootView, deviceName, linearLayout, select,
          warningImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
