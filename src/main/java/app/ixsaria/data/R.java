package app.ixsaria.data;

public final class R {
  private R() {}
}
