/*
 * A GridView that, when its height is wrap_content, measures against a very large AT_MOST limit so
 * it grows to fit all its rows instead of scrolling inside itself.
 */
package com.elvanix.tamilcalendar.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class CalendarGridView extends GridView {

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With a wrap_content height, measures the grid tall enough to show every row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Needs layout params, as a view has once added to a parent; any other height passes the
        // original spec through.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2
            // to fit the 30 bits left.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
