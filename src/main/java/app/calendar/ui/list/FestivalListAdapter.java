/*
 * Binds festival rows to a RecyclerView. Each row is a list of strings read by index: 0 is the
 * name shown by default, 1 is the ISO date, 2 is the name shown for Tamil locales, and 3 is a
 * holiday flag. A bound row shows the name, the day of the month, a weekday label from vasara_<n>
 * string resources, and a red date badge for holidays.
 */
package app.calendar.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.tamilcalendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FestivalListAdapter extends RecyclerView.Adapter<FestivalListAdapter.FestivalViewHolder> {

    public ArrayList<ArrayList<String>> festivals;
    public int layoutRes;
    public Resources resources;
    public Locale locale;

    public FestivalListAdapter(ArrayList<ArrayList<String>> festivals, int layoutRes, Context context) {
        this.festivals = festivals;
        this.layoutRes = layoutRes;
        resources = context.getResources();
        // The locale is read once, here; later configuration changes do not reach this adapter.
        locale=resources.getConfiguration().locale;
    }

    @Override
    public FestivalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new FestivalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FestivalViewHolder holder, int position) {
        ArrayList<String> festivalTriplet = festivals.get(position);

        // getISO3Language returns "tam" for Tamil.
        if (locale.getISO3Language().equals("tam")) {
            holder.nameText.setText(festivalTriplet.get(2));
        } else {
            holder.nameText.setText(festivalTriplet.get(0));
        }

        String [] dateSplit = festivalTriplet.get(1).split("-");
        // The day is kept as written, so a zero-padded day such as "05" keeps its zero.
        String day = dateSplit[2];


        String dateToSplit = festivalTriplet.get(1);
        String [] splitDate = dateToSplit.split("-");
        GregorianCalendar dateHere = new GregorianCalendar(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1])-1,Integer.parseInt(splitDate[2]));
        // DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday, which matches the
        // vasara_ suffixes; a Monday gives vasara_1.
        int currentWeekday = dateHere.get(Calendar.DAY_OF_WEEK)-1;

        holder.dateText.setText(day);
        String holidayFlag = festivalTriplet.get(3);

        // Only the exact string "1" marks a holiday. Any other value gets the default colours,
        // which also resets recycled rows.
        if (holidayFlag.equals("1")) {
            holder.dateText.setBackgroundColor(resources.getColor(R.color.colorRedPrimaryDark));
            holder.dateText.setTextColor(resources.getColor(R.color.colorPrimary));
        } else {
            holder.dateText.setBackgroundColor(resources.getColor(R.color.colorCalendarDateDefaultOpaque));
            holder.dateText.setTextColor(resources.getColor(R.color.fontColorPrimary));
        }

        String weekdayLabel = "vasara_" +currentWeekday;
        int weekdayId = resources.getIdentifier(weekdayLabel, "string", "com.elvanix.tamilcalendar");

        // getIdentifier returns 0 when no resource matches, and setText with id 0 throws
        // Resources.NotFoundException.
        holder.dayText.setText(weekdayId);

        holder.itemView.setBackgroundColor(resources.getColor(R.color.colorCalendarDateDefaultOpaque));
    }

    @Override
    public int getItemCount() {
        return festivals.size();
    }

    /**
     * Holds the three text views of a row so binding does not search the layout every time.
     */
    public static class FestivalViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView dateText;
        public TextView dayText;

        public FestivalViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tvFestivalName);
            dateText = itemView.findViewById(R.id.tvFestivalDate);
            dayText = itemView.findViewById(R.id.tvFestivalDay);
        }
    }

}
