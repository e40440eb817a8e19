/*
 * Reports navigation drawer openings by page and item clicks by integer id.
 */
package ru.velbeno.mlectoriy.analytics;

public interface NavDrawerAnalytics extends Timed {
    void onNavDrawerOpened(Page navDrawerPage);

    void onItemClicked(int id);
}
