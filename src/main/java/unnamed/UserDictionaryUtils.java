/*
 * Static helpers that read and write a word per locale in the Android user dictionary through the
 * content resolver. getWordForLocale reads the first stored word for a locale. addWord calls
 * deleteWordsForLocale to clear that locale's words before inserting the new one. Each operation
 * first checks the matching read or write dictionary permission and reports a missing permission,
 * or a caught provider exception, as null or false instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.UserDictionary;
import android.support.v4.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserDictionaryUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the word column of the first matching row, or null when permission is missing,
     * nothing matches or the query throws. The cursor is closed in every case.
     */
    public static String getWordForLocale(Context context, String locale) {
        if (PatchProxy.isSupport(new Object[]{context, locale}, null, changeQuickRedirect, true, 30133, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, locale}, null, changeQuickRedirect, true, 30133, new Class[]{Context.class, String.class}, String.class);
        }
        String word = null;
        if (hasReadPermission(context)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(UserDictionary.Words.CONTENT_URI, new String[]{"word"}, "locale=?", new String[]{locale}, null);
                // A null cursor or an empty result leaves word null.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    word = cursor.getString(0);
                }
            } catch (Exception e) {
                // A failed lookup yields no word
                word = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return word;
    }

    private static boolean hasReadPermission(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 30130, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 30130, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Zero is PackageManager.PERMISSION_GRANTED, so this is true only when the read permission
        // is granted.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_USER_DICTIONARY") == 0;
    }

    /**
     * Returns whether the insert produced a row URI. The result of the delete is ignored, so a
     * locale with no earlier words still succeeds.
     */
    public static boolean addWord(Context context, String locale, String word) {
        if (PatchProxy.isSupport(new Object[]{context, locale, word}, null, changeQuickRedirect, true, 30132, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, locale, word}, null, changeQuickRedirect, true, 30132, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (!hasWritePermission(context)) {
            return false;
        } else {
            // Clearing the locale first makes the new word replace its earlier entries rather than
            // join them, and this call checks the write permission a second time.
            deleteWordsForLocale(context, locale);
            Uri uri = null;
            try {
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("locale", locale);
                contentValues.put("word", word);
                uri = context.getContentResolver().insert(UserDictionary.Words.CONTENT_URI, contentValues);
            } catch (Exception e) {
                // A failed insert is reported as false
            }
            return uri != null;
        }
    }

    private static boolean hasWritePermission(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 30131, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 30131, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_USER_DICTIONARY") == 0;
    }

    /**
     * True only when at least one row was removed, and false for no permission, no matching rows
     * or an exception.
     */
    private static boolean deleteWordsForLocale(Context context, String locale) {
        // Starting at zero makes a thrown delete report false, just like a delete that matched no
        // rows.
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{context, locale}, null, changeQuickRedirect, true, 30134, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, locale}, null, changeQuickRedirect, true, 30134, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (!hasWritePermission(context)) {
            return false;
        } else {
            try {
                i = context.getContentResolver().delete(UserDictionary.Words.CONTENT_URI, "locale=?", new String[]{locale});
            } catch (Exception e) {
                // A failed delete is reported as false
            }
            return i > 0;
        }
    }
}
