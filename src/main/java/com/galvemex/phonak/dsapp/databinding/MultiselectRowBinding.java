/*
 * Pairs a checkbox and its title text from multiselect_row with the row's LinearLayout root, so
 * one choice in a multiple-selection list can be shown and toggled. A row is created by an inflate
 * overload, which ends in bind, or by calling bind directly on an existing view. bind finds the
 * checkbox first, then the title, and throws a NullPointerException naming the first id it cannot
 * find. The binding it returns keeps all three references for its lifetime.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/** Layout binding for {@link com.galvemex.phonak.dsapp.R.layout#multiselect_row} */
public final class MultiselectRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox multiselectCheckbox;

  @NonNull
  public final TextView multiselectTitle;

  private MultiselectRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox multiselectCheckbox, @NonNull TextView multiselectTitle) {
    this.rootView = rootView;
    this.multiselectCheckbox = multiselectCheckbox;
    this.multiselectTitle = multiselectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does that afterwards, and only when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.multiselect_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectRowBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break from either check leaves id at the failed lookup; reaching the return means both
    // views exist.
    missingId: {
      id = R.id.multiselect_checkbox;
      CheckBox multiselectCheckbox = rootView.findViewById(id);
      if (multiselectCheckbox == null) {
        break missingId;
      }

      id = R.id.multiselect_title;
      TextView multiselectTitle = rootView.findViewById(id);
      if (multiselectTitle == null) {
        break missingId;
      }

      return new MultiselectRowBinding((LinearLayout) rootView, multiselectCheckbox,
          multiselectTitle);
    }
    // For example, a row without a title fails with the multiselect_title resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
