package com.elvanix.tamilcalendar;

/**
 * Ends the app when the back button is pressed for the last time.
 */
public class ExitHandler {

    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
