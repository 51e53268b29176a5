package com.galvemex.distancesupport.model;

import android.util.Log;

import com.galvemex.distancesupport.manager.ConfigurationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The Configuration class handles the configurations for the app and provides key/value pairs. Among other information, it supplies various parameters to the conference manager.
 */
public class Configuration {

    private static final String TAG = Configuration.class.getSimpleName();

    /**
     * Keys may carry a PRODUCTION_, TEST_ or DEV_ prefix. When the active configuration's prefix
     * is present, the prefixed key overrides the plain key on reads.
     */
    private Map<String, Object> parameters;
    private ConfigurationManager configurationManager;
    private ConfigurationEnum activeConfiguration;

    public enum ConfigurationEnum {
        Prod,
        Test,
        Dev
    }

    public Configuration(ConfigurationManager configurationManager) {
        this.configurationManager = configurationManager;
        this.parameters = new HashMap<>();
    }

    /**
     * This function sets the active configuration.
     * @param config The enum for the desired configuration.
     */
    public void setConfiguration(ConfigurationEnum config) {
        activeConfiguration = config;
        Log.d(TAG, "Configuration env. : " + config);
        // putAll merges the new values into the existing ones. Keys loaded for an earlier
        // configuration stay unless they are overwritten.
        this.parameters.putAll(configurationManager.loadResourcesExtras(mapConfigurationEnum(config)));
        // Must run after loading so the whitelist is read from the newly loaded values.
        convertWhitelistToParameterArray();
    }

    /**
     * This function returns the current active configuration.
     * @return the enum of the active configuration
     */
    public ConfigurationEnum getConfiguration() {return activeConfiguration;}

    /**
     * This function returns a String parameter of the configuration.
     * @param key for which the value is returned
     * @return the corresponding String value
     */
    public String getParameter(String key) {
        // Returns null for an absent key. A String[] value under this key fails the cast.
        return (String) parameters.get(getRealKey(key));
    }

    /**
     * This function sets a String parameter of the configuration. If the parameter is not yet present in the configuration, it will be added.
     * @param key for which a value is set
     * @param value which is set to the key
     */
    public void setParameter(String key, String value) {
        Log.i(TAG, "setParameter: key = " + key + " value: " + value);
        // Writes the plain key. If a prefixed override exists for the active configuration,
        // getParameter keeps returning the override.
        this.parameters.put(key, value);
    }

    /**
     * This function returns a String array parameter of the configuration.
     * @param key for which the value is returned
     * @return the corresponding String array value
     */
    public String[] getParameterArray(String key) {
        return (String[]) parameters.get(getRealKey(key));
    }

    /**
     * This function sets a String array parameter of the configuration. If the parameter is not yet present in the configuration, it will be added.
     * @param key for which a value is set
     * @param value which is set to the key
     */
    public void setParameterArray(String key, String[] value) {
        this.parameters.put(key, value);
    }

    public Map<String, Object> cloneAllParameters() {
        HashMap<String, Object> clonedParameters = new HashMap<>();
        for (String key : parameters.keySet()) {
            // Prefixed keys are skipped as entries, but each plain key takes its resolved value.
            // With Test active, "X" is sent with the value of "TEST_X". An override with no plain
            // key is not passed on.
            if (!isPrefixed(key)) {
                Object object = parameters.get(getRealKey(key));
                if (object instanceof String[]) {
                    // Arrays are cloned so the receiver cannot change the stored arrays. Strings
                    // are shared as they are.
                    clonedParameters.put(key, ((String[]) object).clone());
                } else {
                    clonedParameters.put(key, object);
                }
            }
        }
        return clonedParameters;
    }

    private String getRealKey(String key) {
        // A null active configuration resolves to the PRODUCTION_ prefix.
        String keyWithPrefix = getPrefix(activeConfiguration) + key;
        if (parameters.containsKey(keyWithPrefix)) {
            Log.d(TAG, "getRealKey found overriding key: " + keyWithPrefix + " for key: " + key);
            return keyWithPrefix;
        } else {
            return key;
        }
    }

    private void convertWhitelistToParameterArray() {
        final String whiteList = getParameter("DISCOVER_PAIR_WHITELIST");

        if (whiteList != null) {
            // The limit of -1 keeps trailing empty entries, so "A,B," becomes ["A", "B", ""].
            final String[] supportedHiTypesArray = whiteList.split(",", -1);
            setParameterArray("DSM_PARAM_SCAN_SUPPORTED_HI_TYPES", supportedHiTypesArray);
        }
    }

    private static boolean isPrefixed(String key) {
        // Checks all three prefixes regardless of which configuration is active.
        return key.startsWith("PRODUCTION_")||
               key.startsWith("TEST_")||
               key.startsWith("DEV_");
    }

    private static String getPrefix(ConfigurationEnum configuration) {
        String prefix = "PRODUCTION_";
        if (configuration == ConfigurationEnum.Test) {
            prefix = "TEST_";
        } else if (configuration == ConfigurationEnum.Dev) {
            prefix = "DEV_";
        }
        return prefix;
    }

    private static ConfigurationManager.ConfigurationEnum mapConfigurationEnum(ConfigurationEnum configuration) {
        // Null and Prod both map to Prod.
        ConfigurationManager.ConfigurationEnum managerConfiguration = ConfigurationManager.ConfigurationEnum.Prod;
        if (configuration == ConfigurationEnum.Test) {
            managerConfiguration = ConfigurationManager.ConfigurationEnum.Test;
        } else if (configuration == ConfigurationEnum.Dev) {
            managerConfiguration = ConfigurationManager.ConfigurationEnum.Dev;
        }
        return managerConfiguration;
    }
}
