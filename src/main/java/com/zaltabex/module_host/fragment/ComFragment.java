/*
 * Shows a panel of five video-tool buttons. Each click first makes sure read and write
 * external-storage permissions are held, then either routes to a video module through ARouter or
 * opens a single-video gallery picker. The picker hands the chosen file's path to one of four
 * editing activities in the "path" extra. When permissions are missing, a denial timestamp kept in
 * MmkvUtils.mmkv throttles the system prompt: after a refusal the user is only pointed to the
 * settings for two days. rxPermissions is created in onCreateView, before the listeners are
 * attached, so every onClick can use it.
 */
package com.zaltabex.module_host.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.MyLansongDaofangActivity;
import com.zaltabex.module_host.activity.MyLansongJiancaiActivity;
import com.zaltabex.module_host.activity.MyLansongJianjiActivity;
import com.zaltabex.module_host.activity.MyLansongSpeedActivity;
import com.zaltabex.module_host.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ComFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ComFragment extends Fragment implements View.OnClickListener {

    public static final int SELECT_EDIT_VIDEO = 0x72;
    private static final String ARG_SHOW_TEXT = "text";
    private String mContentText;
    private ImageView image_kuaimanfang, image_pinjie;
    private TextView tv_meiyan, tv_xiangce, tv_texiao;

    private String cad_url;
    public final static int SELECT_ONE_VIDEO =0x73;

    public static final int SELECT_EDIT_PICTURE = 0x74;
    private List<LocalMedia> editImageTemp;
    private RxPermissions rxPermissions;
    private ArrayList<String> videolist = new ArrayList<>();
    private String path = "";
    private int flag = 0;

    /**
     * Stores text under the "text" argument so that onCreate can read it back into mContentText,
     * including when the system recreates the fragment from its arguments.
     */
    public static ComFragment newInstance(String text) {
        ComFragment fragment = new ComFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor rather than
        // newInstance; mContentText then stays null.
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_com, container, false);
        // RxPermissions is bound to this fragment here, before initView attaches the click
        // listeners, so no click can reach onClick while it is still null.
        rxPermissions = new RxPermissions(this);
        initView(view);
        return view;
    }

    /**
     * Looks up the five buttons in fragment_com and makes this fragment their one click listener;
     * if an id were missing from the layout, findViewById would return null and the
     * setOnClickListener call would throw.
     */
    private void initView(View view) {
        image_kuaimanfang = view.findViewById(R.id.image_kuaimanfang);
        image_pinjie = view.findViewById(R.id.image_pinjie);
        tv_meiyan = view.findViewById(R.id.tv_meiyan);
        tv_xiangce = view.findViewById(R.id.tv_xiangce);
        tv_texiao = view.findViewById(R.id.tv_texiao);
        image_pinjie.setOnClickListener(this);
        image_kuaimanfang.setOnClickListener(this);
        tv_meiyan.setOnClickListener(this);
        tv_xiangce.setOnClickListener(this);
        tv_texiao.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id. Every branch runs the same permission gate and differs in the
     * destination method; the tv_xiangce branch also uses its own storage key and messages.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_kuaimanfang) {
            // Below API 23 (M) permissions are granted at install time, so the destination opens
            // straight away without any check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    toBiansu();
                } else {
                    // Reads the time of the last recorded denial under "permissitonTime", the key
                    // shared by the image_kuaimanfang, image_pinjie, tv_meiyan and tv_texiao
                    // branches.
                    long permissitonTime = MmkvUtils.mmkv.decodeLong("permissitonTime");
                    // 1000*60*60*24*2 is 172,800,000 ms, or two days, which still fits in an int.
                    // Example: with a denial stored at time T, a click at T plus one hour is
                    // inside the window and shows the settings toast. A click at T plus
                    // 172,800,001 ms prompts again.
                    if (System.currentTimeMillis() - permissitonTime > 1000 * 60 * 60 * 24 * 2) {
                        // request asks for both permissions together and emits one granted value,
                        // which is true only when both are granted.
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        toBiansu();
                                    } else {
                                        // Storing the denial time starts the two-day window during
                                        // which this branch and the others reading the same key
                                        // stop showing the system prompt.
                                        MmkvUtils.mmkv.encode("permissitonTime", System.currentTimeMillis());
                                        ToastUtils.showShort("开启权限后才可以使用该功能哦");
                                    }
                                });
                    } else {
                        // Inside the two-day window no system dialog appears; the user is sent to
                        // the phone settings instead.
                        ToastUtils.showShort("请在手机设置中开启必要权限");
                    }
                }
            } else {
                toBiansu();
            }
        } else if (v.getId() == R.id.image_pinjie) {
            // Same permission gate as the image_kuaimanfang branch, ending in toJianji.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    toJianji();
                } else {
                    long permissitonTime = MmkvUtils.mmkv.decodeLong("permissitonTime");
                    if (System.currentTimeMillis() - permissitonTime > 1000 * 60 * 60 * 24 * 2) {
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        toJianji();
                                    } else {
                                        MmkvUtils.mmkv.encode("permissitonTime", System.currentTimeMillis());
                                        ToastUtils.showShort("开启权限后才可以使用该功能哦");
                                    }
                                });
                    } else {
                        ToastUtils.showShort("请在手机设置中开启必要权限");
                    }
                }
            } else {
                toJianji();
            }
        } else if (v.getId() == R.id.tv_meiyan) {
            // Same gate again; tv_meiyan leads to toCaijian.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    toCaijian();
                } else {
                    long permissitonTime = MmkvUtils.mmkv.decodeLong("permissitonTime");
                    if (System.currentTimeMillis() - permissitonTime > 1000 * 60 * 60 * 24 * 2) {
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        toCaijian();
                                    } else {
                                        MmkvUtils.mmkv.encode("permissitonTime", System.currentTimeMillis());
                                        ToastUtils.showShort("开启权限后才可以使用该功能哦");
                                    }
                                });
                    } else {
                        ToastUtils.showShort("请在手机设置中开启必要权限");
                    }
                }
            } else {
                toCaijian();
            }
        } else if (v.getId() == R.id.tv_xiangce) {
            // Same gate, but it reads and writes its own key "permisstionTime" with an explicit 0L
            // default. Its two-day window therefore runs apart from the other four buttons, and a
            // denial here shows no toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    toXiangce();
                } else {
                    long permissitonTime = MmkvUtils.mmkv.decodeLong("permisstionTime", 0L);
                    if (System.currentTimeMillis() - permissitonTime > 1000 * 60 * 60 * 24 * 2) {
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        toXiangce();
                                    } else {
                                        MmkvUtils.mmkv.encode("permisstionTime", System.currentTimeMillis());
                                    }
                                });
                    } else {
                        ToastUtils.showShort("请在系统设置中开启 手机存储权限");
                    }
                }
            } else {
                toXiangce();
            }
        } else if (v.getId() == R.id.tv_texiao) {
            // Same gate as the first branch, ending in toDaofang.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    toDaofang();
                } else {
                    long permissitonTime = MmkvUtils.mmkv.decodeLong("permissitonTime");
                    if (System.currentTimeMillis() - permissitonTime > 1000 * 60 * 60 * 24 * 2) {
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        toDaofang();
                                    } else {
                                        MmkvUtils.mmkv.encode("permissitonTime", System.currentTimeMillis());
                                        ToastUtils.showShort("开启权限后才可以使用该功能哦");
                                    }
                                });
                    } else {
                        ToastUtils.showShort("请在手机设置中开启必要权限");
                    }
                }
            } else {
                toDaofang();
            }
        }
    }

    /**
     * Needs no picked file: it opens whatever is registered at the ARouter path
     * /videoedit/FRAGMENT_VIDEO_MV and does nothing further here.
     */
    private void toXiangce() {
        ARouter.getInstance()
                .build("/videoedit/FRAGMENT_VIDEO_MV")
                .navigation();
    }

    /**
     * Opens the gallery for videos only, in single-select mode with a camera entry and three
     * columns. It then starts MyLansongDaofangActivity with the picked file's path in the "path"
     * extra.
     */
    private void toDaofang() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isAndroidQTransform(true)
                .imageSpanCount(3)
                .previewVideo(false)// 是否可预览视频 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The break means only the first item is used, which matches single-select
                        // mode; an empty result list starts nothing.
                        for (LocalMedia media : result) {
                            String sourcePath = getPath(media);
                            Intent intent = new Intent(getActivity(), MyLansongDaofangActivity.class);
                            intent.putExtra("path", sourcePath);
                            startActivity(intent);
                            break;
                        }
                    }

                    // Cancelling the picker leaves the screen as it was and starts no activity.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same picker setup as toDaofang; the first result's path goes to MyLansongJiancaiActivity.
     */
    private void toCaijian() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isAndroidQTransform(true)
                .imageSpanCount(3)
                .previewVideo(false)// 是否可预览视频 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Takes the first picked video only; with an empty list the loop body
                        // never runs.
                        for (LocalMedia media : result) {
                            String sourcePath = getPath(media);
                            Intent intent = new Intent(getActivity(), MyLansongJiancaiActivity.class);
                            intent.putExtra("path", sourcePath);
                            startActivity(intent);
                            break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * On API 29 (Q) and above it returns getAndroidQToPath, the path that pairs with the
     * isAndroidQTransform(true) set on every picker here. Below Q the plain getPath value is
     * returned unchanged; on API 28, for example, the media's own path goes out as is.
     */
    private String getPath(LocalMedia media) {
        String sourcePath = media.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sourcePath = media.getAndroidQToPath();
        }
        return sourcePath;
    }

    /**
     * Reached from image_pinjie; it uses the shared picker setup and passes the first picked
     * video's path to MyLansongJianjiActivity.
     */
    private void toJianji() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isAndroidQTransform(true)
                .imageSpanCount(3)
                .previewVideo(false)// 是否可预览视频 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item reaches MyLansongJianjiActivity; an empty
                        // result starts nothing.
                        for (LocalMedia media : result) {
                            String sourcePath = getPath(media);
                            Intent intent = new Intent(getActivity(), MyLansongJianjiActivity.class);
                            intent.putExtra("path", sourcePath);
                            startActivity(intent);
                            break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Reached from image_kuaimanfang; it uses the shared picker setup and hands the first picked
     * video's path to MyLansongSpeedActivity.
     */
    private void toBiansu() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isAndroidQTransform(true)
                .imageSpanCount(3)
                .previewVideo(false)// 是否可预览视频 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // As in the other pickers, the break leaves at most one activity started
                        // for each pick.
                        for (LocalMedia media : result) {
                            String sourcePath = getPath(media);
                            Intent intent = new Intent(getActivity(), MyLansongSpeedActivity.class);
                            intent.putExtra("path", sourcePath);
                            startActivity(intent);
                            break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

}
