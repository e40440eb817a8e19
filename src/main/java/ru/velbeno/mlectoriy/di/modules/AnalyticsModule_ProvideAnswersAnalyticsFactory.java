/*
 * Factory for AnswersAnalytics, held as a single enum constant because it needs no dependencies;
 * each get calls the module method again and rejects null.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.velbeno.mlectoriy.analytics.answers.AnswersAnalytics;

public enum AnalyticsModule_ProvideAnswersAnalyticsFactory implements Factory<AnswersAnalytics> { 
  INSTANCE;

  @Override
  public AnswersAnalytics get() {  
    return Preconditions.checkNotNull(
        AnalyticsModule.provideAnswersAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnswersAnalytics> create() {  
    return INSTANCE;
  }
}
