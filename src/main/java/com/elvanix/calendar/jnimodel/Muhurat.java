package com.elvanix.calendar.jnimodel;

/**
 * A marriage muhurat day "yyyy-MM-dd": its type (1 every muhurat day; 0 waxing moon, 2 waning
 * moon), the timing to show, the nakshatra (1..27) and the Moon's rasi (1..12).
 */
public class Muhurat {
    private final String date;
    private final int muhuratType;
    private final String timing;
    private final int nakshatra;
    private final int rasi;

    public Muhurat(String date, int muhuratType, String timing, int nakshatra, int rasi) {
        this.date = date;
        this.muhuratType = muhuratType;
        this.timing = timing;
        this.nakshatra = nakshatra;
        this.rasi = rasi;
    }

    public String getDate() {
        return date;
    }

    public int getMuhuratType() {
        return muhuratType;
    }

    public String getTiming() {
        return timing;
    }

    public int getNakshatra() {
        return nakshatra;
    }

    public int getRasi() {
        return rasi;
    }
}
