/*
 * Turns the flat banner list from the banners endpoint into three BannerObject entries, one per
 * screen placement: category list, lecture without sections, and main catalog. Each server
 * position has a normal and a wide variant, and both feed the same builder. The normal variant
 * supplies close, image and url, while the wide one supplies only the wide image. The output order
 * is category, lecture, main. A null source yields an empty list rather than null.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.data.api.v1.pojos.BannerPojo;
import ru.velbeno.mlectoriy.domain.BannerObject;

public class BannerMapper implements Mapper<List<BannerObject>, List<BannerPojo>> {

    /**
     * Position values as they arrive in BannerPojo.position. Each normal and wide pair targets one
     * builder.
     */
    private final String CATEGORY_LIST = "category_list";
    private final String CATEGORY_LIST_WIDE = "category_list_wide";
    private final String LECTURE_NO_SECTIONS = "lecture_no_sections";
    private final String LECTURE_NO_SECTIONS_WIDE = "lecture_no_sections_wide";
    private final String MAIN = "main";
    private final String MAIN_WIDE = "main_wide";

    @Override
    public List<BannerObject> from(List<BannerPojo> source) {
        List<BannerObject> result;
        if (source == null) {
            result = new ArrayList<>();
        } else {
            // The builders are created before the loop, so a normal and a wide entry arriving in
            // either order merge into one banner. Each builder gets its own fixed position string,
            // independent of the server value.
            BannerObject.Builder categoryBannerBuilder = BannerObject.newBuilder()
                    .withPosition("banner_category_position");
            BannerObject.Builder lecutreBannerBuilder = BannerObject.newBuilder()
                    .withPosition("banner_section_position");
            BannerObject.Builder mainBannerBuilder = BannerObject.newBuilder()
                    .withPosition("banner_catalog_position");

            // Positions not named in the cases match no branch and are skipped, because the switch
            // has no default.
            for (BannerPojo bannerPojo : source) {
                switch (bannerPojo.position) {
                    case CATEGORY_LIST:
                        categoryBannerBuilder.withClose(bannerPojo.close)
                                .withImageUrl(bannerPojo.image)
                                .withUrl(bannerPojo.url);
                        break;

                    case CATEGORY_LIST_WIDE:
                        categoryBannerBuilder.withWideImageUrl(bannerPojo.image);
                        break;

                    case LECTURE_NO_SECTIONS:
                        lecutreBannerBuilder.withClose(bannerPojo.close)
                                .withImageUrl(bannerPojo.image)
                                .withUrl(bannerPojo.url);
                        break;

                    case LECTURE_NO_SECTIONS_WIDE:
                        lecutreBannerBuilder.withWideImageUrl(bannerPojo.image);
                        break;

                    case MAIN:
                        mainBannerBuilder.withClose(bannerPojo.close)
                                .withImageUrl(bannerPojo.image)
                                .withUrl(bannerPojo.url);
                        break;

                    case MAIN_WIDE:
                        mainBannerBuilder.withWideImageUrl(bannerPojo.image);
                        break;
                }
            }

            // The capacity 4 is only an initial size; three banners are added.
            result = new ArrayList<>(4);
            // A builder that matched no entry is still built and added, so this branch returns
            // three elements even when the server sent nothing for a placement.
            result.add(categoryBannerBuilder.build());
            result.add(lecutreBannerBuilder.build());
            result.add(mainBannerBuilder.build());
        }
        return result;
    }
}
