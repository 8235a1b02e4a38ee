package shanks.scgl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import shanks.scgl.server.ReplacementServer;

/**
 * Starts the app as a user would: the replacement server in this process, the app's base URL
 * pointed at it, then the launcher intent from the manifest, in Robolectric; prints the view tree
 * and saves a PNG. Not a test (surefire skips the name); run by main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        ReplacementServer server = ReplacementServer.start(0);
        // NetWork reads the base URL from this property
        System.setProperty("scgl.server", server.baseUrl());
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
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Launched " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, "");
        String png = System.getProperty("screenshot", "target/screenshot.png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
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
