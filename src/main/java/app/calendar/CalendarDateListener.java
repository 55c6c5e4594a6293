/*
 * Opens a PanchangFragment for the date picked in a date picker dialog, placing it in the
 * activity's content frame. The picked year, month and day reach the fragment only as arguments in
 * its Bundle, so this listener and the fragment share no state.
 */
package app.calendar;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.calendar.ui.PanchangFragment;

import com.elvanix.tamilcalendar.MainActivity;
import com.elvanix.tamilcalendar.R;

public class CalendarDateListener implements DatePickerDialog.OnDateSetListener {

    public final MainActivity activity;

    public CalendarDateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        Fragment fragment = new PanchangFragment();
        Bundle args = new Bundle();
        args.putInt("panchangYear", year);
        // DatePicker reports the month zero-based (January is 0), and the value is stored
        // unchanged, so the fragment receives a zero-based month.
        args.putInt("panchangMonth", month);
        args.putInt("panchangDate", dayOfMonth);

        fragment.setArguments(args);
        System.out.println("DATE: " + year + "/" + month + "/" + dayOfMonth);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in content_frame. The transaction is not added to
        // the back stack, so Back does not bring the previous fragment back.
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();
    }
}
