/*
 * Holds one tabular Islamic date; Astro creates these with calendar id 12.
 */
package com.elvanix.calendar.jnimodel;

public class Hijjra extends CalendarDate {
    public Hijjra(short calendarId, String astroDate, String gregorianDate) {
        super(calendarId, astroDate, gregorianDate);
    }
}
