/*
 * Robolectric tests of LSOAexDrawable's cut ranges, duration and image-layer size check, and of
 * FrameAnimator's cancel. Errors are counted as log entries under the LSOLog tag. setUp clears the
 * log before each test, so every count starts at zero.
 */
package com.lansosdk.aex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lansosdk.LanSongAe.layer.AeImageLayer;
import com.lansosdk.box.LSOVideoAsset;
import com.lansosdk.aex.animation.FrameAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LSOAexDrawableTest {

    @Before
    public void setUp() {
        ShadowLog.clear();
    }

    private int errors() {
        return ShadowLog.getLogsForTag("LSOLog").size();
    }

    @Test
    public void cutRangesAndDuration() {
        LSOAexDrawable aex = new LSOAexDrawable(new AeRenderDrawable());
        // the frame animator's duration is 0, and the kept cut ranges leave the full duration
        assertEquals(0, aex.getDurationUS());
        // Both ranges here start with negative frames, yet they log nothing and leave the duration
        // at 0.
        aex.setCutFrame(-10, -3);
        aex.setCutFrame(-10, 5);
        assertEquals(0, errors());
        assertEquals(0, aex.getDurationUS());
        // (0, 5) and (-3, -10) each log one error, which brings the count from 0 to 2.
        aex.setCutFrame(0, 5);
        aex.setCutFrame(-3, -10);
        assertEquals(2, errors());

        // With a null render drawable the duration is 1000, and any cut range is refused with an
        // error, the third one.
        LSOAexDrawable empty = new LSOAexDrawable(null);
        assertEquals(1000, empty.getDurationUS());
        empty.setCutFrame(-10, -3);
        assertEquals(3, errors());
    }

    @Test
    public void layersComeBackAndTheAnimatorTellsItsCancel() {
        LSOAexDrawable aex = new LSOAexDrawable(new AeRenderDrawable());
        // before any layers are set there is nothing to measure and no layer a video could replace
        assertFalse(aex.isImageOutMaxValue());
        assertFalse(aex.updateImageIdWithVideo("0", new LSOVideoAsset(), null));
        AeImageLayer small = new AeImageLayer();
        small.pixelWidth = 720;
        small.pixelHeight = 1280;
        ArrayList<AeImageLayer> layers = new ArrayList<>();
        layers.add(small);
        aex.setAeImageLayerParams(layers);
        // The drawable returns the very list it was given, so adding to that list later changes
        // what isImageOutMaxValue checks.
        assertSame(layers, aex.getAllAeImageLayer());
        assertFalse(aex.isImageOutMaxValue());
        assertEquals(0, errors());
        AeImageLayer big = new AeImageLayer();
        big.pixelWidth = 1920;
        big.pixelHeight = 1920;
        layers.add(big);
        // A 1920x1920 layer still gives false but logs one error, while the 720x1280 layer logged
        // none.
        assertFalse(aex.isImageOutMaxValue());
        assertEquals(1, errors());

        FrameAnimator animator = new FrameAnimator();
        final boolean[] cancelled = new boolean[1];
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled[0] = true;
            }
        });
        // doFrame(0) sets the animator running, so cancel then fires onAnimationCancel and it
        // stops running.
        animator.doFrame(0);
        assertTrue(animator.isRunning());
        animator.cancel();
        assertTrue(cancelled[0]);
        assertFalse(animator.isRunning());
    }
}
