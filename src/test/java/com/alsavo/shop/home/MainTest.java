package com.alsavo.shop.home;

import android.support.v4.view.ViewPager;

import com.alsavo.shop.home.ui.MainAty;
import com.alsavo.shop.home.ui.mine.MineSystemSettingAty;
import com.and.yzy.frame.util.AppManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainTest extends AppHarness {

    @Test
    public void radioButtonsSwitchPagesAndBackTwiceLeaves() {
        MainAty main = login("13800000001", "123456");
        ViewPager pager = main.findViewById(R.id.view_pager);
        click(main, R.id.rb_wode);
        assertEquals(2, pager.getCurrentItem());
        click(main, R.id.rb_fabu);
        assertEquals(1, pager.getCurrentItem());
        click(main, R.id.rb_dingdan);
        assertEquals(0, pager.getCurrentItem());
        main.onBackPressed();
        assertEquals("连按两次返回桌面", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertFalse(AppManger.getInstance().isOpenActivity());
    }

    @Test
    public void settingsUpdateCheckSaysLatestOnlyWithoutNewerVersion() throws Exception {
        login("13800000001", "123456");
        MineSystemSettingAty settings = open(MineSystemSettingAty.class, null);
        click(settings, R.id.rl_update);
        waitToast("已是最新版");
        server.setVersion("2", "2.0");
        int shown = ShadowToast.shownToastCount();
        click(settings, R.id.rl_update);
        Thread.sleep(1000);
        until(() -> true);
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
