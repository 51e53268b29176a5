/*
 * Exposes FrogModule's initialCredits value to the injection graph, asking the module again on
 * every get.
 */
package com.galvemex.mobilecore.di;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FrogModule_InitialCreditsFactory implements Factory<Integer> {
  private final FrogModule module;

  public FrogModule_InitialCreditsFactory(FrogModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return initialCredits(module);
  }

  public static FrogModule_InitialCreditsFactory create(FrogModule module) {
    return new FrogModule_InitialCreditsFactory(module);
  }

  // Returns a primitive int, so no null check is needed; get boxes it to Integer to satisfy
  // Factory<Integer>.
  public static int initialCredits(FrogModule instance) {
    return instance.initialCredits();
  }
}
