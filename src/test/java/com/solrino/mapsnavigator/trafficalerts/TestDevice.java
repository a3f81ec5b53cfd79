package com.solrino.mapsnavigator.trafficalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The phone as the tests and the start command set it up: the stand-in web services running, the
 * location permissions granted and GPS on at a given position.
 */
public final class TestDevice {

    private TestDevice() {
    }

    /**
     * Call before building any activity, so the StandInServer, the permissions and the GPS fix are
     * already there when it starts. Both providers are enabled, but only a GPS fix is simulated.
     */
    public static void setUp(double latitude, double longitude) throws IOException {
        StandInServer.start();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = application.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    /**
     * Runs the main thread, background tasks and delayed posts until the condition holds; each
     * round moves the clock on by 100 ms.
     */
    public static void waitFor(BooleanSupplier condition) {
        // At most 300 rounds, which is 30 s of looper clock and about 6 s of real sleep, before
        // the test fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Background threads run in real time, not on the looper clock, so each round
                // gives them a real pause.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and carries on polling.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /**
     * Runs the main thread and background tasks until both have had nothing to do for a while,
     * longer than the one-second delays of the app.
     */
    public static void settle() {
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // An array, because the lambda can only change a captured local through one.
        int[] quiet = {0};
        waitFor(() -> {
            boolean idle = background.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            // More than 15 quiet rounds in a row means 16 × 100 ms = 1.6 s of clock. Any busy
            // round starts the count again.
            return quiet[0] > 15;
        });
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes it with the started intent, so it sees the same
        // extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
