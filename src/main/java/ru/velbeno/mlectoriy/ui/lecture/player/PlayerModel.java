/*
 * Snapshot of player state: play state, play time, total time, gear, video size and whether the
 * playback rate can be changed. Each withX method copies the model and sets one value on the copy,
 * leaving the original untouched. acceptOnUpdate compares this snapshot with the previous one and
 * calls the Visitor only for values that differ. This lets subscribers to PlayerController's
 * subject update incrementally.
 */
package ru.velbeno.mlectoriy.ui.lecture.player;

import android.support.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable player's model pushed through an Rx subject.
 */
public class PlayerModel {
    /**
     * State codes are distinct ints compared with ==.
     */
    public static final int STOPPED = 5;
    public static final int PLAYING = 3;
    public static final int PAUSED = 4;
    public static final int ERROR = 7;
    public static final int LOADING = 2;
    public static final int END_REACHED = 6;

    /**
     * Declares no members or constraints, so it only labels int values that hold the state codes
     * above.
     */
    public @interface State {
    }

    /**
     * Defaults for a fresh model: time 0, gear 1 and STOPPED. Video size stays 0 until
     * withVideoSize is called.
     */
    private long playTime = 0;
    private long totalTime = 0;
    private int gear = 1;

    private @State
    int state = STOPPED;

    private int videoHeight;
    private int videoWidth;

    private boolean isRateChangable = true;

    public boolean isRateChangable() {
        return isRateChangable;
    }

    /**
     * Changes this instance in place; withRateChangable calls it only on a fresh copy.
     */
    public void setRateChangable(boolean rateChangable) {
        isRateChangable = rateChangable;
    }

    public PlayerModel() {
    }


    /**
     * Copies all seven fields. A new field must be added here, or every withX copy would reset it
     * to its default.
     */
    public PlayerModel(PlayerModel playerModel) {
        this.playTime = playerModel.playTime;
        this.totalTime = playerModel.totalTime;
        this.gear = playerModel.gear;
        this.state = playerModel.state;
        this.videoHeight = playerModel.videoHeight;
        this.videoWidth = playerModel.videoWidth;
        this.isRateChangable = playerModel.isRateChangable;
    }

    /**
     * With no previous model every value is reported except video size. Otherwise only the changed
     * values are reported. For example, old PLAYING at 1000 ms followed by new PLAYING at 1100 ms
     * calls only onPlayTimeUpdated(1100).
     */
    public void acceptOnUpdate(@Nullable PlayerModel oldPlayerModel, @NotNull Visitor visitor) {
        if (oldPlayerModel == null) {
            visitor.onStateUpdated(getState());
            visitor.onPlayTimeUpdated(getPlayTime());
            visitor.onTotalTimeUpdated(getTotalTime());
            visitor.onGearUpdated(getGear());
            visitor.onRateChangabiltyUpdated(isRateChangable());
        } else {
            if (oldPlayerModel.getState() != getState()) {
                visitor.onStateUpdated(getState());
            }

            if (oldPlayerModel.getPlayTime() != getPlayTime()) {
                visitor.onPlayTimeUpdated(getPlayTime());
            }

            if (oldPlayerModel.getTotalTime() != getTotalTime()) {
                visitor.onTotalTimeUpdated(getTotalTime());
            }

            if (oldPlayerModel.getGear() != getGear()) {
                visitor.onGearUpdated(getGear());
            }

            if ((oldPlayerModel.getVideoHeight() != getVideoHeight()) || (oldPlayerModel.getVideoWidth() != getVideoWidth())) {
                // Passes height before width, the reverse of withVideoSize's parameter order.
                visitor.onVideoSizeUpdated(getVideoHeight(), getVideoWidth());
            }

            if (oldPlayerModel.isRateChangable() != isRateChangable()) {
                visitor.onRateChangabiltyUpdated(isRateChangable());
            }
        }
    }

    /**
     * Every method has an empty body, so subclasses override only the updates they care about. The
     * gear arrives widened to long.
     */
    public abstract static class Visitor {
        public void onStateUpdated(@State int newState) {
        }

        public void onPlayTimeUpdated(long newPlayTime) {
        }

        public void onTotalTimeUpdated(long newTotalTime) {
        }

        public void onGearUpdated(long newGear) {
        }

        public void onVideoSizeUpdated(int newVideosHeight, int newVideoWidth) {
        }

        public void onRateChangabiltyUpdated(boolean isRateChangeEnableNow) {
        }
    }

    @State
    public int getState() {
        return state;
    }

    /**
     * Returns a new instance; the receiver keeps its old state.
     */
    public PlayerModel withState(@State int state) {
        PlayerModel ret = new PlayerModel(this);
        ret.setState(state);

        return ret;
    }

    private void setState(@State int state) {
        this.state = state;
    }

    public int getGear() {
        return gear;
    }

    public PlayerModel withGear(int gear) {
        PlayerModel ret = new PlayerModel(this);
        ret.setGear(gear);

        return ret;
    }

    private void setGear(int gear) {
        this.gear = gear;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public PlayerModel withTotalTime(long totalTime) {
        PlayerModel ret = new PlayerModel(this);
        ret.setTotalTime(totalTime);

        return ret;
    }

    private void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public PlayerModel withPlayTime(long playTime) {
        PlayerModel ret = new PlayerModel(this);
        ret.setPlayTime(playTime);

        return ret;
    }

    private void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    private void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    private void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Takes width before height; both values change together in one copy.
     */
    public PlayerModel withVideoSize(int videoWidth, int videoHeight) {
        PlayerModel ret = new PlayerModel(this);
        ret.setVideoWidth(videoWidth);
        ret.setVideoHeight(videoHeight);

        return ret;
    }

    public PlayerModel withRateChangable(boolean isRateChangable) {
        PlayerModel ret = new PlayerModel(this);
        ret.setRateChangable(isRateChangable);

        return ret;
    }
}
