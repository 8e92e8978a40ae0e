package com.landenix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startsWithTheAppAndShowsTheSplashImage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        ImageView splash = (ImageView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.splash, Shadows.shadowOf(splash.getDrawable()).getCreatedFromResId());
    }
}
