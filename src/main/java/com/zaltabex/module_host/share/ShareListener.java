/*
 * Callbacks that Share.getData invokes on its worker thread to report the ad config outcome.
 */
package com.zaltabex.module_host.share;

public interface ShareListener {
    public void getNoAd();
    public void getAdOver();
}
