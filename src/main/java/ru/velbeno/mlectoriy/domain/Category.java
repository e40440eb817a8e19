/*
 * A node in a category tree: an id and title, their full paths, and an optional list of child
 * categories. Equality and hashing use only guidPath and titlePath, so two nodes with different
 * guid or title but the same paths are equal.
 */
package ru.velbeno.mlectoriy.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Provides information about category
 */
public class Category {
  @NonNull public final  String         guid;
  @NonNull public final  String         guidPath;
  @NonNull public final  String         title;
  @NonNull public final  String         titlePath;
  /**
   * Mutable and may be null; Filter treats null and an empty list alike.
   */
  @Nullable public List<Category> children;

  public Category( @NonNull String guid, @NonNull String guidPath, @NonNull String title, @NonNull String titlePath ) {
    this.guid = guid;
    this.guidPath = guidPath;
    this.title = title;
    this.titlePath = titlePath;
  }

  @Override
  public boolean equals( Object o ) {
    if ( this == o ) return true;
    if ( o == null || getClass() != o.getClass() ) return false;

    Category category = (Category) o;

    if ( !guidPath.equals( category.guidPath ) ) return false;
    if ( !titlePath.equals( category.titlePath ) ) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, so equal categories always give the same hash.
    int result = guidPath.hashCode();
    result = 31 * result + titlePath.hashCode();
    return result;
  }
}
