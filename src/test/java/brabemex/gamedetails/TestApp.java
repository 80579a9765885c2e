/*
 * Shares one local game API server across all tests of the run and builds the manifest's launcher
 * activity. It also reads back the banner's logged lifecycle calls and waits for asynchronous work
 * by idling the main looper in a polling loop. start must run before any request, since it sets
 * the endpoint property that points the app at the server.
 */
package brabemex.gamedetails;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

import gameapi.GameApiServer;

/** What the tests and the start share: the game API stand-in, the launcher, the main looper. */
final class TestApp {
    /**
     * The server is static and package-visible so that a test may stop it and put a new server on
     * the same port.
     */
    static GameApiServer server;

    /** Runs the game API stand-in for the whole test run, with GameService pointed at it. */
    static void start() throws Exception {
        // Only the first call makes a server and sets the endpoint; later calls keep both, so a
        // replacement server must reuse the old port.
        if (server == null) {
            // Port 0 lets the system choose a free port, which endpoint() then reports.
            server = new GameApiServer(0);
            System.setProperty("gamedetails.endpoint", server.endpoint());
        }
    }

    /** Builds and starts the launcher activity that the manifest names. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("brabemex.gamedetails");
        // The activity class is read from the manifest's launch intent, so the tests follow
        // whichever activity is declared as launcher. The intent itself is passed on so the
        // activity sees the same action and categories.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    /** What the activity's lifecycle called on its banner, in order. */
    static String adViewCalls() {
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
            // Each message is followed by a space, so pause then destroy gives "pause destroy "
            // with a trailing space, and no calls give an empty string.
            calls.append(item.msg).append(' ');
        }
        return calls.toString();
    }

    /** Runs the main looper, where Retrofit's answers and the ads' events land, until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs whatever the background threads have posted so far,
            // such as Retrofit callbacks and ad events.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            // The condition is checked before the deadline, so one that turns true in the last
            // pass still passes. The 10 ms sleep lets network threads make progress between
            // passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
