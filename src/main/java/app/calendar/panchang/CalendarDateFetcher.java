/*
 * Wraps the calendar dates that Astro reports for one Gregorian day into a single
 * TamilCalendarDate. getTamilCalendarDate asks the shared Astro for every CalendarDate of that
 * day. It sorts each date into a one-slot array chosen by its calendar id, then hands all seven
 * arrays to the TamilCalendarDate constructor.
 */
package app.calendar.panchang;

import com.elvanix.calendar.jnimodel.Amanta;
import com.elvanix.calendar.jnimodel.Astro;
import com.elvanix.calendar.jnimodel.CalendarDate;
import com.elvanix.calendar.jnimodel.Hijjra;
import com.elvanix.calendar.jnimodel.IndianCivilDate;
import com.elvanix.calendar.jnimodel.Purnimanta;
import com.elvanix.calendar.jnimodel.ShakaSamvat;
import com.elvanix.calendar.jnimodel.TamilCalendarDate;
import com.elvanix.calendar.jnimodel.TamilDate;
import com.elvanix.calendar.jnimodel.VikramSamvat;

public class CalendarDateFetcher {
	/**
	 * Public and not final, so callers may replace the Astro between calls. Each call reads
	 * whatever Astro is set at that moment.
	 */
	public Astro astro;

	public CalendarDateFetcher(Astro astro) {
		this.astro = astro;
	}

	/**
	 * Returns null when Astro or any of the date constructors throws. The exception is only
	 * printed, and calendarDate keeps its initial null.
	 */
	public TamilCalendarDate getTamilCalendarDate(int year, short month, short day) {
		TamilCalendarDate calendarDate = null;
		try {
			CalendarDate[] calendarDatesOfTheDay = astro.getCalendarDatesOfTheDay(year, month, day);
			// Each holder has exactly one slot. If an id appears twice in the day's list, only its
			// last date is kept. If an id never appears, its slot stays null and is passed on as
			// it is.
			ShakaSamvat[] shakaSamvats = new ShakaSamvat[1];
			VikramSamvat[] vikramSamvats = new VikramSamvat[1];
			Hijjra[] hijjras = new Hijjra[1];
			Purnimanta[] purnimantas = new Purnimanta[1];
			Amanta[] amantas = new Amanta[1];
			IndianCivilDate[] indianCivilDates = new IndianCivilDate[1];
			TamilDate[] tamilDates = new TamilDate[1];
			// Ids other than 2, 4, 8, 9, 10, 11 and 12 match no branch and are skipped.
			for (CalendarDate tempDate : calendarDatesOfTheDay) {
				if (tempDate.getCalendarId() == 11) {
					shakaSamvats[0] = new ShakaSamvat(
							tempDate.getCalendarId(),
							tempDate.getAstroDate(), tempDate.getGregorianDate());
				}
				else if (tempDate.getCalendarId() == 10) {
					vikramSamvats[0] = new VikramSamvat(
							tempDate.getCalendarId(),
							tempDate.getAstroDate(), tempDate.getGregorianDate());
				}
				else if (tempDate.getCalendarId() == 12) {
					hijjras[0] = new Hijjra(tempDate.getCalendarId(),
							tempDate.getAstroDate(), tempDate.getGregorianDate());
				}
				else if (tempDate.getCalendarId() == 9) {
					purnimantas[0] = new Purnimanta(tempDate.getCalendarId(),
							tempDate.getAstroDate(), tempDate.getGregorianDate());
				}
				else if (tempDate.getCalendarId() == 8) {
					amantas[0] = new Amanta(tempDate.getCalendarId(),
							tempDate.getAstroDate(), tempDate.getGregorianDate());

				}
				else if (tempDate.getCalendarId() == 2) {
					indianCivilDates[0] = new IndianCivilDate(
							tempDate.getCalendarId(),
							tempDate.getAstroDate(), tempDate.getGregorianDate());
				}
				else if (tempDate.getCalendarId() == 4) {
					tamilDates[0] = new TamilDate(tempDate.getCalendarId(),
							tempDate.getAstroDate(), tempDate.getGregorianDate());
				}
			}

			calendarDate = new TamilCalendarDate(
					tamilDates, shakaSamvats, vikramSamvats, hijjras,
					purnimantas, amantas, indianCivilDates);
		} catch (java.lang.Exception e2) {
			e2.printStackTrace();
		}

		return calendarDate;
	}
}
