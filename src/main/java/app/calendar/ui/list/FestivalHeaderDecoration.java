/*
 * Draws month headers over a RecyclerView of muhurats. getItemOffsets leaves a gap above each item
 * that the MuhuratSectionFilter marks as the first of its month. onDrawOver paints one shared
 * header view into those gaps and above the first visible item. The month title comes from the
 * muhurat date at each adapter position. With headerAtTop, the top header is clamped to the list's
 * top edge so it stays visible while scrolling.
 */
package app.calendar.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.calendar.jnimodel.Muhurat;
import com.elvanix.tamilcalendar.R;

import app.calendar.month.MuhuratSectionFilter;

public class FestivalHeaderDecoration extends RecyclerView.ItemDecoration {

    // Implemented by MuhuratSectionFilter, which tells which items start a new month
    public interface SectionChecker {

    }

    public Context context;
    public View headerView;
    public TextView headerText;
    public final int headerOffset;
    public final boolean headerAtTop;
    public final SectionChecker sectionChecker;
    public float density;

    /**
     * Creates a FestivalHeaderDecoration.
     *
     * @param headerOffsetDp Header height offset in dp.
     * @param headerAtTop true to keep the header from being drawn above the top edge of the list.
     */
    public FestivalHeaderDecoration(int headerOffsetDp, boolean headerAtTop, SectionChecker sectionChecker, Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px, rounding to the nearest pixel: 25 dp at density 1.5 gives 37.5 + 0.5,
        // which truncates to 38 px.
        headerOffset = (int) (headerOffsetDp * density + 0.5f);
        this.headerAtTop = headerAtTop;
        this.sectionChecker = sectionChecker;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        // The check uses the adapter position, which indexes the filter's list.
        position = parent.getChildAdapterPosition(view);

        // sectionChecker must be a MuhuratSectionFilter, otherwise this cast throws
        // ClassCastException.
        if (((MuhuratSectionFilter)sectionChecker).isFirstOfMonth(position)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent,
                           RecyclerView.State state) {
        // Skip drawing while item animations are running
        if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
            return;
        }

        // The header is inflated, measured and laid out only on the first draw, at the parent's
        // width minus padding and at its own height. It keeps that size afterwards.
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_festival_header, parent, false);
            headerText = headerView.findViewById(R.id.list_item_section_text);

            View viewHeader = headerView;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), viewHeader.getLayoutParams().width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), viewHeader.getLayoutParams().height);
            viewHeader.measure(childWidthSpec, childHeightSpec);
            viewHeader.layout(0, 0, viewHeader.getMeasuredWidth(), viewHeader.getMeasuredHeight());
        }

        int childCount = parent.getChildCount();
        // previousMonth starts empty, so the first visible item always gets a header.
        String previousMonth="";

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);

            if (adapterPos != RecyclerView.NO_POSITION) {
                MuhuratSectionFilter filter = (MuhuratSectionFilter) sectionChecker;
                // Month resources are zero-based, the date's month is one-based
                String title = "month_" + (Integer.parseInt(((Muhurat) filter.muhurats.get(adapterPos)).getDate().split("-")[1]) - 1);
                // The title resolves to, for example, month_0 for a January date. The single
                // header view is re-texted for each child before it might be drawn.
                headerText.setText(context.getResources().getIdentifier(title, "string", "com.elvanix.tamilcalendar"));

                // A header is drawn above the first visible item of each run of one month, and
                // above every item the filter marks as the first of its month.
                if (!previousMonth.equals(title) || ((MuhuratSectionFilter)sectionChecker).isFirstOfMonth(adapterPos)) {
                    View header = headerView;
                    previousMonth = title;
                    c.save();
                    int top = child.getTop();
                    // The header's bottom meets the child's top, inside the gap left by
                    // getItemOffsets. With headerAtTop, the translation never goes below 0.
                    c.translate(0, headerAtTop ? Math.max(0, top - header.getHeight()) : top - header.getHeight());
                    header.draw(c);
                    c.restore();
                }
            }
        }
    }
}
