/*
 * Shows a month's Rahu periods as a vertical RecyclerView list. The month (zero-based) and year
 * come from the arguments. The data is fetched from MainActivity.astro for month + 1 and bound
 * through RahuListAdapter with the shared timing row layout.
 */
package app.calendar.month;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.list.RahuListAdapter;
import com.elvanix.calendar.jnimodel.Rahu;
import com.elvanix.tamilcalendar.MainActivity;
import com.elvanix.tamilcalendar.R;

public class RahuListFragment extends Fragment {

    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rahu_list,
                container, false);

        Bundle bundle = this.getArguments();
        // The defaults apply only when a key is absent: month 1 is sent to the lookup as 2.
        final int month = bundle.getInt("elementMonth", 1);
        final int year = bundle.getInt("elementYear", 2019);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // If the lookup or the adapter construction throws, no adapter is set and the list stays
        // empty while the view is still returned.
        try {
            Rahu[] dataSet = (MainActivity.astro).getRahuOfTheMonth(year, (short) (month + 1));
            recyclerView.setAdapter(new RahuListAdapter(dataSet, R.layout.recycler_element_timing_list, getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
