package ru.velbeno.mlectoriy.utils;

import ru.velbeno.mlectoriy.ui.lecture.player.Player;

public class PlayerUtils {
    /**
     * Playback rate for a speed gear from Player.MIN_GEAR to Player.MAX_GEAR: each gear multiplies
     * the rate by the same step, from 0.5 at -6 through 1 at 0 to 2 at 6.
     */
    public static float getRateByGear(int gear) {
        return (float) Math.pow(2, (double) gear / Player.MAX_GEAR);
    }
}
