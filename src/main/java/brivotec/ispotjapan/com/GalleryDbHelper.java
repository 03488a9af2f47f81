/*
 * Opens the database file "ispotjapandatabase" at version 1 and, on first creation, runs the four
 * CREATE TABLE statements held in GalleryDb's static builders, which are null until a GalleryDb
 * constructor has built them. Upgrades do nothing.
 */
package brivotec.ispotjapan.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * GalleryDbHelper
 * @description Extends SQLiteOpenHelper in order to create custom tables
 */
class GalleryDbHelper extends SQLiteOpenHelper {
    public GalleryDbHelper(Context context) {
        super(context, "ispotjapandatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(GalleryDb.createUnlockedSql.toString());
        db.execSQL(GalleryDb.createVisitedSql.toString());
        db.execSQL(GalleryDb.createScoreSql.toString());
        db.execSQL(GalleryDb.createGallerySql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
