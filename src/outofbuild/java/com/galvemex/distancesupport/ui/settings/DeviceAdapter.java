package com.galvemex.distancesupport.ui.settings;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvemex.distancesupport.model.Device;
import com.galvemex.distancesupport.ui.R;

import java.util.List;

/**
 * List adapter with device names for ManageDevicesActivity
 */

final class DeviceAdapter extends ArrayAdapter<Device> {

    private Activity activity;

    /**
     * The activity is kept to inflate new rows.
     */
    DeviceAdapter(Activity activity, List<Device> items) {
        super(activity, R.layout.manage_devices_row, items);
        this.activity = activity;
    }

    @Override
    @NonNull
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        View rowView = view;
        // Recycled rows already carry their ViewHolder tag; only new rows are inflated and tagged.
        if (rowView == null) {
            // Get a new instance of the row layout view
            LayoutInflater li = LayoutInflater.from(this.activity);
            rowView = li.inflate(R.layout.manage_devices_row, parent, false);

            // Hold the view objects in an object, that way they don't need to be looked up again
            ViewHolder holder = new ViewHolder();
            holder.tvDeviceName = (TextView) rowView.findViewById(R.id.text);
            rowView.setTag(holder);
        }
        Device device = this.getItem(position);
        // A null item shows a fixed placeholder. A device whose Bluetooth name is null leaves the
        // row text unchanged, so a recycled row keeps the name it showed before.
        String deviceName = (null == device) ? "No device name" : device.getBluetoothName();
        if (null != deviceName) {
            // Fetch the cached view objects from the tag
            ViewHolder holder = (ViewHolder) rowView.getTag();
            // Transfer the item data to the views
            holder.tvDeviceName.setText(deviceName);
        }
        return rowView;
    }

    /**
     * Cache of the children views for a list item.
     */
    private static class ViewHolder {

        TextView tvDeviceName;
    }
}
