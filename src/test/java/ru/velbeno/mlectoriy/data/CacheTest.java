package ru.velbeno.mlectoriy.data;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.RetrofitError;
import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.di.components.AppComponent;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;
import rx.Observable;
import server.LectoriyApiServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

/** Cache status rules, against a stand-in over a copy of the data that the tests edit. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    private static final long DAY = 24 * 3600 * 1000L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File data;
    private LectoriyApiServer api;
    private String url;
    private final AppComponent app = LectoriyApplication.getAppComponent();
    private final Preferences prefs = app.providePreferences();

    @Before
    public void startApi() throws Exception {
        data = tmp.newFile("lectoriy.json");
        Files.copy(Paths.get("stubs/data/lectoriy.json"), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        api = new LectoriyApiServer(data, "local-token");
        api.start(0);
        url = System.getProperty("lectoriy.api.url");
        System.setProperty("lectoriy.api.url", api.getBaseUrl());
    }

    @After
    public void stopApi() throws Exception {
        api.stop();
        if (url == null) {
            System.clearProperty("lectoriy.api.url");
        } else {
            System.setProperty("lectoriy.api.url", url);
        }
    }

    /** Subscribes, runs the main looper until a value or an error arrives, and returns it. */
    static Object await(Observable<?> observable) throws Exception {
        final AtomicReference<Object> out = new AtomicReference<>();
        observable.subscribe(out::set, out::set);
        waitFor(() -> out.get() != null);
        return out.get();
    }

    private void edit(String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(data.toPath()), UTF_8);
        Files.write(data.toPath(), text.replace(from, to).getBytes(UTF_8));
    }

    private String mathTitle(CatalogTopUseCase top) throws Exception {
        for (Category category : (List<Category>) await(top.getCategories())) {
            if (category.guidPath.equals("cat-math")) {
                return category.title;
            }
        }
        return null;
    }

    private List<String> titles(Object objects) {
        List<String> titles = new ArrayList<>();
        for (LectoriyObject object : (List<LectoriyObject>) objects) {
            titles.add(object.title);
        }
        return titles;
    }

    @Test
    public void metaInfoIsKeptForADayThenFetchedAgain() throws Exception {
        CatalogTopUseCase top = app.provideCatalogTopUseCase();
        assertEquals("Mathematics", mathTitle(top));
        long server = prefs.getServerTimestamp();
        assertEquals(data.lastModified() / 1000 * 1000, server);
        edit("\"Mathematics\"", "\"Maths\"");
        assertEquals("Mathematics", mathTitle(top));
        prefs.updateMetaInfoTimestamp(server, System.currentTimeMillis() - DAY + 60000);
        assertEquals("Mathematics", mathTitle(top));
        prefs.updateMetaInfoTimestamp(server, System.currentTimeMillis() - DAY - 60000);
        assertEquals("Maths", mathTitle(top));
        assertTrue(prefs.getMetaTimestamp() > System.currentTimeMillis() - 60000);
    }

    @Test
    public void objectsComeFromTheDbUntilTheServerDataIsNewer() throws Exception {
        ObjectsListUseCase lists = app.provideObjectsListUseCase();
        List<String> guids = Arrays.asList("lr-ada");
        edit("\"short\": \"Prof.\"", "\"short\": null");
        assertEquals(Arrays.asList("Ada Example"), titles(await(lists.getLecturersByGuidList(guids))));
        List<String> task = Arrays.asList("ma-algebra-task");
        assertEquals(Arrays.asList("Task for Algebra 1"), titles(await(lists.getMaterialsByGuidList(task))));
        edit("Ada Example", "Ada Revised");
        edit("Task for Algebra 1", "Revised task");
        assertEquals(Arrays.asList("Ada Example"), titles(await(lists.getLecturersByGuidList(guids))));
        prefs.updateMetaInfoTimestamp(prefs.getObjectsTimestamp() + 1000, System.currentTimeMillis());
        List<Lecturer> lecturers = (List<Lecturer>) await(lists.getLecturersByGuidList(guids));
        assertEquals(Arrays.asList("Ada Revised"), titles(lecturers));
        assertEquals(2, lecturers.get(0).degrees.get().size());
        assertEquals(Arrays.asList("Revised task"), titles(await(lists.getMaterialsByGuidList(task))));
        assertTrue(prefs.getObjectsTimestamp() >= prefs.getServerTimestamp());
        // Offline: only what the DB holds, nothing fetched.
        shadowOf((ConnectivityManager) LectoriyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertEquals(Arrays.asList("Ada Revised"),
                titles(await(lists.getLecturersByGuidList(Arrays.asList("lr-ada", "lr-ben")))));
    }

    @Test
    public void aWrongTokenFailsWithTheHttpErrorAndCachesNothing() throws Exception {
        System.setProperty("lectoriy.api.token", "wrong");
        try {
            Object result = await(app.provideCatalogTopUseCase().getTopTuple(10));
            assertEquals(401, ((RetrofitError) result).getResponse().getStatus());
            assertEquals(0, prefs.getMetaTimestamp());
        } finally {
            System.clearProperty("lectoriy.api.token");
        }
    }
}
