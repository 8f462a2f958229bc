package com.allarel.couplepets;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.service.LocalPetZipJobService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/** Starts the app as a user would (README, "Start the app"): prints the main screen's texts, writes target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void start() throws IOException {
        MainTabActivity main = AppHost.launch();
        // the bundled pets' unzip job that the main screen enqueues (Android runs it through JobScheduler): the first-run guide plays one
        Robolectric.buildService(LocalPetZipJobService.class).create().get().onHandleWork(new Intent());
        AppHost.idle(2000);
        View root = main.getWindow().getDecorView();
        System.out.println("Main screen texts:\n" + AppHost.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
