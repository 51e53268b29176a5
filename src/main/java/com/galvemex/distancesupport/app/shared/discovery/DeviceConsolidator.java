/*
 * Turns the raw scan results into the list shown to the user, merging two single-side Devices into
 * one BOTH Device when each names the other as its contra side. Results are first keyed by serial
 * number in first-seen order, and then each unmatched Device is output either alone or merged with
 * its contra Device.
 */
package com.galvemex.distancesupport.app.shared.discovery;

import android.util.Log;

import com.galvemex.distancesupport.model.ScannedDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DeviceConsolidator {
    private static final String TAG = DeviceConsolidator.class.getSimpleName();

    private DeviceConsolidator() {
    }

    static List<Device> consolidateDevices(Map<String, ScannedDevice> results) {
        final Map<String, Device> devices = getDevices(results);

        List<Device> output = new ArrayList<>();
        // Holds the serial numbers of Devices already absorbed as the contra side of an earlier
        // merge, so they are not output a second time.
        final Set<String> pairedDevices = new HashSet<>();

        for (Device device : devices.values()) {
            if (!isAlreadyMatched(pairedDevices, device.getSerialNumber())) {
                final Device contraDevice = devices.get(device.getContraSerialNumber());
                if (contraDevice != null) {
                    Log.d(TAG, String.format("comparing...%nd1=%s%nd2=%s", device.toString(), contraDevice.toString()));
                    // For example, with A (serial A, contra B) before B (serial B, contra A), A
                    // finds B, B's serial is recorded, and one merged Device is output. When the
                    // loop reaches B, it is skipped. If B named C as its contra instead, A and B
                    // would both be output alone.
                    if (isPairable(device, contraDevice)) {
                        Log.d(TAG, "match found!");
                        pairedDevices.add(contraDevice.getSerialNumber());
                        device = new Device(device, contraDevice);
                    }
                }
                Log.d(TAG, "adding " + device.toString());
                output.add(device);
            }
        }

        return output;
    }

    private static Map<String, Device> getDevices(Map<String, ScannedDevice> results) {
        // LinkedHashMap keeps the order of the scan results. A repeated serial number keeps its
        // first position but takes the later result.
        final Map<String, Device> devices = new LinkedHashMap<>();
        for (ScannedDevice result : results.values()) {
            Device d = new Device(result);
            devices.put(d.getSerialNumber(), d);
        }
        return devices;
    }

    private static boolean isAlreadyMatched(Set<String> pairedDevices, String serialNumber) {
        return pairedDevices.contains(serialNumber);
    }

    private static boolean isPairable(Device d1, Device d2) {
        // Both directions must match: each Device's contra serial must equal the other's serial.
        return d2.getContraSerialNumber().equals(d1.getSerialNumber()) && d2.getSerialNumber().equals(d1.getContraSerialNumber());
    }

}
