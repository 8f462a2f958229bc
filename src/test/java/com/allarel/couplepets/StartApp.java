/*
 * Runs a cold start as a user would and prints what the main screen shows, for a person to read,
 * with nothing asserted; the screenshot step runs only when Robolectric renders with native
 * graphics.
 */
package com.allarel.couplepets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.allarel.couplepets.module.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;
import java.io.IOException;

/** Starts the app as a user would (README, "Start the app"): prints the main screen's texts; in native graphics, writes target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void start() throws IOException {
        MainTabActivity main = AppHost.launch();
        // Two more seconds beyond launch's own idling let late replies and images reach the views
        // before they are read.
        AppHost.idle(2000);
        View root = main.getWindow().getDecorView();
        System.out.println("Main screen texts:\n" + AppHost.texts(root));
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        // Sized to the decor view's laid-out size; createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target directory must
        // already exist or the stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
