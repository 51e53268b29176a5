package app.ixsaria.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.galvemex.phonak.dsapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "ixsariaRestofworldProduction";

  public static final int VERSION_CODE = 1948;

  public static final String VERSION_NAME = "7.4.2";

  public static final String FLAVOR_app = "ixsaria";

  public static final String FLAVOR_backend = "production";

  public static final String FLAVOR_region = "restofworld";

  public static final boolean IS_COUNTRY_EDITABLE = true;

  public static final boolean IS_IXSARIA_APP = true;
}
