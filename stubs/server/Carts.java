// Part of the backend stand-in: the users' shop carts and the orders made of them. The shops and
// their goods are seeded from data.json ("cart"); carts are kept per user (the "userid" param,
// "0" before a login). Each answer is computed from the request: a cart is priced from the seeded
// goods, and an order is made of the cart lines it is sent.
package server;

import static server.Answers.failure;
import static server.Answers.ok;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Carts {

    /** The seeded shops, by id, each with its "spus" and their "skus". */
    private final Map<Long, JsonObject> shops = new HashMap<>();
    /** The carts kept for each user: shop id to cart (poi_id, update_time, product_list). */
    final Map<String, Map<Long, JsonObject>> carts = new ConcurrentHashMap<>();
    /** Orders made, by id. */
    final Map<Long, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextOrderId = new AtomicLong(80001);

    Carts(JsonObject data) {
        for (JsonElement shop : data.getAsJsonArray("shops")) {
            shops.put(shop.getAsJsonObject().get("id").getAsLong(), shop.getAsJsonObject());
        }
    }

    /** The answer to one of the cart and order paths. */
    JsonObject answer(String path, Map<String, String> form) {
        String user = form.getOrDefault("userid", "0");
        Map<Long, JsonObject> userCarts = carts.computeIfAbsent(user, key -> new ConcurrentHashMap<>());
        if (path.endsWith("/cart/upload") || path.endsWith("/cart/sync")) {
            // An upload keeps the newer copy of each shop's cart; a sync takes the sent ones.
            boolean keepNewer = path.endsWith("/cart/upload");
            for (JsonElement sent : parse(form.get("shop_carts"))) {
                store(userCarts, sent.getAsJsonObject(), keepNewer);
            }
            return ok(status(userCarts.values()));
        } else if (path.endsWith("/cart/status")) {
            List<JsonObject> asked = new ArrayList<>();
            if (form.containsKey("shop_carts")) {
                for (JsonElement sent : parse(form.get("shop_carts"))) {
                    asked.add(sent.getAsJsonObject());
                }
            } else {
                asked.addAll(userCarts.values());
            }
            return ok(status(asked));
        } else if (path.endsWith("/cart/fooddetail")) {
            return ok(foodDetail(userCarts.values()));
        } else if (path.endsWith("/order/preview")) {
            return makeOrder(user, form);
        } else {
            JsonObject order = orders.get(Long.parseLong(form.getOrDefault("order_id", "0")));
            return order == null || !order.get("user").getAsString().equals(user) ? failure("订单不存在") : ok(order);
        }
    }

    private static void store(Map<Long, JsonObject> userCarts, JsonObject sent, boolean keepNewer) {
        long poiId = sent.get("poi_id").getAsLong();
        JsonObject kept = userCarts.get(poiId);
        if (keepNewer && kept != null && kept.get("update_time").getAsLong() > sent.get("update_time").getAsLong()) {
            return;
        }
        if (sent.has("is_delete") && sent.get("is_delete").getAsBoolean()) {
            userCarts.remove(poiId);
        } else {
            userCarts.put(poiId, sent);
        }
    }

    /** The carts of shops that deliver here, their lines priced, and whether others are kept. */
    private JsonObject status(Collection<JsonObject> asked) {
        JsonArray list = new JsonArray();
        boolean nonDelivery = false;
        for (JsonObject cart : asked) {
            JsonObject shop = shops.get(cart.get("poi_id").getAsLong());
            if (shop == null || !shop.get("delivers").getAsBoolean()) {
                nonDelivery = true;
                continue;
            }
            JsonArray lines = new JsonArray();
            for (JsonElement product : cart.getAsJsonArray("product_list")) {
                lines.add(line(shop, product.getAsJsonObject()));
            }
            JsonObject priced = new JsonObject();
            priced.add("poi_id", cart.get("poi_id"));
            priced.add("product_list", lines);
            priced.addProperty("total_price", price(shop, lines));
            list.add(priced);
        }
        JsonObject info = new JsonObject();
        info.add("global_shopcart_list", list);
        JsonObject nonDeliveryInfo = new JsonObject();
        nonDeliveryInfo.addProperty("has_non_delivery_cart", nonDelivery);
        info.add("non_delivery_info", nonDeliveryInfo);
        return info;
    }

    /** One product of a cart as the shop has it now: name, price, stock and status (0 orderable). */
    private static JsonObject line(JsonObject shop, JsonObject product) {
        JsonObject line = new JsonObject();
        long spuId = product.get("spu_id").getAsLong();
        long skuId = product.get("sku_id").getAsLong();
        line.addProperty("spu_id", spuId);
        line.addProperty("sku_id", skuId);
        line.addProperty("count", product.get("count").getAsInt());
        if (product.has("attrs")) {
            JsonArray attrs = new JsonArray();
            for (JsonElement id : product.getAsJsonArray("attrs")) {
                JsonObject attr = new JsonObject();
                attr.add("id", id.isJsonObject() ? id.getAsJsonObject().get("id") : id);
                attrs.add(attr);
            }
            line.add("attrs", attrs);
        }
        JsonObject spu = find(shop.getAsJsonArray("spus"), spuId);
        JsonObject sku = spu == null ? null : find(spu.getAsJsonArray("skus"), skuId);
        if (sku == null) {
            line.addProperty("status", 3);
            line.addProperty("stock", 0);
            return line;
        }
        int stock = sku.has("stock") ? sku.get("stock").getAsInt() : -1;
        int status = spu.has("status") ? spu.get("status").getAsInt() : 0;
        line.addProperty("name", spu.get("name").getAsString());
        line.addProperty("status", status == 0 && stock == 0 ? 1 : status);
        line.addProperty("stock", stock);
        line.addProperty("min_count", sku.has("min_order_count") ? sku.get("min_order_count").getAsInt() : 1);
        line.addProperty("price", sku.get("price").getAsDouble());
        return line;
    }

    /**
     * The orderable lines' price: each unit at its sku price, except that a discount goods gets
     * its discount price for at most restrict_num units and the original price beyond; plus the
     * box fees.
     */
    private static double price(JsonObject shop, JsonArray lines) {
        double total = 0;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("status").getAsInt() != 0) {
                continue;
            }
            JsonObject spu = find(shop.getAsJsonArray("spus"), line.get("spu_id").getAsLong());
            JsonObject sku = find(spu.getAsJsonArray("skus"), line.get("sku_id").getAsLong());
            int count = line.get("count").getAsInt();
            int discounted = count;
            boolean discount = spu.has("activity_type") && spu.get("activity_type").getAsInt() == 1;
            if (discount && sku.has("restrict_num") && sku.get("restrict_num").getAsInt() > 0) {
                discounted = Math.min(count, sku.get("restrict_num").getAsInt());
            }
            double origin = sku.has("origin_price") ? sku.get("origin_price").getAsDouble() : sku.get("price").getAsDouble();
            total += discounted * sku.get("price").getAsDouble() + (count - discounted) * origin;
            if (sku.has("box_price")) {
                total += sku.get("box_price").getAsDouble() * sku.get("box_num").getAsDouble() * count;
            }
        }
        return Math.round(total * 100) / 100.0;
    }

    /** For each kept cart, the current stock of its skus. */
    private JsonArray foodDetail(Collection<JsonObject> kept) {
        JsonArray answer = new JsonArray();
        for (JsonObject cart : kept) {
            JsonObject shop = shops.get(cart.get("poi_id").getAsLong());
            if (shop == null) {
                continue;
            }
            JsonArray foods = new JsonArray();
            for (JsonElement product : cart.getAsJsonArray("product_list")) {
                JsonObject line = line(shop, product.getAsJsonObject());
                JsonObject food = new JsonObject();
                food.add("id", line.get("sku_id"));
                food.add("spu_id", line.get("spu_id"));
                food.add("name", line.get("name"));
                food.addProperty("stock", line.get("status").getAsInt() == 0 ? line.get("stock").getAsInt() : 0);
                foods.add(food);
            }
            JsonObject entry = new JsonObject();
            entry.add("poi_id", cart.get("poi_id"));
            entry.add("foods", foods);
            answer.add(entry);
        }
        return answer;
    }

    /** Makes an unpaid order of the sent products, priced here, and answers how to pay it. */
    private JsonObject makeOrder(String user, Map<String, String> form) {
        long poiId = Long.parseLong(form.getOrDefault("poi_id", "0"));
        JsonObject shop = shops.get(poiId);
        if (shop == null || !shop.get("delivers").getAsBoolean()) {
            return failure("商家不在配送范围内");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement product : parse(form.get("products"))) {
            JsonObject line = line(shop, product.getAsJsonObject());
            if (line.get("status").getAsInt() != 0) {
                return failure("购物车中有商品已售完或下架");
            }
            lines.add(line);
        }
        if (lines.size() == 0) {
            return failure("购物车是空的");
        }
        long orderId = nextOrderId.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("user", user);
        order.addProperty("poi_id", poiId);
        order.addProperty("poi_name", shop.get("name").getAsString());
        order.add("food_list", lines);
        order.addProperty("total_price", price(shop, lines));
        order.addProperty("caution", form.get("caution"));
        order.addProperty("invoice_title", form.get("invoice_title"));
        order.addProperty("invoice_taxpayer_id", form.get("taxpayer_id"));
        order.addProperty("latitude", Integer.parseInt(form.getOrDefault("addr_lat", "0")));
        order.addProperty("longitude", Integer.parseInt(form.getOrDefault("addr_lng", "0")));
        orders.put(orderId, order);
        JsonObject made = new JsonObject();
        made.addProperty("order_id", orderId);
        made.addProperty("trade_number", "T" + orderId);
        made.addProperty("pay_token", "P" + orderId);
        made.add("total_price", order.get("total_price"));
        return ok(made);
    }

    private static JsonObject find(JsonArray items, long id) {
        if (items != null) {
            for (JsonElement item : items) {
                if (item.getAsJsonObject().get("id").getAsLong() == id) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray parse(String json) {
        JsonArray array = json == null ? null : new Gson().fromJson(json, JsonArray.class);
        return array == null ? new JsonArray() : array;
    }
}
