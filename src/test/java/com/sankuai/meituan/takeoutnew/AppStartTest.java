package com.sankuai.meituan.takeoutnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;
import com.sankuai.meituan.takeoutnew.ui.page.boot.WelcomeActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private Backend backend;
    private AppStart.Result result;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        AppApplication.welcomeShown = false;
    }

    @After
    public void tearDown() {
        if (result != null) {
            result.close();
        }
        backend.stop();
        AppApplication.welcomeShown = false;
    }

    @Test
    public void launcherRunsUntilTheSignatureCheckEndsTheProcess() throws Exception {
        result = AppStart.run(null, null);

        assertTrue(result.processEnded);
        assertEquals(Collections.singletonList(WelcomeActivity.class.getName()), result.started);
    }

    @Test
    public void namedScreenOpensAndShowsItsViews() throws Exception {
        result = AppStart.run("MainActivity", null);

        assertTrue(result.screen instanceof MainActivity);
        assertTrue(result.lines.contains("TextView #takeout_txt_tab: Home [selected]"));
        assertTrue(result.lines.contains("TextView #takeout_txt_tab: Orders"));
        assertTrue(result.png.length() > 0);
    }

    @Test
    public void deepLinkReachesItsTabThroughSchemeDispatch() throws Exception {
        result = AppStart.run(null, "meituanwaimai://waimai.meituan.com/mine");

        assertEquals(Arrays.asList(SchemeDispatchActivity.class.getName(), MainActivity.class.getName()), result.started);
        assertEquals(MainActivity.TAB_MINE, ((MainActivity) result.screen).getCurrentTab());
    }
}
