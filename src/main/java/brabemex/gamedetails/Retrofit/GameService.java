package brabemex.gamedetails.Retrofit;

import retrofit.RestAdapter;

/**
 * The system property gamedetails.endpoint, when set, replaces the URL constant.
 */
public class GameService {
    private final String URL = "https://game-review-information-v1.example";
    private static GameAPI ourInstance = null;

    private GameService() {
        // BASIC logging records only request and response lines with timing, not headers or
        // bodies.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(System.getProperty("gamedetails.endpoint", URL))
                .build();

        ourInstance = restAdapter.create(GameAPI.class);
    }

    /**
     * Builds the shared GameAPI on the first call and returns the same object on every later call.
     */
    public static GameAPI getInstance() {
        if(ourInstance == null){
            // the constructor stores the created API in ourInstance
            new GameService();
        }
        return ourInstance;
    }
}
