/*
 * Declares a single callback through which a view receives a media location string.
 */
package ru.velbeno.mlectoriy.ui.lecture.player;

public interface PlayerView {
    void setMRL(String mrl);
}
