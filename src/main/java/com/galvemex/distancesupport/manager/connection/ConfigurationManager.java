/*
 * Contract that turns a default configuration into a map of named values keyed by string.
 */
package com.galvemex.distancesupport.manager.connection;

import com.galvemex.distancesupport.common.dto.DefaultConfiguration;

import java.util.Map;

public interface ConfigurationManager {
    Map<String, Object> loadResourcesExtras(DefaultConfiguration defaultConfiguration);
}
