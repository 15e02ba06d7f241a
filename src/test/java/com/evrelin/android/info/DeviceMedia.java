package com.evrelin.android.info;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The phone's media store as the picture selector reads it: files on this machine, listed as the
 * "media" provider lists a gallery (images media_type 1, videos 3), with read access granted.
 */
public class DeviceMedia extends ContentProvider {
    private static final List<File> FILES = new ArrayList<>();
    private static final int SIZE = 32;

    /**
     * Registers the store and grants the app read access to the gallery. The selector's guard
     * against double taps keeps the time of the last tap in a static field, which would outlive
     * the device clock of an earlier test: it is set back as a fresh process has it.
     */
    public static void install() {
        FILES.clear();
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Writes a small PNG picture of the given colour into the gallery, newest first. */
    public static File addPicture(String name, int color) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        // Speckled, so that the file is over the 1 KB the selector takes for a real picture.
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(color);
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                image.setRGB(x, y, color ^ random.nextInt(0x40));
            }
        }
        ImageIO.write(image, "png", file);
        FILES.add(0, file);
        return file;
    }

    /** Writes a small five-second video file into the gallery, newest first. */
    public static File addVideo(String name) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        byte[] data = new byte[2048];
        new Random(name.hashCode()).nextBytes(data);
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};
        System.arraycopy(head, 0, data, 0, head.length);
        Files.write(file.toPath(), data);
        FILES.add(0, file);
        return file;
    }

    private static boolean isVideo(File file) {
        return file.getName().endsWith(".mp4");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        String[] args = queryArgs == null ? null : queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        return rows(projection, args, queryArgs == null ? null : queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int at = sortOrder == null ? -1 : sortOrder.indexOf(" limit ");
        return rows(projection, selectionArgs, at < 0 ? null : sortOrder.substring(at + 7));
    }

    /** The rows of the given kinds, within a "LIMIT offset OFFSET" window when one is given. */
    private Cursor rows(String[] projection, String[] args, String window) {
        int offset = 0;
        int limit = Integer.MAX_VALUE;
        if (window != null) {
            String[] parts = window.trim().split("\\s+offset\\s+");
            limit = Integer.parseInt(parts[0].trim());
            offset = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        }
        List<String> kinds = args == null ? Arrays.asList("1", "3") : Arrays.asList(args);
        MatrixCursor cursor = new MatrixCursor(projection);
        int seen = 0;
        for (int i = 0; i < FILES.size() && cursor.getCount() < limit; i++) {
            File file = FILES.get(i);
            if (!kinds.contains(isVideo(file) ? "3" : "1") || seen++ < offset) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                row[c] = column(projection[c], file, i);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object column(String name, File file, int index) {
        switch (name) {
            case "_id":
                return (long) (index + 1);
            case "_data":
                return file.getAbsolutePath();
            case "mime_type":
                return isVideo(file) ? "video/mp4" : "image/png";
            case "width":
            case "height":
                return SIZE;
            case "duration":
                return isVideo(file) ? 5000L : 0L;
            case "_size":
                return file.length();
            case "bucket_display_name":
                return "DCIM";
            case "_display_name":
                return file.getName();
            case "bucket_id":
                return 1L;
            case "date_added":
                return file.lastModified() / 1000;
            case "count":
                return FILES.size();
            default:
                return 0;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int index = Integer.parseInt(uri.getLastPathSegment()) - 1;
        return ParcelFileDescriptor.open(FILES.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
