/*
 * Serves a fake device media store to a picker under test. `install` registers the provider for
 * MediaStore's authority and grants the read-media permissions. `addImage` and `addVideo` write
 * real files into the DCIM/Camera folder and insert a row of MediaStore columns for each through
 * the content resolver. The resolver routes that insert to this provider. The provider keeps every
 * row in one in-memory SQLite table, whatever the URI. It answers queries by building SQL from the
 * caller's selection, order and limit. It opens files by looking up a row's `_data` path from the
 * id at the end of the URI.
 */
package com.evrelin.android.plaza;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The phone's media store as the picker sees it: pictures and videos written to the camera folder
 * of this machine's stand-in external storage and entered in a media provider that answers the
 * picker's queries (its SQL selection, order and limit) from a table of the files' columns, and
 * opens the files themselves. The read-media permissions are granted, as after the user allowed
 * them.
 */
public class DeviceGallery extends ContentProvider {
    /**
     * Column definitions of the single `files` table; the names match the MediaStore constants
     * `enter` fills, so inserted ContentValues map onto them directly.
     */
    private static final String[] COLUMNS = {"_id INTEGER PRIMARY KEY AUTOINCREMENT", "_data TEXT", "mime_type TEXT",
            "width INTEGER", "height INTEGER", "duration INTEGER", "_size INTEGER", "bucket_display_name TEXT",
            "_display_name TEXT", "bucket_id INTEGER", "date_added INTEGER", "date_modified INTEGER",
            "orientation INTEGER", "media_type INTEGER"};

    /**
     * Created in onCreate; every query, insert, update and delete runs against it.
     */
    private SQLiteDatabase db;

    /** Registers the media provider and grants the read-media permissions. */
    public static ContentResolver install() {
        // Routes resolver calls on MediaStore URIs, including the picker's, to an instance of this
        // class.
        Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Writes a small PNG picture to the camera folder and enters it in the media store. */
    public static File addImage(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Seeded by the name's hash, so the same name always gives the same pixels and so the same
        // PNG bytes.
        Random random = new Random(name.hashCode());
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = new File(cameraFolder(), name + ".png");
        ImageIO.write(image, "png", file);
        // A picture has no duration, so 0 is entered.
        enter(file, "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 64, 64, 0);
        return file;
    }

    /** Writes a small MP4 file whose header gives it the length asked for, and enters it. */
    public static File addVideo(String name, int seconds) throws IOException {
        // Payload of the movie header box: version/flags, creation time, modification time, a
        // timescale of 1000 units per second, then the duration in those units; e.g. 3 seconds
        // gives 3000.
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(mvhd);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1000);
        out.writeInt(seconds * 1000);
        // Zero bytes fill out the rest of the header, making the payload 20 + 80 = 100 bytes.
        out.write(new byte[80]);
        File file = new File(cameraFolder(), name + ".mp4");
        try (DataOutputStream mp4 = new DataOutputStream(new FileOutputStream(file))) {
            // The file-type box is 16 bytes: size, "ftyp", brand "isom" and a minor version of 0.
            mp4.writeInt(16);
            mp4.writeBytes("ftypisom");
            mp4.writeInt(0);
            // The movie box wraps the header box: 8 + 8 + 100 = 116 bytes.
            mp4.writeInt(8 + 8 + mvhd.size());
            mp4.writeBytes("moov");
            mp4.writeInt(8 + mvhd.size());
            mp4.writeBytes("mvhd");
            mp4.write(mvhd.toByteArray());
            // A media data box of 4096 zero bytes, 4104 bytes with its size and type.
            mp4.writeInt(8 + 4096);
            mp4.writeBytes("mdat");
            mp4.write(new byte[4096]);
        }
        // The media store keeps duration in milliseconds, matching the header's value.
        enter(file, "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 320, 240, seconds * 1000L);
        return file;
    }

    private static File cameraFolder() {
        // mkdirs creates DCIM/Camera on first use and does nothing once it exists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        return folder;
    }

    private static void enter(File file, String mime, int mediaType, int width, int height, long duration) {
        // MediaStore dates are seconds since the epoch, hence the division.
        long now = System.currentTimeMillis() / 1000;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.DURATION, duration);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The folder path's hash is used as the bucket id, so every file written here shares one
        // Camera bucket.
        values.put(MediaStore.MediaColumns.BUCKET_ID, file.getParentFile().getAbsolutePath().hashCode());
        values.put(MediaStore.MediaColumns.DATE_ADDED, now);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        values.put(MediaStore.MediaColumns.ORIENTATION, 0);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        // Goes through the resolver rather than `db`, so the row lands in whichever instance
        // `install` registered.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lasts as long as this provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + TextUtils.join(", ", COLUMNS) + ")");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // With no Bundle, each lookup below reads null, so no clause is added.
        args = args == null ? Bundle.EMPTY : args;
        // Unpacks the SQL-style query arguments the resolver passes in the Bundle form of a query.
        return select(projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The older query form has no limit argument.
        return select(projection, selection, selectionArgs, sortOrder, null);
    }

    private Cursor select(String[] projection, String selection, String[] args, String order, String limit) {
        // Joins the clauses present; e.g. a null projection, selection "media_type=?", order
        // "date_added DESC" and limit "60" give "SELECT * FROM files WHERE media_type=? ORDER BY
        // date_added DESC LIMIT 60". The `?` marks are bound from `args`.
        String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection)) + " FROM files"
                + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
                + (TextUtils.isEmpty(order) ? "" : " ORDER BY " + order)
                + (TextUtils.isEmpty(limit) ? "" : " LIMIT " + limit);
        return db.rawQuery(sql, args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the URI the caller used, giving the item URI that openFile
        // accepts.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The last path segment of an item URI is the row id that insert returned.
        try (Cursor cursor = db.rawQuery("SELECT _data FROM files WHERE _id = ?", new String[]{uri.getLastPathSegment()})) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // The file is opened read-only whatever mode was asked for.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The URI is ignored; the selection applies to the single table.
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }
}
