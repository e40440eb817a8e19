/*
 * Supplies the @Cache ObjectsProvider on demand: get() pulls an ObjectsCache from its provider and
 * passes it through the module's provideCache, which returns it unchanged. No instance is kept, so
 * every get() asks the ObjectsCache provider again.
 */
package ru.velbeno.mlectoriy.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.content.cache.ObjectsCache;

public final class DataModule_ProvideCacheFactory implements Factory<ObjectsProvider> {
  private final DataModule module;
  private final Provider<ObjectsCache> objectsCacheProvider;

  public DataModule_ProvideCacheFactory(DataModule module,
      Provider<ObjectsCache> objectsCacheProvider) {  
    assert module != null;
    this.module = module;
    assert objectsCacheProvider != null;
    this.objectsCacheProvider = objectsCacheProvider;
  }

  @Override
  public ObjectsProvider get() {  
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideCache(objectsCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectsProvider> create(DataModule module,
      Provider<ObjectsCache> objectsCacheProvider) {  
    return new DataModule_ProvideCacheFactory(module, objectsCacheProvider);
  }
}
