/*
 * A Shaka Samvat date, built by passing all three values to CalendarDate.
 */
package com.elvanix.calendar.jnimodel;

public class ShakaSamvat extends CalendarDate {
    public ShakaSamvat(short calendarId, String astroDate, String gregorianDate) {
        super(calendarId, astroDate, gregorianDate);
    }
}
