/*
 * Checks that when two ViewTagTargets share one view, only the one created last may change the
 * view's background: the older target's apply and clear are ignored, while the newer one's clear
 * sets the drawable it is given.
 */
package com.evdavex.stable.image;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ViewTagTargetTest {
    @Test
    public void onlyTheNewestTargetPutsItsDrawableOnTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        Drawable loaded = new ColorDrawable(0xFF0000FF);
        Drawable stale = new ColorDrawable(0xFFFF0000);
        Drawable cleared = new ColorDrawable(0xFFFFFFFF);
        ViewTagTarget<View> old = new ViewTagTarget<>(view, "old.png");
        ViewTagTarget<View> current = new ViewTagTarget<>(view, "new.png");

        current.applyDrawable(loaded);
        old.applyDrawable(stale);
        old.clearDrawable(stale);
        assertSame(loaded, view.getBackground());

        // Clearing sets the drawable passed in as the background, rather than removing the
        // background.
        current.clearDrawable(cleared);
        assertSame(cleared, view.getBackground());
    }
}
