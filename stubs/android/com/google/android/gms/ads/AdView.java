// Stand-in for AdMob's banner AdView: a plain grey strip that takes its place in a layout and
// logs, under the tag "AdView", each call that the activity's lifecycle makes on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * This only logs, whereas AdMob's AdView requests and shows a banner in loadAd.
     */
    public void loadAd(AdRequest adRequest) {
        Log.d("AdView", "loadAd");
    }

    public void pause() {
        Log.d("AdView", "pause");
    }

    public void resume() {
        Log.d("AdView", "resume");
    }

    public void destroy() {
        Log.d("AdView", "destroy");
    }
}
