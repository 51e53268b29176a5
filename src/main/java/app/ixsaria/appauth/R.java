package app.ixsaria.appauth;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int oauth_redirect_uri = 2131952935;
  }

  public static final class style {
    private style() {}

    public static int NoAnimationTheme = 2132017537;
  }
}
