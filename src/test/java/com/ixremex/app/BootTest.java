package com.ixremex.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    @Test
    public void boots() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HfaxApplication);
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
