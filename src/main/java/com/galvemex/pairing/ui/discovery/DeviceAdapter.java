/*
 * Renders each Device as a list row: a two-line or one-line coloured name, and a select control
 * whose look depends on the device's compatibility and enabled state. The first inflation of a row
 * caches that row's default select text, background and warning visibility in a holder. Each bind
 * restores these defaults before applying the warning or disabled styling, so styling from a
 * recycled row does not carry over.
 */
package com.galvemex.pairing.ui.discovery;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.pairing.ui.R;

import java.util.List;

public final class DeviceAdapter extends ArrayAdapter<Device> {
    private static final String TAG = DeviceAdapter.class.getSimpleName();

    /**
     * Grey is used for the waiting-for-other-side placeholder and black for names that were
     * actually found.
     */
    private static final int SCANNING_COLOR = Color.LTGRAY;
    private static final int FOUND_COLOR = Color.BLACK;

    /**
     * One builder serves every row; it returns an immutable copy per call, so rows do not share
     * mutable text.
     */
    private SpannableDeviceNameBuilder spannableDeviceNameBuilder;

    private Activity activity;

    /**
     * The Activity is kept for inflating rows; the list is the caller's list, which the adapter
     * displays directly.
     */
    public DeviceAdapter(Activity context, List<Device> deviceList) {
        super(context, R.layout.row, deviceList);

        this.activity = context;
        String searching = getContext().getString(R.string.dap_searching_hearing_aids_cell_waiting_for_other_side);
        spannableDeviceNameBuilder = new SpannableDeviceNameBuilder(searching, SCANNING_COLOR, FOUND_COLOR);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflate only when there is no recycled view; the defaults are captured once here from
        // the freshly inflated layout.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.row, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvDeviceName = (TextView) view.findViewById(R.id.device_name);
            viewHolder.tvSelect = (TextView) view.findViewById(R.id.select);
            viewHolder.ivWarning = (ImageView) view.findViewById(R.id.warningImage);
            viewHolder.selectText = viewHolder.tvSelect.getText();
            viewHolder.selectBackground = viewHolder.tvSelect.getBackground();
            viewHolder.warningVisibility = viewHolder.ivWarning.getVisibility();
            view.setTag(viewHolder);
        }

        Device device = getItem(position);

        if (device != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.tvDeviceName.setText(getDeviceName(device));
            // A recycled row may still show the warning or disabled look of its previous device.
            holder.tvSelect.setText(holder.selectText);
            holder.tvSelect.setBackground(holder.selectBackground);
            holder.ivWarning.setVisibility(holder.warningVisibility);

            // NOT_WHITELISTED and NOT_SUPPORTED_FSW_DISTRIBUTOR replace the select text with the
            // warning icon and background. Any other value, SUPPORTED included, can still get the
            // disabled background below.
            if (device.isCompatible() == com.galvemex.distancesupport.model.device.Device.Compatibility.NOT_WHITELISTED
                    || device.isCompatible()
                    == com.galvemex.distancesupport.model.device.Device.Compatibility.NOT_SUPPORTED_FSW_DISTRIBUTOR) {
                holder.tvSelect.setText("");
                holder.ivWarning.setVisibility(View.VISIBLE);
                holder.tvSelect.setBackgroundResource(R.drawable.round_discovery_row_warning_bg);
            } else if (isDeviceDisabled(device)) {
                holder.tvSelect.setBackgroundResource(R.drawable.round_discovery_row_disabled);
            }
        }

        return view;
    }

    /**
     * Disabled means a binaural entry with one side missing whose timer has not fired. Example:
     * only the left side of group 5 is seen; the entry is disabled for ten seconds, then becomes
     * enabled. Mono entries and complete pairs are never disabled.
     */
    public boolean isDeviceDisabled(Device device) {
        return !device.isMonoDevice() && device.onlyOneSideSet() && !device.isEnabled();
    }

    private CharSequence getDeviceName(Device device) {
        Log.d(TAG, device.toString());
        return spannableDeviceNameBuilder.getDeviceName(device);
    }

    /**
     * Caches the row's child views and their default state so that getView can reset them.
     */
    private static class ViewHolder {
        TextView tvDeviceName;
        TextView tvSelect;
        ImageView ivWarning;
        CharSequence selectText;
        Drawable selectBackground;
        int warningVisibility;
    }
}
