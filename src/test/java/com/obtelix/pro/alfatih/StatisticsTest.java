/*
 * Runs a local HTTP server that records each request's path and body. It starts MainActivity once
 * and SafeActivity twice, then waits until the expected posts arrive. The sync post carries the
 * last scan time, read back from preferences after the activities ran.
 */
package com.obtelix.pro.alfatih;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;

import com.obtelix.pro.alfatih.activity.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void mainAndSafePostsReachServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Requests are handled on server threads while the test thread reads, so the list is
        // copy-on-write.
        List<String> posts = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", ex -> {
            posts.add(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes()));
            // Status 200 with length -1 sends no body, and closing ends the exchange.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Robolectric.buildActivity(SafeActivity.class, new Intent(app, SafeActivity.class)
                    .putExtra(ScanActivity.EXTRA_MEMORY_SCAN_COUNT, 2)).setup();
            Robolectric.buildActivity(SafeActivity.class).setup();
            long time = app.getSharedPreferences("PREFEREMCE_NAME", 0).getLong("LAST_SCAN_TIME", 0);
            assertTrue(time > 0);
            List<String> expected = List.of("/ hash=alfatih&chash=1.0", "/sync LAST_SCAN_TIME=" + time,
                    "/ type=scan&before=2&after=0", "/ type=fixall&before=0&after=0");
            // Posts arrive asynchronously, so the test polls. containsAll ignores their order and
            // any extra requests.
            TestSupport.idleUntil(() -> posts.containsAll(expected));
        } finally {
            // Stopping with no delay frees the port for later runs.
            server.stop(0);
        }
    }
}
