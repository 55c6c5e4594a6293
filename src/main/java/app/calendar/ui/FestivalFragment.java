/*
 * Shows festival lists in a pager with one page per month from January 2020 through December 2021,
 * under a month and year header with previous and next buttons. The constructor sets the static
 * today and shownCalendar, and onCreateView sets pageCount and monthOffset (today's page) before
 * it attaches the adapter and the listeners. The adapter's getItem and updatePage both move the
 * shared shownCalendar by a page's distance from monthOffset, read the month and year, then reset
 * it to a clone of today, so each call counts from today. Button clicks and page selection both go
 * through updatePage, which refreshes the header and hides the button at either end.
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

import app.calendar.month.FestivalListFragment;
import com.elvanix.tamilcalendar.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class FestivalFragment extends Fragment {

		public ViewPager pager;

		/**
		 * Static, so every instance and the adapter share these; constructing another instance
		 * overwrites today, currentYear, currentMonth and shownCalendar for all of them.
		 */
		public static GregorianCalendar today;
		public static int currentYear;
		public static int currentMonth;
		/**
		 * Page index of today's month, the base that page distances are measured from.
		 */
		public static int monthOffset;
		public static int pageCount;
		/**
		 * Scratch calendar that is moved to a page's month and then reset to a clone of today, so
		 * it must be in today's month before each move.
		 */
		public static GregorianCalendar shownCalendar;

		public FestivalFragment() {
			today = (GregorianCalendar) GregorianCalendar.getInstance();
			// The pages end with December 2021, so a later today opens on their last day.
			if (today.get(Calendar.YEAR) > 2021) {
				today = new GregorianCalendar(2021, Calendar.DECEMBER, 31);
			}
			this.currentYear = today.get(Calendar.YEAR);
			this.currentMonth = today.get(Calendar.MONTH);
			shownCalendar = (GregorianCalendar) today.clone();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_festival, container, false);
			getActivity().setTitle(R.string.festival_action_title);

			// One page per month of 2020 and 2021; getCount returns this value, so it is set
			// before the adapter is attached.
			pageCount = 24;

			pager = (ViewPager) rootView.findViewById(R.id.festivalListPager);
			pager.setOffscreenPageLimit(1);
			FestivalPagerAdapter adapter = new FestivalPagerAdapter(getFragmentManager(),this);
			pager.setAdapter(adapter);

			// Going back one month, forward two and back one leaves shownCalendar in today's month
			// again, which getItem and updatePage depend on.
			shownCalendar.add(Calendar.MONTH, -1);
			final int previousMonth = shownCalendar.get(Calendar.MONTH);
			shownCalendar.add(Calendar.MONTH, 2);
			final int nextMonth = shownCalendar.get(Calendar.MONTH);
			shownCalendar.add(Calendar.MONTH, -1);

			// Page 0 is January 2020
			monthOffset = ((currentYear - 2020) * 12) + currentMonth;
			// Opens on today's month; with today in March 2021, monthOffset is 1 * 12 + 2 = 14.
			pager.setCurrentItem(monthOffset);
			TextView tvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
			// Looks up the string resource named month_ plus the 0-based Calendar month, so March
			// reads month_2.
			tvMonth.setText(getResources().getIdentifier("month_"+currentMonth,"string", "com.elvanix.tamilcalendar"));

			TextView tvYear = (TextView) rootView.findViewById(R.id.tvYear);
			tvYear.setText(""+currentYear);

			Button btnPreviousMonth = (Button) rootView.findViewById(R.id.btnCalendarPreviousMonth);
			btnPreviousMonth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Refreshes the header for the target page before scrolling; the
					// onPageSelected that follows the page change calls updatePage again with the
					// same position, and it gets the same result because shownCalendar is reset
					// after every call.
					FestivalFragment.updatePage( FestivalFragment.this,pager.getCurrentItem() - 1);
					pager.setCurrentItem(pager.getCurrentItem() - 1, true);
				}
			});
			Button btnNextMonth = (Button) rootView.findViewById(R.id.btnCalendarNextMonth);
			// The page-change listener does not run for the first page, so its end is set here.
			if (monthOffset == (pageCount - 1)) {
				btnNextMonth.setVisibility(View.INVISIBLE);
			}
			btnNextMonth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					updatePage(FestivalFragment.this, pager.getCurrentItem() + 1);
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
					updatePage(FestivalFragment.this,position);
				}
			});
			return rootView;
		}

		/**
		 * Sets the header and button visibility for a page by moving shownCalendar position minus
		 * monthOffset months, reading the month and year, and resetting it to today. With
		 * monthOffset 14 (March 2021) and position 10, the move is -4 months, to November 2020. It
		 * looks its widgets up through target.getView(), so the fragment's view must already
		 * exist.
		 */
		public static void updatePage(FestivalFragment target,int position) {
			shownCalendar.add(Calendar.MONTH, position - monthOffset);
			int currentMonth = shownCalendar.get(Calendar.MONTH);
			int currentYear = shownCalendar.get(Calendar.YEAR);

			final GregorianCalendar calendar = (GregorianCalendar) shownCalendar.clone();
			calendar.add(Calendar.MONTH, -1);
			final int previousMonth = calendar.get(Calendar.MONTH);
			calendar.add(Calendar.MONTH, 2);
			final int nextMonth = calendar.get(Calendar.MONTH);
			shownCalendar = (GregorianCalendar) today.clone();

			View view = target.getView();
			TextView tvMonth = (TextView) view.findViewById(R.id.tvMonth);
			tvMonth.setText(target.getResources().getIdentifier("month_" + currentMonth, "string", "com.elvanix.tamilcalendar"));

			TextView tvYear = (TextView) view.findViewById(R.id.tvYear);
			tvYear.setText(""+currentYear);

			Button btnNextMonth = (Button) view.findViewById(R.id.btnCalendarNextMonth);

			Button btnPreviousMonth = (Button) view.findViewById(R.id.btnCalendarPreviousMonth);

			// Page 0 has no earlier month and the last page has no later one, so the matching
			// button is hidden there and shown on every other page.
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
		 * Builds each page's list fragment from the page's month and year, which it works out from
		 * the outer class's static fields.
		 */
		public class FestivalPagerAdapter extends FragmentStatePagerAdapter {

			public FestivalPagerAdapter(FragmentManager fm,FestivalFragment p) {
				super(fm, 1);
			}

			@Override
			public int getCount() {
				return FestivalFragment.pageCount;
			}

			@Override
			public Fragment getItem(int position) {
				FestivalListFragment fragment = new FestivalListFragment();
				Bundle extras = new Bundle();
				// Move the shared calendar to this page's month, read it, then reset it
				shownCalendar.add(Calendar.MONTH, position - monthOffset);
				int currentMonth = shownCalendar.get(Calendar.MONTH);
				int currentYear = shownCalendar.get(Calendar.YEAR);
				shownCalendar = (GregorianCalendar) today.clone();
				// The list fragment receives the 0-based month and the year under these keys.
				extras.putInt("festivalMonth",currentMonth);
				extras.putInt("festivalYear",currentYear);
				fragment.setArguments(extras);
				return fragment;
			}
		}

}
