package com.galvemex.distancesupport.manager;

import java.util.Map;

public interface ConfigurationManager {
  // The possible settings
  enum ConfigurationEnum {
    Prod, // for release
    Test, // for QA in CI
    Dev   // for daily development
  }

  /**
   * Returns a Map<String, Object>, the shape the managers' start methods accept as config.
   */
  Map<String, Object> loadResourcesExtras(ConfigurationEnum configurationEnum);
}
