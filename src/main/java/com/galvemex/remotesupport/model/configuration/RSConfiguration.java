package com.galvemex.remotesupport.model.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters handed to the presence, conference and scan managers when they start (for example
 * ESOL_SIGNALING_URL, BACKEND_API_KEY, USER_AGENT).
 */
public class RSConfiguration {
    private final Map<String, Object> parameters = new HashMap<>();

    /** Takes the value first and the key second. */
    public synchronized void setParameter(Object value, String key) {
        parameters.put(key, value);
    }

    /** A copy, so a manager's later changes don't reach the configuration. */
    public synchronized Map<String, Object> getParameters() {
        return new HashMap<>(parameters);
    }
}
