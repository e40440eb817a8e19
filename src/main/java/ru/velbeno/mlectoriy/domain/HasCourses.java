/*
 * Exposes an object's course links as an Optional list that can be read or replaced.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.List;

public interface HasCourses {
  Optional<List<LectoriyObjectLink>> maybeGetCoursesLink();

  void maybeSetCoursesLink( Optional<List<LectoriyObjectLink>> courses );
}
