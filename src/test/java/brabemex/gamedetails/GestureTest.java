/*
 * Checks MainActivity and GameActivity with the Samsung gesture classes of the test build.
 * Build.MANUFACTURER decides whether gestures are on. A hand wave is delivered through
 * SContextManager.deliver, which posts it to the looper of each registered listener. The
 * SGestureClass singleton is cleared before every test, so no state carries over from the previous
 * test's manufacturer.
 */
package brabemex.gamedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.scontext.SContext;
import android.hardware.scontext.SContextAirMotion;
import android.hardware.scontext.SContextEvent;
import android.hardware.scontext.SContextManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import brabemex.gamedetails.activities.GameActivity;
import brabemex.gamedetails.activities.MainActivity;
import brabemex.gamedetails.utilities.SGestureClass;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    /** SGestureClass is one per app: each test starts as a new app. */
    @Before
    public void newApp() throws Exception {
        // The private field name must match the one in SGestureClass; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails here.
        Field instance = SGestureClass.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void elsewhereThanSamsungGesturesAreOffAndTheScreenWorksOn() {
        // On a device that is not Samsung, two toasts appear (the notSamsung text and the
        // disabled-gestures message), and the screen stays open.
        ShadowBuild.setManufacturer("Google");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.notSamsung)));
        assertTrue(ShadowToast.showedToast("Funciones Gesture inhabilitadas"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aHandOverASamsungPhoneClosesTheScreenOnTop() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        // The main screen is paused under the game screen, as it would be after starting it. A
        // Samsung device shows only one toast, against two elsewhere.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra("websites", "ign")).setup();
        assertEquals(1, ShadowToast.shownToastCount());
        wave();
        // The wave is posted to the main looper, so waitFor has to idle it before the game screen
        // can finish; the paused main screen must stay open.
        TestApp.waitFor(game.get()::isFinishing);
        assertFalse(main.get().isFinishing());

        game.pause().destroy();
        // Once the game screen is destroyed and the main screen resumed, the same wave now
        // finishes the main screen.
        main.resume();
        wave();
        TestApp.waitFor(main.get()::isFinishing);
    }

    private void wave() {
        // Builds an air-motion event with angle 90 and speed 3 and hands it to every listener
        // registered for AIR_MOTION.
        SContextManager.deliver(new SContextEvent(new SContext(SContext.AIR_MOTION), new SContextAirMotion(90, 3)));
    }
}
