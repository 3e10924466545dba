/*
 * Follows the app's start chain one screen at a time. Each screen's next started intent is taken
 * from its shadow and used to build the named activity class, and the loop ends only when a screen
 * starts nothing. Every screen reached is measured, laid out and drawn at a fixed 1080x1920 into
 * an ARGB bitmap, which is written out as a PNG.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.minebex.camera360.editor.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start in Robolectric (its host here), not a test: launches SplashScreenActivity as the
 * launcher does, lets its 2 s delay pass, follows the screen it opens, and draws each screen it reaches
 * to target/screens/NAME.png. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        draw(screen);
        // Moves the paused looper's clock forward 2000 ms so the splash's delayed start runs; with
        // less time, next would still be null and the loop would not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // once.
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            // The class comes from the intent's component; an intent with no component would throw
            // here, and a class that is not an Activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Plain idle(), with no clock advance: a later screen that starts the next one only
            // after a delay ends the loop here.
            shadowOf(Looper.getMainLooper()).idle();
            draw(screen);
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void draw(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // EXACTLY specs force the decor view to the chosen size, so every PNG is 1080x1920
        // whatever display Robolectric reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by simple class name, so a screen reached twice overwrites its earlier
        // drawing.
        File out = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + ", drawn to " + out.getPath());
    }
}
