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
    /** The most shops a page of the search results holds, whatever the app asks for. */
    private final int resultPageSize;
    /** By shop id, the words a shop is also found by besides its name and goods. */
    private final JsonObject shopTags;
    /** Words the search shows nothing for. */
    private final JsonArray forbiddenWords;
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
        resultPageSize = search.get("result_page_size").getAsInt();
        shopTags = search.getAsJsonObject("shop_tags");
        forbiddenWords = search.getAsJsonArray("forbidden_words");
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
        List<JsonObject> delivering = new ArrayList<>();
        for (JsonObject shop : shops) {
            if (shop.get("delivers").getAsBoolean()) {
                delivering.add(shop);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : chosen(delivering, form.get("filter_codes"), form.get("slider_select_data"), form.get("sort_type"))) {
            found.add(poi(shop, new JsonArray()));
        }
        int pageIndex = Integer.parseInt(form.getOrDefault("page_index", "0"));
        int pageSize = Math.min(Integer.parseInt(form.getOrDefault("page_size", "20")), homePageSize);
        JsonArray page = page(found, pageIndex, pageSize);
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
     * The given shops that have every filter code asked for (comma-joined) and a value in each slider
     * range asked for (a JSON list of code, min, max), in the sort asked for (1 most sales, 2 fastest,
     * 5 nearest, else as given).
     */
    private List<JsonObject> chosen(List<JsonObject> candidates, String codeList, String sliderList, String sortType) {
        List<String> codes = codeList == null || codeList.isEmpty() ? new ArrayList<>() : Arrays.asList(codeList.split(","));
        JsonArray sliders = sliderList == null || sliderList.isEmpty() ? new JsonArray() : JsonParser.parseString(sliderList).getAsJsonArray();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject shop : candidates) {
            JsonObject facts = shopFacts.getAsJsonObject(shop.get("id").getAsString());
            if (hasCodes(facts, codes) && inRanges(facts, sliders)) {
                matching.add(shop);
            }
        }
        String sortKey = SORT_KEYS.get(sortType == null ? "0" : sortType);
        if (sortKey != null) {
            Comparator<JsonObject> order = Comparator.comparingDouble(
                    shop -> shopFacts.getAsJsonObject(shop.get("id").getAsString()).get(sortKey).getAsDouble());
            matching.sort("sales".equals(sortKey) ? order.reversed() : order);
        }
        return matching;
    }

    /**
     * Shops that deliver here (or, for the out-of-area path, that don't) and match every word of the
     * keyword (in their name, tags or goods), narrowed and sorted by the filter asked for (as the home
     * list is), each with its matching goods, one page of them, and
     * the other goods of those shops as guided words. A keyword that matches nothing is corrected
     * to its longest beginning that does (unless is_fix_keyword asks for the keyword as typed). A
     * forbidden word fails with the reason and a suggestion as data.
     */
    JsonObject shops(Map<String, String> form, boolean delivering) {
        String typed = form.getOrDefault("keyword", "");
        if (forbiddenWords.contains(new JsonPrimitive(typed))) {
            JsonObject data = new JsonObject();
            data.addProperty("forbidden_reason", "根据相关法律法规，“" + typed + "”的搜索结果未予显示");
            data.addProperty("empty_reason", "换个词试试吧");
            JsonObject answer = failure("forbidden");
            answer.add("data", data);
            return answer;
        }
        String keyword = typed;
        if (!"true".equals(form.get("is_fix_keyword"))) {
            while (keyword.length() > 1 && matching(keyword, delivering) == 0) {
                keyword = keyword.substring(0, keyword.length() - 1);
            }
            if (matching(keyword, delivering) == 0) {
                keyword = typed;
            }
        }
        List<String> words = words(keyword);
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject shop : shops) {
            if (shop.get("delivers").getAsBoolean() == delivering && matches(shop, words)) {
                candidates.add(shop);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        JsonArray guided = new JsonArray();
        for (JsonObject shop : chosen(candidates, form.get("activity_filter_codes"), form.get("slider_select_data"), form.get("sort_type"))) {
            JsonArray goods = new JsonArray();
            for (JsonElement spu : shop.getAsJsonArray("spus")) {
                String name = spu.getAsJsonObject().get("name").getAsString();
                if (words.stream().anyMatch(name::contains)) {
                    goods.add(product(shop, spu.getAsJsonObject()));
                } else {
                    JsonObject word = new JsonObject();
                    word.addProperty("guided_query", name);
                    guided.add(word);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", 1);
            item.add("poi", poi(shop, goods));
            item.addProperty("search_keyword", keyword);
            found.add(item);
        }
        int pageIndex = Integer.parseInt(form.getOrDefault("page_index", "0"));
        int pageSize = Math.min(Integer.parseInt(form.getOrDefault("page_size", "20")), resultPageSize);
        JsonArray page = page(found, pageIndex, pageSize);
        JsonObject data = new JsonObject();
        data.add("poi_list", page);
        data.addProperty("keyword", keyword);
        data.addProperty("page_index", pageIndex);
        data.addProperty("total_count", found.size());
        data.addProperty("has_more", (pageIndex + 1) * pageSize < found.size());
        data.addProperty("search_log_id", "log-" + keyword.hashCode() + "-" + pageIndex);
        data.addProperty("stid", "stid-" + keyword);
        data.add("guided_queries", guided);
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
        JsonArray page = page(found, pageIndex, pageSize);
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

    /** Page pageIndex (from 0) of the list, pageSize items a page. */
    private static JsonArray page(List<? extends JsonElement> found, int pageIndex, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(found.size(), (pageIndex + 1) * pageSize); i++) {
            page.add(found.get(i));
        }
        return page;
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

    /** How many shops that deliver here (or don't) match every word of the keyword. */
    private int matching(String keyword, boolean delivering) {
        int count = 0;
        for (JsonObject shop : shops) {
            if (shop.get("delivers").getAsBoolean() == delivering && matches(shop, words(keyword))) {
                count++;
            }
        }
        return count;
    }

    /** The words of a keyword, split at spaces (a guided search sends the typed keyword and the guided word). */
    private static List<String> words(String keyword) {
        return Arrays.asList(keyword.trim().split("\\s+"));
    }

    /** Whether each word is in the shop's name, its tags or one of its goods' names. */
    private boolean matches(JsonObject shop, List<String> words) {
        JsonArray tags = shopTags.has(shop.get("id").getAsString()) ? shopTags.getAsJsonArray(shop.get("id").getAsString()) : new JsonArray();
        for (String word : words) {
            if (!shop.get("name").getAsString().contains(word) && !tags.contains(new JsonPrimitive(word)) && !hasGoods(shop, word)) {
                return false;
            }
        }
        return true;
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

    /** A shop as the lists show it: its picture, and, for a shop that delivers, its sales, delivery time and distance worded. */
    private JsonObject poi(JsonObject shop, JsonArray goods) {
        JsonObject poi = new JsonObject();
        poi.add("id", shop.get("id"));
        poi.add("name", shop.get("name"));
        poi.add("pic_url", shop.get("pic_url"));
        JsonObject facts = shopFacts.getAsJsonObject(shop.get("id").getAsString());
        if (facts != null) {
            int distance = facts.get("distance").getAsInt();
            poi.addProperty("month_sales_tip", "月售" + facts.get("sales").getAsInt());
            poi.addProperty("delivery_time_tip", facts.get("delivery_time").getAsInt() + "分钟");
            poi.addProperty("distance", distance < 1000 ? distance + "m" : distance / 1000.0 + "km");
        }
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
