/*
 * Checks that MainActivity can be created, started and resumed under Robolectric and that its
 * main_layout container is in its view tree.
 */
package com.torvaren.ecxelreader;

import static org.junit.Assert.assertNotNull;

import com.torvaren.ecxelreader.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void mainActivityStarts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.main_layout));
    }
}
