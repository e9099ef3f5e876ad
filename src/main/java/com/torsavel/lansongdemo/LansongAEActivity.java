/*
 * Turns a Kadian template passed in the intent into a looping preview and an exported video. On
 * open, init fetches the template's preview video, AE data, music and optional colour and mask
 * videos to their local paths on an IO thread, then on the main thread sizes aeView and calls
 * start. start rebuilds the whole composition layer by layer; it runs with the user's pictures
 * after the picker returns, and with none on later resumes. Save exports whatever composition
 * start last built, and the flags isResult and isLoaded decide which resume rebuilds it.
 */
package com.torsavel.lansongdemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.lansosdk.LanSongAe.LSOAeDrawable;
import com.lansosdk.LanSongAe.LSOLoadAeJsons;
import com.lansosdk.box.LSOAudioAsset;
import com.lansosdk.box.OnLanSongSDKCompletedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKExportProgressListener;
import com.lansosdk.box.onDrawPadSizeChangedListener;
import com.lansosdk.videoeditor.AECompositionView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torsavel.lansongdemo.data.Kadian;
import com.zaltabex.module_host.utils.GlideEngine;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LansongAEActivity extends LansongBaseActivity {
    /**
     * Request code that ties the picker opened by tv_commit to its result in onActivityResult.
     */
    private static final int REQUEST_XUANTU_KADIAN = 1;

    /**
     * Template read from the intent in init; every local path, download key and the required
     * picture count come from it.
     */
    private Kadian kadian;
    /**
     * Parsed on the IO thread once the AE data file is on disk; start fills its image_N slots and
     * adds it as the second layer.
     */
    private LSOAeDrawable lsoAeDrawable;
    private LSOAudioAsset lsoAudioAsset;
    private AECompositionView aeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lansongae);

        ((TextView) findViewById(R.id.tv_title)).setText("卡点视频制作");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LansongAEActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export runs on the layers placed by the last start call; the progress listener
                // set there replaces the loading text with a percentage and the completed listener
                // dismisses it.
                LansongAEActivity.this.showLoading();
                aeView.startExport();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker demands exactly the template's picture count: with getImageCount 5,
                // both minimum and maximum are 5, and start later fills image_0 to image_4.
                PictureSelector.create(LansongAEActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .imageSpanCount(3)
                        .previewImage(false)
                        .minSelectNum(kadian.getImageCount())
                        .maxSelectNum(kadian.getImageCount())
                        .forResult(REQUEST_XUANTU_KADIAN);
            }
        });

        // Views are looked up before init, which writes tvName and tvInfo and may finish the
        // activity, leaving aeView already set for onDestroy's release.
        aeView = findViewById(R.id.ae_view);
        tvName = findViewById(R.id.tv_name);
        tvInfo = findViewById(R.id.tv_info);

        init();
    }

    @Override
    protected void onDestroy() {
        // The downloads stop reporting, and the composition is released, before the activity is
        // torn down.
        if (disposable != null) {
            disposable.dispose();
        }
        aeView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the composition here is why onResume has to rebuild it.
        aeView.cancel();
    }

    /**
     * Set by a picker result so the resume that follows, which comes after onActivityResult, skips
     * its rebuild and keeps the composition just built with the chosen pictures.
     */
    private boolean isResult;
    /** Set once init's downloads are done; until then init's own chain builds the first preview. */
    private boolean isLoaded;
    /**
     * Handle for init's download chain, taken in onSubscribe and disposed in onDestroy so a late
     * result no longer reaches the torn-down views.
     */
    private Disposable disposable;

    @Override
    protected void onResume() {
        super.onResume();
        if (isResult) {
            isResult = false;
        } else if (isLoaded) {
            // Every other resume after the downloads rebuilds a preview from the background video
            // and music only, because onPause cancelled the running one.
            start(null);
        }
    }

    private TextView tvName;
    private TextView tvInfo;

    private void init() {
        kadian = (Kadian) getIntent().getSerializableExtra("kadian");
        // Without a template there is nothing to fetch or show, so the screen closes and no chain
        // starts; isLoaded stays false and resumes build nothing.
        if (kadian == null) {
            finish();
            return;
        }
        tvName.setText(kadian.getTitle());
        tvInfo.setText(kadian.getInfo());

        // A single dummy item carries the downloads onto an IO thread, and onNext runs on the main
        // thread after all of them. Each file is fetched only when its local path is not already a
        // regular file, so a later visit reuses it. A failure in the preview, data or music steps
        // leaves accept, reaches onError and keeps isLoaded false.
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                File previewFile = new File(kadian.getPreviewPath());
                if (!previewFile.exists() || !previewFile.isFile()) {
                    GetObjectRequest request = new GetObjectRequest("ijj-jianji-kadian", kadian.getPreviewKey());
                    GetObjectResult object = ossClient.getObject(request);
                    long contentLength = object.getContentLength();
                    // The whole object is held in memory, with the buffer sized from the content
                    // length. readFully keeps reading because a single read may return fewer bytes
                    // than asked for, and throws EOFException when the stream ends first, so a
                    // cut-off download writes no file. Each stream is closed however it ends.
                    byte[] data = new byte[(int) contentLength];
                    try (InputStream in = object.getObjectContent()) {
                        new DataInputStream(in).readFully(data);
                    }

                    try (FileOutputStream fileOutputStream = new FileOutputStream(previewFile)) {
                        fileOutputStream.write(data);
                    }
                }

                File dataFile = new File(kadian.getDataPath());
                if (!dataFile.exists() || !dataFile.isFile()) {
                    //下载文件
                    GetObjectRequest request = new GetObjectRequest("ijj-jianji-kadian", kadian.getDataKey());
                    GetObjectResult object = ossClient.getObject(request);
                    // Both streams are closed however the copy ends; a copy that fails midway
                    // leaves no partial file for a later start to take as the whole.
                    try (FileOutputStream fos = new FileOutputStream(dataFile);
                         InputStream inputStream = object.getObjectContent()) {
                        byte[] buffer = new byte[1024];//缓冲字节数据
                        int count;//缓冲读取输入流的长度
                        while ((count = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                        fos.flush();
                    } catch (IOException e) {
                        dataFile.delete();
                        // The rethrown error ends the chain in onError before the AE data is
                        // parsed or the music is fetched.
                        throw e;
                    }
                }
                // 创建ae
                lsoAeDrawable = LSOLoadAeJsons.loadSync(kadian.getDataPath());
                File mp3File = new File(kadian.getMp3Path());
                if (!mp3File.exists() || !mp3File.isFile()) {
                    //下载文件
                    GetObjectRequest request = new GetObjectRequest("ijj-jianji-kadian", kadian.getMp3Key());
                    GetObjectResult object = ossClient.getObject(request);
                    long contentLength = object.getContentLength();
                    byte[] data = new byte[(int) contentLength];
                    try (InputStream in = object.getObjectContent()) {
                        new DataInputStream(in).readFully(data);
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(mp3File)) {
                        fileOutputStream.write(data);
                    }
                }
                //创建音乐资源
                lsoAudioAsset = new LSOAudioAsset(kadian.getMp3Path());

                // 下载卡点素材
                try {
                    // The colour and mask videos are optional: a failure fetching either is only
                    // logged, so the chain still reaches onNext, and start adds the third layer
                    // only when the colour file exists.
                    File mvColorFile = new File(kadian.getMvColorPath());
                    if (!mvColorFile.exists() || !mvColorFile.isFile()) {
                        //下载文件
                        GetObjectRequest request = new GetObjectRequest("ijj-jianji-kadian", kadian.getMvColorKey());
                        GetObjectResult object = ossClient.getObject(request);
                        long contentLength = object.getContentLength();
                        byte[] data = new byte[(int) contentLength];
                        try (InputStream in = object.getObjectContent()) {
                            new DataInputStream(in).readFully(data);
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(mvColorFile)) {
                            fileOutputStream.write(data);
                        }
                    }
                    File mvMaskFile = new File(kadian.getMvMaskPath());
                    if (!mvMaskFile.exists() || !mvMaskFile.isFile()) {
                        //下载文件
                        GetObjectRequest request = new GetObjectRequest("ijj-jianji-kadian", kadian.getMvMaskKey());
                        GetObjectResult object = ossClient.getObject(request);
                        long contentLength = object.getContentLength();
                        byte[] data = new byte[(int) contentLength];
                        try (InputStream in = object.getObjectContent()) {
                            new DataInputStream(in).readFully(data);
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(mvMaskFile)) {
                            fileOutputStream.write(data);
                        }
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing main thread before the work starts,
                        // so the handle is ready for onDestroy and the loading indicator covers
                        // the downloads.
                        disposable = d;
                        LansongAEActivity.this.showLoading();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        isLoaded = true;
                        LansongAEActivity.this.cancelLoading();
                        // With no drawable, no preview is started; otherwise the first start waits
                        // until aeView has taken the AE data's width and height.
                        if (lsoAeDrawable != null) {
                            aeView.setDrawPadSize(lsoAeDrawable.getJsonWidth(), lsoAeDrawable.getJsonHeight(), new onDrawPadSizeChangedListener() {
                                @Override
                                public void onSizeChanged(int viewWidth, int viewHeight) {
                                    start(null);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isLoaded stays false here, so resumes do not try to build a preview from
                        // files that are not on disk.
                        LansongAEActivity.this.cancelLoading();
                        LansongAEActivity.this.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rebuilds the composition from scratch: the previous one is released, then the background
     * video, the AE layer (only when pictures were chosen), the colour and mask video (only when
     * the colour file exists) and the music are added in that order. Listeners are attached and
     * the preview starts if the layout is valid. A null or empty list leaves out the AE layer, so
     * the preview shows the background, the optional overlay and the music.
     */
    private void start(List<LocalMedia> result) {
        try {
            aeView.release();

            //add视频背景
            aeView.addFirstLayer(kadian.getPreviewPath());

            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    // Picture i fills the slot named image_i in the order the picker returned
                    // them, so three pictures go to image_0, image_1 and image_2.
                    lsoAeDrawable.updateBitmap("image_" + i, result.get(i).getPath());
                }
                //增加ae效果层，
                aeView.addSecondLayer(lsoAeDrawable);
            }

            File mvColorFile = new File(kadian.getMvColorPath());
            if (mvColorFile.exists() && mvColorFile.isFile()) {
                // 增加卡点视频
                aeView.addThirdLayer(kadian.getMvColorPath(), kadian.getMvMaskPath());
            }

            //增加一段音乐
            aeView.addAeModuleAudio(lsoAudioAsset);

            aeView.setPreviewLooping(true);
            //设置sdk异常监听器
            aeView.setOnLanSongSDKErrorListener(new OnLanSongSDKErrorListener() {
                @Override
                public void onLanSongSDKError(int what) {
                    // An SDK error releases the composition; the next start, from a resume or a
                    // new pick, builds a fresh one.
                    aeView.release();
                    LansongAEActivity.this.cancelLoading();
                    showMessage("错误：" + what);
                }
            });
            //设置视频生成进度监听器
            aeView.setOnLanSongSDKExportProgressListener(new OnLanSongSDKExportProgressListener() {
                @Override
                public void onLanSongSDKExportProgress(long currentTimeUs, int progress) {
                    LansongAEActivity.this.showLoading("加载中..." + progress + "%");
                }
            });
            //视频多段操作是否成功的监听器，
            aeView.setOnLanSongSDKCompletedListener(new OnLanSongSDKCompletedListener() {
                @Override
                public void onLanSongSDKCompleted(String s) {
                    LansongAEActivity.this.cancelLoading();
                    // A file is announced only while an export is running; a completion outside
                    // export only dismisses the loading indicator.
                    if (aeView.isExportRunning()) {
                        announceSaved(s);
                    }
                }
            });

            //在运行之前，最好用此方法判定一下当前的参数是否能正常运行。
            if (aeView.isLayoutValid())
                aeView.startPreview();//开始预览合成的画面.
        } catch (IOException e) {
            e.printStackTrace();
            showMessage(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's request code with a confirmed selection rebuilds here; a cancelled
        // pick leaves isResult false, so the following resume rebuilds without pictures.
        if (requestCode == REQUEST_XUANTU_KADIAN && resultCode == RESULT_OK) {
            isResult = true;
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            try {
                // An unchecked exception from start is shown as a message instead of propagating
                // out of result delivery.
                start(medias);
            } catch (Exception e) {
                showMessage(e.getMessage());
            }
        }
    }
}
