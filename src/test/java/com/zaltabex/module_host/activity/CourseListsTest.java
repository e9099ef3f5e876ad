/*
 * Robolectric tests for the ranking list, the course screen, and the history and favourites
 * screens. Each test builds its activity through the full lifecycle and reads back the rows that
 * were laid out. The shared Screens helpers user, list and prompted set the signed-in state and
 * report what a tapped view yields, so every test calls user before it builds a screen. The
 * history and favourites test also writes rows through DBFlow model adapters before it opens each
 * screen, so those screens are checked against what their tables hold when they are created.
 */
package com.zaltabex.module_host.activity;

import static com.zaltabex.module_host.Screens.list;
import static com.zaltabex.module_host.Screens.prompted;
import static com.zaltabex.module_host.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.adapter.BdAdapter;
import com.zaltabex.module_host.bean.RecordBean;
import com.zaltabex.module_host.bean.SelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of a list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseListsTest {

    /**
     * Looks up the view with the given id inside a row and returns its text as a plain String. A
     * missing id, or a view that is not a TextView, fails the test with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getChildCount counts laid-out views, not adapter items, so all ten rows appear only because
     * the class-level h2000dp qualifier leaves room for every one of them.
     */
    @Test
    public void rankListShowsTenNumberedStripedRowsThatOpenTheCourse() {
        user(false);
        Activity rank = Robolectric.buildActivity(BangdanActivity.class).setup().get();
        RecyclerView rows = rank.findViewById(R.id.bdlist);
        assertEquals(10, rows.getChildCount());
        for (int i = 0; i < 10; i++) {
            View row = rows.getChildAt(i);
            assertEquals(String.valueOf(i + 1), text(row, R.id.tv_number));
            // Even indices expect white and odd indices text_color3. Row 0 is white, row 1 is
            // text_color3, row 2 is white, and the pattern alternates from there.
            int stripe = rank.getColor(i % 2 == 0 ? R.color.white : R.color.text_color3);
            assertEquals(stripe, ((ColorDrawable) row.findViewById(R.id.layout_1).getBackground()).getColor());
        }
        // Index 2 is the third row, the one numbered "3".
        assertEquals("极致缩放 转场", text(rows.getChildAt(2), R.id.tv_content));
        // a lower row's holder, reused for a top row, takes the top rows' background again
        BdAdapter adapter = (BdAdapter) rows.getAdapter();
        // The holder comes straight from the adapter and is never attached, so only
        // onBindViewHolder sets its views.
        BdAdapter.VideoHolder holder = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(holder, 5);
        adapter.onBindViewHolder(holder, 0);
        // Position 0 must end with the index_sel background even though position 5 was bound
        // first, so each bind sets the number background rather than keeping the earlier one.
        assertEquals(rank.getColor(R.color.index_sel),
                ((ColorDrawable) holder.itemView.findViewById(R.id.tv_number).getBackground()).getColor());
        // While user(false) holds, tapping a row is expected to yield null and raise a prompt.
        assertNull(list(rows.getChildAt(4).findViewById(R.id.layout)));
        assertTrue(prompted());

        // The same rows, built while signed out, now yield their tag, so the signed-in state is
        // checked when a row is tapped, not when it is bound.
        user(true);
        assertEquals("zj_9RbGVncYsLd", list(rows.getChildAt(4).findViewById(R.id.layout)));
        // image_video_2 is looked up on the activity itself, outside the RecyclerView.
        assertEquals("zj_TbpPAaFHGD4", list(rank.findViewById(R.id.image_video_2)));
    }

    @Test
    public void studyShowsEightCoursesThatOpenTheirLists() {
        user(true);
        Activity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        RecyclerView cards = study.findViewById(R.id.study_list);
        assertEquals(8, cards.getChildCount());
        assertEquals("超级课程", text(study.getWindow().getDecorView(), R.id.title));
        // Index 4 is the fifth of the eight cards.
        assertEquals("视觉追踪", text(cards.getChildAt(4), R.id.tv_record));
        assertEquals("2.1万次播放", text(cards.getChildAt(4), R.id.tv_bofang_record));
        assertEquals("zj_BV9qYWGGgTL", list(cards.getChildAt(4).findViewById(R.id.image_record)));
    }

    /**
     * Fills the fields both bean types share and stores the row through DBFlow, failing the test
     * at once if save returns false. The bound T extends RecordBean also accepts SelectBean, so
     * that type is a RecordBean subtype.
     */
    private static <T extends RecordBean> void save(Class<T> table, T bean, String tag, String title) {
        bean.setTag(tag);
        bean.setTitle(title);
        bean.setView("1万次播放");
        bean.setPic(R.mipmap.aa_2);
        assertTrue(FlowManager.getModelAdapter(table).save(bean));
    }

    /** The grid when rows are stored, the image_jilu placeholder when the table is empty. */
    private static View[] open(Class<? extends Activity> screen, int grid) {
        Activity shown = Robolectric.buildActivity(screen).setup().get();
        View placeholder = shown.findViewById(R.id.image_jilu);
        RecyclerView rows = shown.findViewById(grid);
        // The placeholder must be the exact opposite of the grid: GONE when the grid is VISIBLE
        // and VISIBLE otherwise. A screen that shows both, or neither, fails here.
        assertEquals(rows.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE, placeholder.getVisibility());
        // A hidden grid yields an empty array even if it still holds child views, so callers can
        // treat length 0 as the placeholder case.
        View[] seen = new View[rows.getVisibility() == View.VISIBLE ? rows.getChildCount() : 0];
        for (int i = 0; i < seen.length; i++) {
            seen[i] = rows.getChildAt(i);
        }
        return seen;
    }

    @Test
    public void recordsAndFavouritesShowTheirStoredRowsOrThePlaceholder() {
        user(true);
        // Nothing has been saved yet in this test, so both screens are expected to show their
        // placeholder.
        assertEquals(0, open(RecordActivity.class, R.id.record_list).length);
        assertEquals(0, open(SelectActivity.class, R.id.select_list).length);

        save(RecordBean.class, new RecordBean(), "zj_TbpPAaFHGD4", "PR影视调色");
        save(RecordBean.class, new RecordBean(), "iqy_a_19rrhvjq55", "视频剪辑开门五件事");
        View[] records = open(RecordActivity.class, R.id.record_list);
        assertEquals(2, records.length);
        // Rows come back in the order they were saved, so index 1 is the second save.
        assertEquals("视频剪辑开门五件事", text(records[1], R.id.tv_record));
        assertEquals("iqy_a_19rrhvjq55", list(records[1].findViewById(R.id.image_record)));
        // Rows saved into RecordBean's table leave the favourites screen on its placeholder, so
        // the two screens read different tables.
        assertEquals(0, open(SelectActivity.class, R.id.select_list).length);

        save(SelectBean.class, new SelectBean(), "zj_BV9qYWGGgTL", "视觉追踪");
        save(SelectBean.class, new SelectBean(), "zj_fwR3TULenXA", "推荐");
        save(SelectBean.class, new SelectBean(), "iqy_playlist389699002", "PR剪辑第一课");
        View[] favourites = open(SelectActivity.class, R.id.select_list);
        assertEquals(3, favourites.length);
        // Index 1 is the second of the three SelectBean rows saved above.
        assertEquals("推荐", text(favourites[1], R.id.tv_record));
        assertEquals("zj_fwR3TULenXA", list(favourites[1].findViewById(R.id.image_record)));
    }
}
