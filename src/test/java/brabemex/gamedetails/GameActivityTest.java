/*
 * Drives GameActivity under Robolectric against the local game API server and the ad classes of
 * the test build. In the first test, a search on MainActivity produces the intent that
 * GameActivity is built from, its labels and site logos are checked, and a logo click is followed
 * through the ad dialog to a WebActivity intent. The second test builds the activity from a
 * hand-made intent and checks a cancelled review and the banner's lifecycle calls. Asynchronous
 * steps are awaited with TestApp.waitFor, which idles the main looper where the ad and network
 * callbacks land.
 */
package brabemex.gamedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import brabemex.gamedetails.activities.GameActivity;
import brabemex.gamedetails.activities.MainActivity;
import brabemex.gamedetails.activities.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Reads a label's text; the cast throws ClassCastException if the view with that id is not a
     * TextView.
     */
    private static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void aFoundGameShowsItsDetailsAndOpensAReviewAfterTheAd() throws Exception {
        TestApp.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) main.findViewById(R.id.name)).setText("Halo 5: Guardians");
        // Passing null relies on searchInfo ignoring its view argument. The started GameActivity
        // intent is then taken from the shadow instead of being launched.
        main.searchInfo(null);
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that the wait peeked at, and building from it
        // gives GameActivity the extras the search produced.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();

        assertEquals("Halo 5: Guardians", text(game, R.id.gameName));
        assertEquals("ign gamespot metacritic", text(game, R.id.websites));
        assertEquals("Shooter", text(game, R.id.genre));
        assertEquals("343 Industries", text(game, R.id.developer));
        assertEquals("XboxOne", text(game, R.id.platform));
        assertEquals("Microsoft Studios", text(game, R.id.publisher));
        assertEquals("84", text(game, R.id.score));
        // The logos follow the websites text: the three named sites are shown with an image, and
        // gamesradar, which is not named, is GONE.
        assertEquals(View.GONE, game.findViewById(R.id.gamesradar).getVisibility());
        for (int logo : new int[]{R.id.metacritic, R.id.ign, R.id.gamespot}) {
            assertEquals(View.VISIBLE, game.findViewById(logo).getVisibility());
            assertNotNull(((ImageView) game.findViewById(logo)).getDrawable());
        }

        game.findViewById(R.id.ign).performClick();
        // The click shows a dialog at once. The dialog is dismissed by the time the review
        // activity is started, which happens only after the main looper runs the posted work.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestApp.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent review = shadowOf(game).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), review.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, review).setup().get();
        // The title and URL come from the ign logo: the review is named after IGN, and the URL is
        // the one the search returned for it.
        assertEquals("IGN Review", web.getSupportActionBar().getTitle());
        assertEquals("https://ign.example/reviews/halo-5-guardians",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void cancellingTheReviewShowsItsToastAndTheBannerFollowsTheScreen() throws Exception {
        // Only gamespot is listed, so the activity is built without any search or server, and the
        // other logos are hidden.
        Intent intent = new Intent().putExtra("websites", "gamespot").putExtra("urlGamespot", "https://gamespot.example/r");
        // The log is cleared before setup, so the banner log starts with the loadAd made while the
        // activity is created.
        ShadowLog.clear();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        GameActivity game = controller.get();
        assertEquals(View.GONE, game.findViewById(R.id.ign).getVisibility());

        game.findViewById(R.id.gamespot).performClick();
        // Cancelling the dialog before the ad has been handled gives the cancelReview toast
        // instead of opening a review.
        ShadowDialog.getLatestDialog().cancel();
        TestApp.waitFor(() -> game.getString(R.string.cancelReview).equals(ShadowToast.getTextOfLatestToast()));

        controller.pause().stop().destroy();
        // stop is absent because AdView has no stop call; the trailing space comes from
        // adViewCalls.
        assertEquals("loadAd resume pause destroy ", TestApp.adViewCalls());
    }
}
