/*
 * Fills a card for a Lecture. After the base rendering, it shows the duration when one is present,
 * shows the lecturers as the subtitle or hides the subtitle, and builds a second subtitle from the
 * first linked course or collection, with an order prefix. accept reports the lecture case to a
 * type visitor.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.views.renderers.LectoriyObjectsCardRenderer;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class LectureCardRenderer extends LectoriyObjectsCardRenderer<Lecture> {

    public LectureCardRenderer() {
        super(new ArrayList<Lecture>());
    }

    public LectureCardRenderer(List<Lecture> objectList) {
        super(objectList);
    }

    @Override
    protected String prepareTitle(Lecture object) {
        return object.title;
    }


    @Override
    public<T> T accept(LectoriyObjectTypeVisitor<T> visitor) {
        return visitor.onLecture();
    }

    @Override
    public void renderView(ObjectCardView v, Lecture object) {
        super.renderView(v, object);
        // Duration is optional; when it is absent the card keeps whatever duration the view
        // already shows.
        if(object.duration.isPresent()) {
            v.setDuration(object.duration.get().intValue());
        }

        // With no lecturers the subtitle is hidden rather than set to empty text.
        if (object.has(object.lecturers)) {
            v.setSubtitle(prepareDescriptionForSubtitle(object));
        } else {
            v.showSubtitle(false);
        }
        v.setSubtitle2(prepareOrderForSubtitle(object));
    }

    protected String prepareDescriptionForSubtitle(Lecture object) {
        return formatLecturersDescription(object);
    }

    protected String prepareOrderForSubtitle(Lecture object) {
        String courseOrCollectionSubtitle;
        // Courses take precedence over collections and only the first link's title is used. An
        // order of 3 gives formatLectureOrderForCourse(3) followed by the course title, while an
        // order of 0 or below leaves the bare title.
        if (object.has(object.courses)){
            courseOrCollectionSubtitle = object.maybeGetCoursesLink().get().get(0).title;
            if (object.order > 0) {
                courseOrCollectionSubtitle = UiUtils.formatLectureOrderForCourse(object.order) + courseOrCollectionSubtitle;
            }
        } else if (object.has(object.collections)) {
            courseOrCollectionSubtitle = object.maybeGetCollectionsLink().get().get(0).title;
            if (object.order > 0) {
                courseOrCollectionSubtitle = UiUtils.formatLectureOrderForCollection(object.order) + courseOrCollectionSubtitle;
            }
        } else {
            // A lecture with neither courses nor collections gets the fallback text from
            // UiUtils.unexpectedBehavior.
            courseOrCollectionSubtitle = UiUtils.unexpectedBehavior();
        }
        return courseOrCollectionSubtitle;
    }
}
