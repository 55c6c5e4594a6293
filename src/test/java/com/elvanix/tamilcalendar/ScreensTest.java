/*
 * Opens each screen from the drawer and checks its contents against known 2021 and 2020 data. The
 * month, festival, Rahu and sunrise screens page through 24 months, and the helpers move them to
 * January 2021. The muhurat screen pages by year and the daily panchang by day. Several checks
 * read fragment fields directly (the grid, adapter, lists and filtered collections) and bind list
 * rows through App.row. Times are matched with patterns that allow a range of minutes, so small
 * shifts in the data still pass.
 */
package com.elvanix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.CalendarDateListener;
import app.calendar.month.CalendarMonthFragment;
import app.calendar.month.FestivalListFragment;
import app.calendar.month.MuhuratListFragment;
import app.calendar.ui.PanchangFragment;
import app.calendar.ui.list.CalendarGridAdapter;

import com.elvanix.calendar.jnimodel.Muhurat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens opened from the drawer, on their pages for 2021.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void monthCalendarShowsTheMonthAndTheSelectedDay() {
        MainActivity activity = App.start();
        ViewPager pager = activity.findViewById(R.id.calendarMonthPager);
        // There are 24 pages, twelve months each for 2020 and 2021. Page 0 is January 2020, so
        // page 12 is January 2021.
        assertEquals(24, pager.getAdapter().getCount());
        pager.setCurrentItem(12);
        App.idle();
        assertEquals("January", App.text(activity.findViewById(R.id.content_frame), R.id.tvMonth));
        // The previous-month button shows the short name of the month before, here December.
        assertEquals("Dec", App.text(activity.findViewById(R.id.content_frame), R.id.btnCalendarPreviousMonth));
        CalendarMonthFragment month = (CalendarMonthFragment) App.page(pager);
        View root = month.getView();
        assertEquals("January 2021", App.text(root, R.id.calendarHolidayMonth));

        GridView grid = month.gridView;
        CalendarGridAdapter adapter = month.adapter;
        // The grid has 42 cells, six weeks of seven days, with leading and trailing days from the
        // months around January.
        assertEquals(42, adapter.getCount());
        // Sundays and holidays in red (today's day of the month is marked instead); 14 January
        // (Thai Pongal) with its icon.
        boolean todayIsThe3rd = adapter.todayIsoDate.equals("2021-01-03");
        // Position 7 is expected to be a Sunday, 3 January. When that cell is taken by the marked
        // day, the next Sunday, position 14 (10 January), is checked instead.
        assertEquals(Color.RED, dateColour(grid, todayIsThe3rd ? 14 : 7));
        assertEquals(Color.RED, dateColour(grid, adapter.dates.indexOf(todayIsThe3rd ? "2021-01-26" : "2021-01-01")));
        // A cell is built fresh and then rebound through convertView. The icon count must stay at
        // 1, so that recycled cells do not pile up icons.
        View pongal = adapter.getView(adapter.dates.indexOf("2021-01-14"), null, grid);
        assertEquals(1, ((LinearLayout) pongal.findViewById(R.id.festivalIconList)).getChildCount());
        adapter.getView(adapter.dates.indexOf("2021-01-14"), pongal, grid);
        assertEquals(1, ((LinearLayout) pongal.findViewById(R.id.festivalIconList)).getChildCount());
        // The marked day's cell is found by its ISO date and must carry the active background
        // colour.
        View today = adapter.getView(adapter.dates.indexOf(adapter.todayIsoDate), null, grid);
        assertEquals(activity.getResources().getColor(R.color.colorCalendarDateActive),
                ((ColorDrawable) today.getBackground()).getColor());
        assertTrue(((TableLayout) root.findViewById(R.id.tableFestivalList)).getChildCount() > 3);

        int position = adapter.dates.indexOf("2021-01-14");
        // Tapping 14 January must fill the selection panel with that day's date, weekday, Tamil
        // date, year, festival and times.
        grid.performItemClick(adapter.getView(position, null, grid), position, 0);
        assertEquals("14", App.text(root, R.id.tvSelectedDate));
        assertEquals("Thursday", App.text(root, R.id.tvSelectedDay));
        assertEquals("Thai 1", App.text(root, R.id.tvSelectedAstroDate));
        assertEquals("34, Sarvari", App.text(root, R.id.tvSelectedAstroYear));
        assertTrue(App.text(root, R.id.selectedCalendarDayFestivals).contains("Thai Pongal"));
        // Sunrise must fall between 06:30 and 06:49 AM. The pattern allows for small shifts in the
        // data.
        assertTrue(App.text(root, R.id.tvSunriseValue).matches("06:[34]\\d AM"));
        assertTrue(App.text(root, R.id.tvRahuValue).matches("0[12]:\\d\\d PM"));
        assertNotNull(((ImageView) root.findViewById(R.id.ivMoonPhase)).getDrawable());
        // A month whose Tamil dates failed to load still takes a tap.
        month.tamilCalendarDate = null;
        position = adapter.dates.indexOf("2021-01-15");
        grid.performItemClick(adapter.getView(position, null, grid), position, 0);
        assertEquals("15", App.text(root, R.id.tvSelectedDate));

        // Tapping the panel opens the daily panchang on the selected day, 15 January, as a
        // "to_panchang" back stack entry.
        root.findViewById(R.id.rlDailyPanchangBaseInfo).performClick();
        App.idle();
        assertTrue(App.screen(activity) instanceof PanchangFragment);
        assertEquals("to_panchang", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        View day = App.page((ViewPager) activity.findViewById(R.id.panchangDailyPager)).getView();
        assertEquals("15", App.text(day, R.id.tvPanchangDate));
    }

    @Test
    public void festivalsListTheMonthAndFilter() {
        FestivalListFragment festivals = (FestivalListFragment) january2021(R.id.nav_festivals, R.id.festivalListPager);
        RecyclerView list = festivals.festivalList;
        int pongal = -1;
        // Each row of allFestivals is a list of strings with the name at index 0. The loop keeps
        // the last match, and pongal stays -1 if none is found.
        for (int i = 0; i < festivals.allFestivals.size(); i++) {
            if (festivals.allFestivals.get(i).get(0).contains("Thai Pongal")) {
                pongal = i;
            }
        }
        assertEquals("14", App.row(list, pongal, R.id.tvFestivalDate));
        assertEquals("Thursday", App.row(list, pongal, R.id.tvFestivalDay));
        // Pongal's row must hold "1" at index 3.
        assertEquals("1", festivals.allFestivals.get(pongal).get(3));

        RadioGroup filter = festivals.getView().findViewById(R.id.festivalSelectorRadioGroup);
        filter.check(R.id.show_vrats);
        // The vrat filter must swap the adapter's rows for exactly the vratFestivals list.
        assertEquals(festivals.vratFestivals.size(), list.getAdapter().getItemCount());
        // The first vrat row's name must contain one of these observance names.
        assertTrue(App.row(list, 0, R.id.tvFestivalName).matches(".*(Ekadasi|Pradosham|Sashti|Amavasai|Pournami|Chaturthi|Karthigai|Thiruvonam).*"));
        filter.check(R.id.show_festivals);
        assertEquals(festivals.festivalsOnly.size(), list.getAdapter().getItemCount());
        // All festivals must outnumber festivals only, so the unfiltered list holds entries the
        // festival filter removes.
        assertEquals(festivals.allFestivals.size() > festivals.festivalsOnly.size(), true);
    }

    @Test
    public void festivalNamesAreTamilInTamil() {
        // commit() writes at once, so the preference is set before App.open starts the activity
        // that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Javapapers", Context.MODE_PRIVATE).edit()
                .putString("LANG", "ta").commit();
        RecyclerView list = ((FestivalListFragment) january2021(R.id.nav_festivals, R.id.festivalListPager)).festivalList;
        // The first January row is 1 January 2021, a Friday. Both its day and its name must come
        // out in Tamil.
        assertEquals("வெள்ளி", App.row(list, 0, R.id.tvFestivalDay));
        assertEquals("ஆங்கிலப் புத்தாண்டு", App.row(list, 0, R.id.tvFestivalName));
    }

    @Test
    public void rahuKaalListsEachDayOfTheMonth() {
        RecyclerView list = timingList(R.id.nav_rahutimings);
        // There is one row for each of January's 31 days.
        assertEquals(31, list.getAdapter().getItemCount());
        // 1 January 2021 was a Friday: Rahu is the fourth eighth of the day.
        assertEquals("Fri, 01", App.row(list, 0, R.id.tvElementDate));
        // Friday's Rahu is the fourth eighth of the daytime. With sunrise near 06:35, it starts
        // between 10:30 and 10:49 AM.
        assertTrue(App.row(list, 0, R.id.tvElementStartTime).matches("10:[34]\\d AM"));
        assertTrue(App.row(list, 0, R.id.tvElementEndTime).matches("12:[01]\\d PM"));
    }

    @Test
    public void sunriseAndSunsetListEachDayOfTheMonth() {
        RecyclerView list = timingList(R.id.nav_suntimings);
        assertEquals(31, list.getAdapter().getItemCount());
        // Row 30 is 31 January 2021, a Sunday.
        assertEquals("Sun, 31", App.row(list, 30, R.id.tvElementDate));
        assertTrue(App.row(list, 30, R.id.tvElementStartTime).matches("06:[34]\\d AM"));
        assertTrue(App.row(list, 30, R.id.tvElementEndTime).matches("06:[01]\\d PM"));
    }

    @Test
    public void muhuratListsTheYearWithMonthHeadersAndFilters() {
        MainActivity activity = App.open(R.id.nav_muhurat);
        ViewPager pager = activity.findViewById(R.id.muhuratListPager);
        // There are two pages, one for each year. Page 0 is 2020.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        App.idle();
        assertEquals("2020", App.text(activity.findViewById(R.id.content_frame), R.id.tvYear));
        MuhuratListFragment muhurats = (MuhuratListFragment) App.page(pager);
        RecyclerView list = muhurats.muhuratList;
        assertEquals(muhurats.allMuhurats.size(), list.getAdapter().getItemCount());
        // A single item decoration draws the month header band. It must not be added twice, here
        // or after filtering.
        assertEquals(1, list.getItemDecorationCount());
        Muhurat first = muhurats.allMuhurats.get(0);
        assertTrue(first.getDate().startsWith("2020-"));
        // The first row's timing text must equal the Muhurat object's timing string unchanged.
        assertEquals(first.getTiming(), App.row(list, 0, R.id.tvMuhuratTiming));
        assertTrue(App.row(list, 0, R.id.tvMuhuratNakshatra).length() > 0);
        assertTrue(App.row(list, 0, R.id.tvMuhuratRasi).length() > 0);
        // The month band, laid out once on the first draw, is wide enough for the month set later.
        list.draw(new Canvas());
        TextView header = muhurats.headerDecoration.headerText;
        assertTrue(header.getText().length() > 0);
        // The header's width must fit its text plus padding, so a month name set after the first
        // layout is not clipped.
        assertTrue(header.getWidth() >= header.getTotalPaddingLeft() + header.getTotalPaddingRight()
                + header.getPaint().measureText(header.getText().toString()));

        RadioGroup filter = muhurats.getView().findViewById(R.id.festivalSelectorRadioGroup);
        filter.check(R.id.show_vrats);
        assertEquals(muhurats.vratMuhurats.size(), list.getAdapter().getItemCount());
        assertEquals(1, list.getItemDecorationCount());
        // The vrat and festival muhurats split the whole list between them, so their sizes add up
        // to allMuhurats.
        assertEquals(muhurats.allMuhurats.size(), muhurats.vratMuhurats.size() + muhurats.festivalMuhurats.size());
        // The same fragment builds its view again, as when it comes back from the back stack.
        int count = muhurats.allMuhurats.size();
        // Detaching and attaching rebuilds the fragment's view. The list must keep its size and
        // not be filled a second time.
        activity.getSupportFragmentManager().beginTransaction().detach(muhurats).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(muhurats).commitNow();
        assertEquals(count, muhurats.allMuhurats.size());
    }

    @Test
    public void dailyPanchangShowsThePickedDay() {
        MainActivity activity = App.start();
        // Calls the date listener directly. Month 0 is January, as DatePickerDialog counts months.
        new CalendarDateListener(activity).onDateSet(null, 2020, 0, 10);
        App.idle();
        ViewPager pager = activity.findViewById(R.id.panchangDailyPager);
        // There are 731 pages, one per day: 366 days of leap year 2020 plus 365 of 2021.
        assertEquals(731, pager.getAdapter().getCount());
        View day = App.page(pager).getView();
        assertEquals("January", App.text(day, R.id.tvPanchangMonth));
        assertEquals("10", App.text(day, R.id.tvPanchangDate));
        assertEquals("Margazhi 26", App.text(day, R.id.tvKollavarshamMonth));
        assertEquals("33, Vikari", App.text(day, R.id.tvKollavarshamYear));
        assertEquals("Friday", App.text(day, R.id.tvPanchangVaasara));
        // The full moon ends after midnight; the waning half's first tithi follows.
        LinearLayout tithis = day.findViewById(R.id.tithiListView);
        assertEquals("Purnima", App.text(tithis.getChildAt(0), R.id.tvElementName));
        assertEquals("Krishna Pratipada", App.text(tithis.getChildAt(1), R.id.tvElementName));
        // Purnima's range must end on 11 January between 12:00 and 01:59 AM, just after midnight.
        assertTrue(App.text(tithis.getChildAt(0), R.id.tvElementTime).matches("\\d\\d Jan, \\d\\d:\\d\\d [AP]M - 11 Jan, (12|01):\\d\\d AM"));
        assertEquals("Ardra", App.text(((LinearLayout) day.findViewById(R.id.nakshatraListView)).getChildAt(0), R.id.tvElementName));
        assertTrue(((LinearLayout) day.findViewById(R.id.yogaListView)).getChildCount() > 0);
        // More than one karana row is expected for this day.
        assertTrue(((LinearLayout) day.findViewById(R.id.karanaListView)).getChildCount() > 1);
        LinearLayout good = day.findViewById(R.id.auspiciousPeriodListView);
        assertEquals("Abhijit Muhurat", App.text(good.getChildAt(0), R.id.tvElementName));
        // The auspicious list must start with Abhijit Muhurat and end with Brahma Muhurat.
        assertEquals("Brahma Muhurat", App.text(good.getChildAt(good.getChildCount() - 1), R.id.tvElementName));
        LinearLayout bad = day.findViewById(R.id.inauspiciousPeriodListView);
        String[] labels = {"Rahu", "Yamaganda", "Gulika", "Dur Muhurat", "", "Varjyam"};
        for (int i = 0; i < labels.length; i++) {
            // Slot 4 is a row whose name view is hidden. It is compared as an empty string and
            // checked for INVISIBLE below.
            assertEquals(labels[i], i == 4 ? "" : App.text(bad.getChildAt(i), R.id.tvElementName));
        }
        assertEquals(View.INVISIBLE, bad.getChildAt(4).findViewById(R.id.tvElementName).getVisibility());
        assertNotNull(((ImageView) day.findViewById(R.id.ivMoonPhase)).getDrawable());
        assertTrue(App.text(day, R.id.tvSunriseValue).matches("06:3\\d AM"));
        assertTrue(App.text(day, R.id.tvSunsetValue).matches("0[56]:\\d\\d PM"));
        assertTrue(App.text(day, R.id.tvMoonriseValue).matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(App.text(day, R.id.tvMoonsetValue).matches("\\d\\d:\\d\\d [AP]M"));
    }

    private static RecyclerView timingList(int navigationId) {
        // Rahu Kaal and sunrise use the same pager id, so one helper serves both.
        Fragment page = january2021(navigationId, R.id.timingListPager);
        assertEquals("January", App.text(page.getActivity().findViewById(R.id.content_frame), R.id.tvMonth));
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Opens the drawer item and moves its month pager to January 2021. */
    private static Fragment january2021(int navigationId, int pagerId) {
        ViewPager pager = App.open(navigationId).findViewById(pagerId);
        assertEquals(24, pager.getAdapter().getCount());
        // Index 12 of the 24 months is January 2021. App.idle lets the page's fragment be created
        // before it is fetched.
        pager.setCurrentItem(12);
        App.idle();
        return App.page(pager);
    }

    private static int dateColour(GridView grid, int position) {
        // Builds a fresh cell for the position and reads the colour of its date text.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.date)).getCurrentTextColor();
    }
}
