/*
 * Renders lecturer cards in one of two modes chosen by withDegrees: either the full title with
 * comma-separated degrees as the subtitle, or the last name as the title with the first and middle
 * names as the subtitle. It also keeps a static longest word that is shared by all instances.
 * Small lecturer cards use that word to size their text, the list constructor grows it, and the
 * static setters replace or clear it.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.ui.base.ObjectCardView;
import ru.velbeno.mlectoriy.ui.base.views.renderers.LectoriyObjectsCardRenderer;
import ru.velbeno.mlectoriy.ui.catalog.views.LecturerSmallCard;
import ru.velbeno.mlectoriy.utils.UiUtils;

public class LecturerCardRenderer extends LectoriyObjectsCardRenderer<Lecturer> {
    /**
     * Shared by every instance; it only grows through updateLongestName until setLongestName or
     * resetLongestName replaces it.
     */
    private static String longestName = "";
    private boolean withDegrees = false;

    public LecturerCardRenderer() {
        super(new ArrayList<Lecturer>());
    }

    public LecturerCardRenderer(List<Lecturer> objectList) {
        super(objectList);
        // Only this constructor feeds its list into the longest-name tracking; the no-argument one
        // leaves it untouched.
        updateLongestName(objectList);
    }

    public static void setLongestName(String longestName) {
        LecturerCardRenderer.longestName = longestName;
    }

    public static void resetLongestName() {
        LecturerCardRenderer.longestName = "";
    }

    /**
     * Returns this so the mode can be set while chaining off the constructor.
     */
    public LecturerCardRenderer setWithDegrees(boolean withDegrees) {
        this.withDegrees = withDegrees;
        return this;
    }


    @Override
    public void renderView(ObjectCardView v, Lecturer object) {
        super.renderView(v, object);
        v.setSubtitle(prepareSubtitle(object));
        // Only LecturerSmallCard views get their text size adjusted; other card types ignore
        // longestName.
        if (v instanceof LecturerSmallCard) {
            ((LecturerSmallCard) v).updateTextSizeByTheLongestWord(longestName);
        }
    }

    public static String updateLongestName(List<? extends LectoriyObject> objects){
        for (LectoriyObject object : objects ){
            // Titles are split on runs of whitespace, and only a strictly longer word replaces the
            // current one. Starting from empty, "Ann Li" then "Bob Smith" gives "Ann" and then
            // "Smith", since 5 is greater than 3.
            String[] words = object.title.split("\\s+");
            for (String word : words ){
                if (word.length() > longestName.length()) {
                    longestName = word;
                }
            }
        }
        return longestName;
    }

    @Override
    protected String prepareTitle(Lecturer object) {
        // Without degrees, a lecturer with no last name gets an empty title.
        return withDegrees ? object.title
                : object.lastname.isPresent() ? object.lastname.get()  : "";
    }

    protected String prepareSubtitle(Lecturer object) {
        String subtitle = "";
        if (withDegrees) {
            // The degrees Optional itself is checked for null before its presence is checked, so a
            // lecturer without degrees gets an empty subtitle.
            if (object.degrees != null && object.degrees.isPresent()) {
                subtitle = UiUtils.formatDegreesByComma(object.degrees.get());
            }
        } else {
            // First and middle names are joined with a space, for example a first name "Anna" and
            // a middle name "Petrovna" give "Anna Petrovna".
            StringBuilder stringBuilder = new StringBuilder();
            if (object.firstname.isPresent()) {
                stringBuilder.append(object.firstname.get());
            }
            if (object.middlename.isPresent()) {
                stringBuilder.append(" ").append(object.middlename.get());
            }
            subtitle = stringBuilder.toString();
        }
        return subtitle;
    }


    @Override
    public<T> T accept(LectoriyObjectTypeVisitor<T> visitor) {
        return visitor.onLecturer();
    }

}
