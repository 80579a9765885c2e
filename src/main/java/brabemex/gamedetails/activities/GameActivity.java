/*
 * Displays one game's details received as string extras and hides the logo of any review site not
 * named in the websites text. A logo tap records the chosen URL and label, shows a progress dialog
 * and loads an interstitial ad. The ad listener shows the ad once it has loaded. Closing the ad,
 * or a failed load, starts WebActivity with the recorded values and dismisses the dialog. The
 * banner ad is paused, resumed and destroyed along with the activity.
 */
package brabemex.gamedetails.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import brabemex.gamedetails.R;
import brabemex.gamedetails.interfaces.GestureInterface;
import brabemex.gamedetails.utilities.SGestureClass;

/**
 * Shows the details passed as Intent extras. Tapping a logo opens that site's review in
 * WebActivity, but only after an interstitial ad has been shown and closed, or none could load.
 */
public class GameActivity extends AppCompatActivity implements GestureInterface {
    /**
     * The four site URLs come from the Intent and stay null for a site the caller did not list.
     * selectedUrl and selectedReview are written by launchWeb and read later by the ad listener
     * when it starts WebActivity.
     */
    private String urlGamesradar, urlMetacritic, urlIgn, urlGamespot, selectedUrl, selectedReview;
    private TextView gameName, websites, genre, developer, platform, publisher, score;
    private ImageView gamesradar, metacritic, ign, gamespot;
    private ProgressDialog progressDialog;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Gates onAdLoaded: a loaded interstitial is shown only once launchWeb has set this.
     */
    private boolean openAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);
        SGestureClass.getInstance(this);

        Intent intent = getIntent();
        String websitesArray = intent.getStringExtra("websites");

        // The view fields must be looked up before setUpImages and the setText calls below use
        // them.
        getViews();

        // For example, websites text "metacritic ign" keeps those two logos visible and hides the
        // other two.
        setUpImages(websitesArray);

        gameName.setText(intent.getStringExtra("gameName"));
        websites.setText(intent.getStringExtra("websites"));
        genre.setText(intent.getStringExtra("genre"));
        developer.setText(intent.getStringExtra("developer"));
        platform.setText(intent.getStringExtra("platform"));
        publisher.setText(intent.getStringExtra("publisher"));
        score.setText(intent.getStringExtra("score"));
        // The caller puts these extras only for sites named in websites, so the URL behind a
        // hidden logo is null.
        urlGamesradar = intent.getStringExtra("urlGamesradar");
        urlMetacritic = intent.getStringExtra("urlMetacritic");
        urlIgn = intent.getStringExtra("urlIgn");
        urlGamespot = intent.getStringExtra("urlGamespot");

        gamesradar.setImageDrawable(getResources().getDrawable(R.drawable.gamesradar));
        metacritic.setImageDrawable(getResources().getDrawable(R.drawable.metacritic));
        ign.setImageDrawable(getResources().getDrawable(R.drawable.ign));
        gamespot.setImageDrawable(getResources().getDrawable(R.drawable.gamespot));

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // WebActivity is started from onAdClosed, or at once when no ad can be loaded.
        interstitialAd.setAdListener(new AdListener() {
            // Reads selectedUrl and selectedReview when the ad closes, so they reflect the most
            // recent tap; the progress dialog that launchWeb showed is dismissed here after
            // WebActivity is started.
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("url", selectedUrl);
                intent.putExtra("review", selectedReview);
                startActivity(intent);
                progressDialog.dismiss();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load takes the same path, so the review still opens without an ad.
                onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad only if a tap requested it.
                if (openAd) {
                    interstitialAd.show();
                }
            }
        });

        Toast.makeText(this, R.string.clickLogo, Toast.LENGTH_LONG).show();

        // The dialog must exist before launchWeb can show it.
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

    /**
     * Called through GestureInterface; finishes this screen.
     */
    @Override
    public void closeActivity() {
        finish();
    }

    private void configureProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.gettingReview));
        // Cancelling only hides the dialog and shows a toast. The interstitial request already
        // made is not withdrawn, so the listener can still start WebActivity afterwards.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), R.string.cancelReview, Toast.LENGTH_LONG).show();
            }
        });
        progressDialog.setIndeterminate(true);
    }

    /**
     * Clears the selection first, so a view id matching no case leaves empty strings rather than
     * an earlier tap's values. Example: tapping the ign image sets selectedUrl to urlIgn and
     * selectedReview to "IGN Review".
     */
    public void launchWeb(View v) {
        selectedUrl = "";
        selectedReview = "";
        openAd = true;
        switch (v.getId()) {
            case R.id.gamesradar:
                selectedUrl = urlGamesradar;
                selectedReview = "Gamesradar Review";
                break;
            case R.id.metacritic:
                selectedUrl = urlMetacritic;
                selectedReview = "Metacritic Review";
                break;
            case R.id.ign:
                selectedUrl = urlIgn;
                selectedReview = "IGN Review";
                break;
            case R.id.gamespot:
                selectedUrl = urlGamespot;
                selectedReview = "Gamespot Review";
                break;
        }
        // The dialog stays up until the ad listener finishes or the user cancels it.
        progressDialog.show();
        // Each tap requests a fresh interstitial, and onAdLoaded shows it.
        requestNewInterstitial();

    }

    private void getViews() {
        gameName = (TextView) findViewById(R.id.gameName);
        websites = (TextView) findViewById(R.id.websites);
        genre = (TextView) findViewById(R.id.genre);
        developer = (TextView) findViewById(R.id.developer);
        platform = (TextView) findViewById(R.id.platform);
        publisher = (TextView) findViewById(R.id.publisher);
        score = (TextView) findViewById(R.id.score);
        gamesradar = (ImageView) findViewById(R.id.gamesradar);
        metacritic = (ImageView) findViewById(R.id.metacritic);
        ign = (ImageView) findViewById(R.id.ign);
        gamespot = (ImageView) findViewById(R.id.gamespot);
    }

    /**
     * Uses a substring test on the space-joined list, so a logo stays visible whenever its site
     * name appears anywhere in the text.
     */
    private void setUpImages(String websites) {
        if (!websites.contains("gamesradar")) {
            gamesradar.setVisibility(View.GONE);
        }
        if (!websites.contains("metacritic")) {
            metacritic.setVisibility(View.GONE);
        }
        if (!websites.contains("ign")) {
            ign.setVisibility(View.GONE);
        }
        if (!websites.contains("gamespot")) {
            gamespot.setVisibility(View.GONE);
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
