package app.ixsaria.android.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String[] AVAILABLE_LOCALES = { "ro","ru","zh-rTW","it","is","cs","zh-rCN","in","ja","el","da","he","en","pl","vi","sv","sl","sk","tr","th","lt","iw","fi","fr","es","hr","hu","nl","bg","nb","de","ko","ar","pt","uk","b+sr+Latn" };

  public static final String FLAVOR_app = "ixsaria";

  public static final String FLAVOR_region = "restofworld";

  public static final String FLAVOR_backend = "production";

  public static final String LIBRARY_PACKAGE_NAME = "app.ixsaria.android.common";

  public static final String FLAVOR = "ixsariaRestofworldProduction";
}
