/*
 * Reports an object page opening with its page type and title, and tab switches.
 */
package ru.velbeno.mlectoriy.analytics;

public interface ObjectPageAnalytics extends Timed {
    void ObjectPageOpened(Page objectPageType, String title);

    void ObjectPageTabOpened(Tab pageTab);
}
