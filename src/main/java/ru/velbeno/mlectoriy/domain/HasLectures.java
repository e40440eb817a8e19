/*
 * Exposes an object's lecture links as an Optional list that can be read or replaced.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.List;

public interface HasLectures {
  Optional<List<LectoriyObjectLink>> maybeGetLecturesLink();

  void maybeSetLecturesLink( Optional<List<LectoriyObjectLink>> lectures );
}
