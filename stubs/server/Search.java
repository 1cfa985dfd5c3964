// Part of the backend stand-in: the search paths. The shops and their goods are the seeded cart
// shops (data.json "cart"); the hot words are seeded under "search". Each answer is computed from
// the request: a keyword picks the shops whose name or goods match it, and the page asked for is
// cut from them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Search {

    /** The fact each home-list sort orders by: most sales first, the others smallest first. */
    private static final Map<String, String> SORT_KEYS = new HashMap<>();

    static {
        SORT_KEYS.put("1", "sales");
        SORT_KEYS.put("2", "delivery_time");
        SORT_KEYS.put("5", "distance");
    }

    /** The seeded shops, each with its "spus" and their "skus". */
    private final List<JsonObject> shops = new ArrayList<>();
    /** The seeded hot words: label_name, search_keyword, label_type. */
    private final JsonArray hotLabels;
    /** The most shops a page of the home list holds, whatever the app asks for. */
    private final int homePageSize;
    /** The home list's sorts and filters (data.json "home": sort_list, filter_list). */
    private final JsonObject filterConditions = new JsonObject();
    /** By shop id, what the home list sorts and filters on: sales, delivery_time, distance, slider values, codes. */
    private final JsonObject shopFacts;

    Search(JsonObject cart, JsonObject search, JsonObject home) {
        for (JsonElement shop : cart.getAsJsonArray("shops")) {
            shops.add(shop.getAsJsonObject());
        }
        hotLabels = search.getAsJsonArray("hot_labels");
        homePageSize = search.get("home_page_size").getAsInt();
        filterConditions.add("sort_list", home.get("sort_list"));
        filterConditions.add("filter_list", home.get("filter_list"));
        shopFacts = home.getAsJsonObject("shops");
    }

    /** The sorts and filters the home list offers. */
    JsonObject filterConditions() {
        return ok(filterConditions);
    }

    /**
     * The home list: the shops that deliver here and have every filter code asked for and a value in
     * each slider range asked for, in the sort asked for (1 most sales, 2 fastest, 5 nearest, else
     * the seeded order), one page of them.
     */
    JsonObject home(Map<String, String> form) {
        List<String> codes = form.getOrDefault("filter_codes", "").isEmpty()
                ? new ArrayList<>() : Arrays.asList(form.get("filter_codes").split(","));
        JsonArray sliders = JsonParser.parseString(form.getOrDefault("slider_select_data", "[]")).getAsJsonArray();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject shop : shops) {
            JsonObject facts = shopFacts.getAsJsonObject(shop.get("id").getAsString());
            if (shop.get("delivers").getAsBoolean() && hasCodes(facts, codes) && inRanges(facts, sliders)) {
                matching.add(shop);
            }
        }
        String sortKey = SORT_KEYS.get(form.getOrDefault("sort_type", "0"));
        if (sortKey != null) {
            Comparator<JsonObject> order = Comparator.comparingDouble(
                    shop -> shopFacts.getAsJsonObject(shop.get("id").getAsString()).get(sortKey).getAsDouble());
            matching.sort("sales".equals(sortKey) ? order.reversed() : order);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : matching) {
            found.add(poi(shop, new JsonArray()));
        }
        int pageIndex = Integer.parseInt(form.getOrDefault("page_index", "0"));
        int pageSize = Math.min(Integer.parseInt(form.getOrDefault("page_size", "20")), homePageSize);
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(found.size(), (pageIndex + 1) * pageSize); i++) {
            page.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("poilist", page);
        data.addProperty("page_size", pageSize);
        data.addProperty("poi_total_num", found.size());
        data.addProperty("poi_has_next_page", (pageIndex + 1) * pageSize < found.size());
        JsonObject judas = new JsonObject();
        judas.addProperty("rank_trace_id", "rank-" + form.get("lat") + "-" + form.get("lng"));
        data.add("judas_field", judas);
        return ok(data);
    }

    /**
     * Shops that deliver here (or, for the out-of-area path, that don't) and match the keyword,
     * each with its matching goods, one page of them.
     */
    JsonObject shops(Map<String, String> form, boolean delivering) {
        String keyword = form.getOrDefault("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : shops) {
            if (shop.get("delivers").getAsBoolean() != delivering) {
                continue;
            }
            JsonArray goods = new JsonArray();
            for (JsonElement spu : shop.getAsJsonArray("spus")) {
                if (spu.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    goods.add(product(shop, spu.getAsJsonObject()));
                }
            }
            if (goods.size() > 0 || shop.get("name").getAsString().contains(keyword)) {
                JsonObject item = new JsonObject();
                item.addProperty("type", 1);
                item.add("poi", poi(shop, goods));
                item.addProperty("search_keyword", keyword);
                found.add(item);
            }
        }
        int pageIndex = Integer.parseInt(form.getOrDefault("page_index", "0"));
        int pageSize = Integer.parseInt(form.getOrDefault("page_size", "20"));
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(found.size(), (pageIndex + 1) * pageSize); i++) {
            page.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("poi_list", page);
        data.addProperty("keyword", keyword);
        data.addProperty("page_index", pageIndex);
        data.addProperty("total_count", found.size());
        data.addProperty("has_more", (pageIndex + 1) * pageSize < found.size());
        data.addProperty("search_log_id", "log-" + keyword.hashCode() + "-" + pageIndex);
        data.addProperty("stid", "stid-" + keyword);
        if (found.isEmpty()) {
            data.addProperty("empty_message", "没有找到“" + keyword + "”相关的商家");
        }
        return ok(data);
    }

    /** The hot words. */
    JsonObject hotLabels() {
        JsonObject data = new JsonObject();
        data.add("hot_label_list", hotLabels);
        data.addProperty("stid", "stid-hot");
        return ok(data);
    }

    /** Shops (type 1) and goods names (type 0, as queries) that contain the typed keyword. */
    JsonObject suggest(Map<String, String> form) {
        String keyword = form.getOrDefault("keyword", "");
        JsonArray items = new JsonArray();
        for (JsonObject shop : shops) {
            if (!keyword.isEmpty() && shop.get("name").getAsString().contains(keyword)) {
                JsonObject item = new JsonObject();
                item.add("content", shop.get("name"));
                item.addProperty("type", 1);
                JsonObject poi = new JsonObject();
                poi.add("wm_poi_id", shop.get("id"));
                item.add("poi_addition_info", poi);
                items.add(item);
            }
            for (JsonElement spu : shop.getAsJsonArray("spus")) {
                if (!keyword.isEmpty() && spu.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    JsonObject item = new JsonObject();
                    item.add("content", spu.getAsJsonObject().get("name"));
                    item.addProperty("type", 0);
                    JsonObject query = new JsonObject();
                    query.addProperty("type_id", 11001);
                    item.add("query_addition_info", query);
                    items.add(item);
                }
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty("suggest_log_id", "suggest-" + keyword.hashCode());
        JsonObject data = new JsonObject();
        data.add("header", header);
        data.add("suggest_list", items);
        data.addProperty("stid", "stid-suggest");
        return ok(data);
    }

    /** A shop's goods whose names contain the keyword, one page of them (pageIndex, pageSize). */
    JsonObject inshopProducts(Map<String, String> form) {
        JsonObject shop = shop(Long.parseLong(form.getOrDefault("wmPoiId", "0")));
        if (shop == null) {
            return failure("商家不存在");
        }
        String keyword = form.getOrDefault("keyword", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement spu : shop.getAsJsonArray("spus")) {
            if (spu.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                found.add(spu);
            }
        }
        int pageIndex = Integer.parseInt(form.getOrDefault("pageIndex", "0"));
        int pageSize = Integer.parseInt(form.getOrDefault("pageSize", "20"));
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(found.size(), (pageIndex + 1) * pageSize); i++) {
            page.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("product_spu_list", page);
        data.addProperty("page_index", pageIndex);
        data.addProperty("has_more", (pageIndex + 1) * pageSize < found.size());
        return ok(data);
    }

    /** A shop's goods names that are in stock, as the words offered before an in-shop search. */
    JsonObject hotProducts(String path) {
        JsonObject shop = shop(Long.parseLong(path.replaceAll(".*/inshop/(\\d+)/hotproducts", "$1")));
        if (shop == null) {
            return failure("商家不存在");
        }
        JsonArray words = new JsonArray();
        for (JsonElement spu : shop.getAsJsonArray("spus")) {
            for (JsonElement sku : spu.getAsJsonObject().getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("stock").getAsInt() != 0) {
                    words.add(spu.getAsJsonObject().get("name"));
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("hot_words", words);
        return ok(data);
    }

    private static boolean hasCodes(JsonObject facts, List<String> codes) {
        for (String code : codes) {
            if (!facts.getAsJsonArray("codes").contains(new JsonPrimitive(code))) {
                return false;
            }
        }
        return true;
    }

    private static boolean inRanges(JsonObject facts, JsonArray sliders) {
        for (JsonElement slider : sliders) {
            JsonElement value = facts.get(slider.getAsJsonObject().get("code").getAsString());
            if (value == null || value.getAsDouble() < slider.getAsJsonObject().get("min").getAsDouble()
                    || value.getAsDouble() > slider.getAsJsonObject().get("max").getAsDouble()) {
                return false;
            }
        }
        return true;
    }

    private JsonObject shop(long id) {
        for (JsonObject shop : shops) {
            if (shop.get("id").getAsLong() == id) {
                return shop;
            }
        }
        return null;
    }

    private static JsonObject poi(JsonObject shop, JsonArray goods) {
        JsonObject poi = new JsonObject();
        poi.add("id", shop.get("id"));
        poi.add("name", shop.get("name"));
        poi.addProperty("status", shop.get("delivers").getAsBoolean() ? 1 : 3);
        poi.addProperty("product_size", goods.size());
        poi.add("product_list", goods);
        return poi;
    }

    private static JsonObject product(JsonObject shop, JsonObject spu) {
        JsonObject sku = spu.getAsJsonArray("skus").get(0).getAsJsonObject();
        JsonObject product = new JsonObject();
        product.add("product_spu_id", spu.get("id"));
        product.add("wm_poi_id", shop.get("id"));
        product.add("product_name", spu.get("name"));
        product.add("product_status", spu.get("status"));
        product.add("price", sku.get("price"));
        product.add("original_price", sku.get("origin_price"));
        return product;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", message);
        return answer;
    }
}
