package brabemex.gamedetails.retrofit;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

/**
 * Interface with API definition
 */
public interface GameAPI {


    /**
     * Overloads differ only in the console query; the forms without console send just game_name.
     */
    @GET("/api/v1/information")
    @Headers({"X-Mashape-Key:YOUR_MASHAPE_KEY","Accept:text/json"})
    void getInfo(@Query("console") String console,@Query("game_name") String name, Callback<JsonObject> callback);

    @GET("/api/v1/information")
    @Headers({"X-Mashape-Key:YOUR_MASHAPE_KEY","Accept:text/json"})
    void getInfo(@Query("game_name") String name, Callback<JsonObject> callback);

    /**
     * Same headers and callback style as getInfo; the JsonObject reaches the Callback
     * asynchronously.
     */
    @GET("/api/v1/search")
    @Headers({"X-Mashape-Key:YOUR_MASHAPE_KEY","Accept:text/json"})
    void searchGames(@Query("console") String console,@Query("game_name") String name, Callback<JsonObject> callback);

    @GET("/api/v1/search")
    @Headers({"X-Mashape-Key:YOUR_MASHAPE_KEY","Accept:text/json"})
    void searchGames(@Query("game_name") String name, Callback<JsonObject> callback);

}
