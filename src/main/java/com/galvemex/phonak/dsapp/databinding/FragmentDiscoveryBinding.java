/*
 * Inflates or wraps the fragment_discovery layout and exposes eight required child views as typed
 * final fields, with the LinearLayout root returned by getRoot. Both inflate overloads go through
 * bind. bind checks the ids one after another and builds the binding only after all eight are
 * found, so no field is ever null. Binding a tree that lacks one of the ids fails at once with
 * that id's resource name.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.spinner.DefaultSpinner;

public final class FragmentDiscoveryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the other view fields are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnQuestionMark;

  @NonNull
  public final ListView listViewHiDevices;

  @NonNull
  public final LinearLayout listViewLayout;

  @NonNull
  public final DefaultSpinner searchSpinner;

  @NonNull
  public final TextView textScanningSelectInstructions;

  @NonNull
  public final TextView textScanningSelectTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private FragmentDiscoveryBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageView btnClose, @NonNull ImageView btnQuestionMark,
      @NonNull ListView listViewHiDevices, @NonNull LinearLayout listViewLayout,
      @NonNull DefaultSpinner searchSpinner, @NonNull TextView textScanningSelectInstructions,
      @NonNull TextView textScanningSelectTitle) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.btnClose = btnClose;
    this.btnQuestionMark = btnQuestionMark;
    this.listViewHiDevices = listViewHiDevices;
    this.listViewLayout = listViewLayout;
    this.searchSpinner = searchSpinner;
    this.textScanningSelectInstructions = textScanningSelectInstructions;
    this.textScanningSelectTitle = textScanningSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_version;
      // The assignment casts the found view to TextView, so a view of another class under this id
      // throws ClassCastException.
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_question_mark;
      ImageView btnQuestionMark = rootView.findViewById(id);
      if (btnQuestionMark == null) {
        break missingId;
      }

      // This id and the next are written in camelCase, unlike the rest. The R.id names must stay
      // exactly as the layout spells them.
      id = R.id.listViewHiDevices;
      ListView listViewHiDevices = rootView.findViewById(id);
      if (listViewHiDevices == null) {
        break missingId;
      }

      id = R.id.listViewLayout;
      LinearLayout listViewLayout = rootView.findViewById(id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.search_spinner;
      DefaultSpinner searchSpinner = rootView.findViewById(id);
      if (searchSpinner == null) {
        break missingId;
      }

      id = R.id.text_scanning_select_instructions;
      TextView textScanningSelectInstructions = rootView.findViewById(id);
      if (textScanningSelectInstructions == null) {
        break missingId;
      }

      id = R.id.text_scanning_select_title;
      TextView textScanningSelectTitle = rootView.findViewById(id);
      if (textScanningSelectTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException even when every id is present.
      return new FragmentDiscoveryBinding((LinearLayout) rootView, appVersion, btnClose,
          btnQuestionMark, listViewHiDevices, listViewLayout, searchSpinner,
          textScanningSelectInstructions, textScanningSelectTitle);
    }
    // id holds the id that failed. For example, if search_spinner is absent, the first five
    // lookups pass and the message names search_spinner in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
