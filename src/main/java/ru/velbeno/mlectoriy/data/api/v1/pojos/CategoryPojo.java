/*
 * A category with its guid and title paths and nested child categories of the same shape, which
 * together form a tree.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CategoryPojo {

    @Expose
    public String guid;

    @Expose
    public String title;

    @Expose
    public String guidPath;

    @Expose
    public String titlePath;

    @Expose
    public List<CategoryPojo> children;


}
