/*
 * Holds one festival matched to one day; Astro fills each from a row of the festival table and the
 * day's ISO date.
 */
package com.elvanix.calendar.jnimodel;

/**
 * A festival on a date "yyyy-MM-dd": name in English, translation in Tamil, group (0 festival,
 * 1 or 2 vrat) and holidayType (2 for a public holiday).
 */
public class Festival {
    /**
     * Row id from the festival table; Astro lists each day's festivals in id order.
     */
    private final int id;
    private final String name;
    private final String translation;
    private final String date;
    /**
     * Astro reads this from the festival_group column.
     */
    private final int group;
    private final int holidayType;
    private final boolean hasIcon;

    public Festival(int id, String name, String translation, String date, int group, int holidayType,
                    boolean hasIcon) {
        this.id = id;
        this.name = name;
        this.translation = translation;
        this.date = date;
        this.group = group;
        this.holidayType = holidayType;
        // Astro sets this true only when the row's has_icon column is exactly 1, so any other
        // value gives false.
        this.hasIcon = hasIcon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTranslation() {
        return translation;
    }

    public String getDate() {
        return date;
    }

    public int getGroup() {
        return group;
    }

    public int getHolidayType() {
        return holidayType;
    }

    public boolean hasIcon() {
        return hasIcon;
    }
}
