/*
 * Reports search opened from a page, tab visits, submitted queries and used results.
 */
package ru.velbeno.mlectoriy.analytics;

public interface SearchAnalytics extends Timed {
    void onSearchOpened(Page openFromPage);

    void onSearchTabVisited(Tab tab);

    void onSearchQuerySubmitted(String query);

    void onSearchResultUsed(String resultMessage);

}
