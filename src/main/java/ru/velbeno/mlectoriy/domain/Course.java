/*
 * A course object that adds a creation date, a syllabus and link lists to lectures, lecturers,
 * collections, materials and preceding, following and related courses. Four of these lists are
 * exposed through the Has* getter and setter pairs, so generic code can read or replace them
 * without knowing the concrete type. The pre, post and related lists and the syllabus are reached
 * only through the public fields. Both accept overloads dispatch to onCourse, one passing this
 * course and one passing nothing.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.Date;
import java.util.List;

/**
 * Provides information about course
 */
public class Course
    extends LectoriyObject
    implements HasLecturers, HasLectures, HasMaterials, HasCollections {
  public Optional<Date>                  createDT    = Optional.absent();
  public Optional<List<LectoriyObjectLink>> lectures    = Optional.absent();
  public Optional<List<LectoriyObjectLink>> lecturers   = Optional.absent();
  public Optional<List<LectoriyObjectLink>> collections = Optional.absent();
  public Optional<List<LectoriyObjectLink>> materials   = Optional.absent();
  public Optional<List<LectoriyObjectLink>> precourses  = Optional.absent();
  public Optional<List<LectoriyObjectLink>> postcourses = Optional.absent();
  public Optional<List<LectoriyObjectLink>> relatedcourses = Optional.absent();
  public Optional<List<Syllabus>>           syllabus    = Optional.absent();


  @Override public Optional<List<LectoriyObjectLink>> maybeGetLecturesLink() {
    return lectures;
  }

  @Override public Optional<List<LectoriyObjectLink>> maybeGetLecturersLink() {
    return lecturers;
  }

  @Override public Optional<List<LectoriyObjectLink>> maybeGetMaterialsLink() {
    return materials;
  }

  @Override public Optional<List<LectoriyObjectLink>> maybeGetCollectionsLink() {
    return collections;
  }

  public static class Syllabus {


  }

  /**
   * Hands this course to the visitor, so callers can branch on the concrete type without
   * instanceof.
   */
  @Override public <T> T accept( LectoriyObjectVisitor<T> visitor ) {
    return visitor.onCourse( this );
  }

  @Override public <T> T accept( LectoriyObjectTypeVisitor<T> visitor ) {
    return visitor.onCourse();
  }

  /**
   * Each setter replaces the whole Optional; passing Optional.absent() makes the matching getter
   * report no links.
   */
  @Override public void maybeSetCollectionsLink( Optional<List<LectoriyObjectLink>> collections ) {
    this.collections = collections;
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
