/*
 * Shows a month calendar in a pager with one page per month from January 2020 through December
 * 2021, under a month and year header and previous and next buttons labelled with the short names
 * of the adjacent months. onCreateView sets pageCount, currentYear, currentMonth and monthOffset
 * from today before it attaches the adapter. Each page's date comes from moving the shared
 * shownCalendar by the page's distance from monthOffset, reading it, then resetting it to a clone
 * of today. Button clicks and page selection both call updatePage, which relabels the header and
 * both buttons and hides the button at either end of the range.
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

import app.calendar.month.CalendarMonthFragment;
import com.elvanix.tamilcalendar.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * All date state is static, so every instance shares one today and one shownCalendar. Constructing
 * a new instance resets both to the current moment, or to 31 December 2021 after that year.
 */
public class MonthFragment extends Fragment {

		public ViewPager pager;

		/**
		 * Static, so the static adapter and updatePage can read these without an instance.
		 */
		public static GregorianCalendar today;
		public static int currentYear;
		public static int currentMonth;
		/**
		 * Page index of today's month, the base from which each page's distance in months is
		 * counted.
		 */
		public static int monthOffset;
		public static int pageCount;
		/**
		 * Scratch calendar that is moved to a page's month and then reset to a clone of today, so
		 * it must match today before each move.
		 */
		public static GregorianCalendar shownCalendar;

