/*
 * Application subclass that on startup creates the legacy analytics object, stores itself as the
 * static context, builds the injection component and injects its own preferences and analytics
 * fields. It then starts crash reporting and records secondary storage and the session start.
 * Static getters expose the context, the component, and the application cast from any context. The
 * context and component getters return null until onCreate has run.
 */
package ru.velbeno.mlectoriy;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.legacy.AnalyticUtils;
import ru.velbeno.mlectoriy.analytics.legacy.LegacyAnalytics;
import ru.velbeno.mlectoriy.data.Preferences;
import ru.velbeno.mlectoriy.di.components.AppComponent;
import ru.velbeno.mlectoriy.di.components.DaggerAppComponent;
import ru.velbeno.mlectoriy.di.modules.AppModule;
import ru.velbeno.mlectoriy.utils.FileUtils;

public class LectoriyApplication extends MultiDexApplication {
    public static LegacyAnalytics legacyAnalytics;
    private static Context context;
    private static AppComponent appComponent;
    @Inject
    public Preferences preferences;
    @Inject
    public Analytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();

        // Built from this directly, before injection, so it does not depend on the component.
        legacyAnalytics = new AnalyticUtils(this);

        context = this;
        // Must come before preferences.sessionStart() below, because the preferences field stays
        // null until injection fills it.
        initializeDependencyInjector();
        initFabric();

        legacyAnalytics.hasSecondaryStorage(FileUtils.hasSecondaryStorage());
        preferences.sessionStart();
    }

    private void initFabric() {
        Fabric.with(this, new Crashlytics());
    }

    public Preferences getPreferences() {
        return preferences;
    }

    private void initializeDependencyInjector() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Fills the @Inject fields preferences and analytics on this instance.
        appComponent.inject(this);
    }

    public static LectoriyApplication get(Context context) {
        // Throws ClassCastException if the application context is of another class.
        return (LectoriyApplication) context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
