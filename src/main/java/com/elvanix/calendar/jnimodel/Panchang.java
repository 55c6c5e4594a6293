/*
 * Holds one panchang result: the karana, nakshatra, tithi, vaasara and yoga elements, each as an
 * array. The constructor stores each array and each getter hands it back as it is.
 */
package com.elvanix.calendar.jnimodel;

public class Panchang {
    /**
     * The arrays are kept by reference and never copied, so a caller that writes into one changes
     * what every later getter returns.
     */
    private final Karana[] karana;
    private final Nakshatra[] nakshatra;
    private final Tithi[] tithi;
    private final Vaasara[] vaasara;
    private final Yoga[] yoga;

    public Panchang(Karana[] karana, Nakshatra[] nakshatra, Tithi[] tithi, Vaasara[] vaasara, Yoga[] yoga) {
        this.karana = karana;
        this.nakshatra = nakshatra;
        this.tithi = tithi;
        this.vaasara = vaasara;
        this.yoga = yoga;
    }

    public Karana[] getKarana() {
        return karana;
    }

    public Nakshatra[] getNakshatra() {
        return nakshatra;
    }

    public Tithi[] getTithi() {
        return tithi;
    }

    public Vaasara[] getVaasara() {
        return vaasara;
    }

    public Yoga[] getYoga() {
        return yoga;
    }
}
