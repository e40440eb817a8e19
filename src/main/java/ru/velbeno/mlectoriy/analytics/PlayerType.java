/*
 * Enumerates the two player kinds, EXO and VLC.
 */
package ru.velbeno.mlectoriy.analytics;

public enum PlayerType {
    EXO, VLC
}
