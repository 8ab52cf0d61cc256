/*
 * Applies values to one URI through the API 30 Bundle overload of ContentResolver.update, with no
 * extras, and discards the returned row count.
 */
package app.evnenix;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public final class ContentUpdater {

    public static void update(ContentResolver resolver, Uri uri, ContentValues values) {
        resolver.update(uri, values, null);
    }
}
