/*
 * Fields shared by every content pojo, plus accept, through which callers such as MapUtil's
 * visitor choose behaviour per type without instanceof checks.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

public abstract class BaseLectoriyPojo
{

    @Expose
    public String guid;

    @Expose
    public String title;

    @Expose
    public String description;

    @Expose
    @SerializedName("short")
    public String shortTitle;

    @Expose
    public Integer version;

    @Expose
    public String language;

    @Expose
    public String image;

    @Expose
    public CategoryPojo category;

    public abstract <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor);


    public class Property
    {


    }

    public List<Object> properties = new ArrayList<>();

}
