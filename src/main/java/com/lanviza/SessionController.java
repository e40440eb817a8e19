package com.lanviza;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.lanviza.activities.AutoUpdateActivity;
import com.lanviza.app.LifecycleTracker;
import com.lanviza.app.SessionContext;
import com.lanviza.crash.CrashStore;
import com.lanviza.crash.ErrorListener;
import com.lanviza.crash.SessionRegistry;
import com.lanviza.upload.BackgroundUploader;
import com.lanviza.upload.EventQueue;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.logs.LogFileReader;
import com.lanviza.logs.LogListener;
import com.lanviza.logs.LogReader;
import com.lanviza.logs.LogcatReader;
import com.lanviza.network.ApiClient;
import com.lanviza.network.NetworkUtils2;
import com.lanviza.network.SessionOptionsFactory;
import com.lanviza.options.Options;
import com.lanviza.options.OptionsParser;
import com.lanviza.recorders.FrameRecorder;
import com.lanviza.recorders.TaskRecorder;
import com.lanviza.recorders.LocationRecorder;
import com.lanviza.recorders.RunningAppRecorder;
import com.lanviza.recorders.ScreenRecorder;
import com.lanviza.recorders.PhoneStateRecorder;
import com.lanviza.recorders.RecorderTask;
import com.lanviza.recorders.SignalRecorder;
import com.lanviza.recorders.SystemRecorder;
import com.lanviza.recorders.UiEventRecorder;
import com.lanviza.recorders.WifiRecorder;
import com.lanviza.recording.Recording;
import com.lanviza.sensors.SensorTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session controller for one app process. It does nothing until begin() succeeds. It registers
 * itself with SessionRegistry as the ErrorListener, so crashes reach onError() even before the
 * server answers.
 */
final public class SessionController implements ErrorListener {

	final private static String libcTag = "libc";
	final private static String dalvikvmTag = "dalvikvm";
	final private static String memmallocTag = "memmalloc";
	final private static String nativeCryptoTag = "NativeCrypto";
	final private static String secureViewIdTag = "lanviza-secure-viewid";
	final private static String checkpointTag = "lanviza-checkpoint";
	final private static String tagKey = "tag";
	final private static String levelKey = "level";
	final private static String textKey = "text";

	final private static String defaultServiceUrl = "https://api.example/services/";
	public static String baseUrl = defaultServiceUrl;

	private SessionOptionsFactory clientFactory = new SessionOptionsFactory();
	private WeakHashMap batteryReceivers = new WeakHashMap();
	public SessionInfo sessionConfig;
	private CrashStore crashStore;
	private String sessionUrl;
	private long startTime;
	private Context appContext;
	private PackageManager packageManager;
	private ActivityManager activityManager;
	private TelephonyManager telephonyManager;
	private SensorManager sensorManager;
	private Session session;
	private ApiClient endpointClient;
	private RecorderTask recorderTask;
	private Options options;
	private SessionTimeoutTask timeoutTask;
	private LocationRecorder locationTracker;
	private LogReader logReader;
	private LifecycleTracker activityCallbacks;
	private FeedbackOptions feedbackOptions;
	private FeedbackManager feedbackManager;
	private LanviZa.LogEventFilter logFilter = null;
	private SensorTask sensorTask;
	private boolean userDataSent = false;
	boolean dataNetworkUp = true;
	private ApiClient httpClient;
	private String appToken;
	private String sessionLabel = null;
	private boolean paused = false;
	private boolean suspended = false;
	private AccountManager accountManager;
	EventQueue eventQueue;
	ScreenRecorder screenRecorder;

	/**
	 * Package-private and empty on purpose. All state is set in begin(), and a non-null appContext
	 * is what marks the controller as started.
	 */
	SessionController() {
	}

	private final SessionContext sessionContext = new SessionContext() {
		@Override
		public boolean isRegistered() {
			return SessionRegistry.isRegistered();
		}

		@Override
		public SessionInfo getSessionInfo() {
			return sessionConfig;
		}

		@Override
		public Session getSession() {
			return session;
		}

		@Override
		public String getFilesDirPath() {
			File f = appContext.getFilesDir();
			return f == null ? null : f.getAbsolutePath();
		}

		@Override
		public JSONObject getDeviceInfo() {
			return buildDeviceInfo();
		}

		@Override
		public boolean isSessionActive() {
			// Active means a session token exists and either there is no limit (-1) or the limit
			// in ms has not passed. Example: startTime 10,000 and limit 60,000 keep it active
			// through 70,000.
			return session != null && (options.getMaxSessionLength() == -1 || System.currentTimeMillis() <= startTime + options.getMaxSessionLength());
		}

		@Override
		public long getStartTime() {
			return startTime;
		}

		@Override
		public String getSessionUrl() {
			return sessionUrl;
		}

		@Override
		public String getCorrelationId() {
			return correlationId;
		}

		@Override
		public String getUserEmail() {
			// Reads the "email" entry of the map given to identify().
			return (String) userData.get("email");
		}
	};

