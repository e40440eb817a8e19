package ru.velbeno.mlectoriy.domain;

import java.io.Serializable;

/**
 * Visits only the kind of an object, so guid boxes and link types can dispatch without an
 * instance. Adding a kind requires a method here.
 */
public interface LectoriyObjectTypeVisitor<T> {

  T onLecture();

  T onLecturer();

  T onCollection();

  T onCourse();

  T onMaterial();

  /** Marks an object as acceptable. */
  static interface Acceptor extends Serializable {
    /**
     * Accepts the visitor, moves the invocation down to the object implementing acceptor.
     */
    public abstract <T> T accept( LectoriyObjectTypeVisitor<T> visitor );
  }
}
