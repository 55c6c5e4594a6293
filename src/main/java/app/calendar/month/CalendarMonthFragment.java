/*
 * Shows one Gregorian month as a grid, with a daily panchang summary, the month's festival list
 * and the selected day's dates in other calendars. onCreateView reads the year, zero-based month
 * and day from the arguments and fills the summary for that day through PanchangBuilder. It then
 * groups the month's festivals by date, loads the month's dates in each calendar system into
 * tamilCalendarDate and builds the festival table. Tapping a grid cell repeats the summary, the
 * Tamil date and the festival line for that cell's date. A second tap on the same cell, or a tap
 * on the summary block, opens PanchangFragment through openPanchang. Dates pass between these
 * steps as year-month-day strings split on hyphens.
 */
package app.calendar.month;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvanix.calendar.jnimodel.Amanta;
import com.elvanix.calendar.jnimodel.Astro;
import com.elvanix.calendar.jnimodel.CalendarDate;
import com.elvanix.calendar.jnimodel.Festival;
import com.elvanix.calendar.jnimodel.Hijjra;
import com.elvanix.calendar.jnimodel.IndianCivilDate;
import com.elvanix.calendar.jnimodel.Panchang;
import com.elvanix.calendar.jnimodel.Purnimanta;
import com.elvanix.calendar.jnimodel.Rahu;
import com.elvanix.calendar.jnimodel.ShakaSamvat;
import com.elvanix.calendar.jnimodel.Sun;
import com.elvanix.calendar.jnimodel.TamilCalendarDate;
import com.elvanix.calendar.jnimodel.TamilDate;
import com.elvanix.calendar.jnimodel.Tithi;
import com.elvanix.calendar.jnimodel.VikramSamvat;
import com.elvanix.tamilcalendar.MainActivity;
import com.elvanix.tamilcalendar.R;
import com.elvanix.tamilcalendar.components.CalendarGridView;

import app.calendar.panchang.PanchangBuilder;
import app.calendar.ui.PanchangFragment;
import app.calendar.ui.list.CalendarGridAdapter;
import app.common.resources.helpers.ResourceIdentifiers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

