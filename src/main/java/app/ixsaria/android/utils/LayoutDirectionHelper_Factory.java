/*
 * Creates LayoutDirectionHelper objects, which need no dependencies. One shared factory serves
 * every caller of create, while each get() returns a new helper.
 */
package app.ixsaria.android.utils;

import dagger.internal.Factory;

public final class LayoutDirectionHelper_Factory implements Factory<LayoutDirectionHelper> {
  @Override
  public LayoutDirectionHelper get() {
    return newInstance();
  }

  public static LayoutDirectionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LayoutDirectionHelper newInstance() {
    return new LayoutDirectionHelper();
  }

  /**
   * The holder is loaded on the first create call, so the shared factory is built lazily.
   */
  private static final class InstanceHolder {
    static final LayoutDirectionHelper_Factory INSTANCE = new LayoutDirectionHelper_Factory();
  }
}
