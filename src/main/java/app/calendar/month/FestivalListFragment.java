/*
 * Builds three lists of festival rows for one month from MainActivity.astro and shows one of them
 * in a vertical RecyclerView, with a radio group to switch among them. Each row is four strings:
 * names, date, translations and a holiday flag of "1" or "0". Festivals that follow one another
 * with the same date are merged into a single row, and their names and translations are joined
 * with ", ". The first list takes every festival and the other two split them by group; all three
 * are rebuilt on each onCreateView.
 */
package app.calendar.month;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.list.FestivalListAdapter;

import com.elvanix.calendar.jnimodel.Festival;
import com.elvanix.tamilcalendar.MainActivity;
import com.elvanix.tamilcalendar.R;

import java.util.ArrayList;

/**
 * Fragment to show a list of festivals and vrats with dates
 */
public class FestivalListFragment extends Fragment {
    public RecyclerView festivalList;
    /**
     * Rows of every festival in the month, each as [names, date, translations, holiday flag]; the
     * other two lists use the same layout.
     */
    public ArrayList<ArrayList<String>> allFestivals = new ArrayList<>();
    /**
     * Rows built only from festivals whose group is 1 or 2.
     */
    public ArrayList<ArrayList<String>> vratFestivals = new ArrayList<>();
    /**
     * Rows built from every festival whose group is neither 1 nor 2.
     */
    public ArrayList<ArrayList<String>> festivalsOnly = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        // Arguments must be set before the view is built; a missing key falls back to month 1 and
        // year 2018.
        int month = getArguments().getInt("festivalMonth", 1);
        int year = getArguments().getInt("festivalYear", 2018);

        View rootView = inflater.inflate(R.layout.fragment_festival_list, container, false);

        festivalList = rootView.findViewById(R.id.recyclerView);
        festivalList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The lists are fields that outlive a destroyed view, so clearing them keeps a rebuilt
        // view from showing each row twice.
        allFestivals.clear();
        vratFestivals.clear();
        festivalsOnly.clear();

        try {
            String prevDate = "";
            // The stored month is shifted up by one before the call, so an argument of 0 asks for
            // month 1.
            Festival[] festivals = MainActivity.astro.getFestivalsByMonth(year, (short) (month + 1));


            for (Festival festival : festivals) {
                String date = festival.getDate();

                String tamilDate = festival.getTranslation();
                String type = festival.getName();

                // Only adjacent entries are merged: festivals dated d1, d1, d2, d1 give three
                // rows, and the last d1 starts its own row because the date before it differs.
                if (!prevDate.equals(date)) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(type);
                    arrayList.add(date);
                    arrayList.add(tamilDate);
                    // The flag is "1" when the festival's holiday type is 2, else "0".
                    arrayList.add(festival.getHolidayType() == 2 ? "1" : "0");
                    allFestivals.add(arrayList);
                } else {
                    ArrayList<String> r = allFestivals.get(allFestivals.size() - 1);
                    r.set(0, r.get(0) + ", " + type);
                    r.set(2, r.get(2) + ", " + tamilDate);
                    // Once a merged row is flagged "1" it stays so; types 2 then 0 on one date
                    // keep "1", while 0 then 2 turn "0" into "1".
                    if (!r.get(3).equals("1")) {
                        r.set(3, festival.getHolidayType() == 2 ? "1" : "0");
                    }
                }
                prevDate = date;
            }

            // Reset so the first matching festival starts a new row; prevDate then tracks only
            // matching festivals, so two same-date vrats merge even when a non-matching festival
            // lies between them.
            prevDate = "";
            for (Festival festival : festivals) {
                if (festival.getGroup() == 2 || festival.getGroup() == 1) {
                    String date = festival.getDate();
                    String tamilDate = festival.getTranslation();
                    String type = festival.getName();

                    if (!prevDate.equals(date)) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(type);
                        arrayList.add(date);
                        arrayList.add(tamilDate);
                        arrayList.add(festival.getHolidayType() == 2 ? "1" : "0");
                        vratFestivals.add(arrayList);
                    } else {
                        ArrayList<String> r = vratFestivals.get(vratFestivals.size() - 1);
                        r.set(0, r.get(0) + ", " + type);
                        r.set(2, r.get(2) + ", " + tamilDate);
                        if (!r.get(3).equals("1")) {
                            r.set(3, festival.getHolidayType() == 2 ? "1" : "0");
                        }
                    }
                    prevDate = date;
                }
            }

            prevDate = "";
            for (Festival festival : festivals) {
                // This is the exact complement of the vrat filter, so each festival lands in one
                // of the two split lists.
                if (festival.getGroup() != 2 && festival.getGroup() != 1) {
                    String date = festival.getDate();
                    String tamilDate = festival.getTranslation();
                    String type = festival.getName();

                    if (!prevDate.equals(date)) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(type);
                        arrayList.add(date);
                        arrayList.add(tamilDate);
                        arrayList.add(festival.getHolidayType() == 2 ? "1" : "0");
                        festivalsOnly.add(arrayList);
                    } else {
                        ArrayList<String> r = festivalsOnly.get(festivalsOnly.size() - 1);
                        r.set(0, r.get(0) + ", " + type);
                        r.set(2, r.get(2) + ", " + tamilDate);
                        if (!r.get(3).equals("1")) {
                            r.set(3, festival.getHolidayType() == 2 ? "1" : "0");
                        }
                    }
                    prevDate = date;
                }
            }
            RadioGroup radioGroup = rootView.findViewById(R.id.festivalSelectorRadioGroup);

            // The view opens on the full list; the radio handler swaps in an adapter over another
            // list.
            festivalList.setAdapter(new FestivalListAdapter(allFestivals, R.layout.recycler_festival_list, getContext()));
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.show_all:
                            // The old adapter is notified, then replaced by a new adapter over the
                            // chosen list; an unmatched id leaves the list as it is.
                            festivalList.getAdapter().notifyDataSetChanged();
                            festivalList.setAdapter(new FestivalListAdapter(allFestivals,
                                    R.layout.recycler_festival_list, getContext()));
                            break;
                        case R.id.show_festivals:
                            festivalList.getAdapter().notifyDataSetChanged();
                            festivalList.setAdapter(new FestivalListAdapter(festivalsOnly,
                                    R.layout.recycler_festival_list, getContext()));
                            break;
                        case R.id.show_vrats:
                            festivalList.getAdapter().notifyDataSetChanged();
                            festivalList.setAdapter(new FestivalListAdapter(vratFestivals,
                                    R.layout.recycler_festival_list, getContext()));
                            break;
                    }

                }
            });
        } catch (Exception e1) {
            // Any failure while building is only printed; the view is still returned, without an
            // adapter if the failure came before one was set.
            e1.printStackTrace();
        }

        return rootView;
    }
}
