/*
 * Batch lookups of domain objects from a collection of guids, with one typed method per kind and
 * one generic GuidBox method, together with the downloaded-lecture listing and filter control.
 */
package ru.velbeno.mlectoriy.usecase;

import java.util.Collection;
import java.util.List;

import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;

import rx.Observable;

public interface ObjectsListUseCase {
	Observable<? extends List<Lecturer>> getLecturersByGuidList(Collection<String> guids);
	Observable<? extends List<Lecture>> getLecturesByGuidList(Collection<String> guids);
	Observable<? extends List<Course>> getCoursesByGuidList(Collection<String> guids);
	Observable<? extends List<LectoriyCollection>> getCollectionsByGuidList(Collection<String> guids);
	public Observable<? extends List<Material>> getMaterialsByGuidList(Collection<String> guids);
    /**
     * Returns a plain List rather than an Observable, so in UseCaseImpl the result is produced on
     * the calling thread.
     */
    List<String> getDownloadedLectures();
    /**
     * setFilter and clearFilters share their signatures with FilterUseCase, and UseCaseImpl serves
     * both interfaces from the same repository calls.
     */
    void setFilter(Filter filter);
    public void clearFilters();
	<T extends LectoriyObject> Observable<? extends List<T>> getObjectListByGuidBox(GuidBox<T> guidBox);
}
