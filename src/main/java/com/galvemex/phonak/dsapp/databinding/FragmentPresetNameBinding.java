/*
 * Binds the views of the preset-name screen. inflate builds R.layout.fragment_preset_name, and
 * bind looks up six child views by id: cancel, clear and save controls, a name edit field, a
 * spinner view and a name label. bind then returns a binding holding them with the root. Lookups
 * run in a fixed order and stop at the first absent id, which is reported by resource name in a
 * NullPointerException.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.buttons.RoundedButton;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;

/**
 * Binds R.layout.fragment_preset_name, whose root is a ScrollView. btnClear is typed as ImageView
 * and btnSave as RoundedButton, so those ids must refer to views of those types in the layout.
 */
public final class FragmentPresetNameBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as ScrollView, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final RoundedButton btnSave;

  @NonNull
  public final EditText etProgramName;

  @NonNull
  public final SpinnerDoubleTextView sdtvSpinner;

  @NonNull
  public final TextView tvProgramName;

  private FragmentPresetNameBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull ImageView btnClear, @NonNull RoundedButton btnSave, @NonNull EditText etProgramName,
      @NonNull SpinnerDoubleTextView sdtvSpinner, @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.etProgramName = etProgramName;
    this.sdtvSpinner = sdtvSpinner;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach; addView below does that only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preset_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresetNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks to the error path with id still set to the id that failed.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // findViewById is generic, so assigning to RoundedButton casts the result; a view of another
      // class under btn_save throws ClassCastException instead of reaching the null check.
      RoundedButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_program_name;
      EditText etProgramName = rootView.findViewById(id);
      if (etProgramName == null) {
        break missingId;
      }

      id = R.id.sdtv_spinner;
      SpinnerDoubleTextView sdtvSpinner = rootView.findViewById(id);
      if (sdtvSpinner == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = rootView.findViewById(id);
      if (tvProgramName == null) {
        break missingId;
      }

      // The explicit cast requires the layout root to be a ScrollView.
      return new FragmentPresetNameBinding((ScrollView) rootView, btnCancel, btnClear, btnSave,
          etProgramName, sdtvSpinner, tvProgramName);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
