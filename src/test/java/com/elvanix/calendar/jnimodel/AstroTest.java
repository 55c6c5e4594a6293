/*
 * Runs Astro and PanchangBuilder under Robolectric against the database copied from the app's
 * assets, and checks known dates. Each test starts from a fresh Astro opened in English. The
 * checks cover Tamil month starts, tithi and nakshatra numbering, Rahu's place in the daytime,
 * festival dates, and the pairing of muhurat entries. Every expected value here is tied to the
 * bundled data, so a changed database can break these tests even when the code is correct.
 */
package com.elvanix.calendar.jnimodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.calendar.panchang.PanchangBuilder;
import app.dbcopy.AssetDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules Astro rests on, on the bundled database.
 */
@RunWith(RobolectricTestRunner.class)
public class AstroTest {

    private Astro astro;

    @Before
    public void openTheBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // The database must be copied out of the assets before its path is opened; otherwise Astro
        // would get a path with no file behind it.
        new AssetDatabaseHelper(context).copyDatabaseIfNeeded();
        astro = new Astro(context.getDatabasePath("tam_cal.db").getAbsolutePath(), "en");
    }

    @Test
    public void tamilMonthsBeginOnTheDayAfterTheSunEntersTheSign() {
        // Tamil dates read as year-month-day. 13 April 2020 is the last day, 31, of month 12 of
        // year 33, and the next day starts year 34 at 34-1-1.
        assertEquals("33-12-31", tamilDate(2020, 4, 13));
        assertEquals("34-1-1", tamilDate(2020, 4, 14));
        assertEquals("34-9-29", tamilDate(2021, 1, 13));
        assertEquals("34-10-1", tamilDate(2021, 1, 14));
        CalendarDate[] month = astro.getCalendarDatesOfTheMonth(2021, (short) 1);
        // Each day of the month holds seven calendar dates in a row, so January gives 31 × 7 = 217
        // entries.
        assertEquals(31 * 7, month.length);
        // Day 14 is at index 13. Slot 1 inside its group of seven is the Tamil date, so the index
        // is 13 × 7 + 1 = 92.
        assertEquals("2021-01-14", month[13 * 7 + 1].getGregorianDate());
        assertEquals("34-10-1", month[13 * 7 + 1].getAstroDate());
    }

    @Test
    public void tithiAndNakshatraOfTheFullMoonOf10January2020() {
        // Asks for the panchang of 10 January 2020. The int array is passed as it stands.
        PanchangBuilder builder = new PanchangBuilder(astro).loadDailyElements(2020, (short) 1, (short) 10, new int[]{9, 14});
        Tithi[] tithis = builder.getPanchang().getTithi();
        assertEquals(14, tithis[0].getId());
        // Tithi 14 with paksha 1 is the last tithi of the waxing half. The next one, 15 with
        // paksha 0, opens the waning half.
        assertEquals(1, tithis[0].getPaksha());
        assertEquals(15, tithis[1].getId());
        assertEquals(0, tithis[1].getPaksha());
        // Consecutive tithis must meet end to start. The handover falls just after midnight, on
        // the 11th.
        assertEquals(tithis[0].getEndTime(), tithis[1].getStartTime());
        assertTrue(tithis[0].getEndTime().startsWith("2020-01-11 00:"));
        assertEquals(6, builder.getPanchang().getNakshatra()[0].getId());
        // 10 January 2020 was a Friday, which the test expects as vaasara id 5.
        assertEquals(5, builder.getPanchang().getVaasara()[0].getId());
        assertEquals(1, builder.getAuspiciousPeriod().getAbhijitMuhurat().length);
    }

    @Test
    public void rahuIsTheWeekdaysEighthOfTheDaytime() {
        // 13 January 2020, a Monday: the second eighth.
        PanchangBuilder builder = new PanchangBuilder(astro).loadDailyElements(2020, (short) 1, (short) 13, new int[]{9, 14});
        // The builder's sun field is read directly. Its strings are parsed to LocalDateTime so
        // that the daytime can be divided.
        LocalDateTime sunrise = time(builder.sun.getSunrise());
        // Duration.dividedBy truncates, so each eighth can be short by up to a nanosecond.
        Duration eighth = Duration.between(sunrise, time(builder.sun.getSunset())).dividedBy(8);
        Rahu rahu = builder.getInauspiciousPeriod().getRahu()[0];
        // withNano(0) drops the fraction of a second, because the stored times carry whole seconds
        // only.
        assertEquals(sunrise.plus(eighth).withNano(0), time(rahu.getStartTime()));
        assertEquals(sunrise.plus(eighth.multipliedBy(2)).withNano(0), time(rahu.getEndTime()));
        // The month query must agree with the daily one. Index 12 is 13 January, since the days
        // count from 0.
        assertEquals(rahu.getStartTime(), astro.getRahuOfTheMonth(2020, (short) 1)[12].getStartTime());
    }

    @Test
    public void festivalsFallOnTheirDays() {
        // Festivals are found by id, not by name, so the checks do not depend on the display
        // language.
        Festival pongal = festival(astro.getFestivalsByMonth(2021, (short) 1), 179);
        assertEquals("2021-01-14", pongal.getDate());
        assertTrue(pongal.hasIcon());
        // Pongal on 14 January 2021 must carry an icon and holiday type 2.
        assertEquals(2, pongal.getHolidayType());
        assertEquals("2020-11-14", festival(astro.getFestivalsByMonth(2020, (short) 11), 180).getDate());
        assertEquals("2020-01-10", festival(astro.getFestivalsByMonth(2020, (short) 1), 35).getDate());
        assertEquals("2020-01-26", festival(astro.getFestivalsByMonth(2020, (short) 1), 2).getDate());
        // Amavasai holds no sunrise in November 2021 and two in April 2020.
        assertEquals(Arrays.asList("2021-11-04"), dates(astro.getFestivalsByMonth(2021, (short) 11), 51));
        // Collecting every match as a list catches a festival placed twice. April 2020 must hold
        // one Amavasai, not two, even though the new moon spans two sunrises.
        assertEquals(Arrays.asList("2020-04-22"), dates(astro.getFestivalsByMonth(2020, (short) 4), 51));
        // The lunar month that began in September 2020 was adhika, so Navaratri ended in October.
        assertEquals(Arrays.asList(), dates(astro.getFestivalsByMonth(2020, (short) 9), 22));
        // Navaratri, id 22, must be missing from September 2020 and fall once in October, because
        // of the adhika month.
        assertEquals(Arrays.asList("2020-10-25"), dates(astro.getFestivalsByMonth(2020, (short) 10), 22));
        // Shivaratri: the Chaturdashi at midnight, which began after the sunrise of the 21st.
        assertEquals(Arrays.asList("2020-02-21"), dates(astro.getFestivalsByMonth(2020, (short) 2), 25));
        Festival[] december = astro.getFestivalsByMonth(2021, (short) 12);
        for (int i = 1; i < december.length; i++) {
            // The dates are yyyy-MM-dd strings of fixed width, so string order is date order.
            // Using <= 0 lets two festivals share a day.
            assertTrue(december[i - 1].getDate().compareTo(december[i].getDate()) <= 0);
        }
    }

    @Test
    public void eachMuhuratDayIsSplitByThePhaseOfTheMoon() {
        // The year's muhurats come in pairs for each date. The loop steps by two and reads i + 1,
        // so an odd count would end in ArrayIndexOutOfBoundsException.
        Muhurat[] muhurats = astro.getMuhuratOfTheYear(2021);
        assertTrue(muhurats.length > 20);
        for (int i = 0; i < muhurats.length; i += 2) {
            assertEquals(1, muhurats[i].getMuhuratType());
            assertEquals(muhurats[i].getDate(), muhurats[i + 1].getDate());
            String[] date = muhurats[i].getDate().split("-");
            PanchangBuilder builder = new PanchangBuilder(astro).loadDailyElements(2021,
                    Short.parseShort(date[1]), Short.parseShort(date[2]), new int[]{9, 14});
            Tithi tithi = builder.getPanchang().getTithi()[0];
            // The second entry of a pair must be type 0 when the day's first tithi is waxing
            // (paksha 1), and type 2 otherwise.
            assertEquals(tithi.getPaksha() == 1 ? 0 : 2, muhurats[i + 1].getMuhuratType());
            // No muhurat day may start on tithi 29, or on one whose id mod 15 is 7 or 8. For
            // example, 22 mod 15 = 7, so 7, 8, 22 and 23 are all excluded.
            assertTrue(tithi.getId() != 29 && tithi.getId() % 15 != 7 && tithi.getId() % 15 != 8);
        }
    }

    private String tamilDate(int year, int month, int day) {
        // Slot 1 of the day's seven dates is the Tamil date, as in the month layout above.
        return astro.getCalendarDatesOfTheDay(year, (short) month, (short) day)[1].getAstroDate();
    }

    private static Festival festival(Festival[] festivals, int id) {
        for (Festival festival : festivals) {
            if (festival.getId() == id) {
                return festival;
            }
        }
        // A missing id fails the test with that id, instead of a NullPointerException further on.
        throw new AssertionError("no festival " + id);
    }

    private static List<String> dates(Festival[] festivals, int id) {
        List<String> dates = new ArrayList<>();
        for (Festival festival : festivals) {
            if (festival.getId() == id) {
                dates.add(festival.getDate());
            }
        }
        // Keeps the matches in the order the query returned them. The list is empty when none
        // match.
        return dates;
    }

    private static LocalDateTime time(String time) {
        // Uses the same "yyyy-MM-dd HH:mm:ss" layout that Period's strings follow; any other
        // layout throws DateTimeParseException.
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
