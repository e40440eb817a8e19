/*
 * A collection object holding optional link lists to lectures, lecturers, courses and materials,
 * each absent until set. It implements the four matching Has* interfaces, so generic code can read
 * or replace any of these lists through the getter and setter pairs. Both accept overloads
 * dispatch to onCollection, one passing this collection and one passing nothing.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.List;

public class LectoriyCollection
    extends LectoriyObject
    implements HasLecturers, HasLectures, HasCourses, HasMaterials {
  public Optional<List<LectoriyObjectLink>> lectures  = Optional.absent();
  public Optional<List<LectoriyObjectLink>> lecturers = Optional.absent();
  public Optional<List<LectoriyObjectLink>> courses   = Optional.absent();
  public Optional<List<LectoriyObjectLink>> materials = Optional.absent();

  @Override public Optional<List<LectoriyObjectLink>> maybeGetLecturesLink() {
    return lectures;
  }

  @Override public Optional<List<LectoriyObjectLink>> maybeGetLecturersLink() {
    return lecturers;
  }

  @Override public Optional<List<LectoriyObjectLink>> maybeGetCoursesLink() {
    return courses;
  }

  @Override public Optional<List<LectoriyObjectLink>> maybeGetMaterialsLink() {
    return materials;
  }


  /**
   * Hands this collection to the visitor, so callers can branch on the concrete type without
   * instanceof.
   */
  @Override public <T> T accept( LectoriyObjectVisitor<T> visitor ) {
    return visitor.onCollection( this );
  }

  @Override public <T> T accept( LectoriyObjectTypeVisitor<T> visitor ) {
    return visitor.onCollection();
  }


  /**
   * Each setter replaces the whole Optional; passing Optional.absent() makes the matching getter
   * report no links.
   */
  @Override public void maybeSetCoursesLink( Optional<List<LectoriyObjectLink>> courses ) {
    this.courses = courses;
  }

  @Override public void maybeSetLecturersLink( Optional<List<LectoriyObjectLink>> lecturers ) {
    this.lecturers = lecturers;
  }

  @Override public void maybeSetLecturesLink( Optional<List<LectoriyObjectLink>> lectures ) {
    this.lectures = lectures;
  }

  @Override public void maybeSetMaterialsLink( Optional<List<LectoriyObjectLink>> materials ) {
    this.materials = materials;
  }
}
