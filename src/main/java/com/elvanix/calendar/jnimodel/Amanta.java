/*
 * Holds one Amanta lunar date; Astro creates these with calendar id 8.
 */
package com.elvanix.calendar.jnimodel;

public class Amanta extends CalendarDate {
    public Amanta(short calendarId, String astroDate, String gregorianDate) {
        super(calendarId, astroDate, gregorianDate);
    }
}
