/*
 * Renders the paired device list as one row per Device, each row a single text label with the
 * device's Bluetooth name. Inflated rows are reused, and the label of each is cached in a
 * ViewHolder stored as the row's tag.
 */
package com.galvemex.phonak.dsapp.settings.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvemex.distancesupport.model.Device;
import com.galvemex.phonak.dsapp.R;

import java.util.List;

final class DeviceAdapter extends ArrayAdapter<Device> {

    private Activity activity;

    DeviceAdapter(@NonNull Activity activity, @NonNull List<Device> objects) {
        super(activity, R.layout.manage_devices_row, objects);
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        // Only a newly inflated row gets a ViewHolder; a recycled convertView already carries one
        // in its tag from an earlier call, so the getTag cast below finds a holder either way.
        if (convertView == null) {
            rowView = LayoutInflater.from(activity).inflate(R.layout.manage_devices_row, parent, false);
            DeviceAdapter.ViewHolder viewHolder = new DeviceAdapter.ViewHolder();

            viewHolder.tvDeviceName = (TextView) rowView.findViewById(R.id.text);

            rowView.setTag(viewHolder);
        }
        Device device = getItem(position);
        // A null entry in the list shows a fixed placeholder, while a device whose Bluetooth name
        // is null falls through to the empty-text branch below.
        final String name = device == null ? "No device name" : device.getBluetoothName();

        // A null Bluetooth name clears the row's text, so a recycled row shows no text
        // of an earlier device.
        DeviceAdapter.ViewHolder holder = (DeviceAdapter.ViewHolder) rowView.getTag();
        if (name != null) {
            holder.tvDeviceName.setText(name);
        } else {
            holder.tvDeviceName.setText("");
        }
        return rowView;
    }

    /**
     * Caches the row's label so rebinding a recycled row skips findViewById.
     */
    private static class ViewHolder {
        TextView tvDeviceName;
    }
}
