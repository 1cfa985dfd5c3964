// Part of the backend stand-in: the search paths. The shops and their goods are the seeded cart
// shops (data.json "cart"); the hot words are seeded under "search". Each answer is computed from
// the request: a keyword picks the shops whose name or goods match it, and the page asked for is
// cut from them.
package server;

import static server.Answers.failure;
import static server.Answers.ok;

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
     * each with its matching goods, one page of them. A keyword that matches nothing is corrected
     * to its longest beginning that does (unless is_fix_keyword asks for the keyword as typed).
     */
    JsonObject shops(Map<String, String> form, boolean delivering) {
        String typed = form.getOrDefault("keyword", "");
        String keyword = typed;
        if (!"true".equals(form.get("is_fix_keyword"))) {
            while (keyword.length() > 1 && matching(keyword, delivering) == 0) {
                keyword = keyword.substring(0, keyword.length() - 1);
            }
            if (matching(keyword, delivering) == 0) {
                keyword = typed;
            }
        }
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
        if (!keyword.equals(typed)) {
            JsonObject correction = new JsonObject();
            correction.addProperty("keyword", typed);
            correction.addProperty("tip_prefix", "已为您搜索“" + keyword + "”，仍然搜索");
            correction.addProperty("display_word", typed);
            correction.addProperty("correct_word", keyword);
            data.add("search_correction", correction);
        }
        int elsewhere = delivering ? matching(keyword, false) : 0;
        if (elsewhere > 0) {
            JsonObject range = new JsonObject();
            range.addProperty("is_show_nondelivery", true);
            range.addProperty("poi_nondelivery_context", elsewhere + "家商家不在配送范围内");
            data.add("delivery_range", range);
        }
        return ok(data);
    }

    /**
     * The hot words, the delivering shops as "guess you like", and which of the history's shop ids
     * (wm_poi_id_list) are shops still (type 0).
     */
    JsonObject hotLabels(Map<String, String> form) {
        JsonObject data = new JsonObject();
        data.add("hot_label_list", hotLabels);
        data.addProperty("stid", "stid-hot");
        JsonArray guessed = new JsonArray();
        for (JsonObject shop : shops) {
            if (shop.get("delivers").getAsBoolean()) {
                JsonObject poi = new JsonObject();
                poi.add("id", shop.get("id"));
                poi.add("name", shop.get("name"));
                guessed.add(poi);
            }
        }
        JsonObject guess = new JsonObject();
        guess.addProperty("stid", "stid-guess");
        guess.add("poi_list", guessed);
        guess.addProperty("has_more", false);
        data.add("guess_poi", guess);
        JsonArray history = new JsonArray();
        for (JsonElement id : JsonParser.parseString(form.getOrDefault("wm_poi_id_list", "[]")).getAsJsonArray()) {
            JsonObject poi = new JsonObject();
            poi.add("wm_poi_id", id);
            poi.addProperty("type", shop(id.getAsLong()) != null ? 0 : 1);
            history.add(poi);
        }
        data.add("history_poi_list", history);
        return ok(data);
    }

    /** Shops (type 0) and goods names (type 1, as queries) that contain the typed keyword. */
    JsonObject suggest(Map<String, String> form) {
        String keyword = form.getOrDefault("keyword", "");
        JsonArray items = new JsonArray();
        for (JsonObject shop : shops) {
            if (!keyword.isEmpty() && shop.get("name").getAsString().contains(keyword)) {
                JsonObject item = new JsonObject();
                item.add("content", shop.get("name"));
                item.addProperty("type", 0);
                JsonObject poi = new JsonObject();
                poi.add("wm_poi_id", shop.get("id"));
                item.add("poi_addition_info", poi);
                items.add(item);
            }
            for (JsonElement spu : shop.getAsJsonArray("spus")) {
                if (!keyword.isEmpty() && spu.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                    JsonObject item = new JsonObject();
                    item.add("content", spu.getAsJsonObject().get("name"));
                    item.addProperty("type", 1);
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
        JsonArray words = new JsonArray();
        words.add(keyword);
        data.add("words", words);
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

    /** How many shops that deliver here (or don't) have the keyword in their name or goods. */
    private int matching(String keyword, boolean delivering) {
        int count = 0;
        for (JsonObject shop : shops) {
            if (shop.get("delivers").getAsBoolean() == delivering && (shop.get("name").getAsString().contains(keyword) || hasGoods(shop, keyword))) {
                count++;
            }
        }
        return count;
    }

    private static boolean hasGoods(JsonObject shop, String keyword) {
        for (JsonElement spu : shop.getAsJsonArray("spus")) {
            if (spu.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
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
}
