/*
 * Bundles three arrays of auspicious periods: Abhijit Muhurat, Amrit Kaal and Brahma Muhurat.
 */
package com.elvanix.calendar.jnimodel;

public class AuspiciousPeriod {
    private final AbhijitMuhurat[] abhijitMuhurat;
    private final AmritKaal[] amritKaal;
    private final BrahmaMuhurat[] brahmaMuhurat;

    /**
     * The arrays are stored and later returned by reference, with no copying and no null checks,
     * so later changes to them show through the getters.
     */
    public AuspiciousPeriod(AbhijitMuhurat[] abhijitMuhurat, AmritKaal[] amritKaal, BrahmaMuhurat[] brahmaMuhurat) {
        this.abhijitMuhurat = abhijitMuhurat;
        this.amritKaal = amritKaal;
        this.brahmaMuhurat = brahmaMuhurat;
    }

    public AbhijitMuhurat[] getAbhijitMuhurat() {
        return abhijitMuhurat;
    }

    public AmritKaal[] getAmritKaal() {
        return amritKaal;
    }

    public BrahmaMuhurat[] getBrahmaMuhurat() {
        return brahmaMuhurat;
    }
}
