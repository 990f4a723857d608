package com.melnovio.marktab;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stand-in server (stubs/server.py with stubs/sample.json) reached through the
 * JVM's proxy setting, the main looper run until answers arrive, and System.exit caught.
 */
public final class AppServer {
    private static Process process;

    public static synchronized void start() throws Exception {
        if (process != null) return;
        process = new ProcessBuilder("python3", "stubs/server.py", "stubs/sample.json", "0").start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", line.substring(line.lastIndexOf(' ') + 1));
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Runs the action on the main looper and tells whether it called System.exit (which is stopped). */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(previous);
            // Runs what the action posted, e.g. ButterKnife's click debouncer re-enabling clicks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
