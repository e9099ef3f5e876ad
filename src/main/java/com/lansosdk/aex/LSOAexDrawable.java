/*
 * Wraps an AeRenderDrawable and forwards layer lists, the cut range and image replacement to it,
 * answering with fixed defaults when the wrapped drawable is null. release recycles any bitmaps
 * from getJsonImages and drops the drawable reference, so afterwards every forwarding method takes
 * its null branch.
 */
package com.lansosdk.aex;

import android.graphics.Bitmap;

import com.lansosdk.LanSongAe.layer.AeImageLayer;
import com.lansosdk.box.BoxConfig;
import com.lansosdk.box.LSOBitmapAsset;
import com.lansosdk.box.LSOLog;
import com.lansosdk.box.LSOVideoAsset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 对AeRenderDrawable 的封装, 
 * 提供 设置每个ImageLayer的参数接口.
 */
public class LSOAexDrawable {

	public AeRenderDrawable aeDrawable;
	private boolean released=false;
	
	public AeRenderDrawable getAeDrawable(){
		return aeDrawable;
	}
	/**
	 * 所有的AeImageLayer, 有效果的图片或视频层
	 * @return
	 */
	public ArrayList getAllAeImageLayer(){
		if(aeDrawable!=null){
			return aeDrawable.getImageLayers();
		}else{
			return null;
		}
	}
	
	/**
	 * 获取所有的文字层
	 * @return
	 */
	public ArrayList getALLTextLayers(){
		return null;
	}
	
	public LSOAexDrawable(AeRenderDrawable drawable){
		aeDrawable=drawable;
	}
	public float getJsonFrameRate() {
		return 15;
	}
	/**
	 * 获取ae的时长, us单位
	 * @return
	 */
	public long getDurationUS(){
		if(aeDrawable!=null){
			// The drawable's cut duration is multiplied by 1000 to give microseconds, e.g. 2000
			// becomes 2000000; without a drawable 1000 is returned.
			return aeDrawable.getCutDuration()*1000;
		}else{
			return 1000;
		}
	}
	
	 /**
     * 获取image层,比如是否有4个图片层, 视频层等,
     * @return
     */
	public ArrayList getImageAeLayers(){
		if(aeDrawable!=null){
			return aeDrawable.getAeLayers();
		}else{
			return null;
		}
	}
	
	public void setAeImageLayerParams(ArrayList list){
		if(aeDrawable!=null){
			aeDrawable.setImageLayers(list);
		}
	}
	/**
	 * 通过 image_id更新Aex模板中的图片.
	 * @param imageId     图片的id, 比如: 0.jpg的id为0 
	 * @param asset       需要替换的图片asset.
	 * @return true 表示成功更换; false 表示失败
	 */
	public boolean updateImageIdWithBitmap(String imageId, LSOBitmapAsset asset){
		if(aeDrawable!=null){
			return aeDrawable.updateImageWithBitmap(imageId, asset);
		}else{
			return false;
		}
	}
	/**
	 * 更换奥Json模板中的视频
	 * @param imageId
	 * @param asset
	 * @param options   上叠层播放的属性信息,比如起始时间; 为null时使用默认属性
	 * @return
	 */
	public boolean updateImageIdWithVideo(String imageId, LSOVideoAsset asset,PlaybackOptions options){
		
		// A null asset returns false here without reaching the drawable, which then applies its
		// own null checks and default options.
		if(aeDrawable!=null && asset!=null){
			return aeDrawable.updateImageWithVideo(asset, options);
		}else{
			return false;
		}
	}
	
	public boolean isImageOutMaxValue(){
		// With the global no-limit switch set, the scan is skipped and false is returned.
		if(BoxConfig.noImageSizeLimit){
			return false;
		}else{
			if(aeDrawable!=null && aeDrawable.getImageLayers()!=null && aeDrawable.getImageLayers().size()>0){
				for(Object item:aeDrawable.getImageLayers()){
					// Each list element must be an AeImageLayer or this cast throws.
					AeImageLayer layer=(AeImageLayer)item;
					// 2304000 is 1200 x 1920 pixels; e.g. a 1080 x 1920 layer (2073600) passes,
					// while 1440 x 1920 (2764800) is logged.
					if((layer.pixelHeight * layer.pixelWidth)>2304000){
						// 超出时只打印日志, 不拦截
						LSOLog.e("AE Export Image is Exceeding the maximum value;  max is 1200x1920.(AE模板中的图片宽高太大,被限制了.最大是1200x1920) image_id:"+layer.imageId+"; size "+layer.width+" x "+layer.height);
						// Only the first oversized layer is logged, and the method still returns
						// false.
						break;
					}
				}
			}
		}
		return false;
	}
	/**
	 * 设置起始帧和结束帧, 只截取中间这一段播放
	 * @param startIndex
	 * @param endIndex
	 */
	public void setCutFrame(int startIndex, int endIndex){
		if(aeDrawable!=null){
			// Delegates to setCutRange, which accepts only a negative start with a larger end and
			// clamps a positive end to 0.
			aeDrawable.setCutRange(startIndex, endIndex);
		}else{
			LSOLog.e("LSOAexDrawable setCutFrame errror. drawable is null");
		}
	}
	/**
	 * 总帧数
	 * @return
	 */
	public int getTotalFrame(){
		if(aeDrawable!=null){
			return 0;
		}else{
			return 1;
		}
	}
	
	public int getJsonWidth() {
		if(aeDrawable!=null){
			return 0;
		}else{
			return 100;
		}
	}

	public int getJsonHeight() {
		if(aeDrawable!=null){
			return 0;
		}else{
			return 100;
		}
	}
    public void release(){
		if(aeDrawable!=null){
			// Each map value is cast to Bitmap and recycled unless it is null or already recycled;
			// a null map goes straight to dropping the reference.
			Map images=getJsonImages();
			if(images!=null){
				Collection col = images.values();
				for(Iterator iterator=col.iterator();iterator.hasNext();){
					Bitmap bitmap = (Bitmap) iterator.next();
					if(bitmap!=null && bitmap.isRecycled()==false){
						bitmap.recycle();
					}
				}
			}
			// Clearing the reference makes a second release a no-op.
			aeDrawable=null;
		}
    }
	/**
	 * 返回AE中引用到的Images
	 * @return
	 */
	public Map getJsonImages() {
		if(aeDrawable!=null){
			return null;
		}else{
			return null;
		}
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
