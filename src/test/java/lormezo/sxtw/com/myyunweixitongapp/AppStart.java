/*
 * Launches the app the way the device launcher would and records what its first screen shows,
 * using the backend that AppTest's setup starts and reseeds. start() resolves the launcher
 * activity from the package manager, starts it through AppTest.start, prints each visible TextView
 * found by walking the view tree with print, and then renders the whole window into a PNG file.
 */
package lormezo.sxtw.com.myyunweixitongapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (mvn -q test -Pstart, see README): the stand-in backend, then the app from its
 * launcher activity; prints what the first screen shows and saves it as target/start.png.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // The launcher intent comes from the manifest, so the test follows whichever activity the
        // app declares rather than a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // AppTest.start runs setup, so the activity is created, resumed and visible, with its
        // views laid out, before they are read here.
        Activity first = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("Stand-in backend: " + backend.address());
        System.out.println("Launcher: " + first.getClass().getSimpleName() + " \"" + first.getTitle() + "\"");
        View root = first.getWindow().getDecorView();
        print(root);
        // setup has already measured and laid out the decor view, so its width and height give the
        // screen size; drawing into a real bitmap relies on the NATIVE graphics mode set on
        // AppTest.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start.png");
    }

    /**
     * Walks the tree depth first. Only TextViews that are shown print, and that includes EditText
     * and Button. An empty one prints its hint in parentheses, which reads "(null)" when it has no
     * hint.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
