/*
 * Inflates or wraps the fragment_conference layout and exposes its ten required child views as
 * typed final fields, with the RelativeLayout root returned by getRoot. Both inflate overloads end
 * in bind. bind looks up every id in a fixed order and builds the object only after all of them
 * are found, so a returned binding never holds a null view. A layout lacking any of the ids fails
 * at bind time, not later when a field is first used.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvemex.phonak.dsapp.R;

/**
 * Holds direct view references so callers read fields instead of repeating findViewById. Every
 * field is final and set once by the private constructor, which only bind calls.
 */
public final class FragmentConferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnEndCall;

  @NonNull
  public final FloatingActionButton btnToggleCamera;

  @NonNull
  public final FloatingActionButton btnToggleMicrophone;

  @NonNull
  public final FloatingActionButton btnTurnCamera;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RelativeLayout container;

  /**
   * Refers to the same object as the root view. bind fills it by casting rootView, not by looking
   * up an id.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final FrameLayout mutecamLayout;

  @NonNull
  public final FrameLayout mutecamOverlay;

  @NonNull
  public final FrameLayout mutemicLayout;

  private FragmentConferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnEndCall, @NonNull FloatingActionButton btnToggleCamera,
      @NonNull FloatingActionButton btnToggleMicrophone,
      @NonNull FloatingActionButton btnTurnCamera, @NonNull LinearLayout buttonLayout,
      @NonNull RelativeLayout container, @NonNull RelativeLayout layout,
      @NonNull FrameLayout mutecamLayout, @NonNull FrameLayout mutecamOverlay,
      @NonNull FrameLayout mutemicLayout) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnToggleCamera = btnToggleCamera;
    this.btnToggleMicrophone = btnToggleMicrophone;
    this.btnTurnCamera = btnTurnCamera;
    this.buttonLayout = buttonLayout;
    this.container = container;
    this.layout = layout;
    this.mutecamLayout = mutecamLayout;
    this.mutecamOverlay = mutecamOverlay;
    this.mutemicLayout = mutemicLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit it, while false keeps it
    // from attaching. Attaching is done by the explicit addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConferenceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_end_call;
      // findViewById checks rootView itself and its descendants. Assigning the result to a
      // FloatingActionButton variable throws ClassCastException if a view of another class carries
      // this id.
      FloatingActionButton btnEndCall = rootView.findViewById(id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btn_toggle_camera;
      FloatingActionButton btnToggleCamera = rootView.findViewById(id);
      if (btnToggleCamera == null) {
        break missingId;
      }

      id = R.id.btn_toggle_microphone;
      FloatingActionButton btnToggleMicrophone = rootView.findViewById(id);
      if (btnToggleMicrophone == null) {
        break missingId;
      }

      id = R.id.btn_turn_camera;
      FloatingActionButton btnTurnCamera = rootView.findViewById(id);
      if (btnTurnCamera == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Never looked up by id, so it can never send control to the absent-view path. Like the cast
      // in the return, it requires the root to be a RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.mutecam_layout;
      FrameLayout mutecamLayout = rootView.findViewById(id);
      if (mutecamLayout == null) {
        break missingId;
      }

      id = R.id.mutecam_overlay;
      FrameLayout mutecamOverlay = rootView.findViewById(id);
      if (mutecamOverlay == null) {
        break missingId;
      }

      id = R.id.mutemic_layout;
      FrameLayout mutemicLayout = rootView.findViewById(id);
      if (mutemicLayout == null) {
        break missingId;
      }

      return new FragmentConferenceBinding((RelativeLayout) rootView, btnEndCall, btnToggleCamera,
          btnToggleMicrophone, btnTurnCamera, buttonLayout, container, layout, mutecamLayout,
          mutecamOverlay, mutemicLayout);
    }
    // id still holds the last id tried, which is the one that failed. For example, if btn_end_call
    // is present and btn_toggle_camera is absent, the message ends with btn_toggle_camera in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
