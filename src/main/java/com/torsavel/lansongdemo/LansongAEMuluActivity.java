/*
 * Lists entries from a storage bucket through the OSS client, groups them into four tabs, and
 * makes sure each entry's thumbnail and config files are on disk before a tab is shown. init lists
 * the bucket on the io scheduler. It keeps keys of the form category/name, creates a local folder
 * for each one, and splits them by position into four lists. Its onNext then loads tab 0. The
 * radio buttons pick a list through getDataByFenlei, which downloads any missing files and then
 * gives the list to the adapter. Tapping a row opens LansongAEActivity with that Kadian.
 */
package com.torsavel.lansongdemo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.torsavel.lansongdemo.adapter.LansongAEMuluAdapter;
import com.torsavel.lansongdemo.data.Kadian;
import com.torsavel.lansongdemo.data.LansongFileManager;
import com.torsavel.lansongdemo.util.LansongSizeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LansongAEMuluActivity extends LansongBaseActivity {
    private static final String TAG = LansongAEMuluActivity.class.getSimpleName();
    private LansongAEMuluAdapter muluAdapter;
    /**
     * The four tab lists are filled only by init's worker and read by getDataByFenlei. Each tab
     * takes its own list, so the adapter is given a new list object on every tab switch.
     */
    private List<Kadian> list1 = new ArrayList<>();
    private List<Kadian> list2 = new ArrayList<>();
    private List<Kadian> list3 = new ArrayList<>();
    private List<Kadian> list4 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lansongaemulu);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // dp20 gives the item spacing. With a density of 2, for example, it is 40 px.
        final int dp20 = LansongSizeUtil.dp2pxEx(LansongAEMuluActivity.this, 20);
        final int dp10 = LansongSizeUtil.dp2pxEx(LansongAEMuluActivity.this, 10);
        RecyclerView recyclerKaidan = findViewById(R.id.rv_kadian);
        recyclerKaidan.setAdapter(muluAdapter = new LansongAEMuluAdapter(this, new LansongAEMuluAdapter.Callback() {
            @Override
            public void onSelect(int position, Kadian kadian) {
                onSelected(position, kadian);
            }
        }));
        recyclerKaidan.setLayoutManager(new LinearLayoutManager(this));

        recyclerKaidan.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets dp20 above and below it, and every other row gets dp20 below.
                // This leaves equal gaps between rows and a matching gap above the first row.
                if(parent.getChildAdapterPosition(view)==0){
                    outRect.set(0,dp20,0,dp20);
                }else {
                    outRect.set(0,0,0,dp20);
                }
            }
        });

        RadioButton radio1 = findViewById(R.id.rb_1);
        RadioButton radio2 = findViewById(R.id.rb_2);
        RadioButton radio3 = findViewById(R.id.rb_3);
        RadioButton radio4 = findViewById(R.id.rb_4);
        // All four buttons share one listener, which tells them apart by view id.
        radio1.setOnCheckedChangeListener(onCheckedChangeListener);
        radio2.setOnCheckedChangeListener(onCheckedChangeListener);
        radio3.setOnCheckedChangeListener(onCheckedChangeListener);
        radio4.setOnCheckedChangeListener(onCheckedChangeListener);

        // The first tab is loaded from init's onNext, not here, because the lists are still empty
        // until the bucket listing finishes.
        init();

    }

    protected void onSelected(int position, Kadian kadian) {
        Intent intent = new Intent(this, LansongAEActivity.class);
        // The selected Kadian itself is passed as the "kadian" extra, so the next screen gets its
        // keys and local paths without listing the bucket again.
        intent.putExtra("kadian",kadian);
        startActivity(intent);
    }

    private void init() {
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The listing runs inside doOnNext on the io scheduler because listObjects is a
                // blocking network call.
                ListObjectsRequest listObjectsRequest = new ListObjectsRequest("ijj-jianji-kadian");
                ListObjectsResult listObjectsResult = ossClient.listObjects(listObjectsRequest);
                List<Kadian> list = new ArrayList<>();
                for (int i = 0; i < listObjectsResult.getObjectSummaries().size(); i++) {
                    String key = listObjectsResult.getObjectSummaries().get(i).getKey();
                    Log.d(TAG, "key = " + key);
                    // For example, "cat/item" gives ["cat", "item"] and is kept. "cat/" gives
                    // ["cat"] and "cat/item/x" gives three parts, so both are skipped, as is any
                    // ".DS_Store" entry.
                    String[] parts = key.split("/");
                    if (parts.length == 2 && !".DS_Store".equals(parts[1])) {
                        File catDir = new File(LansongFileManager.getInstance(LansongAEMuluActivity.this).kadianDir(), parts[0]);
                        // Creating both the category folder and the entry folder here means later
                        // downloads into the entry's paths can open their files without checking
                        // for parent folders.
                        if (!catDir.exists() || !catDir.isDirectory()) catDir.mkdirs();
                        File dir = new File(catDir, parts[1]);
                        if (!dir.exists() || !dir.isDirectory()) dir.mkdirs();

                        list.add(new Kadian(key, parts[0], parts[1], dir.getAbsolutePath()));
                    }

                }
                // Entries are assigned by listing order. With 10 entries, indices 0 to 3 go to
                // list1, 4 to 7 to list2, 8 and 9 to list3, and list4 stays empty. Every entry
                // from index 12 on goes to list4.
                for (int i = 0; i < list.size(); i++) {
                    if (i < 4) list1.add(list.get(i));
                    else if (i < 8) list2.add(list.get(i));
                    else if (i < 12) list3.add(list.get(i));
                    else list4.add(list.get(i));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs on the calling main thread before the io work starts, so the
                // lists are emptied before the worker refills them. This keeps a repeated init
                // from duplicating entries.
                list1.clear();
                list2.clear();
                list3.clear();
                list4.clear();

                showLoading();
            }

            @Override
            public void onNext(Integer integer) {
                // The loading dialog stays open here. getDataByFenlei shows it again and closes it
                // when its downloads end.
                getDataByFenlei(0);
            }

            @Override
            public void onError(Throwable e) {
                // A failed listing closes the dialog and shows the exception message. No tab is
                // loaded.
                cancelLoading();
                showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events are ignored, so a switch between buttons loads only the newly
            // checked tab, once.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_1:
                        getDataByFenlei(0);
                        break;
                    case R.id.rb_2:
                        getDataByFenlei(1);
                        break;
                    case R.id.rb_3:
                        getDataByFenlei(2);
                        break;
                    case R.id.rb_4:
                        getDataByFenlei(3);
                        break;
                }
            }
        }
    };

    /**
     * Maps a tab index to its list, downloads that list's missing files on the io scheduler, and
     * only on completion shows the list. Any index other than 1, 2 or 3 falls back to list1.
     */
    private void getDataByFenlei(int fenlei) {
        final List<Kadian> list;
        switch (fenlei) {
            case 1:
                list=list2;
                break;
            case 2:
                list=list3;
                break;
            case 3:
                list=list4;
                break;
            default:
                list=list1;
                break;
        }

        // Each Kadian is handled in turn inside doOnNext. If one download throws, the stream stops
        // with onError and the adapter is not updated.
        Observable.fromIterable(list).doOnNext(new Consumer<Kadian>() {
            @Override
            public void accept(Kadian kadian) throws Exception {
                {
                    // A file that already exists locally is not downloaded again, so only the
                    // first visit to a tab costs network calls.
                    File file = new File(kadian.getThumbnailPath());
                    if (!file.exists() || !file.isFile()) {

                        GetObjectRequest getObjectRequest = new GetObjectRequest("ijj-jianji-kadian", kadian.getThumbnailKey());
                        GetObjectResult getObjectResult = ossClient.getObject(getObjectRequest);
                        long length = getObjectResult.getContentLength();
                        byte[] response = new byte[(int) length];
                        // read may return fewer bytes than asked, so readFully repeats until the
                        // buffer is full; a stream that ends first throws EOFException. Each
                        // stream is closed however it ends.
                        try (InputStream in = getObjectResult.getObjectContent()) {
                            new DataInputStream(in).readFully(response);
                        }

                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(response);
                        }
                    }
                }

                {
                    // The config file follows the same check-then-download steps as the thumbnail,
                    // using the config key and path.
                    File file = new File(kadian.getConfigPath());
                    if (!file.exists() || !file.isFile()) {

                        GetObjectRequest getObjectRequest = new GetObjectRequest("ijj-jianji-kadian", kadian.getConfigKey());
                        GetObjectResult getObjectResult = ossClient.getObject(getObjectRequest);
                        long length = getObjectResult.getContentLength();
                        byte[] response = new byte[(int) length];
                        try (InputStream in = getObjectResult.getObjectContent()) {
                            new DataInputStream(in).readFully(response);
                        }

                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(response);
                        }
                    }
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Kadian>() {
            @Override
            public void onSubscribe(Disposable d) {
                // For an empty list, onComplete follows right away, so the dialog closes and the
                // adapter receives an empty list.
                showLoading();
            }

            @Override
            public void onNext(Kadian kadian) {

            }

            @Override
            public void onError(Throwable e) {
                // On a failed download the dialog closes and the message is shown. The adapter
                // keeps whatever it showed before.
                cancelLoading();
                showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                cancelLoading();
                // The adapter gets the list only after every file for that tab has been written.
                muluAdapter.setData(list);
            }
        });
    }
}
