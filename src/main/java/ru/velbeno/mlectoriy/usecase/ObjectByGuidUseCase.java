/*
 * Fetches a single domain object by its guid, with one typed method per kind plus a generic
 * GuidBox-based method, each returning an Observable of that type.
 */
package ru.velbeno.mlectoriy.usecase;

import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;

import rx.Observable;

public interface ObjectByGuidUseCase {
	/**
	 * In UseCaseImpl each typed getter wraps the guid in the matching GuidBox and funnels into the
	 * same repository lookup.
	 */
	Observable<Lecturer> getLecturer(String guid);
	Observable<Lecture> getLecture(String guid);
	Observable<Course> getCourse(String guid);
	Observable<LectoriyCollection> getCollection(String guid);
	Observable<Material> getMaterial(String guid);
	<T extends LectoriyObject> Observable<T> getObjectByGuidBox(GuidBox<T> guidBox);
}
