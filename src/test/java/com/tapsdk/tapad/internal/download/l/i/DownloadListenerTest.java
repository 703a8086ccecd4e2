/*
 * Robolectric tests that run DownloadListener1, through HeardListener, against the download
 * library. One test downloads a file from a local server and checks the full callback sequence.
 * The other checks how the always-recover switch decides whether progress is reported for tasks
 * the listener never saw start.
 */
package com.tapsdk.tapad.internal.download.l.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadListenerTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();
    private final DownloadListener1 listener = new HeardListener(heard::add);

    @Before
    public void setUp() {
        // Registers the library's provider, which gives it the application context; Robolectric
        // does not create providers on its own.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
    }

    private DownloadTask task(String url) {
        // With auto-callback to the UI thread off, callbacks run on the download thread, so the
        // test needs no main-looper idling. Pre-allocation is off, so the file is not sized in
        // advance.
        return new DownloadTask.Builder(url, folder.getRoot()).setPreAllocateLength(false).setAutoCallbackToUIThread(false).build();
    }

    /** A loopback file server whose every file is 2000 bytes, given whole as the range 0-1999. */
    public static HttpServer serveFiles() throws IOException {
        // Port 0 lets the system pick a free port; the test reads it back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Range", "bytes 0-1999/2000");
            // 206 with Content-Range bytes 0-1999/2000 tells the client the whole 2000-byte file
            // arrives as one range.
            exchange.sendResponseHeaders(206, 2000);
            exchange.getResponseBody().write(new byte[2000]);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void aDownloadIsHeardFromStartToEnd() throws Exception {
        HttpServer server = serveFiles();
        // execute runs the task on this thread, so all callbacks have arrived before the server is
        // stopped.
        task("http://localhost:" + server.getAddress().getPort() + "/game.apk").execute(listener);
        server.stop(0);
        // Expects one block starting at offset 0 with a total of 2000, then one progress report
        // reaching 2000 of 2000, then a completed end.
        assertEquals(List.of("start", "connected 1 0 2000", "progress 2000 2000", "end COMPLETED"), heard);
    }

    @Test
    public void theSwitchDecidesOnTasksThatNeverStarted() {
        // Recovery is off by default, so progress for a task whose start was never heard is
        // dropped.
        listener.fetchProgress(task("http://localhost/early.apk"), 0, 100);
        listener.setAlwaysRecoverAssistModelIfNotSet(true);
        // Ignored because the switch is already set, as the next assertion checks.
        listener.setAlwaysRecoverAssistModelIfNotSet(false);
        assertTrue(listener.isAlwaysRecoverAssistModel());
        // With recovery on, a model is created for the unknown task, and the progress is heard
        // with offset 100 and a total of 0.
        listener.fetchProgress(task("http://localhost/late.apk"), 0, 100);
        listener.setAlwaysRecoverAssistModel(false);
        listener.fetchProgress(task("http://localhost/off.apk"), 0, 100);
        // Only the late task is heard: the early one came before the switch and the last one after
        // it was turned off.
        assertEquals(List.of("progress 100 0"), heard);
    }
}
