package ru.velbeno.mlectoriy.ui.base;

import java.util.List;

import ru.velbeno.mlectoriy.domain.Category;

/**
 * View that can render categories.
 */
public interface CategoriesView {

    /**
     * Takes a list of any Category subtype, so subclass lists fit directly.
     */
    void renderCategories(List<? extends Category> categories);
}
