/*
 * A Tamil date, built by passing all three values to CalendarDate.
 */
package com.elvanix.calendar.jnimodel;

public class TamilDate extends CalendarDate {
    public TamilDate(short calendarId, String astroDate, String gregorianDate) {
        super(calendarId, astroDate, gregorianDate);
    }
}
