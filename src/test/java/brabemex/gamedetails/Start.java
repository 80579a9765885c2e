/*
 * Launches the app's launcher activity with the local game API server and makes its window
 * visible. It then walks the view tree, printing one line for each visible view that has an id or
 * text, and renders the window to a PNG. The launch and the server come from TestApp, so the
 * printed endpoint is the one the app's requests use. NATIVE graphics mode is what makes draw
 * paint real pixels into the bitmap.
 */
package brabemex.gamedetails;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its manifest's launcher does, with the game API stand-in running, prints what
 * the screen holds and writes a picture of its window to target/main-screen.png. Not a test: the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        TestApp.start();
        // visible() attaches and lays out the window. Without it, the decor view's width and
        // height would be zero and createBitmap would throw.
        Activity activity = TestApp.launch().visible().get();
        View window = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + ", API stand-in at " + TestApp.server.endpoint());
        print(window, "  ");

        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws FileNotFoundException; an
        // existing file is overwritten.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // The quality of 100 is ignored for the lossless PNG format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/main-screen.png");
    }

    /**
     * Lists the tree flat, since the indent is passed on unchanged. Children are visited even
     * under a view that is not VISIBLE, so a shown child of a hidden group still prints.
     */
    private static void print(View view, String indent) {
        // TextViews, buttons included, show their text in quotes, and spinners show their selected
        // item in brackets. Other views print only when they have an id.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof Spinner ? " [" + ((Spinner) view).getSelectedItem() + "]" : "";
        if (view.getVisibility() == View.VISIBLE && (view.getId() != View.NO_ID || !text.isEmpty())) {
            // An id is printed by its resource entry name, for example #name for R.id.name.
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
