/*
 * Banner data that Gson reads from the JSON keys image, url, position and close; any key that is
 * absent leaves its field null.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerPojo {

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("position")
    public String position;

    @Expose
    @SerializedName("close")
    public Boolean close;
}
