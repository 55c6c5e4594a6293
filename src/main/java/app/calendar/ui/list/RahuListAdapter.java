/*
 * Binds an array of Rahu periods to RecyclerView rows in array order. Each row shows the short
 * weekday and day of the period's date, plus its start and end times as 12-hour clock text.
 * formatTime parses the model's "year-month-day hour:minute:second" strings by hand into a
 * GregorianCalendar before formatting them.
 */
package app.calendar.ui.list;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.calendar.jnimodel.Rahu;
import com.elvanix.tamilcalendar.R;

import java.util.GregorianCalendar;

public class RahuListAdapter extends RecyclerView.Adapter<RahuListAdapter.RahuViewHolder> {

    public Rahu[] rahuPeriods;
    public int layoutRes;
    public Context context;

    public RahuListAdapter(Rahu[] rahuPeriods, int layoutRes, Context context) {
        this.rahuPeriods = rahuPeriods;
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public RahuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RahuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RahuViewHolder holder, int position) {
        Rahu rahuPeriod = rahuPeriods[position];

        String date = rahuPeriod.getDate();
        String[] dateSplit = date.split("-");

        GregorianCalendar monthDay = new GregorianCalendar(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1])-1, Integer.parseInt(dateSplit[2]));
        // DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday, the suffix of the
        // vasara_short_ string names.
        int weekday = monthDay.get(GregorianCalendar.DAY_OF_WEEK)-1;
        holder.dateText.setText(context.getResources().getIdentifier("vasara_short_"+weekday, "string", "com.elvanix.tamilcalendar"));
        // The day is appended as written, so a padded "07" shows with its zero.
        holder.dateText.append(", "+dateSplit[2]);
        // "hh:mm a" gives a 12-hour time with an AM/PM marker; a time of 19:30:00 becomes 07:30
        // PM.
        CharSequence startTime = formatTime(rahuPeriod.getStartTime(), "hh:mm a");
        CharSequence endTime = formatTime(rahuPeriod.getEndTime(), "hh:mm a");
        holder.startTimeText.setText(startTime);
        holder.endTimeText.setText(endTime);
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorCalendarDateDefaultOpaque));
    }

    @Override
    public int getItemCount() {
        return rahuPeriods.length;
    }

    /**
     * Expects the date and time separated by a space and exactly three colon-separated time
     * fields. Fewer fields throw ArrayIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException. The month is shifted to zero-based for GregorianCalendar, and the
     * hour is read as 0 to 23.
     */
    public CharSequence formatTime(String time, String format) {
        String[] split = time.split(" ");
        String[] leftSplit = split[0].split("-");
        String[] rightSplit = split[1].split(":");
        return DateFormat.format(format, new GregorianCalendar(Integer.parseInt(leftSplit[0]), Integer.parseInt(leftSplit[1])-1, Integer.parseInt(leftSplit[2]), Integer.parseInt(rightSplit[0]), Integer.parseInt(rightSplit[1]), Integer.parseInt(rightSplit[2])));
    }

    /**
     * Holds the date, start and end text views of a row for reuse across binds.
     */
    public static class RahuViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView startTimeText;
        public TextView endTimeText;

        public RahuViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.tvElementDate);
            startTimeText = itemView.findViewById(R.id.tvElementStartTime);
            endTimeText = itemView.findViewById(R.id.tvElementEndTime);
        }
    }

}
