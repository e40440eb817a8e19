/*
 * Persists settings, usage counters and cached meta info as key-value pairs through Prefser, and
 * every read falls back to a default when its key was never written. Every public method is
 * synchronized on the instance, so read-modify-write updates such as the session counter and
 * played time don't interleave within one PreferencesImpl. Tuple meta info objects are turned into
 * JSON strings with Gson, using the nested adapter for Optional link lists; the top tuple is
 * stored under one fixed key and each category tuple under its own category path.
 */
package ru.velbeno.mlectoriy.data;

import android.content.Context;
import android.os.Environment;

import com.github.pwittchen.prefser.library.Prefser;
import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.utils.Utils;

public class PreferencesImpl implements Preferences {
    /**
     * Environment.DIRECTORY_DOWNLOADS is a directory name, not an absolute path, so this default
     * is a folder name.
     */
    private static final String DEFAULT_DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;

    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, computed in int arithmetic; it fits below the int
     * maximum, so nothing overflows before it is widened to long.
     */
    private static final long MILLS_IN_A_WEEK = 7 * 24 * 60 * 60 * 1000;
    private static final String SERVER_TIMESTAMP = "SERVER_TIMESTAMP";
    private static final String META_TIMESTAMP = "META_TIMESTAMP";
    private static final String OBJECTS_TIMESTAMP = "OBJECTS_TIMESTAMP";

    /**
     * Key prefix joined with "_" and the banner place, so place "main" is stored under
     * BANNER_CLOSED_AT_main.
     */
    private static final String BANNER_CLOSED_AT = "BANNER_CLOSED_AT";

    private final static String PLAYED_TIME = "played_time";
    private final static String PLAYER_RATE_CONTROL_USED = "player_rate_control_used";
    private final static String USER_TRIED_TO_PLAY = "user_tried_to_play";
    private static final String SESSIONS_COUNT = "sessions_count";
    private static final String VIDEO_SPEED_HINT = "video_speed_hint";
    private static final String UUID = "uuid";

    private static final String DOWNLOAD_DIRECTORY = "download_dir";

    // persistent caches in json
    private static final String TOP_TUPLE_JSON = "TOP_TUPLE_JSON";

    private Prefser prefser;

    public PreferencesImpl(Context applicationContext) {
        prefser = new Prefser(applicationContext);
    }

    @Override
    public synchronized String getDownloadDirectory() {
        return prefser.get(DOWNLOAD_DIRECTORY, String.class, DEFAULT_DOWNLOAD_DIR);
    }

    @Override
    public synchronized void setDownloadDirectory(String downloadDir) {
        prefser.put(DOWNLOAD_DIRECTORY, downloadDir);
    }

    @Override
    public synchronized boolean wasVideoSpeedHintShown() {
        return prefser.get(VIDEO_SPEED_HINT, Boolean.class, false);
    }

    @Override
    public synchronized void setVideoSpeedHintShown(boolean wasShown) {
        prefser.put(VIDEO_SPEED_HINT, wasShown);
    }

    @Override
    public synchronized void sessionStart() {
        // Read-modify-write: with no stored value the first call reads 0 and stores 1.
        int currentSessionCount = prefser.get(SESSIONS_COUNT, Integer.class, 0);
        prefser.put(SESSIONS_COUNT, currentSessionCount + 1);
    }

    @Override
    public synchronized int getSessionsCount() {
        return prefser.get(SESSIONS_COUNT, Integer.class, 0);
    }

    @Override
    public synchronized String getUUID() {
        Utils.debugAssert(hasUUID());
        // When no uuid was stored, the fixed fallback string is returned instead of failing.
        return prefser.get(UUID, String.class, "default_uuid");
    }

    @Override
    public synchronized void setUUID(String uuid) {
        prefser.put(UUID, uuid);
    }

    @Override
    public synchronized boolean hasUUID() {
        return prefser.contains(UUID);
    }

    @Override
    public synchronized void addPlayedTime(int timePlayedInSec) {
        // Example: a stored total of 300 plus a 120-second playback stores 420.
        int currentPlayedTime = prefser.get(PLAYED_TIME, Integer.class, 0);
        int newPlayedTime = currentPlayedTime + timePlayedInSec;
        prefser.put(PLAYED_TIME, newPlayedTime);
    }

    @Override
    public synchronized int getPlayedTimeInSec() {
        return prefser.get(PLAYED_TIME, Integer.class, 0);
    }

    @Override
    public synchronized void onPlayerRateControlUsed() {
        prefser.put(PLAYER_RATE_CONTROL_USED, true);
    }

    @Override
    public synchronized boolean isPlayerRateControlUsed() {
        return prefser.get(PLAYER_RATE_CONTROL_USED, Boolean.class, false);
    }

    @Override
    public synchronized void onTriedToPlay() {
        prefser.put(USER_TRIED_TO_PLAY, true);
    }

    @Override
    public synchronized boolean ifTriedToPlay() {
        return prefser.get(USER_TRIED_TO_PLAY, Boolean.class, false);
    }

