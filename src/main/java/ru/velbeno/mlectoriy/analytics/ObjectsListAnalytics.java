/*
 * Reports a list opening by page, and scrolls as a position plus the total item count.
 */
package ru.velbeno.mlectoriy.analytics;

public interface ObjectsListAnalytics extends Timed {
    void onListOpened(Page listPage);

    void onScroll(int position, int itemCount);
}
