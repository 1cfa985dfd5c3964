/*
 * Answers system.getContactList with each phone row of the contacts provider as a name and number
 * pair, but only while the app holds the read-contacts permission. Without that permission it
 * still replies ok, with authorized false and an empty list; without an activity it fails.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * system.getContactList: the phone contacts as {name, phoneNumber}; "authorized" is false and the
 * list empty while the app may not read contacts.
 */
public class ContactListApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        WebViewJsBridge bridge = getBridge();
        Activity activity = bridge == null ? null : bridge.getActivity();
        if (activity == null) {
            return fail();
        }
        JsonObject data = new JsonObject();
        JsonArray contacts = new JsonArray();
        // This call only checks the permission and never asks for it, so the page has to get it
        // granted some other way.
        boolean authorized = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
        if (authorized) {
            // Rows are phone numbers, not people, so a contact with two numbers appears twice;
            // indexes 0 and 1 follow the projection's order.
            Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            // A null cursor from the provider leaves the list empty while authorized stays true.
            while (cursor != null && cursor.moveToNext()) {
                JsonObject contact = new JsonObject();
                contact.addProperty("name", cursor.getString(0));
                contact.addProperty("phoneNumber", cursor.getString(1));
                contacts.add(contact);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        data.addProperty("authorized", authorized);
        data.add("contactList", contacts);
        return ok(data);
    }
}