	/**
	 * Static, so these are shared by every controller and outlive begin(). Only the first
	 * identify() or setCorrelationId() call sets them.
	 */
	private static String correlationId = null;
	private static Map userData = null;

	static void ignoreView(View view) {
		SensorTask.addSecureView(view);
	}

	static void ignoreViewId(Integer id) {
		SensorTask.addSecureViewId(id);
	}

	public void setLogEventFilter(LanviZa.LogEventFilter filter) {
		logFilter = filter;
	}

	private final LogListener logListener = new LogListener() {
		@Override
		public void onLogLine(String level, String tag, String text) {
			try {
				// A secure-view log line carries only the numeric view id. A non-numeric text
				// throws, is caught below, and the line is dropped.
				if (secureViewIdTag.equals(tag)) {
					final int viewId = Integer.valueOf(text);

					SensorTask.addSecureViewId(viewId);
					// the text for secure view id is just the view id
					return;
				}

				// Lines from these tags are never queued.
				if (tag.equals(dalvikvmTag) || tag.equals(libcTag) || tag.equals(memmallocTag) || tag.equals(nativeCryptoTag)) {
					return;
				}

				// pass through filter
				LanviZa.LogEventFilter filter = logFilter;
				if (filter == null || filter.accept(level, tag, text)) {
					Map payload = new HashMap(4);
					payload.put(levelKey, level);
					payload.put(tagKey, tag);
					payload.put(textKey, text);

					Event event = new Event(1, payload);
					eventQueue.addEvent(event);
				}

			} catch (Exception e) {
				return;
			} catch (OutOfMemoryError e) {
				return;
			}
		}

		@Override
		public void onReaderFailed() {
			// The file reader falls back to a logcat reader once. Here `this` is this listener. If
			// that reader fails too, a type-3 event is queued and flushed, and no further fallback
			// happens.
			if (logReader instanceof LogFileReader) {
				logVerbose("LogFileReader fail, start LogcatReader");
				logReader = new LogcatReader(this);
				logReader.start();
			} else {
				eventQueue.addEvent(createTypeEvent(3));
				eventQueue.flush();
			}
		}
	};

	/**
	 * Builds the same kind 16 event as sendEventType(), but without queueing it.
	 */
	private static Event createTypeEvent(int type) {
		Map payload = new HashMap(1);
		payload.put("type", type);
		return new Event(16, payload);
	}

	private BatteryStatusReceiver.BatteryListener batteryListener = new BatteryStatusReceiver.BatteryListener() {
		@Override
		public void onBatteryChanged(Map payload) {
			Event event = new Event(7, payload);
			eventQueue.addEvent(event);
		}
	};

	/**
	 * The label may be set before hooks exist. It is kept here and handed to the SensorTask when
	 * installHooks() creates it.
	 */
	public void setSessionLabel(String label) {
		this.sessionLabel = label;
		if (sensorTask != null)
			sensorTask.setLabel(label);
	}

	private void setClientFactory(SessionOptionsFactory clientFactory) {
		this.clientFactory = clientFactory;
	}

	/**
	 * Parameters shared by the start, restart, feedback and pre-session crash requests. A missing
	 * package name becomes "0". A tester id of 0 or less is sent as null.
	 */
	private RequestParams buildRequestParams() {
		RequestParams rp = new RequestParams();

		rp.put(EventKeys.APP_TOKEN, this.appToken);
		rp.put(EventKeys.SDK_VERSION, "20160501-6688cdf-1.2.4");

		rp.put(EventKeys.SDK_PLATFORM, "2");
		rp.put("platform", "0");
		rp.put("bundleVersion", String.valueOf(ApiClient.getVersionCode(appContext)));
		rp.put("bundleShortVersion", ApiClient.getVersionName(appContext));
		rp.put("bundleDisplayName", ApiClient.getAppName(activityManager, packageManager));

		String packageName = appContext.getApplicationContext().getPackageName();
		rp.put("bundleIdentifier", packageName != null ? packageName : "0");

		int testerId = SessionInfo.getTesterId(appContext);
		rp.put("testerId", testerId > 0 ? String.valueOf(testerId) : null);
		return rp;
	}

	// define the 'can be called once' semantic
	final void begin(final Context context, String appToken) {

		// Only the first successful call starts a session. The permission check below runs before
		// any state is kept, so a call rejected for INTERNET leaves appContext null and a later
		// call can still start.
		if (appContext != null) {
			Log.v("TESTFAIRYSDK", "begin can be called only ones");
			return;
		}

		if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			Log.e("TESTFAIRYSDK", "INTERNET permission is not granted, cannot use SDK");
			return;
		}

		// start keeping state
		this.appContext = context.getApplicationContext();
		this.appToken = appToken;
		this.startTime = System.currentTimeMillis();

		// httpClient must exist before register(): onError() posts through it while no session
		// exists.
		httpClient = clientFactory.create(baseUrl);

		eventQueue = new EventQueue();
		eventQueue.setApiClient(httpClient);
		SessionRegistry.register(this);

