/*
 * Creates one OSS client on demand and shares it. The first getInstance call builds the client
 * from the fixed endpoint and key pair, and getOssClient hands out that client.
 */
package com.torsavel.lansongdemo.data;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * One OSS client per process for the AE template bucket.
 */
public class LansongOssManager {
    /** The bucket's endpoint; its host name resolves through the system's hosts. */
    public static final String ENDPOINT = "http://oss.example:18889";
    /**
     * Passed unchanged to the plain-text credential provider built in the constructor.
     */
    private static final String ACCESS_KEY_ID = "kadian-reader";
    private static final String ACCESS_KEY_SECRET = "kadian-reader";
    private static LansongOssManager instance;
    private final OSSClient ossClient;

    private LansongOssManager(Context context) {
        OSSCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        // The application context is used so the client does not hold the activity that first
        // asked for it.
        ossClient = new OSSClient(context.getApplicationContext(), ENDPOINT, credentialProvider,
                new ClientConfiguration());
    }

    /**
     * Synchronized so that two threads calling at the same time build only one client; on later
     * calls the context argument is ignored.
     */
    public static synchronized LansongOssManager getInstance(Context context) {
        if (instance == null) {
            instance = new LansongOssManager(context);
        }
        return instance;
    }

    public OSSClient getOssClient() {
        return ossClient;
    }
}
