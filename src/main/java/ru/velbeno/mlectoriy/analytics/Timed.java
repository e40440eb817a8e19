/*
 * Gives every analytics tracker interface one shared call that ends a timed event.
 */
package ru.velbeno.mlectoriy.analytics;

public interface Timed {
    void onTimedEventEnd();
}
