/*
 * Groups the optional collections, lectures, lecturers, courses and banner shown for a category;
 * each starts absent, so callers must check isPresent before get.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.List;

/**
 * Information about the shown category
 */
public class CategoryTuple {
  public Optional<List<LectoriyCollection>> collections  = Optional.absent();
  public Optional<List<Lecture>>            lectures     = Optional.absent();
  public Optional<List<Lecturer>>           lecturers    = Optional.absent();
  public Optional<List<Course>>             courses      = Optional.absent();
  public Optional<BannerObject>             bannerObject = Optional.absent();
}
