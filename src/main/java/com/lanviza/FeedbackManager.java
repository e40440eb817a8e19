/*
 * Sets up shake detection and opens a feedback screen for the current session. The constructor
 * checks that ProvideFeedbackActivity resolves in this package. Only then does it create a
 * ShakeDetector, whose listener holds this manager and the session, and store the session.
 * registerSensor attaches that detector to the accelerometer. openProvideFeedback finds the
 * current activity and either opens a custom feedback URL carrying session query parameters, or
 * starts ProvideFeedbackActivity with the session token, elapsed seconds, options and settings as
 * extras. Options set through setOptions decide which path is taken.
 */
package com.lanviza;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.Log;

import com.lanviza.app.SessionContext;
import com.lanviza.activities.ProvideFeedbackActivity;
import com.lanviza.network.ApiClient;
import com.lanviza.tracking.ActivityResolver;
import com.lanviza.tracking.ActivityTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class FeedbackManager {

    private static String logTag = "TESTFAIRYSDK";
    private static String sdkTestTag = "SDK-TEST";
    private static String buildId = "20160501-6688cdf";
    private static String agentName = "LanviZa-Agent-20160501-6688cdf";
    private static String sdkVersion = "1.2.4";

    SessionContext session;
    ShakeDetector sensorListener;
    FeedbackOptions feedbackOptions;
    AlertDialog dialog;
    DialogInterface.OnClickListener confirmClickListener;
    DialogInterface.OnClickListener dismissClickListener;
    DialogInterface.OnCancelListener cancelListener;

    /**
     * Leaves every field null, including the session and detector.
     */
    public FeedbackManager() {

    }

    public FeedbackManager(Context context, SessionContext session) {

        // These dialog listeners are created whether or not the feedback activity exists, and each
        // one receives this manager.
        confirmClickListener = new FeedbackDialogConfirmListener(this);
        dismissClickListener = new FeedbackDialogDismissListener(this);
        cancelListener = new FeedbackDialogCancelListener(this);

        Intent intent = new Intent(context, ProvideFeedbackActivity.class);

        // is feedback activity configured?
        List<ResolveInfo> list = context
                .getPackageManager()
                .queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                );

        // An empty result means no activity in this package answers the explicit intent, which
        // happens when it is not declared.
        boolean hasProvideFeedbackActivity = list.size() > 0;

        if (hasProvideFeedbackActivity) {
            sensorListener = new ShakeDetector();
            sensorListener.setListener(new FeedbackShakeListener(this, session));

            // The session is stored only in this branch. openProvideFeedback and buildFeedbackUri
            // read it, so they rely on the activity check having passed.
            this.session = session;
        } else {
            Log.e(
                    logTag,
                    "ProvideFeedbackActivity is not listed in your Manifest, Feedback will not be available. Please add <activity android:name=\"com.lanviza.activities.ProvideFeedbackActivity\"/>"
            );
        }

    }

    void openProvideFeedback() {

        // If no current activity can be resolved, the request is logged and dropped.
        Activity activity = ActivityResolver.resolve(ActivityTracker.getCurrent());
        if (activity == null) {
            Log.w(logTag, "openProvideFeedback failed, can't find activity");
            return;
        }

        // Time since session start in seconds, for example 2500 ms becomes 2.5f.
        float timestamp = (System.currentTimeMillis() - session.getStartTime())
                / 1000.0f;

        Intent intent;

        // A non-null custom URL takes precedence. In that case the activity configuration is not
        // set and no extras are attached.
        if (feedbackOptions != null && feedbackOptions.getFeedbackUrl() != null) {
            // we have a custom feedback url
            Uri uri = buildFeedbackUri(
                    activity,
                    feedbackOptions.getFeedbackUrl(),
                    timestamp
            );
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            // we will launch intents with ProvideFeedbackActivity

            ProvideFeedbackActivity.setConfiguration(
                    feedbackOptions != null ? feedbackOptions.getConfiguration() : null);

            intent = new Intent(activity, ProvideFeedbackActivity.class);
            intent.putExtra(EventKeys.SESSION_TOKEN, session.getIdentity().getToken());
            intent.putExtra(EventKeys.TIMESTAMP, timestamp);
            // The options extra may be null when setOptions was never called.
            intent.putExtra(EventKeys.FEEDBACK_OPTIONS, feedbackOptions);
            intent.putExtra(EventKeys.FEEDBACK_SETTING, session.getSettings()
                    .getFeedbackSetting());
        }

        activity.startActivity(intent);

    }

    // this method is used when we want to build a URL for custom feedback
    private Uri buildFeedbackUri(Activity activity, String serverEndpoint, float timestamp) {

        // sessionUrl stays null if encoding fails, and the null check in appendQueryParameter then
        // leaves that parameter out. UTF-8 is always available in Java, so this path is not
        // expected.
        String sessionUrl = null;
        try {
            sessionUrl = URLEncoder.encode(session.getSessionUrl(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }

        // buildUpon keeps the endpoint's existing path and query, and each parameter below is
        // appended after them.
        Uri.Builder builder = Uri.parse(serverEndpoint).buildUpon();

        appendQueryParameter(builder, "sessionUrl", sessionUrl);
        appendQueryParameter(
                builder,
                "timestamp",
                String.valueOf(timestamp)
        );
        // The correlation id and email are left out when null rather than sent as the text "null".
        appendQueryParameter(builder, "correlationId", session.getCorrelationId());
        appendQueryParameter(builder, "email", session.getUserEmail());
        appendQueryParameter(builder, "platform", "android");
        appendQueryParameter(
                builder,
                "packageName",
                activity.getApplicationContext()
                        .getPackageName()
        );
        appendQueryParameter(builder, "versionName", ApiClient.getVersionName(activity));
        appendQueryParameter(
                builder,
                "versionCode",
                String.valueOf(ApiClient.getVersionCode(activity))
        );

        return builder.build();
    }

    /**
     * Adds the pair only for a non-null value and returns the same builder for chaining.
     */
    private static Uri.Builder appendQueryParameter(
            Uri.Builder builder,
            String key,
            String value
    ) {

        if (value != null) {
            builder.appendQueryParameter(key, value);
        }

        return builder;
    }

    /**
     * Registers the shake detector on the default accelerometer at the normal delay rate.
     */
    public void registerSensor(SensorManager sensorManager) {
        sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
        );
    }

    /**
     * The options are read at each openProvideFeedback call, so a change applies from the next
     * open onward.
     */
    public void setOptions(FeedbackOptions options) {
        this.feedbackOptions = options;
    }

}
