/*
 * Tells the sticky header decoration which list positions begin a new month by comparing the dates
 * of adjacent muhurats.
 */
package app.calendar.month;

import app.calendar.ui.list.FestivalHeaderDecoration;

import com.elvanix.calendar.jnimodel.Muhurat;

import java.util.ArrayList;

public class MuhuratSectionFilter implements FestivalHeaderDecoration.SectionChecker {
    public final ArrayList muhurats;

    public MuhuratSectionFilter(MuhuratListFragment muhuratListFragment, ArrayList muhurats) {
        super();
        this.muhurats = muhurats;
    }

    public boolean isFirstOfMonth(int position) {
        // Position 0 always starts a section; otherwise the second "-"-separated fields of this
        // date and the previous one are compared.
        return (position == 0)
                || !((Muhurat) muhurats.get(position)).getDate().split("-")[1]
                .equals(((Muhurat) muhurats.get(position - 1)).getDate().split("-")[1]);
    }
}
