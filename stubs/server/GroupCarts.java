// Part of the backend stand-in: carts shared by several people ordering together at one shop. The
// shops and goods are the seeded cart shops (data.json "cart"). A cart keeps each participant's
// part (the goods they sent and their remark); its owner is the one who made it. Each change moves
// the cart's update time on, which /cart/check reports so that the others reload it.
package server;

import static server.Answers.failure;
import static server.Answers.ok;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class GroupCarts {

    /** Seconds between two checks that the app is told to wait. */
    private static final int CHECK_INTERVAL = 15;

    private final Map<Long, JsonObject> shops = new HashMap<>();
    /** The group carts by id: poi_id, owner, status (0 open, 1 locked, 2 cancelled), update_time, parts. */
    final Map<String, JsonObject> carts = new ConcurrentHashMap<>();
    private final AtomicLong clock = new AtomicLong(1);
    private final AtomicLong nextId = new AtomicLong(7001);

    GroupCarts(JsonObject cart) {
        for (JsonElement shop : cart.getAsJsonArray("shops")) {
            shops.put(shop.getAsJsonObject().get("id").getAsLong(), shop.getAsJsonObject());
        }
    }

    JsonObject answer(String path, Map<String, String> form) {
        String user = form.getOrDefault("userid", "0");
        String cartId = form.getOrDefault("cart_id", "");
        if (path.endsWith("/cart/modify") && cartId.isEmpty()) {
            long poiId = Long.parseLong(form.getOrDefault("poi_id", "0"));
            if (!shops.containsKey(poiId)) {
                return failure("商家不存在");
            }
            JsonObject cart = new JsonObject();
            cartId = String.valueOf(nextId.getAndIncrement());
            cart.addProperty("id", cartId);
            cart.addProperty("poi_id", poiId);
            cart.addProperty("owner", user);
            cart.addProperty("status", 0);
            cart.add("parts", new JsonObject());
            carts.put(cartId, cart);
        }
        JsonObject cart = carts.get(cartId);
        if (cart == null || cart.get("status").getAsInt() == 2) {
            return failure("拼单已取消");
        }
        boolean owner = cart.get("owner").getAsString().equals(user);
        if (path.endsWith("/cart/modify")) {
            if (cart.get("status").getAsInt() == 1) {
                return failure("拼单已锁定，暂不能修改");
            }
            JsonObject part = cart.getAsJsonObject("parts").has(user) ? cart.getAsJsonObject("parts").getAsJsonObject(user) : new JsonObject();
            part.addProperty("head", form.getOrDefault("head", ""));
            if (form.containsKey("title")) {
                part.addProperty("remark", form.get("title"));
            }
            if (form.containsKey("shop_carts")) {
                part.add("products", products(form.get("shop_carts"), cart.get("poi_id").getAsLong()));
            } else if (!part.has("products")) {
                part.add("products", new JsonArray());
            }
            cart.getAsJsonObject("parts").add(user, part);
            touch(cart);
        } else if (path.endsWith("/cart/lock") || path.endsWith("/cart/unlock")) {
            if (!owner) {
                return failure("只有发起人可以操作");
            }
            cart.addProperty("status", path.endsWith("/cart/lock") ? 1 : 0);
            touch(cart);
        } else if (path.endsWith("/cart/cancel")) {
            if (owner) {
                cart.addProperty("status", 2);
            } else {
                cart.getAsJsonObject("parts").remove(user);
            }
            touch(cart);
            return ok(new JsonObject());
        } else if (path.endsWith("/cart/check")) {
            JsonObject check = new JsonObject();
            check.addProperty("interval", CHECK_INTERVAL);
            check.add("last_update_time", cart.get("update_time"));
            check.addProperty("changed", cart.get("update_time").getAsLong() > Long.parseLong(form.getOrDefault("last_update_time", "0")));
            return ok(check);
        }
        return ok(view(cart, user));
    }

    private void touch(JsonObject cart) {
        cart.addProperty("update_time", clock.getAndIncrement());
    }

    /** The goods sent for one shop ("shop_carts": [{poi_id, product_list: [{spu_id, sku_id, count}]}]), priced. */
    private JsonArray products(String shopCarts, long poiId) {
        JsonArray products = new JsonArray();
        JsonArray sent = new Gson().fromJson(shopCarts, JsonArray.class);
        if (sent == null) {
            return products;
        }
        for (JsonElement shopCart : sent) {
            if (shopCart.getAsJsonObject().get("poi_id").getAsLong() != poiId) {
                continue;
            }
            for (JsonElement product : shopCart.getAsJsonObject().getAsJsonArray("product_list")) {
                JsonObject line = product.getAsJsonObject();
                JsonObject sku = sku(poiId, line.get("spu_id").getAsLong(), line.get("sku_id").getAsLong());
                if (sku == null) {
                    continue;
                }
                JsonObject priced = new JsonObject();
                priced.add("spu_id", line.get("spu_id"));
                priced.add("sku_id", line.get("sku_id"));
                priced.add("name", sku.get("spu_name"));
                priced.add("count", line.get("count"));
                priced.add("price", sku.get("price"));
                products.add(priced);
            }
        }
        return products;
    }

    private JsonObject sku(long poiId, long spuId, long skuId) {
        for (JsonElement spu : shops.get(poiId).getAsJsonArray("spus")) {
            if (spu.getAsJsonObject().get("id").getAsLong() != spuId) {
                continue;
            }
            for (JsonElement sku : spu.getAsJsonObject().getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("id").getAsLong() == skuId) {
                    JsonObject found = sku.getAsJsonObject().deepCopy();
                    found.add("spu_name", spu.getAsJsonObject().get("name"));
                    return found;
                }
            }
        }
        return null;
    }

    /** The cart as the asking user sees it: every part, priced, and whether they own it. */
    private JsonObject view(JsonObject cart, String user) {
        JsonObject view = new JsonObject();
        JsonObject poi = new JsonObject();
        poi.add("poi_id", cart.get("poi_id"));
        poi.add("poi_name", shops.get(cart.get("poi_id").getAsLong()).get("name"));
        view.add("poi_info", poi);
        JsonObject shoppingCart = new JsonObject();
        shoppingCart.add("id", cart.get("id"));
        view.add("shopping_cart", shoppingCart);
        JsonObject share = new JsonObject();
        share.addProperty("share_title", "一起来" + shops.get(cart.get("poi_id").getAsLong()).get("name").getAsString() + "拼单吧");
        view.add("cart_share_info", share);
        view.add("status", cart.get("status"));
        view.addProperty("is_owner", cart.get("owner").getAsString().equals(user));
        double total = 0;
        JsonArray parts = new JsonArray();
        Map<String, JsonObject> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> part : cart.getAsJsonObject("parts").entrySet()) {
            ordered.put(part.getKey(), part.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonObject> part : ordered.entrySet()) {
            JsonObject participant = new JsonObject();
            participant.addProperty("user_id", Long.parseLong(part.getKey()));
            participant.addProperty("is_owner", part.getKey().equals(cart.get("owner").getAsString()));
            participant.add("head", part.getValue().get("head"));
            participant.add("remark", part.getValue().has("remark") ? part.getValue().get("remark") : null);
            participant.add("food_list", part.getValue().get("products"));
            for (JsonElement product : part.getValue().getAsJsonArray("products")) {
                total += product.getAsJsonObject().get("price").getAsDouble() * product.getAsJsonObject().get("count").getAsInt();
            }
            parts.add(participant);
        }
        view.add("participants", parts);
        view.addProperty("total_price", total);
        return view;
    }
}
