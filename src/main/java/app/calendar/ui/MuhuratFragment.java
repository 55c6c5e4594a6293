/*
 * Shows muhurat lists in a pager with one page per year, 2020 and 2021, under a year header with
 * previous and next buttons. The constructor sets the static today, currentYear and shownCalendar;
 * onCreateView sets pageCount and yearOffset (today's page) before it attaches the adapter and the
 * listeners. The adapter's getItem and updatePage both move the shared shownCalendar by a page's
 * distance from yearOffset in years, read the result, then reset it to a clone of today. Button
 * clicks and page selection both go through updatePage, which refreshes the year and hides the
 * button at either end.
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

import app.calendar.month.MuhuratListFragment;
import com.elvanix.tamilcalendar.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MuhuratFragment extends Fragment {

	public ViewPager pager;

	/**
	 * Static, so every instance and the adapter share these; a new instance's constructor
	 * overwrites them.
	 */
	public static GregorianCalendar today;
	public static int currentYear;
	/**
	 * Page index of today's year, the base that year distances are measured from.
	 */
	public static int yearOffset;
	public static int pageCount;
	public static GregorianCalendar shownCalendar;

	public MuhuratFragment() {
		today = (GregorianCalendar) GregorianCalendar.getInstance();
		// The pages end with December 2021, so a later today opens on their last day.
		if (today.get(Calendar.YEAR) > 2021) {
			today = new GregorianCalendar(2021, Calendar.DECEMBER, 31);
		}
		currentYear = today.get(Calendar.YEAR);
		shownCalendar = (GregorianCalendar) today.clone();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_muhurat, container, false);
		getActivity().setTitle(R.string.muhurat_action_title);

		// Two pages, one for each of 2020 and 2021; getCount returns this value.
		pageCount = 2;

		pager = (ViewPager) rootView.findViewById(R.id.muhuratListPager);
		pager.setOffscreenPageLimit(1);
		MuhuratPagerAdapter adapter = new MuhuratPagerAdapter(getFragmentManager(), this);
		pager.setAdapter(adapter);

		// Going back a year, forward two and back one leaves shownCalendar in today's year, which
		// the later moves depend on.
		shownCalendar.add(Calendar.YEAR, -1);
		final int previousYear = shownCalendar.get(Calendar.YEAR);
		shownCalendar.add(Calendar.YEAR, 2);
		final int nextYear = shownCalendar.get(Calendar.YEAR);
		shownCalendar.add(Calendar.YEAR, -1);

		// Page 0 is the year 2020
		yearOffset = currentYear - 2020;
		// For example, today in 2021 gives yearOffset 1, the second and last page.
		pager.setCurrentItem(yearOffset);

		TextView tvYear = (TextView) rootView.findViewById(R.id.tvYear);
		tvYear.setText(""+currentYear);

		Button btnPreviousMonth = (Button) rootView.findViewById(R.id.btnCalendarPreviousMonth);
		// Unlike the monthly pagers, both buttons get their visibility here, because the first
		// selected page does not pass through updatePage; in 2021 the next button starts hidden
		// and the previous one shown.
		if (yearOffset == 0) {
			btnPreviousMonth.setVisibility(View.INVISIBLE);
		} else {
			btnPreviousMonth.setVisibility(View.VISIBLE);
		}
		btnPreviousMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Updates the header before scrolling; the onPageSelected that follows calls
				// updatePage again with the same position, which repeats the same result because
				// shownCalendar is reset each time.
				MuhuratFragment.updatePage(MuhuratFragment.this,pager.getCurrentItem() - 1);
				pager.setCurrentItem(pager.getCurrentItem() - 1, true);
			}
		});
		Button btnNextMonth = (Button) rootView.findViewById(R.id.btnCalendarNextMonth);
		if (yearOffset == (pageCount - 1)) {
			btnNextMonth.setVisibility(View.INVISIBLE);
		} else {
			btnNextMonth.setVisibility(View.VISIBLE);
		}
		btnNextMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updatePage(MuhuratFragment.this, pager.getCurrentItem() + 1);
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
				updatePage(MuhuratFragment.this,position);
			}
		});
		return rootView;
	}

	/**
	 * Shows the page's year and the buttons that fit it by moving shownCalendar position minus
	 * yearOffset years and then resetting it to today. With yearOffset 1 and position 0 the move
	 * is -1 year, giving 2020 and hiding the previous button.
	 */
	public static void updatePage(MuhuratFragment target,int position) {
		shownCalendar.add(Calendar.YEAR, position - yearOffset);
		int currentMonth = shownCalendar.get(Calendar.MONTH);
		int currentYear = shownCalendar.get(Calendar.YEAR);

		final GregorianCalendar calendar = (GregorianCalendar) shownCalendar.clone();
		calendar.add(Calendar.YEAR, -1);
		final int previousYear = calendar.get(Calendar.YEAR);
		calendar.add(Calendar.YEAR, 2);
		final int nextYear = calendar.get(Calendar.YEAR);
		// Resets the shared calendar so the next move starts from today.
		shownCalendar = (GregorianCalendar) today.clone();

		View view = target.getView();

		TextView tvYear = (TextView) view.findViewById(R.id.tvYear);
		tvYear.setText(""+currentYear);

		Button btnNextMonth = (Button) view.findViewById(R.id.btnCalendarNextMonth);
		if (position == (pageCount - 1)) {
			btnNextMonth.setVisibility(View.INVISIBLE);
		} else {
			btnNextMonth.setVisibility(View.VISIBLE);
		}

		Button btnPreviousMonth = (Button) view.findViewById(R.id.btnCalendarPreviousMonth);
		if (position == 0) {
			btnPreviousMonth.setVisibility(View.INVISIBLE);
		} else {
			btnPreviousMonth.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Builds each year's list fragment from the outer class's static fields.
	 */
	public class MuhuratPagerAdapter extends FragmentStatePagerAdapter {

		public MuhuratPagerAdapter(FragmentManager fm, MuhuratFragment p) {
			super(fm, 1);
		}

		@Override
		public int getCount() {
			return MuhuratFragment.pageCount;
		}

		@Override
		public Fragment getItem(int position) {
			MuhuratListFragment fragment = new MuhuratListFragment();
			Bundle extras = new Bundle();
			// Move the shared calendar to this page's year, read it, then reset it
			shownCalendar.add(Calendar.YEAR, position - yearOffset);
			int currentMonth = shownCalendar.get(Calendar.MONTH);
			int currentYear = shownCalendar.get(Calendar.YEAR);
			shownCalendar = (GregorianCalendar) today.clone();
			// The list fragment receives today's 0-based month and the page's year under these
			// keys.
			extras.putInt("muhuratMonth",currentMonth);
			extras.putInt("muhuratYear",currentYear);
			fragment.setArguments(extras);
			return fragment;
		}
	}

}
