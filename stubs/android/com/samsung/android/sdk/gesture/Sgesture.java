// Stand-in for the Samsung gesture SDK's Sgesture, on a plain device: it is a Samsung one with the
// hand gesture feature (and hand speed) when Build.MANUFACTURER says Samsung, and anywhere else
// initialize refuses with VENDOR_NOT_SUPPORTED.
package com.samsung.android.sdk.gesture;

import android.content.Context;
import android.os.Build;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Sgesture {
    public static final int TYPE_HAND_PRIMITIVE = 0;

    /** Speed of the hand is reported. */
    boolean a;
    /** initialize succeeded. */
    boolean b;
    /** The context given to initialize. */
    Context c;

    public void initialize(Context context) throws SsdkUnsupportedException {
        c = context;
        if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new SsdkUnsupportedException(Build.MANUFACTURER + " is not Samsung.",
                    SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
        }
        a = true;
        b = true;
    }

    public boolean isFeatureEnabled(int type) {
        return b && type == TYPE_HAND_PRIMITIVE;
    }
}
