/*
 * Binds the remote-control screen's layout, whose root is a CoordinatorLayout, to typed fields.
 * Callers inflate it through an inflate overload or call bind on an existing root. bind resolves
 * eleven child views by id, one after another, and takes the root itself as fragmentMainFrame
 * without a lookup. The first null result ends the labeled block, and the method then throws a
 * NullPointerException naming that id. After construction every field is final, and getRoot and
 * fragmentMainFrame return the same object.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.buttons.ActionImageView;
import com.galvemex.phonak.dsapp.commonui.dropdown.PresetDropDownView;
import com.galvemex.phonak.dsapp.commonui.modeselection.ModifierTemplateSelection;

public final class FragmentRemoteControlBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAmbientBalance;

  @NonNull
  public final Button btnModifier;

  /**
   * The type comes from a shared UI library; bind requires the view under this id to be of that
   * type.
   */
  @NonNull
  public final ActionImageView btnMute;

  @NonNull
  public final ActionImageView btnSplit;

  @NonNull
  public final Button btnTinnitus;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final PresetDropDownView ddvPresets;

  @NonNull
  public final LinearLayout fabBtnContainer;

  @NonNull
  public final CoordinatorLayout fragmentMainFrame;

  /**
   * A ConstraintLayout helper view that positions other views. It is still looked up and must
   * exist like the visible ones.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final FloatingActionButton imvSettings;

  @NonNull
  public final ModifierTemplateSelection msv;

  /**
   * Private constructor; bind is the only caller and supplies views it has already checked for
   * null.
   */
  private FragmentRemoteControlBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnAmbientBalance, @NonNull Button btnModifier, @NonNull ActionImageView btnMute,
      @NonNull ActionImageView btnSplit, @NonNull Button btnTinnitus,
      @NonNull ConstraintLayout constraintLayout, @NonNull PresetDropDownView ddvPresets,
      @NonNull LinearLayout fabBtnContainer, @NonNull CoordinatorLayout fragmentMainFrame,
      @NonNull Guideline glCenter, @NonNull FloatingActionButton imvSettings,
      @NonNull ModifierTemplateSelection msv) {
    this.rootView = rootView;
    this.btnAmbientBalance = btnAmbientBalance;
    this.btnModifier = btnModifier;
    this.btnMute = btnMute;
    this.btnSplit = btnSplit;
    this.btnTinnitus = btnTinnitus;
    this.constraintLayout = constraintLayout;
    this.ddvPresets = ddvPresets;
    this.fabBtnContainer = fabBtnContainer;
    this.fragmentMainFrame = fragmentMainFrame;
    this.glCenter = glCenter;
    this.imvSettings = imvSettings;
    this.msv = msv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are dropped because nothing can
    // interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root and not the
    // parent. The optional attach is then done separately.
    View root = inflater.inflate(R.layout.fragment_remote_control, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the throw. id
    // always holds the last id tried, so the message names the view that was missing.
    missingId: {
      id = R.id.btn_ambient_balance;
      Button btnAmbientBalance = rootView.findViewById(id);
      if (btnAmbientBalance == null) {
        break missingId;
      }

      id = R.id.btn_modifier;
      Button btnModifier = rootView.findViewById(id);
      if (btnModifier == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ActionImageView btnMute = rootView.findViewById(id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_split;
      ActionImageView btnSplit = rootView.findViewById(id);
      if (btnSplit == null) {
        break missingId;
      }

      id = R.id.btn_tinnitus;
      Button btnTinnitus = rootView.findViewById(id);
      if (btnTinnitus == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ddv_presets;
      PresetDropDownView ddvPresets = rootView.findViewById(id);
      if (ddvPresets == null) {
        break missingId;
      }

      id = R.id.fab_btn_container;
      LinearLayout fabBtnContainer = rootView.findViewById(id);
      if (fabBtnContainer == null) {
        break missingId;
      }

      // No lookup is done here: the layout's root is this view, so the root is cast directly. A
      // root of another type throws a ClassCastException at this point, before the remaining ids
      // are checked. id is left unchanged, but no break can follow this step.
      CoordinatorLayout fragmentMainFrame = (CoordinatorLayout) rootView;

      id = R.id.gl_center;
      Guideline glCenter = rootView.findViewById(id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.imv_settings;
      FloatingActionButton imvSettings = rootView.findViewById(id);
      if (imvSettings == null) {
        break missingId;
      }

      id = R.id.msv;
      ModifierTemplateSelection msv = rootView.findViewById(id);
      if (msv == null) {
        break missingId;
      }

      // fragmentMainFrame and the cast root are the same object, passed here twice.
      return new FragmentRemoteControlBinding((CoordinatorLayout) rootView, btnAmbientBalance,
          btnModifier, btnMute, btnSplit, btnTinnitus, constraintLayout, ddvPresets, fabBtnContainer,
          fragmentMainFrame, glCenter, imvSettings, msv);
    }
    // getResourceName produces the readable name of the id that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
