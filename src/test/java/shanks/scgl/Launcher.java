package shanks.scgl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import shanks.scgl.server.ReplacementServer;

/**
 * Starts the app as a user would: the replacement server in this process, the app's base URL
 * pointed at it, then the launcher intent from the manifest, in Robolectric; prints the view tree
 * and saves a PNG. Not a test (surefire skips the name); run by main().
 * It does the host's part: the app runs on today's date, and for a few seconds the services and
 * activities that the app starts are created and run as the system would; the screen on top is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        ReplacementServer server = ReplacementServer.start(0);
        // NetWork reads the base URL from this property
        System.setProperty("scgl.server", server.baseUrl());
        // today's date, read outside Robolectric, whose clock starts near the epoch
        System.setProperty("scgl.now", String.valueOf(System.currentTimeMillis()));
        System.out.println("Replacement server at " + server.baseUrl());
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("qualifiers");
        if (qualifiers != null) RuntimeEnvironment.setQualifiers(qualifiers);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application " + app.getClass().getName());
        if (intent == null) throw new IllegalStateException("the manifest names no LAUNCHER activity");
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        SystemClock.setCurrentTimeMillis(Long.parseLong(System.getProperty("scgl.now")));
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        activity = host(activity, 30);
        View root = activity.getWindow().getDecorView();
        System.out.println("Launched " + cls.getName() + "; on top " + activity.getClass().getName()
                + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, "");
        String png = System.getProperty("screenshot", "target/screenshot.png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * The host's part, for steps of 100 ms: the services and activities that the app starts are
     * created and run as the system would. Returns the activity on top.
     */
    static Activity host(Activity top, int steps) throws Exception {
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < steps; i++) {
            Intent started;
            while ((started = host.getNextStartedService()) != null) {
                Robolectric.buildService(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Service.class), started).create().startCommand(0, 1);
            }
            while ((started = host.getNextStartedActivity()) != null) {
                System.out.println("Started " + started.getComponent().getClassName());
                top = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return top;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // id without a name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        s.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
