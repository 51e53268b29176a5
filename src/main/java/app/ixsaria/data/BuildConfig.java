package app.ixsaria.data;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "app.ixsaria.data";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "ixsariaRestofworldProduction";

  public static final String FLAVOR_app = "ixsaria";

  public static final String FLAVOR_backend = "production";

  public static final String FLAVOR_region = "restofworld";

  public static final String VERSION_BUILD_NUMBER = "1948";

  public static final Boolean IS_PRODUCTION_RELEASE = true;

  public static final String PRODUCT_NAME = "ixsaRia";

  public static final Map<String, String> FEATURE_FLAGS = new HashMap<String, String>() {{
        	 				put("FEATURE_FLAG_APP_RATING","DEFAULT");
        	 				put("FEATURE_FLAG_DEBUG_MENU","DEFAULT");
        	 			}};
}
