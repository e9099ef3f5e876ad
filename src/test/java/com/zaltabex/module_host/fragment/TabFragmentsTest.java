/*
 * Robolectric tests of two tab fragments: the tutorial fragment, whose entries open content lists,
 * and the explore fragment, whose three tabs track a ViewPager and whose tiles open articles in
 * WebActivity. Both gate their entries on the user. With Screens.user(false) a tap opens nothing
 * and a prompt shows instead; with user(true) the entry opens.
 */
package com.zaltabex.module_host.fragment;

import static com.zaltabex.module_host.Screens.host;
import static com.zaltabex.module_host.Screens.list;
import static com.zaltabex.module_host.Screens.prompted;
import static com.zaltabex.module_host.Screens.tap;
import static com.zaltabex.module_host.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentsTest {

    @Test
    public void tutorialEntriesOpenTheirListsForVipOnly() {
        user(false);
        Activity teach = host(TeachFragment.newInstance("教程")).get();
        // entries and lists are parallel arrays: entry i is expected to open the list at lists[i],
        // so the first three entries share one list.
        int[] entries = {R.id.tv_zhuanchang, R.id.tv_texiao, R.id.tv_masaike, R.id.image_chuangyi, R.id.tv_remen,
                R.id.tv_tuijian, R.id.tv_jingxuan, R.id.image_video_1, R.id.image_video_2, R.id.image_video_3,
                R.id.image_video_4};
        String[] lists = {"zj_9RbGVncYsLd", "zj_9RbGVncYsLd", "zj_9RbGVncYsLd", "zj_DBUtY4pw4im", "zj_BV9qYWGGgTL",
                "zj_fwR3TULenXA", "zj_iuUv9BLCbUW", "iqy_playlist542735502", "zj_TbpPAaFHGD4",
                "iqy_playlist389699002", "iqy_a_19rrhvjq55"};
        // For a user who is not VIP, the entry yields no list and a prompt is shown instead.
        assertNull(list(teach.findViewById(R.id.tv_remen)));
        assertTrue(prompted());

        user(true);
        // The same fragment is used after the user switch without being rebuilt, so the gate is
        // read at click time.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(lists[i], list(teach.findViewById(entries[i])));
        }
    }

    /** Each tab's text colour (W white, p white_pre) and mark (+ shown, _ invisible), left to right. */
    private static String tabs(Activity explore) {
        int[] tabs = {R.id.tv_faxian, R.id.tv_tuijian, R.id.tv_redian};
        int[] marks = {R.id.image_sel_1, R.id.image_sel_2, R.id.image_sel_3};
        StringBuilder state = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            int color = ((TextView) explore.findViewById(tabs[i])).getCurrentTextColor();
            int mark = explore.findViewById(marks[i]).getVisibility();
            // Any other colour or visibility gives '?', so a GONE mark or an unexpected colour
            // fails the comparison. For example, "W+p_p_" means the first tab is white with its
            // mark shown, and the other two are in white_pre with their marks invisible.
            state.append(color == explore.getColor(R.color.white) ? 'W' : color == explore.getColor(R.color.white_pre) ? 'p' : '?')
                    .append(mark == View.VISIBLE ? '+' : mark == View.INVISIBLE ? '_' : '?');
        }
        return state.toString();
    }

    @Test
    public void exploreTabsFollowThePagerAndTilesOpenArticles() {
        user(false);
        TansuoFragment fragment = TansuoFragment.newInstance("探索");
        AppCompatActivity explore = host(fragment).get();
        ViewPager pager = explore.findViewById(R.id.pager);
        assertEquals("W+p_p_", tabs(explore));
        // Moving the pager restyles the tabs: page 2 turns the third tab white and shows only its
        // mark.
        pager.setCurrentItem(2);
        assertEquals("p_p_W+", tabs(explore));
        // A tab click works the other way, moving the pager to that tab's index.
        explore.findViewById(R.id.tv_tuijian).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("p_W+p_", tabs(explore));

        assertNull(tap(explore.findViewById(R.id.layout_page2_3)));
        assertTrue(prompted());
        user(true);
        // A tap by a VIP user starts WebActivity with the article address under "url" and a title
        // under "name".
        Intent article = tap(explore.findViewById(R.id.layout_page2_3));
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://mp.weixin.qq.com/s/8fjjPFj8QkL5JVI-9tw6PA", article.getStringExtra("url"));
        assertEquals("图文教程", article.getStringExtra("name"));
        assertEquals("https://mp.weixin.qq.com/s/sW_ruaYvJ2hzrTTEyzjsCw", tap(explore.findViewById(R.id.layout_page3_4)).getStringExtra("url"));

        // The view is made again when the fragment comes back: still three pages, still wired.
        explore.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        explore.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is looked up again because the old reference points to the discarded view.
        pager = explore.findViewById(R.id.pager);
        // After the rebuild, the adapter must still report three pages and a page-one tile must
        // still open its article.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("https://mp.weixin.qq.com/s/1wtGddPJiVJMhKWl9W090A", tap(explore.findViewById(R.id.layout_page1_1)).getStringExtra("url"));
    }
}
