/*
 * Drives the toolbar menu as a user would. The language dialog offers a spinner with two entries.
 * Submitting it stores the choice under "LANG" in the "Javapapers" preferences, finishes the
 * activity and starts a new MainActivity, while cancelling stores nothing and starts nothing. The
 * date picker is limited to 2020 and 2021, and a picked day opens PanchangFragment on that day.
 * Robolectric only records the restart intent, so the tests build the next activity themselves and
 * check its texts.
 */
package com.elvanix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.calendar.ui.PanchangFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

/**
 * The toolbar menu: change language and select date.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void submittingALanguageStoresItAndRestartsInIt() {
        // Spinner position 1 must store "ta". The new activity's toolbar and drawer titles then
        // come out in Tamil.
        MainActivity tamil = submitLanguage(App.start(), 1, "ta");
        assertEquals("நாட்காட்டி", title(tamil));
        NavigationView navigationView = tamil.findViewById(R.id.nav_view);
        assertEquals("பஞ்சாங்கம்", navigationView.getMenu().findItem(R.id.nav_panchang).getTitle().toString());

        // Switching back from the Tamil activity to position 0 must store "en" and restore the
        // English title.
        MainActivity english = submitLanguage(tamil, 0, "en");
        assertEquals("Calendar", title(english));
    }

    /** Picks the spinner's position in the language dialog, submits, and starts the new MainActivity. */
    private static MainActivity submitLanguage(MainActivity activity, int position, String language) {
        // Opening the dialog through the menu also checks that it shows exactly two languages.
        AlertDialog dialog = languageDialog(activity);
        ((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(position);
        // App.idle runs the work the click queued on the main looper before anything is read back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();

        assertEquals(language, activity.getSharedPreferences("Javapapers", Context.MODE_PRIVATE).getString("LANG", null));
        // Robolectric records the started intent but does not launch it. The check is that the
        // restart targets MainActivity.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The old activity must finish, or a restart would stack a second MainActivity on top of
        // it.
        assertTrue(activity.isFinishing());
        // The new activity reads the stored language when it starts.
        return App.start();
    }

    private static String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void cancelLeavesTheLanguage() {
        MainActivity activity = App.start();
        languageDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        // Robolectric starts each test with empty preferences, so null means cancel wrote nothing.
        assertNull(activity.getSharedPreferences("Javapapers", Context.MODE_PRIVATE).getString("LANG", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickedDateOpensItsPanchang() {
        MainActivity activity = App.start();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_select_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // GregorianCalendar months count from 0. The picker must span 1 January 2020 to 31
        // December 2021.
        assertEquals(new GregorianCalendar(2020, 0, 1).getTimeInMillis(), picker.getDatePicker().getMinDate());
        assertEquals(new GregorianCalendar(2021, 11, 31).getTimeInMillis(), picker.getDatePicker().getMaxDate());

        ((ShadowDatePickerDialog) shadowOf(picker)).getOnDateSetListenerCallback()
                .onDateSet(picker.getDatePicker(), 2021, 11, 31);
        App.idle();
        assertTrue(App.screen(activity) instanceof PanchangFragment);
        // The daily pager's current page is expected to show the picked date.
        View day = App.page((ViewPager) activity.findViewById(R.id.panchangDailyPager)).getView();
        assertEquals("December", App.text(day, R.id.tvPanchangMonth));
        assertEquals("31", App.text(day, R.id.tvPanchangDate));
        assertEquals("2021", App.text(day, R.id.tvSelectedYear));
    }

    private static AlertDialog languageDialog(MainActivity activity) {
        // clickMenuItem returns false when no item has that id, so the assertion also proves the
        // menu entry exists.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_change_language));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinner1)).getCount());
        return dialog;
    }
}
