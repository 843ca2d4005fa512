/*
 * Runs MainActivity under Robolectric from the app's own launcher intent, optionally after
 * registering a package with the main app's name, and returns one newline-separated report. The
 * report lists the services it started, then the activities it started, then whether it is
 * finishing. The test prints that report and reads the main-app case from the mainapp system
 * property.
 */
package com.peldatia.android.dodolpop.smpackage1003;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launches MainActivity as the launcher does, with the main app (-Dmainapp=true) or without. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static String launch(final boolean mainAppPresent) {
        final Application application = RuntimeEnvironment.getApplication();
        if (mainAppPresent) {
            final PackageInfo mainApp = new PackageInfo();
            mainApp.packageName = "com.peldatia.android.dodolpop";
            // Registering the package lets MainActivity's package manager lookups find it; without
            // the flag, no such package is registered.
            shadowOf(application.getPackageManager()).installPackage(mainApp);
        }
        final Activity activity = Robolectric.buildActivity(MainActivity.class, application.getPackageManager()
                .getLaunchIntentForPackage(application.getPackageName())).setup().get();
        String started = "";
        // getNextStartedService removes each intent it returns, so this loop empties the queue.
        // Services are always listed before activities, whatever order they were started in.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedService()) != null; ) {
            started += "service: " + intent.toUri(0) + "\n";
        }
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started += "activity: " + intent.toUri(0) + "\n";
        }
        // isFinishing turns true once finish() has been called during setup.
        return started + "finished: " + activity.isFinishing();
    }

    @Test
    public void start() {
        // Boolean.getBoolean is true only when the property reads "true", so leaving out -Dmainapp
        // runs the case without the main app.
        System.out.println(launch(Boolean.getBoolean("mainapp")));
    }
}
