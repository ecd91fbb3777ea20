/*
 * Opens the app for viewing instead of testing. It starts a local BackendServer, points the app at
 * it, builds MainActivity through ACTION_MAIN and runs the main looper until it is idle. It then
 * draws the decor view into a bitmap saved as a PNG and prints the toolbar title, the location
 * button, the connect switch and every visible text. The qualifiers fix the screen size and
 * density, and NATIVE graphics mode makes draw produce real pixels. The server is stopped in
 * finally even when a step throws.
 */
package com.selrorex.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrorex.app.view.MainActivity;
import com.selrorex.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app in Robolectric with the backend stand-in on localhost,
 * MainActivity opened through ACTION_MAIN, a screenshot in target/main-screen.png and the screen's
 * content printed. Not a test: surefire runs it only when asked with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        try {
            System.out.println("Backend stand-in on http://localhost:" + server.getPort() + "/");
            Backend.pointAppAt(server);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's size after setup and idle. If the view had not
            // been laid out, a zero width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path is resolved against the working directory, and the target
            // directory must already exist or FileOutputStream throws.
            File file = new File("target/main-screen.png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            System.out.println("Screenshot: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
            System.out.println("Toolbar title: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
            System.out.println("Location button: " + ((TextView) activity.findViewById(R.id.btn_location)).getText());
            System.out.println("Connect switch: " + (((SwitchCompat) activity.findViewById(R.id.btn_connect)).isChecked() ? "on" : "off"));
            System.out.println("Visible texts:");
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first, parents before children. isShown is false when the view or
     * any ancestor is not visible, so texts on hidden branches are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
