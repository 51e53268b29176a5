/*
 * Binds the fragment_bluetooth_classic_pairing_info layout to typed view references. Every static
 * inflate and bind method routes through ViewDataBinding with the same layout resource id, and a
 * concrete subclass supplies the constructor arguments from the inflated tree. The included
 * hearing-aid-types layout is exposed as its own nested binding rather than as a plain view. No
 * bindable variables are declared, so the fields carry views only and there is nothing to set
 * before use.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galvemex.phonak.dsapp.R;

public abstract class FragmentBluetoothClassicPairingInfoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHearingAidTypesBinding bcfGuidesInclude;

  @NonNull
  public final Button btClassicGotIt;

  @NonNull
  public final TextView btClassicStep1Text;

  @NonNull
  public final TextView btClassicStep2Text;

  @NonNull
  public final TextView btClassicStep3Text;

  @NonNull
  public final TextView btnLearnMore;

  @NonNull
  public final ScrollView fbtcContentScr;

  @NonNull
  public final TextView hiTypeTextView;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding. Each view argument is stored once in
   * a final field, so the references cannot change after construction.
   */
  protected FragmentBluetoothClassicPairingInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutHearingAidTypesBinding bcfGuidesInclude, Button btClassicGotIt,
      TextView btClassicStep1Text, TextView btClassicStep2Text, TextView btClassicStep3Text,
      TextView btnLearnMore, ScrollView fbtcContentScr, TextView hiTypeTextView,
      FragmentContainerView toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcfGuidesInclude = bcfGuidesInclude;
    this.btClassicGotIt = btClassicGotIt;
    this.btClassicStep1Text = btClassicStep1Text;
    this.btClassicStep2Text = btClassicStep2Text;
    this.btClassicStep3Text = btClassicStep3Text;
    this.btnLearnMore = btnLearnMore;
    this.fbtcContentScr = fbtcContentScr;
    this.hiTypeTextView = hiTypeTextView;
    this.toolbarFragment = toolbarFragment;
  }

  @NonNull
  public static FragmentBluetoothClassicPairingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the process-wide default DataBindingComponent from DataBindingUtil and defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBluetoothClassicPairingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixes which tree is inflated. root supplies layout params and is
    // attached to only when attachToRoot is true.
    return ViewDataBinding.<FragmentBluetoothClassicPairingInfoBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_classic_pairing_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBluetoothClassicPairingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBluetoothClassicPairingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached and without parent layout
    // params, and the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentBluetoothClassicPairingInfoBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_classic_pairing_info, null, false, component);
  }

  public static FragmentBluetoothClassicPairingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBluetoothClassicPairingInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on an already inflated view. ViewDataBinding.bind returns the base type, so the cast
    // depends on the view having come from this same layout id.
    return (FragmentBluetoothClassicPairingInfoBinding)bind(component, view, R.layout.fragment_bluetooth_classic_pairing_info);
  }
}
