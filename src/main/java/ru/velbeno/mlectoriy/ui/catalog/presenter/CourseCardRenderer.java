/*
 * Card renderer for courses, with the title taken from the course's title field and the subtitle
 * lines from the base class's lecturers and lectures formatters.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.views.renderers.LectoriyObjectsCardRenderer;

public class CourseCardRenderer extends LectoriyObjectsCardRenderer<Course> {

  /**
   * Starts with an empty list of courses.
   */
  public CourseCardRenderer() {
    super(new ArrayList<Course>());
  }

  public CourseCardRenderer(List<Course> courseList) {
    super(courseList);
  }

  @Override public void renderView(ObjectCardView view, Course course) {
    super.renderView(view, course);
    view.setSubtitle(prepareSubtitle(course));
    view.setSubtitle2(prepareSubtitle2(course));
  }

  @Override protected String prepareTitle(Course item) {
    return item.title;
  }

  /**
   * Unlike the collection renderer, these helpers are instance methods, so a subclass can override
   * them.
   */
  protected String prepareSubtitle(Course item) {
    return formatLecturersDescription(item);
  }

  protected String prepareSubtitle2(Course item) {
    return formatLecturesDescription(item);
  }

  /**
   * Returns the visitor's result for the course case.
   */
  @Override
  public <T> T accept(LectoriyObjectTypeVisitor<T> lectoriyObjectTypeVisitor) {
    return lectoriyObjectTypeVisitor.onCourse();
  }

}
