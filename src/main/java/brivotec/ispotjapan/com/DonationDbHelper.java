/*
 * Opens donations.db at schema version 1 and, on first creation, builds two tables: history, keyed
 * by a text _id with purchase state, product id, payload and time, and purchased, keyed by a text
 * _id with quantity and a security text. An upgrade only logs both versions and leaves the tables
 * unchanged.
 */
package brivotec.ispotjapan.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * DonationDbHelper
 * Creates the "history" and "purchased" tables of donations.db.
 */
class DonationDbHelper extends SQLiteOpenHelper {
    public DonationDbHelper(Context context) {
        super(context, "donations.db", null, 1);
    }

    /**
     * Create the tables used to store data for the store
     */
    private void createTables(SQLiteDatabase database) {
        // IF NOT EXISTS lets these statements run on a database that already has the tables.
        final String CREATE_QUERY =
                "CREATE TABLE IF NOT EXISTS history(_id TEXT PRIMARY KEY, " +
                "state INTEGER, productId TEXT, developerPayload TEXT, purchaseTime INTEGER)";

        final String CREATE_DONATIONS_QUERY =
                "CREATE TABLE IF NOT EXISTS purchased(_id TEXT PRIMARY KEY, " +
                "quantity INTEGER, security TEXT)";

        database.execSQL(CREATE_QUERY);
        database.execSQL(CREATE_DONATIONS_QUERY);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("iSpotJapan", "Database upgrade from old: " +
        oldVersion + " to: " + newVersion);
    }
}
