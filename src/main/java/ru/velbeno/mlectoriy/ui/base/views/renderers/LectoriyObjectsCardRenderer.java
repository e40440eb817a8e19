/*
 * Base for card renderers over a list of LectoriyObject subtypes, holding the list it was given by
 * reference. Position-based calls index into that list, and renderView by position looks up the
 * item and hands it to the object overload. That overload sets the image and the favourite flag
 * and uses the subclass's prepareTitle for the title. Static helpers build description text for
 * objects with lecturer or lecture links, falling back to the unexpected_behavior string when the
 * link list is absent or empty.
 */
package ru.velbeno.mlectoriy.ui.base.views.renderers;

import java.util.List;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.domain.HasLecturers;
import ru.velbeno.mlectoriy.domain.HasLectures;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.ObjectsCardRenderer;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

public abstract class LectoriyObjectsCardRenderer<T extends LectoriyObject> implements ObjectsCardRenderer<T> {

    protected List<T> objects;

    protected LectoriyObjectsCardRenderer(List<T> objects) {
        this.objects = objects;
    }

    /**
     * Hash comes from the list's contents, so it changes whenever the list held here changes.
     */
    @Override
    public int hashCode() {
        return objects.hashCode();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        // Position must be below the list size; outside the list, objects.get throws.
        Utils.debugAssert(position < objects.size(), "Renderer's list index out of bounds");
        return objects.get(position);
    }

    @Override
    public void renderView(ObjectCardView view, int position) {
        Utils.debugAssert(position < objects.size(), "Renderer's list index out of bounds");
        T object = objects.get(position);
        renderView(view, object);
    }

    @Override
    public void renderView(ObjectCardView view, T object) {
        // Card fields come straight from the object, except the title, which each subclass
        // supplies through prepareTitle.
        view.setImage(object.image);
        view.setFavourite(object.isFavorite());
        view.setTitle(prepareTitle(object));
    }

    @Override
    public <T1> T1 accept(LectoriyObjectTypeVisitor<T1> visitor) {
        return null;
    }

    protected static String formatLecturersDescription(HasLecturers object) {
        String result;
        if (Utils.hasNonEmptyOptionalList(object.maybeGetLecturersLink())) {
            List<LectoriyObjectLink> lecturers = object.maybeGetLecturersLink().get();
            // Only the first linked lecturer is named, as initials from its title, alongside the
            // total count; with three links the text gets the first lecturer's initials and 3.
            String mainLecturerName = UiUtils.lecturerInitialsFromTitle(lecturers.get(0).title);
            result = UiUtils.formatLecturers(
                    mainLecturerName,
                    lecturers.size());
        } else {
            result = UiUtils.getStringById(R.string.unexpected_behavior);
        }
        return result;
    }

    protected static String formatLecturesDescription(HasLectures object) {
        String result;
        if (Utils.hasNonEmptyOptionalList(object.maybeGetLecturesLink())) {
            List<LectoriyObjectLink> lectures = object.maybeGetLecturesLink().get();
            // The lecture count is the number of lecture links, so five links give 5.
            result = UiUtils.formatLecturesAndDuration(
                    lectures.size(),
                    0); // TODO can we get lecture default duration?
        } else {
            result = UiUtils.getStringById(R.string.unexpected_behavior);
        }
        return result;
    }

    /**
     * Lets each subclass choose how an object's card title reads.
     */
    protected abstract String prepareTitle(T object);

}
