/*
 * Holds configuration parameters by key, filled from resource extras loaded through
 * ConfigurationManager or set one at a time, and read back as Strings or String arrays.
 */
package com.galvemex.distancesupport.model.configuration;

import android.util.Log;

import com.galvemex.distancesupport.manager.configuration.ConfigurationManager;

import java.util.HashMap;
import java.util.Map;

public class Configuration {
    private static final String TAG = Configuration.class.getSimpleName();
    private ConfigurationManager configurationManager;
    private Map<String, Object> parameters;

    public Configuration(ConfigurationManager configurationManager) {
        this.configurationManager = configurationManager;
        this.parameters = new HashMap<>();
    }

    public void setConfiguration(int resourceId) {
        // Merges into the existing map, so keys from this resource replace earlier values and all
        // other keys stay.
        parameters.putAll(this.configurationManager.loadResourcesExtras(resourceId));
    }

    public String getParameter(String key) {
        // The cast throws ClassCastException if the key holds an array; a missing key gives null.
        return (String) parameters.get(key);
    }

    public void setParameter(String key, String value) {
        Log.i(TAG, "setParameter: key = " + key + " value: " + value);
        parameters.put(key, value);
    }

    public String[] getParameterArray(String key) {
        return (String[]) parameters.get(key);
    }

    public void setParameterArray(String key, String[] array) {
        parameters.put(key, array);
    }

    /**
     * Copies the map one level deep: String arrays are cloned, so changing the copy's arrays
     * leaves the stored ones alone, while other values are shared.
     */
    public Map<String, Object> cloneAllParameters() {
        Map<String, Object> cloneMap = new HashMap<>();
        for (String key : parameters.keySet()) {
            Object parameter = parameters.get(key);
            cloneMap.put(key, parameter);
            if (parameter instanceof String[]) {
                cloneMap.put(key, ((String[]) parameter).clone());
            }
        }
        return cloneMap;
    }
}
