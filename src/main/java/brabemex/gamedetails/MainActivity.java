package brabemex.gamedetails;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import brabemex.gamedetails.Retrofit.GameAPI;
import brabemex.gamedetails.Retrofit.GameService;
import brabemex.gamedetails.Utilities.Utils;
import brabemex.gamedetails.interfaces.GestureInterface;
import brabemex.gamedetails.utilities.SGestureClass;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Looks a game up by name and optional platform, lets the user pick when the answer is ambiguous,
 * then opens GameActivity with the result as string extras.
 */
public class MainActivity extends AppCompatActivity implements GestureInterface {

    private TextView name;
    private Spinner console;

    private GameAPI service;
    private ProgressDialog progressDialog;

    //Ads
    private AdView adView;

    //Boolean to know if open up a new activity
    private boolean showActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Initialize views
        name = (TextView) findViewById(R.id.name);
        console = (Spinner) findViewById(R.id.console);

        //Initialite Sgesture
        SGestureClass.getInstance(this);

        //Setup service layer for retrofit
        service = GameService.getInstance();

        //AdMob
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Configure the progressDialog
        configureProgressDialog();
    }

    //For adMob
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    //For adMob
    @Override
    public void onResume() {
        super.onResume();
        SGestureClass.getInstance(this);
        if (adView != null) {
            adView.resume();
        }
    }

    //For adMob
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //Method to close the activity when a gesture is detected
    @Override
    public void closeActivity() {finish();}

    //Method called when the user click the button for search
    public void searchInfo(View view) {
        String game_name = String.valueOf(name.getText());
        String console_selected = String.valueOf(console.getSelectedItem());

        //Make sure the user enter the name of one game
        if (!game_name.equals("")) {
            //Set the boolean to true beucse the user clicks the button
            showActivity = true;
            //Search without a platform
            if (console_selected.equals(getString(R.string.all))) {
                // Retrofit delivers the callback on the main thread, so it cannot dismiss the
                // dialog before show() here runs.
                service.getInfo(game_name, new InfoCallback());
                progressDialog.show();
             //Search with the selected platform
            } else {
                service.getInfo(console_selected, game_name, new InfoCallback());
                progressDialog.show();
            }
        } else {
            Toast.makeText(this, R.string.noText, Toast.LENGTH_LONG).show();
        }

    }

    //Method to create a AlertDialog with the different options obtained from the API
    private void createChoicesDialog(ArrayList<String> choicesArrayList) {
        //Create the dialog with the title of the game and the different options
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Copied into an array for setItems. It is final so the click listener can index it with
        // the clicked position.
        final String[] choicesArray = new String[choicesArrayList.size()];
        for (int i = 0; i < choicesArrayList.size(); i++) {
            choicesArray[i] = choicesArrayList.get(i);
        }
        alertDialog.setTitle(R.string.choicesTittle).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
            //If the user decide to dont chose a game, close the dialog and show a message
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Toast.makeText(MainActivity.this.getApplicationContext(), R.string.cancel, Toast.LENGTH_LONG).show();
            }
            // If the user chose a game, make a new call to the API with the selected game
        }).setItems(choicesArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The success handler reads the game name from this field, not from the response,
                // so it must be updated before the new call.
                name.setText(choicesArray[i]);
                showActivity = true;
                // A picked choice is always re-queried without a platform.
                service.getInfo(choicesArray[i], new InfoCallback());
                progressDialog.show();
            }
        });
        alertDialog.show();
    }

    /**
     * Must run before any search, because searchInfo and the callbacks use progressDialog.
     */
    private void configureProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.gettingInfo));
        // Cancelling only stops the result from opening GameActivity; the request itself keeps
        // running.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog.dismiss();
                showActivity = false;
                Toast.makeText(MainActivity.this.getApplicationContext(), R.string.cancel, Toast.LENGTH_LONG).show();
            }
        });
        progressDialog.setIndeterminate(true);
    }

    /**
     * Handles both query forms. Each request gets its own instance.
     */
    private class InfoCallback implements Callback<JsonObject> {

        @Override
        public void success(JsonObject jsonObject, Response response) {
            try {
                //If there is no result, create the alert dialog with the different options
                if (jsonObject.get("possibleChoices") != null) {
                    JsonArray possibleChoices = jsonObject.get("possibleChoices").getAsJsonArray();
                    ArrayList<String> choicesArrayList = Utils.jsonArrayToArrayList(possibleChoices);
                    createChoicesDialog(choicesArrayList);
                } else {
                    //If there is any result, take the values to the variables
                    JsonObject result = jsonObject.get("result").getAsJsonObject();
                    String gameName = name.getText().toString();
                    String websites = Utils.jsonArrayToString(result.get("websites").getAsJsonArray());
                    String genre = Utils.jsonArrayToString(result.get("genre").getAsJsonArray());
                    String developer = Utils.jsonArrayToString(result.get("developer").getAsJsonArray());
                    String platform = Utils.jsonArrayToString(result.get("availablePlatform").getAsJsonArray());
                    String publisher = Utils.jsonArrayToString(result.get("publisher").getAsJsonArray());
                    // toString keeps JSON form: a number 85 gives 85, but a JSON string "85" keeps
                    // its quotes.
                    String score = result.get("averageScore").toString();


                    //Let to open up the new activity
                    if (showActivity) {
                        //Open the new activity with the data collected in order to show it
                        Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                        intent.putExtra("gameName", gameName);
                        intent.putExtra("websites", websites);
                        intent.putExtra("genre", genre);
                        intent.putExtra("developer", developer);
                        intent.putExtra("platform", platform);
                        intent.putExtra("publisher", publisher);
                        intent.putExtra("score", score);

                        //Check if there are more than one url source for the game and adding it if exists
                        if (websites.contains("gamesradar")) {
                            String urlGamesradar = result.get("gamesradar").getAsJsonObject().get("url").getAsString();
                            intent.putExtra("urlGamesradar",urlGamesradar);
                        }
                        if (websites.contains("metacritic")) {
                            String urlMetacritic = result.get("metacritic").getAsJsonObject().get("url").getAsString();
                            intent.putExtra("urlMetacritic", urlMetacritic);
                        }
                        if (websites.contains("ign")) {
                            String urlIgn = result.get("ign").getAsJsonObject().get("url").getAsString();
                            intent.putExtra("urlIgn", urlIgn);
                        }
                        if (websites.contains("gamespot")) {
                            String urlGamespot = result.get("gamespot").getAsJsonObject().get("url").getAsString();
                            intent.putExtra("urlGamespot", urlGamespot);
                        }

                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                //For debugging
                Log.d("Retrofit", String.valueOf(e.getMessage()));
                Toast.makeText(MainActivity.this.getApplicationContext(), R.string.noGame, Toast.LENGTH_LONG).show();
            } finally {
                // Runs on every path, including after the choices dialog has been shown.
                progressDialog.dismiss();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            Toast.makeText(MainActivity.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

}
