/*
 * Simulates repeated launcher starts against app state that persists between them. start closes
 * the previous activity, launches a new one with permissions granted, and returns the latest
 * dialog only if it is an OverlayWidget that is showing. The tests expect the prompt on the third
 * start, again three starts after choosing later, and on none of six further starts once rate has
 * opened the market page.
 */
package org.velvelin.melody.apps.emoji_photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.activity.MainActivity;
import org.velvelin.melody.apps.emoji_photoeditor.widget.OverlayWidget;

/** The home screen's rate prompt over successive launcher starts. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * The controller and activity of the latest start, kept across calls so that each start can
     * close the one before it.
     */
    private ActivityController<MainActivity> started;
    private MainActivity home;

    /** One launcher start; returns the rate prompt when it shows (the previous start is closed). */
    private Dialog start() {
        if (started != null) {
            // A full pause, stop and destroy ends the old activity's lifecycle before the next
            // launch.
            started.pause().stop().destroy();
        }
        started = HomeScreenTest.launch(true);
        home = started.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any other dialog, or a prompt that was already dismissed, counts as no prompt.
        return dialog instanceof OverlayWidget && dialog.isShowing() ? dialog : null;
    }

    @After
    public void tearDown() throws InterruptedException {
        HomeScreenTest.joinWorkers();
    }

    @Test
    public void showsOnTheThirdStartAndLaterStartsTheCountAgain() {
        boolean[] shown = new boolean[6];
        for (int i = 0; i < 6; i++) {
            Dialog prompt = start();
            shown[i] = prompt != null;
            // Index 2 is the third start. Choosing later closes the prompt without starting
            // anything.
            if (i == 2) {
                prompt.findViewById(R.id.btn_rate_prompt_later).performClick();
                assertFalse(prompt.isShowing());
                assertNull(Shadows.shadowOf(home).getNextStartedActivity());
            } else if (i == 5) {
                // Both key down and key up are sent, because a dialog acts on the back key's
                // release.
                prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                assertFalse(prompt.isShowing());
                assertFalse(home.isFinishing());
            }
        }
        // Only the third and sixth starts show the prompt.
        assertArrayEquals(new boolean[] {false, false, true, false, false, true}, shown);
    }

    @Test
    public void rateOpensTheMarketPageAndTurnsThePromptOffForGood() {
        start();
        start();
        Dialog prompt = start();
        prompt.findViewById(R.id.btn_rate_prompt_rate).performClick();
        assertFalse(prompt.isShowing());
        Intent market = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(HomeScreenTest.MARKET, market.getDataString());
        // Starts 4 through 9 must all show no prompt after rating.
        for (int i = 4; i <= 9; i++) {
            assertNull("start " + i, start());
        }
    }
}
