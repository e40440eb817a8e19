/*
 * Dependency-free factory for the @FlurryAPIKey string, held as one enum constant; get returns the
 * module's constant after a non-null check.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public enum AnalyticsModule_ProvideFlurryAPIKeyFactory implements Factory<String> { 
  INSTANCE;

  @Override
  public String get() {  
    return Preconditions.checkNotNull(
        AnalyticsModule.provideFlurryAPIKey(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create() {  
    return INSTANCE;
  }
}
