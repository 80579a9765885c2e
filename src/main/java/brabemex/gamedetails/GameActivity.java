package brabemex.gamedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import brabemex.gamedetails.interfaces.GestureInterface;
import brabemex.gamedetails.utilities.SGestureClass;

/**
 * Shows details passed as string extras by MainActivity, and implements GestureInterface so
 * SGestureClass can be given this activity.
 */
public class GameActivity extends AppCompatActivity implements GestureInterface {

    //Views
    private TextView gameName;
    private TextView websites;
    private TextView genre;
    private TextView developer;
    private TextView platform;
    private TextView publisher;
    private TextView score;
    private ImageView gamesradar;
    private ImageView metacritic;
    private ImageView ign;
    private ImageView gamespot;

    //Ads
    private AdView adView;

    //Urls for the different sites
    private String urlGamesradar;
    private String urlMetacritic;
    private String urlIgn;
    private String urlGamespot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Set text in the actionBar
        getSupportActionBar().setTitle(R.string.app_name);

        //Initialite Sgesture
        SGestureClass.getInstance(this);

        //Get the data passed by the Intent
        Intent intent = getIntent();

        //Take the string that contains the sites where there is information
        String inforesults = intent.getStringExtra("websites");

        //Initialice the reference to the layout
        getViews();

        //Set the different icons
        setUpImages(inforesults);

        //Set the different data to the TextViews
        gameName.setText(intent.getStringExtra("gameName"));
        // Shows the same websites text that setUpImages uses to choose which icons stay visible.
        websites.setText(intent.getStringExtra("websites"));
        genre.setText(intent.getStringExtra("genre"));
        developer.setText(intent.getStringExtra("developer"));
        platform.setText(intent.getStringExtra("platform"));
        publisher.setText(intent.getStringExtra("publisher"));
        score.setText(intent.getStringExtra("score"));

        //Take the different urls
        urlGamesradar = intent.getStringExtra("urlGamesradar");
        // A site's url extra is only put by MainActivity when its name is in websites, so the
        // others stay null here.
        urlMetacritic = intent.getStringExtra("urlMetacritic");
        urlIgn = intent.getStringExtra("urlIgn");
        urlGamespot = intent.getStringExtra("urlGamespot");

        //AdMob
        adView = (AdView) findViewById(R.id.adView);
        // The ad is requested once per activity creation.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    //For adMob
    @Override
    public void onPause() {
        // The ad view is paused before the activity pauses and resumed after it resumes, matching
        // the lifecycle order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    //For adMob
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    //For adMob
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity itself is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //Method to close the activity when a gesture is detected
    @Override
    public void closeActivity() {finish();}

    //Method called when the user click an icon to open up the new activity with the url
    public void launchWeb(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A hidden icon cannot be clicked, so a site's url is only read when its name appeared in
        // websites.
        String url = "";
        switch (view.getId()) {
            case R.id.gamesradar:
                url = urlGamesradar;
                break;
            case R.id.metacritic:
                url = urlMetacritic;
                break;
            case R.id.ign:
                url = urlIgn;
                break;
            case R.id.gamespot:
                url = urlGamespot;
                break;
            default:break;
        }
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    //Initialize views with its id
    private void getViews() {
        // Must run after setContentView; before that, every lookup returns null.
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

    //Depending on the string that contains the sites where there is information, set the different icons
    private void setUpImages(String inforesults) {
        // Expects a non-null websites extra. Keys are matched as substrings, so they must match
        // the site names MainActivity checks.
        if(!inforesults.contains("gamesradar")) gamesradar.setVisibility(View.GONE);
        if(!inforesults.contains("metacritic")) metacritic.setVisibility(View.GONE);
        if(!inforesults.contains("ign")) ign.setVisibility(View.GONE);
        if(!inforesults.contains("gamespot")) gamespot.setVisibility(View.GONE);
    }


}
