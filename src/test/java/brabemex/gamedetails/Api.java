package brabemex.gamedetails;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import gameapi.GameApiServer;

/** Runs the game API stand-in for the whole test run, with GameService pointed at it. */
final class Api {
    static GameApiServer server;

    static void start() throws Exception {
        if (server == null) {
            server = new GameApiServer(0);
            System.setProperty("gamedetails.endpoint", server.endpoint());
        }
    }

    /** Runs the main looper, where Retrofit's answers and the ads' events land, until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
