/*
 * Reduces a full pojo to a link holding its guid and title. The pojo's own accept call picks the
 * link type, so a CoursePojo yields a course link.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import ru.velbeno.mlectoriy.data.api.v1.pojos.BaseLectoriyPojo;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class ObjectLinkFromRawObjectMapper implements Mapper<LectoriyObjectLink,BaseLectoriyPojo> {

    @Override
    public LectoriyObjectLink from(BaseLectoriyPojo source) {
        return new LectoriyObjectLink(source.guid,source.title,source.accept(LectoriyObjectLink.getLinkTypeVisitor));
    }
}
