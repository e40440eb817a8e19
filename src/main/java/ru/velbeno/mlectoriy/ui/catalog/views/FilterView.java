package ru.velbeno.mlectoriy.ui.catalog.views;

import java.util.List;

import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.ui.base.LoadingView;

/**
 * FilterFragment accepts setCategories and setFilter in either order, including before its view
 * exists.
 */
public interface FilterView extends LoadingView {

    void setCategories(List<Category> categories);
    void setFilter(Filter filter);

    /**
     * Interface for notifying on filter changes.
     */
    public interface FilterViewListener {

        /**
         * Called when filter changed
         * @param filter new filter
         */
        void onFilterChanged(Filter filter);
    }
}
