package brabemex.gamedetails.retrofit;

import retrofit.RestAdapter;

/**
 * Singleton Class to publish the API
 *
 */
public class GameService {
    private static GameAPI ourInstance = null;
    private final String URL = "https://game-information-api.example";

    /**
     * The constructor fills ourInstance as a side effect, so creating one instance is enough
     * before returning it.
     */
    public static GameAPI getInstance() {

        if (ourInstance == null) {
            new GameService();
        }
        return ourInstance;
    }

    private GameService() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(URL)
                .build();

        ourInstance = restAdapter.create(GameAPI.class);
    }
}
