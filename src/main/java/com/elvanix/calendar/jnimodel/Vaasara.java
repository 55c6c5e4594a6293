/*
 * A vaasara: a panchang element's id with its start and end times.
 */
package com.elvanix.calendar.jnimodel;

public class Vaasara extends PanchangElement {
    public Vaasara(short id, String startTime, String endTime) {
        super(id, startTime, endTime);
    }
}
