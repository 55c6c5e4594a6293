/*
 * Holds one Indian national (Saka) date; Astro creates these with calendar id 2.
 */
package com.elvanix.calendar.jnimodel;

public class IndianCivilDate extends CalendarDate {
    public IndianCivilDate(short calendarId, String astroDate, String gregorianDate) {
        super(calendarId, astroDate, gregorianDate);
    }
}
