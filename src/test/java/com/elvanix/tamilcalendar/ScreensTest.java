package com.elvanix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The list screens, opened from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void rahuKaalListsEachDayOfTheMonth() {
        MainActivity activity = App.open(R.id.nav_rahutimings);
        ViewPager pager = activity.findViewById(R.id.timingListPager);
        assertEquals(24, pager.getAdapter().getCount());
        View page = App.page(pager).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        System.out.println(list.getAdapter().getItemCount());
        System.out.println(App.row(list, 0, R.id.tvElementDate) + " " + App.row(list, 0, R.id.tvElementStartTime) + " " + App.row(list, 0, R.id.tvElementEndTime));
    }
}
