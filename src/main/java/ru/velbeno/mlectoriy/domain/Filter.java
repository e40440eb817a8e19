/*
 * A set of selected categories that is turned into a request argument list. The static
 * allInclusiveFilter and emptyFilter start as two separate empty instances. setAllCategories fills
 * a filter with a whole category tree and makes that filter the shared allInclusiveFilter, which
 * isCleared then compares against by identity.
 */
package ru.velbeno.mlectoriy.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Filter {
  public static Filter allInclusiveFilter = createEmpty();
  public static Filter emptyFilter        = createEmpty();
  public List<Category> categories        = new ArrayList<Category>();

  public static Filter createEmpty() {
    return new Filter();
  }

  public Filter setAllCategories( Collection<? extends Category> categories) {
    addCategoryCollection( categories );
    allInclusiveFilter = this;
    return this;
  }

  /**
   * Flattens the tree depth-first, each parent before its children; duplicates are kept, and a
   * null or empty children list ends recursion.
   */
  private void addCategoryCollection(Collection<? extends Category> categories) {
    for (Category category : categories) {
      this.categories.add(category);
      if (category.children != null && category.children.size() > 0)
        addCategoryCollection(category.children);
    }
  }

  /**
   * Compares identity, not contents: another filter holding the same categories returns false.
   */
  public boolean isCleared() {
    return this == allInclusiveFilter;
  }

  public void addCategory(Category category) {
    categories.add(category);
  }

  public void clear() {
    categories.clear();
  }

  public List<String> getCategoryArg() {
    // Capacity is size plus one for the leading empty string; e.g. categories with guidPaths "a"
    // and "b" give ["", "a", "b"].
    List<String> result = new ArrayList<String>(categories.size() + 1);
    result.add("");
    for (Category category : categories)
      result.add(category.guidPath);
    return result;
  }
}
