/*
 * A Vikram Samvat date, built by passing all three values to CalendarDate.
 */
package com.elvanix.calendar.jnimodel;

public class VikramSamvat extends CalendarDate {
    public VikramSamvat(short calendarId, String astroDate, String gregorianDate) {
        super(calendarId, astroDate, gregorianDate);
    }
}
