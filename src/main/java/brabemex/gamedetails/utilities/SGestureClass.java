/*
 * Wraps the Samsung gesture SDK as one shared hand-gesture listener. The first getInstance call
 * builds it, initializing the SDK and starting hand-primitive detection on the main looper with
 * this object as the listener; later calls only replace the stored context. Each hand-primitive
 * event makes onChanged cast the current context to GestureInterface and ask it to close. If setup
 * fails, the reason is shown as toasts and detection never starts.
 */
package brabemex.gamedetails.utilities;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.gesture.Sgesture;
import com.samsung.android.sdk.gesture.SgestureHand;

import brabemex.gamedetails.R;
import brabemex.gamedetails.interfaces.GestureInterface;

/**
 * Class to use the SGesture controller
 */

public class SGestureClass implements SgestureHand.ChangeListener {
    /**
     * Static and assigned only inside configureGesture, which runs once from the constructor, so
     * at most one hand detector is started.
     */
    private static SgestureHand sgestureHand;
    private Sgesture sgesture;
    private Context context;
    private static SGestureClass ourInstance;

    /**
     * The latest call's context is kept, so a gesture closes the screen that last asked for it.
     */
    public static SGestureClass getInstance(Context context) {
        if (ourInstance == null)
            ourInstance = new SGestureClass(context);
        ourInstance.context = context;
        return ourInstance;
    }

    private SGestureClass(Context context) {
        this.context = context;
        this.sgesture = new Sgesture();
        // Setup runs only when the single instance is first created, so a failed setup is not
        // retried by later getInstance calls.
        this.configureGesture(context);

    }

    @Override
    public void onChanged(SgestureHand.Info info) {
        // The stored context must implement GestureInterface, or this cast throws
        // ClassCastException when a gesture arrives.
        if (info.getType() == Sgesture.TYPE_HAND_PRIMITIVE) {
            ((GestureInterface) context).closeActivity();
        }
    }


    private void configureGesture(Context context) {

        //check if it is possible to initialize.
        try {
            //initialize gesture
            sgesture.initialize(context);
            //initialize gesture hand
            sgestureHand = new SgestureHand(Looper.getMainLooper(), sgesture);
            // Events are delivered through the main looper, so closeActivity is called on the UI
            // thread.
            sgestureHand.start(Sgesture.TYPE_HAND_PRIMITIVE, this);
        } catch (SsdkUnsupportedException e) {
            //check exception
            String exception;
            // The SDK's numeric error type selects a string resource; any type not listed falls to
            // the generic sdkException message.
            switch (e.getType()) {
                case 1:
                    exception = context.getString(R.string.notDevice);
                    break;
                case 2:
                    exception = context.getString(R.string.notLibrary);
                    break;
                case 3:
                    exception = context.getString(R.string.updateRequire);
                    break;
                case 4:
                    exception = context.getString(R.string.updateRecommended);
                    break;
                case SsdkUnsupportedException.VENDOR_NOT_SUPPORTED:
                    exception = context.getString(R.string.notSamsung);
                    break;
                default:
                    exception = context.getString(R.string.sdkException);
                    break;
            }
            Toast.makeText(context, exception, Toast.LENGTH_LONG).show();
            Toast.makeText(context, "Funciones Gesture inhabilitadas", Toast.LENGTH_LONG).show();
        } catch (Exception e1) {
            Toast.makeText(context, e1.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("EXCEPTION", e1.getMessage());
        }
    }
}
