/*
 * Supplies the ResettableTimeout that FrogModule provides, calling the module's method anew on
 * each get and rejecting a null result.
 */
package com.galvemex.mobilecore.di;

import com.galvemex.mobilecore.utils.ResettableTimeout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FrogModule_GetTxCreditsResettableTimeoutFactory implements Factory<ResettableTimeout> {
  private final FrogModule module;

  public FrogModule_GetTxCreditsResettableTimeoutFactory(FrogModule module) {
    this.module = module;
  }

  @Override
  public ResettableTimeout get() {
    return getTxCreditsResettableTimeout(module);
  }

  public static FrogModule_GetTxCreditsResettableTimeoutFactory create(FrogModule module) {
    return new FrogModule_GetTxCreditsResettableTimeoutFactory(module);
  }

  public static ResettableTimeout getTxCreditsResettableTimeout(FrogModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing timeout fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.getTxCreditsResettableTimeout());
  }
}
