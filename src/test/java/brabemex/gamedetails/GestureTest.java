package brabemex.gamedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.scontext.SContext;
import android.hardware.scontext.SContextAirMotion;
import android.hardware.scontext.SContextEvent;
import android.hardware.scontext.SContextManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import brabemex.gamedetails.activities.MainActivity;
import brabemex.gamedetails.utilities.SGestureClass;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    /** SGestureClass keeps the first screen that asks for it: each test starts as a new app. */
    @Before
    public void newApp() throws Exception {
        Field instance = SGestureClass.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void elsewhereThanSamsungGesturesAreOffAndTheScreenWorksOn() {
        ShadowBuild.setManufacturer("Google");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.notSamsung)));
        assertTrue(ShadowToast.showedToast("Funciones Gesture inhabilitadas"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aHandOverASamsungPhoneClosesTheScreen() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        SContextManager.deliver(new SContextEvent(new SContext(SContext.AIR_MOTION), new SContextAirMotion(90, 3)));
        TestApp.waitFor(main::isFinishing);
    }
}
