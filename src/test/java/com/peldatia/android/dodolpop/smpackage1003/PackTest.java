/*
 * Pins the report from Launch.launch for both cases, with and without the main app. The first test
 * expects one explicit service intent carrying int extra packId 1003; the second expects one
 * market link. Both expect the activity to finish. A third test checks that each raw resource
 * constant resolves to a non-empty resource of its own name.
 */
package com.peldatia.android.dodolpop.smpackage1003;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackTest {

    @Test
    public void withMainAppHandsPackToItsServiceAndFinishes() {
        // In toUri form, launchFlags 0x10000000 is FLAG_ACTIVITY_NEW_TASK, and the "i." prefix
        // marks packId as an int extra.
        assertEquals("service: #Intent;action=android.intent.action.MAIN;launchFlags=0x10000000;"
                + "component=com.peldatia.android.dodolpop/.pkg.SmPackageService;i.packId=1003;end\n"
                + "finished: true", Launch.launch(true));
    }

    @Test
    public void withoutMainAppOpensItsStorePageAndFinishes() {
        assertEquals("activity: market://details?id=com.peldatia.android.dodolpop\nfinished: true",
                Launch.launch(false));
    }

    @Test
    public void eachRawIdOpensTheResourceOfItsName() throws Exception {
        final Resources resources = RuntimeEnvironment.getApplication().getResources();
        // getFields returns the public static fields of R.raw, so every generated raw id is
        // checked.
        for (final Field field : R.raw.class.getFields()) {
            final int id = field.getInt(null);
            // Mapping the id back to its entry name catches an id that points at another resource.
            assertEquals(field.getName(), resources.getResourceEntryName(id));
            try (InputStream content = resources.openRawResource(id)) {
                // read() returns -1 on an empty stream, so each raw file must hold at least one
                // byte. The field name is the failure message.
                assertNotEquals(field.getName(), -1, content.read());
            }
        }
    }
}
