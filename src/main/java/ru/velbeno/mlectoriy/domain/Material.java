/*
 * Describes a material with its format, type and optional file, plus link lists to lectures,
 * lecturers, collections and courses that generic link code reads and writes through the Has*
 * getter/setter pairs. The two accept overloads route object visitors to the material branch,
 * while MaterialFormat has its own visitor so callers can branch per format. Both nested enums
 * turn raw string values into constants through fromValue and fall back to UNKNOWN for anything
 * they do not recognize.
 */
package ru.velbeno.mlectoriy.domain;

import android.support.annotation.NonNull;

import com.google.common.base.Optional;

import java.util.List;

/**
 * Data structure for material description
 */
@SuppressWarnings("unused")
public class Material extends LectoriyObject implements
        HasLecturers,
        HasLectures,
        HasCollections,
        HasCourses {


    public MaterialFormat format;

    public MaterialType type;

    public Optional<String> file = Optional.absent();

    /**
     * List of lectures with this material
     */
    public Optional<List<LectoriyObjectLink>> lectures = Optional.absent();

    /**
     * List of material lecturers
     */
    public Optional<List<LectoriyObjectLink>> lecturers = Optional.absent();

    /**
     * List of collections containing this material
     */
    public Optional<List<LectoriyObjectLink>> collections = Optional.absent();

    /**
     * List of courses containing this material
     */
    public Optional<List<LectoriyObjectLink>> courses = Optional.absent();

    /**
     * Gets formatted description of material example
     * CourseT: Lecture-1
     *
     * @return formatted material description
     */
    public String getFormattedDescription() {
        // The inherited title seeds the builder, and StringBuilder rejects a null String, so title
        // must be set. Only the first linked lecture is used: title 'CourseT' with lectures
        // [Lecture-1, Lecture-2] gives 'CourseT: Lecture-1', and when has(lectures) is false the
        // result is just 'CourseT'.
        StringBuilder sb = new StringBuilder(title);
        if (has(lectures)) {
            sb.append(": ").append(lectures.get().get(0).title);
        }
        return sb.toString();
    }

    /**
     * Visitor pattern implementation
     *
     * @param visitor {@link LectoriyObjectVisitor} visitor to use
     */
    @Override
    public <T> T accept(LectoriyObjectVisitor<T> visitor) {
        return visitor.onMaterial(this);
    }

    /**
     * Visitor pattern implementation
     *
     * @param visitor {@link LectoriyObjectTypeVisitor} visitor to use
     */
    @Override
    public <T> T accept(LectoriyObjectTypeVisitor<T> visitor) {
        return visitor.onMaterial();
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetLecturesLink() {
        return lectures;
    }

    @Override
    public void maybeSetLecturesLink(Optional<List<LectoriyObjectLink>> links) {
        lectures = links;
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetCollectionsLink() {
        return collections;
    }

    @Override
    public void maybeSetCollectionsLink(Optional<List<LectoriyObjectLink>> links) {
        collections = links;
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetCoursesLink() {
        return courses;
    }

    @Override
    public void maybeSetCoursesLink(Optional<List<LectoriyObjectLink>> links) {
        courses = links;
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetLecturersLink() {
        return lecturers;
    }

    @Override
    public void maybeSetLecturersLink(Optional<List<LectoriyObjectLink>> links) {
        lecturers = links;
    }

    /**
     * accept is abstract, so every constant must supply its own body calling its matching Visitor
     * method; adding a constant needs both a body and a new Visitor method.
     */
    public enum MaterialFormat {
        PDF("pdf") {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onPdf();
            }
        },
        HTML("html") {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onHtml();
            }
        },
        /**
         * UNKNOWN carries the empty string, so fromValue("") finds it through the loop rather than
         * through the fallback.
         */
        UNKNOWN("") {
            @Override
            public <T> T accept(Visitor<T> visitor) {
                return visitor.onUnknown();
            }
        };

        private String value;

        MaterialFormat(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Exact, case-sensitive comparison against each constant's value in declaration order;
         * e.g. 'pdf' gives PDF, while 'PDF' or 'doc' fall through to UNKNOWN.
         */
        public static MaterialFormat fromValue(@NonNull String value) {
            for (MaterialFormat format: MaterialFormat.values()) {
                if (format.value.equals(value)) {
                    return format;
                }
            }
            return UNKNOWN;
        }

        public abstract  <T> T accept(Visitor<T> visitor);

        /**
         * One method per constant; whatever a visitor returns is what accept returns, so callers
         * get a value without switching on the enum.
         */
        public interface Visitor<T> {
            T onPdf();
            T onHtml();
            T onUnknown();
        }
    }

    public enum MaterialType {
        TASK("task"), SYNOPSIS("synopsis"), UNKNOWN("");

        private String value;

        MaterialType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Same lookup as MaterialFormat.fromValue: 'task' gives TASK, 'synopsis' gives SYNOPSIS,
         * and anything else, including a different case, gives UNKNOWN.
         */
        public static MaterialType fromValue(@NonNull String value) {
            for (MaterialType type: MaterialType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
