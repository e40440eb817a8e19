/*
 * A lightweight reference to another object that holds only its guid and title. Each static
 * subclass answers accept with the visitor method for the type it points to, and ObjectLinkMapper
 * uses that answer as the link type. The declared element type of a list in a parent pojo, such as
 * List<CourseLinkPojo>, fixes which subclass Gson builds and so fixes the link type.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

public abstract class ObjectLinkPojo {
    @Expose
    public String guid;

    @Expose
    public String title;


    public abstract <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor);

    public static class MaterialLinkPojo extends ObjectLinkPojo
    {

        @Override
        public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
            return typeVisitor.onMaterial();
        }
    }

    public static class LecturerLinkPojo extends ObjectLinkPojo
    {

        @Override
        public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
            return typeVisitor.onLecturer();
        }
    }

    public static class LectureLinkPojo extends ObjectLinkPojo
    {
        @Override
        public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
            return typeVisitor.onLecture();
        }
    }

    public static class CourseLinkPojo extends ObjectLinkPojo
    {

        @Override
        public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
            return typeVisitor.onCourse();
        }
    }

    public static class CollectionLinkPojo extends ObjectLinkPojo
    {
        @Override
        public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
            return typeVisitor.onCollection();
        }
    }


}
