/*
 * Builds the coloured row label for a Device. A binaural entry gets the left line, a newline, then
 * the right line, and a missing side shows the searching message in the scanning colour. A mono
 * entry shows only the names that are present, with no newline and no placeholder. The builder
 * clears and reuses itself on each call.
 */
package com.galvemex.pairing.ui.discovery;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import com.galvemex.distancesupport.model.scan.ScannedDevice;

class SpannableDeviceNameBuilder extends SpannableStringBuilder {
    private static final int APPEND_FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    private String scanningMessage;
    private int colorFound;
    private int colorScanning;

    SpannableDeviceNameBuilder(String scanningMessage, int colorScanning, int colorFound) {
        this.scanningMessage = scanningMessage;
        this.colorScanning = colorScanning;
        this.colorFound = colorFound;
    }

    CharSequence getDeviceName(Device device) {
        clear();
        // Example: a binaural entry with only a right device named R1 gives the grey searching
        // message, a newline, then R1 in black.
        appendDeviceName(device.getLeftScannedDevice(), device.isMonoDevice());
        if (!device.isMonoDevice()) {
            append("\n");
        }
        appendDeviceName(device.getRightScannedDevice(), device.isMonoDevice());
        // Returns an immutable copy, so the next clear() does not change labels that were already
        // handed out.
        return new SpannedString(this);
    }

    /**
     * A missing side in a mono entry adds nothing.
     */
    private void appendDeviceName(ScannedDevice scannedDevice, boolean isMonoDevice) {
        if (scannedDevice == null) {
            if (!isMonoDevice) {
                appendSearching();
            }
        } else {
            appendFound(scannedDevice.getBluetoothName());
        }
    }

    private void appendFound(String deviceName) {
        append(deviceName, new ForegroundColorSpan(colorFound), APPEND_FLAGS);
    }

    private void appendSearching() {
        append(scanningMessage, new ForegroundColorSpan(colorScanning), APPEND_FLAGS);
    }
}
