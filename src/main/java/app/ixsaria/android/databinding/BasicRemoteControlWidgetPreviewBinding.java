/*
 * Holds direct references to the views of the remote-control widget preview layout, so callers can
 * set text, progress and button state without repeated id lookups. Both inflate methods build
 * R.layout.basic_remote_control_widget_preview and pass the new root to bind. bind resolves
 * fifteen child views by id, checks each one for null, and hands them with the root to the private
 * constructor. The root is stored twice: as rootView for getRoot and as the public background
 * field. A binding never changes after it is built, and bind throws rather than return a binding
 * with a view missing.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ixsaria.android.R;

public final class BasicRemoteControlWidgetPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very object also held in background.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind casts the root view itself, so this is the layout's outermost
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView widgetCenterHorizontalView;

  @NonNull
  public final ImageView widgetLeftBatteryIv;

  @NonNull
  public final TextView widgetLeftBatteryTv;

  @NonNull
  public final TextView widgetLeftVolumeTv;

  @NonNull
  public final TextView widgetProgramNameTv;

  @NonNull
  public final Button widgetProgramNextBtn;

  @NonNull
  public final Button widgetProgramPreviousBtn;

  @NonNull
  public final ImageView widgetRightBatteryIv;

  @NonNull
  public final TextView widgetRightBatteryTv;

  @NonNull
  public final ProgressBar widgetSingleVolumePb;

  @NonNull
  public final LinearLayout widgetVolumeContainer;

  @NonNull
  public final Button widgetVolumeMinusBtn;

  @NonNull
  public final Button widgetVolumeMuteBtn;

  @NonNull
  public final ImageView widgetVolumeMuteIv;

  @NonNull
  public final Button widgetVolumePlusBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private BasicRemoteControlWidgetPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextView widgetCenterHorizontalView,
      @NonNull ImageView widgetLeftBatteryIv, @NonNull TextView widgetLeftBatteryTv,
      @NonNull TextView widgetLeftVolumeTv, @NonNull TextView widgetProgramNameTv,
      @NonNull Button widgetProgramNextBtn, @NonNull Button widgetProgramPreviousBtn,
      @NonNull ImageView widgetRightBatteryIv, @NonNull TextView widgetRightBatteryTv,
      @NonNull ProgressBar widgetSingleVolumePb, @NonNull LinearLayout widgetVolumeContainer,
      @NonNull Button widgetVolumeMinusBtn, @NonNull Button widgetVolumeMuteBtn,
      @NonNull ImageView widgetVolumeMuteIv, @NonNull Button widgetVolumePlusBtn) {
    this.rootView = rootView;
    this.background = background;
    this.widgetCenterHorizontalView = widgetCenterHorizontalView;
    this.widgetLeftBatteryIv = widgetLeftBatteryIv;
    this.widgetLeftBatteryTv = widgetLeftBatteryTv;
    this.widgetLeftVolumeTv = widgetLeftVolumeTv;
    this.widgetProgramNameTv = widgetProgramNameTv;
    this.widgetProgramNextBtn = widgetProgramNextBtn;
    this.widgetProgramPreviousBtn = widgetProgramPreviousBtn;
    this.widgetRightBatteryIv = widgetRightBatteryIv;
    this.widgetRightBatteryTv = widgetRightBatteryTv;
    this.widgetSingleVolumePb = widgetSingleVolumePb;
    this.widgetVolumeContainer = widgetVolumeContainer;
    this.widgetVolumeMinusBtn = widgetVolumeMinusBtn;
    this.widgetVolumeMuteBtn = widgetVolumeMuteBtn;
    this.widgetVolumeMuteIv = widgetVolumeMuteIv;
    this.widgetVolumePlusBtn = widgetVolumePlusBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicRemoteControlWidgetPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams, so the caller adding the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicRemoteControlWidgetPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the inflated root, not the parent, and
    // bind works on the layout's own root; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.basic_remote_control_widget_preview, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicRemoteControlWidgetPreviewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root doubles as background; a root that is not a RelativeLayout fails here with
      // ClassCastException before any lookup runs.
      RelativeLayout background = (RelativeLayout) rootView;

      // id is set before each lookup so that after a break it still names the view that could not
      // be found.
      id = R.id.widget_center_horizontal_view;
      // findChildViewById returns null when no descendant has the id; the generic result is cast
      // on assignment, so a view of another class under this id throws ClassCastException.
      TextView widgetCenterHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCenterHorizontalView == null) {
        // Leaving the block skips all later lookups, so only the first missing view in this order
        // is reported.
        break missingId;
      }

      id = R.id.widget_left_battery_iv;
      ImageView widgetLeftBatteryIv = ViewBindings.findChildViewById(rootView, id);
      if (widgetLeftBatteryIv == null) {
        break missingId;
      }

      id = R.id.widget_left_battery_tv;
      TextView widgetLeftBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (widgetLeftBatteryTv == null) {
        break missingId;
      }

      id = R.id.widget_left_volume_tv;
      TextView widgetLeftVolumeTv = ViewBindings.findChildViewById(rootView, id);
      if (widgetLeftVolumeTv == null) {
        break missingId;
      }

      id = R.id.widget_program_name_tv;
      TextView widgetProgramNameTv = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgramNameTv == null) {
        break missingId;
      }

      id = R.id.widget_program_next_btn;
      Button widgetProgramNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgramNextBtn == null) {
        break missingId;
      }

      id = R.id.widget_program_previous_btn;
      Button widgetProgramPreviousBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgramPreviousBtn == null) {
        break missingId;
      }

      id = R.id.widget_right_battery_iv;
      ImageView widgetRightBatteryIv = ViewBindings.findChildViewById(rootView, id);
      if (widgetRightBatteryIv == null) {
        break missingId;
      }

      id = R.id.widget_right_battery_tv;
      TextView widgetRightBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (widgetRightBatteryTv == null) {
        break missingId;
      }

      id = R.id.widget_single_volume_pb;
      ProgressBar widgetSingleVolumePb = ViewBindings.findChildViewById(rootView, id);
      if (widgetSingleVolumePb == null) {
        break missingId;
      }

      id = R.id.widget_volume_container;
      LinearLayout widgetVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetVolumeContainer == null) {
        break missingId;
      }

      id = R.id.widget_volume_minus_btn;
      Button widgetVolumeMinusBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetVolumeMinusBtn == null) {
        break missingId;
      }

      id = R.id.widget_volume_mute_btn;
      Button widgetVolumeMuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetVolumeMuteBtn == null) {
        break missingId;
      }

      id = R.id.widget_volume_mute_iv;
      ImageView widgetVolumeMuteIv = ViewBindings.findChildViewById(rootView, id);
      if (widgetVolumeMuteIv == null) {
        break missingId;
      }

      id = R.id.widget_volume_plus_btn;
      Button widgetVolumePlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetVolumePlusBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast again for the root
      // field, the same object as background.
      return new BasicRemoteControlWidgetPreviewBinding((RelativeLayout) rootView, background,
          widgetCenterHorizontalView, widgetLeftBatteryIv, widgetLeftBatteryTv, widgetLeftVolumeTv,
          widgetProgramNameTv, widgetProgramNextBtn, widgetProgramPreviousBtn,
          widgetRightBatteryIv, widgetRightBatteryTv, widgetSingleVolumePb, widgetVolumeContainer,
          widgetVolumeMinusBtn, widgetVolumeMuteBtn, widgetVolumeMuteIv, widgetVolumePlusBtn);
    }
    // Example: if only widget_volume_plus_btn is absent, id still holds
    // R.id.widget_volume_plus_btn, and getResourceName returns its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
