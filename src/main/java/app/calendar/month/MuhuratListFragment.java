/*
 * Loads the year's muhurats from MainActivity.astro, sorts them into three lists by muhurat type
 * and shows one of them in a vertical RecyclerView with sticky month headers drawn by a
 * FestivalHeaderDecoration. The list named allMuhurats receives only type 1 entries,
 * festivalMuhurats type 0 and vratMuhurats type 2. Choosing a radio button swaps both the adapter
 * and the decoration, because each decoration's section checker is bound to one list.
 */
package app.calendar.month;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.list.FestivalHeaderDecoration;
import app.calendar.ui.list.MuhuratListAdapter;

import com.elvanix.calendar.jnimodel.Muhurat;
import com.elvanix.tamilcalendar.MainActivity;
import com.elvanix.tamilcalendar.R;

import java.util.ArrayList;

/**
 * Fragment to show a list of muhurat with dates in the selected year
 */
public class MuhuratListFragment extends Fragment {

    public RecyclerView muhuratList;
    public ArrayList<Muhurat> vratMuhurats = new ArrayList<>();
    public ArrayList<Muhurat> allMuhurats = new ArrayList<>();
    public ArrayList<Muhurat> festivalMuhurats = new ArrayList<>();
    public FestivalHeaderDecoration headerDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_muhurat_list, container, false);
        getArguments().getInt("muhuratMonth", 1);
        // Arguments must be set; the year defaults to 2020 when the key is missing.
        int year = getArguments().getInt("muhuratYear", 2020);
        muhuratList = rootView.findViewById(R.id.recyclerView);
        muhuratList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        try {
            Muhurat[] muhurats = MainActivity.astro.getMuhuratOfTheYear(year);
            // A view built again on the same fragment starts from empty lists.
            festivalMuhurats.clear();
            allMuhurats.clear();
            vratMuhurats.clear();

            for (Muhurat muhurat : muhurats) {

                // Entries of any other type are dropped and appear in no list.
                if (muhurat.getMuhuratType() == 0)
                    festivalMuhurats.add(muhurat);
                else if (muhurat.getMuhuratType() == 1)
                    allMuhurats.add(muhurat);
                else if (muhurat.getMuhuratType() == 2)
                    vratMuhurats.add(muhurat);
            }

            // Emptiness is judged on the whole result, so the empty view shows only when the
            // engine returns no muhurats at all.
            if (muhurats.length == 0) {
                TextView emptyView = rootView.findViewById(R.id.empty_view);
                muhuratList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // The view opens on the type 1 list, with a header checker over that same list so
                // section breaks match the adapter's positions.
                muhuratList.setAdapter(new MuhuratListAdapter(allMuhurats, R.layout.recycler_muhurat_list, getContext()));

                // Add the sticky headers decoration
                headerDecoration = new FestivalHeaderDecoration(30, true,
                        new MuhuratSectionFilter(this, allMuhurats), getContext());
                muhuratList.addItemDecoration(headerDecoration);
            }

            RadioGroup radioGroup = rootView.findViewById(R.id.festivalSelectorRadioGroup);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    switch (checkedId) {
                        case R.id.show_all:
                            muhuratList.setAdapter(new MuhuratListAdapter(allMuhurats,
                                    R.layout.recycler_muhurat_list, getContext()));
                            // The previous decoration is removed before a new one is added after
                            // the switch, so headers are never drawn twice.
                            muhuratList.removeItemDecoration(headerDecoration);
                            // A fresh checker over the newly shown list keeps the first-of-month
                            // tests in line with the new adapter's positions.
                            headerDecoration = new FestivalHeaderDecoration(30, true,
                                    createSectionCallback(MuhuratListFragment.this,allMuhurats), getContext());

                            break;
                        case R.id.show_festivals:
                            muhuratList.setAdapter(new MuhuratListAdapter(festivalMuhurats,
                                    R.layout.recycler_muhurat_list, getContext()));
                            muhuratList.removeItemDecoration(headerDecoration);
                            headerDecoration = new FestivalHeaderDecoration(30, true,
                                    createSectionCallback(MuhuratListFragment.this,festivalMuhurats), getContext());

                            break;
                        case R.id.show_vrats:
                            muhuratList.setAdapter(new MuhuratListAdapter(vratMuhurats,
                                    R.layout.recycler_muhurat_list, getContext()));
                            muhuratList.removeItemDecoration(headerDecoration);
                            headerDecoration = new FestivalHeaderDecoration(30, true,
                                    createSectionCallback(MuhuratListFragment.this,vratMuhurats), getContext());
                            break;
                        // An unknown id returns early, leaving the current adapter and decoration
                        // in place.
                        default:
                            return;
                    }
                    // Runs after each matched case and attaches the decoration built there.
                    muhuratList.addItemDecoration(headerDecoration);
                }
            });
        } catch (Exception e1) {
            // Failures from loading or setup are only printed, and the inflated view is still
            // returned.
            e1.printStackTrace();
        }

        return rootView;
    }

    /**
     * Wraps the given list in a MuhuratSectionFilter; the list is raw-typed and must hold Muhurat
     * objects, since the filter casts each element.
     */
    public static FestivalHeaderDecoration.SectionChecker createSectionCallback(MuhuratListFragment fragment, ArrayList al) {
        return new MuhuratSectionFilter(fragment, al);
    }

}
