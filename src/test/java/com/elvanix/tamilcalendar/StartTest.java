/*
 * Robolectric tests that launch the app through App.start() and check the first screen and the
 * copy of the bundled tam_cal.db asset into the app's database directory. The first test prints
 * the toolbar title and the visible text under the content frame. It then checks the title, the
 * month screen, the path the astro object uses and that the copy has the asset's length.
 */
package com.elvanix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import app.calendar.ui.MonthFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Start and the database copy. The README's start command runs the start test, which prints what
 * the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsTheMonthCalendarOnTheBundledDatabase() throws IOException {
        MainActivity activity = App.start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Title: " + toolbar.getTitle());
        print(activity.findViewById(R.id.content_frame));

        assertEquals("Calendar", toolbar.getTitle().toString());
        assertTrue(App.screen(activity) instanceof MonthFragment);
        File db = context.getDatabasePath("tam_cal.db");
        assertEquals(db.getAbsolutePath(), MainActivity.astro.dbPath);
        assertEquals(assetLength(), db.length());
        // The rating dialog waits for the tenth launch.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDatabaseIsCopiedAgainOnlyWhenItsVersionChanges() throws IOException {
        App.start();
        File db = context.getDatabasePath("tam_cal.db");
        // Cutting the copy down to one byte makes any later recopy show up as a change in length.
        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write(1);
        }
        // With db_version unchanged, the one-byte file survives a second start, so its length
        // stays 1.
        App.start();
        assertEquals(1, db.length());

        // Storing 7 makes the saved version differ. After the next start the full asset is back
        // and the preference reads 1 again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("db_version", 7).commit();
        App.start();
        assertEquals(assetLength(), db.length());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_version", 0));
    }

    /**
     * Counts the asset's bytes by reading single bytes until read() returns -1 at the end of the
     * stream.
     */
    private long assetLength() throws IOException {
        try (InputStream in = context.getAssets().open("tam_cal.db")) {
            long length = 0;
            while (in.read() >= 0) {
                length++;
            }
            return length;
        }
    }

    /**
     * Walks the view tree depth first and prints the non-empty text of each visible TextView. An
     * invisible view hides its whole subtree.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // A pager keeps its neighbouring pages beside the one on screen.
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    print(child);
                }
            }
        }
    }
}
