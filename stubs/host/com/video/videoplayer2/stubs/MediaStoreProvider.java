// A stand-in for the device's media store (video and audio tables), used by runs and tests.
// Like a device's scanner it reads each scanned video's duration, width and height
// (metadata-extractor), and has the host's MediaMetadataRetriever answer that width and height.
// Register with Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
package com.video.videoplayer2.stubs;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.MetadataException;
import com.drew.metadata.mp4.Mp4Directory;
import com.drew.metadata.mp4.media.Mp4VideoDirectory;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] TABLES = {"video", "audio"};

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : TABLES) {
                    // Only these five columns exist, far fewer than MediaStore has, so a
                    // projection naming any other column makes SQLite throw instead of returning
                    // it.
                    db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " _data TEXT, _display_name TEXT, _size INTEGER, duration INTEGER)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        IntentFilter filter = new IntentFilter("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        filter.addDataScheme("file");
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scan(new File(intent.getData().getPath()));
            }
        }, filter, Context.RECEIVER_EXPORTED);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String where, String[] args) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor rows = db.query(table(uri), new String[] {"_data"}, where, args, null, null, null)) {
            while (rows.moveToNext()) {
                if (!rows.isNull(0)) {
                    new File(rows.getString(0)).delete();
                }
            }
        }
        return db.delete(table(uri), where, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] args) {
        // Changes nothing and reports zero rows, where MediaStore updates the matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Null here, where MediaStore returns a MIME type for its content URIs.
        return null;
    }

    /**
     * Any URI but the external audio one maps to the video table, and a row id on the URI is
     * ignored, so queries and deletes filter by the where clause alone, unlike MediaStore.
     */
    private static String table(Uri uri) {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(uri) ? "audio" : "video";
    }

    private void scan(File file) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] path = {file.getAbsolutePath()};
        if (!file.exists()) {
            for (String table : TABLES) {
                db.delete(table, "_data=?", path);
            }
            return;
        }
        for (String table : TABLES) {
            if (DatabaseUtils.queryNumEntries(db, table, "_data=?", path) > 0) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("_data", path[0]);
        values.put("_display_name", file.getName());
        values.put("_size", file.length());
        boolean audio = file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(mp3|m4a|wav|ogg|aac|flac)");
        if (!audio) {
            readVideo(file, values);
        }
        db.insert(audio ? "audio" : "video", null, values);
    }

    private static void readVideo(File file, ContentValues values) {
        try {
            Metadata metadata = ImageMetadataReader.readMetadata(file);
            Mp4Directory mp4 = metadata.getFirstDirectoryOfType(Mp4Directory.class);
            Mp4VideoDirectory video = metadata.getFirstDirectoryOfType(Mp4VideoDirectory.class);
            if (mp4 == null || video == null) {
                return;
            }
            values.put("duration", mp4.getLong(Mp4Directory.TAG_DURATION) * 1000 / mp4.getLong(Mp4Directory.TAG_TIME_SCALE));
            String path = file.getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                    video.getString(Mp4VideoDirectory.TAG_WIDTH));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                    video.getString(Mp4VideoDirectory.TAG_HEIGHT));
        } catch (ImageProcessingException | IOException | MetadataException e) {
            // no readable video: it is added without these values
        }
    }
}
