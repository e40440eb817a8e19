/*
 * Dagger module that builds the analytics graph. Flurry and Answers trackers are combined into one
 * Analytics delegator, and each screen-specific analytics type is taken from that delegator. A
 * survey is built from MixpanelAnalytics and Preferences. Every provider method is static, so
 * Dagger calls them without an instance of the module. Application and Preferences are not
 * provided here and must be bound elsewhere in the component.
 */
package ru.velbeno.mlectoriy.di.modules;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.analytics.Analytics;
import ru.velbeno.mlectoriy.analytics.AnalyticsDelegator;
import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectPageAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.answers.AnswersAnalytics;
import ru.velbeno.mlectoriy.analytics.flurry.FlurryAPIKey;
import ru.velbeno.mlectoriy.analytics.flurry.FlurryAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.MixpanelAnalytics;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.MixpanelSurvey;
import ru.velbeno.mlectoriy.analytics.mixpanel.surveys.VideoPlayerUXSurvey;
import ru.velbeno.mlectoriy.data.Preferences;

@Module
public class AnalyticsModule {

    private static final String FlurryAPIKey = "YOUR_FLURRY_API_KEY";

    /**
     * The qualifier keeps this String apart from any other String binding in the graph.
     */
    @Provides @Singleton @FlurryAPIKey
    static String provideFlurryAPIKey() {
        return FlurryAPIKey;
    }

    @Provides @Singleton
    static MixpanelAnalytics provideMixpanelAnalytics(Application application, Preferences preferences) {
        return new MixpanelAnalytics(application, preferences);
    }

    @Provides @Singleton
    static FlurryAnalytics provideFlurryAnalytics(Application application, @FlurryAPIKey String apiKey) {
        return new FlurryAnalytics(application, apiKey);
    }

    @Provides @Singleton
    static AnswersAnalytics provideAnswersAnalytics(){
        return new AnswersAnalytics();
    }

    /**
     * The delegator receives only the Flurry and Answers trackers; MixpanelAnalytics is not passed
     * to it.
     */
    @Provides @Singleton
    static Analytics provideAnalytics(FlurryAnalytics flurryAnalytics, AnswersAnalytics answersAnalytics) {
        return new AnalyticsDelegator(flurryAnalytics, answersAnalytics);
    }

    /**
     * This provider and the four below each return what a getter on the single Analytics binding
     * gives, so each needs the delegator to be built first.
     */
    @Provides @Singleton
    static SearchAnalytics provideSearchAnalytics(Analytics analytics) {
        return analytics.getSearchAnalytics();
    }

    @Provides @Singleton
    static NavDrawerAnalytics provideNavDrawerAnalytics(Analytics analytics) {
        return analytics.getNavDrawerAnalytics();
    }

    @Provides @Singleton
    static ObjectsListAnalytics provideObjectsListAnalytics(Analytics analytics) {
        return analytics.getObjectsListAnalytics();
    }

    @Provides @Singleton
    static ObjectPageAnalytics provideObjectPageAnalytics(Analytics analytics) {
        return analytics.getObjectPageAnalytics();
    }

    @Provides @Singleton
    static LectureAnalytics provideLectureAnalytics(Analytics analytics) {
        return analytics.getLectureAnalytics();
    }

    @Provides @Singleton
    static VideoPlayerUXSurvey provideVideoPlayerUXSurvey(MixpanelAnalytics mixpanelAnalytics, Preferences preferences) {
        return new VideoPlayerUXSurvey(mixpanelAnalytics, preferences);
    }

    /**
     * The static method is called directly and not through the graph, so this MixpanelSurvey is a
     * VideoPlayerUXSurvey object separate from the one bound by provideVideoPlayerUXSurvey.
     */
    @Provides @Singleton
    static MixpanelSurvey provideMixpanelSurvey(MixpanelAnalytics mixpanelAnalytics, Preferences preferences) {
        return provideVideoPlayerUXSurvey(mixpanelAnalytics, preferences);
    }
}
