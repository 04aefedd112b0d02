package com.cynelin.ectsclient;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The README's start: the backend stand-in, then the app from its launcher. It prints the screen
 * that shows and its text, and saves a PNG of it. Left out of the test run (see pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = AppRunner.startBackend();
        try {
            Activity screen = AppRunner.launch();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println(AppRunner.visibleText(screen.getWindow().getDecorView()));
            System.out.println("Saved " + AppRunner.screenshot(screen, "start").getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
