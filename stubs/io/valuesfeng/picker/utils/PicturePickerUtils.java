/*
 * Stand-in for the image picker's PicturePickerUtils (io.valuesfeng.picker.utils), which is not
 * served: only the members the app calls.
 */
package io.valuesfeng.picker.utils;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the images chosen in the picker from its result Intent: their Uris, or their file paths.
 */
public class PicturePickerUtils {

    /** The chosen images' Uris (the Intent's data, or each item of its clip data). */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The chosen images' file paths: a content Uri's MediaStore DATA column where the provider
     * has it, otherwise the Uri's own path.
     */
    public static List<String> obtainResult(ContentResolver resolver, Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = uri.getPath();
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        path = cursor.getString(0);
                    }
                    cursor.close();
                }
            }
            paths.add(path);
        }
        return paths;
    }
}
