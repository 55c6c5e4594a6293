/*
 * Binds Muhurat objects to RecyclerView rows in list order. Each row shows a short weekday label
 * and day number taken from the muhurat's ISO date, plus its timing text as given. It also shows
 * nakshatra and rasi names, looked up as string resources named after the values the model
 * returns.
 */
package app.calendar.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.calendar.jnimodel.Muhurat;
import com.elvanix.tamilcalendar.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class MuhuratListAdapter extends RecyclerView.Adapter<MuhuratListAdapter.MuhuratViewHolder> {

    public ArrayList<Muhurat> muhurats;
    public int layoutRes;
    public Context context;

    public MuhuratListAdapter(ArrayList<Muhurat> muhurats, int layoutRes, Context context) {
        this.muhurats = muhurats;
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public MuhuratViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new MuhuratViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MuhuratViewHolder holder, int position) {
        Muhurat muhurat = muhurats.get(position);

        String date = muhurat.getDate();
        String[] dateSplit = date.split("-");
        holder.dateText.setText(dateSplit[2]);

        GregorianCalendar monthDay = new GregorianCalendar(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1])-1, Integer.parseInt(dateSplit[2]));
        // DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday, which matches the
        // vasara_short_ suffixes.
        int weekday = monthDay.get(GregorianCalendar.DAY_OF_WEEK)-1;
        // This replaces the day set above with the short weekday label and then appends the day,
        // giving text of the form "<weekday>, 07".
        holder.dateText.setText(context.getResources().getIdentifier("vasara_short_"+weekday, "string", "com.elvanix.tamilcalendar"));
        holder.dateText.append(", "+dateSplit[2]);

        holder.timingText.setText(muhurat.getTiming());
        // Resource names are built as nakshatra_<value> and rasi_<value>. A value with no matching
        // string gives id 0, and setText rejects that.
        holder.nakshatraText.setText(context.getResources().getIdentifier("nakshatra_"+muhurat.getNakshatra(),"string","com.elvanix.tamilcalendar"));
        holder.rasiText.setText(context.getResources().getIdentifier("rasi_"+muhurat.getRasi(),"string","com.elvanix.tamilcalendar"));
        // The background is set on every bind so recycled rows all share one colour.
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorCalendarDateDefaultOpaque));
    }

    @Override
    public int getItemCount() {
        return muhurats.size();
    }

    /**
     * Holds the four text views of a row so binding skips the layout search.
     */
    public static class MuhuratViewHolder extends RecyclerView.ViewHolder {

        public TextView timingText;
        public TextView dateText;
        public TextView nakshatraText;
        public TextView rasiText;

        public MuhuratViewHolder(View itemView) {
            super(itemView);

            timingText = itemView.findViewById(R.id.tvMuhuratTiming);
            dateText = itemView.findViewById(R.id.tvMuhuratDate);
            nakshatraText = itemView.findViewById(R.id.tvMuhuratNakshatra);
            rasiText = itemView.findViewById(R.id.tvMuhuratRasi);
        }
    }

}
