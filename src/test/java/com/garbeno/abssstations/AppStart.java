/*
 * Runs the whole app once against a local RadiosApiServer and records its main screen.
 * @BeforeClass starts the server and points radios.api.url at it before launch() reads that
 * property, so the app fetches its radios from it. The test prints the top bar texts and the tabs,
 * then draws the decor view into a bitmap saved as a PNG. @AfterClass stops the server.
 */
package com.garbeno.abssstations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.view.TopBarView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;

import radiosapi.RadiosApiServer;

/**
 * The start (README): runs the radios API stand-in on 127.0.0.1, then the app as Android does
 * (Application, launcher activity), prints what the main screen shows and saves a screenshot.
 * Not part of the test run; started with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Static so the class-level hooks share it: it is started before the test and stopped after
     * it.
     */
    private static RadiosApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The data and outbox folders come from the radios.api.data and radios.api.outbox
        // properties, or else the server's defaults. Port 0 lets the system choose a free port.
        server = new RadiosApiServer(
                Paths.get(System.getProperty("radios.api.data", RadiosApiServer.DEFAULT_DATA)),
                Paths.get(System.getProperty("radios.api.outbox", RadiosApiServer.DEFAULT_OUTBOX)), 0);
        server.start();
        // Set after start() so that url() carries the chosen port; launch's putIfAbsent then keeps
        // this value.
        System.setProperty("radios.api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws IOException {
        MainActivity main = AppRunner.launch().get();
        TopBarView topBar = AppRunner.topBar(main);
        System.out.println("Title: " + topBar.getTitle());
        System.out.println("Subtitle: " + topBar.getSubtitle());
        System.out.println("Tabs: " + AppRunner.tabTitles(main));

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the 360x640 dp xhdpi
        // qualifiers. draw produces real pixels only because the class uses GraphicsMode NATIVE.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and target must already exist or
        // FileOutputStream throws. PNG is lossless, so the quality of 100 has no effect.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
