/*
 * Tests WelcomeAdController's choice of a welcome ad. Ads saved by one controller are read back by
 * a new one, which downloads their pictures from a local Backend. The ad it selects must have a
 * start/end window containing now and a picture that loaded. Ads are built from JSON, with times
 * in epoch seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.model.WelcomeAd;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAdControllerTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static WelcomeAd ad(long id, String picUrl, long startTime, long endTime) throws Exception {
        return new WelcomeAd(new JSONObject().put("id", id).put("pic_url", picUrl).put("start_time", startTime).put("end_time", endTime));
    }

    @Test
    public void picksTheAdWhoseWindowIsOpenAndWhosePictureIsCached() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Epoch seconds, the unit used for start_time and end_time here.
        long now = System.currentTimeMillis() / 1000;
        // Its window ended an hour ago, so it must not be picked although its picture is served.
        WelcomeAd expired = ad(1, backend.url() + "/img/welcome_ad.png?v=1", now - 7200, now - 3600);
        // Its window is open, but its picture path is one the test expects not to load.
        WelcomeAd unavailable = ad(2, backend.url() + "/img/missing.png", now - 60, now + 3600);
        // Open window and a served picture. Its URL differs from the expired ad's only by the
        // query, so each has its own URL.
        WelcomeAd current = ad(3, backend.url() + "/img/welcome_ad.png?v=3", now - 60, now + 3600);
        // Saved by one controller and read by a new one, the way a later app start would read
        // them.
        new WelcomeAdController(context).saveAds(Arrays.asList(expired, unavailable, current));

        // The next start reads the saved ads, downloads their pictures (AdPreloadTask) and picks one.
        WelcomeAdController controller = new WelcomeAdController(context);
        controller.cacheAllImages();
        WelcomeAd picked = controller.selectAd();

        assertTrue(controller.hasValidAd());
        assertNotNull(picked);
        assertEquals(3, picked.id);
        // The chosen ad carries its downloaded bitmap.
        assertNotNull(picked.bitmap);
    }
}
