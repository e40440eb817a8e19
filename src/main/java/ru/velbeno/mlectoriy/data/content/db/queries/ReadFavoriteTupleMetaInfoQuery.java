/*
 * Sorts the rows of favourites that have is_favourite=1 into four lists by link type, then
 * converts each list to guids for a FavoriteTuple. Each row becomes a LectoriyObjectLink, and its
 * linkType is dispatched through a visitor whose branches append the link to the matching list.
 * The lists are final so the anonymous visitor can add to them.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.FavoriteLinksCursor;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.utils.Utils;

public class ReadFavoriteTupleMetaInfoQuery implements ReadQuery<FavoriteUseCase.FavoriteTuple> {
    @Override
    public FavoriteUseCase.FavoriteTuple execute(SQLiteDatabase db) {
        final List<LectoriyObjectLink> collections = new ArrayList<>();
        final List<LectoriyObjectLink> lectures = new ArrayList<>();
        final List<LectoriyObjectLink> lecturers = new ArrayList<>();
        final List<LectoriyObjectLink> courses = new ArrayList<>();

        // Only rows with is_favourite equal to 1 are read; no ordering is given, so each list
        // keeps the order the rows come back in.
        Cursor cursor = db.query("favourites", null, "is_favourite=1", null, null, null, null);

        FavoriteLinksCursor favoriteLinksCursor = new FavoriteLinksCursor(cursor);
        for (final LectoriyObjectLink link : favoriteLinksCursor) {
            // A new visitor is created for every row; each branch returns null because only its
            // side effect on a list matters.
            link.linkType.accept(new LectoriyObjectTypeVisitor<Void>() {
                @Override
                public Void onLecture() {
                    lectures.add(link);
                    return null;
                }

                @Override
                public Void onLecturer() {
                    lecturers.add(link);
                    return null;
                }

                @Override
                public Void onCollection() {
                    collections.add(link);
                    return null;
                }

                @Override
                public Void onCourse() {
                    courses.add(link);
                    return null;
                }

                // Material links are visited but not kept, so favourite materials never appear in
                // the tuple.
                @Override
                public Void onMaterial() {
                    return null;
                }
            });

        }
        // The raw cursor is closed only after all rows have been sorted.
        cursor.close();


        // linksToGuids turns each list of links into the guid lists the tuple stores; the tuple
        // has no slot for materials.
        FavoriteUseCase.FavoriteTuple tuple = new FavoriteUseCase.FavoriteTuple();
        tuple.setCollections(Utils.linksToGuids(collections));
        tuple.setCourses(Utils.linksToGuids(courses));
        tuple.setLecturers(Utils.linksToGuids(lecturers));
        tuple.setLectures(Utils.linksToGuids(lectures));

        return tuple;
    }
}
