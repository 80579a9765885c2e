// Stand-in for Fabric: with() takes the kits and does nothing more; no crash is reported.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    /**
     * Unlike Fabric, this starts none of the kits it is given.
     */
    public static void with(Context context, Object... kits) {
    }
}
