/*
 * Binds the reduced remote-control widget preview layout: the root plus eight children covering
 * battery icons and labels, the left volume label, the volume progress bar and the volume
 * container, with no program or volume buttons. inflate builds
 * R.layout.basic_remote_control_widget_reduced_preview and passes the root to bind. bind looks up
 * each child by id and builds the binding only when every one is found. Otherwise it throws,
 * naming the first missing id.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BasicRemoteControlWidgetReducedPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view cast to RelativeLayout, not a child looked up by id.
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
  public final ImageView widgetRightBatteryIv;

  @NonNull
  public final TextView widgetRightBatteryTv;

  @NonNull
  public final ProgressBar widgetSingleVolumePb;

  @NonNull
  public final LinearLayout widgetVolumeContainer;

  /**
   * Only bind calls this, after every view has been checked for null.
   */
  private BasicRemoteControlWidgetReducedPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextView widgetCenterHorizontalView,
      @NonNull ImageView widgetLeftBatteryIv, @NonNull TextView widgetLeftBatteryTv,
      @NonNull TextView widgetLeftVolumeTv, @NonNull ImageView widgetRightBatteryIv,
      @NonNull TextView widgetRightBatteryTv, @NonNull ProgressBar widgetSingleVolumePb,
      @NonNull LinearLayout widgetVolumeContainer) {
    this.rootView = rootView;
    this.background = background;
    this.widgetCenterHorizontalView = widgetCenterHorizontalView;
    this.widgetLeftBatteryIv = widgetLeftBatteryIv;
    this.widgetLeftBatteryTv = widgetLeftBatteryTv;
    this.widgetLeftVolumeTv = widgetLeftVolumeTv;
    this.widgetRightBatteryIv = widgetRightBatteryIv;
    this.widgetRightBatteryTv = widgetRightBatteryTv;
    this.widgetSingleVolumePb = widgetSingleVolumePb;
    this.widgetVolumeContainer = widgetVolumeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicRemoteControlWidgetReducedPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicRemoteControlWidgetReducedPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when a parent is given, which
    // bind relies on.
    View root = inflater.inflate(R.layout.basic_remote_control_widget_reduced_preview, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicRemoteControlWidgetReducedPreviewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // A root of any other class makes this cast throw before any child is looked up.
      RelativeLayout background = (RelativeLayout) rootView;

      // id tracks the current lookup so the message after the block can name it.
      id = R.id.widget_center_horizontal_view;
      // Returns null if no descendant carries the id, and a view of the wrong class under it
      // throws on the implicit cast.
      TextView widgetCenterHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCenterHorizontalView == null) {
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

      // Runs only when all eight lookups returned views.
      return new BasicRemoteControlWidgetReducedPreviewBinding((RelativeLayout) rootView, background,
          widgetCenterHorizontalView, widgetLeftBatteryIv, widgetLeftBatteryTv, widgetLeftVolumeTv,
          widgetRightBatteryIv, widgetRightBatteryTv, widgetSingleVolumePb, widgetVolumeContainer);
    }
    // id here is the first id whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so a binding always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
