package com.elvanix.calendar.jnimodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.shredzone.commons.suncalc.MoonTimes;
import org.shredzone.commons.suncalc.SunTimes;
import org.shredzone.commons.suncalc.util.JulianDate;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The calendar engine, for Chennai (13.08 N, 80.27 E) in Indian Standard Time. Dates are
 * "yyyy-MM-dd", times "yyyy-MM-dd HH:mm:ss" and months passed in are 1-based. The Sun's and the
 * Moon's positions and their rise and set times come from commons-suncalc; longitudes are
 * sidereal, with the Lahiri ayanamsa. Festival rules are read from the database at dbPath.
 */
public class Astro {

    private static final double LATITUDE = 13.08;
    private static final double LONGITUDE = 80.27;
    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final double NAKSHATRA_SPAN = 360.0 / 27;

    // What index() measures
    private static final int TITHI = 0, NAKSHATRA = 1, YOGA = 2, HALF_TITHI = 3, SUN_SIGN = 4, MOON_SIGN = 5;

    // Eighth of the daytime (0-based) by weekday, 0 = Sunday
    private static final int[] RAHU = {7, 1, 6, 4, 5, 3, 2};
    private static final int[] YAMAGANDA = {4, 3, 2, 1, 0, 6, 5};
    private static final int[] GULIKA = {6, 5, 4, 3, 2, 1, 0};
    // Fifteenths of the daytime (0-based) by weekday; 15 and above count into the night
    private static final int[][] DUR_MUHURAT = {{13}, {8, 11}, {3, 21}, {7}, {5, 11}, {3, 8}, {0, 1}};
    // Start of Varjyam and of Amrit Kaal in ghatis (sixtieths) of each nakshatra, 1..27
    private static final int[] VARJYAM = {50, 24, 30, 40, 14, 21, 30, 20, 32, 30, 20, 18, 21, 20, 14, 14, 10, 14,
            20, 24, 20, 10, 10, 18, 16, 24, 30};
    private static final int[] AMRIT_KAAL = {42, 48, 54, 52, 38, 35, 54, 44, 56, 54, 44, 42, 45, 44, 38, 38, 34, 38,
            44, 48, 44, 34, 34, 42, 40, 48, 54};
    // Nakshatras fit for a marriage, and tithis of a paksha (1..15) that are not
    private static final List<Integer> MARRIAGE_NAKSHATRAS = Arrays.asList(4, 5, 10, 12, 13, 15, 17, 19, 21, 26, 27);
    private static final List<Integer> BARRED_TITHIS = Arrays.asList(4, 8, 9, 14);

    private static final String FESTIVALS_OF_THE_DAY = "SELECT id, name, translation, festival_group, holiday_type,"
            + " has_icon FROM festival WHERE (rule = 1 AND month = ? AND day = ?)"
            + " OR (rule = 2 AND month = ? AND day = ?)"
            + " OR (rule = 3 AND month IN (0, ?) AND tithi IN (?, ?))"
            + " OR (rule = 4 AND month IN (0, ?) AND nakshatra IN (?, ?))"
            + " OR (rule = 5 AND ((month = ? AND tithi = ?) OR (month = ? AND tithi = ?)))"
            + " OR (rule = 6 AND month = ? AND tithi = ?) ORDER BY id";

    public final String dbPath;
    public final String language;

    public Astro(String dbPath, String language) {
        this.dbPath = dbPath;
        this.language = language;
    }

    public CalendarDate[] getCalendarDatesOfTheDay(int year, short month, short day) {
        return calendarDates(LocalDate.of(year, month, day), 1);
    }

    public CalendarDate[] getCalendarDatesOfTheMonth(int year, short month) {
        LocalDate first = LocalDate.of(year, month, 1);
        return calendarDates(first, first.lengthOfMonth());
    }

