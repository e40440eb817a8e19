/*
 * A list of GUIDs tagged with the kind of domain object they identify. Static factories create the
 * subclass for lectures, lecturers, courses, collections or materials from a single guid or a
 * collection. The type parameter ties a box to its object type at compile time, and each
 * subclass's accept calls the matching LectoriyObjectTypeVisitor callback, so callers can branch
 * on the kind without instanceof. The private constructors allow only the nested subclasses to
 * extend it.
 */
package ru.velbeno.mlectoriy.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class GuidBox<T extends LectoriyObject> implements Iterable<String> {
  private final Collection<String> guids;

  public static LectureGuidBox ofLectureGuid( String lectureGuid ) {
    return new LectureGuidBox( lectureGuid );
  }

  public static LectureGuidBox ofLectureGuids( Collection<String> lectureGuids ) {
    return new LectureGuidBox( lectureGuids );
  }

  public static LecturerGuidBox ofLecturerGuid( String lecturerGuid ) {
    return new LecturerGuidBox( lecturerGuid );
  }

  public static LecturerGuidBox ofLecturerGuids( Collection<String> lecturerGuids ) {
    return new LecturerGuidBox( lecturerGuids );
  }

  public static CourseGuidBox ofCourseGuid( String courseGuid ) {
    return new CourseGuidBox( courseGuid );
  }

  public static CourseGuidBox ofCourseGuids( Collection<String> courseGuids ) {
    return new CourseGuidBox( courseGuids );
  }

  public static CollectionGuidBox ofCollectionGuid( String lectoriyCollectionGuid ) {
    return new CollectionGuidBox( lectoriyCollectionGuid );
  }

  public static CollectionGuidBox ofCollectionGuids( Collection<String> lectoriyCollectionGuids ) {
    return new CollectionGuidBox( lectoriyCollectionGuids );
  }

  public static MaterialGuidBox ofMaterialGuid( String materialGuid ) {
    return new MaterialGuidBox( materialGuid );
  }

  public static MaterialGuidBox ofMaterialGuids( Collection<String> materialGuids ) {
    return new MaterialGuidBox( materialGuids );
  }

  /**
   * Copies the given collection into a new ArrayList, so later changes to the caller's collection
   * do not reach the box; a null collection makes the ArrayList constructor throw
   * NullPointerException.
   */
  private GuidBox( Collection<String> guids ) {
    this.guids = new ArrayList<String>( guids );
  }

  /**
   * A null id is stored as an element, so the box still counts as non-empty.
   */
  private GuidBox( String id ) {
    this.guids = new ArrayList<String>();
    this.guids.add( id );
  }

  /**
   * Iterates the internal list in insertion order; removing through this iterator changes the box.
   */
  @Override public Iterator<String> iterator() {
    return guids.iterator();
  }

  public boolean isNotEmpty() {
    return guids != null && guids.size() > 0;
  }

  public boolean isEmpty() {
    return !isNotEmpty();
  }

  /**
   * Returns a fresh copy each call, so changes to it leave the box untouched.
   */
  public Collection<String> asCollection() {
    return new ArrayList<String>( guids );
  }

  /**
   * True for exactly one guid: ofLectureGuid("x") gives true, while a two-element or an empty
   * collection gives false.
   */
  public boolean hasOnlyOne() {
    return isNotEmpty() && guids.size() == 1;
  }

  public static class LectureGuidBox extends GuidBox<Lecture> {
    public LectureGuidBox( Collection<String> guids ) {
      super( guids );
    }

    public LectureGuidBox( String id ) {
      super( id );
    }

    @Override public <E> E accept( LectoriyObjectTypeVisitor<E> visitor ) {
      return visitor.onLecture();
    }
  }

  public static class LecturerGuidBox extends GuidBox<Lecturer> {
    public LecturerGuidBox( Collection<String> guids ) {
      super( guids );
    }

    public LecturerGuidBox( String id ) {
      super( id );
    }

    @Override public <E> E accept( LectoriyObjectTypeVisitor<E> visitor ) {
      return visitor.onLecturer();
    }
  }

  public static class CourseGuidBox extends GuidBox<Course> {
    public CourseGuidBox( Collection<String> guids ) {
      super( guids );
    }

    public CourseGuidBox( String id ) {
      super( id );
    }

    @Override public <E> E accept( LectoriyObjectTypeVisitor<E> visitor ) {
      return visitor.onCourse();
    }
  }

  public static class CollectionGuidBox extends GuidBox<LectoriyCollection> {
    public CollectionGuidBox( String id ) {
      super( id );
    }

    public CollectionGuidBox( Collection<String> guids ) {
      super( guids );
    }

    @Override public <E> E accept( LectoriyObjectTypeVisitor<E> visitor ) {
      return visitor.onCollection();
    }
  }

  public static class MaterialGuidBox extends GuidBox<Material> {
    public MaterialGuidBox( Collection<String> guids ) {
      super( guids );
    }

    public MaterialGuidBox( String id ) {
      super( id );
    }

    @Override public <E> E accept( LectoriyObjectTypeVisitor<E> visitor ) {
      return visitor.onMaterial();
    }
  }

  /**
   * Each subclass answers with one type callback and passes no object or guids.
   */
  public abstract <E> E accept( LectoriyObjectTypeVisitor<E> visitor );
}
