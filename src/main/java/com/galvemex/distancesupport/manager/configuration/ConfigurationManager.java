package com.galvemex.distancesupport.manager.configuration;

import java.util.Map;

/**
 * The configuration manager is responsible to check the current configuration and for creating
 * the parameters of the authentication and data synchronization configurations
 */

public interface ConfigurationManager {

    /**
     * Load resources extras.
     *
     * @param id the resource ID
     * @return a map with the extras of the resource
     */
    Map<String, Object> loadResourcesExtras(int id);

}
