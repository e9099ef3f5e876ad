/*
 * Shows the video passed in the "path" extra and lets the user place sticker images over it. A
 * horizontal category list fills a second list with the files in that category's asset folder.
 * Tapping a sticker adds a draggable 50dp view to the overlay layout, and releasing it out of
 * bounds removes it. On save, the overlay is rendered to a PNG and handed to the editor with the
 * source video, off the main thread. The editor's progress reports update the loading dialog.
 */
package com.torsavel.lansongdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.torsavel.lansongdemo.util.FileHelper;
import com.torsavel.lansongdemo.util.LansongSizeUtil;
import com.torsavel.lansongdemo.view.TouchView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LansongShuiyinActivity extends LansongBaseActivity {

    /**
     * Shared by the progress listener set in onCreate and the export in doShuiyin, so progress
     * from that export reaches this screen's dialog.
     */
    private VideoEditor videoEditor;
    /**
     * Source video from the intent; it is both played in the VideoView and passed to the export as
     * the input.
     */
    private String path;
    private String videoPath;
    private VideoView videoView;

    private ShuiyinAdapter shuiyinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lansongshuiyin);

        layoutVideo = findViewById(R.id.layout_video);
        RecyclerView rvShuiyin = findViewById(R.id.rv_shuiyin);
        // Errors from reading or decoding the chosen asset are caught here and shown as a message,
        // so a bad file does not end the screen.
        shuiyinAdapter = new ShuiyinAdapter(this, new ShuiyinAdapter.Callback() {
            @Override
            public void onSelect(int position, String path) {
                try {
                    addShuiyin(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(e.getMessage());
                }
            }
        });
        rvShuiyin.setAdapter(shuiyinAdapter);
        rvShuiyin.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        RecyclerView rvTag = findViewById(R.id.rv_tag);
        // Selecting a category lists its asset folder and prefixes each name with the folder, so
        // later code can open the full asset path directly: folder "stickers/ws_baopin" with a
        // file "a.png" gives "stickers/ws_baopin/a.png".
        FenleiAdapter fenleiAdapter = new FenleiAdapter(this, new FenleiAdapter.Callback() {
            @Override
            public void onSelect(int index, Fenlei fenlei) {
                List<String> stringList = new ArrayList<>();

                String[] list = new String[0];
                // If listing fails, the empty array stays, and the sticker list is cleared rather
                // than keeping the previous category's items.
                try {
                    list = getAssets().list(fenlei.assetsPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (list != null) {
                    for (String l : list) {
                        stringList.add(fenlei.assetsPath + "/" + l);
                    }
                }


                shuiyinAdapter.setData(stringList);

            }
        });
        rvTag.setAdapter(fenleiAdapter);
        rvTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Each entry pairs the label shown in the tab with the asset folder its stickers are read
        // from.
        List<Fenlei> list = new ArrayList<>();
        list.add(new Fenlei("爆品", "stickers/ws_baopin"));
        list.add(new Fenlei("清仓", "stickers/ws_qingcang"));
        list.add(new Fenlei("热卖", "stickers/ws_remai"));
        list.add(new Fenlei("人气", "stickers/ws_renqi"));
        list.add(new Fenlei("特价", "stickers/ws_tejia"));
        list.add(new Fenlei("推荐", "stickers/ws_tuijian"));
        list.add(new Fenlei("节日", "stickers/pt_jieri"));
        list.add(new Fenlei("可爱", "stickers/pt_keai"));
        list.add(new Fenlei("卖萌", "stickers/pt_maimeng"));
        list.add(new Fenlei("头饰", "stickers/pt_toushi"));
        list.add(new Fenlei("文字", "stickers/pt_wenzi"));
        list.add(new Fenlei("字母", "stickers/pt_zimu"));
        list.add(new Fenlei("吃货", "stickers/cj_chihuo"));
        list.add(new Fenlei("动物", "stickers/cj_dongwu"));
        list.add(new Fenlei("搞笑", "stickers/cj_gaoxiao"));
        list.add(new Fenlei("趣味", "stickers/cj_quwei"));

        // Marks index 0 as selected; setData does not fire the callback, so the first folder's
        // stickers are loaded by hand below.
        fenleiAdapter.setData(list, 0);

        // Same listing and prefixing as the category callback, applied to the first category so
        // the sticker row is filled on first display.
        List<String> stringList = new ArrayList<>();
        String[] list1 = new String[0];
        try {
            list1 = getAssets().list(list.get(0).assetsPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (list1 != null) {
            for (String l : list1) {
                stringList.add(list.get(0).assetsPath + "/" + l);
            }
        }

        shuiyinAdapter.setData(stringList);


        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("视频水印");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
        path = getIntent().getStringExtra("path");
        // Starting value only; a save replaces it with the path that doShuiyin returns.
        videoPath = FileHelper.generateOutImagePath(this);
        // Created before any save can start, so onSave can always reach it.
        videoEditor = new VideoEditor();
        // The editor reports progress from its own call path. Observable.just emits on the thread
        // that subscribes, so subscribeOn(mainThread) moves the UI calls onto the main thread. A
        // value below 100 updates the percentage text; the save ends in onSave, once the export
        // has returned its output path.
        videoEditor.setOnProgressListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, final int percent) {
                Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (percent < 100) {
                            showLoading("加载中..." + percent + "%");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

        // Only the path is set here; playback starts in onResume.
        videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(path);
    }


    /**
     * Needs at least one placed sticker. The export blocks, so it runs on the io scheduler; its
     * output path comes back on the main thread, where the dialog closes, the media scanner is
     * told about it, and the screen finishes. A failed save (an IOException while writing the
     * PNG, or a null path from the export, which map turns into an error) closes the dialog with a
     * message.
     */
    protected void onSave() {
        if (layoutVideo.getChildCount() == 0) {
            showMessage("请选择水印");
            return;
        }
        showLoading();
        Observable.just(1).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer integer) throws IOException {
                return doShuiyin();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                videoPath = s;
                cancelLoading();
                announceSaved(videoPath);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelLoading();
                showMessage("保存失败");
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Overlay container that holds the sticker views. Its size at the time a sticker is added sets
     * that sticker's drag limits, and its size at save time sets the size of the rendered PNG.
     */
    private RelativeLayout layoutVideo;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback whenever the screen comes back to the front, because onPause pauses
        // it.
        if (!videoView.isPlaying()) {
            videoView.start();
        }

    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }


    /**
     * Adds one sticker as a new view on each call, so tapping the same sticker twice stacks two
     * copies. The asset stream is closed by the try block as soon as the drawable has been
     * decoded.
     */
    private void addShuiyin(String path) throws Exception {
        Drawable drawable;
        try (InputStream in = getAssets().open(path)) {
            drawable = Drawable.createFromStream(in, null);
        }

        TouchView touchView = new TouchView(this);
        touchView.setBackground(drawable);
        // Square side of 50dp converted to pixels, so stickers appear the same physical size on
        // any screen density.
        int wh = LansongSizeUtil.dp2pxEx(this, 50);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wh, wh);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        touchView.setLayoutParams(layoutParams);
        // The limits are taken from the container's current size and are not updated later, so
        // they reflect the layout as it was when this sticker was added.
        touchView.setLimitsX(0, layoutVideo.getWidth());
        touchView.setLimitsY(0, layoutVideo.getHeight());
        touchView.setOnTouchListener(new TouchView.OnTouchListener() {
            @Override
            public void onDown(TouchView touchView, MotionEvent event) {

            }

            @Override
            public void onMove(TouchView touchView, MotionEvent event) {

            }

            @Override
            public void onUp(TouchView touchView, MotionEvent event) {
                // Dragging a sticker past the container's edges and letting go deletes it. This is
                // the only way a sticker is removed.
                if (touchView.isOutLimits()) {
                    layoutVideo.removeView(touchView);
                }
            }
        });
        layoutVideo.addView(touchView, layoutParams);
    }


    /**
     * Renders everything in the overlay container, its own background included, into a bitmap of
     * the same size. The bitmap is written as a PNG, and its path and the source video path go to
     * the editor, which returns the output path. IO and editor errors propagate to onSave's error
     * branch.
     */
    private String doShuiyin() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(layoutVideo.getWidth(), layoutVideo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layoutVideo.draw(canvas);

        File dir = new File(Environment.getExternalStorageDirectory(), "lansong");
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        // The file name is fixed, so each save overwrites the previous overlay image.
        File file = new File(dir, "temp.png");

        // Closed however the write ends.
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, bufferedOutputStream);
            bufferedOutputStream.flush();
        }

        // The editor gets the source video, the overlay image, and two further arguments of 0.
        return videoEditor.executeOverLayVideoFrame(path, file.getAbsolutePath(), 0, 0);

    }


    /**
     * Category tabs. One shared click listener reads each row's position from the view tag, and
     * index tracks which tab is highlighted.
     */
    private static class FenleiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Fenlei> list = new ArrayList<>();
        private Context context;
        private FenleiAdapter.Callback callback;

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int index = (int) tag;
                    switch (v.getId()) {
                        case R.id.layout_item:
                            if (callback != null) {
                                // The callback runs before the highlight moves. With no callback
                                // set, a click changes nothing, including the highlight.
                                callback.onSelect(index, list.get(index));
                                FenleiAdapter.this.index = index;
                                notifyDataSetChanged();
                            }
                            break;

                    }
                }
            }
        };

        public FenleiAdapter(Context context, FenleiAdapter.Callback callback) {
            this.context = context;
            this.callback = callback;
        }


        /**
         * Replaces the whole list and sets the highlighted index without notifying the callback.
         */
        public void setData(List<Fenlei> list, int index) {
            this.list.clear();
            this.list.addAll(list);
            this.index = index;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lansong_shuiyin_fenlei, parent, false);

            return new ViewHolder(view);
        }


        /**
         * Position of the highlighted tab; bound rows compare against it to choose their text
         * color.
         */
        private int index;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Fenlei fenlei = list.get(position);

            viewHolder.tvName.setText(fenlei.name);

            // The position is stored in the tag so the single shared listener can tell which row
            // was tapped; notifyDataSetChanged rebinds the rows, so the tags follow the current
            // list.
            viewHolder.layoutItem.setTag(position);
            viewHolder.layoutItem.setOnClickListener(onClickListener);

            // Selected tab in red, all others in gray.
            if (position == index) {
                int color = Color.parseColor("#FF5959");
                viewHolder.tvName.setTextColor(color);
            } else {
                int color = Color.parseColor("#666666");
                viewHolder.tvName.setTextColor(color);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        static class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvName;
            LinearLayout layoutItem;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                layoutItem = itemView.findViewById(R.id.layout_item);
            }
        }


        public interface Callback {
            void onSelect(int index,Fenlei fenlei);
        }
    }


    /**
     * Sticker thumbnails for the current category. Entries are full asset paths, and a tap passes
     * the tapped path to the callback, which adds it to the overlay.
     */
    private static class ShuiyinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> list = new ArrayList<>();
        private Context context;
        private Callback callback;

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int index = (int) tag;
                    switch (v.getId()) {
                        case R.id.layout_item:
                            if (callback != null) {
                                callback.onSelect(index, list.get(index));
                                // Rebinds every row after a tap; this adapter keeps no selected
                                // state, so the rows look the same afterwards.
                                notifyDataSetChanged();
                            }
                            break;

                    }
                }
            }
        };

        public ShuiyinAdapter(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
        }


        public void setData(List<String> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lansong_shuiyin, parent, false);

            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            String path = list.get(position);
            // Glide reads the asset through the android_asset file URI, which needs the path to be
            // relative to the assets root, as the category listing produces.
            Glide.with(context).load("file:///android_asset/" + path).into(viewHolder.ivImage);

            viewHolder.layoutItem.setTag(position);
            viewHolder.layoutItem.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        static class ViewHolder extends RecyclerView.ViewHolder {

            ImageView ivImage;
            LinearLayout layoutItem;

            public ViewHolder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.iv_image);
                layoutItem = itemView.findViewById(R.id.layout_item);
            }
        }


        public interface Callback {
            void onSelect(int index, String path);
        }
    }


    /**
     * Category entry: name is the tab label and assetsPath is a folder under the app's assets.
     */
    private static class Fenlei {
        public String name;
        public String assetsPath;

        public Fenlei(String name, String assetsPath) {
            this.name = name;
            this.assetsPath = assetsPath;
        }
    }

}
