/*
 * Enum with a single constant, RAW_PTR, usable as a marker value.
 */
package com.elvanix.calendar.jnimodel;

public enum InternalPointerMarker {
    RAW_PTR
}
