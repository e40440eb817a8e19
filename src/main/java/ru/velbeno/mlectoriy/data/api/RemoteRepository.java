/*
 * Fetches lectoriy objects and meta info from the remote MobileLectoriy API and turns the response
 * pojos into domain objects with MapUtil mappers. Every request carries the injected client token.
 * For object lookups, the GuidBox accepts a type visitor that picks the endpoint and mapper for
 * lectures, lecturers, collections, courses or materials, so one generic method serves all five
 * types. The unchecked casts on the results hold because the branch the visitor runs always
 * matches the box's type parameter. Banner errors are turned into a null result, while other
 * request errors reach subscribers unchanged.
 */
package ru.velbeno.mlectoriy.data.api;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.data.ObjectsProvider;
import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.data.api.v1.mappers.MapUtil;
import ru.velbeno.mlectoriy.data.api.v1.pojos.BannerPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.CategoryTuplePojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.CollectionPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.CoursePojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.LecturePojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.LecturerPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.MainMetaInfoPojo;
import ru.velbeno.mlectoriy.data.api.v1.pojos.MaterialPojo;
import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.di.named.ClientToken;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.CategoryTuple;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Acts as both the object source and the meta-info source; getObjectsByCategory is the one
 * ObjectsProvider method it refuses to serve.
 */
public class RemoteRepository implements ObjectsProvider, ObjectsMetaInfoBundleProvider {
    /**
     * Constant sent as the second argument of every getMainBundle request.
     */
    private static final int TOP_TUPLE_DEFAULT_LIMIT = 10;

    /**
     * Every remote call in this class goes through this API, whose methods return Observables.
     */
    private final MobileLectoriy lectoriyAPI;
    /**
     * Passed as the first argument of every API call made here.
     */
    private final String clientToken;

