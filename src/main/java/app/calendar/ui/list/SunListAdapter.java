/*
 * Binds an array of Sun records to RecyclerView rows in array order. Each row shows the short
 * weekday and day of the record's date, plus its sunrise and sunset as 12-hour times. formatTime
 * splits a "year-month-day hour:minute:second" string by hand and rebuilds it as a
 * GregorianCalendar for formatting.
 */
package app.calendar.ui.list;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.calendar.jnimodel.Sun;
import com.elvanix.tamilcalendar.R;

import java.util.GregorianCalendar;

public class SunListAdapter extends RecyclerView.Adapter<SunListAdapter.SunViewHolder> {

    public Sun[] sunTimes;
    public int layoutRes;
    public Context context;

    public SunListAdapter(Sun[] sunTimes, int layoutRes, Context context) {
        this.sunTimes = sunTimes;
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public SunViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new SunViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SunViewHolder holder, int position) {
        Sun sunElement = sunTimes[position];

        String date = sunElement.getDate();
        String[] dateSplit = date.split("-");

        GregorianCalendar monthDay = new GregorianCalendar(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1])-1, Integer.parseInt(dateSplit[2]));
        // DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday, matching the
        // vasara_short_ resource names.
        int weekday = monthDay.get(GregorianCalendar.DAY_OF_WEEK)-1;
        holder.dateText.setText(context.getResources().getIdentifier("vasara_short_"+weekday, "string", "com.elvanix.tamilcalendar"));
        holder.dateText.append(", "+dateSplit[2]);
        // "hh:mm a" renders, for example, 06:05:00 as 06:05 AM.
        CharSequence sunrise = formatTime(sunElement.getSunrise(), "hh:mm a");
        CharSequence sunset = formatTime(sunElement.getSunset(), "hh:mm a");
        holder.sunriseText.setText(sunrise);
        holder.sunsetText.setText(sunset);
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorCalendarDateDefaultOpaque));
    }

    @Override
    public int getItemCount() {
        return sunTimes.length;
    }

    /**
     * Needs one space between the date and time, three dash-separated date fields and three
     * colon-separated time fields. Anything shorter throws ArrayIndexOutOfBoundsException. The
     * month is made zero-based for GregorianCalendar.
     */
    public CharSequence formatTime(String time, String format) {
        String[] split = time.split(" ");
        String[] leftSplit = split[0].split("-");
        String[] rightSplit = split[1].split(":");
        return DateFormat.format(format, new GregorianCalendar(Integer.parseInt(leftSplit[0]), Integer.parseInt(leftSplit[1])-1, Integer.parseInt(leftSplit[2]), Integer.parseInt(rightSplit[0]), Integer.parseInt(rightSplit[1]), Integer.parseInt(rightSplit[2])));
    }

    public static class SunViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView sunriseText;
        public TextView sunsetText;

        public SunViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.tvElementDate);
            // Sunrise and sunset fill the row's start and end time views, so these rows use the
            // same element ids as Rahu rows.
            sunriseText = itemView.findViewById(R.id.tvElementStartTime);
            sunsetText = itemView.findViewById(R.id.tvElementEndTime);
        }
    }
}