		File f = appContext.getFilesDir();
		// A null files dir is passed through as a null path.
		this.crashStore = new CrashStore(httpClient, f == null ? null : f.getAbsolutePath());
		crashStore.initialize();

		this.packageManager = appContext.getPackageManager();
		this.activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		this.telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		this.sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
		final LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
		final WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
		final ConnectivityManager connyMan = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkUtils2.init(connyMan, wifiManager);

		recorderTask = new RecorderTask();
		timeoutTask = new SessionTimeoutTask();

		appContext.getSystemService(Context.ACCOUNT_SERVICE);

		locationTracker = new LocationRecorder(eventQueue, locationManager);
		screenRecorder = new ScreenRecorder(eventQueue);

		// Without a files dir the queue gets no storage directory.
		if (this.sessionContext.getFilesDirPath() != null) {
			String storageDir = this.sessionContext.getFilesDirPath();
			eventQueue.setStorageDir(new File(storageDir));
		}

		// These callbacks are registered with the Application only after an "ok" start response,
		// so none of them fire before options are parsed.
		activityCallbacks = new LifecycleTracker(context, new LifecycleTracker.LifecycleListener() {
			@Override
			public void onBackground() {
				// The queue is flushed before the type-4 event is added, so that event waits for
				// the next flush.
				pauseSession();
				eventQueue.flush();
				sendEventType(4);
			}

			@Override
			public void onForeground() {
				resumeSession();
				if (eventQueue != null)
					sendEventType(5);
			}

			@Override
			public void onActivityLeft(Activity a) {
				unregisterBatteryReceiver(a);
			}

			@Override
			public void onActivityEntered(Activity a) {
				registerBatteryReceiver(a);
			}

			@Override
			public void onActivityNameChanged(String previousActivityName) {
				// No event when no label is set or when the label equals the previous activity
				// name.
				if (sessionLabel == null || sessionLabel.equals(previousActivityName))
					return;

				Map payload = new HashMap(2);
				payload.put("name", previousActivityName);

				Event event = new Event(18, payload);
				eventQueue.addEvent(event);
			}
		});

		JSONObject deviceInfo = buildDeviceInfo();

		RequestParams rp = buildRequestParams();
		rp.put(EventKeys.START_TIME, String.valueOf(startTime));
		rp.put(EventKeys.DEVICE_INFO, deviceInfo.toString());
		rp.put(EventKeys.APP_DETAILS, ApiClient.getAppDetails(appContext));
		rp.put("wifi", NetworkUtils2.isWifiOn() ? "on" : "off");

