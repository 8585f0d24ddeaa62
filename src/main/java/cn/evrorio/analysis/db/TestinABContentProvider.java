/*
 * A content provider that forwards each call to the first registered ProviderDelegate whose
 * matches(uri) accepts the URI. Delegates are added to one static list shared by the whole
 * process, and onCreate passes the context to every delegate already in it, so a delegate
 * registered after onCreate is never attached here. query, insert, delete and update catch any
 * exception, print it and return null or 0. The same null or 0 comes back when no delegate
 * matches. getType has no catch, so its exceptions reach the caller.
 */
package cn.evrorio.analysis.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class TestinABContentProvider extends ContentProvider {

    /**
     * List order decides routing: when several delegates match one URI, the earliest registered
     * one handles it.
     */
    public static List<ProviderDelegate> handlers = new ArrayList<>();

    /**
     * No duplicate check is made, so registering the same delegate twice adds it twice, and
     * onCreate then attaches it twice.
     */
    public static void register(ProviderDelegate delegate) {
        handlers.add(delegate);
    }

    /**
     * Returns true even when getContext() is null; in that case no delegate is attached.
     */
    public boolean onCreate() {

        Context context = getContext();
        if (context != null) {
            for (ProviderDelegate delegate : handlers) {
                delegate.attach(context);
            }
        }
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;
        // An exception from matches or from the delegate's query is caught below, and the method
        // then returns null.
        try {
            for (ProviderDelegate delegate : handlers) {
                if (delegate.matches(uri)) {
                    cursor = delegate.query(uri, projection, selection, selectionArgs, sortOrder);
                    return cursor;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * Unlike the other operations there is no try/catch, so an exception thrown by a delegate
     * propagates to the caller.
     */
    public String getType(Uri uri) {

        for (ProviderDelegate delegate : handlers) {

            if (delegate.matches(uri)) {
                return delegate.getType(uri);
            }
        }

        return null;
    }

    public Uri insert(Uri uri, ContentValues contentvalues) {

        Uri insert = null;
        try {
            for (ProviderDelegate delegate : handlers) {

                if (delegate.matches(uri)) {
                    insert = delegate.insert(uri, contentvalues);
                    return insert;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insert;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {

        // Stays 0 when no delegate matches or when the matching delegate throws.
        int delete = 0;
        try {
            for (ProviderDelegate delegate : handlers) {

                if (delegate.matches(uri)) {
                    delete = delegate.delete(uri, selection, selectionArgs);
                    return delete;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delete;
    }

    public int update(Uri uri, ContentValues contentvalues, String selection, String[] selectionArgs) {

        int update = 0;
        try {
            for (ProviderDelegate delegate : handlers) {
                if (delegate.matches(uri)) {
                    update = delegate.update(uri, contentvalues, selection, selectionArgs);
                    return update;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return update;
    }
}
