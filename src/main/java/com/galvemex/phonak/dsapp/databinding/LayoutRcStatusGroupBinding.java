/*
 * Binds the layout_rc_status_group content, which is inflated straight into a caller-supplied
 * parent. The binding exposes matching left and right sets of retry buttons, battery icons and
 * texts, connection status texts and spinners, plus spinner guidelines, a bottom barrier and three
 * ConstraintLayout groups. The only entry points are inflate into an existing ViewGroup and bind
 * on an existing view; in both, the binding's root is the view that was searched. bind looks up
 * eighteen IDs in a fixed order and throws on the first absent one, so a returned binding never
 * holds a null field.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.buttons.RoundedButton;
import com.galvemex.phonak.dsapp.commonui.spinner.DefaultSpinner;

import java.util.Objects;

public final class LayoutRcStatusGroupBinding implements ViewBinding {
  /**
   * Typed as View because it is the parent or passed view itself; bind never casts it, so any
   * container can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedButton btnConnectionStatusRetryLeft;

  @NonNull
  public final RoundedButton btnConnectionStatusRetryRight;

  /**
   * The guidelines and the barrier only position other views, yet bind still requires them, so
   * removing one from the layout makes every bind call throw.
   */
  @NonNull
  public final Guideline glSpinnerLeft;

  @NonNull
  public final Guideline glSpinnerRight;

  @NonNull
  public final ImageView ivBatteryStateLeft;

  @NonNull
  public final ImageView ivBatteryStateRight;

  @NonNull
  public final Barrier rcBarrierBottomStatus;

  /**
   * These are ConstraintLayout Group helpers. Setting a group's visibility applies it to every
   * view the group references, so a visibility set directly on a member can be overridden by its
   * group.
   */
  @NonNull
  public final Group rcGroupLeftBattery;

  @NonNull
  public final Group rcGroupRightBattery;

  @NonNull
  public final Group rcGroupSpinners;

  /**
   * findViewById is typed by the assignment in bind, so a view with this ID but of another class
   * throws ClassCastException during bind.
   */
  @NonNull
  public final DefaultSpinner statusSpinnerLeft;

  @NonNull
  public final DefaultSpinner statusSpinnerRight;

  @NonNull
  public final TextView tvBatteryStateLeft;

  @NonNull
  public final TextView tvBatteryStateRight;

  @NonNull
  public final TextView tvConnectionStatusDescriptionLeft;

  @NonNull
  public final TextView tvConnectionStatusDescriptionRight;

  @NonNull
  public final TextView tvConnectionStatusLeft;

  @NonNull
  public final TextView tvConnectionStatusRight;

  private LayoutRcStatusGroupBinding(@NonNull View rootView,
      @NonNull RoundedButton btnConnectionStatusRetryLeft,
      @NonNull RoundedButton btnConnectionStatusRetryRight, @NonNull Guideline glSpinnerLeft,
      @NonNull Guideline glSpinnerRight, @NonNull ImageView ivBatteryStateLeft,
      @NonNull ImageView ivBatteryStateRight, @NonNull Barrier rcBarrierBottomStatus,
      @NonNull Group rcGroupLeftBattery, @NonNull Group rcGroupRightBattery,
      @NonNull Group rcGroupSpinners, @NonNull DefaultSpinner statusSpinnerLeft,
      @NonNull DefaultSpinner statusSpinnerRight, @NonNull TextView tvBatteryStateLeft,
      @NonNull TextView tvBatteryStateRight,
      @NonNull TextView tvConnectionStatusDescriptionLeft,
      @NonNull TextView tvConnectionStatusDescriptionRight,
      @NonNull TextView tvConnectionStatusLeft, @NonNull TextView tvConnectionStatusRight) {
    this.rootView = rootView;
    this.btnConnectionStatusRetryLeft = btnConnectionStatusRetryLeft;
    this.btnConnectionStatusRetryRight = btnConnectionStatusRetryRight;
    this.glSpinnerLeft = glSpinnerLeft;
    this.glSpinnerRight = glSpinnerRight;
    this.ivBatteryStateLeft = ivBatteryStateLeft;
    this.ivBatteryStateRight = ivBatteryStateRight;
    this.rcBarrierBottomStatus = rcBarrierBottomStatus;
    this.rcGroupLeftBattery = rcGroupLeftBattery;
    this.rcGroupRightBattery = rcGroupRightBattery;
    this.rcGroupSpinners = rcGroupSpinners;
    this.statusSpinnerLeft = statusSpinnerLeft;
    this.statusSpinnerRight = statusSpinnerRight;
    this.tvBatteryStateLeft = tvBatteryStateLeft;
    this.tvBatteryStateRight = tvBatteryStateRight;
    this.tvConnectionStatusDescriptionLeft = tvConnectionStatusDescriptionLeft;
    this.tvConnectionStatusDescriptionRight = tvConnectionStatusDescriptionRight;
    this.tvConnectionStatusLeft = tvConnectionStatusLeft;
    this.tvConnectionStatusRight = tvConnectionStatusRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRcStatusGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming the parent, because this layout can only be inflated
    // into an existing ViewGroup.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the inflated content to parent, so the views below become
    // findable from parent.
    inflater.inflate(R.layout.layout_rc_status_group, parent);
    // bind searches all of parent. If this layout is inflated twice into one parent, findViewById
    // returns the first match, so the second binding points at the first copy's views.
    return bind(parent);
  }

  @NonNull
  public static LayoutRcStatusGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup leaves the labeled block through one break with id set to the failing ID,
    // so the single throw after the block covers all eighteen checks.
    missingId: {
      // Lookups run in field order. If both retry buttons are missing, the message names
      // btn_connection_status_retry_left because it is checked first.
      id = R.id.btn_connection_status_retry_left;
      RoundedButton btnConnectionStatusRetryLeft = rootView.findViewById(id);
      if (btnConnectionStatusRetryLeft == null) {
        break missingId;
      }

      id = R.id.btn_connection_status_retry_right;
      RoundedButton btnConnectionStatusRetryRight = rootView.findViewById(id);
      if (btnConnectionStatusRetryRight == null) {
        break missingId;
      }

      id = R.id.gl_spinner_left;
      Guideline glSpinnerLeft = rootView.findViewById(id);
      if (glSpinnerLeft == null) {
        break missingId;
      }

      id = R.id.gl_spinner_right;
      Guideline glSpinnerRight = rootView.findViewById(id);
      if (glSpinnerRight == null) {
        break missingId;
      }

      id = R.id.iv_battery_state_left;
      ImageView ivBatteryStateLeft = rootView.findViewById(id);
      if (ivBatteryStateLeft == null) {
        break missingId;
      }

      id = R.id.iv_battery_state_right;
      ImageView ivBatteryStateRight = rootView.findViewById(id);
      if (ivBatteryStateRight == null) {
        break missingId;
      }

      id = R.id.rc_barrier_bottom_status;
      Barrier rcBarrierBottomStatus = rootView.findViewById(id);
      if (rcBarrierBottomStatus == null) {
        break missingId;
      }

      // Groups are looked up like ordinary views, so each needs its own ID in the layout even
      // though it draws nothing.
      id = R.id.rc_group_left_battery;
      Group rcGroupLeftBattery = rootView.findViewById(id);
      if (rcGroupLeftBattery == null) {
        break missingId;
      }

      id = R.id.rc_group_right_battery;
      Group rcGroupRightBattery = rootView.findViewById(id);
      if (rcGroupRightBattery == null) {
        break missingId;
      }

      id = R.id.rc_group_spinners;
      Group rcGroupSpinners = rootView.findViewById(id);
      if (rcGroupSpinners == null) {
        break missingId;
      }

      id = R.id.status_spinner_left;
      DefaultSpinner statusSpinnerLeft = rootView.findViewById(id);
      if (statusSpinnerLeft == null) {
        break missingId;
      }

      id = R.id.status_spinner_right;
      DefaultSpinner statusSpinnerRight = rootView.findViewById(id);
      if (statusSpinnerRight == null) {
        break missingId;
      }

      id = R.id.tv_battery_state_left;
      TextView tvBatteryStateLeft = rootView.findViewById(id);
      if (tvBatteryStateLeft == null) {
        break missingId;
      }

      id = R.id.tv_battery_state_right;
      TextView tvBatteryStateRight = rootView.findViewById(id);
      if (tvBatteryStateRight == null) {
        break missingId;
      }

      id = R.id.tv_connection_status_description_left;
      TextView tvConnectionStatusDescriptionLeft = rootView.findViewById(id);
      if (tvConnectionStatusDescriptionLeft == null) {
        break missingId;
      }

      id = R.id.tv_connection_status_description_right;
      TextView tvConnectionStatusDescriptionRight = rootView.findViewById(id);
      if (tvConnectionStatusDescriptionRight == null) {
        break missingId;
      }

      id = R.id.tv_connection_status_left;
      TextView tvConnectionStatusLeft = rootView.findViewById(id);
      if (tvConnectionStatusLeft == null) {
        break missingId;
      }

      id = R.id.tv_connection_status_right;
      TextView tvConnectionStatusRight = rootView.findViewById(id);
      if (tvConnectionStatusRight == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same type,
      // such as a left and a right text, would still compile but bind the wrong views.
      return new LayoutRcStatusGroupBinding(rootView, btnConnectionStatusRetryLeft,
          btnConnectionStatusRetryRight, glSpinnerLeft, glSpinnerRight, ivBatteryStateLeft,
          ivBatteryStateRight, rcBarrierBottomStatus, rcGroupLeftBattery, rcGroupRightBattery,
          rcGroupSpinners, statusSpinnerLeft, statusSpinnerRight, tvBatteryStateLeft,
          tvBatteryStateRight, tvConnectionStatusDescriptionLeft,
          tvConnectionStatusDescriptionRight, tvConnectionStatusLeft, tvConnectionStatusRight);
    }
    // getResourceName turns the numeric ID into its package:type/name form, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
