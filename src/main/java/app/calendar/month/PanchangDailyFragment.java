/*
 * Builds a one-day panchang screen for the year, zero-based month and day passed in the fragment
 * arguments. It fills a Gregorian header first. It then has PanchangBuilder load that day's
 * elements and CalendarDateFetcher find the matching Tamil date, both on the shared
 * MainActivity.astro instance. Rows are inflated into lists for nakshatra, tithi, yoga and karana,
 * then auspicious and inauspicious periods, then sun and moon times. Every timestamp from the
 * models is a string that formatDateTime parses and reformats. All steps after the header sit in
 * one try block, so a failure stops filling at that point but the view is still returned.
 */
package app.calendar.month;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.calendar.panchang.CalendarDateFetcher;
import app.calendar.panchang.PanchangBuilder;
import com.elvanix.calendar.jnimodel.AbhijitMuhurat;
import com.elvanix.calendar.jnimodel.AmritKaal;
import com.elvanix.calendar.jnimodel.AuspiciousPeriod;
import com.elvanix.calendar.jnimodel.BrahmaMuhurat;
import com.elvanix.calendar.jnimodel.DurMuhurat;
import com.elvanix.calendar.jnimodel.Gulika;
import com.elvanix.calendar.jnimodel.InauspiciousPeriod;
import com.elvanix.calendar.jnimodel.Karana;
import com.elvanix.calendar.jnimodel.Moon;
import com.elvanix.calendar.jnimodel.Nakshatra;
import com.elvanix.calendar.jnimodel.Panchang;
import com.elvanix.calendar.jnimodel.Rahu;
import com.elvanix.calendar.jnimodel.Sun;
import com.elvanix.calendar.jnimodel.TamilCalendarDate;
import com.elvanix.calendar.jnimodel.Tithi;
import com.elvanix.calendar.jnimodel.Varjyam;
import com.elvanix.calendar.jnimodel.Yamaganda;
import com.elvanix.calendar.jnimodel.Yoga;
import com.elvanix.tamilcalendar.MainActivity;
import com.elvanix.tamilcalendar.R;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PanchangDailyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fragment must be created with an arguments bundle, since getInt is called on it
        // directly; the defaults of 1 apply only to missing keys.
        Bundle bundle = this.getArguments();
        int year = bundle.getInt("panchangYear", 1);
        // The month is zero-based: it is used raw for the month_ resource name and has 1 added
        // wherever a calendar month is needed (the date string and both native lookups).
        int month = bundle.getInt("panchangMonth", 1);
        int date = bundle.getInt("panchangDate", 1);

        final View view = inflater.inflate(R.layout.fragment_panchang_daily,
                container, false);

        // Builds an unpadded "year-month-day 00:00:00" string, which formatDateTime accepts
        // because it parses each field with Integer.parseInt. For example, month 0 and date 5 give
        // "...-1-5 00:00:00", which formats as "January 05, ...".
        String dateString = formatDateTime(
                Integer.toString(year) + "-" + Integer.toString(month + 1) + "-"
                        + Integer.toString(date) + " " + "00:00:00",
                "MMMM dd, yyyy").toString();


        Resources res = getResources();


        TextView panchangMonth = (TextView) view.findViewById(R.id.tvPanchangMonth);
        // getIdentifier resolves the zero-based month to a resource name, for example month 0 to
        // month_0. It returns 0 when no such string exists, and setText(0) then throws. This line
        // sits outside the try block.
        panchangMonth.setText(res.getIdentifier("month_" + month, "string", "com.elvanix.tamilcalendar"));
        TextView panchangDate = (TextView) view.findViewById(R.id.tvPanchangDate);
        // Pads the day to two digits, so 7 shows as "07" and 12 stays "12".
        panchangDate.setText((date < 10 ? "0" : "") + date);

        TextView selectedYear = (TextView) view.findViewById(R.id.tvSelectedYear);
        selectedYear.setText("" + year);


        // The builder and the fetcher below both work on the same MainActivity.astro object and
        // are given the calendar month (month + 1).
        PanchangBuilder panchangBuilder = new PanchangBuilder(MainActivity.astro);
        String[] yearInfo;
        // This load must run before the getPanchang, getAuspiciousPeriod and getInauspiciousPeriod
        // calls and the sun and moon field reads later in the try block, all of which read from
        // this same builder.
        panchangBuilder.loadDailyElements(year, (short) (month + 1), (short) date, new int[]{9, 14});
        CalendarDateFetcher calendarDateFetcher = new CalendarDateFetcher(MainActivity.astro);
        TamilCalendarDate tamilCalendarDate = calendarDateFetcher.getTamilCalendarDate(year, (short) (month + 1), (short) date);

        try {
            // Set kollavarsham month and year
            TextView panchangKollavarshamMonth = (TextView) view.findViewById(R.id.tvKollavarshamMonth);

            // Only the first Tamil date is used. Its astro date is split on "-". Part 0 is used as
            // the year, part 1 as the month number and part 2 as the day appended after the month
            // name. For example, a string whose parts are "...", "3", "12" selects tamil_month_3
            // and appends " 12".
            yearInfo = tamilCalendarDate.getTamilDate()[0].getAstroDate().split("-");


            // parseInt drops leading zeros, so "03" and "3" both select tamil_month_3.
            int tamilResId = res.getIdentifier("tamil_month_" + Integer.parseInt(yearInfo[1]), "string", "com.elvanix.tamilcalendar");
            panchangKollavarshamMonth.setText(tamilResId);

            panchangKollavarshamMonth.append(" " + yearInfo[2]);
            TextView panchangKollavarshamYear = (TextView) view.findViewById(R.id.tvKollavarshamYear);


            // Unlike the month, part 0 is used unparsed, so the tamil_year_ resource name must
            // match the text exactly. If it is missing, getString throws and the catch below skips
            // every section after the header.
            String yearName = getString(res.getIdentifier("tamil_year_" + yearInfo[0], "string", "com.elvanix.tamilcalendar"));
            panchangKollavarshamYear.setText(yearInfo[0] + ", " + yearName);


            // Vaasara
            TextView panchangVaasara = (TextView) view.findViewById(R.id.tvPanchangVaasara);
            Panchang panchang = panchangBuilder.getPanchang();
            // Only the first vaasara entry sets the weekday text, even if the array holds more.
            panchangVaasara.setText(res.getIdentifier("vasara_" + panchang.getVaasara()[0].getId(), "string", "com.elvanix.tamilcalendar"));

            LinearLayout panchangNakshatralListView = (LinearLayout) view.findViewById(R.id.nakshatraListView);
            // One row is added per nakshatra. Rows are inflated against container with
            // attachToRoot false so they get its layout parameters, then added to the list by
            // hand.
            for (Nakshatra data : panchang.getNakshatra()) {
                View panchangRow = inflater
                        .inflate(R.layout.panchang_element_data, container, false);
                TextView elementName = (TextView) panchangRow.findViewById(R.id.tvElementName);
                elementName.setText(res.getIdentifier("nakshatra_" + data.getId(), "string", "com.elvanix.tamilcalendar"));
                CharSequence startTime = formatDateTime(data.getStartTime(), "dd MMM, hh:mm a");
                CharSequence endTime = formatDateTime(data.getEndTime(), "dd MMM, hh:mm a");
                TextView elementTime = (TextView) panchangRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                panchangNakshatralListView.addView(panchangRow);
            }

            // Tithi
            LinearLayout panchangTithiListView = (LinearLayout) view.findViewById(R.id.tithiListView);
            for (Tithi data : panchang.getTithi()) {
                View panchangRow = inflater
                        .inflate(R.layout.panchang_element_data, container, false);
                TextView elementName = (TextView) panchangRow.findViewById(R.id.tvElementName);
                // The name combines id and paksha, so id 3 with paksha 1 looks up
                // tithi_paksha_3_1.
                elementName.setText(res.getIdentifier("tithi_paksha_" + data.getId() + "_" + data.getPaksha(), "string", "com.elvanix.tamilcalendar"));
                CharSequence startTime = formatDateTime(data.getStartTime(), "dd MMM, hh:mm a");
                CharSequence endTime = formatDateTime(data.getEndTime(), "dd MMM, hh:mm a");
                TextView elementTime = (TextView) panchangRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                panchangTithiListView.addView(panchangRow);
            }

            // Moon Phase
            ImageView ivMoonPhase = (ImageView) view.findViewById(R.id.ivMoonPhase);
            // The moon phase picture follows the first tithi's id alone. For example, id 3 loads
            // the drawable moon_phase_3, whatever its paksha.
            ivMoonPhase.setImageDrawable(res.getDrawable(res.getIdentifier("moon_phase_" + panchang.getTithi()[0].getId(), "drawable", "com.elvanix.tamilcalendar")));

            // Yoga
            LinearLayout panchangYogaListView = (LinearLayout) view.findViewById(R.id.yogaListView);
            for (Yoga data : panchang.getYoga()) {
                View panchangRow = inflater
                        .inflate(R.layout.panchang_element_data, container, false);
                TextView elementName = (TextView) panchangRow.findViewById(R.id.tvElementName);
                elementName.setText(res.getIdentifier("yoga_" + data.getId(), "string", "com.elvanix.tamilcalendar"));
                CharSequence startTime = formatDateTime(data.getStartTime(), "dd MMM, hh:mm a");
                CharSequence endTime = formatDateTime(data.getEndTime(), "dd MMM, hh:mm a");
                TextView elementTime = (TextView) panchangRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                panchangYogaListView.addView(panchangRow);
            }

            // Karana
            LinearLayout panchangKaranaListView = (LinearLayout) view.findViewById(R.id.karanaListView);
            for (Karana data : panchang.getKarana()) {
                View panchangRow = inflater
                        .inflate(R.layout.panchang_element_data, container, false);
                TextView elementName = (TextView) panchangRow.findViewById(R.id.tvElementName);
                elementName.setText(res.getIdentifier("karana_" + data.getId(), "string", "com.elvanix.tamilcalendar"));
                CharSequence startTime = formatDateTime(data.getStartTime(), "dd MMM, hh:mm a");
                CharSequence endTime = formatDateTime(data.getEndTime(), "dd MMM, hh:mm a");
                TextView elementTime = (TextView) panchangRow.findViewById(R.id.tvElementTime);
                // Karana rows join the times with " to ", while every other section uses " - ".
                elementTime.setText(startTime + " to " + endTime);

                panchangKaranaListView.addView(panchangRow);
            }

            // Abhijit Muhurat, Amrit Kaal and Brahma Muhurat
            AuspiciousPeriod auspiciousPeriod = panchangBuilder.getAuspiciousPeriod();
            // These holders are reused by every period loop below, including the inauspicious
            // ones, which also store their rows in auspiciousRow.
            View auspiciousRow;
            TextView elementName, elementTime;
            CharSequence startTime, endTime;
            LinearLayout auspiciousPeriodListView = (LinearLayout) view.findViewById(R.id.auspiciousPeriodListView);
            // Abhijit Muhurat
            for (AbhijitMuhurat data : auspiciousPeriod.getAbhijitMuhurat()) {
                auspiciousRow = inflater.inflate(R.layout.panchang_element_data, container, false);
                elementName = (TextView) auspiciousRow.findViewById(R.id.tvElementName);
                elementName.setText(R.string.abhijit_muhurat);
                // Period rows show only the 12-hour time with AM/PM, while the element lists above
                // also show day and month.
                startTime = formatDateTime(data.getStartTime(), "hh:mm a");
                endTime = formatDateTime(data.getEndTime(), "hh:mm a");
                elementTime = (TextView) auspiciousRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                auspiciousPeriodListView.addView(auspiciousRow);
            }
            // Amrit Kaal
            for (AmritKaal data : auspiciousPeriod.getAmritKaal()) {
                auspiciousRow = inflater.inflate(R.layout.panchang_element_data, container, false);
                elementName = (TextView) auspiciousRow.findViewById(R.id.tvElementName);
                elementName.setText(R.string.amrit_kaal);
                startTime = formatDateTime(data.getStartTime(), "hh:mm a");
                endTime = formatDateTime(data.getEndTime(), "hh:mm a");
                elementTime = (TextView) auspiciousRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                auspiciousPeriodListView.addView(auspiciousRow);
            }
            // Brahma Muhurat
            for (BrahmaMuhurat data : auspiciousPeriod.getBrahmaMuhurat()) {
                auspiciousRow = inflater.inflate(R.layout.panchang_element_data, container, false);
                elementName = (TextView) auspiciousRow.findViewById(R.id.tvElementName);
                elementName.setText(R.string.brahma_muhurat);
                startTime = formatDateTime(data.getStartTime(), "hh:mm a");
                endTime = formatDateTime(data.getEndTime(), "hh:mm a");
                elementTime = (TextView) auspiciousRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                auspiciousPeriodListView.addView(auspiciousRow);
            }

            // Inauspicious Period
            InauspiciousPeriod inauspiciousPeriod = panchangBuilder.getInauspiciousPeriod();
            LinearLayout inauspiciousPeriodListView = (LinearLayout) view.findViewById(R.id.inauspiciousPeriodListView);
            // Rahu
            for (Rahu data : inauspiciousPeriod.getRahu()) {
                auspiciousRow = inflater.inflate(R.layout.panchang_element_data, container, false);
                elementName = (TextView) auspiciousRow.findViewById(R.id.tvElementName);
                elementName.setText(R.string.rahu);
                startTime = formatDateTime(data.getStartTime(), "hh:mm a");
                endTime = formatDateTime(data.getEndTime(), "hh:mm a");
                elementTime = (TextView) auspiciousRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                inauspiciousPeriodListView.addView(auspiciousRow);
            }
            // Yamaganda
            for (Yamaganda data : inauspiciousPeriod.getYamaganda()) {
                auspiciousRow = inflater.inflate(R.layout.panchang_element_data, container, false);
                elementName = (TextView) auspiciousRow.findViewById(R.id.tvElementName);
                elementName.setText(R.string.yamaganda);
                startTime = formatDateTime(data.getStartTime(), "hh:mm a");
                endTime = formatDateTime(data.getEndTime(), "hh:mm a");
                elementTime = (TextView) auspiciousRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                inauspiciousPeriodListView.addView(auspiciousRow);
            }
            // Gulika
            for (Gulika data : inauspiciousPeriod.getGulika()) {
                auspiciousRow = inflater.inflate(R.layout.panchang_element_data, container, false);
                elementName = (TextView) auspiciousRow.findViewById(R.id.tvElementName);
                elementName.setText(R.string.gulika);
                startTime = formatDateTime(data.getStartTime(), "hh:mm a");
                endTime = formatDateTime(data.getEndTime(), "hh:mm a");
                elementTime = (TextView) auspiciousRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                inauspiciousPeriodListView.addView(auspiciousRow);
            }
            // Dur Muhurat
            int i = 0; // Flag to check first loop
            for (DurMuhurat data : inauspiciousPeriod.getDurMuhurat()) {
                auspiciousRow = inflater.inflate(R.layout.panchang_element_data, container, false);
                elementName = (TextView) auspiciousRow.findViewById(R.id.tvElementName);
                // The postfix increment compares before adding, so only the first dur muhurat row
                // gets the label. With two periods, i is 0 on the first row and 1 on the second.
                if (i++ == 0) {
                    elementName.setText(R.string.dur_muhurat);
                } else {
                    // The label keeps its space, so the time of a later row lines up under the
                    // first row's time instead of shifting left.
                    elementName.setVisibility(View.INVISIBLE);
                }
                startTime = formatDateTime(data.getStartTime(), "hh:mm a");
                endTime = formatDateTime(data.getEndTime(), "hh:mm a");
                elementTime = (TextView) auspiciousRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                inauspiciousPeriodListView.addView(auspiciousRow);
            }
            // Varjyam
            for (Varjyam data : inauspiciousPeriod.getVarjyam()) {
                auspiciousRow = inflater.inflate(R.layout.panchang_element_data, container, false);
                elementName = (TextView) auspiciousRow.findViewById(R.id.tvElementName);
                elementName.setText(R.string.varjyam);
                startTime = formatDateTime(data.getStartTime(), "hh:mm a");
                endTime = formatDateTime(data.getEndTime(), "hh:mm a");
                elementTime = (TextView) auspiciousRow.findViewById(R.id.tvElementTime);
                elementTime.setText(startTime + " - " + endTime);

                inauspiciousPeriodListView.addView(auspiciousRow);
            }

            // Sunrise and Sunset
            Sun sun = panchangBuilder.sun;
            CharSequence sunrise = formatDateTime(sun.getSunrise(), "hh:mm a");
            CharSequence sunset = formatDateTime(sun.getSunset(), "hh:mm a");

            TextView tvSunriseValue = (TextView) view.findViewById(R.id.tvSunriseValue);
            tvSunriseValue.setText(sunrise);
            TextView tvSunsetValue = (TextView) view.findViewById(R.id.tvSunsetValue);
            tvSunsetValue.setText(sunset);

            // Moonrise and Moonset
            Moon moon = panchangBuilder.moon;
            CharSequence moonrise = formatDateTime(moon.getMoonrise(), "hh:mm a");
            CharSequence moonset = formatDateTime(moon.getMoonset(), "hh:mm a");

            TextView tvMoonriseValue = (TextView) view.findViewById(R.id.tvMoonriseValue);
            tvMoonriseValue.setText(moonrise);
            TextView tvMoonsetValue = (TextView) view.findViewById(R.id.tvMoonsetValue);
            tvMoonsetValue.setText(moonset);

        } catch (Exception e) {
            // Any exception, such as a bad date string, a missing resource or a null array, ends
            // filling at that step. Views already filled keep their values, and the rest keep
            // their layout defaults.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Parses a "year-month-day hour:minute:second" string: one space between date and time, "-"
     * and ":" inside them, fields with or without padding. It then reformats the result with the
     * given pattern. For example, "...-1-5 14:30:00" with "hh:mm a" gives "02:30 PM". Locale.US
     * keeps month names and AM/PM in English on every device. A string without a time part fails
     * with an ArrayIndexOutOfBoundsException.
     */
    public CharSequence formatDateTime(String dateTime, String format) {
        String[] split = dateTime.split(" ");
        String[] splitDate = split[0].split("-");
        String[] splitTime = split[1].split(":");
        // The month is shifted to GregorianCalendar's zero-based form, so "1" becomes January. The
        // calendar uses the default time zone.
        GregorianCalendar g = new GregorianCalendar(Integer.parseInt(splitDate[0]), (Integer.parseInt(splitDate[1]) - 1),
                Integer.parseInt(splitDate[2]), Integer.parseInt(splitTime[0]), Integer.parseInt(splitTime[1]),
                Integer.parseInt(splitTime[2]));

        // Create formatter from specified format
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);

        // Return formatted String
        return formatter.format(g.getTime());
    }
}
