/*
 * View binding for the activity_bluetooth layout: it holds the RelativeLayout root and five child
 * views found by ID. inflate creates the tree and passes it to bind, which checks the children one
 * by one in a fixed order. The first one missing aborts binding with a NullPointerException, so a
 * binding that is returned has all its references set.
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

public final class ActivityBluetoothBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView statusImage;

  /**
   * This field is a nested RelativeLayout inside the root, separate from the root itself.
   */
  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView textviewBluetoothTitle;

  private ActivityBluetoothBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ImageView statusImage, @NonNull RelativeLayout statusLayout,
      @NonNull TextView statusText, @NonNull TextView textviewBluetoothTitle) {
    this.rootView = rootView;
    this.button = button;
    this.statusImage = statusImage;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.textviewBluetoothTitle = textviewBluetoothTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only when attachToParent is true,
    // and the binding is built from the root in both cases.
    View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails it holds exactly the ID that the
    // error message reports.
    int id;
    // A break from any check below jumps past the return to the error path, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_layout;
      // The lookup is generic, so a view with this ID of another type fails with
      // ClassCastException when assigned here, not with the missing-view error.
      RelativeLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.textview_bluetooth_title;
      TextView textviewBluetoothTitle = rootView.findViewById(id);
      if (textviewBluetoothTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which assumes the layout's top element has that type.
      return new ActivityBluetoothBinding((RelativeLayout) rootView, button, statusImage,
          statusLayout, statusText, textviewBluetoothTitle);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
