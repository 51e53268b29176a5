package com.galvemex.distancesupport.ui.status.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;

/**
 * Shown by DevicesStatusView in place of the device columns while no hearing aid is paired.
 */
public class NoDevicesView extends TextView {

	public NoDevicesView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setText(R.string.status_no_devices);
	}
}
