/*
 * Robolectric tests of the video list play screen, and of the play-history and collection screens
 * that list what it stores. Before each test the stub server is started and the user is made VIP.
 * Each test then opens play lists through the ARouter route and chooses videos from the list. It
 * checks the video URI, the RecordBean history rows and SelectBean collection rows in the DBFlow
 * database, and what the host screens show after a pause and resume. The tests also check the
 * failure message, the collect toggle, and that a recreated host screen keeps a single fragment.
 */
package com.ijianji.module_play_video;

import static com.zaltabex.module_host.Screens.tap;
import static com.zaltabex.module_host.Screens.vip;
import static com.zaltabex.module_host.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.MyCollectionActivity;
import com.zaltabex.module_host.activity.PlayHistoryActivity;
import com.zaltabex.module_host.bean.RecordBean;
import com.zaltabex.module_host.bean.SelectBean;
import com.zaltabex.module_host.bean.SelectBean_Table;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListPlayActivityTest {

    /**
     * This runs before every test, so each screen below is opened with the server up and the user
     * already VIP.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // the course screens open the route only for a VIP (gate position 1)
        vip();
    }

    /** Navigates the route as the course screens do and shows the screen it starts, once loaded. */
    private static VideoListPlayActivity open(String playListId) throws InterruptedException {
        // The route is used instead of starting the activity directly. Both playListId and
        // recommendPid carry the same id.
        ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
                .withString("playListId", playListId).withString("recommendPid", playListId).navigation();
        // The intent the route fired is taken from the application's started activities. The
        // screen is then built from it with create, start and resume.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoListPlayActivity screen = Robolectric.buildActivity(VideoListPlayActivity.class, started).setup().get();
        // This relies on the screen having shown a loading dialog. It waits, with 5000 as the
        // limit, until that dialog is no longer showing.
        waitFor(5000, () -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static List<Object> titles(Activity screen) {
        ListView list = screen.findViewById(R.id.lv_videos);
        List<Object> titles = new ArrayList<>();
        // The adapter null check makes a list that was never filled give an empty title list
        // instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.add(list.getAdapter().getItem(i));
        }
        return titles;
    }

    private static void choose(Activity screen, int index) {
        ListView list = screen.findViewById(R.id.lv_videos);
        // A row view is built by the adapter and passed to performItemClick, which fires the item
        // click listener the way a tap would. The index is also used as the row id.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<SelectBean> collected() {
        // Collected rows are read straight from the database, counting only those whose isCollect
        // flag is true.
        return SQLite.select().from(SelectBean.class).where(SelectBean_Table.isCollect.eq(true)).queryList();
    }

    /** The titles the history or collection screen shows, or its empty-state text. */
    private static String rows(ActivityController<?> host) {
        // Pausing and resuming the host lets it pick up rows written since it was built. Idling
        // the main looper then runs the queued work before any view is read.
        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = host.get();
        // When the empty-state text is visible, that text is returned instead of any titles.
        if (screen.findViewById(R.id.tv_video_rows_empty).getVisibility() == View.VISIBLE) {
            return text(screen, R.id.tv_video_rows_empty);
        }
        RecyclerView grid = screen.findViewById(R.id.rv_video_rows);
        StringBuilder titles = new StringBuilder();
        // Only attached children are read, and each title is followed by ';'. For example, one
        // history row gives "PR剪辑第一课;".
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_record)).getText()).append(';');
        }
        return titles.toString();
    }

    /** Taps the first row and answers the play list id of the screen it opens. */
    private static String tapFirstRow(ActivityController<?> host) {
        RecyclerView grid = host.get().findViewById(R.id.rv_video_rows);
        // The tap helper returns the intent the row started. The test checks that it targets this
        // play screen and takes the list id from its extras.
        Intent open = tap(grid.getChildAt(0));
        assertEquals(VideoListPlayActivity.class.getName(), open.getComponent().getClassName());
        return open.getStringExtra("playListId");
    }

    @Test
    public void eachPlayListShowsItsVideosAndTheChosenOneIsPlayedKeptAndCollected() throws Exception {
        // The first list is opened only to check its two titles. The second list is the one played
        // below.
        assertEquals(Arrays.asList("视频剪辑开门五件事", "视频剪辑三要素"), titles(open("iqy_a_19rrhvjq55")));
        VideoListPlayActivity screen = open("zj_9RbGVncYsLd");
        assertEquals(Arrays.asList("转场效果入门", "常用特效制作", "马赛克与遮挡"), titles(screen));

        choose(screen, 1);
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.video_view));
        // Choosing index 1 plays the list's second video, and its file is numbered 2 in the URI.
        assertEquals("http://video-api.example:18889/media/zj_9RbGVncYsLd/2.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        List<RecordBean> history = SQLite.select().from(RecordBean.class).queryList();
        // Playing a video stores exactly one history row, tagged with the play list id and titled
        // with the video's title.
        assertEquals(1, history.size());
        assertEquals("zj_9RbGVncYsLd", history.get(0).getTag());
        assertEquals("常用特效制作", history.get(0).getTitle());

        // The collect button stores the current video as a collected row with the same tag and
        // title.
        screen.findViewById(R.id.btn_collect).performClick();
        assertEquals(1, collected().size());
        assertEquals("zj_9RbGVncYsLd", collected().get(0).getTag());
        assertEquals("常用特效制作", collected().get(0).getTitle());
    }

    @Test
    public void playHistoryShowsEmptyStateThenPlayedVideosThatReopenTheirList() throws Exception {
        // The history screen is built before anything has been played, so it first shows its
        // empty-state text.
        ActivityController<PlayHistoryActivity> history = Robolectric.buildActivity(PlayHistoryActivity.class).setup();
        assertEquals("暂无播放记录", rows(history));
        // The play happens in a different screen, and the rows helper's pause and resume make the
        // history screen show it.
        choose(open("iqy_playlist389699002"), 0);
        assertEquals("PR剪辑第一课;", rows(history));
        assertEquals("iqy_playlist389699002", tapFirstRow(history));
        // turned or restored, the screen keeps its one list
        history.recreate();
        // After recreate there is exactly one fragment, so the restored fragment is not joined by
        // a second one.
        assertEquals(1, history.get().getSupportFragmentManager().getFragments().size());
        assertEquals("PR剪辑第一课;", rows(history));
    }

    @Test
    public void collectionShowsEmptyStateThenCollectedVideosThatReopenTheirList() throws Exception {
        ActivityController<MyCollectionActivity> collection = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        assertEquals("暂无收藏", rows(collection));
        VideoListPlayActivity screen = open("zj_TbpPAaFHGD4");
        // Choosing index 1 and then 0 leaves the first video current, so collect stores only that
        // one and one row shows.
        choose(screen, 1);
        choose(screen, 0);
        screen.findViewById(R.id.btn_collect).performClick();
        assertEquals("PR影视调色：基础校色;", rows(collection));
        assertEquals("zj_TbpPAaFHGD4", tapFirstRow(collection));
        collection.recreate();
        assertEquals(1, collection.get().getSupportFragmentManager().getFragments().size());
        assertEquals("PR影视调色：基础校色;", rows(collection));
    }

    @Test
    public void unknownListShowsTheFailureAndReplayOrUncollectLeaveNoStrayRows() throws Exception {
        // An unknown list id makes the screen show the failure message and hide the list view.
        VideoListPlayActivity failed = open("zj_no_such_list");
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tv_video_message).getVisibility());
        assertEquals("视频加载失败，请稍后重试", text(failed, R.id.tv_video_message));
        assertEquals(View.GONE, failed.findViewById(R.id.lv_videos).getVisibility());

        VideoListPlayActivity screen = open("iqy_playlist542735502");
        // Collect stays disabled until a video has been chosen.
        assertFalse(screen.findViewById(R.id.btn_collect).isEnabled());
        choose(screen, 0);
        screen.findViewById(R.id.btn_collect).performClick();
        assertEquals("已收藏", text(screen, R.id.btn_collect));

        // the same video again, in a new screen: no second history row, and it shows as collected
        screen = open("iqy_playlist542735502");
        // Choosing the same video again leaves the history count at 1, and the button's label is
        // restored from the stored collected row.
        choose(screen, 0);
        assertEquals(1, SQLite.select().from(RecordBean.class).queryList().size());
        assertEquals("已收藏", text(screen, R.id.btn_collect));
        // A second tap uncollects. The label goes back, and no SelectBean row is left at all, not
        // even one with its flag cleared.
        screen.findViewById(R.id.btn_collect).performClick();
        assertEquals("收藏", text(screen, R.id.btn_collect));
        assertTrue(collected().isEmpty());
        assertTrue(SQLite.select().from(SelectBean.class).queryList().isEmpty());
    }
}
