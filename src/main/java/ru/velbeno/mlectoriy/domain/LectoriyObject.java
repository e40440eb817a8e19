/*
 * Base for every domain object: guid, version, language, titles, image, optional description,
 * category and favorite flag, plus a map of extra properties. Subclasses supply the two accept
 * overloads. getLink uses the type visitor to build a LectoriyObjectLink carrying this object's
 * guid, title and link type. Equality and hashing rely only on guid, version and language.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Optional;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.velbeno.mlectoriy.utils.LangUtils;
import ru.velbeno.mlectoriy.utils.Utils;

public abstract class LectoriyObject {
  public String         guid;
  public Integer        version;
  public LangUtils.Lang language;
  public String         title;
  public Optional<String> shortTitle = Optional.absent();
  public String         image;
  public Optional<String> description = Optional.absent();
  public Optional<Category> category = Optional.absent();
  public Optional<Boolean> isFavorite = Optional.absent();

  /**
   * Per-instance mutable map for values that have no dedicated field.
   */
  public Map<String, Object> additionalProperties = new HashMap<String, Object>();

  public abstract <T> T accept( LectoriyObjectVisitor<T> visitor );

  public abstract <T> T accept( LectoriyObjectTypeVisitor<T> visitor );

  /**
   * An absent flag counts as not favorite.
   */
  public boolean isFavorite() {
    return isFavorite.isPresent() && isFavorite.get();
  }

  public <T> boolean has( Optional<List<T>> linkTo ) {
    return Utils.hasNonEmptyOptionalList( linkTo );
  }

  public LectoriyObjectLink getLink() {
    return new LectoriyObjectLink( guid, title, this.accept( LectoriyObjectLink.getLinkTypeVisitor ) );
  }

  protected List<LectoriyObjectLink> getLinkTo( Optional<List<LectoriyObjectLink>> linkTo ) {
    // Callers must check presence first; on an absent value Guava's Optional.get throws
    // IllegalStateException.
    Utils.debugAssert( linkTo.isPresent(), "Attempt to get absent optional" );
    return linkTo.get();
  }


  @Override
  public String toString() {
    return MoreObjects.toStringHelper( this )
        .add( "guid", guid )
        .add( "title", title )
        .toString();
  }

  @Override public int hashCode() {
    // Hashes the same three fields equals compares, so equal objects hash equally; null fields are
    // allowed.
    return Arrays.hashCode( new Object[] {guid, version, language} );
  }

  @Override public boolean equals( Object obj ) {
    // Uses instanceof rather than the exact class, so a course and a lecture with the same guid,
    // version and language compare equal.
    return obj instanceof LectoriyObject &&
        ( obj == this || ( Objects.equal( this.guid, ( (LectoriyObject) obj ).guid ) &&
            Objects.equal( this.version, ( (LectoriyObject) obj ).version ) &&
            Objects.equal( this.language, ( (LectoriyObject) obj ).language ) ) );
  }
}
