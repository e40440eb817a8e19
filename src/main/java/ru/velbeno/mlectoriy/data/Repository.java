/*
 * Declares the app's main data access point, extending ObjectsProvider with filter state,
 * categories, the top tuple, favorites and download bookkeeping. Query methods return Observables,
 * while setters and the download methods run synchronously. Downloads are linked through three
 * keys: a file guid, a download id and a local file path.
 */
package ru.velbeno.mlectoriy.data;

import com.google.common.base.Optional;

import java.io.File;
import java.util.List;

import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.ObjectsTuple;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;

import rx.Observable;

public interface Repository extends ObjectsProvider {
	Observable<Filter> getFilter();
	void setFilter(Filter filter);
	void clearFilters();
	Observable<? extends List<? extends Category>> getCategories();
	Observable<ObjectsTuple> getTopTuple();
	void setFavorite(LectoriyObject lectoriyObject, boolean isFavorite);
	Observable<FavoriteUseCase.FavoriteTuple> getFavorites();

	void saveDownloadInfo(String fileGuid, long downloadId, String localFilePath);
	void removeDownloadInfo(long downloadId);
	List<String> getDownloadedLectures();

	/**
	 * Declares IllegalArgumentException in its signature, so callers must be ready for a lookup
	 * the implementation rejects.
	 */
	Long getDownloadIdForGuid(String fileGuid) throws IllegalArgumentException;
	String getGuidByDownloadId(long downloadId);

	/**
	 * Returns Optional rather than null, so a guid with no downloaded file comes back as an absent
	 * value.
	 */
	Optional<File> getDownloadedFileForGuid(String guid);

}
