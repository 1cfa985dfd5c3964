/*
 * Builds JSON arrays for outgoing data: one method copies a string array element by element, and
 * the other asks each model for its JSON params and collects the results.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;

public class JsonArrayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Marker<T> {
    }

    /**
     * Returns a new array in input order; a null or empty input yields an empty array rather than
     * null.
     */
    public static JSONArray fromStrings(String[] strings) {
        if (PatchProxy.isSupport(new Object[]{strings}, null, changeQuickRedirect, true, 20430, new Class[]{String[].class}, JSONArray.class)) {
            return (JSONArray) PatchProxy.accessDispatch(new Object[]{strings}, null, changeQuickRedirect, true, 20430,
                    new Class[]{String[].class}, JSONArray.class);
        }
        JSONArray jsonArray = new JSONArray();
        if (strings != null && strings.length > 0) {
            for (String string : strings) {
                jsonArray.put(string);
            }
        }
        return jsonArray;
    }

    /**
     * Null elements are skipped, so an input of [a, null, b] gives an array with two entries, in
     * that order.
     */
    public static JSONArray fromModels(JsonParamsProvider[] models) {
        if (PatchProxy.isSupport(new Object[]{models}, null, changeQuickRedirect, true, 20434, new Class[]{JsonParamsProvider[].class}, JSONArray.class)) {
            return (JSONArray) PatchProxy.accessDispatch(new Object[]{models}, null, changeQuickRedirect, true, 20434,
                    new Class[]{JsonParamsProvider[].class}, JSONArray.class);
        }
        JSONArray jsonArray = new JSONArray();
        if (models != null && models.length > 0) {
            for (JsonParamsProvider model : models) {
                if (model != null) {
                    // Whatever getJsonParams returns is appended as one element.
                    jsonArray.put(model.getJsonParams());
                }
            }
        }
        return jsonArray;
    }
}
