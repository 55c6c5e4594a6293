package com.elvanix.calendar.jnimodel;

/**
 * One day in one calendar: the calendar's id, the day in that calendar as "Y-M-D" and the
 * Gregorian day as "yyyy-MM-dd". Each calendar's own date class extends it.
 */
public class CalendarDate {
    private final short calendarId;
    private final String astroDate;
    private final String gregorianDate;

    public CalendarDate(short calendarId, String astroDate, String gregorianDate) {
        this.calendarId = calendarId;
        this.astroDate = astroDate;
        this.gregorianDate = gregorianDate;
    }

    public short getCalendarId() {
        return calendarId;
    }

    public String getAstroDate() {
        return astroDate;
    }

    public String getGregorianDate() {
        return gregorianDate;
    }
}
