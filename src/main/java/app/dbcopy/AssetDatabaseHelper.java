/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database directory. It
 * stores the copied version in the default shared preferences so that a bundled database with a
 * different DB_VERSION replaces the installed one. copyDatabaseIfNeeded copies when the file is
 * missing or the stored version differs. onUpgrade deletes and recopies when SQLiteOpenHelper sees
 * a higher version. onCreate runs no SQL, because the contents come only from the asset.
 */
package app.dbcopy;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "tam_cal.db";
    /**
     * Serves both as the SQLiteOpenHelper version and as the value compared with the "db_version"
     * preference, so raising it makes copyDatabaseIfNeeded replace the file.
     */
    private static final int DB_VERSION = 1;
    public final Context context;


    public AssetDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;

    }


    // Copies the bundled database from the assets and records its version.
    public final void copyAssetDatabase(File destination) throws IOException {
        // The database directory may not exist yet, and FileOutputStream cannot create a file in a
        // missing directory.
        new File(destination.getParent()).mkdirs();
        try (InputStream is = this.context.getAssets().open(DB_NAME);
             OutputStream os = new FileOutputStream(destination)) {
            int read = 0;

            byte[] buffer = new byte[1024];
            // Copies in chunks of up to 1024 bytes and stops when read returns -1 at end of
            // stream.
            while ((read = is.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }

            os.flush();
        }
        // Runs only after the whole copy finished; if the copy throws, the stored version is left
        // unchanged.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("db_version", DB_VERSION);
        editor.apply();
    }

    public void copyDatabaseIfNeeded() {
        File dbFile = this.context.getDatabasePath(DB_NAME);

        if (!dbFile.exists()) {
            try {
                this.copyAssetDatabase(dbFile);
            } catch (IOException ex) {
                throw new RuntimeException("Error copying source database", ex);
            }
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            // A missing preference counts as version 1, so with DB_VERSION 1 an existing file is
            // kept without copying.
            int preferenceInt = sharedPreferences.getInt("db_version", 1);
            if (DB_VERSION != preferenceInt) {
                // A failed delete is only logged; the copy still runs and overwrites the file
                // through FileOutputStream.
                if (!dbFile.delete()) {
                    Log.w("[DB]", "Unable to update database");
                }
                try {
                    this.copyAssetDatabase(dbFile);
                } catch (IOException ex) {
                    throw new RuntimeException("Error copying source database", ex);
                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        File dbFile = this.context.getDatabasePath(DB_NAME);

        try {
            // Any IOException from the copy becomes a RuntimeException, so the open that triggered
            // the upgrade fails instead of returning a half-written database.
            this.context.deleteDatabase(dbFile.getAbsolutePath());
            this.copyAssetDatabase(dbFile);
        } catch (IOException ex) {
            throw new RuntimeException("Error upgrading source database", ex);
        }
    }



}
