/*
 * Declares asynchronous Retrofit calls to the game information and search endpoints. Each overload
 * either adds a console query parameter or leaves it out, and each sends fixed key and Accept
 * headers. The parsed JSON object goes to the given callback rather than being returned.
 */
package brabemex.gamedetails.Retrofit;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface GameAPI {

    @Headers({"X-Mashape-Key:YOUR_MASHAPE_KEY", "Accept:text/json"})
    @GET("/api/v1/information")
    void getInfo(@Query("console") String console, @Query("game_name") String name, Callback<JsonObject> cb);

    @Headers({"X-Mashape-Key:YOUR_MASHAPE_KEY", "Accept:text/json"})
    @GET("/api/v1/information")
    void getInfo(@Query("game_name") String name, Callback<JsonObject> cb);

    @Headers({"X-Mashape-Key:YOUR_MASHAPE_KEY", "Accept:text/json"})
    @GET("/api/v1/search")
    void searchGames(@Query("console") String console, @Query("game_name") String name, Callback<JsonObject> cb);

    @Headers({"X-Mashape-Key:YOUR_MASHAPE_KEY", "Accept:text/json"})
    @GET("/api/v1/search")
    void searchGames(@Query("game_name") String name, Callback<JsonObject> cb);


}
