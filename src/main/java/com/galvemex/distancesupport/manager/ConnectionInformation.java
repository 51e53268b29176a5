/*
 * Keeps the latest audio and video mute flags, background flag, connection type, connection
 * strength and battery status for one device. Each setter stores the new value and returns true
 * only when it differs from the stored one, so callers can skip reporting when nothing changed.
 * toString turns all six values into one JSON object with short keys, which is the text form a
 * PresenceManager receives through sendConnectionInfo.
 */
package com.galvemex.distancesupport.manager;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionInformation {
    private boolean isAudioMuted = false;
    private boolean isVideoMuted = false;
    private boolean isAppInBackground = false;
    /**
     * The constants used here are declared further down, but as compile-time constants they are
     * already set when these initializers run.
     */
    private String connectionType = STRING_DEFAULT_VALUE;
    private double connectionStrength = DOUBLE_DEFAULT_VALUE;
    private double batteryStatus = DOUBLE_DEFAULT_VALUE;

    private static final String IS_AUDIO_MUTED = "is_a_muted";
    private static final String IS_VIDEO_MUTED = "is_v_muted";
    private static final String IS_APP_IN_BACKGROUND = "is_bg";
    private static final String CONNECTION_TYPE = "conn_type";
    private static final String CONNECTION_STRENGTH = "conn_str";
    private static final String BATTERY_STATUS = "btr_status";
    /**
     * -1 marks a number that has not been reported yet, so setting -1 on a fresh object returns
     * false.
     */
    private static final double DOUBLE_DEFAULT_VALUE = -1;
    private static final String STRING_DEFAULT_VALUE = "unknown";

    public boolean setIsAudioMuted(boolean isAudioMuted) {
        // if no values changed, it returns false
        if (this.isAudioMuted != isAudioMuted) {
            this.isAudioMuted = isAudioMuted;
            return true;
        }
        return false;
    }

    public boolean setIsVideoMuted(boolean isVideoMuted) {
        // if no values changed, it returns false
        if (this.isVideoMuted != isVideoMuted) {
            this.isVideoMuted = isVideoMuted;
            return true;
        }
        return false;
    }

    public boolean setIsAppInBackground(boolean isAppInBackground) {
        // if no values changed, it returns false
        if (this.isAppInBackground != isAppInBackground) {
            this.isAppInBackground = isAppInBackground;
            return true;
        }
        return false;
    }

    public boolean setConnectionType(String connectionType) {
        // if no values changed, it returns false
        if (!this.connectionType.equals(connectionType)) {
            this.connectionType = connectionType;
            return true;
        }
        return false;
    }

    public boolean setConnectionStrength(double connectionStrength) {
        // if no values changed, it returns false
        if (Double.compare(this.connectionStrength, connectionStrength) != 0) {
            this.connectionStrength = connectionStrength;
            return true;
        }
        return false;
    }

    public boolean setBatteryStatus(double batteryStatus) {
        // if no values changed, it returns false
        if (Double.compare(this.batteryStatus, batteryStatus) != 0) {
            this.batteryStatus = batteryStatus;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        // Add the values to the json
        try {
            // JSONObject.put throws JSONException for a NaN or infinite double; the catch then
            // drops that key and every key put after it, and the partial object is still returned.
            json.put(IS_APP_IN_BACKGROUND, new Boolean(isAppInBackground));
            json.put(CONNECTION_TYPE, new String(connectionType));
            json.put(CONNECTION_STRENGTH, new Double(connectionStrength));
            json.put(BATTERY_STATUS, new Double(batteryStatus));
            json.put(IS_AUDIO_MUTED, new Boolean(isAudioMuted));
            json.put(IS_VIDEO_MUTED, new Boolean(isVideoMuted));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // to String
        return json.toString();
    }
}
