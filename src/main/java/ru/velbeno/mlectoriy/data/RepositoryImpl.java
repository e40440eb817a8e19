/*
 * Acts as the app's repository by routing each request to one of three collaborators. Download
 * records and favorites go to the local database. Single objects, object lists and banners go to
 * the objects provider. Categories and grouping meta info come from the meta-info provider. The
 * current filter is held in a replaying subject, so each new subscriber first gets the latest
 * filter. The top-tuple and category-tuple reads chain three steps: meta info, one list fetch per
 * object kind present, and a visitor that files each list into the matching slot of one shared
 * tuple, emitted once every fetch has finished.
 */
package ru.velbeno.mlectoriy.data;

import android.util.Pair;

import com.google.common.base.Optional;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.data.api.v1.PaginationKeeper;
import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.CategoryTuple;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.ObjectsTuple;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class RepositoryImpl implements Repository {


  private final LectoriyDB lectoriyDB;
  private final MobileLectoriy lectoriyAPI;
  private final PaginationKeeper paginationKeeper;
  private final ObjectsProvider content;
  private final MetaInfoProvider metaInfo;
  /**
   * Seeded with an empty filter so a subscriber to getFilter gets a value at once; each later
   * setFilter or clearFilters value replaces it as the one replayed to new subscribers.
   */
  private final BehaviorSubject<Filter> filterState = BehaviorSubject.create(Filter.createEmpty());

  @Override
  public void setFilter(Filter manager) {
    filterState.onNext(manager);
  }

  @Override
  public void clearFilters() {
    // Resets to the shared allInclusiveFilter constant, not to a fresh createEmpty() filter like
    // the one used at construction.
    filterState.onNext(Filter.allInclusiveFilter);
  }

  @Override
  public Observable<? extends List<? extends Category>> getCategories() {
    return metaInfo.getCategories();
  }

  @Override
  public Observable<Filter> getFilter() {
    // The subject is returned typed as Observable, so callers receive the current filter and then
    // every change, while the declared type only offers subscription.
    return filterState;
  }

  @Override
  public <T extends LectoriyObject> Observable<T> getObject(GuidBox<T> guid) {
    return content.getObject(guid);
  }

  @Override
  public <T extends LectoriyObject> Observable<? extends List<T>> getObjectList(GuidBox<T> guid) {
    return content.getObjectList(guid);
  }

  @Override
  public List<String> getDownloadedLectures() {
    return lectoriyDB.getDownloadedLectures();
  }

  @Override
  public void saveDownloadInfo(String guid, long downloadId, String filepath) {
    lectoriyDB.storeDownloadInfo(guid, downloadId, filepath);
  }

  @Override
  public void removeDownloadInfo(long downloadId) {
    lectoriyDB.removeDownloadId(downloadId);
  }

  @Override
  public Long getDownloadIdForGuid(String guid) {
    return lectoriyDB.readDownloadId(guid);
  }

  @Override
  public String getGuidByDownloadId(long downloadId) {
    return lectoriyDB.readGuidByDownloadId(downloadId);
  }

  /**
   * Yields a file only when the database holds a path for the guid and that path names an
   * existing, readable regular file; a missing record, a deleted file, a directory or an
   * unreadable path all give absent, so a stale download record never surfaces as a file.
   */
  @Override
  public Optional<File> getDownloadedFileForGuid(String guid) {
    Optional<File> result;

    final String filePath = lectoriyDB.readFilePathForGuid(guid);
    if (filePath == null) {
      result = Optional.absent();
    } else {
      final File file = new File(filePath);

      if (!file.exists() || !file.isFile() || !file.canRead()) {
        result = Optional.absent();
      } else {
        result = Optional.of(file);
      }
    }

    return result;
  }

  @Override
  public Observable<ObjectsTuple> getTopTuple() {
    // Created once per getTopTuple call and filled in place by the final map, so every
    // subscription to the returned Observable writes into this same instance.
    final ObjectsTuple topTuple = new ObjectsTuple();

    return
        metaInfo
            .getTopTupleMetaInfo()
            .flatMap(new Func1<ObjectsTupleMetaInfo, Observable<? extends GuidBox<? extends LectoriyObject>>>() {
              @Override
              public Observable<? extends GuidBox<? extends LectoriyObject>> call(ObjectsTupleMetaInfo guids) {
                List<GuidBox<? extends LectoriyObject>> result = new ArrayList<>();

                if (guids.hasCourses()) {
                  result.add(guids.getCourses().get());
                }

                if (guids.hasCollections()) {
                  result.add(guids.getCollections().get());
                }

                if (guids.hasLecturers()) {
                  result.add(guids.getLecturers().get());
                }

                if (guids.hasLectures()) {
                  result.add(guids.getLectures().get());
                }

                return Observable.from(result);
              }
            })
            .flatMap(new Func1<GuidBox<? extends LectoriyObject>, Observable<Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>>>>() {
              @Override
              public Observable<Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>>> call(final GuidBox<? extends LectoriyObject> guids) {
                return
                    content
                        .getObjectList(guids)
                        .map(new Func1<List<? extends LectoriyObject>, Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>>>() {
                          @Override
                          public Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>> call(List<? extends LectoriyObject> objects) {
                            return Pair.create(guids, objects);
                          }
                        });
              }
            })
            .map(new Func1<Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>>, ObjectsTuple>() {
              @Override
              public ObjectsTuple call(final Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>> pair) {

                // The visitor dispatches on the box's object kind and stores the list in the
                // matching field through a raw List cast; a second list for the same kind
                // overwrites the first, and material boxes are ignored.
                pair.first.accept(new LectoriyObjectTypeVisitor<Void>() {
                  @Override
                  public Void onLecture() {
                    topTuple.lectures = Optional.of((List) pair.second);
                    return null;
                  }

                  @Override
                  public Void onLecturer() {
                    topTuple.lecturers = Optional.of((List) pair.second);
                    return null;
                  }

                  @Override
                  public Void onCollection() {
                    topTuple.collections = Optional.of((List) pair.second);
                    return null;
                  }

                  @Override
                  public Void onCourse() {
                    topTuple.courses = Optional.of((List) pair.second);
                    return null;
                  }

                  @Override
                  public Void onMaterial() {
                    // do nothing here
                    return null;
                  }
                });
                // Every pair re-emits the same, progressively filled tuple; last() below keeps
                // only the emission made after every fetch completed, when all present slots are
                // set.
                return topTuple;
              }
            })
            .last();
  }

  @Override
  public Observable<CategoryTuple> getObjectsByCategory(String categoryGuidPath) {

    // Same pipeline as getTopTuple, driven by the meta info for the given category path and
    // filling a CategoryTuple; the empty-meta-info error and the shared-instance rule apply here
    // too.
    final CategoryTuple categoryTuple = new CategoryTuple();

    return
        metaInfo
            .getCategoryMetaInfo(categoryGuidPath)
            .flatMap(new Func1<ObjectsTupleMetaInfo, Observable<? extends GuidBox<? extends LectoriyObject>>>() {
              @Override
              public Observable<? extends GuidBox<? extends LectoriyObject>> call(ObjectsTupleMetaInfo guids) {
                List<GuidBox<? extends LectoriyObject>> result = new ArrayList<>();

                if (guids.hasCourses()) {
                  result.add(guids.getCourses().get());
                }

                if (guids.hasCollections()) {
                  result.add(guids.getCollections().get());
                }

                if (guids.hasLecturers()) {
                  result.add(guids.getLecturers().get());
                }

                if (guids.hasLectures()) {
                  result.add(guids.getLectures().get());
                }

                return Observable.from(result);
              }
            })
            .flatMap(new Func1<GuidBox<? extends LectoriyObject>, Observable<Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>>>>() {
              @Override
              public Observable<Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>>> call(final GuidBox<? extends LectoriyObject> guids) {
                return
                    content
                        .getObjectList(guids)
                        .map(new Func1<List<? extends LectoriyObject>, Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>>>() {
                          @Override
                          public Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>> call(List<? extends LectoriyObject> objects) {
                            return Pair.create(guids, objects);
                          }
                        });
              }
            })
            .map(new Func1<Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>>, CategoryTuple>() {
              @Override
              public CategoryTuple call(final Pair<? extends GuidBox<? extends LectoriyObject>, ? extends List<? extends LectoriyObject>> pair) {

                pair.first.accept(new LectoriyObjectTypeVisitor<Void>() {
                  @Override
                  public Void onLecture() {
                    categoryTuple.lectures = Optional.of((List) pair.second);
                    return null;
                  }

                  @Override
                  public Void onLecturer() {
                    categoryTuple.lecturers = Optional.of((List) pair.second);
                    return null;
                  }

                  @Override
                  public Void onCollection() {
                    categoryTuple.collections = Optional.of((List) pair.second);
                    return null;
                  }

                  @Override
                  public Void onCourse() {
                    categoryTuple.courses = Optional.of((List) pair.second);
                    return null;
                  }

                  @Override
                  public Void onMaterial() {
                    // do nothing here
                    return null;
                  }
                });
                return categoryTuple;
              }
            })
            .last();
  }

  @Override
  public Observable<List<BannerObject>> getBanners() {
    return content.getBanners();
  }

  @Override
  public void setFavorite(LectoriyObject object, boolean what) {
    lectoriyDB.setFavorite(object, what);
  }

  @Override
  public Observable<FavoriteUseCase.FavoriteTuple> getFavorites() {
    // Observable.just takes an already computed value, so the database is read when getFavorites
    // is called rather than on subscription, and every resubscription replays that same snapshot.
    return Observable.just(lectoriyDB.getFavoritesMetaInfo());
  }

  /**
   * Keeps the five injected collaborators; objectsProvider is stored as content and
   * metaInfoProvider as metaInfo, the names the methods above use.
   */
  @Inject
  public RepositoryImpl(LectoriyDB lectoriyDB, MobileLectoriy lectoriyAPI, PaginationKeeper paginationKeeper, ObjectsProvider objectsProvider, MetaInfoProvider metaInfoProvider) {
    this.lectoriyDB = lectoriyDB;
    this.lectoriyAPI = lectoriyAPI;
    this.paginationKeeper = paginationKeeper;
    this.content = objectsProvider;
    this.metaInfo = metaInfoProvider;
  }
}
