/*
 * Declares one callback for each concrete object kind; each receives the object and returns a
 * result of the caller's chosen type.
 */
package ru.velbeno.mlectoriy.domain;

public interface LectoriyObjectVisitor<T> {

  T onLecture( Lecture lecture );

  T onLecturer( Lecturer lecturer );

  T onCollection( LectoriyCollection collection );

  T onCourse( Course course );

  T onMaterial( Material material );
}
