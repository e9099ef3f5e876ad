/*
 * Runs as a Choreographer frame callback. doFrame removes and reposts itself so it fires again on
 * the next frame with running set, and cancel calls notifyCancelled and then removes the callback,
 * clearing running. Duration, fraction and value all report zero.
 */
package com.lansosdk.aex.animation;

import android.view.Choreographer;

public final class FrameAnimator extends BaseAnimator implements Choreographer.FrameCallback {


	private boolean running=false;

	@Override
	public final long getDuration() {
		return 0;
	}

	@Override
	public final void setRepeatMode(int repeatMode) {
		super.setRepeatMode(repeatMode);
	}

	@Override
	public final boolean isRunning() {
		return running;
	}

	@Override
	public final float getAnimatedFraction() {
		return 0;
	}

	@Override
	public final Object getAnimatedValue() {
		return 0f;
	}

	// 每帧重新注册回调, 保持运行状态
	@Override
	public final void doFrame(long frameTimeNanos) {
		unscheduleFrame();
		Choreographer.getInstance().postFrameCallback(this);
		running=true;
	}
	private void unscheduleFrame() {
		Choreographer.getInstance().removeFrameCallback(this);
		running=false;
	}
	@Override
	public final  void cancel() {
		// notifyCancelled runs before the callback is removed, so isRunning still reports the
		// previous state during that call.
		notifyCancelled();
		unscheduleFrame();
	}
}
