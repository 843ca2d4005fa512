/*
 * Acts as a launcher that checks whether the main dodolpop app is installed. If it is, it starts
 * that app's package service and passes this pack's numeric id, taken from its own package name.
 * Otherwise it opens the app's market listing. In both cases the activity then closes itself.
 */
package com.peldatia.android.dodolpop.smpackage1003;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class MainActivity extends Activity {

    private static final String DODOLPOP_PACKAGE_NAME = "com.peldatia.android.dodolpop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PackageManager pm = getPackageManager();

        try {
            // The returned info is ignored; the call only tests for installation, since a missing
            // app throws NameNotFoundException.
            pm.getPackageInfo(DODOLPOP_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);

            // The pack id is the numeric suffix of this package's name
            final String packageNamePrefix = "com.peldatia.android.dodolpop.smpackage";
            // For example, the package "com.peldatia.android.dodolpop.smpackage1003" yields
            // "1003".
            final String packId = getPackageName().substring(packageNamePrefix.length());

            final Intent packageIntent = new Intent(Intent.ACTION_MAIN);
            packageIntent.setComponent(new ComponentName(DODOLPOP_PACKAGE_NAME,"com.peldatia.android.dodolpop.pkg.SmPackageService"));
            packageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The id is sent as an int, so the suffix must be all digits.
            packageIntent.putExtra("packId", Integer.parseInt(packId));

            startService(packageIntent);
        } catch (PackageManager.NameNotFoundException e) {
            final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + DODOLPOP_PACKAGE_NAME));
            startActivity(marketIntent);
        }
        // This runs after either branch, so the activity never stays on screen.
        finish();
    }
}
