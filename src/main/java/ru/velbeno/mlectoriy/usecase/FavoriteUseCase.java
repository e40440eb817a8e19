/*
 * Reads and writes favorites. getFavoriteTuple emits a FavoriteTuple that groups string lists into
 * lecturers, lectures, courses and collections. setFavorite marks or unmarks one object.
 */
package ru.velbeno.mlectoriy.usecase;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObject;

import rx.Observable;

public interface FavoriteUseCase {
	Observable<FavoriteTuple> getFavoriteTuple();
	public void setFavorite(LectoriyObject obj, boolean isFavorite);

	/**
	 * Public, mutable holder in which each list starts empty. A setter may replace a list with
	 * null, and the has checks treat null the same as empty.
	 */
	public static class FavoriteTuple {
		public ArrayList<String> lecturers = new ArrayList<String>();
		public ArrayList<String> lectures = new ArrayList<String>();
		public ArrayList<String> courses = new ArrayList<String>();
		public ArrayList<String> collections = new ArrayList<String>();

		public void setLecturers(ArrayList<String> lecturers) {
			this.lecturers = lecturers;
		}

		public void setLectures(ArrayList<String> lectures) {
			this.lectures = lectures;
		}

		public void setCourses(ArrayList<String> courses) {
			this.courses = courses;
		}

		public void setCollections(ArrayList<String> collections) {
			this.collections = collections;
		}

		public boolean hasLecturers() {
			return has(lecturers);
		}

		public boolean hasLectures() {
			return has(lectures);
		}

		public boolean hasCourses() {
			return has(courses);
		}

		public boolean hasCollections() {
			return has(collections);
		}

		/**
		 * A list counts as present only when it is non-null and holds at least one element.
		 */
		private boolean has(List l) {
			return (l != null) && (l.size() > 0);
		}

		/**
		 * Counts how many of the four kinds are non-empty, not how many items they hold: three
		 * lecturers plus one course, with the other lists empty, gives 2.
		 */
		public int getCount() {
			int count = 0;
			if (hasCollections()) {
				count ++;
			}
			if (hasCourses()) {
				count ++;
			}
			if (hasLecturers()) {
				count ++;
			}
			if (hasLectures()) {
				count ++;
			}
			return count;
		}
	}
}
