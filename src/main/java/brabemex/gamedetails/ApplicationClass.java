/*
 * Application subclass adding nothing; framework default behaviour applies unchanged.
 */
package brabemex.gamedetails;

import android.app.Application;

public class ApplicationClass extends Application{
}
