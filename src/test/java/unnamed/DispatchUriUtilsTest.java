/*
 * Checks how DispatchUriUtils reads typed parameters from an intent. Only a URI with the app's own
 * scheme is read from its query. Other intents are read from extras under the fallback key. A
 * missing, empty or unparsable value gives the caller's default. openUri is checked with
 * Robolectric's activity check on, so a link that resolves starts SchemeDispatchActivity and one
 * that does not ends in a toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispatchUriUtilsTest {

    @Test
    public void readsTypedParamsFromTheQueryOfADispatchUri() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("meituanwaimai://waimai.meituan.com/pois?poi_id=123456789012&tab=2&count=abc&title="));

        // 123456789012 is larger than Integer.MAX_VALUE, so only the long reader can return it.
        assertEquals(123456789012L, DispatchUriUtils.getLongParam(intent, "poi_id", -1));
        assertEquals(2, DispatchUriUtils.getIntParam(intent, "tab", 0));
        // A value that is not a number, or an empty one, gives the default.
        assertEquals(7, DispatchUriUtils.getIntParam(intent, "count", 7));
        // The empty title= counts as absent, so the default is returned.
        assertEquals("none", DispatchUriUtils.getStringParam(intent, "title", "none"));
    }

    @Test
    public void onlyTheAppsSchemeIsReadAsADispatchUriOtherIntentsUseTheirExtras() {
        Intent foreign = new Intent(Intent.ACTION_VIEW, Uri.parse("otherapp://waimai.meituan.com/pois?tab=2"));
        Intent plain = new Intent().putExtra("tab_index", 3);

        // The query holds tab=2, but the foreign scheme is not read, so the default 0 comes back.
        assertEquals(0, DispatchUriUtils.getIntParam(foreign, "tab", 0));
        // With no URI, the fallback extra "tab_index" supplies 3.
        assertEquals(3, DispatchUriUtils.getIntParamWithFallback(plain, "tab", "tab_index", 0));
        // Neither a URI parameter nor an extra exists, so the default "d" is returned.
        assertEquals("d", DispatchUriUtils.getStringParamWithFallback(plain, "name", "name", "d"));
    }

    @Test
    public void anOpenedLinkStartsItsActivityThroughUriHelperAndALinkNothingOpensShowsTheToast() {
        shadowOf(AppApplication.instance).clearNextStartedActivities();
        // With the check on, Robolectric refuses startActivity for an intent that no activity
        // resolves, so an unknown scheme cannot count as opened.
        shadowOf(AppApplication.instance).checkActivities(true);
        try {
            DispatchUriUtils.openUri(AppApplication.instance, "meituanwaimai://waimai.meituan.com/mine");
            Intent started = shadowOf(AppApplication.instance).getNextStartedActivity();
            assertEquals(SchemeDispatchActivity.class.getName(), started.getComponent().getClassName());

            DispatchUriUtils.openUri(AppApplication.instance, "nosuchapp://page");
            assertNull(shadowOf(AppApplication.instance).getNextStartedActivity());
            assertEquals("不支持的跳转链接", ShadowToast.getTextOfLatestToast());
        } finally {
            // Turned off again even after a failure, so other tests are not affected.
            shadowOf(AppApplication.instance).checkActivities(false);
        }
    }
}
