/*
 * Backs MediaStore URIs in tests with plain files. insert creates an empty file under the app's
 * files dir and a numbered row URI, and it registers Robolectric stream suppliers so that opening
 * that URI reads or writes the file. query maps a row URI back to its file for the path, name and
 * size columns. Rows live only in this provider instance's list.
 */
package com.evderio.modicare;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system's media store under Robolectric (the host's part; AppHost registers it): an inserted
 * image row gets a file in the app's files dir, which the row's streams write and read and whose path the _data
 * column gives, as on a device.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Row n's file is at index n-1. Ids are never reused, because nothing is ever removed.
     */
    private final List<File> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values == null ? null : values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File dir = new File(getContext().getFilesDir(), "media");
        dir.mkdirs();
        // The first insert with display name a.jpg gets media/1-a.jpg and URI .../1, while a
        // second insert without a name gets 2-image.jpg.
        File file = new File(dir, (rows.size() + 1) + "-" + (name == null ? "image.jpg" : name));
        try {
            file.createNewFile();
        } catch (IOException e) {
            // If the file cannot be created, no row is added and null is returned.
            return null;
        }
        rows.add(file);
        Uri row = ContentUris.withAppendedId(uri, rows.size());
        // the row's stream reads and writes its file (Robolectric's streams, not file descriptors)
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerInputStreamSupplier(row, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return row;
    }

    private File file(Uri uri) throws FileNotFoundException {
        // A non-numeric last segment throws NumberFormatException, which query catches.
        int row = (int) ContentUris.parseId(uri);
        if (row < 1 || row > rows.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return rows.get(row - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored: these four columns always come back.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE});
        try {
            File file = file(uri);
            cursor.addRow(new Object[]{ContentUris.parseId(uri), file.getAbsolutePath(), file.getName(), file.length()});
        } catch (FileNotFoundException | NumberFormatException e) {
            // no such row: an empty cursor
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every row reports the same type, whatever it holds.
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed, and 0 rows are reported.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed, so row ids and their files stay valid.
        return 0;
    }
}
