/*
 * Supplies CameraQrScannerHelper through a Dagger Factory. create() returns a single shared
 * factory held by InstanceHolder. Each get() or newInstance() call builds a new helper with its
 * no-argument constructor.
 */
package app.ixsaria.android.ui.home.auracast;

import dagger.internal.Factory;

public final class CameraQrScannerHelper_Factory implements Factory<CameraQrScannerHelper> {
  @Override
  public CameraQrScannerHelper get() {
    return newInstance();
  }

  public static CameraQrScannerHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraQrScannerHelper newInstance() {
    return new CameraQrScannerHelper();
  }

  private static final class InstanceHolder {
    static final CameraQrScannerHelper_Factory INSTANCE = new CameraQrScannerHelper_Factory();
  }
}
