/*
 * Calls both forms of GameService's searchGames against the local server and checks the JSON each
 * answer carries, without any activity. Answers arrive on the main thread, so each one is awaited
 * by idling the main looper until its Answer has a body.
 */
package brabemex.gamedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brabemex.gamedetails.Retrofit.GameService;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class GameServiceTest {

    /** Keeps the answer that reaches the main thread. */
    private static class Answer implements Callback<JsonObject> {
        JsonObject body;

        @Override
        public void success(JsonObject jsonObject, Response response) {
            body = jsonObject;
        }

        /**
         * Rethrowing makes a failed request throw out of the looper run inside waitFor, so the
         * test fails instead of waiting for the timeout.
         */
        @Override
        public void failure(RetrofitError error) {
            throw error;
        }
    }

    /**
     * This times out after TestApp.waitFor's ten seconds if no answer arrives; a null body never
     * counts as arrived.
     */
    private static JsonObject await(Answer answer) throws Exception {
        TestApp.waitFor(() -> answer.body != null);
        return answer.body;
    }

    @Test
    public void searchGamesAnswersWithAndWithoutConsole() throws Exception {
        TestApp.start();
        Answer all = new Answer();
        Answer oneConsole = new Answer();
        Answer elsewhere = new Answer();
        GameService.getInstance().searchGames("mario", all);
        // In the three-argument form, the console comes before the name.
        GameService.getInstance().searchGames("Switch", "Mario Kart", oneConsole);
        GameService.getInstance().searchGames("PS4", "Mario", elsewhere);

        // "mario" matches two games by name, so the answer lists choices instead of a result.
        // "Mario Kart" on Switch matches one game, so its result is returned.
        assertEquals("[\"Mario Kart 8 Deluxe\",\"Super Mario Odyssey\"]", await(all).get("possibleChoices").toString());
        assertEquals("[\"Switch\"]", await(oneConsole).getAsJsonObject("result").get("availablePlatform").toString());
        // No PS4 game matches, so the answer is an empty object with neither key.
        assertFalse(await(elsewhere).has("result"));
        assertFalse(elsewhere.body.has("possibleChoices"));
    }
}
