/*
 * Robolectric checks of start-up from the manifest: the application is GmutApplicationMarhoh, it
 * has started AppsFlyer with itself, and the game activity sets itself as gmutMarhoh.app once set
 * up. The second test reads manifest meta-data through the application's getters, expecting null
 * for an absent key, and sets and reads back the share transaction value.
 */
package hoh.roc.hohjdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsAppAndGameActivityFromManifest() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GmutApplicationMarhoh);
        assertSame(app, AppsFlyerLib.getInstance().startedWith);
        gmutMarhoh activity = Robolectric.buildActivity(gmutMarhoh.class).setup().get();
        assertSame(activity, gmutMarhoh.app);
    }

    @Test
    public void readsMetaDataAndShareTransaction() {
        GmutApplicationMarhoh app = GmutApplicationMarhoh.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals("YOUR_WX_APP_SECRET", app.getWxAppSecret_joj());
        assertEquals("YOUR_WX_APP_SECRET", app.getMeta_hoh("wxAppSecret"));
        assertNull(app.getMeta_hoh("absent"));
        app.setShareTransaction_joj("tx-1");
        assertEquals("tx-1", app.getShareTransaction_joj());
    }
}
