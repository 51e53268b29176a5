/*
 * Holds audio and video mute flags, an app-in-background flag, a connection type and two numeric
 * readings, and renders them as a JSON string. Each setter stores the new value only when it
 * differs from the current one and returns true in that case, so a caller can tell whether
 * anything changed. toString builds a fresh JSONObject under short keys on every call.
 */
package com.galvemex.distancesupport.common.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionInfo {
    private boolean isAudioMuted;
    private boolean isVideoMuted;
    private boolean isAppInBackground;
    private String connectionType;
    private double connectionStrength;
    private double batteryStatus;

    /**
     * Starting values until a setter runs; -1.0 is a finite number, so toString still writes it
     * for the strength and battery keys.
     */
    private static final double DOUBLE_DEFAULT_VALUE = -1.0;
    private static final String STRING_DEFAULT_VALUE = "unknown";

    private static final String IS_AUDIO_MUTED = "is_a_muted";
    private static final String IS_VIDEO_MUTED = "is_v_muted";
    private static final String IS_APP_IN_BACKGROUND = "is_bg";
    private static final String CONNECTION_TYPE = "conn_type";
    private static final String CONNECTION_STRENGTH = "conn_str";
    private static final String BATTERY_STATUS = "btr_status";

    public ConnectionInfo() {
        isAudioMuted = false;
        isVideoMuted = false;
        isAppInBackground = false;
        connectionType = STRING_DEFAULT_VALUE;
        connectionStrength = DOUBLE_DEFAULT_VALUE;
        batteryStatus = DOUBLE_DEFAULT_VALUE;
    }

    /**
     * Returns true only on an actual change, e.g. false then true gives true, and true again gives
     * false.
     */
    public boolean setIsAudioMuted(boolean isAudioMuted) {
        if (this.isAudioMuted != isAudioMuted) {
            this.isAudioMuted = isAudioMuted;
            return true;
        }
        return false;
    }

    public boolean setIsVideoMuted(boolean isVideoMuted) {
        if (this.isVideoMuted != isVideoMuted) {
            this.isVideoMuted = isVideoMuted;
            return true;
        }
        return false;
    }

    public boolean setIsAppInBackground(boolean isAppInBackground) {
        if (this.isAppInBackground != isAppInBackground) {
            this.isAppInBackground = isAppInBackground;
            return true;
        }
        return false;
    }

    public boolean setConnectionType(String connectionType) {
        // Compared with equals, so an equal but distinct String instance counts as no change.
        if (!this.connectionType.equals(connectionType)) {
            this.connectionType = connectionType;
            return true;
        }
        return false;
    }

    public boolean setConnectionStrength(double connectionStrength) {
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, so repeating NaN
        // reports no change while switching 0.0 to -0.0 does.
        if (Double.compare(this.connectionStrength, connectionStrength) != 0) {
            this.connectionStrength = connectionStrength;
            return true;
        }
        return false;
    }

    public boolean setBatteryStatus(double batteryStatus) {
        if (Double.compare(this.batteryStatus, batteryStatus) != 0) {
            this.batteryStatus = batteryStatus;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        JSONObject connectionInfoJSON =  new JSONObject();
        try {
            connectionInfoJSON.put(IS_APP_IN_BACKGROUND, new Boolean(isAppInBackground));
            connectionInfoJSON.put(CONNECTION_TYPE, new String(connectionType));
            // org.json rejects NaN and infinite numbers, so such values are left out of the JSON
            // rather than failing the whole object.
            if (!Double.isNaN(connectionStrength) && !Double.isInfinite(connectionStrength)) {
                connectionInfoJSON.put(CONNECTION_STRENGTH, new Double(connectionStrength));
            }
            if (!Double.isNaN(batteryStatus) && !Double.isInfinite(batteryStatus)) {
                connectionInfoJSON.put(BATTERY_STATUS, new Double(batteryStatus));
            }
            connectionInfoJSON.put(IS_AUDIO_MUTED, new Boolean(isAudioMuted));
            connectionInfoJSON.put(IS_VIDEO_MUTED, new Boolean(isVideoMuted));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return connectionInfoJSON.toString();
    }
}
