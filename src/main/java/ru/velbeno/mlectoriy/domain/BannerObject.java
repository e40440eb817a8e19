/*
 * Holds a banner's target URL, two image URLs, screen position and whether it can be closed,
 * filled in through an inner Builder that writes straight into the enclosing instance. newBuilder
 * creates a fresh BannerObject and binds a Builder to it. Each with* call sets one field on that
 * object and returns the same builder. build hands back that object itself, so with* calls made
 * after build still change the banner already returned.
 */
package ru.velbeno.mlectoriy.domain;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BannerObject {
  public static final String SECTION = "banner_section_position";
  public static final String CATALOG = "banner_catalog_position";
  public static final String CATEGORY = "banner_category_position";
  private String  url;
  private String  imageUrl;
  private String  wideImageUrl;
  private String  position;
  private boolean closable;

  /**
   * Source retention means this string-def only guides lint checks on withPosition arguments and
   * is gone at runtime, so any string can still reach position.
   */
  @StringDef( {SECTION, CATALOG, CATEGORY} )
  @Retention( RetentionPolicy.SOURCE )
  public @interface Position {

  }

  /**
   * Private, so newBuilder is the only way to obtain an instance.
   */
  private BannerObject() {
  }

  public static Builder newBuilder() {
    return new BannerObject().new Builder();
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getUrl() {
    return url;
  }

  public String getWideImageUrl() {
    return wideImageUrl;
  }

  public String getPosition() {
    return position;
  }

  public boolean isClosable() {
    return closable;
  }

  public class Builder {
    private Builder() {
    }

    public Builder withUrl( String url ) {
      BannerObject.this.url = url;
      return this;
    }

    public Builder withImageUrl( String imageUrl ) {
      BannerObject.this.imageUrl = imageUrl;
      return this;
    }

    public Builder withWideImageUrl( String wideImageUrl ) {
      BannerObject.this.wideImageUrl = wideImageUrl;
      return this;
    }

    /**
     * Sets the position of banner on the screen. Should be chosen
     * with {@link ru.velbeno.mlectoriy.domain.BannerObject.Position Position}
     *
     * @param position position define for the banner
     * @return builder itself
     */
    public Builder withPosition( @Position String position ) {
      BannerObject.this.position = position;
      return this;
    }

    public Builder withClose( boolean close ) {
      BannerObject.this.closable = close;
      return this;
    }

    public BannerObject build() {
      // Returns the enclosing instance, not a copy; fields never set stay null, and closable stays
      // false.
      return BannerObject.this;
    }
  }
}
