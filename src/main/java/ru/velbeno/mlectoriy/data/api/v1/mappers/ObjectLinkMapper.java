/*
 * Turns a guid-and-title link pojo into a domain link. The subclass's accept picks the type, so a
 * CourseLinkPojo gives a course link.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import ru.velbeno.mlectoriy.data.api.v1.pojos.ObjectLinkPojo;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class ObjectLinkMapper implements Mapper<LectoriyObjectLink,ObjectLinkPojo> {

    @Override
    public LectoriyObjectLink from(ObjectLinkPojo source) {
        return new LectoriyObjectLink(source.guid,source.title,source.accept(LectoriyObjectLink.getLinkTypeVisitor));
    }
}
