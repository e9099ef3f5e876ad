/*
 * Hosts the home tab and checks its banner and the entries that open course lists or other
 * screens. entries and lists are parallel arrays. While user(false) holds, each entry must yield
 * null and raise a prompt; after user(true), the same hosted view must yield its own list tag. The
 * link buttons are then tapped through Screens.tap, which returns the started intent, and each
 * must target its screen with a flag extra of 0.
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
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.BangdanActivity;
import com.zaltabex.module_host.activity.MyCollectionActivity;
import com.zaltabex.module_host.activity.PlayHistoryActivity;
import com.zaltabex.module_host.activity.StudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void bannerCoursesAndScreensOpenOnlyForVip() {
        user(false);
        Activity home = host(HomeFragment.newInstance("首页")).get();
        Banner banner = home.findViewById(R.id.banner_view);
        assertEquals(3, banner.getRealCount());
        // The ViewPager2's first child is its internal RecyclerView, and the page at the current
        // item is looked up through that view's layout manager.
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View shown = slides.getLayoutManager().findViewByPosition(banner.getCurrentItem());
        // The shown page must be an ImageView whose drawable was created from banner_1.
        assertEquals(R.mipmap.banner_1, shadowOf(((ImageView) shown).getDrawable()).getCreatedFromResId());

        int[] entries = {R.id.layout_ketang_1, R.id.layout_ketang_2, R.id.layout_ketang_3, R.id.layout_ketang_4,
                R.id.layout_ketang_5, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.image_ketang,
                R.id.image_video_1, R.id.image_video_2, R.id.image_video_3, R.id.image_video_4};
        String[] lists = {"zj_9RbGVncYsLd", "zj_9RbGVncYsLd", "zj_9RbGVncYsLd", "zj_9RbGVncYsLd",
                "zj_9RbGVncYsLd", "iqy_a_19rrhvjq55", "iqy_playlist389699002", "iqy_playlist542735502",
                "zj_XVQt22djLtf", "iqy_playlist542735502", "zj_TbpPAaFHGD4", "iqy_playlist389699002",
                "iqy_a_19rrhvjq55"};
        // No entry may open a list while signed out, and each must raise a prompt.
        for (int entry : entries) {
            assertNull(list(home.findViewById(entry)));
            assertTrue(prompted());
        }

        user(true);
        for (int i = 0; i < entries.length; i++) {
            // The views were bound while signed out, so the signed-in state is checked when each
            // entry is tapped.
            assertEquals(lists[i], list(home.findViewById(entries[i])));
        }
        int[] links = {R.id.layout_bd, R.id.image_collect, R.id.image_record, R.id.layout_tuijian_more, R.id.layout_video_more};
        Class<?>[] screens = {BangdanActivity.class, MyCollectionActivity.class, PlayHistoryActivity.class,
                StudyActivity.class, StudyActivity.class};
        for (int i = 0; i < links.length; i++) {
            Intent open = tap(home.findViewById(links[i]));
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            // The default of -1 tells a missing extra apart from the required 0.
            assertEquals(0, open.getIntExtra("flag", -1));
        }
    }
}
