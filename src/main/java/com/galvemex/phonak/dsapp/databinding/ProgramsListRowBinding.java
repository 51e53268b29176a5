/*
 * Caches the active marker, icon, preset name and preset type views of one programs_list_row, so a
 * program entry in a list can be filled without repeated lookups. Inflating through either
 * overload ends in bind, and bind can also take a row that was inflated elsewhere, such as a
 * reused list row. bind checks the four ids in a fixed order and throws a NullPointerException
 * naming the first missing one. Otherwise it returns a binding whose references, including the
 * LinearLayout root, stay fixed.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/** Layout binding for {@link com.galvemex.phonak.dsapp.R.layout#programs_list_row} */
public final class ProgramsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView active;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView presetName;

  @NonNull
  public final TextView presetType;

  private ProgramsListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView active,
      @NonNull ImageView imageIcon, @NonNull TextView presetName, @NonNull TextView presetType) {
    this.rootView = rootView;
    this.active = active;
    this.imageIcon = imageIcon;
    this.presetName = presetName;
    this.presetType = presetType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row itself. It is added afterwards only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.programs_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramsListRowBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Order of checks: active, image_icon, preset_name, preset_type. If several views are missing,
    // only the earliest in this order is reported.
    missingId: {
      id = R.id.active;
      TextView active = rootView.findViewById(id);
      if (active == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.preset_name;
      TextView presetName = rootView.findViewById(id);
      if (presetName == null) {
        break missingId;
      }

      id = R.id.preset_type;
      TextView presetType = rootView.findViewById(id);
      if (presetType == null) {
        break missingId;
      }

      return new ProgramsListRowBinding((LinearLayout) rootView, active, imageIcon, presetName,
          presetType);
    }
    // For example, a row lacking the preset type reports the preset_type resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
