/*
 * Binds the adjustment screen layout. Its ConstraintLayout root holds a scroll view, a template
 * selector, volume, dynamic, frequency and noise-reduction widgets, and a bottom bar made of save
 * and update text views, a separator and a constraint Group. Callers either inflate, which
 * inflates detached, attaches if asked and then calls bind, or call bind on a view they already
 * have. bind looks up ten children by ID in a fixed order and uses the root itself for
 * fragmentMainFrame, giving eleven public views. A missing child ends the lookup with an exception
 * that names its ID.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.modeselection.ModifierTemplateSelection;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.DynamicView;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.FrequenciesView;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.NoiseReductionView;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.VolumeView;

public final class FragmentAdjustmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group has no children of its own. It applies visibility and elevation to
   * the views it references in the layout.
   */
  @NonNull
  public final Group adjBottomBar;

  @NonNull
  public final View adjBottomBarSeparator;

  @NonNull
  public final ScrollView adjModifierScrollView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUpdate;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind fills it with the root itself
   * instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout fragmentMainFrame;

  @NonNull
  public final ModifierTemplateSelection msvTemplate;

  @NonNull
  public final DynamicView vDynamic;

  @NonNull
  public final FrequenciesView vFrequencies;

  @NonNull
  public final NoiseReductionView vNoiseReduction;

  @NonNull
  public final VolumeView vVolume;

  private FragmentAdjustmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group adjBottomBar, @NonNull View adjBottomBarSeparator,
      @NonNull ScrollView adjModifierScrollView, @NonNull TextView btnSave,
      @NonNull TextView btnUpdate, @NonNull ConstraintLayout fragmentMainFrame,
      @NonNull ModifierTemplateSelection msvTemplate, @NonNull DynamicView vDynamic,
      @NonNull FrequenciesView vFrequencies, @NonNull NoiseReductionView vNoiseReduction,
      @NonNull VolumeView vVolume) {
    this.rootView = rootView;
    this.adjBottomBar = adjBottomBar;
    this.adjBottomBarSeparator = adjBottomBarSeparator;
    this.adjModifierScrollView = adjModifierScrollView;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.fragmentMainFrame = fragmentMainFrame;
    this.msvTemplate = msvTemplate;
    this.vDynamic = vDynamic;
    this.vFrequencies = vFrequencies;
    this.vNoiseReduction = vNoiseReduction;
    this.vVolume = vVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout parameters.
    // When attachToParent is true the view is added to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdjustmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps straight to the exception code below, with id still holding the ID
    // it was looking up. For example, if btn_save was found but btn_update was not, the message
    // names btn_update.
    missingId: {
      id = R.id.adj_bottom_bar;
      Group adjBottomBar = rootView.findViewById(id);
      if (adjBottomBar == null) {
        break missingId;
      }

      id = R.id.adj_bottom_bar_separator;
      View adjBottomBarSeparator = rootView.findViewById(id);
      if (adjBottomBarSeparator == null) {
        break missingId;
      }

      id = R.id.adj_modifier_scroll_view;
      ScrollView adjModifierScrollView = rootView.findViewById(id);
      if (adjModifierScrollView == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root view itself, so this step cannot fail
      // the way the ten findViewById calls around it can.
      ConstraintLayout fragmentMainFrame = (ConstraintLayout) rootView;

      id = R.id.msv_template;
      ModifierTemplateSelection msvTemplate = rootView.findViewById(id);
      if (msvTemplate == null) {
        break missingId;
      }

      id = R.id.v_dynamic;
      DynamicView vDynamic = rootView.findViewById(id);
      if (vDynamic == null) {
        break missingId;
      }

      id = R.id.v_frequencies;
      FrequenciesView vFrequencies = rootView.findViewById(id);
      if (vFrequencies == null) {
        break missingId;
      }

      id = R.id.v_noise_reduction;
      NoiseReductionView vNoiseReduction = rootView.findViewById(id);
      if (vNoiseReduction == null) {
        break missingId;
      }

      id = R.id.v_volume;
      VolumeView vVolume = rootView.findViewById(id);
      if (vVolume == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout for both the root field and fragmentMainFrame. A root
      // of any other type already throws ClassCastException at the earlier fragmentMainFrame cast.
      return new FragmentAdjustmentBinding((ConstraintLayout) rootView, adjBottomBar,
          adjBottomBarSeparator, adjModifierScrollView, btnSave, btnUpdate, fragmentMainFrame,
          msvTemplate, vDynamic, vFrequencies, vNoiseReduction, vVolume);
    }
    // The numeric ID is converted to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
