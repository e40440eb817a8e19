/*
 * Exposes a LectoriyObject's title, subtitle, HTML-rendered description and image URL as
 * observable fields for data binding. setLectoriyObject first fills the fields every object type
 * shares, then dispatches through a visitor for type-specific changes, and that second step may
 * overwrite the title from the first. The constructor takes the same path, so all four fields are
 * filled as soon as the model exists, and each later call replaces every value.
 */
package ru.velbeno.mlectoriy.ui.base.views.content.description;

import android.databinding.ObservableField;
import android.text.Html;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class LectoriyObjectDescriptionViewModel {

    private LectoriyObject object;

    public LectoriyObjectDescriptionViewModel(LectoriyObject object) {
        setLectoriyObject(object);
    }

    public void setLectoriyObject(LectoriyObject object) {
        this.object = object;
        setBaseFields(object);
        // Must run after setBaseFields, because the course and collection branches rebuild the
        // title from the plain one set there.
        doObjectSpecificStuff(object);
    }

    /**
     * These initializers run before the constructor body, so the fields already exist when the
     * constructor calls setLectoriyObject.
     */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<CharSequence> description = new ObservableField<>();
    public ObservableField<String> imgUrl = new ObservableField<>();

    private void setBaseFields(LectoriyObject object) {
        title.set(object.title);
        // An absent description becomes an empty string rather than being left alone, so a bound
        // view drops the previous object's text.
        if (object.description.isPresent()) {
            description.set(Html.fromHtml(object.description.get()));
        } else {
            description.set("");
        }
        imgUrl.set(object.image);
    }

    private void doObjectSpecificStuff(LectoriyObject object) {
        // All five branches set subtitle, so a subtitle left from an earlier object is always
        // replaced.
        object.accept(new LectoriyObjectVisitor<Void>() {

            @Override
            public Void onLecture(Lecture lecture) {
                subtitle.set("");
                return null;
            }

            @Override
            public Void onLecturer(Lecturer lecturer) {
                if(!lecturer.hasDegrees()) {
                    subtitle.set("");
                } else {
                    // Only lecturers with degrees get a subtitle, built from the degrees list by
                    // UiUtils.formatDegreesByComma.
                    subtitle.set(UiUtils.formatDegreesByComma(lecturer.degrees.get()));
                }
                return null;
            }

            @Override
            public Void onCourse(Course course) {
                // Course titles are wrapped in the course_template string resource instead of
                // being shown raw.
                title.set(UiUtils.getStringById(R.string.course_template, course.title));
                subtitle.set("");
                return null;
            }

            @Override
            public Void onCollection(LectoriyCollection lectoriyCollection) {
                title.set(UiUtils.getStringById(R.string.collection_template, lectoriyCollection.title));
                subtitle.set("");
                return null;
            }

            @Override
            public Void onMaterial(Material material) {
                subtitle.set("");
                return null;
            }
        });
    }
}