public class CalendarMonthFragment extends Fragment {
    public CalendarGridAdapter adapter;
    public CalendarGridView gridView;
    public GregorianCalendar calendar;
    /**
     * Dates of the month in other calendars, filled in onCreateView and read by the grid click
     * listener; null when loading them failed, which makes the listener leave the astro date views
     * unchanged.
     */
    public TamilCalendarDate tamilCalendarDate;
    /**
     * Starts empty so the adapter still gets a non-null array when getFestivalsByMonth throws.
     */
    public Festival[] festivals = {};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calendar_month, container, false);

        Bundle bundle = this.getArguments();
        // The month is zero-based as in Calendar, so one is added before each call into the astro
        // library, while the month_ string lookup uses it as is.
        int year = bundle.getInt("calendarYear"), month = bundle.getInt("calendarMonth"),
                date = bundle.getInt("calendarDate");
        calendar = new GregorianCalendar(year, month, date);
        // Zero for Sunday up to six for Saturday, the suffix of the vasara_ day-name strings.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        Resources resources = getResources();
        // Three-letter language code, compared with tam below to pick translated festival names.
        String currentLangInUse = resources.getConfiguration().locale.getISO3Language();
        Astro astro = MainActivity.astro;
        PanchangBuilder builder = new PanchangBuilder(astro);
        builder.loadDailyElements(year, (short) (month + 1), (short) date,
                new int[]{9, 14});
        // Any failure here, such as a missing tithi, an empty Rahu array or a malformed time
        // string, stops filling the remaining views, which then keep their layout text.
        try {
            Panchang panchang = builder.getPanchang();
            Tithi tithi = panchang.getTithi()[0];
            Rahu[] rahuArray = builder.getInauspiciousPeriod().getRahu();
            Sun sun = builder.sun;
            ((ImageView) root.findViewById(R.id.ivMoonPhase)).setImageDrawable(resources.getDrawable(resources.getIdentifier("moon_phase_" + tithi.getId(), "drawable", "com.elvanix.tamilcalendar")));
            ((TextView) root.findViewById(R.id.tvNakshatraValue)).setText(resources.getIdentifier("nakshatra_" + panchang.getNakshatra()[0].getId(), "string", "com.elvanix.tamilcalendar"));
            ((TextView) root.findViewById(R.id.tvRahuValue)).setText(formatTime(rahuArray[0].getStartTime(), "hh:mm aa"));
            ((TextView) root.findViewById(R.id.tvRahuEndValue)).setText(formatTime(rahuArray[0].getEndTime(), "hh:mm aa"));
            ((TextView) root.findViewById(R.id.tvSunriseValue)).setText(formatTime(sun.getSunrise(), "hh:mm aa"));
            ((TextView) root.findViewById(R.id.tvSunsetValue)).setText(formatTime(sun.getSunset(), "hh:mm aa"));
            ((TextView) root.findViewById(R.id.tvTithiValue)).setText(resources.getIdentifier("tithi_paksha_"
                            + panchang.getTithi()[0].getId() + "_" +
                            panchang.getTithi()[0].getPaksha(),
                    "string", "com.elvanix.tamilcalendar"));
            ((TextView) root.findViewById(R.id.hiddenDateValue)).setText(year + "-" + (month + 1) + "-" + date);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each entry holds the festival names of one date and that date
        ArrayList<ArrayList<String>> festivalsArray = new ArrayList<ArrayList<String>>();
        try {
            // The month is passed one-based; if this throws, festivals keeps its previous value
            // and no grouping happens.
            festivals = astro.getFestivalsByMonth(year, (short) (month + 1));

            // lastDate holds the previous festival's date; only festivals that follow each other
            // with the same date are merged, so two festivals of one date with another date
            // between them give two entries.
            String lastDate="";
            for (Festival festival : festivals) {
                String festivalDateTemp = festival.getDate();

                String festivalNameTemp;
                // A Tamil locale shows each festival's translation; other languages show its name.
                if (currentLangInUse.equals("tam")) {
                    festivalNameTemp = festival.getTranslation();
                } else {
                    festivalNameTemp = festival.getName();
                }
                // For festivals A and B on one date followed by C on a later one, the list becomes
                // [["A, B", date1], ["C", date2]].
                if(!lastDate.equals(festivalDateTemp)){
                    ArrayList<String> tempList = new ArrayList<String>();
                    tempList.add(festivalNameTemp);
                    tempList.add(festivalDateTemp);
                    festivalsArray.add(tempList);
                }else{
                    festivalsArray.get(festivalsArray.size()-1).set(0,festivalsArray
                            .get(festivalsArray.size()-1).get(0)+", "+festivalNameTemp);
                }
                lastDate = festivalDateTemp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The adapter receives the raw festival array, not the grouped list.
        adapter = new CalendarGridAdapter(this, calendar, festivals);
        gridView = root.findViewById(R.id.calendarGridView);
        gridView.setAdapter(adapter);
        // One-element arrays let the anonymous listener update the last tap time and cell, which
        // plain captured locals cannot be.
        final long[] last_click = {0};
        final int[] lastPosition = {-1};

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long now = System.currentTimeMillis();
                long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
                // A second tap on the same cell opens the panchang of that date
                if (now - last_click[0] < doubleTapTimeout+1000 && lastPosition[0] == position) {
                    // Reached when this tap comes within the system double-tap timeout plus one
                    // second of the previous tap on the same position; the rest of the handler
                    // still runs after the panchang opens.
                    CalendarGridAdapter adp = (CalendarGridAdapter) parent.getAdapter();
                    openPanchang(adp.dates.get(position));
                }
                // Updated on every tap, including taps on cells of other months that return below.
                last_click[0] = now;
                lastPosition[0] = position;


                CalendarGridAdapter adp = (CalendarGridAdapter) parent.getAdapter();
                // Cell dates are year-month-day strings; the day part loses its leading zeros so
                // it can be parsed.
                String date = adp.dates.get(position).split("-")[2];
                date = date.replaceFirst("^0*", "");
                Drawable bg;
                int colorCode;
                // Ignore cells that belong to the previous or the next month
                if ((Integer.parseInt(date) > 10 && position < 8) || (Integer.parseInt(date) < 7 && position > 28)) {
                    // A day above 10 in the first eight cells, such as 29 at position 3, belongs
                    // to the previous month; a day below 7 after position 28, such as 2 at
                    // position 33, belongs to the next.
                    return;
                }
                // emptyView is the previously selected cell; it gets the unselected tint back, and
                // its day number stays red if it was red, otherwise turns black.
                if (adp.emptyView != null) {
                    adp.emptyView.setBackgroundColor(Color.parseColor("#4DFF8C00"));
                    TextView textview = (TextView) adp.emptyView.findViewById(R.id.date);
                    if (textview.getCurrentTextColor() == Color.RED) {
                        textview.setTextColor(Color.RED);
                    } else {
                        textview.setTextColor(Color.BLACK);
                    }

                }
                // Only a cell still showing the unselected tint #4DFF8C00 is switched to the
                // highlight #f7941c; a cell with another colour or a non-colour drawable
                // (colorCode 0) keeps its background.
                bg = view.getBackground();
                if (bg instanceof ColorDrawable) {
                    colorCode = ((ColorDrawable) bg).getColor();
                } else {
                    colorCode = 0;
                }
                if (colorCode == Color.parseColor("#4DFF8C00")) {

                    view.setBackgroundColor(Color.parseColor("#f7941c"));
                }

                TextView textview = (TextView) view.findViewById(R.id.date);
                // Column zero is Sunday, whose day number is drawn red.
                if (position % 7 == 0) {
                    textview.setTextColor(Color.RED);
                }
                // Today's cell is never stored as emptyView, so a later tap elsewhere does not
                // reset its background.
                if (adp.dates.size() > position) {
                    if (!adp.dates.get(position).equals(adp.todayIsoDate)) {
                        adp.emptyView = view;
                    }
                }

                ((TextView) root.findViewById(R.id.tvSelectedDay)).setText(ResourceIdentifiers.identifierOf("vasara_", position % 7, getResources(), "string", "com.elvanix.tamilcalendar"));
                ((TextView) root.findViewById(R.id.tvSelectedDate)).setText((adp.dates.get(position)).split("-")[2]);
                // The day name, date, hidden date and year are written into the fragment's current
                // view; the day name comes from the column, position % 7.
                View selectedCalendarRootView = getView();
                Resources resources = getResources();
                view = selectedCalendarRootView.findViewById(R.id.tvSelectedDay);
                ((TextView) view).setText(ResourceIdentifiers.identifierOf("vasara_", position % 7, resources, "string", "com.elvanix.tamilcalendar"));
                view = selectedCalendarRootView.findViewById(R.id.tvSelectedDate);
                String di = (adp.dates.get(position));
                ((TextView) view).setText(di.split("-")[2]);
                ((TextView) selectedCalendarRootView.findViewById(R.id.hiddenDateValue)).setText(adp.dates.get(position));
                // Day of month, used as a one-based index into the month's Tamil dates.
                int arrayCount = Integer.parseInt(di.split("-")[2]);
                ((TextView) selectedCalendarRootView.findViewById(R.id.tvSelectedYear)).setText(ResourceIdentifiers.builderOf("").append(di.split("-")[0]).toString());

                // Without the month's Tamil dates the astro views keep their layout text.
                if (tamilCalendarDate != null) {
                    // The Tamil date array is indexed by day minus one, so day 15 reads index 14;
                    // its astro date splits into year, month and day parts.
                    String astroDateText = tamilCalendarDate.getTamilDate()[arrayCount - 1].getAstroDate();
                    String[] astroDate = astroDateText.split("-");
                    TextView tvSelectedAStroMonth = (TextView) selectedCalendarRootView.findViewById(R.id.tvSelectedAstroDate);
                    TextView tvSelectedAStroYear = (TextView) selectedCalendarRootView.findViewById(R.id.tvSelectedAstroYear);
                    // The month number selects the tamil_month_ string and the day is appended
                    // after a space; the year line shows the number followed by its tamil_year_
                    // string.
                    tvSelectedAStroMonth.setText(resources.getIdentifier(ResourceIdentifiers.builderOf("tamil_month_").append(Integer.parseInt(astroDate[1])).toString(), "string", "com.elvanix.tamilcalendar"));
                    tvSelectedAStroMonth.append(" " + astroDate[2]);
                    tvSelectedAStroYear.setText(astroDate[0] + ", " + getString(resources.getIdentifier("tamil_year_" + astroDate[0], "string", "com.elvanix.tamilcalendar")));
                }
                // The panchang is rebuilt for the tapped date; di already carries a one-based
                // month, so no offset is added here.
                PanchangBuilder builder = new PanchangBuilder(MainActivity.astro);
                builder.loadDailyElements(Integer.parseInt(di.split("-")[0]), (short) Integer.parseInt(di.split("-")[1]),
                        (short) Integer.parseInt(di.split("-")[2]), new int[]{9, 14});
                try {
                    Panchang panchang = builder.getPanchang();
                    Tithi tithi = panchang.getTithi()[0];
                    Rahu[] rahuArray = builder.getInauspiciousPeriod().getRahu();
                    Sun sun = builder.sun;
                    ((ImageView) selectedCalendarRootView.findViewById(R.id.ivMoonPhase)).setImageDrawable(resources.getDrawable(resources.getIdentifier("moon_phase_" + tithi.getId(), "drawable", "com.elvanix.tamilcalendar")));
                    ((TextView) selectedCalendarRootView.findViewById(R.id.tvNakshatraValue)).setText(resources.getIdentifier("nakshatra_" + panchang.getNakshatra()[0].getId(), "string", "com.elvanix.tamilcalendar"));
                    ((TextView) selectedCalendarRootView.findViewById(R.id.tvRahuValue)).setText(formatTime(rahuArray[0].getStartTime(), "hh:mm aa"));
                    ((TextView) selectedCalendarRootView.findViewById(R.id.tvRahuEndValue)).setText(formatTime(rahuArray[0].getEndTime(), "hh:mm aa"));
                    ((TextView) selectedCalendarRootView.findViewById(R.id.tvSunriseValue)).setText(formatTime(sun.getSunrise(), "hh:mm aa"));
                    ((TextView) selectedCalendarRootView.findViewById(R.id.tvSunsetValue)).setText(formatTime(sun.getSunset(), "hh:mm aa"));
                    ((TextView) selectedCalendarRootView.findViewById(R.id.tvTithiValue)).setText(resources.getIdentifier("tithi_paksha_"
                                    + panchang.getTithi()[0].getId() + "_" +
                                    panchang.getTithi()[0].getPaksha(),
                            "string", "com.elvanix.tamilcalendar"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Shows or hides the festival line for the tapped date; di must equal a festival's
                // date string exactly to match.
                showFestivals(di, festivalsArray, selectedCalendarRootView);

            }
        });

        RelativeLayout relativeLayout = root.findViewById(R.id.rlDailyPanchangBaseInfo);
        // A tap on the summary block opens the panchang of whichever date its hidden field last
        // received: the initial day or the last tapped cell.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView dateTv = (TextView) view.findViewById(R.id.hiddenDateValue);
                openPanchang(dateTv.getText().toString());
            }
        });
        ((TextView) root.findViewById(R.id.tvSelectedDay)).setText(ResourceIdentifiers.identifierOf("vasara_", dayOfWeek, resources, "string", "com.elvanix.tamilcalendar"));
        ((TextView) root.findViewById(R.id.tvSelectedDate)).setText(ResourceIdentifiers.builderOf("").append((date < 10) ? "0" + date : Integer.valueOf(date)).toString());
        ((TextView)root.findViewById(R.id.tvSelectedYear)).setText(year+"");
        // month_ string ids use the zero-based month directly.
        TextView monthTv = (TextView) root.findViewById(R.id.calendarHolidayMonth);
        monthTv.setText(ResourceIdentifiers.identifierOf("month_", month, resources, "string", "com.elvanix.tamilcalendar"));
        monthTv.append(" " + year);

        Astro service = MainActivity.astro;
        try {
            // Each entry carries a calendar id, an astro date and its Gregorian date; the seven
            // handled ids are split into one typed array each.
            CalendarDate[] arrayOfCalendarDate = service.getCalendarDatesOfTheMonth(year, (short) (month + 1));
            // Each array gets a seventh of all entries, for example 31 slots from 217 entries; an
            // id with more entries than that overruns its array, which is caught below and leaves
            // tamilCalendarDate null.
            ShakaSamvat[] arrayOfShakaSamvat = new ShakaSamvat[arrayOfCalendarDate.length / 7];
            VikramSamvat[] arrayOfVikramSamvat = new VikramSamvat[arrayOfCalendarDate.length / 7];
            Hijjra[] arrayOfHijjra = new Hijjra[arrayOfCalendarDate.length / 7];
            Purnimanta[] arrayOfPurnimanta = new Purnimanta[arrayOfCalendarDate.length / 7];
            Amanta[] arrayOfAmanta = new Amanta[arrayOfCalendarDate.length / 7];
            IndianCivilDate[] arrayOfIndianCivilDate = new IndianCivilDate[arrayOfCalendarDate.length / 7];
            TamilDate[] arrayOfTamilDate = new TamilDate[arrayOfCalendarDate.length / 7];
            // One write index per array, in the same order as the arrays above.
            int k = 0, m = 0, n = 0, i1 = 0, i2 = 0, i3 = 0, i4 = 0;
            int arrayOfCalendarDate_len = arrayOfCalendarDate.length;
            // Sort the dates of the month by calendar id
            for (int i5 = 0; ; i5++) {
                // Apart from an exception, this is the loop's only exit: after the last entry it
                // builds the combined month object from all seven arrays.
                if (i5 >= arrayOfCalendarDate_len) {
                    tamilCalendarDate = new TamilCalendarDate(arrayOfTamilDate, arrayOfShakaSamvat, arrayOfVikramSamvat, arrayOfHijjra, arrayOfPurnimanta, arrayOfAmanta, arrayOfIndianCivilDate);
                    break;
                }
                CalendarDate tempCalendarDate = arrayOfCalendarDate[i5];
                String str = "";
                // Ids matched by no branch are skipped but still count toward the array sizes
                // above.
                if (tempCalendarDate.getCalendarId() == 11) {
                    // k is raised before the store, so k - 1 is the same slot the other branches
                    // reach by storing before incrementing.
                    k++;
                    short j = tempCalendarDate.getCalendarId();
                    str = tempCalendarDate.getAstroDate();
                    String str6 = tempCalendarDate.getGregorianDate();
                    arrayOfShakaSamvat[k - 1] = new ShakaSamvat(j, str, str6);
                } else if (tempCalendarDate.getCalendarId() == 10) {
                    short j = tempCalendarDate.getCalendarId();
                    str = tempCalendarDate.getAstroDate();
                    String str6 = tempCalendarDate.getGregorianDate();
                    arrayOfVikramSamvat[m] = new VikramSamvat(j, str, str6);
                    m++;
                } else if (tempCalendarDate.getCalendarId() == 12) {
                    short j = tempCalendarDate.getCalendarId();
                    str = tempCalendarDate.getAstroDate();
                    String str6 = tempCalendarDate.getGregorianDate();
                    arrayOfHijjra[n] = new Hijjra(j, str, str6);
                    n++;
                } else if (tempCalendarDate.getCalendarId() == 9) {
                    short j = tempCalendarDate.getCalendarId();
                    str = tempCalendarDate.getAstroDate();
                    String str6 = tempCalendarDate.getGregorianDate();
                    arrayOfPurnimanta[i1] = new Purnimanta(j, str, str6);
                    i1++;
                } else if (tempCalendarDate.getCalendarId() == 8) {
                    short j = tempCalendarDate.getCalendarId();
                    str = tempCalendarDate.getAstroDate();
                    String str6 = tempCalendarDate.getGregorianDate();
                    arrayOfAmanta[i2] = new Amanta(j, str, str6);
                    i2++;
                } else if (tempCalendarDate.getCalendarId() == 2) {
                    short j = tempCalendarDate.getCalendarId();
                    str = tempCalendarDate.getAstroDate();
                    String str6 = tempCalendarDate.getGregorianDate();
                    arrayOfIndianCivilDate[i3] = new IndianCivilDate(j, str, str6);
                    i3++;
                } else if (tempCalendarDate.getCalendarId() == 4) {
                    short j = tempCalendarDate.getCalendarId();
                    str = tempCalendarDate.getAstroDate();
                    String str6 = tempCalendarDate.getGregorianDate();
                    arrayOfTamilDate[i4] = new TamilDate(j, str, str6);
                    i4++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A null tamilCalendarDate makes the next block and the click listener skip the astro
            // date views.
            tamilCalendarDate = null;
        }
        try {
            // Reads the selected day's Tamil date by day minus one; a null tamilCalendarDate or a
            // short array throws here and leaves every view of this block, the selected month name
            // included, at its layout text.
            String astroDateText = tamilCalendarDate.getTamilDate()[date-1].getAstroDate();
            String[] astroDate = astroDateText.split("-");
            TextView tvSelectedAStroMonth = (TextView) root.findViewById(R.id.tvSelectedAstroDate);
            TextView tvSelectedAStroYear = (TextView) root.findViewById(R.id.tvSelectedAstroYear);
            TextView tvSelectedMonth  = (TextView) root.findViewById(R.id.tvSelectedMonth);
            tvSelectedAStroMonth.setText(resources.getIdentifier("tamil_month_" + Integer.parseInt(astroDate[1]), "string", "com.elvanix.tamilcalendar"));
            tvSelectedMonth.setText(resources.getIdentifier("month_" + month, "string", "com.elvanix.tamilcalendar"));
            tvSelectedAStroMonth.append(" " + astroDate[2]);
            tvSelectedAStroYear.setText(astroDate[0] + ", " + getString(resources.getIdentifier("tamil_year_" + astroDate[0], "string", "com.elvanix.tamilcalendar")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // One row per grouped festival entry, with its names, day of month and weekday name; a
            // failure stops adding the remaining rows.
            TableLayout table = (TableLayout) root.findViewById(R.id.tableFestivalList);
            for (ArrayList<String> arr : festivalsArray) {
                // attachToRoot is false, so the row joins the table only through addView below.
                View row = inflater.inflate(R.layout.festival_table_row, container, false);
                String data = arr.get(1);
                String[] dateArr = data.split("-");
                TextView dt = (TextView) row.findViewById(R.id.tvRowFestivalDate),
                        dy = (TextView) row.findViewById(R.id.tvRowFestivalDay);
                ((TextView) row.findViewById(R.id.tvRowFestivalName)).setText(arr.get(0));
                GregorianCalendar calendar = new GregorianCalendar(Integer.parseInt(dateArr[0]),
                        Integer.parseInt(dateArr[1]) - 1, Integer.parseInt(dateArr[2]));
                // Zero for Sunday, matching the vasara_ strings.
                int day = calendar.get(GregorianCalendar.DAY_OF_WEEK) - 1;
                dt.setText(dateArr[2]);
                dy.setText(resources.getIdentifier("vasara_" + day, "string", "com.elvanix.tamilcalendar"));
                table.addView(row);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Month and day are zero-padded to two digits to match the festival date strings, so month
        // index 2 and day 5 give year-03-05.
        String dt = year + "-" + ((month + 1) < 10 ?
                        "0" + (month + 1) : (month + 1)) + "-" +
                (date < 10 ? "0" + date : date);
        showFestivals(dt, festivalsArray, root);
        return root;
    }

    /**
     * Parses a year-month-day string, padded or not, and passes the month to PanchangFragment as
     * zero-based again; a string without three numeric parts throws.
     */
    public void openPanchang(String date) {
        Fragment panchangFragment = new PanchangFragment();
        String[] dateArr = date.split("-");
        Bundle args = new Bundle();
        args.putInt("panchangYear", Integer.parseInt(dateArr[0]));
        args.putInt("panchangMonth", Integer.parseInt(dateArr[1]) - 1);
        args.putInt("panchangDate", Integer.parseInt(dateArr[2]));
        panchangFragment.setArguments(args);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Put the transaction on the back stack under the name "to_panchang"
        fragmentTransaction.addToBackStack("to_panchang");
        // The fragment is added under the tag, then replace puts it in content_frame, removing the
        // fragments that container held until the back stack entry is popped.
        fragmentTransaction.add(panchangFragment, "to_panchang");
        fragmentTransaction.replace(R.id.content_frame, panchangFragment);
        fragmentTransaction.commit();
    }

    /**
     * Expects date and time separated by a space, with hyphen-separated year-month-day and
     * colon-separated hour-minute-second; the month is lowered by one for Calendar, so a time part
     * of 18:05:00 with hh:mm aa becomes 06:05 PM. Malformed input throws, and the callers catch
     * it.
     */
    public CharSequence formatTime(String gssDateTime, String str) {
        String strDate = gssDateTime.split(" ")[0];
        String time = gssDateTime.split(" ")[1];
        String[] strDateArr = strDate.split("-");
        String[] timeArr = time.split(":");
        Calendar c = new GregorianCalendar(Integer.parseInt(strDateArr[0]),
                Integer.parseInt(strDateArr[1]) - 1, Integer.parseInt(strDateArr[2]), Integer.parseInt(timeArr[0]),
                Integer.parseInt(timeArr[1]), Integer.parseInt(timeArr[2]));
        // Locale.US keeps the AM/PM markers in English whatever the device language.
        SimpleDateFormat formatter = new SimpleDateFormat(str, Locale.US);
        return formatter.format(c.getTime());
    }

    /**
     * Scans every entry; the last one whose date equals date supplies the text, and with no match
     * both views are hidden while the old text stays.
     */
    public void showFestivals(String date, ArrayList<ArrayList<String>> array, View root) {
        boolean flag = false;
        TextView selectedCalendarDayFestivals = (TextView) root.findViewById(R.id.selectedCalendarDayFestivals);
        TextView selectedCalendarDayFestivalsHead = (TextView) root.findViewById(R.id.selectedCalendarDayFestivalsHead);
        for (ArrayList<String> currentRow : array) {
            if (currentRow.get(1).equals(date)) {
                flag = true;
                selectedCalendarDayFestivals.setText(currentRow.get(0));
            }
        }
        if (flag) {
            selectedCalendarDayFestivals.setVisibility(View.VISIBLE);
            selectedCalendarDayFestivalsHead.setVisibility(View.VISIBLE);
        } else {
            selectedCalendarDayFestivals.setVisibility(View.GONE);
            selectedCalendarDayFestivalsHead.setVisibility(View.GONE);

        }
    }


}
