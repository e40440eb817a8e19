/*
 * Contract for small persistent settings and counters: the download folder, hint and session
 * tracking, a uuid, player usage signals read by the video player survey, per-place banner
 * dismissal, meta info timestamps and cached tuple meta info.
 */
package ru.velbeno.mlectoriy.data;

import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;

public interface Preferences {
    String getDownloadDirectory();
    void setDownloadDirectory(String directory);
    boolean wasVideoSpeedHintShown();
    void setVideoSpeedHintShown(boolean wasShown);
    void sessionStart();
    int getSessionsCount();

    String getUUID();
    void setUUID(String uuid);
    boolean hasUUID();

    /**
     * Adds to a running total instead of replacing it; VideoPlayerUXSurvey passes the length of
     * one playback in seconds.
     */
    void addPlayedTime(int timePlayedInSec);
    int getPlayedTimeInSec();
    void onPlayerRateControlUsed();
    boolean isPlayerRateControlUsed();
    void onTriedToPlay();
    boolean ifTriedToPlay();

    void updateMetaInfoTimestamp(long serverTimestamp, long freshMetaTimestamp);
    void updateObjectsTimestamp(long freshObjectsTimestamp);

    /**
     * Dismissal time is kept per place string, and shouldBannerBeVisible must be given the same
     * place to read it back.
     */
    void setBannerClosedAt(long timeStamp, String bannerPlace);
    boolean shouldBannerBeVisible(String bannerPlace);

    long getServerTimestamp();
    long getMetaTimestamp();
    long getObjectsTimestamp();

    void saveTopTupleMetaInfo(ObjectsTupleMetaInfo topTupleMetaInfo);
    ObjectsTupleMetaInfo getTopTupleMetaInfo();

    void saveCategoryTupleMetaInfo(String categoryGuidPath, ObjectsTupleMetaInfo topTupleMetaInfo);
    ObjectsTupleMetaInfo getCategoryTupleMetaInfo(String categoryGuidPath);
}