		public MonthFragment() {
			today = (GregorianCalendar) GregorianCalendar.getInstance();
			// The pages end with December 2021, so a later today opens on their last day.
			if (today.get(Calendar.YEAR) > 2021) {
				today = new GregorianCalendar(2021, Calendar.DECEMBER, 31);
			}
			shownCalendar = (GregorianCalendar) today.clone();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
			getActivity().setTitle(R.string.calendar_action_title);

			// One page per month of 2020 and 2021; getCount returns this value, so it is set
			// before the adapter is attached.
			pageCount = 24;

			currentYear = today.get(Calendar.YEAR);
			currentMonth = today.get(Calendar.MONTH);
			// Page 0 is January 2020
			monthOffset = ((currentYear - 2020) * 12) + currentMonth;

			pager = (ViewPager) rootView.findViewById(R.id.calendarMonthPager);
			pager.setOffscreenPageLimit(1);
			MonthPagerAdapter adapter = new MonthPagerAdapter(getFragmentManager());
			pager.setAdapter(adapter);

			pager.setCurrentItem(monthOffset);

			// Reads the months either side of today for the button labels, then restores
			// shownCalendar from today rather than stepping back. With today in January, going
			// back a month crosses into December of the year before, so previousMonth is 11.
			shownCalendar.add(Calendar.MONTH, -1);
			final int previousMonth = shownCalendar.get(Calendar.MONTH);
			shownCalendar.add(Calendar.MONTH, 2);
			final int nextMonth = shownCalendar.get(Calendar.MONTH);
			shownCalendar = (GregorianCalendar) today.clone();

			TextView tvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
			// Looks up the string resource named month_ plus the 0-based month; the buttons use
			// month_short_ the same way.
			tvMonth.setText(getResources().getIdentifier("month_" + currentMonth, "string", "com.elvanix.tamilcalendar"));

			TextView tvYear = (TextView) rootView.findViewById(R.id.tvYear);
			tvYear.setText(""+currentYear);

			Button btnPreviousMonth = (Button) rootView.findViewById(R.id.btnCalendarPreviousMonth);
			btnPreviousMonth.setText(getResources().getIdentifier("month_short_" + previousMonth, "string", "com.elvanix.tamilcalendar"));
			btnPreviousMonth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Relabels the header for the target page before scrolling; the onPageSelected
					// that follows the page change calls updatePage again with the same position,
					// which gives the same result because shownCalendar is reset after each call.
					MonthFragment.updatePage( MonthFragment.this,pager.getCurrentItem() - 1);
					pager.setCurrentItem(pager.getCurrentItem() - 1, true);
				}
			});
			Button btnNextMonth = (Button) rootView.findViewById(R.id.btnCalendarNextMonth);
			btnNextMonth.setText(getResources().getIdentifier("month_short_" + nextMonth, "string", "com.elvanix.tamilcalendar"));
			// The page-change listener does not run for the first page, so its end is set here.
			if (monthOffset == (pageCount - 1)) {
				btnNextMonth.setVisibility(View.INVISIBLE);
			}
			btnNextMonth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					updatePage(MonthFragment.this, pager.getCurrentItem() + 1);
					pager.setCurrentItem(pager.getCurrentItem() + 1, true);
				}
			});

			pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int i) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					updatePage(MonthFragment.this,position);
				}
			});
			return rootView;
		}

		/**
		 * Relabels the header and both buttons for a page. It moves shownCalendar position minus
		 * monthOffset months to read that page's month and year, then takes the months either side
		 * from a clone so the reset to today does not disturb them. With monthOffset 14 (March
		 * 2021) and position 23, the page is December 2021, with November on the previous button
		 * and January on the next.
		 */
		public static void updatePage(MonthFragment target,int position) {
			shownCalendar.add(Calendar.MONTH, position - monthOffset);
			int currentMonth = shownCalendar.get(Calendar.MONTH);
			int currentYear = shownCalendar.get(Calendar.YEAR);

			final GregorianCalendar calendar = (GregorianCalendar) shownCalendar.clone();
			calendar.add(Calendar.MONTH, -1);
			final int previousMonth = calendar.get(Calendar.MONTH);
			calendar.add(Calendar.MONTH, 2);
			final int nextMonth = calendar.get(Calendar.MONTH);
			// Resets the shared calendar so the next caller starts from today again.
			shownCalendar = (GregorianCalendar) today.clone();

			View view = target.getView();
			TextView tvMonth = (TextView) view.findViewById(R.id.tvMonth);
			tvMonth.setText(target.getResources().getIdentifier("month_" + currentMonth, "string", "com.elvanix.tamilcalendar"));

			TextView tvYear = (TextView) view.findViewById(R.id.tvYear);
			tvYear.setText(""+currentYear);

			Button btnNextMonth = (Button) view.findViewById(R.id.btnCalendarNextMonth);
			btnNextMonth.setText(target.getResources().getIdentifier("month_short_" + nextMonth, "string", "com.elvanix.tamilcalendar"));

			Button btnPreviousMonth = (Button) view.findViewById(R.id.btnCalendarPreviousMonth);
			btnPreviousMonth.setText(target.getResources().getIdentifier("month_short_" + previousMonth, "string", "com.elvanix.tamilcalendar"));

			// The first and last pages have no neighbour on one side, so that button is hidden;
			// any other page shows both.
			if (position == 0) {
				btnPreviousMonth.setVisibility(View.INVISIBLE);
			} else {
				btnPreviousMonth.setVisibility(View.VISIBLE);
			}

			if (position == (pageCount - 1)) {
				btnNextMonth.setVisibility(View.INVISIBLE);
			} else {
				btnNextMonth.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Static nested class, so it reads only MonthFragment's static fields.
		 */
		public static class MonthPagerAdapter extends FragmentStatePagerAdapter {

			public MonthPagerAdapter(FragmentManager fm) {
				super(fm, 1);
			}

			@Override
			public int getCount() {
				return MonthFragment.pageCount;
			}

			@Override
			public Fragment getItem(int position) {
				CalendarMonthFragment fragment = new CalendarMonthFragment();
				Bundle extras = new Bundle();
				// Move the shared calendar to this page's month, read it, then reset it
				shownCalendar.add(Calendar.MONTH, position - monthOffset);
				int currentYear = shownCalendar.get(Calendar.YEAR);
				int currentMonth = shownCalendar.get(Calendar.MONTH);
				// Adding months keeps today's day of the month but clamps it to a shorter month,
				// so from 31 December 2021 the page for February 2021 gets date 28.
				int currentDate = shownCalendar.get(Calendar.DATE);
				shownCalendar = (GregorianCalendar) today.clone();
				extras.putInt("calendarYear",currentYear);
				extras.putInt("calendarMonth",currentMonth);
				// The month page receives the year, the 0-based month and the day under these
				// keys.
				extras.putInt("calendarDate",currentDate);
				fragment.setArguments(extras);
				return fragment;
			}
		}

}
