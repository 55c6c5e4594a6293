/*
 * Main screen of the calendar app. onCreate applies the saved language, ensures the asset database
 * is copied and builds a shared Astro on it, then sets up the toolbar and drawer and shows the
 * month view. Drawer picks and back presses both go through navigateTo, which swaps a fragment
 * into content_frame and clears the back-press flags. The options menu opens a language dialog or
 * a date picker. The flags calendarShown and exitPressed make the back button return to the month
 * view before it exits.
 */
package com.elvanix.tamilcalendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.calendar.CalendarDateListener;
import app.calendar.LanguageChangeListener;
import app.calendar.NoopDialogListener;
import app.calendar.ui.CalendarFragment;
import app.calendar.ui.FestivalFragment;
import app.calendar.ui.MonthFragment;
import app.calendar.ui.MuhuratFragment;
import app.calendar.ui.PanchangFragment;
import app.calendar.ui.RahuKaalFragment;
import app.dbcopy.AssetDatabaseHelper;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.navigation.NavigationView;
import com.elvanix.calendar.jnimodel.Astro;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    static {
        // Loaded once when the class is initialized, so it is in place before onCreate constructs
        // Astro.
        System.loadLibrary("astrodb");
    }

    /**
     * Static, so every instance shares one object; each onCreate replaces it, and it is null
     * before the first onCreate.
     */
    public static Astro astro;
    /**
     * Back-press state: true once a back press has just put the month view on screen; navigateTo
     * resets it.
     */
    public boolean calendarShown = false;
    /**
     * Set by the back press that shows the exit toast; the next back press with both flags set
     * exits. navigateTo resets it.
     */
    public boolean exitPressed = false;

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {


            FragmentManager manager = this.getSupportFragmentManager();
            // popBackStack is asynchronous, so the count read next still includes the entry being
            // popped.
            manager.popBackStack();

            int count = manager.getBackStackEntryCount();
            if (count != 0) {

                this.navigateTo(R.id.nav_calendar);
            } else {
                // First press returns to the calendar, then a second press is required to exit
                if (!this.calendarShown) {
                    this.navigateTo(R.id.nav_calendar);
                    // Set after navigateTo, which clears it. From any screen with an empty back
                    // stack, press one shows the month view, press two shows the toast, and press
                    // three calls exitApp.
                    calendarShown = true;

                } else if (exitPressed) {

                    ExitHandler.exitApp();

                } else {
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    exitPressed = true;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Resources res_b4_customisation = getResources();
        // The language is read from the private "Javapapers" preferences under "LANG", defaulting
        // to "en", before setContentView so the layout inflates with that locale's strings and
        // direction.
        SharedPreferences settings = getApplicationContext().getSharedPreferences(
                "Javapapers", Context.MODE_PRIVATE);
        String language = settings.getString("LANG", "en");

        Configuration conf = res_b4_customisation.getConfiguration();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        conf.locale = locale;
        conf.setLayoutDirection(locale);
        res_b4_customisation.updateConfiguration(conf, res_b4_customisation.getDisplayMetrics());

        setContentView(R.layout.activity_main);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);


        File dbFile = this.getDatabasePath("tam_cal.db");
        String path = dbFile.getAbsolutePath();
        // Must finish before Astro is built, since Astro receives this file's path. The name
        // "tam_cal.db" matches the helper's DB_NAME.
        new AssetDatabaseHelper(this).copyDatabaseIfNeeded();
        MainActivity.astro = new Astro(path, "en");
        DrawerLayout drawer = findViewById(R.id.drawer_layout);


        NavigationView navigationView = findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, myToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match whether the drawer is currently open.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Display Calendar View
        this.navigateTo(R.id.nav_calendar);

        // Show the rating dialog
        new RatingDialog.Builder(this)
                .threshold(3.0F)
                .session(10)
                .onRatingBarFormSumbit(feedback -> {
                })
                .build()
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_change_language:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.language_dialog, null);
                builder.setView(dialogView);
                Spinner spinner = dialogView.findViewById(R.id.spinner1);

                builder.setTitle(R.string.dialog_select_language);
                builder.setMessage(R.string.dialog_select_message);
                LanguageChangeListener languageListener = new LanguageChangeListener(this, spinner);
                builder.setPositiveButton(R.string.dialog_submit_language, languageListener);
                NoopDialogListener cancelListener = new NoopDialogListener(this);
                builder.setNegativeButton(R.string.dialog_cancel_language, cancelListener);

                final AlertDialog dialog = builder.create();


                dialog.show();


                // The dialog only supplies its buttons after show, so the colour is applied here
                // rather than on the builder.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPink));
                return true;
            case R.id.action_select_date:

                Calendar thisDay = Calendar.getInstance();
                // Calendar.MONTH is zero-based, matching the month argument DatePickerDialog
                // expects, so the picker opens on today.
                int cur_year = thisDay.get(Calendar.YEAR);
                int cur_month = thisDay.get(Calendar.MONTH);
                int cur_day = thisDay.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener listener = new CalendarDateListener(this);

                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, listener, cur_year, cur_month, cur_day);

                // The picker accepts only 1 January 2020 through 31 December 2021, measured in the
                // device's default time zone.
                GregorianCalendar calendar1 = new GregorianCalendar(2020, Calendar.JANUARY, 1);
                datePickerDialog.getDatePicker().setMinDate(calendar1.getTimeInMillis());
                GregorianCalendar calendar2 = new GregorianCalendar(2021, Calendar.DECEMBER, 31);
                datePickerDialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());

                datePickerDialog.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        navigateTo(item.getItemId());
        return true;
    }

    /**
     * Maps a drawer item id to a new fragment, for example nav_suntimings to CalendarFragment. An
     * unknown id swaps nothing and leaves the flags, but still closes the drawer.
     */
    public void navigateTo(int id) {

        Fragment fragment = null;
        switch (id) {
            case R.id.nav_calendar:
                fragment = new MonthFragment();
                break;
            case R.id.nav_festivals:
                fragment = new FestivalFragment();
                break;
            case R.id.nav_rahutimings:
                fragment = new RahuKaalFragment();
                break;
            case R.id.nav_muhurat:
                fragment = new MuhuratFragment();
                break;
            case R.id.nav_panchang:
                fragment = new PanchangFragment();
                break;
            case R.id.nav_suntimings:
                fragment = new CalendarFragment();
                break;
            default:
                fragment = null;
                break;
        }

        if (fragment != null) {

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Uses replace without addToBackStack, so this transaction adds no back stack entry.
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();
            // Any successful navigation restarts the back-press sequence from its first step.
            this.calendarShown = false;
            exitPressed = false;
        }


        // Also reached from onCreate and onBackPressed, where closing an already closed drawer has
        // no visible effect.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);


    }


    /**
     * Applies the same locale update as onCreate, then starts a new MainActivity and finishes this
     * one so every view is rebuilt. The new onCreate reapplies whatever "LANG" holds, and this
     * method writes no preference.
     */
    public void applyLanguage(String language) {
        Resources res_b4_customisation = getResources();
        Configuration conf = res_b4_customisation.getConfiguration();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        conf.locale = locale;
        conf.setLayoutDirection(locale);
        res_b4_customisation.updateConfiguration(conf, res_b4_customisation.getDisplayMetrics());


        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
    }


}
