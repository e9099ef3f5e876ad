/*
 * Robolectric tests of Share.getData, which loads an app's function list from StubServer, fills
 * Share's static fields from it and ends with one listener call. Share.SCOREIP picks the app. The
 * tests check the fields and the call for the default app, for another app and for an app with no
 * list.
 */
package com.zaltabex.module_host.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.module_host.utils.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server must be up before getData asks it. PLIST and APPLIST are static, so they are
        // emptied to keep the sizes counted below free of an earlier run's entries.
        StubServer.start();
        Share.PLIST.clear();
        Share.APPLIST.clear();
    }

    @After
    public void tearDown() {
        // SCOREIP is static and the second test changes it, so it is set back to the app name for
        // the tests that follow.
        Share.SCOREIP = AppConfigInfo.APP_NAME;
    }

    /** Runs Share.getData and answers which listener call came: "noAd" or "adOver". */
    private String getData() throws InterruptedException {
        // A one-element array lets the anonymous listener hand back its result, and the latch
        // counts down on either call.
        final String[] called = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        Share.getData(context, new ShareListener() {
            @Override
            public void getNoAd() {
                called[0] = "noAd";
                done.countDown();
            }

            @Override
            public void getAdOver() {
                called[0] = "adOver";
                done.countDown();
            }
        });
        // Fails the test if neither callback arrives within ten seconds, rather than returning
        // null.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return called[0];
    }

    @Test
    public void getDataFillsTheFieldsFromTheFuncList() throws Exception {
        // module_host.json lists NOADVERF last, so getAdOver comes after every other entry
        assertEquals("adOver", getData());
        assertEquals("http://apps.app-config.example/score/module_host", Share.gotoAppScore);
        assertEquals(2, Share.UPDATE);
        assertEquals("http://apps.app-config.example/download/module_host.apk", Share.DOWNLOADURL);
        assertEquals("A new version is ready.", Share.TIPS);
        assertEquals(1, Share.ADSTYLE);
        assertEquals(3, Share.JILIADTCNUM);
        assertEquals(1, Share.BINDPHONE);
        assertEquals("10001", Share.SPAREQQ);
        assertEquals(3, Share.HUAWEINOADVER);
        assertEquals(8, Share.OTHERNOADVER);
        // PUSH, PUSHAPP and PING are JSON inside the list's values
        assertEquals(2, Share.NUMBER);
        assertEquals(2, Share.PLIST.size());
        assertEquals(1, Share.APPLIST.size());
        // the PING row of this build's channel "1", not channel 8's
        assertEquals("1", Share.MARKET);
        assertEquals(1, Share.OPEN);
        assertEquals("Rate us", Share.MSG1);
        assertEquals("http://apps.app-config.example/rate/1", Share.MURL);
        // NOPAYVER equals this build's versionCode, but only channel "8" may grant VIP by it
        assertEquals(1, Share.NOPAYVER);
        // NOPAY stays 0, and the user is neither logged in nor given VIP days.
        assertEquals(0, Share.NOPAY);
        assertFalse(UserInfoUtil.getLoginState(context));
        assertEquals(0, UserInfoUtil.getVipdays(context));
    }

    @Test
    public void withoutNoadverOrWithoutAListGetNoAd() throws Exception {
        // versionCode is set to 9 first, so reading 0 afterwards shows that getData cleared it for
        // this app.
        UserInfoUtil.setVersionCode(context, 9);
        Share.SCOREIP = "other_app";
        assertEquals("noAd", getData());
        assertEquals(5, Share.UPDATE);
        assertEquals("http://apps.app-config.example/download/other_app.apk", Share.DOWNLOADURL);
        assertEquals(0, UserInfoUtil.getVersionCode(context));

        // An app with no list leaves UPDATE at 0 and hasData false, and still ends in getNoAd.
        Share.SCOREIP = "no_such_app";
        assertEquals("noAd", getData());
        assertEquals(0, Share.UPDATE);
        assertFalse(Share.hasData);
    }
}
