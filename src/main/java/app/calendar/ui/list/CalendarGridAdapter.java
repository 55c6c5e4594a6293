/*
 * Supplies the day cells of a month grid shown by CalendarMonthFragment. The constructor builds,
 * once, a list of ISO dates (yyyy-MM-dd) covering whole weeks. The list starts on the Sunday on or
 * before the 1st and so includes the tail of the previous month and the start of the next. getView
 * turns each date into one cell: it greys days outside the month, colours Sundays and holidays
 * red, highlights the date the passed calendar held, and adds festival icons. Cell height follows
 * the screen width divided by seven.
 */
package app.calendar.ui.list;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanix.calendar.jnimodel.Festival;
import com.elvanix.tamilcalendar.R;

import app.calendar.month.CalendarMonthFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarGridAdapter extends BaseAdapter {

    public CalendarMonthFragment host;
    public Festival [] festivals;

    /**
     * displayedMonth is the caller's own calendar, moved to the 1st. previousMonth is a copy of it
     * stepped back one month.
     */
    public GregorianCalendar displayedMonth, previousMonth;

    public int cellWidth=0;

    public CalendarGridAdapter(CalendarMonthFragment host, GregorianCalendar monthCalendar, Festival [] festivals) {
        super();
        this.festivals=festivals;
        dates = new ArrayList<String>();
        // The caller's calendar object itself is kept, so moving it to the 1st below also changes
        // it for the caller.
        displayedMonth = monthCalendar;
        // This clone is taken before the day is reset, so the highlighted date is the day the
        // caller's calendar held, not the 1st.
        todayCalendar = (GregorianCalendar) monthCalendar.clone();
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        todayIsoDate=isoDateFormat.format(todayCalendar.getTime());

        this.host=host;
        float scale = this.host.getResources().getDisplayMetrics().density;

        displayedMonth.set(GregorianCalendar.DAY_OF_MONTH, 1);

        items = new ArrayList<String>();
        cellWidth = 0;
        DisplayMetrics metrics= new DisplayMetrics();
        this.host.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Seven cells span the screen width; for example, 1080 px gives cells 154 px wide.
        cellWidth=metrics.widthPixels/7;

        items.clear();
        dates.clear();
        previousMonth = (GregorianCalendar) displayedMonth.clone();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the 1st sits at grid position
        // firstWeekday - 1.
        firstWeekday=displayedMonth.get(Calendar.DAY_OF_WEEK);
        // This gives the number of grid rows; the calendar's first-day-of-week setting decides the
        // count.
        weeksInMonth=displayedMonth.getActualMaximum(Calendar.WEEK_OF_MONTH);

        totalCells=weeksInMonth*7;

        // January rolls back to December of the previous year. Any other month steps back by one.
        // That step cannot overflow a short month because the day is already the 1st.
        if (displayedMonth.get(GregorianCalendar.MONTH) == displayedMonth.getActualMinimum(GregorianCalendar.MONTH)) {
            previousMonth.set((displayedMonth.get(GregorianCalendar.YEAR) - 1),
                    displayedMonth.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            previousMonth.set(GregorianCalendar.MONTH,
                    displayedMonth.get(GregorianCalendar.MONTH) - 1);
        }

        previousMonthDays = previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: the 1st is a Wednesday (firstWeekday 4) and the previous month has 31 days.
        // previousMonthRevealDays is then 28, the grid starts on the 29th, and the 1st lands at
        // position 3. When the 1st is a Sunday, the start day is one past the end of the previous
        // month, and the lenient calendar rolls it over to the 1st itself.
        previousMonthRevealDays=previousMonthDays-(firstWeekday-1);
        temp = (GregorianCalendar)previousMonth.clone();

        // The grid starts with the trailing days of the previous month
        temp.set(Calendar.DATE,previousMonthRevealDays+1);
        int i=0;
        // Fills in totalCells consecutive dates, advancing temp by one day per cell.
        while(i<totalCells) {
            currentIsoDate = isoDateFormat.format(temp.getTime());
            temp.add(GregorianCalendar.DATE, 1);

            dates.add(currentIsoDate);
            i++;
        }
    }

    public ArrayList<String> items;
    public View emptyView;
    public int totalCells=0;
    public int previousMonthDays=0;
    public int firstWeekday=0;
    public int previousMonthRevealDays=0;

    public int weeksInMonth=0;
    public GregorianCalendar temp;
    public DateFormat isoDateFormat;

    public String currentIsoDate,todayIsoDate;
    public GregorianCalendar todayCalendar;
    public List<String> dates;

    public long getItemId(int position) {
        return 0;
    }

    public Object getItem(int position) { return dates.get(position); }

    public int getCount() { return dates.size(); }

    // create a new view for each item referenced by the Adapter
    @SuppressLint("ResourceType")
    public View getView(int position, View convertView, ViewGroup parent) {

        final TextView dateView;
        if (convertView == null) {
            convertView = host.getActivity().getLayoutInflater().inflate(R.layout.calendar_item, null);
        }
        dateView = convertView.findViewById(R.id.date);
        // A reused cell still holds the icons of the day it showed before.
        ((LinearLayout) convertView.findViewById(R.id.festivalIconList)).removeAllViews();

        String[]dateSplit = dates.get(position).split("-");

        dateView.getLayoutParams().height = cellWidth-10;
        // Strips leading zeros, so "05" becomes "5".
        String displayDay = dateSplit[2].replaceFirst("^0*", "");
        //Previous and succeeding month in the grid should be greyed out
        if ((Integer.parseInt(displayDay) > 1)&&(position < firstWeekday)) {
            // Previous-month days come before the 1st's position (firstWeekday - 1), and every one
            // of them is above 1.
            dateView.setTextColor(Color.GRAY);
            dateView.setClickable(false);
            dateView.setFocusable(false);
        } else if ((Integer.parseInt(displayDay) < 7)&&(position > 28)) {
            // Next-month days appear only in the last rows: past position 28 and with a day below
            // 7.
            dateView.setTextColor(Color.GRAY);
            dateView.setClickable(false);
            dateView.setFocusable(false);
        } else {
            // Column 0 is Sunday because the grid starts on a Sunday.
            if (position % 7 == 0) {
                //Set Horizontal position red for sunday
                dateView.setTextColor(Color.RED);
            } else {
                //set others old color
                dateView.setTextColor(Color.BLACK);
            }
        }
        Resources resources = host.getResources();

        // For the matching cell, white text on the active background overrides the colour chosen
        // above.
        if (dates.get(position).equals(todayIsoDate)) {
            convertView.setBackgroundColor(resources.getColor(R.color.colorCalendarDateActive));
            dateView.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(resources.getColor(R.color.colorCalendarDateDefaultOpaque));
        }
        dateView.setText(displayDay);

        int dateOfMonth = Integer.parseInt(dateView.getText().toString());
        // Days from adjacent months get no festival marks. These are cells with a day above 10 in
        // the first eight positions, or a day below 7 after position 28.
        if (((dateOfMonth > 10) && (position < 8))||((dateOfMonth < 7) && (position > 28))) {
            //do nothing;
        } else {
            // Only the day number of each festival date is compared with the cell; the festival's
            // year and month are not checked.
            for (Festival standardFestival : festivals) {
                String date = standardFestival.getDate();
                String [] splitDate = date.split("-");

                int initial = Integer.parseInt(splitDate[2]);
                if ((standardFestival.hasIcon())||(standardFestival.getHolidayType()==2)) {

                    if (String.valueOf(initial).equals(dateView.getText())) {
                        // Holiday type 2 turns the day number red even when the festival has no
                        // icon.
                        if(standardFestival.getHolidayType() == 2) {
                            dateView.setTextColor(Color.RED);
                        }

                        // Only festivals 179 and 180 get an icon, found by the drawable name
                        // f_<id>. Several matching festivals on one day add several icons.
                        if ((standardFestival.getId() == 179) || (standardFestival.getId() == 180)) {
                            String drawableName = "f_"+standardFestival.getId();
                            int resId = host.getResources().getIdentifier(drawableName, "drawable", "com.elvanix.tamilcalendar");
                            Drawable drawable = host.getResources().getDrawable(resId);
                            ImageView imageView = new ImageView(host.getContext());
                            int lilDimension = (int)host.getResources().getDimension(R.dimen.calendar_festival_icon_width);

                            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(lilDimension,lilDimension);
                            imageView.setLayoutParams(params);

                            imageView.setImageDrawable(drawable);
                            LinearLayout llUserLocations = convertView.findViewById(R.id.festivalIconList);
                            llUserLocations.setVisibility(View.VISIBLE);

                            llUserLocations.addView(imageView);
                        }
                    }
                }
            }
        }

        return convertView;
    }
}
