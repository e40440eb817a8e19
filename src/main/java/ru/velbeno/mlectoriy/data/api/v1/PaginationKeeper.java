/*
 * Collects the four X-Pagination response headers into integer fields, so callers can tell which
 * page they received and how many pages exist. A caller passes each Retrofit header of a response
 * to handleHeader. Names other than the four constants are ignored, and a value that does not
 * parse as an integer is logged and stored as 0. Fields start at 0 and keep their value until a
 * matching header overwrites them, so one instance reflects the latest response fed to it.
 */
package ru.velbeno.mlectoriy.data.api.v1;

import retrofit.client.Header;

import timber.log.Timber;

public class PaginationKeeper {

    public static final String CURRENT_PAGE_HEADER = "X-Pagination-Current-Page";
    public static final String PAGE_COUNT_HEADER = "X-Pagination-Page-Count";
    public static final String PAGE_ITEMS_HEADER = "X-Pagination-Per-Page";
    public static final String TOTAL_ITEMS_HEADER = "X-Pagination-Total-Count";

    private Integer currentPage = 0;
    private Integer totalPages = 0;
    private Integer pageItems = 0;
    private Integer totalItems = 0;

    /**
     * Names are compared case-sensitively by the string switch, so a header sent in lower case is
     * not recorded.
     */
    public void handleHeader(Header header) {
        switch (header.getName()) {
            case CURRENT_PAGE_HEADER:
                currentPage = getValueFromHeader(header);
                break;
            case PAGE_COUNT_HEADER:
                totalPages = getValueFromHeader(header);
                break;
            case PAGE_ITEMS_HEADER:
                pageItems = getValueFromHeader(header);
                break;
            case TOTAL_ITEMS_HEADER:
                totalItems = getValueFromHeader(header);
                break;
        }
    }

    /**
     * Example: "3" gives 3. An empty value, null, " 3" or "3.0" makes Integer.valueOf throw
     * NumberFormatException, which is logged at debug level, and 0 is returned.
     */
    private Integer getValueFromHeader(Header header) {
        Integer value = 0;
        try {
            value = Integer.valueOf(header.getValue());
        } catch (NumberFormatException e) {
            Timber.d(e.getLocalizedMessage());
        }
        return value;
    }

    /**
     * True only when the page-count header reported 2 or more. Before any such header arrives the
     * count is 0, so this returns false.
     */
    public boolean hasSeveralPages() {
        return totalPages > 1;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Integer getPageItems() {
        return pageItems;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    @Override
    public String toString() {
        // Appends only the current page and page count to Object's default class-and-hash text.
        return super.toString() + ", curPage = " + currentPage + ", totalPages = " + totalPages;
    }
}
