/*
 * Lets a web page pick a phone contact. exec launches the system picker for phone entries with
 * request code 400, and the host later routes the result to onActivityResult. That method reads
 * the chosen row's number and display name, strips the number to digits and '+', and sends
 * phoneNumber and name back through jsCallback. Otherwise it reports failure, cancellation or an
 * error.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PickContactJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect patchRedirect7;

    /**
     * Accepts the ASCII digits '0' to '9' (0x30 to 0x39) and '+'. Everything else, including
     * spaces, dashes and parentheses, is rejected.
     */
    private boolean isPhoneChar(char c) {
        if (c >= 0x30 && c <= 0x39
                || c == '+') {
            return true;
        }
        return false;
    }

    private String filterPhoneNumber(String number) {
        if (PatchProxy.isSupport(new Object[]{number}, this, patchRedirect7, false, 22601, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, this, patchRedirect7, false, 22601, new Class[]{String.class}, String.class);
        }
        // Example: "+1 (555) 010-2030" keeps only '+' and the digits and becomes "+15550102030". A
        // string with no such characters becomes "".
        String filterPhoneString = "";
        // number must be non-null.
        char[] phoneNumber = number.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : phoneNumber) {
            if (isPhoneChar(c)) {
                sb.append(c);
            }
        }
        filterPhoneString = sb.toString();
        return filterPhoneString;
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect7, false, 22599, new Class[0]
                , void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect7, false, 22599, new Class[0]
                    , void.class);
            return;
        }
        if (jsHost().getActivity() == null) {
            // Fails with an empty message when there is no Activity to launch the picker from.
            failWithMessage("");
        } else {
            Intent mContactIntent = new Intent();
            mContactIntent.setAction(Intent.ACTION_PICK);

            // When BrandUtils.isXiaomi() is true, the picker is pinned to the com.android.contacts
            // package.
            if (BrandUtils.isXiaomi()){
                mContactIntent.setPackage("com.android.contacts");
            }
            // Phone.CONTENT_URI lists phone entries, so the returned URI points at a single
            // phone-number row rather than a whole contact.
            mContactIntent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            try {
                // 400 must match the case in onActivityResult, or the result is never handled.
                jsHost().getActivity().startActivityForResult(mContactIntent, 400);
            } catch (ActivityNotFoundException e) {
                // Reports the failure both to the page and to Analytics, with the device name
                // attached.
                jsCallbackErrorMsg("");
                Analytics.reportError(new String[]{"i版调起通讯录失败", Build.DEVICE});
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect7, false, 22600, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect7, false, 22600, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class);
            return;
        }
        // Base handling runs first, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Other request codes fall through with no callback.
            case 400:
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK without data still counts as failure.
                    if(data == null){
                        fail();
                    } else{
                        Uri contactUri = data.getData();
                        Cursor c = null;
                        try {
                            // Queries the picked row with all columns. The cursor is closed in the
                            // finally block on every path.
                            c = jsHost().getContext()
                                    .getContentResolver().query(contactUri, null, null, null, null);
                            if (c != null) {
                                // Both columns below are read from the first row.
                                c.moveToFirst();
                                String mobilePhoneNumber = c.getString(c.getColumnIndex
                                        (ContactsContract
                                                .CommonDataKinds.Phone.NUMBER));
                                mobilePhoneNumber = filterPhoneNumber(mobilePhoneNumber);
                                String name = c.getString(c.getColumnIndex
                                        (ContactsContract
                                                .CommonDataKinds.Phone.DISPLAY_NAME));
                                JSONObject json = new JSONObject();
                                json.put("phoneNumber", mobilePhoneNumber);
                                json.put("name", name);
                                jsCallback(json);
                            } else {
                                fail();
                            }
                        } catch (Exception e) {
                            // Any exception in the query, the column reads or the JSON building
                            // reaches the page as its string form.
                            jsCallbackErrorMsg(e.toString());
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                    }
                } else if (resultCode == 0) {
                    // resultCode 0 is Activity.RESULT_CANCELED, so a cancelled pick fails with
                    // code 10901. Any other non-OK code sends no callback.
                    failWithCode(10901);
                }
                break;
        }
    }
}
