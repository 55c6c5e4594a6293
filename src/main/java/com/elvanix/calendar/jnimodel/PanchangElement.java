package com.elvanix.calendar.jnimodel;

/**
 * A numbered element of the panchang (tithi, nakshatra, yoga, karana or vaasara) and the span in
 * which it is in force.
 */
public class PanchangElement extends Period {
    private final short id;

    public PanchangElement(short id, String startTime, String endTime) {
        super(startTime, endTime);
        this.id = id;
    }

    public short getId() {
        return id;
    }
}
