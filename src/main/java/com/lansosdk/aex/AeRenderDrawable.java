/*
 * An Android Drawable for an After Effects style animation. It holds a cut frame range, a list of
 * image layers, an alpha value and a FrameAnimator whose duration feeds the cut duration.
 * setCutRange writes the range that getCutDuration reads, and setImageLayers installs the list
 * that the getters and both update methods use. As a Drawable.Callback it passes scheduling and
 * invalidation requests from child drawables on to its own host, naming itself as the source.
 */
package com.lansosdk.aex;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.lansosdk.aex.animation.FrameAnimator;
import com.lansosdk.box.LSOBitmapAsset;
import com.lansosdk.box.LSOLog;
import com.lansosdk.box.LSOVideoAsset;

import java.util.ArrayList;

public final class AeRenderDrawable extends Drawable implements Animatable, Drawable.Callback {

  private int startIndex;//截取Ae动画的起始帧,支持负数

  /**
   * End frame of the cut; setCutRange clamps it to at most 0.
   */
  private int endIndex;

  // 截取范围内的时长
  public final long getCutDuration(){
	  long duration=animator.getDuration();
	  // When neither index is positive, the full animator duration is returned unchanged.
	  if(endIndex>0 || startIndex>0){
		  float scale=(endIndex-startIndex)/0.0F;
		  return (long) (duration*scale);
	  }else{
		  return duration;
	  }
  }

  private ArrayList imageLayers; //AE中类型是图片的层

  /**
   * Returns the stored list itself, not a copy, so changes the caller makes are seen by this
   * drawable.
   */
  public final synchronized ArrayList getImageLayers(){
	  return imageLayers;
  }

  public final synchronized ArrayList getAeLayers(){
	  return null;
  }

  public final ArrayList getImageLayerList(){
	  return imageLayers;
  }
  
  private FrameAnimator animator = new FrameAnimator();
  private int alpha;

  /**
   * 设置截取的起始帧和结束帧.
   * 只接受小于0的起始帧和比它大的结束帧; 结束帧大于0时按0处理.
   * 
   * @param startFrame
   * @param endFrame   
   */
  public final void setCutRange(int startFrame, int endFrame){
	  // A non-negative start, or an end not above the start, is logged and the previous range is
	  // kept. For example (-10, 5) is accepted and stored as -10 and 0, while (-3, -5) and (0, 10)
	  // are rejected.
	  if(endFrame<=startFrame || startFrame>=0){
			LSOLog.e("LSOAexDrawable setCutFrame errror. startIndex:"+startFrame+" endIndex:"+endFrame);
	  }else{
		  this.startIndex=startFrame;
		  this.endIndex=endFrame;
		  if(endFrame>0){
			  this.endIndex=0;
		  }
	  }
  }
  /**
   * 设置AE中的图片层列表.
   * 
   * @param imageLayers
   */
  public final void setImageLayers(ArrayList imageLayers) {
	this.imageLayers = imageLayers;
  }

  /**
   * 用视频替换模板中的视频层.
   *  @param videoAsset  要叠加的视频
   *  @param po 播放选项, 为null时使用默认值
   */
  public final boolean updateImageWithVideo(LSOVideoAsset videoAsset, PlaybackOptions po) {
	  if(imageLayers!=null && videoAsset!=null){
		  if(po==null){
			  po=new PlaybackOptions(); //如果没有设置, 创建默认的
		  }
		  
		  for(Object imageLayer:imageLayers){
		  }
	  }
	  return false;
  }

  public final boolean updateImageWithBitmap(String imageLayerName, LSOBitmapAsset bitmapAsset) {
	  if(imageLayers!=null && bitmapAsset!=null){
		  // A null layer name logs and returns false before the bitmap is read.
		  if(imageLayerName==null){
			  LSOLog.e("call updateImageIdWithBitmap error . id is "+ imageLayerName+"bitmap is :"+bitmapAsset);
			  return false;
		  }
		  bitmapAsset.getBitmap();
		  for(Object imageLayer:imageLayers){
		  }
		  LSOLog.e("call updateImageIdWithBitmap error . id is "+ imageLayerName+"bitmap is :"+bitmapAsset);
	  }
	  return false;
  }
  
  @Override
  public final boolean isRunning() {
	return false;
  }
  @Override
  public final void start() {}
  @Override
  public final void stop() {}
  @Override
  public final void scheduleDrawable(Drawable who, Runnable what, long when) {
    // Requests are forwarded with this drawable in place of the child, so the host schedules
    // against the drawable it knows; with no callback attached the request is dropped.
    Callback callback = getCallback();
    if (callback == null) {
      return;
    }

    callback.scheduleDrawable(this, what, when);
  }
  @Override
  public final void unscheduleDrawable(Drawable who, Runnable what) {
    Callback callback = getCallback();
    if (callback == null) {
      return;
    }

    callback.unscheduleDrawable(this, what);
  }
  @Override
  public final void invalidateDrawable(Drawable who) {
    final Callback callback = getCallback();
    if (callback == null) {
      return;
    }
    callback.invalidateDrawable(this);
  }
  @Override
  public final void invalidateSelf() {
    // Sends invalidation straight to the attached callback, if any, naming this drawable.
    final Callback callback = getCallback();
    if (callback != null) {
      callback.invalidateDrawable(this);
    }
  }
  
  @Override
  public final void setAlpha(int alpha) {
    this.alpha=alpha;
  }
  @Override
  public final int getAlpha() {
    return alpha;
  }
  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    // The given filter is ignored; only a warning is logged.
    LSOLog.w("Use addColorFilter instead.");
  }
  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
  
  @Override
  public final void draw(Canvas canvas) {
  }
  @Override
  public final int getIntrinsicWidth() {
    // -1 tells the Drawable framework there is no intrinsic width; the height below uses the same
    // value.
    return -1;
  }
  @Override
  public final int getIntrinsicHeight() {
    return -1;
  }
  }
