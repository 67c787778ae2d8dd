/*
 * Gives the handle of one cache-directory temp file, fl_book_form.tmp, and deletes it, returning
 * false when nothing was deleted.
 */
package kudo.mobile.app.product.flight;

import android.content.Context;

import java.io.File;

public final class BookFormCache {

    public static File getTmpFile(Context c) {
        return new File(c.getCacheDir(), "fl_book_form.tmp");
    }

    public static boolean deleteTmpFile(Context c) {
        return new File(c.getCacheDir(), "fl_book_form.tmp").delete();
    }

}
