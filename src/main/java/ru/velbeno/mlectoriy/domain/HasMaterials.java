/*
 * Exposes an object's material links as an Optional list that can be read or replaced.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.List;

public interface HasMaterials {
  Optional<List<LectoriyObjectLink>> maybeGetMaterialsLink();

  void maybeSetMaterialsLink( Optional<List<LectoriyObjectLink>> materials );
}
