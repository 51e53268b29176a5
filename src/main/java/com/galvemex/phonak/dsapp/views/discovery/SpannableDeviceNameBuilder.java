/*
 * Builds the markup text that labels a device's left and right sides for the discovery list. A
 * side that was found shows its Bluetooth name in the found colour, optionally followed by a small
 * grey details line. A side that is missing shows the searching or cochlear message in the
 * scanning colour. getDeviceName clears the builder, appends the left side, adds a break between
 * the two sides unless the device is mono, then appends the right side. Because the builder's
 * contents are reused, each call replaces the previous result.
 */
package com.galvemex.phonak.dsapp.views.discovery;

import android.text.SpannableStringBuilder;

import com.galvemex.remotesupport.model.scan.ScannedDevice;

/**
 * Builds the label for a device's left and right sides, using "<br/>" markup as the line break
 * between parts and "<font>" markup for the found and searching colours.
 */
class SpannableDeviceNameBuilder extends SpannableStringBuilder {

    private String scanningMessage;
    private String cochlearMessage;
    /**
     * Colours are ARGB ints; only their low 24 bits are written into the markup, so any alpha is
     * dropped.
     */
    private int colorScanning;
    private int colorFound;

    SpannableDeviceNameBuilder(final String scanningMessage, final String cochlearMessage,
                                      final int colorScanning, final int colorFound) {
        this.scanningMessage = scanningMessage;
        this.cochlearMessage = cochlearMessage;
        this.colorScanning = colorScanning;
        this.colorFound = colorFound;
    }

    String getDeviceName(final Device device,
                         final boolean showDetails) {
        // Without clearing, repeated calls on the same instance would append to the previous
        // label.
        this.clear();

        this.appendDeviceName(device.getLeftScannedDevice(), device.isMonoDevice(), device.isBimodal(), showDetails);
        // A mono device has no separator between its sides.
        if (!device.isMonoDevice()) {
            this.append("<br/>");
        }
        this.appendDeviceName(device.getRightScannedDevice(), device.isMonoDevice(), device.isBimodal(), showDetails);

        return this.toString();
    }

    private void appendDeviceName(final ScannedDevice scannedDevice,
                                  final boolean isMonoDevice,
                                  final boolean isBimodal,
                                  final boolean showDetails) {
        // A missing side on a bimodal device shows the cochlear message, preceded by a break if
        // the device is also mono. A missing side on a mono, non-bimodal device adds nothing. A
        // missing side on any other device shows the searching message.
        if (scannedDevice == null) {
            if (isBimodal) {
                if (isMonoDevice) {
                    this.append("<br/>");
                }
                this.appendCochlear();
            } else if (!isMonoDevice) {
                this.appendSearching();
            }
        } else {
            this.appendFound(scannedDevice, showDetails);
        }
    }

    private void appendFound(final ScannedDevice scannedDevice, final boolean showDetails) {
        // For example, colorFound 0xFF00FF00 masked with 0xFFFFFF gives 0x00FF00, formatted as
        // "#00FF00".
        this.append(String.format("<font color=#%06X>", 0xFFFFFF & this.colorFound) + scannedDevice.getBluetoothName() + "</font>");
        if (showDetails) {
            this.appendDeviceDetails(scannedDevice);
        }
    }

    private void appendDeviceDetails(ScannedDevice scannedDevice) {
        // Details read as type-privateLabel|distributor|version|fittingType|hearingSystemType,
        // with the enum names and the type capitalized by capitalizeFirstLetter.
        this.append("<br/><small><font color=#82837F>");
        this.append(capitalizeFirstLetter(scannedDevice.getType()));
        this.append("-");
        this.append(String.valueOf(scannedDevice.getPrivateLabel()));
        this.append("|");
        this.append(capitalizeFirstLetter(scannedDevice.getDistributor().name()));
        this.append("|");
        this.append(scannedDevice.getVersion());
        this.append("|");
        this.append(capitalizeFirstLetter(scannedDevice.getFittingType().name()));
        this.append("|");
        this.append(capitalizeFirstLetter(scannedDevice.getHearingSystemType().name()));
        this.append("</font></small>");
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "HEARING" becomes "Hearing" and
     * "a" becomes "A". Null and empty strings are returned unchanged.
     */
    private String capitalizeFirstLetter(final String value) {
        String result = value;
        if (value != null && value.length() == 1)
        {
            result = value.substring(0, 1).toUpperCase();
        }
        else if( value != null && value.length() > 1)
        {
            result = value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
        }

        return result;
    }

    private void appendSearching() {
        this.append(String.format("<font color=#%06X>", 0xFFFFFF & this.colorScanning) + this.scanningMessage + "</font>");
    }

    private void appendCochlear() {
        // The cochlear message is drawn in the scanning colour, not the found colour.
        this.append(String.format("<font color=#%06X>", 0xFFFFFF & this.colorScanning) + this.cochlearMessage + "</font>");
    }
}
