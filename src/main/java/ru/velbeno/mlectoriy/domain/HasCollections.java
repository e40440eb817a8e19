package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.List;

/** Gives access to the collection links of an object */
public interface HasCollections {
  /**
   * Absent and an empty list are distinct values for callers.
   */
  Optional<List<LectoriyObjectLink>> maybeGetCollectionsLink();

  /**
   * Replaces the stored Optional; pass absent, never null.
   */
  void maybeSetCollectionsLink( Optional<List<LectoriyObjectLink>> collections );
}
