/*
 * Central registry of one shared instance per pojo-to-domain mapper, plus helpers the mappers call
 * while converting API pojos. Calling pojo.accept(pojoMapperVisitor) hands back the right mapper
 * for any pojo, because each pojo dispatches to onLecture, onCourse and so on. Type-specific
 * mappers such as MaterialMapper call mapBase first for the shared fields, then mapOptionalList or
 * mapOptionalLinks for their list fields.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.data.api.v1.pojos.BaseLectoriyPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.ObjectLinkPojo;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.utils.LangUtils;

/**
 * Every mapper field is public, static and non-final, so reassigning one changes the instance that
 * every caller and pojoMapperVisitor use from then on.
 */
public class MapUtil {

    //TODO do not forget to use inject
    public static LectureMapper LECTURE_MAPPER = new LectureMapper();
    public static CourseMapper COURSE_MAPPER = new CourseMapper();
    public static CollectionMapper COLLECTION_MAPPER = new CollectionMapper();
    public static CategoryMapper CATEGORY_MAPPER = new CategoryMapper();
    public static LecturerMapper LECTURER_MAPPER = new LecturerMapper();
    public static MaterialMapper MATERIAL_MAPPER = new MaterialMapper();
    public static MainMetaInfoMapper MAIN_META_INFO_MAPPER = new MainMetaInfoMapper();
    public static CategoryMetaInfoTupleMapper CATEGORY_TUPLE_MAPPER = new CategoryMetaInfoTupleMapper();
    public static ObjectLinkMapper OBJECT_LINK_MAPPER = new ObjectLinkMapper();
    public static ObjectLinkFromRawObjectMapper OBJECT_LINK_RAW_MAPPER = new ObjectLinkFromRawObjectMapper();
    public static BannerMapper BANNER_MAPPER = new BannerMapper();

    // Picks the pojo mapper matching the object type
    public static LectoriyObjectTypeVisitor<Mapper<? super LectoriyObject, ? super BaseLectoriyPojo>> pojoMapperVisitor =
            new LectoriyObjectTypeVisitor<Mapper<? super LectoriyObject, ? super BaseLectoriyPojo>>() {
                @Override
                public Mapper onLecture() {
                    return LECTURE_MAPPER;
                }

                @Override
                public Mapper onLecturer() {
                    return LECTURER_MAPPER;
                }

                @Override
                public Mapper onCollection() {
                    return COLLECTION_MAPPER;
                }

                @Override
                public Mapper onCourse() {
                    return COURSE_MAPPER;
                }

                @Override
                public Mapper onMaterial() {
                    return MATERIAL_MAPPER;
                }
            };

    /**
     * Copies the fields every pojo type shares onto a freshly built domain object. description,
     * shortTitle and category become Guava Optionals, so a JSON key that is missing gives absent,
     * while guid, title, image and version are copied as they are and may be null. The asserts run
     * only when the JVM has assertions enabled.
     */
    public static void mapBase(BaseLectoriyPojo from, LectoriyObject to) {
        assert from != null;
        assert to != null;

        to.guid = from.guid;
        to.image = from.image;
        to.description = Optional.fromNullable(from.description);//todo check in constructor
        to.language = LangUtils.Lang.fromCode(from.language);
        to.shortTitle = Optional.fromNullable(from.shortTitle);
        to.title = from.title;
        to.version = from.version;
        to.category = Optional.fromNullable(CATEGORY_MAPPER.from(from.category));
    }

    /**
     * Maps each element in order into a new ArrayList, and a null or empty source returns null
     * rather than an empty list; for example [] gives null and [a, b] gives [from(a), from(b)].
     */
    public static <T, S> List<T> mapList(Mapper<T, S> mapper, List<? extends S> source) {
        List<T> out;
        if (source == null || source.size() == 0) {
            out = null;
        } else {
            out=new ArrayList<>();
            for (S sourceElement : source) {
                out.add(mapper.from(sourceElement));
            }
        }
        return out;
    }

    /**
     * Since mapList returns null for both a null and an empty source, both come out as
     * Optional.absent().
     */
    public static <T, S> Optional<List<T>> mapOptionalList(Mapper<T, S> mapper, List<? extends S> source) {
        return Optional.fromNullable(mapList(mapper, source));
    }

    public static Optional<List<LectoriyObjectLink>> mapOptionalLinks(List<? extends ObjectLinkPojo> source) {
        return mapOptionalList(OBJECT_LINK_MAPPER, source);
    }
}
