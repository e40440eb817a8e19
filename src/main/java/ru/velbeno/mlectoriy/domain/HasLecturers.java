/*
 * Exposes an object's lecturer links as an Optional list that can be read or replaced.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.List;

public interface HasLecturers {
  Optional<List<LectoriyObjectLink>> maybeGetLecturersLink();

  void maybeSetLecturersLink( Optional<List<LectoriyObjectLink>> lecturers );
}