    /**
     * Every element of the day, whatever ids are asked for: the periods, then the tithis,
     * nakshatras, yogas, karanas and the vaasara in force from this sunrise to the next.
     */
    public CalendarElement[] getDailyCalendarElementData(int year, short month, short day, String ids) {
        LocalDate date = LocalDate.of(year, month, day);
        String iso = date.toString();
        ZonedDateTime[] sun = sunTimes(date);
        ZonedDateTime sunrise = sun[0], sunset = sun[1], nextSunrise = sunTimes(date.plusDays(1))[0];
        int weekday = weekday(date);
        List<CalendarElement> elements = new ArrayList<>();
        elements.add(element(14, sunrise, sunset, "", iso));
        MoonTimes moon = MoonTimes.compute().on(date.atStartOfDay(IST)).at(LATITUDE, LONGITUDE).execute();
        elements.add(element(8, moon.getRise(), moon.getSet(), "", iso));
        elements.add(eighth(9, RAHU[weekday], sunrise, sunset, iso));
        elements.add(eighth(13, YAMAGANDA[weekday], sunrise, sunset, iso));
        elements.add(eighth(6, GULIKA[weekday], sunrise, sunset, iso));
        Duration muhurta = Duration.between(sunrise, sunset).dividedBy(15);
        elements.add(element(1, sunrise.plus(muhurta.multipliedBy(7)), sunrise.plus(muhurta.multipliedBy(8)), "", iso));
        elements.add(element(4, sunrise.minusMinutes(96), sunrise.minusMinutes(48), "", iso));
        Duration nightMuhurta = Duration.between(sunset, nextSunrise).dividedBy(15);
        for (int part : DUR_MUHURAT[weekday]) {
            ZonedDateTime start = part < 15 ? sunrise.plus(muhurta.multipliedBy(part))
                    : sunset.plus(nightMuhurta.multipliedBy(part - 15));
            elements.add(element(7, start, start.plus(part < 15 ? muhurta : nightMuhurta), "", iso));
        }
        List<CalendarElement> nakshatras = spans(16, NAKSHATRA, sunrise, nextSunrise, iso);
        elements.addAll(spans(17, TITHI, sunrise, nextSunrise, iso));
        elements.addAll(nakshatras);
        elements.addAll(spans(19, YOGA, sunrise, nextSunrise, iso));
        elements.addAll(spans(15, HALF_TITHI, sunrise, nextSunrise, iso));
        elements.add(element(18, sunrise, nextSunrise, String.valueOf(weekday), iso));
        // Varjyam and Amrit Kaal: four ghatis (sixtieths) of each nakshatra, from its own offset
        for (CalendarElement nakshatra : nakshatras) {
            ZonedDateTime start = ZonedDateTime.of(LocalDateTime.parse(nakshatra.getStartTime(), TIME), IST);
            ZonedDateTime end = ZonedDateTime.of(LocalDateTime.parse(nakshatra.getEndTime(), TIME), IST);
            Duration ghati = Duration.between(start, end).dividedBy(60);
            int number = Integer.parseInt(nakshatra.getValue());
            addWithin(elements, 12, start.plus(ghati.multipliedBy(VARJYAM[number - 1])), ghati.multipliedBy(4), "",
                    sunrise, nextSunrise, iso);
            addWithin(elements, 2, start.plus(ghati.multipliedBy(AMRIT_KAAL[number - 1])), ghati.multipliedBy(4),
                    nakshatra.getValue(), sunrise, nextSunrise, iso);
        }
        return elements.toArray(new CalendarElement[0]);
    }

    /**
     * Adds the period when some of it falls between this sunrise and the next.
     */
    private static void addWithin(List<CalendarElement> elements, int elementId, ZonedDateTime start,
                                  Duration length, String value, ZonedDateTime sunrise, ZonedDateTime nextSunrise,
                                  String date) {
        ZonedDateTime end = start.plus(length);
        if (end.isAfter(sunrise) && start.isBefore(nextSunrise)) {
            elements.add(element(elementId, start, end, value, date));
        }
    }

