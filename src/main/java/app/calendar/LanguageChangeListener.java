/*
 * Handles the confirm button of a language dialog. It reads the spinner's selected position, saves
 * the matching language code under the key LANG in a private preferences file, and asks the
 * activity to apply that code. A progress dialog is shown before the change and dismissed after
 * applyLanguage returns, all on the calling thread.
 */
package app.calendar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;

import com.elvanix.tamilcalendar.MainActivity;

public class LanguageChangeListener implements DialogInterface.OnClickListener {

    public final Spinner languageSpinner;
    public final MainActivity activity;

    public LanguageChangeListener(MainActivity activity, Spinner languageSpinner) {
        this.activity = activity;
        this.languageSpinner = languageSpinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selectedLanguage = languageSpinner.getSelectedItemPosition();

        // The saved language can only be read back with this same file name and the key LANG.
        SharedPreferences mPrefs = activity.getApplicationContext().getSharedPreferences("Javapapers", Context.MODE_PRIVATE);

        ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("Changing Language");
        // In indeterminate mode the bar animates on its own, so the progress value set below is
        // not shown.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        mProgressDialog.setProgress(50);

        // Position 0 maps to "en" and 1 maps to "ta". Any other position, including -1 when
        // nothing is selected, falls back to "en".
        switch(selectedLanguage) {
            case 0:
                mPrefs.edit().putString("LANG","en").apply();
                activity.applyLanguage("en");
                break;
            case 1:
                mPrefs.edit().putString("LANG","ta").apply();
                activity.applyLanguage("ta");
                break;
            default:
                mPrefs.edit().putString("LANG","en").apply();
                activity.applyLanguage("en");
                break;
        }
        mProgressDialog.dismiss();
    }
}
