/*
 * Groups five arrays of inauspicious periods: Dur Muhurat, Gulika, Rahu, Varjyam and Yamaganda.
 */
package com.elvanix.calendar.jnimodel;

public class InauspiciousPeriod {
    /**
     * In Astro's weekday table some days have two Dur Muhurat spans, one of which can fall in the
     * night.
     */
    private final DurMuhurat[] durMuhurat;
    private final Gulika[] gulika;
    private final Rahu[] rahu;
    private final Varjyam[] varjyam;
    private final Yamaganda[] yamaganda;

    /**
     * The arrays are stored and returned by reference, with no copying and no null checks.
     */
    public InauspiciousPeriod(DurMuhurat[] durMuhurat, Gulika[] gulika, Rahu[] rahu, Varjyam[] varjyam,
                              Yamaganda[] yamaganda) {
        this.durMuhurat = durMuhurat;
        this.gulika = gulika;
        this.rahu = rahu;
        this.varjyam = varjyam;
        this.yamaganda = yamaganda;
    }

    public DurMuhurat[] getDurMuhurat() {
        return durMuhurat;
    }

    public Gulika[] getGulika() {
        return gulika;
    }

    public Rahu[] getRahu() {
        return rahu;
    }

    public Varjyam[] getVarjyam() {
        return varjyam;
    }

    public Yamaganda[] getYamaganda() {
        return yamaganda;
    }
}
