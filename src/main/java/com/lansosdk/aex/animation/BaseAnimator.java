package com.lansosdk.aex.animation;

import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Base of the AE drawable's animators: a ValueAnimator whose subclasses drive their own frames
 * and tell the listeners added with addListener themselves.
 */
public abstract class BaseAnimator extends ValueAnimator {

	// 通知所有监听者动画被取消
	protected void notifyCancelled() {
		ArrayList<AnimatorListener> listeners = getListeners();
		if (listeners == null) {
			return;
		}
		for (AnimatorListener listener : new ArrayList<>(listeners)) {
			listener.onAnimationCancel(this);
		}
	}
}
