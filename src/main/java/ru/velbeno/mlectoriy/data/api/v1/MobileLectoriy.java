/*
 * Declares the Retrofit REST interface for the lectures service. Retrofit builds an implementation
 * that turns each method into a GET request and emits the parsed pojos through an RxJava
 * Observable. Every call sends the token as the "token" query parameter, and each token parameter
 * is marked with the ClientToken qualifier. The calls fall into three groups. Catalogue calls
 * cover categories, the main bundle, per-category lists and banners. Single-object calls put a
 * guid into the path. List calls either page through one object type or fetch a set of guids, and
 * both kinds take an expand string that is sent as the "expand" query value.
 */
package ru.velbeno.mlectoriy.data.api.v1;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import ru.velbeno.mlectoriy.data.api.v1.pojos.BannerPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.CategoryPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.CategoryTuplePojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.CollectionPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.CoursePojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.LecturePojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.LecturerPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.MainMetaInfoPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.MaterialPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.SearchResults;
import ru.velbeno.mlectoriy.di.named.ClientToken;

import rx.Observable;

public interface MobileLectoriy {

    /**
     * Comma-separated expand value listing every relation of a collection, meant for the expand
     * argument of getCollections or getCollectionsByGuidList.
     */
    String EXPAND_COLLECTIONS_ALL = "properties,lectures,lecturers,courses,materials";
    /**
     * Full expand value for courses, including the related, preceding and following course lists.
     */
    String EXPAND_COURSES_ALL = "properties,lectures,lecturers,collections,materials,relatedcourses,precourses,postcourses";
    /**
     * Full expand value for lecturers, the only one here that includes degrees.
     */
    String EXPAND_LECTURERS_ALL = "degrees,properties,lectures,lecturers,collections,materials";
    /**
     * Full expand value for lectures, the only one here that includes sections and prelectures.
     */
    String EXPAND_LECTURES_ALL = "properties,lecturers,collections,courses,materials,prelectures,sections";
    /**
     * Full expand value for materials, used with getMaterialsByGuidlist.
     */
    String EXPAND_MATERIALS_ALL = "properties,lectures,lecturers,collections,courses";
    

    /**
     * Fetches the whole category list; it takes no arguments besides the token.
     */
    @GET("/category")
    Observable<List<CategoryPojo>> getCategories(@Query("token") @ClientToken String token);


    /**
     * The Java parameter limit_to_top is sent under the query name "limit".
     */
    @GET("/main")
    Observable<MainMetaInfoPojo> getMainBundle(@Query("token") @ClientToken String token,
                                               @Query("limit") int limit_to_top);

    /**
     * Returns the objects linked to one category, selected by the "category" query value.
     */
    @GET("/list")
    Observable<CategoryTuplePojo> getObjectsByCategory(@Query("token") @ClientToken String token,
                                                       @Query("category") String category);


    /**
     * Banners come from a fixed path segment "android", so no platform argument is passed.
     */
    @GET("/bread/android")
    Observable<List<BannerPojo>> getBanners(@Query("token") @ClientToken String token);


    /**
     * Retrofit substitutes guid into the {guid} path segment and URL-encodes it. The four calls
     * below follow the same pattern for other object types.
     */
    @GET("/lecturer/{guid}")
    Observable<LecturerPojo> getLecturerByGuid(@Query("token") @ClientToken String token,
                                               @Path("guid") String guid);

    @GET("/lecture/{guid}")
    Observable<LecturePojo> getLectureByGuid(@Query("token") @ClientToken String token,
                                             @Path("guid") String guid);

    @GET("/course/{guid}")
    Observable<CoursePojo> getCourseByGuid(@Query("token") @ClientToken String token,
                                           @Path("guid") String guid);

    @GET("/material/{guid}")
    Observable<MaterialPojo> getMaterialByGuid(@Query("token") @ClientToken String token,
                                               @Path("guid") String guid);

    @GET("/collection/{guid}")
    Observable<CollectionPojo> getCollectionByGuid(@Query("token") @ClientToken String token,
                                                   @Path("guid") String guid);


    /**
     * Paged listing. The page number goes into the "page" query value, and the server's
     * X-Pagination headers can be read with PaginationKeeper.
     */
    @GET("/lecturer")
    Observable<List<LecturerPojo>> getLecturers(@Query("token") @ClientToken String token,
                                                @Query("page") int page,
                                                @Query("expand") String expandString);

    /**
     * Uses the same /lecturer endpoint as getLecturers and differs only in the query. All wanted
     * guids travel as one "guid" string instead of a page number.
     */
    @GET("/lecturer")
    Observable<List<LecturerPojo>> getLecturersByGuidList(@Query("token") @ClientToken String token,
                                                          @Query("guid") String guidsString,
                                                          @Query("expand") String expandString);

    @GET("/lecture")
    Observable<List<LecturePojo>> getLectures(@Query("token") @ClientToken String token,
                                              @Query("page") int page,
                                              @Query("expand") String expandString);

    @GET("/lecture")
    Observable<List<LecturePojo>> getLecturesByGuidList(@Query("token") @ClientToken String token,
                                                        @Query("guid") String guidsString,
                                                        @Query("expand") String expandString);

    @GET("/course")
    Observable<List<CoursePojo>> getCourses(@Query("token") @ClientToken String token,
                                            @Query("page") int page, @Query("expand") String expandString);

    @GET("/course")
    Observable<List<CoursePojo>> getCoursesByGuidList(@Query("token") @ClientToken String token,
                                                      @Query("guid") String guidsString,
                                                      @Query("expand") String expandString);

    /**
     * Materials have a guid-list call here but no paged one. The method name spells "Guidlist" in
     * lower case, unlike the other list calls.
     */
    @GET("/material")
    Observable<List<MaterialPojo>> getMaterialsByGuidlist(@Query("token") @ClientToken String token,
                                                          @Query("guid") String guidsString,
                                                          @Query("expand") String expandString);

    @GET("/collection")
    Observable<List<CollectionPojo>> getCollections(@Query("token") @ClientToken String token,
                                                   @Query("page") int page, @Query("expand") String expandString);

    @GET("/collection")
    Observable<List<CollectionPojo>> getCollectionsByGuidList(@Query("token") @ClientToken String token,
                                                              @Query("guid") String guidsString,
                                                              @Query("expand") String expandString);


    /**
     * Free-text search. The query string is sent as "q" and answered with a single SearchResults
     * object.
     */
    @GET("/search")
    Observable<SearchResults> getSearchResults(@Query("token") @ClientToken String token,
                                               @Query("q") String query);
}
