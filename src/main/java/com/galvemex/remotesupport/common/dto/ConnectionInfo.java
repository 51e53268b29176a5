/*
 * Holds the local peer's mute flags, background flag, connection type and strength, and battery
 * status, and serializes them as a PEER_INFO message. Each setter stores a value only when it
 * differs from the current one and returns whether it did, so a caller can tell a real change from
 * a repeat. getJsonObject then writes all six values under short keys.
 */
package com.galvemex.remotesupport.common.dto;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionInfo extends Message {

    private static final String BATTERY_STATUS = "btr_status";
    private static final String CONNECTION_STRENGTH = "conn_str";
    private static final String CONNECTION_TYPE = "conn_type";
    private static final String IS_APP_IN_BACKGROUND = "is_bg";
    private static final String IS_AUDIO_MUTED = "is_a_muted";
    private static final String IS_VIDEO_MUTED = "is_v_muted";

    /**
     * Initial values, kept until the matching setter is called.
     */
    private static final String STRING_DEFAULT_VALUE = "unknown";
    private static final double DOUBLE_DEFAULT_VALUE = -1;

    private boolean isAudioMuted = false;
    private boolean isVideoMuted = false;
    private boolean isAppInBackground = false;
    private String connectionType = STRING_DEFAULT_VALUE;
    private double connectionStrength = DOUBLE_DEFAULT_VALUE;
    private double batteryStatus = DOUBLE_DEFAULT_VALUE;

    /**
     * Returns true only if the flag actually changed: starting from false, setIsAudioMuted(true)
     * returns true, and a second setIsAudioMuted(true) returns false.
     */
    public boolean setIsAudioMuted(final boolean audioMuted) {
        if (isAudioMuted != audioMuted) {
            isAudioMuted = audioMuted;
            return true;
        }
        return false;
    }

    public boolean setIsVideoMuted(final boolean videoMuted) {
        if (isVideoMuted != videoMuted) {
            isVideoMuted = videoMuted;
            return true;
        }
        return false;
    }

    public boolean setIsAppInBackground(final boolean appInBackground) {
        if (isAppInBackground != appInBackground) {
            isAppInBackground = appInBackground;
            return true;
        }
        return false;
    }

    public boolean setConnectionType(final String type) {
        if (!this.connectionType.equals(type)) {
            this.connectionType = type;
            return true;
        }
        return false;
    }

    public boolean setConnectionStrength(final double strength) {
        // Double.compare is used instead of != so that NaN counts as equal to a stored NaN and 0.0
        // counts as different from -0.0. For example, passing -1 while the initial -1 is still
        // stored returns false.
        if (Double.compare(this.connectionStrength, strength) != 0) {
            this.connectionStrength = strength;
            return true;
        }
        return false;
    }


    public boolean setBatteryStatus(final double batteryStatus) {
        if (Double.compare(this.batteryStatus, batteryStatus) != 0) {
            this.batteryStatus = batteryStatus;
            return true;
        }
        return false;
    }


    @Override
    public Message.Type getType() {
        return Message.Type.PEER_INFO;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        // org.json rejects NaN or infinite doubles with a JSONException, and the catch only prints
        // it, so the returned object may hold only the keys put before the failure.
        try {
            jsonObject.put(IS_APP_IN_BACKGROUND, isAppInBackground);
            jsonObject.put(CONNECTION_TYPE, connectionType);
            jsonObject.put(CONNECTION_STRENGTH, connectionStrength);
            jsonObject.put(BATTERY_STATUS, batteryStatus);
            jsonObject.put(IS_AUDIO_MUTED, isAudioMuted);
            jsonObject.put(IS_VIDEO_MUTED, isVideoMuted);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
