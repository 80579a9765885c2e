/*
 * Exercises the launcher screen end to end against the local game API server. The helpers type a
 * name, pick a console on the spinner and click the search button. They then wait for a started
 * GameActivity or a new toast, while TestApp.waitFor idles the main looper where the replies land.
 * The tests cover the one-game, several-choices, no-game, empty-name, cancelled and failed-request
 * paths, plus the banner's lifecycle.
 */
package brabemex.gamedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import brabemex.gamedetails.activities.GameActivity;
import gameapi.GameApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The controller is typed loosely because TestApp.launch reads the launcher class from the
     * manifest.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    @Before
    public void startMainScreen() throws Exception {
        // The server is made only on the first start call, while a fresh launcher activity is
        // built for every test.
        TestApp.start();
        controller = TestApp.launch();
        activity = controller.get();
    }

    private void search(String name, String console) {
        ((TextView) activity.findViewById(R.id.name)).setText(name);
        Spinner spinner = activity.findViewById(R.id.console);
        // Picks the item equal to console. If none matches, the selection stays as it was and the
        // assertion below fails, which catches a misspelled console name.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(console)) {
                spinner.setSelection(i);
            }
        }
        assertEquals(console, spinner.getSelectedItem());
        clickSearch();
    }

    /** The search button, which the layout binds to searchInfo. */
    private void clickSearch() {
        // The button is found as a Button among the spinner's siblings. Every Button there is
        // clicked, so a second button in that group would be pressed too.
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.console).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof Button) {
                form.getChildAt(i).performClick();
            }
        }
    }

    private Intent startedGame() throws Exception {
        // Peeking first means waiting consumes nothing; getNextStartedActivity then takes the
        // intent, and a second call would return null.
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private String nextToast() throws Exception {
        // Counting toasts, rather than reading the latest text, lets a toast with the same text as
        // an earlier one still count as new.
        int before = ShadowToast.shownToastCount();
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mainScreenComesUpWithNameConsolesAndBanner() {
        assertTrue(activity.findViewById(R.id.name) instanceof TextView);
        Spinner console = activity.findViewById(R.id.console);
        // The all entry comes first, so it is the spinner's initial selection.
        assertEquals(activity.getString(R.string.all), console.getItemAtPosition(0));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void bannerFollowsPauseResumeAndDestroy() {
        ShadowLog.clear();
        // Logs were cleared after setup, so the loadAd made during creation is not listed; stop
        // makes no banner call.
        controller.pause().resume().pause().stop().destroy();
        assertEquals("pause resume pause destroy ", TestApp.adViewCalls());
    }

    @Test
    public void searchOnAllConsolesOpensTheGameWithItsDetails() throws Exception {
        search("uncharted 4", activity.getString(R.string.all));
        Intent game = startedGame();
        // gameName carries the text as typed, lower case included. URL extras are set only for the
        // sites in websites, so the gamespot and gamesradar ones are null.
        assertEquals("uncharted 4", game.getStringExtra("gameName"));
        assertEquals("ign metacritic", game.getStringExtra("websites"));
        assertEquals("Action Adventure", game.getStringExtra("genre"));
        assertEquals("Naughty Dog", game.getStringExtra("developer"));
        assertEquals("PS4", game.getStringExtra("platform"));
        assertEquals("Sony Computer Entertainment", game.getStringExtra("publisher"));
        assertEquals("93", game.getStringExtra("score"));
        assertEquals("https://ign.example/reviews/uncharted-4", game.getStringExtra("urlIgn"));
        assertEquals("https://metacritic.example/game/uncharted-4-a-thiefs-end", game.getStringExtra("urlMetacritic"));
        assertNull(game.getStringExtra("urlGamespot"));
        assertNull(game.getStringExtra("urlGamesradar"));
        // The progress dialog is dismissed once the game screen has been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchOnOneConsoleFindsOnlyItsGames() throws Exception {
        search("Uncharted", "XboxOne");
        // The same name finds nothing on XboxOne, which shows the noGame toast, and finds the game
        // when PS4 is chosen.
        assertEquals(activity.getString(R.string.noGame), nextToast());
        search("Uncharted", "PS4");
        assertEquals("PS4", startedGame().getStringExtra("platform"));
    }

    @Test
    public void emptyNameAsksForOneAndSendsNothing() throws Exception {
        search("", activity.getString(R.string.all));
        // The empty name is refused before any request: the noText toast shows and no dialog is
        // ever created.
        assertEquals(activity.getString(R.string.noText), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void severalMatchesOfferChoicesThatSearchAgain() throws Exception {
        search("halo", activity.getString(R.string.all));
        // ProgressDialog is itself an AlertDialog, so the wait passes over it until the list of
        // choices replaces it as the latest dialog.
        TestApp.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Halo 5: Guardians", shadowOf(choices).getItems()[0]);
        assertEquals("Halo Wars 2", shadowOf(choices).getItems()[1]);
        // Choosing the second item searches again for that exact name and opens its game.
        shadowOf(choices).clickOnItem(1);
        Intent game = startedGame();
        assertEquals("Halo Wars 2", game.getStringExtra("gameName"));
        assertEquals("gamespot gamesradar", game.getStringExtra("websites"));

        search("Mario", "Switch");
        // Waiting for a dialog other than the first list keeps the earlier choices from passing
        // the check.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != choices
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Cancelling the choice list shows the cancel toast and starts no game.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        assertEquals(activity.getString(R.string.cancel), nextToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancellingTheSearchOpensNoGame() throws Exception {
        // Cleared so that the HTTP 200 line waited for below belongs to this search.
        ShadowLog.clear();
        search("Witcher", activity.getString(R.string.all));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Cancelled before the main thread reads the answer, which comes late and opens nothing.
        shadowOf(progress).getOnCancelListener().onCancel(progress);
        assertFalse(progress.isShowing());
        assertEquals(activity.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("Retrofit").stream().anyMatch(l -> l.msg.startsWith("<--- HTTP 200")));
        // After Retrofit has logged the reply, the sleep gives its callback time to be posted to
        // the main looper. The idle then runs it, and it must still open nothing.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noGameAndFailedRequestAreToasted() throws Exception {
        search("Zelda", activity.getString(R.string.all));
        assertEquals(activity.getString(R.string.noGame), nextToast());

        int port = TestApp.server.port();
        // With the server stopped, the request fails: the toast carries the connection error text
        // and the progress dialog is closed.
        TestApp.server.stop();
        try {
            search("Halo Wars 2", activity.getString(R.string.all));
            assertTrue(nextToast().contains("refused"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The server is restarted on the same port because the endpoint property keeps that
            // port, and TestApp.start makes no new server while one is set.
            TestApp.server = new GameApiServer(port);
        }
        // Neither the no-game search nor the failed one started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
