/*
 * Tests the game-list data layer: its Room table, the bundled category cache database and the
 * category request and reply. The category service is played by a local HttpServer that answers
 * FlatBuffers replies. Every test starts from GameDb.init. Tests that need the service write
 * remote_config.prop with the local server's port, and the server is stopped after each test.
 * Asynchronous loads are awaited by sleeping and idling the main looper until a listener fires or
 * ten seconds pass.
 */
package com.lanvavik.booster.gm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.os.Looper;

import com.game.GameMasterHost;
import com.google.flatbuffers.FlatBufferBuilder;
import com.lanvavik.booster.gm.appselect.model.AppInfo;
import com.lanvavik.booster.gm.appselect.model.AppSelectItem;
import com.lanvavik.booster.gm.appselect.scan.AppScanner;
import com.lanvavik.booster.gm.db.GameDb;
import com.lanvavik.booster.gm.db.cache.CategoryCacheHelper;
import com.lanvavik.booster.gm.db.database.GMDataBase;
import com.lanvavik.booster.gm.db.entity.GameInfo;
import com.lanvavik.booster.gm.net.CategoryItem;
import com.lanvavik.booster.gm.net.request.CategoryRequest;
import com.lanvavik.booster.gm.net.response.CategoryRespParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neptune.proto.game.category.CategoryEntity;
import org.neptune.proto.game.category.CategoryReq;
import org.neptune.proto.game.category.CategoryResp;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game list: its table, the bundled cache database and the category service.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    /**
     * A package the bundled cache lists with category 1 and isShown 1, as
     * cacheDatabaseKnowsBundledGames checks. The tests use it to tell cache hits from service
     * answers.
     */
    private static final String CACHED_GAME = "com.supercell.clashofclans";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created only by tests that need the service and null otherwise, which is why stopServer
     * checks it.
     */
    private HttpServer server;

    @Before
    public void start() {
        GameDb.init(app);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds a CategoryResp with the given status and one entity per package. The first entity
     * gets category 1, every later one gets 2, and all get 7 in the field the parser exposes as
     * runk. So reply(1, "a", "b") gives a with category 1 and b with category 2, which the tests
     * treat as one game and one other app.
     */
    private static byte[] reply(int status, String... gamesAndOthers) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int[] items = new int[gamesAndOthers.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = CategoryEntity.createCategoryEntity(builder, builder.createString(gamesAndOthers[i]), i == 0 ? 1 : 2, 7);
        }
        builder.finish(CategoryResp.createCategoryResp(builder, status, builder.createString("ok"),
                CategoryResp.createItemsVector(builder, items)));
        // sizedByteArray returns only the finished bytes, which is exactly what the handlers write
        // as the body.
        return builder.sizedByteArray();
    }

    private static AppInfo app(String packageName, String label) {
        AppInfo info = new AppInfo();
        info.packageName = packageName;
        info.label = label;
        return info;
    }

    @Test
    public void refreshHidesRemovedGamesThenAddsCachedAndServedOnes() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final List<String> asked = new ArrayList<>();
        // Records which packages each request asks about, then answers with shooter as category 1
        // and notes as category 2.
        server.createContext("/game/category", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            CategoryReq request = CategoryReq.getRootAsCategoryReq(ByteBuffer.wrap(body));
            for (int i = 0; i < request.packagesLength(); i++) {
                asked.add(request.packages(i).packageName());
            }
            byte[] reply = reply(1, "com.example.shooter", "com.example.notes");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try (FileOutputStream out = app.openFileOutput("remote_config.prop", Context.MODE_PRIVATE)) {
            // Points the category request at this server, so refreshGames below calls it.
            out.write(("7HGCgJ2=http://127.0.0.1:" + server.getAddress().getPort() + "/game/category\n").getBytes());
        }
        GameInfoRepository repository = new GameInfoRepository();
        AppSelectItem gone = new AppSelectItem();
        gone.packageName = "com.example.gone";
        gone.selected = true;
        // Marks as shown a package missing from the installed list passed below, so the refresh
        // has a row to hide.
        repository.setPkgShow(1, gone);

        final List<Integer> sources = new ArrayList<>();
        final List<List<GameInfo>> lists = new ArrayList<>();
        final List<GameInfo> loaded = new ArrayList<>();
        repository.listener = new GameInfoRepository.GameInfoListener() {
            @Override public void onError() { sources.add(-1); }
            @Override public void onGameInfosLoaded(List<GameInfo> gameInfos) { loaded.addAll(gameInfos); }
            @Override public void onGameInfosChanged(List<GameInfo> gameInfos, int source) {
                sources.add(source);
                lists.add(gameInfos);
            }
        };
        repository.refreshGames(app, Arrays.asList(app(CACHED_GAME, "Clash"),
                app("com.example.shooter", "Shooter"), app("com.example.notes", "Notes")));
        // Waits up to ten seconds for three change events. The main looper is idled between sleeps
        // so that callbacks posted to it are delivered.
        for (long end = System.currentTimeMillis() + 10000; sources.size() < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The events arrive as source 1 after gone is hidden, 3 after the cache adds CACHED_GAME,
        // and 0 after the service reply. The first list is empty because gone was the only shown
        // row.
        assertEquals(Arrays.asList(1, 3, 0), sources);
        assertTrue(lists.get(0).isEmpty());
        assertEquals(CACHED_GAME, lists.get(1).get(0).packageName);
        // Only the two packages unknown to the cache are sent to the service.
        assertEquals(2, asked.size());
        assertTrue(asked.containsAll(Arrays.asList("com.example.shooter", "com.example.notes")));
        assertEquals(2, loaded.size());
        // The final list holds CACHED_GAME and shooter. Notes, served with category 2, is stored
        // with isShown 0 and left out.
        assertEquals(2, lists.get(2).size());
        assertTrue(lists.get(2).contains(repository.dao.getByPackage("com.example.shooter")));
        // The label comes from the AppInfo passed to refreshGames, since the reply carries no
        // label.
        assertEquals("Shooter", repository.dao.getByPackage("com.example.shooter").appLabel);
        assertEquals(0, repository.dao.getByPackage("com.example.notes").isShown);
        assertEquals(0, repository.dao.getByPackage("com.example.gone").isShown);
    }

    /**
     * Starts the loader and waits up to ten seconds for onComplete, recording every progress
     * value. The loader must then report progress 1, however the load ended.
     */
    private List<Float> load(GameMasterHost loader) throws Exception {
        final List<Float> progress = new ArrayList<>();
        // A one-element array, so the anonymous listener can set it.
        final boolean[] complete = {false};
        loader.setListener(new GameMaster.ProgressListener() {
            @Override public void onProgress(float value) { progress.add(value); }
            @Override public void onComplete(float cost) { complete[0] = true; }
        });
        loader.load(app);
        for (long end = System.currentTimeMillis() + 10000; !complete[0] && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1f, loader.getProgress(), 0f);
        return progress;
    }

    private void pointServiceAt(int port) throws Exception {
        try (FileOutputStream out = app.openFileOutput("remote_config.prop", Context.MODE_PRIVATE)) {
            out.write(("7HGCgJ2=http://127.0.0.1:" + port + "/game/category\n").getBytes());
        }
    }

    @Test
    public void loaderFillsTheListFromInstalledAppsAndCompletesWhenTheServiceIsDownOrFails() throws Exception {
        // Clears the scanner singleton, so it scans again with this test's application and the
        // apps installed below.
        ReflectionHelpers.setStaticField(AppScanner.class, "sInstance", null);
        for (String installed : new String[] {CACHED_GAME, "com.example.shooter", "com.example.notes"}) {
            GameWatchTest.launcherApp(app, installed);
        }
        // Every load must report these five values in order, whether the service is unreachable,
        // fails or answers.
        List<Float> steps = Arrays.asList(0f, 0.25f, 0.5f, 0.75f, 1f);
        // Binding and then closing a socket leaves a loopback port with nothing listening, so the
        // request fails to connect.
        ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        down.close();
        pointServiceAt(down.getLocalPort());
        GameMasterHost loader = new GameMasterHost();

        assertEquals(steps, load(loader));
        GameInfoRepository repository = new GameInfoRepository();
        // Without the service, the bundled cache still adds CACHED_GAME, while shooter, which the
        // cache does not know, gets no row.
        assertEquals(CACHED_GAME, repository.getGameInfos().get(0).packageName);
        assertNull(repository.dao.getByPackage("com.example.shooter"));

        // A one-element array, so the handler reads the status the test changes between loads. The
        // first value, 500, must make the load store nothing even though the body is a valid
        // reply.
        final int[] status = {500};
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game/category", exchange -> {
            byte[] reply = reply(1, "com.example.shooter", "com.example.notes");
            exchange.sendResponseHeaders(status[0], reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        pointServiceAt(server.getAddress().getPort());

        assertEquals(steps, load(loader));
        assertNull(repository.dao.getByPackage("com.example.shooter"));

        // The same server now answers 200, so the third load stores the reply.
        status[0] = 200;
        assertEquals(steps, load(loader));
        assertEquals(2, repository.getGameInfos().size());
        assertEquals(1, repository.dao.getByPackage("com.example.shooter").isShown);
        assertEquals(0, repository.dao.getByPackage("com.example.notes").isShown);
        // The panel icon count saved in booster_game_master ends at 2, matching the two shown
        // games.
        assertEquals(2, app.getSharedPreferences("booster_game_master", Context.MODE_PRIVATE).getInt("game_master_panel_icon_count", 0));
    }

    @Test
    public void refreshSkipsServedAppsThatAreNotInstalled() {
        // Only notes is installed here, so of the two infos handed to updateGameInfos only notes
        // is kept. Its label comes from the installed AppInfo.
        GameInfoRepository repository = new GameInfoRepository();
        repository.refreshGames(app, Arrays.asList(app("com.example.notes", "Notes")));
        GameInfo notInstalled = new GameInfo();
        notInstalled.packageName = "com.example.other";
        GameInfo notes = new GameInfo();
        notes.packageName = "com.example.notes";
        notes.category = 1;

        repository.updateGameInfos(Arrays.asList(notInstalled, notes));

        assertNull(repository.dao.getByPackage("com.example.other"));
        assertEquals("Notes", repository.dao.getByPackage("com.example.notes").appLabel);
        assertEquals(1, repository.getGameInfos().size());
    }

    @Test
    public void setPkgShowSavesANewRowAndUpdatesAnExistingOne() {
        // setPkgShow with 1 inserts a row for an unknown package. With 0 it turns that same row
        // off instead of deleting it, so the row stays readable through the dao.
        GameInfoRepository repository = new GameInfoRepository();
        AppSelectItem item = new AppSelectItem();
        item.packageName = "com.example.shooter";
        item.label = "Shooter";
        item.selected = true;

        repository.setPkgShow(1, item);
        assertEquals("Shooter", repository.getGameInfos().get(0).appLabel);

        repository.setPkgShow(0, item);
        assertTrue(repository.getGameInfos().isEmpty());
        assertEquals(0, repository.dao.getByPackage("com.example.shooter").isShown);
    }

    @Test
    public void tableCallbacksHearTheDatabaseCreatedAndOpened() {
        final List<String> heard = new ArrayList<>();
        // A separate file name gives a fresh database, so onCreate fires. allowMainThreadQueries
        // lets the test query on its own thread.
        GMDataBase db = Room.databaseBuilder(app, GMDataBase.class, "callbacks.db").allowMainThreadQueries()
                .addCallback(new RoomDatabase.Callback() {
                    @Override public void onCreate(SupportSQLiteDatabase db) { heard.add("create"); }
                    @Override public void onOpen(SupportSQLiteDatabase db) { heard.add("open"); }
                }).build();

        // Room opens the database lazily, so both callbacks fire only at this first query, create
        // before open.
        db.getGameInfoDao().getAll();
        assertEquals(Arrays.asList("create", "open"), heard);
    }

    @Test
    public void cacheDatabaseKnowsBundledGames() {
        // Notes is not in the bundled cache, so only CACHED_GAME comes back.
        Map<String, GameInfo> games = CategoryCacheHelper.queryGameInfos(Arrays.asList(CACHED_GAME, "com.example.notes"), app);

        assertEquals(1, games.size());
        assertEquals(1, games.get(CACHED_GAME).category);
        assertEquals(1, games.get(CACHED_GAME).isShown);
        // The installed copy is reused.
        assertEquals(1, CategoryCacheHelper.queryGameInfos(Arrays.asList(CACHED_GAME), app).size());
        // An empty package list gives null rather than an empty map.
        assertNull(CategoryCacheHelper.queryGameInfos(new ArrayList<String>(), app));
    }

    @Test
    public void categoryRequestListsThePackagesAndTheParserReadsTheReply() throws Exception {
        // Only builds the body for two packages; the URL is never contacted in this test.
        CategoryRequest request = new CategoryRequest(app, "category", Arrays.asList("a.b", "c.d"), "http://localhost/");
        CategoryReq body = CategoryReq.getRootAsCategoryReq(ByteBuffer.wrap(request.toBytes()));
        assertEquals(2, body.packagesLength());
        assertEquals("c.d", body.packages(1).packageName());
        // The request body carries version "1".
        assertEquals("1", body.version().version());

        CategoryRespParser parser = new CategoryRespParser(app);
        List<?> items = (List<?>) parser.parseBytes(reply(1, "a.b", "c.d"));
        assertEquals(2, items.size());
        CategoryItem first = (CategoryItem) items.get(0);
        assertEquals("a.b", first.packageName);
        assertEquals(1, first.category);
        assertEquals(7, first.runk);
        // A reply with status 0 parses to an empty list, whatever items it holds.
        assertTrue(((List<?>) parser.parseBytes(reply(0, "a.b"))).isEmpty());
    }
}
