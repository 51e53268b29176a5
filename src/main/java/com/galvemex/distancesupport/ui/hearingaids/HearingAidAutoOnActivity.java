/*
 * Shows a switch for the hearing aids' auto-on setting, kept in step with the state read and
 * written through Monitoring. On each start the switch is disabled and the state is read. The
 * switch is enabled only when the reported devices agree and none reports an error; otherwise a
 * warning dialog offers to write "on". Toggling the switch writes the new value and keeps the
 * switch disabled until the write callback reports success. On stop, pending read and write
 * requests are cancelled and any open dialog is dismissed.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.galvemex.distancesupport.common.dto.AutoOnState;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.monitoring.Monitoring;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HearingAidAutoOnActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener{

	private static final String TAG = HearingAidAutoOnActivity.class.getSimpleName();

	private Switch autoOnSwitch;
	/**
	 * Out-of-sync dialog, kept so that onStop and the positive button can dismiss it; null until
	 * the first out-of-sync read.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hearing_aids_auto_on);

		autoOnSwitch = (Switch) findViewById(R.id.autoOnSwitch);
		autoOnSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reading again on every start refreshes the switch after the screen returns; onStop
		// cancels this request type.
		readAutoOnState();
	}

	private void readAutoOnState() {
		// Disabled and unchecked while the read is pending, so a stale value cannot be toggled.
		updateAutoOnSwitch(false, false);
		Factory.instance.getMonitoring().readAutoOnState(this::processAutoOnStates);
   	}

	@Override
	public void onStop() {
		Factory.instance.getMonitoring().cancelRequestsOfType(Monitoring.RequestType.READ_AUTO_ON_STATE);
		Factory.instance.getMonitoring().cancelRequestsOfType(Monitoring.RequestType.WRITE_AUTO_ON_STATE);
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onStop();
	}

	private void updateAutoOnSwitch(boolean enabled, boolean value) {
		autoOnSwitch.setEnabled(enabled);
		// The listener is detached around setChecked so that programmatic updates do not call
		// onCheckedChanged and start a write.
		autoOnSwitch.setOnCheckedChangeListener(null);
		autoOnSwitch.setChecked(value);
		autoOnSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
		// Only changes not made through updateAutoOnSwitch arrive here, because that method
		// detaches the listener.
		writeAutoOnState(state);
	}

	private AlertDialog getOutOfSyncDialog() {
		return new MessageBox(this, R.layout.dialog_alert_1_button_green,
				R.drawable.icon_warning, R.string.hdsync_autoon_dialog_title,
				R.string.hdsync_autoon_dialog_body, R.string.hdsync_autoon_dialog_button,
				new OutOfSyncDialogListener()).createDialog();
	}

	private class OutOfSyncDialogListener implements MessageBox.DialogListener {
		@Override
		public void onPositiveButtonClicked() {
			// The dialog field was assigned before show() in processAutoOnStates, so it is set
			// when this button can be pressed.
			dialog.dismiss();
			writeAutoOnState(true);
		}

		@Override
		public void onNegativeButtonClicked() { /* NOP */ }
	}

	private void writeAutoOnState(boolean state) {
		// The switch shows the requested value at once but stays disabled until the write reports
		// back.
		updateAutoOnSwitch(false, state);
		Factory.instance.getMonitoring().writeAutoOnState(state, errorHasOccurred -> {
			if (errorHasOccurred) {
				Log.e(TAG, "Failed to write AutoOn GeneralState due to an error");
				// On failure the requested value stays shown, but the switch remains disabled.
				updateAutoOnSwitch(false, state);
			} else {
				updateAutoOnSwitch(true, state);
			}
		});
	}

	private void processAutoOnStates(Map<String, AutoOnState> autoOnStates) {
		// Map keys are ignored, and values are taken in the map's iteration order.
		List<AutoOnState> states = new ArrayList<>(autoOnStates.values());
		boolean didError = false;
		boolean inSync = false;
		boolean autoOnEnabled = false;
		// With one device, the state is in sync whenever that device has no error, and enabled
		// only if it is on.
		if (states.size() == 1) {
			didError = states.get(0).hasError();
			inSync = !didError;
			autoOnEnabled = inSync && states.get(0).isOn();
		} else if (states.size() == 2) {
			didError = states.get(0).hasError() || states.get(1).hasError();
			inSync = states.get(0).isOn() == states.get(1).isOn();
			autoOnEnabled = inSync && states.get(0).isOn();
		}

		// Any other count, such as zero or three, leaves all flags false, so it falls to the
		// out-of-sync branch and shows the dialog.
		if (didError) {
			Log.e(TAG, "Failed to read AutoOn GeneralState due to an error");
			updateAutoOnSwitch(false, false);
		} else if (!inSync) {
			Log.e(TAG, "AutoOn GeneralState is out of sync");
			updateAutoOnSwitch(false, autoOnEnabled);
			dialog = getOutOfSyncDialog();
			dialog.show();
		} else {
			updateAutoOnSwitch(true, autoOnEnabled);
		}
	}
}
