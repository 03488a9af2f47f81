/*
 * Wraps the app's SQLite database in static state shared by every instance. The constructor builds
 * the four CREATE TABLE strings that GalleryDbHelper.onCreate executes, then opens a writable
 * handle. table_gallery holds one row per stage with map x and y, name, description, difference
 * count and a visited label, and table_unlocked records unlocked stages by logic_filename, which
 * queryUnlockedGallery matches to the gallery _id. IndexLoader fills the gallery through
 * hasDescription and insertEntry; the other methods read pins, descriptions and counts, and
 * resetProgress clears progress.
 */
package brivotec.ispotjapan.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.widget.Toast;

/**
 * GalleryDb
 * @description In charge of interfacing with the database (add, read, etc)
 */
public class GalleryDb {
    /**
     * Read by GalleryDbHelper.onCreate, so they must be set before the helper first opens the
     * database.
     */
    static StringBuilder createScoreSql, createUnlockedSql, createVisitedSql,
        createGallerySql;
    /**
     * Static, so each new GalleryDb replaces the handle and context used by every caller,
     * including static resetProgress.
     */
    private static SQLiteDatabase database;
    private static Context appContext;

    public GalleryDb(Context context) {
        appContext = context;
        // The UNIQUE constraint on logic_filename is what lets unlock ignore a stage that is
        // already unlocked.
        createUnlockedSql = new StringBuilder().append("create table if not exists ")
        .append("table_unlocked").append(" (")
        .append(BaseColumns._ID).append(" integer primary key autoincrement, ")
        .append("logic_filename").append(" text, ")
        .append("difficulty").append(" integer, ")

        .append("UNIQUE (").append("logic_filename").append(")")

        .append(");");

        createVisitedSql = new StringBuilder().append("create table if not exists ")
        .append("table_visited").append(" (")
        .append(BaseColumns._ID).append(" integer primary key autoincrement, ")
        .append("logic_filename").append(" text")
        .append(");");

        createScoreSql = new StringBuilder().append("create table if not exists ")
        .append("table_score").append(" (")
        .append(BaseColumns._ID).append(" integer primary key autoincrement, ")
        .append("difficulty").append(" text, ")
        .append("stage_name").append(" text, ")
        .append("game_completed_percentage").append(" text, ")
        .append("score").append(" integer default 0")
        .append(");");

        // The _id is supplied from the stage id rather than generated; visited defaults to the
        // gmgallery_new string until markVisited clears it.
        createGallerySql = new StringBuilder().append("create table if not exists ")
        .append("table_gallery").append(" (")
        .append(BaseColumns._ID).append(" integer primary key not null unique, ")
        .append("visited").append(" text not null default \"")
        .append(context.getResources().getString(
        R.string.gmgallery_new)).append("\", ")
        .append("x").append(" integer, ")
        .append("y").append(" integer, ")
        .append("name").append(" text, ")
        .append("description").append(" text,")
        .append("differences").append(" integer")
        .append(");");

        final GalleryDbHelper dbHelper = new GalleryDbHelper(context);
        dbHelper.close();
        // Opening runs GalleryDbHelper.onCreate on first creation, which needs the SQL strings
        // built above.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Resets the user's (game) progress
     */
    public static void resetProgress() {
        // Needs a GalleryDb to have been constructed first; it also shows a Toast, so call it from
        // the UI thread.
        final ContentValues cv = new ContentValues();
        cv.put("visited", appContext.getResources().getString(
                R.string.gmgallery_new));
        // A null where clause updates every gallery row, returning all stages to the new label.
        database.update("table_gallery", cv,
                null, null);
        database.delete("table_score", null, null);
        database.delete("table_unlocked", null, null);
        database.delete("table_visited", null, null);
        Toast.makeText(appContext, appContext.getResources().
        getString(R.string.done), Toast.LENGTH_SHORT)
        .show();
    }

    public int countUnlocked() {
        final Cursor c = database.query("table_unlocked",
                null,null,null,null,null,null);
        final int result = c.getCount();
        c.close();
        return result;
    }

    public void insertEntry(int id, int xpos, int ypos, String name,
                            String description, int diff) {
        // Values are joined into the SQL text; double quotes become single quotes so they cannot
        // end the quoted literal, e.g. Tokyo "Tower" is stored as Tokyo 'Tower'. insert or ignore
        // skips an id already present.
        final String ins = "insert or ignore into "
                + "table_gallery"
                + " (" + BaseColumns._ID + "," + "x"
                + "," + "y" + "," + "name" + ","
                + "description" +  "," + "differences"
                + ") values (" + id + ","
                + xpos + "," + ypos + ",\""
                + name.replaceAll("\"", "'") + "\",\""
                + description.replaceAll("\"", "'") + "\"," + diff + ");";
        database.execSQL(ins);
    }

    public boolean hasDescription(String description) {
        // Applies the same quote replacement as insertEntry, so the match is against the stored
        // form.
        final Cursor c = database.query(
                "table_gallery"
                , new String[]{BaseColumns._ID},
                "description" + " = ?", new String[]{description.
                replaceAll("\"","'")},
                null,null,null);
        if (c.getCount() > 0) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    /**
     * Returns true only when a new row is added; a repeated logic_filename hits the UNIQUE
     * constraint, is ignored, and the insert returns -1, giving false.
     */
    public boolean unlock(String currentStage, int difficulty) {
        final ContentValues content = new ContentValues();
        content.put("logic_filename", currentStage);
        content.put("difficulty", difficulty);
        return (int) database.insertWithOnConflict("table_unlocked",
                null, content, SQLiteDatabase.CONFLICT_IGNORE) > 0;
    }

    /**
     * Returns {differences, x, y}; all three stay 0 when no row has that id.
     */
    public int[] getPinInfo(int id) {
        final int[] ret = new int[3];
        ret[0] = 0;
        final Cursor c = database.query("table_gallery"
                , new String[]{"differences", "x", "y"},
                BaseColumns._ID + " = " + id,null,null,null,null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            ret[0] = c.getInt(0);
            ret[1] = c.getInt(1);
            ret[2] = c.getInt(2);
        }
        c.close();
        return ret;
    }

    /**
     * Joins the two tables and returns _id, visited and name for each unlocked stage; the caller
     * must close the cursor.
     */
    public Cursor queryUnlockedGallery() {
        return database.query("table_gallery" + ", "
            + "table_unlocked", new String[] {
            "table_gallery" + "." + BaseColumns._ID,
            "table_gallery" + "." + "visited",
            "table_gallery" + "." + "name"},
            "table_gallery" + "." + BaseColumns._ID
            + " = " + "table_unlocked" + "." + "logic_filename"
                  , null,null,null,null);
      }

    /**
     * Returns null when no gallery row has that id.
     */
    public String getDescription(int id) {
        String desc = null;
        final Cursor c = database.query("table_gallery",
                new String[]{"description"},BaseColumns._ID + " = " + id,
                null,null,null,null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            desc = c.getString(0);
            c.close();
        } else c.close();
        return desc;
    }

    public int countGallery() {
        final Cursor c = database.query("table_gallery",
                null,null,null,null,null,null);
        final int count = c.getCount();
        c.close();
        return count;
        }

    /**
     * An empty label marks the stage seen; an unknown id updates nothing.
     */
    public void markVisited(int galleryId) {
        final ContentValues content = new ContentValues();
        content.put("visited", "");
        database.update("table_gallery",
                content, BaseColumns._ID + " = " + galleryId, null);
    }
}