    @Override
    public synchronized void updateMetaInfoTimestamp(long serverTimestamp, long freshMetaTimestamp) {
        prefser.put(SERVER_TIMESTAMP, serverTimestamp);
        prefser.put(META_TIMESTAMP, freshMetaTimestamp);
    }

    @Override
    public synchronized void updateObjectsTimestamp(long freshObjectsTimestamp) {
        prefser.put(OBJECTS_TIMESTAMP, freshObjectsTimestamp);
    }

    @Override
    public synchronized void setBannerClosedAt(long timestamp, String bannerPlace) {
        prefser.put(BANNER_CLOSED_AT + "_" + bannerPlace, timestamp);
    }

    @Override
    public synchronized boolean shouldBannerBeVisible(String bannerPlace) {
        // A place that was never closed reads 0L.
        long lastClosed = prefser.get(BANNER_CLOSED_AT + "_" + bannerPlace, Long.class, 0L);
        long currentTime = System.currentTimeMillis();

        // Never closed: 0 + 604,800,000 is less than the current time, so the banner shows. Closed
        // at time T: it shows again only once the current time is strictly greater than T plus one
        // week.
        return lastClosed + MILLS_IN_A_WEEK < currentTime;
    }

    @Override
    public synchronized long getServerTimestamp() {
        return prefser.get(SERVER_TIMESTAMP, Long.class, 0L);
    }

    @Override
    public synchronized long getMetaTimestamp() {
        return prefser.get(META_TIMESTAMP, Long.class, 0L);
    }

    @Override
    public synchronized long getObjectsTimestamp() {
        return prefser.get(OBJECTS_TIMESTAMP, Long.class, 0L);
    }

    @Override
    public synchronized void saveTopTupleMetaInfo(ObjectsTupleMetaInfo topTupleMetaInfo) {
        // A new Gson is built on each call; registering one object that implements both
        // JsonSerializer and JsonDeserializer installs it for writing and for reading fields
        // declared as Optional.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Optional.class, new GsonOptionalListOfLinksDeserializer())
                .create();

        String json = gson.toJson(topTupleMetaInfo);
        prefser.put(TOP_TUPLE_JSON, json);
    }

    @Override
    public synchronized ObjectsTupleMetaInfo getTopTupleMetaInfo() {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Optional.class, new GsonOptionalListOfLinksDeserializer())
                .create();

        String json = prefser.get(TOP_TUPLE_JSON, String.class, "");
        // A key that was never written reads back as the default value and yields null without any
        // parse attempt.
        return json.equals("") ? null : gson.fromJson(json, ObjectsTupleMetaInfo.class);
    }

    @Override
    public synchronized void saveCategoryTupleMetaInfo(String categoryGuidPath,
                                                       ObjectsTupleMetaInfo categoryTupleMetaInfo) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Optional.class, new GsonOptionalListOfLinksDeserializer())
                .create();

        String json = gson.toJson(categoryTupleMetaInfo);
        // The category path itself is the key, so each category has its own JSON entry and saving
        // it again replaces the old one.
        prefser.put(categoryGuidPath, json);
    }

    @Override
    public synchronized ObjectsTupleMetaInfo getCategoryTupleMetaInfo(String categoryGuidPath) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Optional.class, new GsonOptionalListOfLinksDeserializer())
                .create();

        String json = prefser.get(categoryGuidPath, String.class, "");
        return json.equals("") ? null : gson.fromJson(json, ObjectsTupleMetaInfo.class);
    }

    /**
     * Stores an optional list of links as a one-element json array; a missing list
     * is written as null and read back as an absent Optional.
     */
    public class GsonOptionalListOfLinksDeserializer implements
            JsonSerializer<Optional<? extends List<LectoriyObjectLink>>>,
            JsonDeserializer<Optional<? extends List<LectoriyObjectLink>>> {
        @Override
        public Optional<? extends List<LectoriyObjectLink>> deserialize(
                JsonElement jsonElement, Type jsonElementType,
                JsonDeserializationContext deserializationContext) throws JsonParseException {
            // serialize always writes a one-element array, so element 0 holds the list or JSON
            // null; an empty array would make get(0) throw.
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            JsonElement innerJsonElement = jsonArray.get(0);
            // The anonymous TypeToken subclass keeps the generic element type, which a plain List
            // class literal would lose to erasure.
            Type linksListType = new TypeToken<List<LectoriyObjectLink>>() {
            }.getType();
            List<LectoriyObjectLink> linksList =
                    deserializationContext.deserialize(innerJsonElement, linksListType);

            // A JSON null deserializes to a null list, which fromNullable turns into an absent
            // Optional.
            return Optional.fromNullable(linksList);
        }


        @Override
        public JsonElement serialize(Optional<? extends List<LectoriyObjectLink>> src,
                                     Type typeOfSrc, JsonSerializationContext context) {
            // For an absent Optional, orNull gives null and the context serializes it as JSON
            // null, so the output is [null].
            JsonElement innerJsonElement = context.serialize(src.orNull());
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(innerJsonElement);
            return jsonArray;
        }
    }
}
