/*
 * Shows one panchang page per day from 1 January 2020 through 31 December 2021 in a pager.
 * onCreateView takes the starting day from its panchangYear, panchangMonth and panchangDate
 * arguments, or from today, works out the total day count and that day's page index, then attaches
 * the adapter and scrolls to the index. The adapter gives each page the date found by moving the
 * shared selectedCalendar by the page's distance in days from todayIndex, and then resets it to a
 * clone of today.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.calendar.month.PanchangDailyFragment;
import com.elvanix.tamilcalendar.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PanchangFragment extends Fragment {

	/**
	 * Static, so the static adapter reads these; dayCount is the page count and todayIndex the
	 * page of the starting day.
	 */
	public static GregorianCalendar today;
	public static int dayCount;
	public static int todayIndex;

	public static GregorianCalendar selectedCalendar;

	public PanchangFragment() {
		today = (GregorianCalendar) GregorianCalendar.getInstance();
		// The pages end with December 2021, so a later today opens on their last day.
		if (today.get(Calendar.YEAR) > 2021) {
			today = new GregorianCalendar(2021, Calendar.DECEMBER, 31);
		}
		selectedCalendar = (GregorianCalendar) today.clone();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_panchang, container, false);
		getActivity().setTitle(R.string.panchang_action_title);

		// dayCount is static and the loop below adds to it, so it starts again from zero each time
		// the view is built.
		dayCount = 0;
		todayIndex = 1;

		GregorianCalendar cal = null;
		int year = 0;
		int month = 0;
		int date = 0;
		Bundle extras = this.getArguments();
		if (extras != null) {
			year = extras.getInt("panchangYear",0);
			month = extras.getInt("panchangMonth",0);
			date = extras.getInt("panchangDate",0);
		}
		System.out.println("DATE: p " + year + "/" + month + "/" + date);
		// Only the year and date are checked, because a month of 0 is January; a passed-in date
		// also replaces today, which the adapter then resets to.
		if (date != 0 && year != 0) {
			today = cal = new GregorianCalendar(year,month,date);
			selectedCalendar = (GregorianCalendar) today.clone();
		} else {
			cal = (GregorianCalendar) today.clone();
		}


		// A day's page index is its 0-based day of year plus the days of the earlier years since
		// 2020, so page 0 is 1 January 2020
		int dateOfYear = cal.get(Calendar.DAY_OF_YEAR) - 1;

		for (int i = 2020; i <= 2021; i++) {
			// Month 1 is February, so its 29 days mark a leap year: 2020 gives 366 days and 2021
			// gives 365, for a dayCount of 731.
			GregorianCalendar temp = new GregorianCalendar(i, 1, 1);
			int days_in_year = temp.getActualMaximum(Calendar.DAY_OF_MONTH) == 29 ? 366 : 365;
			dayCount += days_in_year;
			if (i < cal.get(Calendar.YEAR)) {
				// For example, day 10 of the second year gives 9 plus the first year's 365 or 366
				// days.
				dateOfYear += days_in_year;
			}
		}
		todayIndex = dateOfYear;


		ViewPager pager = (ViewPager) rootView.findViewById(R.id.panchangDailyPager);
		pager.setOffscreenPageLimit(1);
		PanchangPagerAdapter adapter = new PanchangPagerAdapter(getFragmentManager());
		pager.setAdapter(adapter);
		System.out.println("DATE: d2 " + dateOfYear);
		// Starts on the chosen day; 1 January 2021 maps to 0 + 366 = 366.
		pager.setCurrentItem(dateOfYear, true);
		return rootView;
	}

		public static class PanchangPagerAdapter extends FragmentStatePagerAdapter {

			public PanchangPagerAdapter(FragmentManager fm) {
				super(fm, 1);
			}

			@Override
			public int getCount() {
				return PanchangFragment.dayCount;
			}

			@Override
			public Fragment getItem(int position) {
				PanchangDailyFragment fragment = new PanchangDailyFragment();
				Bundle extras = new Bundle();
				// Both branches move by position minus todayIndex days and equal values move
				// nothing; with todayIndex 366 (1 January 2021) and position 370, the page is 5
				// January 2021.
				if (todayIndex < position) {
					selectedCalendar.add(Calendar.DATE, position - todayIndex);
				} else if (todayIndex > position) {
					selectedCalendar.add(Calendar.DATE, position - todayIndex);
				}
				int currentYear = selectedCalendar.get(Calendar.YEAR);
				int currentMonth = selectedCalendar.get(Calendar.MONTH);
				int currentDate = selectedCalendar.get(Calendar.DATE);
				// Resets to today so the next page's move starts from the starting day again.
				selectedCalendar = (GregorianCalendar) today.clone();
				extras.putInt("panchangYear",currentYear);
				extras.putInt("panchangMonth",currentMonth);
				extras.putInt("panchangDate",currentDate);
				fragment.setArguments(extras);
				return fragment;
			}
		}

}
