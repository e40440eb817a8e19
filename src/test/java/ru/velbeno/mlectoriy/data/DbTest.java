package ru.velbeno.mlectoriy.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.data.content.db.DBHelper;
import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;
import ru.velbeno.mlectoriy.di.components.AppComponent;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;
import ru.velbeno.mlectoriy.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.velbeno.mlectoriy.data.CacheTest.await;

/** Objects by guid through the use cases (served by the stand-in, stored and read back by the DB). */
@RunWith(RobolectricTestRunner.class)
public class DbTest {

    @BeforeClass
    public static void api() throws Exception {
        TestHost.startApi();
    }

    private static List<String> guids(List<? extends LectoriyObject> objects) {
        List<String> guids = new ArrayList<>();
        for (LectoriyObject object : objects) {
            guids.add(object.guid);
        }
        return guids;
    }

    private static List<String> linkGuids(List<LectoriyObjectLink> links) {
        List<String> guids = new ArrayList<>();
        for (LectoriyObjectLink link : links) {
            guids.add(link.guid);
        }
        Collections.sort(guids);
        return guids;
    }

    @Test
    public void objectsByGuidComeBackFromTheDbWithTheirParts() throws Exception {
        AppComponent app = LectoriyApplication.getAppComponent();
        ObjectsListUseCase lists = app.provideObjectsListUseCase();
        ObjectByGuidUseCase byGuid = app.provideObjectByGuidUseCase();
        // Lectures come sorted by course title and order; unknown guids are skipped.
        List<Lecture> lectures = (List<Lecture>) await(lists.getLecturesByGuidList(
                Arrays.asList("le-mechanics-2", "le-unknown", "le-algebra-1")));
        assertEquals(Arrays.asList("le-algebra-1", "le-mechanics-2"), guids(lectures));
        Lecture algebra = lectures.get(0);
        assertEquals(4, algebra.sections.get().size());
        assertEquals(5000, (int) algebra.sections.get().get(1).begin);
        assertEquals("Groups", algebra.sections.get().get(1).title.get());
        assertEquals(20000, (int) algebra.duration.get());
        assertEquals(TestHost.startApi().getBaseUrl() + "/files/lecture.mp4", algebra.video);
        assertEquals(Arrays.asList("ma-algebra-synopsis", "ma-algebra-task"), linkGuids(algebra.materials.get()));
        assertEquals(Arrays.asList("lr-ada"), linkGuids(algebra.lecturers.get()));
        assertFalse(lectures.get(1).hasSections());

        Lecturer ada = (Lecturer) await(byGuid.getLecturer("lr-ada"));
        assertEquals("Ada", ada.firstname.get());
        assertEquals(2, ada.degrees.get().size());
        Material synopsis = (Material) await(byGuid.getMaterial("ma-algebra-synopsis"));
        assertEquals(Material.MaterialFormat.PDF, synopsis.format);
        assertEquals(TestHost.startApi().getBaseUrl() + "/files/synopsis.pdf", synopsis.file.get());
        LectoriyCollection basics = (LectoriyCollection) await(byGuid.getCollection("cl-basics"));
        assertTrue(linkGuids(basics.lectures.get()).contains("le-algebra-1"));
        assertEquals("Course on Algebra", ((LectoriyObject) await(byGuid.getCourse("co-algebra"))).title);
    }

    @Test
    public void favouritesAndDownloadsAreKeptInTheDb() throws Exception {
        AppComponent app = LectoriyApplication.getAppComponent();
        ObjectByGuidUseCase byGuid = app.provideObjectByGuidUseCase();
        FavoriteUseCase favourites = app.provideFavoriteUseCase();
        Lecture lecture = (Lecture) await(byGuid.getLecture("le-algebra-1"));
        assertFalse(lecture.isFavorite());
        favourites.setFavorite(lecture, true);
        assertEquals(Arrays.asList("le-algebra-1"),
                ((FavoriteUseCase.FavoriteTuple) await(favourites.getFavoriteTuple())).lectures);
        assertTrue(((Lecture) await(byGuid.getLecture("le-algebra-1"))).isFavorite());
        favourites.setFavorite(lecture, false);
        assertTrue(((FavoriteUseCase.FavoriteTuple) await(favourites.getFavoriteTuple())).lectures.isEmpty());

        Repository repository = app.provideRepository();
        repository.saveDownloadInfo("le-algebra-1", 42, "/downloads/le-algebra-1.mp4");
        assertEquals(Arrays.asList("le-algebra-1"), repository.getDownloadedLectures());
        assertEquals(42L, (long) repository.getDownloadIdForGuid("le-algebra-1"));
        assertEquals("le-algebra-1", repository.getGuidByDownloadId(42));
        repository.removeDownloadInfo(42);
        assertTrue(repository.getDownloadedLectures().isEmpty());
    }

    @Test
    public void aVersion1DatabaseIsUpgradedToTheTablesTheQueriesUse() throws Exception {
        Context context = LectoriyApplication.getContext();
        SQLiteDatabase old = context.openOrCreateDatabase(DBHelper.DB_NAME, 0, null);
        String create = Utils.readFileAsString(context.getAssets().open("create.sql"));
        for (String statement : create.split("\n\\s*\n")) {
            old.execSQL(statement);
        }
        old.execSQL("INSERT INTO objects (guid, title) VALUES ('le-old', 'Old lecture')");
        old.execSQL("INSERT INTO lectures (guid) VALUES ('le-old')");
        old.setVersion(1);
        old.close();

        LectoriyDB db = new LectoriyDB(context, new DBHelper(context));
        assertEquals("Old lecture", db.readLectureByGuid("le-old").title);
        assertTrue(db.readCategories().isEmpty());
        assertTrue(db.getFavoritesMetaInfo().lectures.isEmpty());
        assertFalse(db.getMaterialsByGuidList(Arrays.asList("ma-none")).iterator().hasNext());
    }
}
