package com.galvemex.remotesupport.common.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message sent to the peer of a session. Its text form is the JSON
 * {"type": "<type>", "payload": {...}}.
 */
public abstract class Message {

    public enum Type {
        PEER_INFO
    }

    public abstract Type getType();

    public abstract JSONObject getJsonObject();

    @Override
    public String toString() {
        JSONObject message = new JSONObject();
        try {
            message.put("type", getType().name());
            message.put("payload", getJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message.toString();
    }
}
