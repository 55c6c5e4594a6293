/*
 * Shows a ViewPager of 24 monthly SunsetRiseListFragment pages, with a month and year header and
 * previous and next buttons kept in step with the selected page. State is held in static fields:
 * today, capped at 31 December 2021; startPosition, the page index of today's month; and
 * displayedCalendar, a scratch calendar that each lookup shifts by a page's offset from
 * startPosition, reads, and then resets to a clone of today. The constructor must run before
 * showMonth or the adapter, since both start from today.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.calendar.month.SunsetRiseListFragment;

import com.elvanix.tamilcalendar.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fragment to show a list of sunrise and sunset timings, days in a month
 */
public class CalendarFragment extends Fragment {

    /**
     * Scratch calendar: every user shifts it, reads the month and year, and resets it to today, so
     * offsets never build up between calls.
     */
    public static GregorianCalendar displayedCalendar;
    public ViewPager monthPager;
    /**
     * Page index of today's month, counted from January 2020 as page 0.
     */
    public static int startPosition;
    // Create month and year from current date to be shown in the screen
    public static GregorianCalendar today;
    public static int currentMonth;
    public static int currentYear;
    /**
     * Total page count, set in onCreateView; used for the adapter count and to hide the next
     * button on the last page.
     */
    public static int pageCount;

    public CalendarFragment() {
        super();
        today = (GregorianCalendar) GregorianCalendar.getInstance();
        // The pages end with December 2021, so a later today opens on their last day.
        if (today.get(Calendar.YEAR) > 2021) {
            today = new GregorianCalendar(2021, Calendar.DECEMBER, 31);
        }
        currentYear = today.get(Calendar.YEAR);
        currentMonth = today.get(Calendar.MONTH);
        displayedCalendar = (GregorianCalendar) today.clone();
    }

    /**
     * @param pos Set the month to be displayed on the calendar using the position parameters
     **/
    public static void showMonth(CalendarFragment fragment, int pos) {
        // The page's month is today's month plus the page's distance from startPosition; for
        // example, startPosition 17 and pos 15 give the month two before today's.
        displayedCalendar.add(GregorianCalendar.MONTH, pos - startPosition);

        int month = displayedCalendar.get(Calendar.MONTH);
        int year = displayedCalendar.get(Calendar.YEAR);

        // Reset so that the next shift starts again from today rather than from this page.
        displayedCalendar = (GregorianCalendar) today.clone();

        View view = fragment.getView();

        TextView tvMonth = view.findViewById(R.id.tvMonth);
        // The month name comes from a string resource named by the zero-based month; for example,
        // March gives "month_2".
        tvMonth.setText(fragment.getResources().getIdentifier("month_" + month, "string", "com.elvanix.tamilcalendar"));

        TextView tvYear = view.findViewById(R.id.tvYear);
        tvYear.setText(year + "");

        Button btnNext = view.findViewById(R.id.btnCalendarNextMonth);
        Button btnPrevious = view.findViewById(R.id.btnCalendarPreviousMonth);
        // Hides the previous button on the first page and the next button on the last, so the
        // buttons cannot move past the ends of the pager.
        if (pos == 0) {
            btnPrevious.setVisibility(View.INVISIBLE);
        } else {
            btnPrevious.setVisibility(View.VISIBLE);
        }
        if (pos == pageCount - 1) {
            btnNext.setVisibility(View.INVISIBLE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sun, container, false);

        getActivity().setTitle(R.string.sunriseset_action_title);

        // Two years of months, January 2020 to December 2021, when today lies in either year.
        pageCount = 12 * 2;
        monthPager = rootView.findViewById(R.id.timingListPager);
        monthPager.setOffscreenPageLimit(1);

        MonthPagerAdapter monthPagerAdapter = new MonthPagerAdapter(getFragmentManager(), CalendarFragment.this);
        monthPager.setAdapter(monthPagerAdapter);

        // These three shifts add up to zero months, so the month and year stay those of today;
        // clamping can lower the day, so 31 December becomes 30 November, then 30 January, then 30
        // December.
        displayedCalendar.add(Calendar.MONTH, -1);
        displayedCalendar.get(Calendar.MONTH);
        displayedCalendar.add(Calendar.MONTH, +2);
        displayedCalendar.get(Calendar.MONTH);
        displayedCalendar.add(Calendar.MONTH, -1);
        // For example, June 2021 (month 5) gives 12 + 5 = 17, and page 0 then falls 17 months
        // earlier, on January 2020.
        startPosition = ((currentYear - 2020) * 12) + currentMonth;//12 for months ,2020 the start year
        monthPager.setCurrentItem(startPosition);

        TextView tvMonth = rootView.findViewById(R.id.tvMonth);
        tvMonth.setText(getResources().getIdentifier("month_" + currentMonth, "string", "com.elvanix.tamilcalendar"));

        TextView tvYear = rootView.findViewById(R.id.tvYear);
        tvYear.setText(currentYear + "");

        Button btnPrevious = rootView.findViewById(R.id.btnCalendarPreviousMonth);
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is updated for the target page before scrolling; onPageSelected then
                // runs showMonth again for that page with the same result.
                showMonth(CalendarFragment.this, monthPager.getCurrentItem() - 1);
                monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, true);
            }
        });

        Button btnNext = rootView.findViewById(R.id.btnCalendarNextMonth);
        // The page-change listener does not run for the first page, so its end is set here.
        if (startPosition == (pageCount - 1)) {
            btnNext.setVisibility(View.INVISIBLE);
        }
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(CalendarFragment.this, monthPager.getCurrentItem() + 1);
                monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, true);
            }
        });

        monthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showMonth(CalendarFragment.this, position);
            }
        });
        return rootView;
    }

    public class MonthPagerAdapter extends FragmentStatePagerAdapter {

        public MonthPagerAdapter(FragmentManager fm, CalendarFragment listFragment) {
            // 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
            // visible page is resumed.
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new SunsetRiseListFragment();
            Bundle args = new Bundle();
            // Each page gets today's month shifted by i - startPosition, passed on as a zero-based
            // month with its year; the calendar is then reset for the next page.
            displayedCalendar.add(Calendar.MONTH, i - startPosition);
            int month = displayedCalendar.get(Calendar.MONTH);
            int year = displayedCalendar.get(Calendar.YEAR);
            displayedCalendar = (GregorianCalendar) today.clone();
            args.putInt("elementMonth", month);
            args.putInt("elementYear", year);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
