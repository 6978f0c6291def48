/*
 * Stands in for the platform media provider in Robolectric tests. install registers it under the
 * "media" authority, and onCreate builds an empty in-memory SQLite images table. addImage writes a
 * real PNG to external storage and inserts its row, while query passes the app's projection,
 * selection and sort straight to that table. call inserts a bare row for a scanned path and
 * returns a content Uri built from the new row id, which path maps back to the file. await and
 * grid drive the main looper so that results posted by worker threads reach the UI before a test
 * asserts.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

/** Test MediaStore ("media"): an in-memory table of image rows, queried as the app asks. */
public class FakeMediaStore extends ContentProvider {
    /**
     * addImage, query, call and path all use the images table in this database, so they need
     * onCreate to have run first, which install does.
     */
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        // Robolectric builds the provider, runs onCreate and registers it for the authority, so
        // content queries from the app under test reach this instance.
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Runs the main looper until done holds (worker threads post their results there). */
    public static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 1000 times, idling the main looper and sleeping 10 ms between checks, so the
        // wait lasts about ten seconds plus looper work before the last check fails.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.call()) throw new AssertionError("timed out");
    }

    /** The picker's grid (folders or images) that replaced old, once it shows count cells. */
    public static GridView grid(Activity picker, GridView old, int count) throws Exception {
        ViewGroup content = picker.findViewById(R.id.content);
        // Needs a GridView as the content view's first child that is not old and has exactly count
        // laid-out cells; passing null for old accepts the first grid shown.
        await(() -> content.getChildAt(0) instanceof GridView && content.getChildAt(0) != old
                && ((GridView) content.getChildAt(0)).getChildCount() == count);
        return (GridView) content.getChildAt(0);
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database held only in memory, so each installed provider starts
        // empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    /** Writes a PNG of one colour into folder and records it, added and modified at time (s). */
    public String addImage(String folder, String name, int color, long time) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // Creates any missing folders for the path; the result is ignored, so a folder that
        // already exists is fine.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", name);
        // The length is read after the stream has closed, so it is the finished PNG's byte count.
        values.put("_size", file.length());
        // Both date columns get the same value, so sorting on either gives the same order.
        values.put("date_added", time);
        values.put("date_modified", time);
        db.insert("images", null, values);
        return file.getPath();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // No group or having clause is used; a null projection returns all six columns, and a null
        // sort leaves the order to SQLite.
        return db.query("images", projection, selection, args, null, null, sort);
    }

    /** MediaStore.scanFile ("scan_file", which Intent runs on file Uris): records the file, gives its Uri. */
    @Override
    public Bundle call(String method, String path, Bundle extras) {
        // Only _data is filled and the other columns stay null; the method name and extras are not
        // read, so any call on this authority inserts a row.
        ContentValues values = new ContentValues();
        values.put("_data", path);
        Bundle out = new Bundle();
        // The row id returned by db.insert is appended to the external images Uri, which path can
        // later turn back into the file.
        out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values)));
        return out;
    }

    /** The file a media Uri stands for. */
    public String path(Uri uri) {
        // The Uri's last segment is taken as the row id; an id with no matching row gives null.
        try (Cursor c = db.query("images", new String[] {"_data"}, "_id = ?",
                new String[] {uri.getLastPathSegment()}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
