/*
 * Checks the drawer and the back button on MainActivity under Robolectric. Each drawer item must
 * put its fragment into the content frame, set the toolbar title, close the drawer, and open its
 * pager on the last page. Back first closes an open drawer, then pops a panchang opened from the
 * month grid, then returns from other screens to the calendar. After that a toast warns, and a
 * further back kills the process.
 */
package com.elvanix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.calendar.month.CalendarMonthFragment;
import app.calendar.ui.CalendarFragment;
import app.calendar.ui.FestivalFragment;
import app.calendar.ui.MonthFragment;
import app.calendar.ui.MuhuratFragment;
import app.calendar.ui.PanchangFragment;
import app.calendar.ui.RahuKaalFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer and the back button.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void eachDrawerItemOpensItsScreen() {
        MainActivity activity = App.start();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The four arrays are read in step by index. The Rahu Kaal and sunrise screens use the
        // same timingListPager id, and the calendar item opens MonthFragment.
        int[] items = {R.id.nav_festivals, R.id.nav_rahutimings, R.id.nav_muhurat, R.id.nav_panchang,
                R.id.nav_suntimings, R.id.nav_calendar};
        Class<?>[] screens = {FestivalFragment.class, RahuKaalFragment.class, MuhuratFragment.class,
                PanchangFragment.class, CalendarFragment.class, MonthFragment.class};
        int[] pagers = {R.id.festivalListPager, R.id.timingListPager, R.id.muhuratListPager,
                R.id.panchangDailyPager, R.id.timingListPager, R.id.calendarMonthPager};
        String[] titles = {"Festivals", "Rahu Kaal", "Muhurat", "Panchang", "Sunrise and Sunset", "Calendar"};
        for (int i = 0; i < items.length; i++) {
            // Opening the drawer without animation makes each pass start with it open, so the item
            // tap has to close it.
            drawer.openDrawer(GravityCompat.START, false);
            navigationView.getMenu().performIdentifierAction(items[i], 0);
            // Robolectric draws no frames, so the drawer's closing slide must be stepped by hand
            // before isDrawerOpen can report false.
            App.settle(drawer);
            assertEquals(screens[i], App.screen(activity).getClass());
            assertEquals(titles[i], ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Today is after 2021, so each screen opens on its last page, December 2021.
            View frame = activity.findViewById(R.id.content_frame);
            ViewPager pager = frame.findViewById(pagers[i]);
            // The last page is getCount() - 1. These screens page through 2020 and 2021, and today
            // is after both.
            assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
            if (items[i] == R.id.nav_panchang) {
                View day = App.page(pager).getView();
                // 31 December 2021 was a Friday.
                assertEquals("Friday, December 31", App.text(day, R.id.tvPanchangVaasara) + ", "
                        + App.text(day, R.id.tvPanchangMonth) + " " + App.text(day, R.id.tvPanchangDate));
            } else {
                assertEquals("2021", App.text(frame, R.id.tvYear));
                // On the last page there is no later month, so the next-month button must be
                // hidden.
                assertEquals(View.INVISIBLE, frame.findViewById(R.id.btnCalendarNextMonth).getVisibility());
                // The muhurat screen pages by year and is not checked for a month name.
                if (items[i] != R.id.nav_muhurat) {
                    assertEquals("December", App.text(frame, R.id.tvMonth));
                }
            }
        }
    }

    @Test
    public void backClosesTheDrawerThenPopsToTheCalendar() {
        MainActivity activity = App.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press goes to the open drawer and must close it before any screen change.
        activity.onBackPressed();
        App.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // A second tap on a day opens its panchang on the back stack.
        ViewPager pager = activity.findViewById(R.id.calendarMonthPager);
        // The calendar's current page gives the month grid that the day taps go to.
        CalendarMonthFragment month = (CalendarMonthFragment) App.page(pager);
        GridView grid = month.gridView;
        grid.performItemClick(grid.getAdapter().getView(10, null, grid), 10, 0);
        // The same cell is tapped twice. Per the note above, it is the second tap that opens the
        // panchang.
        grid.performItemClick(grid.getAdapter().getView(10, null, grid), 10, 0);
        App.idle();
        // The panchang transaction is named "to_panchang" on the back stack.
        assertEquals("to_panchang", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertTrue(App.screen(activity) instanceof PanchangFragment);

        activity.onBackPressed();
        App.idle();
        assertTrue(App.screen(activity) instanceof MonthFragment);
        // Back pops that entry, returning to MonthFragment and leaving the stack empty.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backReturnsToTheCalendarThenWarnsThenExits() {
        // Festivals opened from the drawer add no back stack entry, so back must swap in the
        // calendar rather than exit.
        MainActivity activity = App.open(R.id.nav_festivals);
        activity.onBackPressed();
        App.idle();
        assertTrue(App.screen(activity) instanceof MonthFragment);
        // Returning to the calendar must not count as the first exit press, so no toast may show.
        assertEquals(0, ShadowToast.shownToastCount());

        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // The warning press alone must not end the process.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        activity.onBackPressed();
        // A kill of the app's own pid is recorded by ShadowProcess rather than ending the test
        // run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