    public Rahu[] getRahuOfTheMonth(int year, short month) {
        LocalDate first = LocalDate.of(year, month, 1);
        Rahu[] rahus = new Rahu[first.lengthOfMonth()];
        for (int i = 0; i < rahus.length; i++) {
            LocalDate date = first.plusDays(i);
            ZonedDateTime[] sun = sunTimes(date);
            CalendarElement rahu = eighth(9, RAHU[weekday(date)], sun[0], sun[1], date.toString());
            rahus[i] = new Rahu(rahu.getStartTime(), rahu.getEndTime(), rahu.getDate());
        }
        return rahus;
    }

    public com.elvanix.calendar.jnimodel.Sun[] getSunOfTheMonth(int year, short month) {
        LocalDate first = LocalDate.of(year, month, 1);
        com.elvanix.calendar.jnimodel.Sun[] suns = new com.elvanix.calendar.jnimodel.Sun[first.lengthOfMonth()];
        for (int i = 0; i < suns.length; i++) {
            LocalDate date = first.plusDays(i);
            ZonedDateTime[] sun = sunTimes(date);
            suns[i] = new com.elvanix.calendar.jnimodel.Sun(format(sun[0]), format(sun[1]), date.toString());
        }
        return suns;
    }

    /**
     * The month's festivals in date order: each day's Gregorian date, Tamil date, lunar months and
     * the tithis and nakshatras it holds are matched against the rules of the festival table. A day
     * holds the tithi and the nakshatra at its sunrise, unless they held the sunrise before, and one
     * that begins after its sunrise and ends before the next; rule 6 takes the tithi at midnight.
     */
    public Festival[] getFestivalsByMonth(int year, short month) {
        LocalDate first = LocalDate.of(year, month, 1);
        int[][] tamil = tamilDates(first, first.lengthOfMonth());
        List<ZonedDateTime> newMoons = newMoons(first.minusDays(31), first.plusDays(tamil.length + 31));
        // From the sunrise of the day before the month to that of the day after it, with the tithi
        // and the nakshatra at each
        ZonedDateTime[] sunrises = new ZonedDateTime[tamil.length + 2];
        int[] tithiAt = new int[sunrises.length], nakshatraAt = new int[sunrises.length];
        for (int i = 0; i < sunrises.length; i++) {
            sunrises[i] = sunTimes(first.plusDays(i - 1))[0];
            tithiAt[i] = index(TITHI, sunrises[i]);
            nakshatraAt[i] = index(NAKSHATRA, sunrises[i]);
        }
        List<Festival> festivals = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        try {
            for (int i = 0; i < tamil.length; i++) {
                LocalDate date = first.plusDays(i);
                int[] tithis = held(tithiAt, 30, i + 1);
                int[] nakshatras = held(nakshatraAt, 27, i + 1);
                // A tithi 0 that holds no sunrise opens the lunar month of the next sunrise
                int lunarMonth = lunarMonth(newMoons, sunrises[i + 1]);
                int nextLunarMonth = lunarMonth(newMoons, sunrises[i + 2]);
                // Nakshatras are numbered from 1, so none (-1) becomes 0, which no rule has
                String[] args = {String.valueOf(month), String.valueOf(date.getDayOfMonth()),
                        String.valueOf(tamil[i][1]), String.valueOf(tamil[i][2]),
                        String.valueOf(tamil[i][1]), String.valueOf(tithis[0]), String.valueOf(tithis[1]),
                        String.valueOf(tamil[i][1]), String.valueOf(nakshatras[0] + 1),
                        String.valueOf(nakshatras[1] + 1),
                        String.valueOf(lunarMonth), String.valueOf(tithis[0]),
                        String.valueOf(tithis[1] == 0 ? nextLunarMonth : lunarMonth), String.valueOf(tithis[1]),
                        String.valueOf(tamil[i][1]), String.valueOf(index(TITHI, date.plusDays(1).atStartOfDay(IST)))};
                Cursor cursor = db.rawQuery(FESTIVALS_OF_THE_DAY, args);
                while (cursor.moveToNext()) {
                    festivals.add(new Festival(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                            date.toString(), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5) == 1));
                }
                cursor.close();
            }
        } finally {
            db.close();
        }
        return festivals.toArray(new Festival[0]);
    }

    /**
     * The values (count of them, one at each sunrise) that the day of sunrise at holds, -1 for
     * none: the one at its sunrise unless it held the sunrise before, and one that begins after it
     * and ends before the next sunrise.
     */
    private static int[] held(int[] values, int count, int at) {
        int value = values[at];
        return new int[]{value == values[at - 1] ? -1 : value,
                Math.floorMod(values[at + 1] - value, count) == 2 ? (value + 1) % count : -1};
    }

    /**
     * The new moons, the first moments of tithi 0, between the midnights that begin from and to.
     */
    private static List<ZonedDateTime> newMoons(LocalDate from, LocalDate to) {
        List<ZonedDateTime> newMoons = new ArrayList<>();
        int tithi = index(TITHI, from.atStartOfDay(IST));
        for (LocalDate date = from; date.isBefore(to); date = date.plusDays(1)) {
            ZonedDateTime time = date.atStartOfDay(IST);
            int nextTithi = index(TITHI, time.plusDays(1));
            if (nextTithi < tithi) {
                while (index(TITHI, time) != 0) {
                    time = change(TITHI, time, 1);
                }
                newMoons.add(time);
            }
            tithi = nextTithi;
        }
        return newMoons;
    }

    /**
     * The lunar month (new moon to new moon) that holds time, numbered as the Tamil month whose
     * sign the Sun enters in it; 0 for an adhika month, in which it enters none.
     */
    private static int lunarMonth(List<ZonedDateTime> newMoons, ZonedDateTime time) {
        int next = 0;
        while (!newMoons.get(next).isAfter(time)) {
            next++;
        }
        int sign = index(SUN_SIGN, newMoons.get(next));
        return sign == index(SUN_SIGN, newMoons.get(next - 1)) ? 0 : sign + 1;
    }

    /**
     * The year's marriage muhurat days: an auspicious nakshatra at sunrise and a tithi that is
     * neither rikta, ashtami, navami nor the new moon. Each day gives a type-1 entry, then a type-0
     * entry in the waxing half or a type-2 entry in the waning half.
     */
    public Muhurat[] getMuhuratOfTheYear(int year) {
        List<Muhurat> muhurats = new ArrayList<>();
        for (LocalDate date = LocalDate.of(year, 1, 1); date.getYear() == year; date = date.plusDays(1)) {
            ZonedDateTime[] sun = sunTimes(date);
            int nakshatra = index(NAKSHATRA, sun[0]) + 1;
            int tithi = index(TITHI, sun[0]);
            if (!MARRIAGE_NAKSHATRAS.contains(nakshatra) || BARRED_TITHIS.contains(tithi % 15 + 1) || tithi == 29) {
                continue;
            }
            int weekday = weekday(date);
            int part = 0;
            while (part == RAHU[weekday] || part == YAMAGANDA[weekday] || part == GULIKA[weekday]) {
                part++;
            }
            Duration eighth = Duration.between(sun[0], sun[1]).dividedBy(8);
            ZonedDateTime start = sun[0].plus(eighth.multipliedBy(part));
            String timing = CLOCK.format(start) + " - " + CLOCK.format(start.plus(eighth));
            int rasi = index(MOON_SIGN, sun[0]) + 1;
            muhurats.add(new Muhurat(date.toString(), 1, timing, nakshatra, rasi));
            muhurats.add(new Muhurat(date.toString(), tithi < 15 ? 0 : 2, timing, nakshatra, rasi));
        }
        return muhurats.toArray(new Muhurat[0]);
    }

    /**
     * The dates of count days from first, day by day, in calendars 2, 4, 8, 9, 10, 11 and 12.
     */
    private static CalendarDate[] calendarDates(LocalDate first, int count) {
        int[][] tamil = tamilDates(first, count);
        CalendarDate[] dates = new CalendarDate[count * 7];
        for (int i = 0; i < count; i++) {
            LocalDate date = first.plusDays(i);
            String iso = date.toString();
            ZonedDateTime sunrise = sunTimes(date)[0];
            int tithi = index(TITHI, sunrise);
            double[] longitude = longitudes(sunrise);
            double elongation = mod(longitude[1] - longitude[0]);
            // The lunar months are named from the Sun's sign at the last new and full moon.
            int newMoonSign = index(SUN_SIGN, sunrise.minusMinutes((long) (elongation / 12.19 * 1440)));
            int fullMoonSign = index(SUN_SIGN, sunrise.minusMinutes((long) (mod(elongation - 180) / 12.19 * 1440)));
            String amanta = "-" + ((newMoonSign + 1) % 12 + 1) + "-" + (tithi + 1);
            String purnimanta = "-" + ((fullMoonSign + 2) % 12 + 1) + "-" + (tithi + 1);
            int j = i * 7;
            dates[j] = new IndianCivilDate((short) 2, indianCivilDate(date), iso);
            dates[j + 1] = new TamilDate((short) 4, tamil[i][0] + "-" + tamil[i][1] + "-" + tamil[i][2], iso);
            dates[j + 2] = new Amanta((short) 8, (date.getYear() + 57) + amanta, iso);
            dates[j + 3] = new Purnimanta((short) 9, (date.getYear() + 57) + purnimanta, iso);
            dates[j + 4] = new VikramSamvat((short) 10, (date.getYear() + 57) + purnimanta, iso);
            dates[j + 5] = new ShakaSamvat((short) 11, (date.getYear() - 78) + amanta, iso);
            dates[j + 6] = new Hijjra((short) 12, hijri(date), iso);
        }
        return dates;
    }

    /**
     * Tamil dates {year in the 60-year cycle, month 1..12, day} of count days from first. The
     * month is the Sun's sidereal sign at sunset (1 = Chithirai, the Sun in Mesha); day 1 is the
     * first day whose sunset follows the Sun's entry into the sign.
     */
    private static int[][] tamilDates(LocalDate first, int count) {
        int lookBack = 35;
        int[] signs = new int[lookBack + count];
        for (int i = 0; i < signs.length; i++) {
            signs[i] = index(SUN_SIGN, sunTimes(first.plusDays(i - lookBack))[1]);
        }
        int[][] dates = new int[count][];
        for (int i = 0; i < count; i++) {
            int at = lookBack + i, day = 1;
            while (signs[at - day] == signs[at]) {
                day++;
            }
            LocalDate date = first.plusDays(i);
            int month = signs[at] + 1;
            // The cycle's year begins with Chithirai; 1987 began Prabhava, its first year.
            int base = month <= 9 && date.getMonthValue() >= 4 ? date.getYear() : date.getYear() - 1;
            dates[i] = new int[]{Math.floorMod(base - 1987, 60) + 1, month, day};
        }
        return dates;
    }

    /**
     * The elements of one kind in force between from and to, each with its own start and end.
     */
    private static List<CalendarElement> spans(int elementId, int kind, ZonedDateTime from, ZonedDateTime to,
                                               String date) {
        List<CalendarElement> spans = new ArrayList<>();
        ZonedDateTime start = change(kind, from, -1);
        while (start.isBefore(to)) {
            ZonedDateTime end = change(kind, start, 1);
            int value = index(kind, start);
            if (kind == NAKSHATRA || kind == YOGA) {
                value++;
            } else if (kind == HALF_TITHI) {
                // Kimstughna opens the month, the seven movable karanas repeat, three fixed ones end it
                value = value == 0 ? 11 : value >= 57 ? value - 49 : (value - 1) % 7 + 1;
            }
            spans.add(element(elementId, start, end, String.valueOf(value), date));
            start = end;
        }
        return spans;
    }

    /**
     * When the kind's index last changed up to time (step -1: the first moment of the current
     * value) or next changes after it (step 1: the first moment of the next value), to a second.
     */
    private static ZonedDateTime change(int kind, ZonedDateTime time, int step) {
        int current = index(kind, time);
        ZonedDateTime inside = time, outside = time;
        while (index(kind, outside) == current) {
            inside = outside;
            outside = outside.plusHours(step);
        }
        while (Math.abs(Duration.between(inside, outside).getSeconds()) > 1) {
            ZonedDateTime middle = inside.plusSeconds(Duration.between(inside, outside).getSeconds() / 2);
            if (index(kind, middle) == current) {
                inside = middle;
            } else {
                outside = middle;
            }
        }
        return (step > 0 ? outside : inside).truncatedTo(ChronoUnit.SECONDS);
    }

    private static int index(int kind, ZonedDateTime time) {
        double[] longitude = longitudes(time);
        switch (kind) {
            case TITHI:
                return (int) (mod(longitude[1] - longitude[0]) / 12);
            case NAKSHATRA:
                return (int) (mod(longitude[1]) / NAKSHATRA_SPAN);
            case YOGA:
                return (int) (mod(longitude[0] + longitude[1]) / NAKSHATRA_SPAN);
            case HALF_TITHI:
                return (int) (mod(longitude[1] - longitude[0]) / 6);
            case SUN_SIGN:
                return (int) (mod(longitude[0]) / 30);
            default:
                return (int) (mod(longitude[1]) / 30);
        }
    }

    /**
     * Sidereal longitudes of the Sun and the Moon in degrees, Lahiri ayanamsa. The polar angle of
     * suncalc's positionEquatorial vectors is the ecliptic longitude of date.
     */
    private static double[] longitudes(ZonedDateTime time) {
        JulianDate jd = new JulianDate(time);
        double ayanamsa = 23.853 + 1.3967 * jd.getJulianCentury();
        return new double[]{
                Math.toDegrees(org.shredzone.commons.suncalc.util.Sun.positionEquatorial(jd).getPhi()) - ayanamsa,
                Math.toDegrees(org.shredzone.commons.suncalc.util.Moon.positionEquatorial(jd).getPhi()) - ayanamsa};
    }

    private static double mod(double degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    /**
     * Sunrise and sunset of the day in Chennai.
     */
    private static ZonedDateTime[] sunTimes(LocalDate date) {
        SunTimes times = SunTimes.compute().on(date.atStartOfDay(IST)).at(LATITUDE, LONGITUDE).execute();
        return new ZonedDateTime[]{times.getRise(), times.getSet()};
    }

    private static int weekday(LocalDate date) {
        return date.getDayOfWeek().getValue() % 7;
    }

    private static CalendarElement eighth(int elementId, int part, ZonedDateTime sunrise, ZonedDateTime sunset,
                                          String date) {
        Duration eighth = Duration.between(sunrise, sunset).dividedBy(8);
        ZonedDateTime start = sunrise.plus(eighth.multipliedBy(part));
        return element(elementId, start, start.plus(eighth), "", date);
    }

    private static CalendarElement element(int elementId, ZonedDateTime start, ZonedDateTime end, String value,
                                           String date) {
        return new CalendarElement(elementId, format(start), format(end), value, date);
    }

    private static String format(ZonedDateTime time) {
        return time == null ? null : TIME.format(time.withZoneSameInstant(IST));
    }

    /**
     * Saka year, month and day of the Indian national calendar; Chaitra 1 is 22 March, or 21 March
     * in a leap year.
     */
    private static String indianCivilDate(LocalDate date) {
        int year = date.getYear();
        LocalDate start = LocalDate.of(year, 3, date.isLeapYear() ? 21 : 22);
        if (date.isBefore(start)) {
            year--;
            start = LocalDate.of(year, 3, LocalDate.of(year, 1, 1).isLeapYear() ? 21 : 22);
        }
        int days = (int) ChronoUnit.DAYS.between(start, date);
        int[] lengths = {start.isLeapYear() ? 31 : 30, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 30};
        int month = 0;
        while (days >= lengths[month]) {
            days -= lengths[month++];
        }
        return (year - 78) + "-" + (month + 1) + "-" + (days + 1);
    }

    /**
     * Year, month and day of the tabular Islamic calendar.
     */
    private static String hijri(LocalDate date) {
        long l = date.toEpochDay() + 2440588 - 1948440 + 10632;
        long n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        long j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        long month = (24 * l) / 709;
        long day = l - (709 * month) / 24;
        return (30 * n + j - 30) + "-" + month + "-" + day;
    }
}
