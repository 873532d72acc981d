/*
 * Checks the launch flow. Launcher resolves and follows the launcher activity, which is the
 * welcome screen on a first start. Skipping it finishes that screen, and the next start lands on
 * the home screen. Each screen is drawn to a PNG that must not be empty.
 */
package com.galdenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdenix.view.HomeActivity;
import com.galdenix.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command: the intro on a first start, the home shell on the next one, as PNGs in target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {

    @Test
    public void firstStartShowsTheIntroAndTheNextOneTheHomeShell() throws Exception {
        Activity first = Launcher.start();
        assertEquals(WelcomeActivity.class, first.getClass());
        assertTrue(Launcher.snapshot(first, "start-first").length() > 0);

        // The skip button must finish the welcome screen.
        first.findViewById(R.id.btn_skip).performClick();
        assertTrue(first.isFinishing());

        // The second start runs in the same test, against the state the skip left behind.
        Activity next = Launcher.start();
        assertEquals(HomeActivity.class, next.getClass());
        assertTrue(Launcher.snapshot(next, "start-next").length() > 0);
    }
}
