/*
 * Plugs Glide into the picture library's ImageEngine interface, so its album grid, folder list,
 * GIF and preview screens load images through Glide. Five of the six image methods each start one
 * Glide request tied to the given context's lifecycle and deliver the result into the given view,
 * two of them through a custom target that post-processes the bitmap. The preview path decodes a
 * bitmap first and then chooses, per image, between the subsampling long-image view and the
 * ordinary ImageView. createGlideEngine hands out one shared instance, and the class keeps no
 * other state, so that instance can serve every caller.
 */
package com.zaltabex.module_host.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.zaltabex.libbasecoreui.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {
    /**
     * Shared engine returned by createGlideEngine; stays null until the first call.
     */
    private static  GlideEngine instance;
    /**
     * Private, so the only way to get an engine is createGlideEngine.
     */
    private GlideEngine() {}
    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载的容器
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // With cross-fade enabled, the previous drawable or placeholder fades out while the loaded
        // image fades in, instead of staying drawn underneath it.
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true).build();

        // Glide.with(context) binds the request to that context's lifecycle, so it is paused or
        // cleared along with it; no override is set, so the view's own size decides the decode
        // size.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .into(imageView);


    }
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {

    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Loads a Bitmap rather than a Drawable because its width and height are needed to choose
        // between the two views before anything is shown.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    /**
                     * 资源准备就绪
                     */
                    @Override
                    protected void setResource(Bitmap resource) {
                        // A null bitmap returns early and leaves both views' visibility and
                        // content as they were.
                        if (resource == null) {
                            return;
                        }
                        // 长图判断
                        boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                        // Exactly one of the two views is made visible, judged from the bitmap's
                        // width and height, so the same preview slot can show either kind of
                        // image.
                        if (eqLongImage) {
                            // 加载长图
                            longImageView.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                        } else {
                            // 普通图片
                            longImageView.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        // The long-image view gets zoom, pan and quick scale, a 100 ms double-tap
                        // zoom that brings the tapped point to the centre, and center-crop as its
                        // minimum scale. It starts at the top-left corner with no rotation.
                        if (eqLongImage) {
                            longImageView.setQuickScaleEnabled(true);
                            longImageView.setZoomEnabled(true);
                            longImageView.setPanEnabled(true);
                            longImageView.setDoubleTapZoomDuration(100);
                            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                            longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                            longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                        } else {
                            // 普通图片
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }

    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The 0.5 size multiplier is applied to the 180 by 180 override, so Glide decodes about 90
        // by 90 pixels and centre-crops to fill that square; the placeholder shows until the
        // bitmap arrives.
        RequestOptions options = new RequestOptions()
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces the target's default bitmap setter, so the bitmap is wrapped in
                        // a drawable with 8-pixel rounded corners before it is shown; the result
                        // is a rounded square, not a circle.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * 加载gif
     *
     * @param context   上下文
     * @param url       gif图片路径
     * @param imageView 承载gif的ImageView
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif decodes the source as an animated GIF, which the ImageView plays once it is set.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片的ImageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells decode at 200 by 200 pixels with centre-crop and no size multiplier, so they
        // come out larger than the folder thumbnails' 90 by 90.
        RequestOptions options = new RequestOptions()
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder);

        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true).build();

        // Same cross-fade as the single-image loader, applied after the size and crop options.
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .into(imageView);

    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops a thread that waited on the lock from building a second engine.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        // Every call after the first returns the same engine.
        return instance;

    }
}
