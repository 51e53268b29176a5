/*
 * Renders each Device as a list row: an HTML name from SpannableDeviceNameBuilder, a select label
 * and a warning icon. Rows are reused through a ViewHolder that remembers the inflated select
 * text, background and warning visibility, so each bind restores them before it applies this
 * device's state. Incompatible verdicts show the warning. A binaural device still waiting for its
 * other side shows a disabled select. The displayDeviceDetails flag goes to the name builder on
 * every bind and can be switched later through updateDisplayStatus.
 */
package com.galvemex.phonak.dsapp.views.discovery;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;

import java.util.List;

public final class DeviceAdapter extends ArrayAdapter<Device> {

    private static final String TAG = DeviceAdapter.class.getSimpleName();
    /**
     * Both colours are handed to the name builder, not applied here.
     */
    private static final int SCANNING_COLOR = Color.LTGRAY;
    private static final int FOUND_COLOR = Color.BLACK;

    private Activity activity;
    private boolean displayDeviceDetails;
    private SpannableDeviceNameBuilder spannableDeviceNameBuilder;

    DeviceAdapter(Activity activity, List<Device> devices, boolean displayDeviceDetails) {
        super(activity, R.layout.row, devices);
        this.activity = activity;

        // Both strings are resolved once and reused by the builder for every row.
        String waitingForOtherSide = getContext().getString(R.string.dap_searching_hearing_aids_cell_waiting_for_other_side);
        String cochlear = getContext().getString(R.string.dap_searching_hearing_aids_cell_cochlear);

        // Takes effect on the next getView; callers must call notifyDataSetChanged to redraw rows
        // already shown.
        updateDisplayStatus(displayDeviceDetails);
        spannableDeviceNameBuilder = new SpannableDeviceNameBuilder(waitingForOtherSide, cochlear, SCANNING_COLOR, FOUND_COLOR);
    }

    void updateDisplayStatus(boolean displayDeviceDetails) {
        this.displayDeviceDetails = displayDeviceDetails;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled row is offered; the holder is built once per inflated
        // row.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.row, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvDeviceName = convertView.findViewById(R.id.device_name);
            viewHolder.tvSelect = convertView.findViewById(R.id.select);
            viewHolder.ivWarning = convertView.findViewById(R.id.warningImage);
            // Read straight after inflation, so these are the layout defaults the binds below
            // restore.
            viewHolder.selectText = viewHolder.tvSelect.getText();
            viewHolder.selectBackground = viewHolder.tvSelect.getBackground();
            viewHolder.warningVisibility = viewHolder.ivWarning.getVisibility();
            convertView.setTag(viewHolder);
        }

        Device device = getItem(position);
        if (device != null) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.tvDeviceName.setText(Html.fromHtml(getDeviceName(device)));
            // A recycled row may still show the warning or disabled look of its previous device.
            viewHolder.tvSelect.setText(viewHolder.selectText);
            viewHolder.tvSelect.setBackground(viewHolder.selectBackground);
            viewHolder.tvSelect.setEnabled(true);
            viewHolder.ivWarning.setVisibility(viewHolder.warningVisibility);
            // The warning branch wins, so a device with a warning verdict is never also shown
            // disabled.
            if (showWarningOnDeviceConnection(device)) {
                viewHolder.tvSelect.setText("");
                viewHolder.ivWarning.setVisibility(View.VISIBLE);
                viewHolder.tvSelect.setBackgroundResource(R.drawable.round_button_background_warning);
            } else if (isDeviceDisabled(device)) {
                viewHolder.tvSelect.setEnabled(false);
            }
        }

        return convertView;
    }

    /**
     * True for five verdicts; SUPPORTED and any other value show no warning. Each comparison
     * recomputes isCompatible from both sides.
     */
    private boolean showWarningOnDeviceConnection(final Device device) {
        return device.isCompatible() == com.galvemex.remotesupport.model.device.Device.Compatibility.NOT_WHITELISTED ||
                device.isCompatible() == com.galvemex.remotesupport.model.device.Device.Compatibility.NOT_SUPPORTED_FSW_DISTRIBUTOR ||
                device.isCompatible() == com.galvemex.remotesupport.model.device.Device.Compatibility.FIRMWARE_MISMATCH ||
                device.isCompatible() == com.galvemex.remotesupport.model.device.Device.Compatibility.NOT_SUPPORTED_HEARING_TYPE ||
                device.isCompatible() == com.galvemex.remotesupport.model.device.Device.Compatibility.CROS_DEVICE_DETECTED;
    }

    /**
     * Package-visible because the fragment uses it to ignore taps. Example: a binaural left side
     * seen alone stays disabled until its timer sets isEnabled; mono devices are never disabled
     * here.
     */
    boolean isDeviceDisabled(final Device device) {
        return !device.isMonoDevice() && device.onlyOneSideSet() && !device.isEnabled();
    }

    private String getDeviceName(final Device device) {
        // Logs every bind, once per row per redraw.
        Log.d(TAG, device.toString());
        return spannableDeviceNameBuilder.getDeviceName(device, displayDeviceDetails);
    }

    /**
     * Caches a row's views and its starting look so rebinding avoids repeated lookups and can undo
     * the previous device's state.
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
