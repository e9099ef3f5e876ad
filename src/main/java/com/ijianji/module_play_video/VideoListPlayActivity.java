/*
 * Shows one play list's videos and plays the one the user taps. onCreate shows a loading dialog
 * and fetches the list on a background thread. load fills titleList, viewList and videoList in
 * step, so one index picks the same video in all three. showList then runs on the UI thread and
 * shows either the titles or the failure message. play sets position, which fill and collect read
 * to build database rows for that video, and it looks up whether the video is already collected so
 * the collect button can toggle it.
 */
package com.ijianji.module_play_video;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.blankj.utilcode.util.ConvertUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.bean.RecordBean;
import com.zaltabex.module_host.bean.RecordBean_Table;
import com.zaltabex.module_host.bean.SelectBean;
import com.zaltabex.module_host.bean.SelectBean_Table;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Target of the route /playvideo/route/ACTIVITY_VIDEO_LIST_PLAY: loads the videos of the play list
 * named by the "playListId" extra from the video API, lists their titles and plays the chosen one.
 * A played video is kept as a RecordBean row (tag = play list id); the collect button keeps it as
 * a collected SelectBean row, or drops that row again.
 */
public class VideoListPlayActivity extends BaseActivity {
    /**
     * The play list id is appended to this string as is, so load requests pidUrl + playListId.
     */
    private String pidUrl = "http://video-api.example:18889/youtubeVideo/getVideo?pid=";
    /** A row's thumbnail: the course pictures in turn, by the video's place in its play list. */
    private int[] pics = {R.mipmap.aa_1, R.mipmap.aa_2, R.mipmap.aa_3, R.mipmap.aa_4,
            R.mipmap.aa_5, R.mipmap.aa_6, R.mipmap.aa_7, R.mipmap.aa_8};

    /**
     * Read from the launching intent; it is used both in the request and as the tag column of
     * every row this screen writes or looks up.
     */
    private String playListId;
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<String> viewList = new ArrayList<>();
    private ArrayList<String> videoList = new ArrayList<>();
    /**
     * Index of the video last tapped, -1 until play runs; fill reads it for every list and for the
     * thumbnail.
     */
    private int position = -1;
    /**
     * The collected row for the current video, or null when it is not collected; collect switches
     * between these two states.
     */
    private SelectBean collected;

    private VideoView videoView;
    private TextView tv_title, tv_message;
    private Button btn_collect;
    private ListView lv_videos;
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_play);
        videoView = findViewById(R.id.video_view);
        tv_title = findViewById(R.id.tv_video_title);
        tv_message = findViewById(R.id.tv_video_message);
        btn_collect = findViewById(R.id.btn_collect);
        lv_videos = findViewById(R.id.lv_videos);
        // The adapter is built on titleList, so the tapped index is also an index into viewList
        // and videoList.
        lv_videos.setOnItemClickListener((parent, view, index, id) -> play(index));
        btn_collect.setOnClickListener(v -> collect());

        playListId = getIntent().getStringExtra("playListId");
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading(getString(R.string.video_loading));
        // The network call is kept off the main thread, and views may only be touched on the UI
        // thread, so the result is handed back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                final boolean loaded = load();
                runOnUiThread(() -> showList(loaded));
            }
        }.start();
    }

    /** Fills the three lists from the API's answer: a JSON array of {title, view, url}. */
    private boolean load() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(pidUrl + playListId).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any answer other than 200 counts as a failure, and showList then hides the list.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            JSONArray videos = new JSONArray(ConvertUtils.inputStream2String(connection.getInputStream(), "UTF-8"));
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                titleList.add(video.getString("title"));
                // optString gives an empty string when "view" is missing, while a missing "title"
                // or "url" throws JSONException and the load is reported as failed.
                viewList.add(video.optString("view"));
                videoList.add(video.getString("url"));
            }
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    private void showList(boolean loaded) {
        // The download may finish after the screen has closed, and its views and dialog are then
        // left alone.
        if (isDestroyed()) {
            return;
        }
        promptDialog.dismiss();
        if (loaded) {
            lv_videos.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titleList));
        } else {
            // On failure the list is hidden and the message view is shown in its place.
            lv_videos.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
        }
    }

    private void play(int index) {
        position = index;
        tv_title.setText(titleList.get(index));
        videoView.setVideoURI(Uri.parse(videoList.get(index)));
        videoView.start();
        // One history row per video of a play list.
        if (SQLite.select().from(RecordBean.class).where(RecordBean_Table.tag.eq(playListId),
                RecordBean_Table.title.eq(titleList.get(index))).queryList().isEmpty()) {
            FlowManager.getModelAdapter(RecordBean.class).save(fill(new RecordBean()));
        }
        // Only a row with isCollect true counts as collected; rows with the same tag and title but
        // isCollect false are ignored.
        List<SelectBean> rows = SQLite.select().from(SelectBean.class).where(SelectBean_Table.tag.eq(playListId),
                SelectBean_Table.title.eq(titleList.get(index)), SelectBean_Table.isCollect.eq(true)).queryList();
        // If several rows match, the first is held, and collect deletes only that one.
        collected = rows.isEmpty() ? null : rows.get(0);
        // The button is enabled once a video has been chosen, because collect builds its row from
        // the current position.
        btn_collect.setEnabled(true);
        btn_collect.setText(collected == null ? R.string.video_collect : R.string.video_collected);
    }

    /**
     * Saves a new collected row for the current video, or deletes the held one, then sets the
     * button label from the new state.
     */
    private void collect() {
        if (collected == null) {
            collected = fill(new SelectBean());
            collected.setCollect(true);
            FlowManager.getModelAdapter(SelectBean.class).save(collected);
        } else {
            FlowManager.getModelAdapter(SelectBean.class).delete(collected);
            collected = null;
        }
        btn_collect.setText(collected == null ? R.string.video_collect : R.string.video_collected);
    }

    /**
     * Copies the current video's fields into a RecordBean or any subclass of it, such as the
     * SelectBean that collect saves. The thumbnail cycles through pics: for example, position 10
     * gives pics[10 % 8], which is pics[2], the third picture.
     */
    private <T extends RecordBean> T fill(T bean) {
        bean.setTag(playListId);
        bean.setTitle(titleList.get(position));
        bean.setView(viewList.get(position));
        bean.setPic(pics[position % pics.length]);
        bean.setPosition(position);
        return bean;
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
