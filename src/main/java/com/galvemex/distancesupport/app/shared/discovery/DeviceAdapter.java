/*
 * Renders discovered Devices as list rows with a name and a select cell. The select cell turns
 * into an orange warning icon for incompatible devices. The row views are recycled, so each row
 * caches the select cell's original text and background the first time it is inflated, and a
 * compatible row restores them after the same view has shown an incompatible device.
 */
package com.galvemex.distancesupport.app.shared.discovery;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvemex.distancesupport.app.shared.R;

import java.util.List;

public final class DeviceAdapter extends ArrayAdapter<Device> {

    private static final String TAG = DeviceAdapter.class.getSimpleName();
    private Activity activity;

    public DeviceAdapter(Activity activity, List<Device> objects) {
        super(activity, R.layout.row, objects);
        this.activity = activity;
    }

    @NonNull @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Standard view recycling: inflation and the findViewById lookups happen only for new
        // rows, and reused rows get their ViewHolder from the tag.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater li = LayoutInflater.from(activity);
            rowView = li.inflate(R.layout.row, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvDeviceName = (TextView) rowView.findViewById(R.id.device_name);
            viewHolder.tvSelect = (TextView) rowView.findViewById(R.id.select);
            // Captured once from the freshly inflated layout, before anything here changes it, so
            // it always holds the original text and background.
            viewHolder.selectText = viewHolder.tvSelect.getText();
            Drawable selectBackground = viewHolder.tvSelect.getBackground();
            // The ConstantState is stored rather than the Drawable so each restore can create a
            // new drawable instance instead of sharing one object between rows.
            viewHolder.selectBackground = selectBackground == null ? null : selectBackground.getConstantState();
            rowView.setTag(viewHolder);
        }
        Device device = getItem(position);
        // For a null item the row is returned unchanged and keeps whatever content it last showed.
        if (device != null) {
            ViewHolder holder = (ViewHolder) rowView.getTag();
            holder.tvDeviceName.setText(getDeviceName(device));
            if (!device.isCompatible()) {
                holder.tvSelect.setText("");
                Drawable drawable = getContext().getDrawable(R.drawable.dap_incopatible_hi_cell_button);
                drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.phWhiteColor), PorterDuff.Mode.SRC_ATOP);
                // setCompoundDrawables needs explicit bounds, here 150 by 150 pixels, or the icon
                // draws with empty bounds.
                drawable.setBounds(0, 0, 150, 150);
                holder.tvSelect.setCompoundDrawables(drawable, null, null, null);
                int colorFrom = ContextCompat.getColor(getContext(), R.color.phAlertOrangeColor);
                holder.tvSelect.setBackgroundColor(colorFrom);
            } else {
                holder.tvSelect.setText(holder.selectText);
                holder.tvSelect.setCompoundDrawables(null, null, null, null);
                holder.tvSelect.setBackground(holder.selectBackground == null ? null : holder.selectBackground.newDrawable());
            }
        }
        return rowView;

    }

    private SpannableStringBuilder getDeviceName(Device device) {
        Log.d(TAG, device.toString());
        // A new builder is created for each row, given the scanning-for-other-side message and the
        // gray and black colors.
        return getDeviceNameBuilder().appendDeviceName(device);
    }

    @NonNull
    private SpannableDeviceNameBuilder getDeviceNameBuilder() {
        int scanningColor = Color.LTGRAY;
        int foundColor = Color.BLACK;

        String scanningMessage = getContext().getString(R.string.hearing_aid_scanning_for_other_side);
        return new SpannableDeviceNameBuilder(scanningMessage, scanningColor, foundColor);
    }

    private static class ViewHolder {
        TextView tvDeviceName;
        TextView tvSelect;
        CharSequence selectText;
        ConstantState selectBackground;
    }
}
