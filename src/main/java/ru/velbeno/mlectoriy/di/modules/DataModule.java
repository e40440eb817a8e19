/*
 * Binds the app's data layer for dependency injection: the HTTP client, the SQLite helper and
 * database, the image loader, preferences, the download service, and layered object and meta-info
 * providers. The database is exposed under two interfaces, the local ObjectsProvider and
 * ObjectsStore. The remote repository is also exposed under two, the remote ObjectsProvider and
 * ObjectsMetaInfoBundleProvider. The cached meta-info provider combines the local meta-info
 * provider, the remote bundle provider, a store and a status machine, and the repository consumes
 * the cached providers.
 */
package ru.velbeno.mlectoriy.di.modules;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.data.MetaInfoByPreferencesAndDatabase;
import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.MetaInfoStore;
import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.ObjectsStore;
import ru.velbeno.mlectoriy.data.Preferences;
import ru.velbeno.mlectoriy.data.PreferencesImpl;
import ru.velbeno.mlectoriy.data.Repository;
import ru.velbeno.mlectoriy.data.RepositoryImpl;
import ru.velbeno.mlectoriy.data.api.ObjectsMetaInfoBundleProvider;
import ru.velbeno.mlectoriy.data.api.RemoteRepository;
import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;
import ru.velbeno.mlectoriy.data.content.Cache;
import ru.velbeno.mlectoriy.data.content.Local;
import ru.velbeno.mlectoriy.data.content.Remote;
import ru.velbeno.mlectoriy.data.content.cache.MetaInfoCache;
import ru.velbeno.mlectoriy.data.content.cache.ObjectsCache;
import ru.velbeno.mlectoriy.data.content.cache.StatusMachine;
import ru.velbeno.mlectoriy.data.content.db.DBHelper;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;

import timber.log.Timber;

@dagger.Module
public class DataModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    DBHelper provideDBHelper(Context context) {
        return new DBHelper(context);
    }

    @Provides
    @Singleton
    LectoriyDB provideLectoriyDB(Context context, DBHelper dbHelper) {
        return new LectoriyDB(context, dbHelper);
    }

    @Provides
    @Singleton
    Picasso providePicasso(Application app, OkHttpClient client) {
        // Image loads go through the shared OkHttp client, and every failed load is logged with
        // its URI and exception.
        return new Picasso.Builder(app).downloader(new OkHttpDownloader(client))
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Timber.e(e, "Failed to load image: %s", uri);
                    }
                }).build();
    }

    @Provides
    @Singleton
    Repository provideRepository(MobileLectoriy api, LectoriyDB db, PaginationKeeper pk, @Cache ObjectsProvider objectsProvider, @Cache MetaInfoProvider metaInfoProvider) {
        return new RepositoryImpl(db, api, pk, objectsProvider, metaInfoProvider);
    }

    @Provides
    @Singleton
    Preferences providePreferences() {
        // Takes the context from LectoriyApplication's static getter, not from an injected Context
        // parameter.
        return new PreferencesImpl(LectoriyApplication.getContext());
    }

    /**
     * Unscoped, so each injection asks the system for the service again.
     */
    @Provides
    DownloadManager provideDownloadManager(Context appContext) {
        return (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Provides
    @Local
    ObjectsProvider provideLocal(LectoriyDB db) {
        return db;
    }

    @Provides
    @Remote
    ObjectsProvider provideRemote(RemoteRepository remoteRepository) {
        return remoteRepository;
    }

    @Provides
    @Cache
    ObjectsProvider provideCache(ObjectsCache objectsCache) {
        return objectsCache;
    }

    @Provides
    ObjectsStore provideObjectsStore(LectoriyDB db) {
        return db;
    }

    @Provides
    ObjectsMetaInfoBundleProvider provideMainMetaInfoProvider(RemoteRepository remoteRepository) {
        return remoteRepository;
    }

    @Provides
    @Cache
    MetaInfoProvider provideMetaInfoCache(@Local MetaInfoProvider metaInfoProvider, ObjectsMetaInfoBundleProvider objectsMetaInfoBundleProvider, MetaInfoStore metaInfoStore, StatusMachine statusMachine) {
        return new MetaInfoCache(metaInfoProvider, objectsMetaInfoBundleProvider, metaInfoStore, statusMachine);
    }

    @Provides
    MetaInfoStore provideMetaInfoStore(Preferences preferences, LectoriyDB lectoriyDB) {
        return new MetaInfoByPreferencesAndDatabase(preferences, lectoriyDB);
    }

    @Provides
    @Local
    MetaInfoProvider provideMetaInfoLocalProvider(Preferences preferences, LectoriyDB lectoriyDB) {
        return new MetaInfoByPreferencesAndDatabase(preferences, lectoriyDB);
    }

}
