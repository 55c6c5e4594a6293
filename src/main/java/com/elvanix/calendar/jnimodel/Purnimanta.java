/*
 * A date in the purnimanta calendar, passed unchanged to CalendarDate's constructor.
 */
package com.elvanix.calendar.jnimodel;

public class Purnimanta extends CalendarDate {
    public Purnimanta(short calendarId, String astroDate, String gregorianDate) {
        super(calendarId, astroDate, gregorianDate);
    }
}
