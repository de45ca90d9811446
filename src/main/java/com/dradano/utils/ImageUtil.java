/*
 * Resolves a picked image's Uri to a file path. File Uris give their path directly, and media
 * documents are looked up in the external images table by the id after the colon. Download
 * documents are looked up by numeric id under public downloads, falling back to the Uri itself.
 * Anything else is queried as it stands. Each lookup reads the DATA column of the first row and
 * yields null when no cursor or no row comes back.
 */
package com.dradano.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把相册返回的 Uri（file、content、媒体文档）换成图片的本地绝对路径。
 */
public class ImageUtil {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A media document id has the form type:number, so image:17 yields 17 here.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{id});
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.downloads.documents".equals(uri.getAuthority())) {
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(DocumentsContract.getDocumentId(uri)));
                return queryData(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return queryData(context, uri, null, null);
            }
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read, and finally closes the cursor on both return paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
