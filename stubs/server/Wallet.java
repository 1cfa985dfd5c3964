// Part of the backend stand-in: the wallet server's home, cash ticket, bank card and withdraw
// record paths. It keeps the user's wallet seeded in data.json ("wallet"): the home's entries
// (the balance one shows the payment server's balance, the cards one the cards bound), banners and
// services, the tickets, the bind-card page and its campaign, and the withdraw records, paged,
// with their details. The bound cards are the payment server's (Cards): it lists them and
// unbinds one once the pay password the payment server keeps checks out. Answers take the
// payment server's form (Payments.ok/failure).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Wallet {
    /** Withdraw records per page. */
    private static final int PAGE = 3;

    private final JsonObject data;
    private final Payments payments;

    Wallet(JsonObject data, Payments payments) {
        this.data = data.deepCopy();
        this.payments = payments;
    }

    /** What the wallet keeps under a key (cash tickets, bind-card page or its campaign), as it is now. */
    JsonObject seeded(String key) {
        return Payments.ok(data.get(key));
    }

    /** The bound cards (the payment server's) and the co-branded card offer. */
    JsonObject bankcards() {
        JsonObject page = data.getAsJsonObject("bankcards").deepCopy();
        page.add("bankcards", payments.cards.wallet());
        return Payments.ok(page);
    }

    /** The home, whose balance and cards entries show the balance given and the cards bound now. */
    JsonObject home(String balance) {
        JsonObject home = data.getAsJsonObject("home").deepCopy();
        for (JsonElement entry : home.getAsJsonArray("funcsInfo")) {
            JsonObject function = entry.getAsJsonObject();
            if (function.get("link").getAsString().endsWith("/balance")) {
                function.addProperty("desc", "¥" + balance);
            } else if (function.get("link").getAsString().endsWith("/bankcard")) {
                function.addProperty("desc", payments.cards.wallet().size() + "张");
            }
        }
        return Payments.ok(home);
    }

    /** Marks every cash ticket used, so none is valid. */
    void useCashTickets() {
        for (JsonElement ticket : data.getAsJsonObject("cash_tickets").getAsJsonArray("cashTickets")) {
            ticket.getAsJsonObject().addProperty("status", 3);
        }
    }

    /** Unbinds a bound card once the pay password checks out. */
    JsonObject unbind(Map<String, String> form) {
        JsonObject refused = payments.refusePassword(form.get("paypass"));
        if (refused != null) {
            return refused;
        }
        return payments.cards.unbind(form.get("bankcardId")) ? Payments.ok(new JsonObject()) : Payments.failure(118002, "银行卡不存在", 1);
    }

    /** A page of the withdraw records from the given offset, and whether more follow. */
    JsonObject withdrawals(Map<String, String> form) {
        JsonArray all = data.getAsJsonArray("withdrawals");
        int offset = Integer.parseInt(form.getOrDefault("offset", "0"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + PAGE); i++) {
            page.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("withdrawList", page);
        result.addProperty("hasMore", offset + PAGE < all.size());
        return Payments.ok(result);
    }

    /** The detail of a record by its objId, seeded under the given key. */
    JsonObject detail(String key, Map<String, String> form) {
        JsonObject details = data.getAsJsonObject(key);
        String id = form.get("objId");
        return id != null && details.has(id) ? Payments.ok(details.get(id)) : Payments.failure(118003, "记录不存在", 1);
    }
}