    @Inject
    public RemoteRepository(MobileLectoriy api, @ClientToken String clientToken) {
        // The ClientToken qualifier selects which String binding Dagger injects here.
        this.lectoriyAPI = api;
        this.clientToken = clientToken;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends LectoriyObject> Observable<T> getObject(final GuidBox<T> guidBox) {
        // A single-object lookup uses only the first guid; debugAssert flags boxes holding more,
        // and by the Iterator contract an empty box makes next() throw NoSuchElementException.
        Utils.debugAssert(guidBox.hasOnlyOne());
        // The guid is read once before dispatch so each anonymous visitor branch can capture it as
        // a final local.
        final String guid = guidBox.iterator().next();
        // The visitor runs exactly one branch, chosen by the box's object type; the raw Observable
        // cast erases the branch's concrete type, which is sound only because T equals that type.
        return guidBox.accept(new LectoriyObjectTypeVisitor<Observable<T>>() {
            @Override
            public Observable<T> onLecture() {
                // Fetches the lecture pojo by guid and converts it with LECTURE_MAPPER; the four
                // branches below follow the same fetch-then-map pattern with their own endpoint
                // and mapper.
                return (Observable) lectoriyAPI
                        .getLectureByGuid(clientToken, guid)
                        .map(new Func1<LecturePojo, Lecture>() {
                            @Override
                            public Lecture call(LecturePojo lecturePojo) {
                                return MapUtil.LECTURE_MAPPER.from(lecturePojo);
                            }
                        });
            }

            @Override
            public Observable<T> onLecturer() {
                // Lecturer branch: getLecturerByGuid, then LECTURER_MAPPER.
                return (Observable) lectoriyAPI
                        .getLecturerByGuid(clientToken, guid)
                        .map(new Func1<LecturerPojo, Lecturer>() {
                            @Override
                            public Lecturer call(LecturerPojo lecturerPojo) {
                                return MapUtil.LECTURER_MAPPER.from(lecturerPojo);
                            }
                        });
            }

            @Override
            public Observable<T> onCollection() {
                // Collection branch: the domain type here is LectoriyCollection, produced by
                // COLLECTION_MAPPER.
                return (Observable) lectoriyAPI
                        .getCollectionByGuid(clientToken, guid)
                        .map(new Func1<CollectionPojo, LectoriyCollection>() {
                            @Override
                            public LectoriyCollection call(CollectionPojo collectionPojo) {
                                return MapUtil.COLLECTION_MAPPER.from(collectionPojo);
                            }
                        });
            }

            @Override
            public Observable<T> onCourse() {
                return (Observable) lectoriyAPI
                        .getCourseByGuid(clientToken, guid)
                        .map(new Func1<CoursePojo, Course>() {
                            @Override
                            public Course call(CoursePojo coursePojo) {
                                return MapUtil.COURSE_MAPPER.from(coursePojo);
                            }
                        });
            }

            @Override
            public Observable<T> onMaterial() {
                return (Observable) lectoriyAPI
                        .getMaterialByGuid(clientToken, guid)
                        .map(new Func1<MaterialPojo, Material>() {
                            @Override
                            public Material call(MaterialPojo materialPojo) {
                                return MapUtil.MATERIAL_MAPPER.from(materialPojo);
                            }
                        });
            }
        });
    }

    @Override
    public <T extends LectoriyObject> Observable<? extends List<T>> getObjectList(final GuidBox<T> guidBox) {
        // An empty box returns an empty list at once with no network call, which also keeps
        // makeGetParametersFromIterable from ever receiving an empty input.
        if (guidBox.isEmpty()) {
            return Observable.just(new ArrayList<T>());
        } else {
            // Each branch sends all guids in one request, so the size of the result list is
            // whatever the server returns, not necessarily the box size.
            return guidBox.accept(new LectoriyObjectTypeVisitor<Observable<? extends List<T>>>() {
                @Override
                public Observable<? extends List<T>> onLecture() {
                    // Guids go as one comma-joined argument, followed by a fixed comma-separated
                    // string that differs per object type.
                    return lectoriyAPI.getLecturesByGuidList(clientToken, makeGetParametersFromIterable(guidBox),
                            "properties,lecturers,collections,courses,materials,prelectures,sections")
                            .map(new Func1<List<LecturePojo>, List<T>>() {
                                @Override
                                public List<T> call(List<LecturePojo> lecturePojos) {
                                    // The double cast through raw List turns List<Lecture> into
                                    // List<T>; it is sound because this branch only runs when T is
                                    // Lecture.
                                    return (List<T>) (List) MapUtil.mapList(MapUtil.LECTURE_MAPPER, lecturePojos);
                                }
                            });
                }

                @Override
                public Observable<? extends List<T>> onLecturer() {
                    // Only the lecturer request string includes degrees.
                    return lectoriyAPI.getLecturersByGuidList(clientToken, makeGetParametersFromIterable(guidBox),
                            "degrees,properties,lectures,lecturers,collections,materials")
                            .map(new Func1<List<LecturerPojo>, List<T>>() {
                                @Override
                                public List<T> call(List<LecturerPojo> lecturerPojos) {
                                    return (List<T>) (List) MapUtil.mapList(MapUtil.LECTURER_MAPPER, lecturerPojos);
                                }
                            });
                }

                @Override
                public Observable<? extends List<T>> onCollection() {
                    return lectoriyAPI.getCollectionsByGuidList(clientToken, makeGetParametersFromIterable(guidBox),
                            "properties,lectures,lecturers,courses,materials")
                            .map(new Func1<List<CollectionPojo>, List<T>>() {
                                @Override
                                public List<T> call(List<CollectionPojo> collectionPojos) {
                                    return (List<T>) (List) MapUtil.mapList(MapUtil.COLLECTION_MAPPER, collectionPojos);
                                }
                            });
                }

                @Override
                public Observable<? extends List<T>> onCourse() {
                    // The course request string adds relatedcourses, precourses and postcourses,
                    // which no other type requests.
                    return lectoriyAPI.getCoursesByGuidList(clientToken, makeGetParametersFromIterable(guidBox),
                            "properties,lectures,lecturers,collections,materials,relatedcourses,precourses,postcourses")
                            .map(new Func1<List<CoursePojo>, List<T>>() {
                                @Override
                                public List<T> call(List<CoursePojo> coursePojos) {
                                    return (List<T>) (List) MapUtil.mapList(MapUtil.COURSE_MAPPER, coursePojos);
                                }
                            });
                }

                @Override
                public Observable<? extends List<T>> onMaterial() {
                    return lectoriyAPI.getMaterialsByGuidlist(clientToken, makeGetParametersFromIterable(guidBox),
                            "properties,lectures,lecturers,collections,courses")
                            .map(new Func1<List<MaterialPojo>, List<T>>() {
                                @Override
                                public List<T> call(List<MaterialPojo> materialPojos) {
                                    return (List<T>) (List) MapUtil.mapList(MapUtil.MATERIAL_MAPPER, materialPojos);
                                }
                            });
                }
            });
        }
    }

    // Joins the guids into a comma-separated list; expects at least one element.
    private String makeGetParametersFromIterable(Iterable<? extends String> strings) {
        // With guids a and b the builder first holds "a,b," and ends as "a,b".
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : strings) {
            stringBuilder.append(s).append(",");
        }
        // Drops the trailing comma; with no elements the length is zero and setLength(-1) would
        // throw StringIndexOutOfBoundsException.
        stringBuilder.setLength(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    @Override
    public Observable<MainMetaInfoBundle> getMainMetaInfoBundle() {
        // Requests the main bundle with the constant limit and converts the single response with
        // MAIN_META_INFO_MAPPER.
        return lectoriyAPI.getMainBundle(clientToken, TOP_TUPLE_DEFAULT_LIMIT)
                .map(new Func1<MainMetaInfoPojo, MainMetaInfoBundle>() {
                    @Override
                    public MainMetaInfoBundle call(MainMetaInfoPojo mainMetaInfoPojo) {
                        return MapUtil.MAIN_META_INFO_MAPPER.from(mainMetaInfoPojo);
                    }
                });
    }

    @Override
    public Observable<CategoryTuple> getObjectsByCategory(String categoryGuidPath) {
        // Throws at call time instead of returning an error Observable, so any caller that reaches
        // the remote source for a category tuple gets the exception directly unless it catches it.
        throw new IllegalStateException("CAN'T call remote for Category tuple, ask meta info and then collect by pieces");
    }

    @Override
    public Observable<List<BannerObject>> getBanners() {
        return lectoriyAPI.getBanners(clientToken)
                .onErrorReturn(new Func1<Throwable, List<BannerPojo>>() {
                    @Override
                    public List<BannerPojo> call(Throwable throwable) {
                        return null;
                    }
                })
                .map(new Func1<List<BannerPojo>, List<BannerObject>>() {
                    @Override
                    public List<BannerObject> call(List<BannerPojo> bannerPojos) {
                        // On a failed request BANNER_MAPPER.from receives the null produced above.
                        return MapUtil.BANNER_MAPPER.from(bannerPojos);
                    }
                });
    }

    @Override
    public Observable<ObjectsTupleMetaInfo> getObjectsTupleMetaInfoForCategory(String categoryGuidPath) {
        // The category path is passed unchanged; the returned tuple pojo is converted into meta
        // info only, not into full objects.
        return lectoriyAPI.getObjectsByCategory(clientToken, categoryGuidPath)
                .map(new Func1<CategoryTuplePojo, ObjectsTupleMetaInfo>() {
                    @Override
                    public ObjectsTupleMetaInfo call(CategoryTuplePojo categoryTuplePojo) {
                        return MapUtil.CATEGORY_TUPLE_MAPPER.from(categoryTuplePojo);
                    }
                });
    }
}
