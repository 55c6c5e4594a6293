/*
 * A dialog button listener that does nothing when clicked; its constructor ignores the activity it
 * is given.
 */
package app.calendar;

import android.content.DialogInterface;

import com.elvanix.tamilcalendar.MainActivity;

public class NoopDialogListener implements DialogInterface.OnClickListener {

    public NoopDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
