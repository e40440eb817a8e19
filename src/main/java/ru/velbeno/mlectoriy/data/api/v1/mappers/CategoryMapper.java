/*
 * Converts a category pojo to a domain Category, returning null for a null pojo.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import ru.velbeno.mlectoriy.data.api.v1.pojos.CategoryPojo;
import ru.velbeno.mlectoriy.domain.Category;

public class CategoryMapper implements Mapper<Category, CategoryPojo> {

    @Override
    public Category from(CategoryPojo source) {
        Category category;
        if (source == null) {
            category = null;
        } else {
            // Missing path fields fall back to the plain values. For example, guid "a" with no
            // guidPath gives guidPath "a". The fallback is written into the source pojo itself.
            if (source.guidPath == null) {
                source.guidPath = source.guid;
            }
            if (source.titlePath == null) {
                source.titlePath = source.title;
            }
            category = new Category(source.guid, source.guidPath, source.title, source.titlePath);
        }
        return category;
    }
}
