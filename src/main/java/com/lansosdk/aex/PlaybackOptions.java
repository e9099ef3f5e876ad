/*
 * Holds playback settings for an overlaid video: a microsecond time window from 0 to
 * Long.MAX_VALUE, looping on, a scale type and a frame range.
 */
package com.lansosdk.aex;

import com.lansosdk.box.LSOScaleType;

public final class PlaybackOptions  {
	
    private long startTimeUs =0L;// 开始播放的时间, us
	private long endTimeUs = Long.MAX_VALUE; //播放结束的时间, us
	
	private boolean isLooping=true;  //是否循环播放
	private LSOScaleType scaleType =LSOScaleType.VIDEO_SCALE_TYPE;
	
	private int startFrame=0;
	private int endFrame=0;

    @Override
    public final String toString(){
        return "startTimeUs :"+startTimeUs +"endTimeUs: "+ endTimeUs +" isLooping:"+ isLooping;    }
}