		// On failure a type-1 event is queued and the queue goes offline. Events keep collecting
		// until a later flush.
		httpClient.startSession(rp, new ResponseCallback() {
			@Override
			public void onSuccess(String response) {
				processStartResponse(response);
			}

			@Override
			public void onFailure(Throwable e, String errorResponse) {
				logVerbose("Could not connect to server endpoint " + baseUrl + ", setting event queue to offline mode");
				sendEventType(1);
				eventQueue.enableOfflineMode();
			}
		});
	}

	// If failed to update
	final void restartWithoutUpgrade() {
		Log.v("TESTFAIRYSDK", "Restarting Session With No Upgrade");

		JSONObject deviceInfo = buildDeviceInfo();
		RequestParams rp = buildRequestParams();
		rp.put(EventKeys.START_TIME, String.valueOf(startTime));
		rp.put(EventKeys.DEVICE_INFO, deviceInfo.toString());
		rp.put(EventKeys.APP_DETAILS, ApiClient.getAppDetails(appContext));
		rp.put("wifi", NetworkUtils2.isWifiOn() ? "on" : "off");

		try {
			// org.json accepts the single-quoted literal, and toString() emits
			// {"ignore-auto-update":true}.
			rp.put("options", new JSONObject("{'ignore-auto-update':true}").toString());
		} catch (JSONException e) {
		}

		httpClient.startSession(rp, new ResponseCallback() {
			@Override
			public void onSuccess(String response) {
				processStartResponse(response);
			}

			@Override
			public void onFailure(Throwable e, String errorResponse) {
				logVerbose("Could not connect to server endpoint " + baseUrl + ", setting event queue to offline mode");
				sendEventType(1);
				eventQueue.enableOfflineMode();
			}
		});

	}

	final void sendFeedback(String feedback) {
		// prepare request params for feedback
		float elapsedTimestamp = (System.currentTimeMillis() - startTime) / 1000.0f;
		RequestParams rp = buildRequestParams();
		// Before a session exists the token is a single space.
		rp.put("sessionToken", getSessionToken());
		rp.put("text", feedback);
		rp.put("timestamp", String.valueOf(elapsedTimestamp));

		httpClient.sendFeedback(rp, new ResponseCallback() {
			@Override
			public void onSuccess(String response) {
				Log.v("TESTFAIRYSDK", "Nice! Feedback sent " + response);
			}

			@Override
			public void onFailure(Throwable e, String errorResponse) {
				Log.e("TESTFAIRYSDK", "Failed to send user feedback: " + errorResponse, e);
			}
		});

	}

	final void updateLocation(Location location) {
		if (options != null && options.isLocationEnabled()) {
			locationTracker.setLocation(location);
			locationTracker.record();
		}
	}

	final void logEventName(String eventName) {
		HashMap payload = new HashMap(1);
		payload.put("name", eventName);

		Event event = new Event(25, payload);
		eventQueue.addEvent(event);
	}

	/**
	 * The first id wins and later ids are only logged. Unlike identify(), this leaves userData as
	 * it was.
	 */
	static void setCorrelationId(String correlationId) {
		if (SessionController.correlationId == null) {
			SessionController.correlationId = correlationId;
			Log.d("TESTFAIRYSDK", "CorrelationId = " + correlationId);

		} else {
			Log.d("TESTFAIRYSDK", "CorrelationId was ignored, can be set only ones (current correlationId = " + SessionController.correlationId + "}");
		}

	}

	static void identify(String correlationId, Map userData) {
		if (SessionController.correlationId == null) {
			SessionController.correlationId = correlationId;
			SessionController.userData = userData;
			Log.d("TESTFAIRYSDK", "CorrelationId (identify) = " + correlationId);

		} else {
			Log.d("TESTFAIRYSDK", "CorrelationId was ignored, can be set only ones (current correlationId = " + SessionController.correlationId + ")");
		}
	}

	public void sendUserData() {
		// Sends at most once per controller, and only once a session exists. Ids set before the
		// start response are sent from processStartResponse().
		if (correlationId != null && !userDataSent && session != null) {
			// send it
			Log.d("TESTFAIRYSDK", "sendUserData: " + correlationId);
			// The flag is set before the request, so a failed send is never retried.
			userDataSent = true;
			try {
				JSONObject json = new JSONObject();

				if (SessionController.userData != null) {
					SessionController.userData = filterUserData(SessionController.userData);
					json = new JSONObject(SessionController.userData);
					Log.v("TESTFAIRYSDK", json.toString());
				}

				json.put("correlationId", correlationId);

				RequestParams params = new RequestParams();
				params.put("data", json.toString());
				params.put("sessionToken", getSessionToken());

				httpClient.sendUserData(params, new ResponseCallback());

			} catch (Throwable e) {
				Log.d("TESTFAIRYSDK", "sendUserData Throwable ", e);
			}
		}
	}

	/**
	 * Keeps only String keys with String or Integer values. Example:
	 * {"email":"a","age":30,"score":1.5,"tags":[…]} becomes {"email":"a","age":30}.
	 */
	private static Map filterUserData(Map other) {
		Map filtered = new HashMap();
		for (Object entr : other.entrySet()) {
			Map.Entry entry = (Map.Entry) entr;

			Object key = entry.getKey();
			Object value = entry.getValue();

			if (key instanceof String && (value instanceof String || value instanceof Integer)) {
				filtered.put((String) key, value);
			}

		}

		return filtered;
	}

	final String getSessionUrl() {
		return sessionUrl;
	}

	/**
	 * Backgrounding pauses the log reader, the recorders and Recording only when background
	 * recording is off. The sensor task is paused either way.
	 */
	private void pauseSession() {
		paused = true;

		if (options != null && !options.isBackgroundRecordingEnabled()) {
			startCollectors();
		}

		enableSensors();
	}

	public void suspendSession() {
		suspended = true;
		startCollectors();
		enableSensors();
	}

	/**
	 * Resuming only takes effect when neither paused nor suspended is set. A session suspended and
	 * then backgrounded stays paused after it returns to the foreground, until unsuspendSession().
	 */
	private void resumeSession() {
		paused = false;
		stopCollectors();
	}

	public void unsuspendSession() {
		suspended = false;
		stopCollectors();
	}

	private void startSensorsAndCollectors() {
		startCollectors();
		enableSensors();
	}

	/**
	 * Resumes the log reader, recorders and Recording, and unpauses the sensor task, unless a
	 * pause or suspend is still in force.
	 */
	private void stopCollectors() {
		if (suspended || paused)
			return;

		if (logReader != null) {
			logReader.resume();
		}

		recorderTask.resume();
		Recording.resume();

		if (sensorTask != null)
			sensorTask.setPaused(false);
	}

	/**
	 * Pauses the log reader, the recorder task and Recording. The sensor task is left alone.
	 */
	private void startCollectors() {
		if (logReader != null) {
			logReader.pause();
		}

		recorderTask.pause();
		Recording.pause();
	}

	/**
	 * Resumes without checking the paused or suspended flags.
	 */
	private void stopAllCollectors() {
		if (logReader != null) {
			logReader.resume();
		}

		recorderTask.resume();
		Recording.resume();
	}

	private void enableSensors() {
		if (sensorTask != null)
			sensorTask.setPaused(true);
	}

	private void disableSensors() {
		if (sensorTask != null)
			sensorTask.setPaused(false);
	}

	final void runSensors() {
		if (sensorTask != null)
			sensorTask.run();
	}

	/**
	 * Handles the start-session reply. Any throwable, such as a missing required field, is logged
	 * and leaves no session started.
	 */
	private void processStartResponse(String response) {
		Log.v("TESTFAIRYSDK", "Received start session response");

		try {
			JSONObject json = new JSONObject(response);
			String status = json.getString("status");
			// Code 107 on a failed start only logs and does not retry.
			if (status != null && status.equals("fail") && json.optInt("code", 0) == 107) {
				Log.e("TESTFAIRYSDK", "Failed to initialize LanviZa, this is probably the wrong SDK App Token. Please use the token from https://app.example/settings/#app-token and referer to the documentation for more information");

			} else if (status != null && status.equals("ok")) {
				String token = json.getString("sessionToken");

				// Initialize global parameters
				sessionConfig = new SessionInfo(appContext, response, baseUrl);

				// set options
				if (json.has("options")) {
					String options = json.getString("options");
					// Options must be set before installHooks(), which reads them throughout.
					this.options = new OptionsParser(appContext).parse(options.split(","));
					eventQueue.setOptions(this.options);
					sessionConfig.saveOptions(options);
				}

				String endpointAddress = json.getString("endpointAddress");
				if (!endpointAddress.startsWith("http://") && !endpointAddress.startsWith("https://")) {
					endpointAddress = "https://" + endpointAddress + "/services/";
				}

				Log.v("TESTFAIRYSDK", "Using " + endpointAddress + " as our endpoint for events");

				if (json.has("credentials")) {
					JSONObject credentials = json.getJSONObject("credentials");
					int user = credentials.getInt("testerId");
					String key = credentials.getString("secret");

					sessionConfig.setCredentials(user, key);
				}

				// Order matters. The queue gets the token, renames files written before the token
				// existed, switches to the event endpoint, and only then flushes, so backlogged
				// events go to the new endpoint.
				session = new Session(token, endpointAddress);
				eventQueue.setSession(session);
				eventQueue.renameAnonymousFiles();
				endpointClient = clientFactory.create(endpointAddress);
				eventQueue.setApiClient(endpointClient);
				eventQueue.flush();

				// store token
				String oldSession = sessionConfig.getStoredSession();
				if (oldSession != null) {
					SessionController.this.sessionConfig.setPreviousSession(oldSession);
				}

				//store new session
				SessionController.this.sessionConfig.storeSession(session.getToken());

				if (json.has("sessionUrl")) {
					sessionUrl = json.getString("sessionUrl");
				}

				sendUserData();

				installHooks();

				// Activity lifecycle callbacks exist only from API 14. Below that, the
				// background/foreground and battery-per-activity hooks never fire.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					Application currentApplication = (Application) appContext.getApplicationContext();
					currentApplication.registerActivityLifecycleCallbacks(activityCallbacks);
				}

				if (json.has("requestBuildInfo")) {
					try {
						byte[] iconBytes = null;
						Drawable icon = ApiClient.getAppIcon(appContext);
						if (icon != null) {
							// A launcher icon that is not a BitmapDrawable throws here. The catch
							// below then skips the whole build-info upload.
							Bitmap iconBitmap = ((BitmapDrawable) icon).getBitmap();
							ByteArrayOutputStream iconBitmapOutStream = new ByteArrayOutputStream();
							// PNG is lossless, so the quality argument has no effect.
							iconBitmap.compress(Bitmap.CompressFormat.PNG, 80, iconBitmapOutStream);
							iconBytes = iconBitmapOutStream.toByteArray();
						}

						List activities = ApiClient.getActivities(appContext);
						List permissions = ApiClient.getPermissions(appContext);

						RequestParams params = new RequestParams();
						params.put("sessionToken", sessionContext.getSession().getToken());
						params.put("activities", new JSONArray(activities).toString());
						params.put("permissions", new JSONArray(permissions).toString());

						if (iconBytes != null) {
							params.putFile("icon", new ByteArrayInputStream(iconBytes), "icon.jpeg", "image/png");
						}

						httpClient.post(EventKeys.SEND_BUILD_INFO, params, new ResponseCallback());
					} catch (Throwable ignored) {
					}
				}

			} else if (status != null && status.equals("fail")) {
				int failCode = json.getInt("code");
				if (failCode == 101) {
					// Code 101 offers an update. With no current context, or if the reply lacks
					// the update fields, the session restarts asking the server to skip the
					// update.
					Context context = activityCallbacks.getCurrentContext();
					if (context == null) {
						Log.v("TESTFAIRYSDK", "Fail to update, there is no Context");

						restartWithoutUpgrade();
						return;
					}

					String appName;
					String newVersion;
					String upgradeUrl;
					try {
						appName = json.getString("appName");
						newVersion = json.getString("newVersion");
						upgradeUrl = json.getString("upgradeUrl");
					} catch (JSONException e) {
						logError("Fail to update, can parse data", e);

						restartWithoutUpgrade();
						return;

					}

					// The listener is set before the activity starts so the update screen can
					// report back to this controller.
					AutoUpdateActivity.setUpdateListener(new AutoUpdateListener(this));

					Intent it = new Intent(context, AutoUpdateActivity.class);
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					it.putExtra("appName", appName);
					it.putExtra("newVersion", newVersion);
					it.putExtra("upgradeUrl", upgradeUrl);
					it.putExtra("isUpgradeMandatory", false);

					context.startActivity(it);

				} else {
					Log.v("TESTFAIRYSDK", "Start session fail (code: " + failCode + ")");

				}

			} else {
				Log.v("TESTFAIRYSDK", "Can't start session");

			}
		} catch (Throwable e) {
			logError("Throwable", e);
		}
	}

	/**
	 * Same steps as the code-101 branch of processStartResponse().
	 */
	private void startAutoUpdate(JSONObject json) {
		Context context = activityCallbacks.getCurrentContext();
		if (context == null) {
			Log.v("TESTFAIRYSDK", "Fail to update, there is no Context");

			restartWithoutUpgrade();
			return;
		}

		String appName;
		String newVersion;
		String upgradeUrl;
		try {
			appName = json.getString("appName");
			newVersion = json.getString("newVersion");
			upgradeUrl = json.getString("upgradeUrl");
		} catch (JSONException e) {
			logError("Fail to update, can parse data", e);

			restartWithoutUpgrade();
			return;

		}

		AutoUpdateActivity.setUpdateListener(new AutoUpdateListener(this));

		Intent it = new Intent(context, AutoUpdateActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra("appName", appName);
		it.putExtra("newVersion", newVersion);
		it.putExtra("upgradeUrl", upgradeUrl);
		it.putExtra("isUpgradeMandatory", false);

		context.startActivity(it);
	}

	/**
	 * Same upload as the requestBuildInfo branch of processStartResponse(). Any failure is
	 * silently dropped.
	 */
	private void sendBuildInfo() {
		try {
			byte[] iconBytes = null;
			Drawable icon = ApiClient.getAppIcon(appContext);
			if (icon != null) {
				Bitmap iconBitmap = ((BitmapDrawable) icon).getBitmap();
				ByteArrayOutputStream iconBitmapOutStream = new ByteArrayOutputStream();
				iconBitmap.compress(Bitmap.CompressFormat.PNG, 80, iconBitmapOutStream);
				iconBytes = iconBitmapOutStream.toByteArray();
			}

			List activities = ApiClient.getActivities(appContext);
			List permissions = ApiClient.getPermissions(appContext);

			RequestParams params = new RequestParams();
			params.put("sessionToken", sessionContext.getSession().getToken());
			params.put("activities", new JSONArray(activities).toString());
			params.put("permissions", new JSONArray(permissions).toString());

			if (iconBytes != null) {
				params.putFile("icon", new ByteArrayInputStream(iconBytes), "icon.jpeg", "image/png");
			}

			httpClient.post(EventKeys.SEND_BUILD_INFO, params, new ResponseCallback());
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Returns " " rather than null when no session exists, so request params always carry a value.
	 */
	private String getSessionToken() {
		return session == null ? " " : session.getToken();

	}

	/**
	 * Fields are added in order. An exception stops filling but still returns the partial object,
	 * so a reader must allow for missing keys. Numbers are sent as strings.
	 */
	private JSONObject buildDeviceInfo() {
		JSONObject deviceInfo = new JSONObject();
		try {
			DeviceInfo di = new DeviceInfo();
			int noCpuCores = di.getCpuCount();

			DisplayMetrics dm = appContext.getResources().getDisplayMetrics();

			deviceInfo.put("product", Build.PRODUCT);
			deviceInfo.put("deviceModel", Build.MODEL);
			deviceInfo.put("brand", Build.BRAND);
			deviceInfo.put("bootloader", Build.BOOTLOADER);
			deviceInfo.put("board", Build.BOARD);
			deviceInfo.put("deviceId", Build.ID);
			deviceInfo.put("device", Build.DEVICE);
			deviceInfo.put("display", Build.DISPLAY);
			deviceInfo.put("manufacturer", Build.MANUFACTURER);
			deviceInfo.put("osRelease", Build.VERSION.RELEASE);
			deviceInfo.put("apiLevel", String.valueOf(Build.VERSION.SDK_INT));
			deviceInfo.put("screenWidth", String.valueOf(dm.widthPixels));
			deviceInfo.put("screenHeight", String.valueOf(dm.heightPixels));
			deviceInfo.put("screenDensity", String.valueOf(dm.densityDpi));
			deviceInfo.put("cpuCores", String.valueOf(noCpuCores));
			deviceInfo.put("abi", Build.CPU_ABI);
			deviceInfo.put("abi2", Build.CPU_ABI2);
			deviceInfo.put("memorySize", String.valueOf(di.getMemorySize()));
			deviceInfo.put("osVersion", System.getProperty("os.version"));
			deviceInfo.put("isRoot", String.valueOf(DeviceInfo.isRooted()));
			deviceInfo.put("localeCountry", java.util.Locale.getDefault().getCountry());
			deviceInfo.put("localeLanguage", java.util.Locale.getDefault().getLanguage());
		} catch (Exception ignored) {
		}
		return deviceInfo;
	}

	private void setOptions(String options) {
		this.options = new OptionsParser(appContext).parse(options.split(","));
		eventQueue.setOptions(this.options);
	}

	/**
	 * Queues a kind 16 event carrying the given type code.
	 */
	private void sendEventType(int rawEventType) {
		HashMap payload = new HashMap(1);
		payload.put("type", rawEventType);

		Event e = new Event(16, payload);
		eventQueue.addEvent(e);
	}

	/**
	 * Must run only once per controller. recorderTask and timeoutTask are TimerTasks, and
	 * scheduling one a second time throws IllegalStateException.
	 */
	private void installHooks() {

		Log.v("TESTFAIRYSDK", "Installing hooks");

		if (options.isLogcatEnabled()) {
			// The log device file is read directly when it exists. Otherwise the logcat reader is
			// used.
			logReader = hasLogcatFile() ? new LogFileReader(logListener) : new LogcatReader(logListener);
			logReader.start();
		}

		if (options.isUiEventsEnabled()) {
			UiEventRecorder uiEventRecorder = new UiEventRecorder(eventQueue);
			recorderTask.addRecorder(uiEventRecorder);
		}

		if (options.isScreenRecorderEnabled()) {
			recorderTask.addRecorder(screenRecorder);
		}

		if (options.isRunningAppsEnabled()) {
			RunningAppRecorder runningAppRecorder = new RunningAppRecorder(eventQueue, activityManager);
			recorderTask.addRecorder(runningAppRecorder);
		}

		// A missing GET_TASKS permission is reported as a type-8 event instead of failing. Phone
		// state uses type 10 and wifi uses type 9.
		if (hasPermission(appContext, Manifest.permission.GET_TASKS)) {
			TaskRecorder taskRecorder = new TaskRecorder(eventQueue, activityManager, packageManager);
			recorderTask.addRecorder(taskRecorder);
		} else {
			eventQueue.addEvent(createTypeEvent(8));
		}

		if (options.isPhoneStateEnabled()) {
			if (hasPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {
				PhoneStateRecorder phoneStateRecorder = new PhoneStateRecorder(eventQueue, telephonyManager);
				recorderTask.addRecorder(phoneStateRecorder);
			} else {
				eventQueue.addEvent(createTypeEvent(10));
			}
		}

		if (options.isFeedbackEnabled()) {
			feedbackManager = new FeedbackManager(appContext, sessionContext);
			feedbackManager.registerSensor(sensorManager);

			if (feedbackOptions == null) {
				feedbackOptions = new FeedbackOptions.Builder().build();
			}

			feedbackManager.setOptions(feedbackOptions);

		}

		// The signal and system recorders are added whatever the options say.
		SignalRecorder signalRecorder = new SignalRecorder(eventQueue, telephonyManager);

		recorderTask.addRecorder(signalRecorder);

		if (options.isWifiEnabled()) {
			if (hasPermission(appContext, Manifest.permission.ACCESS_WIFI_STATE)) {
				WifiRecorder wifiRecorder = new WifiRecorder(eventQueue, NetworkUtils2.getWifi());
				recorderTask.addRecorder(wifiRecorder);
			} else {
				eventQueue.addEvent(createTypeEvent(9));
			}
		}

		if (options.isFrameRecorderEnabled()) {
			recorderTask.addRecorder(new FrameRecorder(eventQueue, sessionContext));
		}

		recorderTask.addRecorder(new SystemRecorder(eventQueue));

		// Every periodic task shares this one timer thread, so a slow task delays the others.
		// Recorders run every 1 s, the heartbeat every 60 s, the registry refresh once after 5 s,
		// and sensors every 250 ms.
		Timer timer = new Timer("lanviza-recorder");
		timer.schedule(recorderTask, 0, 1000);

		HeartbeatTask heartbeatTask = new HeartbeatTask();
		timer.schedule(heartbeatTask, 0, 60000);

		timer.schedule(new RegistryRefreshTask(), 5 * 1000);

		// Registers a receiver on the application context as well as on each entered activity.
		registerBatteryReceiver(appContext);

		if (options != null && options.isSensorsEnabled()) {
			sensorTask = new SensorTask(eventQueue, options, sessionContext, new NetworkStateListener(this));
			sensorTask.setLabel(sessionLabel);

			timer.schedule(sensorTask, 0, 250);
		}

		// The session limit is used as a delay in ms, with -1 meaning no limit.
		if (options.getMaxSessionLength() != -1) {
			timer.schedule(timeoutTask, options.getMaxSessionLength());
		}
	}

	private void flushQueue() {
		if (eventQueue != null) {
			eventQueue.flush();
		}
	}

	private static boolean hasPermission(Context context, String permission) {
		// A null context counts as the permission not being granted.
		if (context == null) {
			Log.v("TESTFAIRYSDK", "Can't check if " + permission + " exist, context is null");

			return false;
		}

		if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}

		return false;
	}

	@Override
	public void onError(Throwable exception) {
		// With a session, the crash is stored locally under its token. Without one, it is posted
		// directly. The timestamp sent is the session start in seconds, not the crash time: a
		// startTime of 5,000,123 gives "5000".
		if (session != null) {
			crashStore.saveCrash(session.getToken(), exception);
		} else {
			RequestParams rp = buildRequestParams();
			rp.put("stackTrace", BackgroundUploader.stackTraceToString(exception));
			rp.put("message", exception.getMessage());
			rp.put("timestamp", String.valueOf(startTime / 1000));
			rp.put("deviceData", buildDeviceInfo().toString());

			httpClient.post(EventKeys.SEND_CRASH, rp, null);
		}
	}

	private void onDataNetworkRestored() {
		// Only a change of state queues an event, so repeated calls are ignored. Restoring the
		// network also flushes the queue.
		if (!dataNetworkUp) {
			dataNetworkUp = true;

			Map payload = new HashMap(2);
			payload.put("data", "true");
			Event check = new Event(15, payload);
			eventQueue.addEvent(check);
			Log.d("TESTFAIRYSDK", "Data network is available again");

			eventQueue.flush();
		}
	}

	private void onDataNetworkLost() {
		if (dataNetworkUp) {
			dataNetworkUp = false;
			Map payload = new HashMap(2);
			payload.put("data", "false");
			Event check = new Event(15, payload);
			eventQueue.addEvent(check);
			Log.d("TESTFAIRYSDK", "Data network is unavailable");
		}
	}

	private static void logVerbose(String message) {

		Log.v("TESTFAIRYSDK", message);
	}

	private static void logError(String message, Throwable e) {

		Log.e("TESTFAIRYSDK", message, e);
	}

	/**
	 * Runs once when the session limit passes. The limit event and one last recorder pass are
	 * queued, recording stops, the queue flushes, and only then is the queue disabled, so these
	 * final events go out first.
	 */
	final class SessionTimeoutTask extends TimerTask {
		@Override
		public void run() {
			String seconds = String.valueOf(Math.floor(options.getMaxSessionLength()));
			logVerbose("Session is longer than limit of " + seconds + " seconds");

			Map payload = new HashMap(2);
			payload.put("type", 2);
			Event limitReached = new Event(16, payload);
			eventQueue.addEvent(limitReached);

			recorderTask.run();
			recorderTask.stop();
			eventQueue.flush();
			eventQueue.disable(true);
		}
	}

	/**
	 * Registers this controller with SessionRegistry again, once, five seconds after hooks are
	 * installed.
	 */
	final class RegistryRefreshTask extends TimerTask {
		@Override
		public void run() {
			SessionRegistry.register(SessionController.this);
		}
	}

	/**
	 * Besides marking liveness, this forces a queue flush at least once a minute.
	 */
	final class HeartbeatTask extends TimerTask {
		@Override
		public void run() {
			if (eventQueue != null) {
				Event heartbeat = new Event(0);
				eventQueue.addEvent(heartbeat);
				eventQueue.flush();
			}
		}
	}

	private static boolean hasLogcatFile() {
		final File logcatFile = new File("/dev/log/main");
		return logcatFile.exists();
	}

	private static List getNonActivityViews(View[] views) {
		// Null or empty input gives an empty immutable list. Views whose context is an Activity
		// are dropped.
		if (views == null || views.length == 0) {
			return Collections.emptyList();
		}

		List filteredViews = new ArrayList(views.length);
		for (View view : views) {
			Context context = view.getContext();
			if (!(context instanceof Activity)) {
				filteredViews.add(view);
			}
		}

		return filteredViews;
	}

	/**
	 * Options set before hooks exist are kept and applied when the feedback manager is created.
	 */
	public void setFeedbackOptions(FeedbackOptions options) {
		this.feedbackOptions = options;

		if (feedbackManager != null) {
			feedbackManager.setOptions(feedbackOptions);
		}
	}

	/**
	 * One receiver per context. WeakHashMap keys let finished activities be collected. Any
	 * throwable is swallowed, including when options are still unset, so lifecycle callbacks never
	 * raise.
	 */
	private void registerBatteryReceiver(Context a) {
		try {
			if (options.isBatteryEnabled() && !batteryReceivers.containsKey(a)) {

				IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
				BatteryStatusReceiver myBatteryReceiver = new BatteryStatusReceiver();
				myBatteryReceiver.setListener(batteryListener);

				a.registerReceiver(myBatteryReceiver, filter);
				batteryReceivers.put(a, myBatteryReceiver);
				Log.v("TESTFAIRYSDK", "Registered battery receiver " + myBatteryReceiver + " on " + a);
			}
		} catch (Throwable e) {
		}
	}

	private void unregisterBatteryReceiver(Context a) {
		try {
			if (options.isBatteryEnabled()) {
				// The entry is removed before unregistering, so a second call for the same context
				// does nothing.
				BroadcastReceiver observer = (BroadcastReceiver) batteryReceivers.remove(a);

				if (observer != null) {
					Log.v("TESTFAIRYSDK", "Unregistering battery receiver " + observer + " from context " + a);
					a.unregisterReceiver(observer);
				}
			}
		} catch (Throwable e) {
		}
	}

}
