/*
 * Single implementation behind eight use-case interfaces, turning UI requests into Repository
 * calls, or for search a direct MobileLectoriy call. Most Observable methods subscribe on the io
 * scheduler and deliver on the Android main thread, so subscribers can touch views in onNext.
 * Typed getters wrap guids into a GuidBox and funnel into two repository methods, getObject and
 * getObjectList. The banner methods fetch the same banner list and differ only in the position
 * string they pick.
 */
package ru.velbeno.mlectoriy.usecase;

import com.fernandocejas.frodo.annotation.RxLogObservable;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.data.Repository;
import ru.velbeno.mlectoriy.data.api.v1.MobileLectoriy;
import ru.velbeno.mlectoriy.data.api.v1.pojos.SearchResults;
import ru.velbeno.mlectoriy.di.named.ClientToken;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.CategoryTuple;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.domain.ObjectsTuple;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Singleton scope means every interface binding in UseCaseModule resolves to this one instance and
 * its repository.
 */
@Singleton
public class UseCaseImpl implements CatalogTopUseCase, ObjectByGuidUseCase, ObjectsListUseCase,
		FilterUseCase, FavoriteUseCase, SearchUseCase, ByCategoryUseCase, BannerUseCase {

	private MobileLectoriy mobileLectoriy;
	/**
	 * Injected under the ClientToken qualifier and sent with every search request.
	 */
	private String clientToken;
	private Repository repository;

	@Inject
	public UseCaseImpl(MobileLectoriy mobileLectoriy, @ClientToken String clientToken, Repository repository) {
		this.mobileLectoriy = mobileLectoriy;
		this.clientToken = clientToken;
		this.repository = repository;
    }

	/**
	 * Work runs on the io pool and results arrive on the main thread; most methods below apply the
	 * same pair.
	 */
	@Override
	public Observable<ObjectsTuple> getTopTuple(int count) {
		return repository
				.getTopTuple()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<? extends List<? extends Category>> getCategories() {
		return repository
				.getCategories()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The lecturer GuidBox tells the repository which type to produce. The next four methods do
	 * the same for lectures, courses, collections and materials.
	 */
	@Override
	public  Observable<Lecturer> getLecturer(String guid) {
		return repository
				.getObject(GuidBox.ofLecturerGuid(guid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public  Observable<Lecture> getLecture(String guid) {
		return repository
				.getObject(GuidBox.ofLectureGuid(guid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());

	}

	@Override
	public  Observable<Course> getCourse(String guid) {
		return repository
				.getObject(GuidBox.ofCourseGuid(guid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public  Observable<LectoriyCollection> getCollection(String guid) {
		return repository
				.getObject(GuidBox.ofCollectionGuid(guid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<Material> getMaterial(String guid) {
		return repository
				.getObject(GuidBox.ofMaterialGuid(guid))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public <T extends LectoriyObject> Observable<T> getObjectByGuidBox(GuidBox<T> guidBox) {
		return repository
				.getObject(guidBox)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * List variant: the whole guid collection goes into one GuidBox and comes back as a List of
	 * lecturers. The three methods that follow and getMaterialsByGuidList have the same shape.
	 */
	@Override
	public Observable<? extends List<Lecturer>> getLecturersByGuidList(Collection<String> guids) {
		return repository
				.getObjectList(GuidBox.ofLecturerGuids(guids))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<? extends List<Lecture>> getLecturesByGuidList(Collection<String> guids) {
		return repository
				.getObjectList(GuidBox.ofLectureGuids(guids))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<? extends List<Course>> getCoursesByGuidList(Collection<String> guids) {
		return repository
				.getObjectList(GuidBox.ofCourseGuids(guids))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<? extends List<LectoriyCollection>> getCollectionsByGuidList(Collection<String> guids) {
		return repository
				.getObjectList(GuidBox.ofCollectionGuids(guids))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public <T extends LectoriyObject> Observable<? extends List<T>> getObjectListByGuidBox(GuidBox<T> guidBox) {
		return repository
				.getObjectList(guidBox)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<? extends List<Material>> getMaterialsByGuidList(Collection<String> guids) {
		return repository
				.getObjectList(GuidBox.ofMaterialGuids(guids))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Pass-through with no scheduler switch, so it runs on the caller's thread.
	 */
	@Override
	public List<String> getDownloadedLectures() {
		return repository.getDownloadedLectures();
	}

	/**
	 * The filter is stored in the repository, whose getFilter Observable is what getFilterState
	 * hands to observers.
	 */
	@Override
	public void setFilter(Filter filter) {
		repository.setFilter(filter);
	}

	public void clearFilters() {
		repository.clearFilters();
	}

	public Observable<Filter> getFilterState() {
		return repository.getFilter();
	}

	/**
	 * Stores the flag first, then sends an analytics event only when an object is added to
	 * favorites; removals send nothing.
	 */
	@Override
	public void setFavorite(LectoriyObject obj, boolean isFavorite) {
		repository.setFavorite(obj, isFavorite);
		if (isFavorite) {
			LectoriyApplication.legacyAnalytics.favoriteAddEvent(obj.guid);
		}
	}

	/**
	 * RxLogObservable logs this Observable's events. No scheduler is applied here, so threading
	 * follows the repository Observable.
	 */
	@Override
	@RxLogObservable
	public Observable<FavoriteTuple> getFavoriteTuple() {
		return repository.getFavorites();
	}

	/**
	 * Goes to the API client instead of the repository and passes the client token with the query,
	 * with no subscribeOn or observeOn added.
	 */
	@Override
	public Observable<SearchResults> getSearchResults(String query) {
		return mobileLectoriy.getSearchResults(clientToken, query);
	}

	/**
	 * The argument reaches the repository unchanged as the category path.
	 */
	@Override
	public Observable<CategoryTuple> getCategoryTuple(String guidPath) {
		return repository.getObjectsByCategory(guidPath)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Maps the banner list to the first banner whose position equals the category marker. If
	 * nothing matches, the mapped value is null, so subscribers must handle a null banner.
	 */
	@Override
	public Observable<BannerObject> getCategoryBanner() {
		return repository.getBanners().map(new Func1<List<BannerObject>, BannerObject>() {
			@Override
			public BannerObject call(List<BannerObject> bannerObjects) {
				// Linear scan in list order, so when two banners match, the earlier one wins.
				for (BannerObject bannerObject : bannerObjects) {
					if (bannerObject.getPosition().equals("banner_category_position")) {
						return bannerObject;
					}
				}
				return null;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Same scan as getCategoryBanner, but matching the catalog position string.
	 */
	@Override
	public Observable<BannerObject> getCatalogBanner() {
		return repository.getBanners().map(new Func1<List<BannerObject>, BannerObject>() {
			@Override
			public BannerObject call(List<BannerObject> bannerObjects) {
				for (BannerObject bannerObject : bannerObjects) {
					if (bannerObject.getPosition().equals("banner_catalog_position")) {
						return bannerObject;
					}
				}
				return null;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Matches the section position. subscribeOn covers the whole chain above it, so this map also
	 * runs on the io scheduler.
	 */
	@Override
	public Observable<BannerObject> getSectionBanner() {
		return repository.getBanners().map(new Func1<List<BannerObject>, BannerObject>() {
			@Override
			public BannerObject call(List<BannerObject> bannerObjects) {
				for (BannerObject bannerObject : bannerObjects) {
					if (bannerObject.getPosition().equals("banner_section_position")) {
						return bannerObject;
					}
				}
				return null;
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
