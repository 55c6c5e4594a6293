/*
 * Bundles seven arrays of dates, one for each calendar, into one value. They are stored by
 * reference exactly as the constructor gets them, and getTamilDate hands back the Tamil array
 * itself.
 */
package com.elvanix.calendar.jnimodel;

/**
 * The dates of one day, or of every day of a month, in each calendar.
 */
public class TamilCalendarDate {
    private final TamilDate[] tamilDate;
    private final ShakaSamvat[] shakaSamvat;
    private final VikramSamvat[] vikramSamvat;
    private final Hijjra[] hijjra;
    private final Purnimanta[] purnimanta;
    private final Amanta[] amanta;
    private final IndianCivilDate[] indianCivilDate;

    public TamilCalendarDate(TamilDate[] tamilDate, ShakaSamvat[] shakaSamvat, VikramSamvat[] vikramSamvat,
                             Hijjra[] hijjra, Purnimanta[] purnimanta, Amanta[] amanta,
                             IndianCivilDate[] indianCivilDate) {
        this.tamilDate = tamilDate;
        this.shakaSamvat = shakaSamvat;
        this.vikramSamvat = vikramSamvat;
        this.hijjra = hijjra;
        this.purnimanta = purnimanta;
        this.amanta = amanta;
        this.indianCivilDate = indianCivilDate;
    }

    /**
     * Returns the stored array, not a copy, so writing into it changes this object too.
     */
    public TamilDate[] getTamilDate() {
        return tamilDate;
    }
}
