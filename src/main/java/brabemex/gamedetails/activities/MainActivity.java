/*
 * Takes a game name and console choice, queries the game information endpoint through the shared
 * GameAPI, and opens GameActivity with the result. InfoCallback handles each reply. A
 * possibleChoices array produces a pick-list dialog whose selection queries again by name alone. A
 * result object is flattened into strings and site URLs and passed as Intent extras. showActivity
 * is raised when each request starts and cleared when the user cancels the progress dialog, so a
 * late reply to a cancelled search does not open GameActivity.
 */
package brabemex.gamedetails.activities;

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

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import brabemex.gamedetails.R;
import brabemex.gamedetails.interfaces.GestureInterface;
import brabemex.gamedetails.Retrofit.GameAPI;
import brabemex.gamedetails.Retrofit.GameService;
import brabemex.gamedetails.utilities.SGestureClass;
import brabemex.gamedetails.Utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends AppCompatActivity implements GestureInterface {
    private TextView name;
    private Spinner console;
    /**
     * The shared instance from GameService; every request goes through it and is answered on a new
     * InfoCallback.
     */
    private GameAPI service;
    private ProgressDialog progressDialog;
    private AdView adView;
    /**
     * Set true when a request starts and false when the progress dialog is cancelled; InfoCallback
     * checks it before starting GameActivity.
     */
    private boolean showActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before the layout, so it covers the rest of onCreate.
        Fabric.with(this , new Crashlytics());
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        name = (TextView) findViewById(R.id.name);
        console = (Spinner) findViewById(R.id.console);
        SGestureClass.getInstance(this);

        service = GameService.getInstance();

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        configureProgressDialog();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on resume, so the gesture helper receives this activity each time it returns to
        // the foreground.
        SGestureClass.getInstance(this);
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * An empty name shows a toast and sends nothing. With the spinner on the "all" entry, the
     * two-argument getInfo is called without a console. Any other spinner text is sent as the
     * console query.
     */
    public void searchInfo(View view) {
        String game_name = String.valueOf(name.getText());
        String console_selected = String.valueOf(console.getSelectedItem());
        if (!game_name.equals("")) {
            showActivity = true;
            if (console_selected.equals(getString(R.string.all))) {
                service.getInfo(game_name, new InfoCallback());
                progressDialog.show();
            } else {
                service.getInfo(console_selected, game_name, new InfoCallback());
                progressDialog.show();
            }
        } else {
            Toast.makeText(this, R.string.noText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the reply to every getInfo call. Any exception while reading the JSON, such as a
     * missing key giving null, ends in the not-found toast. On every success path, the finally
     * block dismisses the progress dialog.
     */
    private class InfoCallback implements Callback<JsonObject> {

        @Override
        public void success(JsonObject jsonObject, Response response) {
            try {
                // When possibleChoices is present, its strings are offered in a dialog instead of
                // a result being shown.
                if (jsonObject.get("possibleChoices") != null) {
                    JsonArray possibleChoices = jsonObject.get("possibleChoices").getAsJsonArray();
                    ArrayList<String> choices = Utils.jsonArrayToArrayList(possibleChoices);
                    createChoicesDialog(choices);
                } else {
                    JsonObject result = jsonObject.get("result").getAsJsonObject();
                    // The displayed name is the text field's content, not a value from the reply;
                    // after a pick from the choices dialog, it holds the chosen entry.
                    String gameName = name.getText().toString();
                    // Each array becomes space-joined text; for example, ["Action","Shooter"]
                    // gives "Action Shooter".
                    String websites = Utils.jsonArrayToString(result.get("websites").getAsJsonArray());
                    String genre = Utils.jsonArrayToString(result.get("genre").getAsJsonArray());
                    String developer = Utils.jsonArrayToString(result.get("developer").getAsJsonArray());
                    String platform = Utils.jsonArrayToString(result.get("availablePlatform").getAsJsonArray());
                    String publisher = Utils.jsonArrayToString(result.get("publisher").getAsJsonArray());
                    // toString keeps the JSON form, so a number such as 8.5 gives "8.5" while a
                    // JSON string would keep its quotes.
                    String score = result.get("averageScore").toString();
                    String url;
                    // This is false after the user has cancelled the progress dialog, and the
                    // parsed result is then dropped.
                    if (showActivity) {
                        Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                        intent.putExtra("gameName", gameName);
                        intent.putExtra("websites", websites);
                        intent.putExtra("genre", genre);
                        intent.putExtra("developer", developer);
                        intent.putExtra("platform", platform);
                        intent.putExtra("publisher", publisher);
                        intent.putExtra("score", score);
                        // A site's URL is read only when its name appears in websites, matching
                        // the logos GameActivity keeps visible. Each such site must have an object
                        // with a url field in result, or the catch below runs.
                        if (websites.contains("gamesradar")) {
                            url = result.get("gamesradar").getAsJsonObject().get("url").getAsString();
                            intent.putExtra("urlGamesradar", url);
                        }
                        if (websites.contains("metacritic")) {
                            url = result.get("metacritic").getAsJsonObject().get("url").getAsString();
                            intent.putExtra("urlMetacritic", url);
                        }
                        if (websites.contains("ign")) {
                            url = result.get("ign").getAsJsonObject().get("url").getAsString();
                            intent.putExtra("urlIgn", url);
                        }
                        if (websites.contains("gamespot")) {
                            url = result.get("gamespot").getAsJsonObject().get("url").getAsString();
                            intent.putExtra("urlGamespot", url);
                        }
                        startActivity(intent);
                    }
                }

            } catch (Exception e) {
                Log.d("Retrofit", e.getMessage());
                Toast.makeText(getApplicationContext(), R.string.noGame, Toast.LENGTH_LONG).show();
            } finally {
                progressDialog.dismiss();
            }


        }

        @Override
        public void failure(RetrofitError error) {
            // Network and HTTP errors show Retrofit's message instead of the not-found text.
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Copies the list into a final array because setItems takes a String array and the click
     * listener reads from it. Cancelling the dialog only shows a toast and sends no request.
     */
    private void createChoicesDialog(ArrayList<String> choices) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        final String[] choicesArray = new String[choices.size()];

        for (int i = 0; i < choices.size(); i++) {
            choicesArray[i] = choices.get(i);
        }

        alertDialog.setTitle(R.string.choicesTittle).setCancelable(true).
                setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Toast.makeText(getApplicationContext(), R.string.cancel, Toast.LENGTH_LONG).show();
                    }
                })
                .setItems(choicesArray,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writing the choice into the field makes InfoCallback report that name as
                        // the game name.
                        name.setText(choicesArray[which]);
                        showActivity = true;
                        // Uses the console-less overload even if a console was selected in the
                        // spinner.
                        service.getInfo(choicesArray[which],new InfoCallback());
                        progressDialog.show();
                    }
                });

        alertDialog.show();


    }

    private void configureProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.gettingInfo));
        progressDialog.setCancelable(true);
        // Cancelling clears showActivity, so a reply still in flight does not open GameActivity,
        // though a possibleChoices reply would still show its dialog.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog.dismiss();
                showActivity = false;
                Toast.makeText(getApplicationContext(), R.string.cancel, Toast.LENGTH_LONG).show();
            }
        });
        progressDialog.setIndeterminate(true);
    }
}
