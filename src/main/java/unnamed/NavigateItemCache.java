/*
 * Turns navigation JSON into NavigateItem lists, keeps a raw category string in preferences, and
 * decides whether an item's bubble is within the allowed number of visible bubbles. Server arrays
 * go through parseNavigateItems, which loads the bubble records once, passes them to each item's
 * bubble check, then saves them back. Cached strings go through parseCachedItems, which keeps only
 * name, code and url and sets no bubble. saveCache and loadCache write and read that string under
 * one preference key. isBubbleVisible ranks every showable bubble with
 * BubbleVisibilityHelper.compareBubbles and answers true only if the item at pos is among the
 * first getMaxBubbleCount of them.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.NavigateItem;
import com.sankuai.meituan.takeoutnew.model.NavigateItem.Bubble;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavigateItemCache {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returned by reference from getCachedItems, so every caller shares the same list object.
     */
    private static List<NavigateItem> cachedItems = new ArrayList<>();

    /**
     * Builds a minimal item for the cached path: missing keys fall back to the org.json opt
     * defaults instead of throwing, and the bubble is set to null, so cached items never rank in
     * isBubbleVisible.
     */
    private static NavigateItem parseNavigateItem(JSONObject navJSON) {
        if (!PatchProxy.isSupport(new Object[]{navJSON}, null, patchRedirect, true, 13984, new Class[]{JSONObject.class}, NavigateItem.class)) {
            if (navJSON == null) {
                return null;
            }
            NavigateItem item = new NavigateItem();
            item.setName(navJSON.optString("name"));
            item.setCode(navJSON.optInt("code"));
            item.setUrl(navJSON.optString("url"));
            item.mBubble = null;
            return item;
        }
        return (NavigateItem) PatchProxy.accessDispatch(new Object[]{navJSON}, null, patchRedirect, true, 13984, new Class[]{JSONObject.class}, NavigateItem.class);

    }


    /**
     * The full parse adds the gray url and switch, skip protocol, method and raw bubble object,
     * then decides bubble visibility against the records map shared by the whole array.
     */
    private static NavigateItem parseNavigateItemWithBubble(JSONObject navJSON, Map<String, Bubble> bubbleRecords) {
        if (!PatchProxy.isSupport(new Object[]{navJSON, bubbleRecords}, null, patchRedirect, true, 13983, new Class[]{JSONObject.class, Map.class}, NavigateItem.class)) {
            if (navJSON == null) {
                return null;
            }
            NavigateItem item = new NavigateItem();
            item.setName(navJSON.optString("name"));
            item.setCode(navJSON.optInt("code"));
            item.setUrl(navJSON.optString("url"));
            item.setUrlGray(navJSON.optString("gray_url"));
            item.setSwitchGray(navJSON.optInt("gray_switch"));
            item.setSkipProtocol(navJSON.optString("skip_protocol"));
            item.setMethod(navJSON.optInt("method"));
            item.setBubble(navJSON.optJSONObject("bubble"));
            // Visibility is decided from the item's bubble against the same records map every item
            // in this parse receives.
            item.setBubbleShow(BubbleVisibilityHelper.shouldShowBubble(item.mBubble, bubbleRecords));
            return item;
        }
        return (NavigateItem) PatchProxy.accessDispatch(new Object[]{navJSON, bubbleRecords}, null, patchRedirect, true, 13983, new Class[]{JSONObject.class, Map.class}, NavigateItem.class);
    }

    public static ArrayList<NavigateItem> parseNavigateItems(JSONArray items) {
        if (!PatchProxy.isSupport(new Object[]{items}, null, patchRedirect, true, 13982, new Class[]{JSONArray.class}, ArrayList.class)) {
            // A null array gives null, while an empty array gives an empty list.
            if (items == null) {
                return null;
            }
            ArrayList<NavigateItem> parsed = new ArrayList<>();
            int length = items.length();
            // Records are loaded once before the loop and saved once after it, so every item's
            // check sees one shared map.
            Map<String, Bubble> records = BubbleVisibilityHelper.loadBubbleRecords();
            for (int i = 0; i < length; i++) {
                NavigateItem item = parseNavigateItemWithBubble(items.optJSONObject(i), records);
                // optJSONObject yields null for an entry that is not an object, and such entries
                // are skipped without breaking the loop.
                if (item != null) {
                    parsed.add(item);
                }
            }
            BubbleVisibilityHelper.saveBubbleRecords(records);
            return parsed;
        }
        return (ArrayList) PatchProxy.accessDispatch(new Object[]{items}, null, patchRedirect, true, 13982, new Class[]{JSONArray.class}, ArrayList.class);
    }

    public static List<NavigateItem> getCachedItems() {
        return cachedItems;
    }

    public static void saveCache(String cache) {
        if (!PatchProxy.isSupport(new Object[]{cache}, null, patchRedirect, true, 13980, new Class[]{String.class}, Void.TYPE)) {
            // A null or empty string is ignored, leaving the previously stored cache unchanged.
            if (!TextUtils.isEmpty(cache)) {
                TakeoutPrefs.putValue(AppApplication.instance, "category_cache", cache);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{cache}, null, patchRedirect, true, 13980, new Class[]{String.class}, Void.TYPE);
        }
    }

    public static boolean isBubbleVisible(List<NavigateItem> navigateItems, int pos) {
        if (!PatchProxy.isSupport(new Object[]{navigateItems, new Integer(pos)}, null, patchRedirect, true, 13995, new Class[]{List.class, Integer.TYPE}, Boolean.TYPE)) {
            // An empty list, a null list or a pos outside 0 to size-1 answers false at once.
            if (navigateItems == null || navigateItems.isEmpty() || pos < 0 || pos >= navigateItems.size()) {
                return false;
            }
            // Orders items by compareBubbles, placing null items after non-null ones; 16 is only
            // the queue's starting capacity.
            PriorityQueue<NavigateItem> pq = new PriorityQueue<>(16, new Comparator<NavigateItem>() {

                public int compare(NavigateItem item, NavigateItem t1) {
                    if (item == null) {
                        return 1;
                    }
                    if (t1 == null) {
                        return -1;
                    }
                    return BubbleVisibilityHelper.compareBubbles(item.mBubble, t1.mBubble);
                }
            });
            for (NavigateItem item : navigateItems) {
                // Only items whose bubble exists and passes shouldShowBubble are ranked; the rest
                // take no slot in the count.
                if (item.mBubble != null) {
                    if (BubbleVisibilityHelper.shouldShowBubble(item.mBubble, BubbleVisibilityHelper.loadBubbleRecords())) {
                        pq.add(item);
                    }
                }
            }
            NavigateItem matchedItem = navigateItems.get(pos);
            // The item at pos must itself have a bubble; otherwise the answer is false, however
            // the others rank.
            if (matchedItem == null || matchedItem.mBubble == null) {
                return false;
            }
            int size = pq.size();
            int maxShow = BubbleVisibilityHelper.getMaxBubbleCount();
            int count = 0;
            // Polls in rank order until the target is found or maxShow items have been passed.
            // With maxShow 2 and ranked items A, B, C: a target of B matches on the second poll
            // and gives true, while a target of C gives false once A and B bring count to 2.
            for (int i = 0; i < size; i++) {
                NavigateItem item2 = pq.poll();
                if (item2 != null && item2.mBubble != null) {
                    // Matching uses equals, so whatever NavigateItem.equals compares decides which
                    // ranked item counts as the target.
                    if (item2.equals(matchedItem)) {
                        return true;
                    }
                    count++;
                    if (count >= maxShow) {
                        return false;
                    }
                }
            }
            // Reached when the target was never ranked, for example because its bubble failed
            // shouldShowBubble, and fewer than maxShow items came before the end.
            return false;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{navigateItems, new Integer(pos)}, null, patchRedirect, true, 13995, new Class[]{List.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
    }

    public static String loadCache() {
        if (!PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 13981, new Class[0], String.class)) {
            // Null when nothing has been saved under category_cache.
            return TakeoutPrefs.getString2(AppApplication.instance, "category_cache", (String) null);
        }
        return (String) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 13981, new Class[0], String.class);
    }

    public static List<NavigateItem> parseCachedItems(String cache) {
        if (!PatchProxy.isSupport(new Object[]{cache}, null, patchRedirect, true, 13985, new Class[]{String.class}, List.class)) {
            // A null cache gives null, malformed JSON is caught and also gives null, and valid
            // JSON gives a list of minimal items.
            if (cache == null) {
                return null;
            }
            try {
                ArrayList<NavigateItem> items = new ArrayList<>();
                JSONArray categories = new JSONArray(cache);
                if (categories != null) {
                    int length = categories.length();
                    for (int i = 0; i < length; i++) {
                        NavigateItem item = parseNavigateItem(categories.optJSONObject(i));
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                return items;
            } catch (Exception e) {
                return null;
            }
        } else {
            return (List) PatchProxy.accessDispatch(new Object[]{cache}, null, patchRedirect, true, 13985, new Class[]{String.class}, List.class);
        }
    }

    /**
     * Null or empty input returns null, not an empty list. The split keeps inner empty parts and
     * drops trailing ones: "a,,b" becomes ["a", "", "b"], while "a,b," becomes ["a", "b"].
     */
    public static ArrayList<String> splitFilterCodes(String filterCodes) {
        if (!PatchProxy.isSupport(new Object[]{filterCodes}, null, patchRedirect, true, 13993, new Class[]{String.class}, ArrayList.class)) {
            ArrayList<String> filterCodeList = null;
            if (!TextUtils.isEmpty(filterCodes)) {
                String[] arrayFilterCogdes = filterCodes.split(",");
                if (arrayFilterCogdes != null) {
                    int length = arrayFilterCogdes.length;
                    ArrayList<String> filterCodeList2 = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        try {
                            filterCodeList2.add(arrayFilterCogdes[i]);
                        } catch (Exception e) {
                            AppLogger.logWarning("getPoiMultiFilterCodes", "" + e.getLocalizedMessage());
                        }
                    }
                    filterCodeList = filterCodeList2;
                }
            }
            return filterCodeList;
        } else {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{filterCodes}, null, patchRedirect, true, 13993, new Class[]{String.class}, ArrayList.class);
        }
    }

    /**
     * Rebuilds a comma-separated string with no trailing comma: ["a", "b"] gives "a,b", a null or
     * empty list gives "", and a null element is appended as the text "null".
     */
    public static String joinWithComma(ArrayList<String> items) {
        if (!PatchProxy.isSupport(new Object[]{items}, null, patchRedirect, true, 13994, new Class[]{ArrayList.class}, String.class)) {
            StringBuilder sb = new StringBuilder();
            if (items != null) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    sb.append(items.get(i));
                    if (i != size - 1) {
                        sb.append(",");
                    }
                }
            }
            return sb.toString();
        } else {
            return (String) PatchProxy.accessDispatch(new Object[]{items}, null, patchRedirect, true, 13994, new Class[]{ArrayList.class}, String.class);
        }
    }

}
