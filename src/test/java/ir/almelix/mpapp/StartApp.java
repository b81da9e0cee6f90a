/*
 * Runs the app's launch chain end to end in Robolectric, with native graphics on a 360 by 740 dp
 * xhdpi screen. Each activity is built from the intent taken from the one before it, so the chain
 * follows the app's own navigation and extras. The test polls the home until its rows have loaded,
 * then draws the decor view into a bitmap, saves it as a PNG and samples its pixels to prove the
 * drawing is not blank. The text dump and the file size are printed for whoever runs it by hand.
 */
package ir.almelix.mpapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.activities.SplashScreen;
import ir.almelix.mpapp.activities.StarterActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (the README's Start): the backend stand-in, then the app from SplashScreen
 * through StarterActivity to MainActivity's home; prints what the home shows and writes its
 * screenshot to target/home.png. The pom leaves it out of the test run; -Dtest=StartApp runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp extends BackendTest {
    @Test
    public void startToTheHome() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // next returns the intent the previous screen started, so StarterActivity and then
        // MainActivity open with whatever extras the app put on them.
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class, next(splash)).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next(starter)).setup().get();
        View screen = home.getWindow().getDecorView();
        // the home's rows are in when no line of posts is still loading
        waitUntil(() -> home.findViewById(R.id.main_menu_root) != null && texts(screen).length() > 0 && loading(home.findViewById(R.id.main_menu_root)) == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the splash's wait and fade
        TextView title = home.findViewById(R.id.actionbar_title);
        System.out.println("Title: " + title.getText() + "\nShown:\n" + texts(screen));

        // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full colour so that
        // the colour count below means something.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Set<Integer> colours = new HashSet<>();
        // Every fourth pixel in each direction is read, a sixteenth of the image; if the decor
        // view fills the 720 by 1480 pixel screen the qualifiers give, that is 180 times 370
        // samples.
        for (int y = 0; y < shot.getHeight(); y += 4) {
            for (int x = 0; x < shot.getWidth(); x += 4) {
                colours.add(shot.getPixel(x, y));
            }
        }
        // A blank or single-background shot gives one or a few colours, so more than ten distinct
        // ones shows that real content was drawn.
        assertTrue("the screenshot is blank", colours.size() > 10);
        System.out.println("Screenshot: target/home.png (" + shot.getWidth() + "x" + shot.getHeight() + ")");
    }

    /**
     * Counts the views with the loading id that are shown, walking the subtree depth first;
     * isShown also checks ancestors, so a spinner under a hidden parent counts zero.
     */
    static int loading(View view) {
        int count = view.getId() == R.id.loading && view.isShown() ? 1 : 0;
        // The instanceof test sits in the loop condition, so for a leaf view the loop body never
        // runs.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            count += loading(((android.view.ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
