/*
 * Download control for lecture objects: start or cancel a load, and watch DownloadStatus updates
 * looked up by lecture guid.
 */
package ru.velbeno.mlectoriy.usecase;

import ru.velbeno.mlectoriy.data.download.DownloadStatus;
import ru.velbeno.mlectoriy.domain.LectoriyObject;

import rx.Observable;

public interface DownloadObjectUseCase {
	Observable<? extends DownloadStatus> getDownloadStatusObservable(String lectureGuid);
	void cancelLoad(LectoriyObject lectoriyObject);
	void startLoad(LectoriyObject lectoriyObject);
}
