package cn.evrorio.analysis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * One handler behind TestinABContentProvider: it answers the URIs it matches (written from the
 * provider's calls).
 */
public interface ProviderDelegate {

    void attach(Context context);

    boolean matches(Uri uri);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    String getType(Uri uri);

    Uri insert(Uri uri, ContentValues contentvalues);

    int delete(Uri uri, String selection, String[] selectionArgs);

    int update(Uri uri, ContentValues contentvalues, String selection, String[] selectionArgs);
}
