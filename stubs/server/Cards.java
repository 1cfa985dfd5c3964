// Part of the backend stand-in: the user's bound bank cards (data.json "pay" → "balance" →
// "cards"), the one store that the wallet's card list, the balance's deposit and withdraw routes,
// the cashier's card and the quick-pay page's card list read, so a card unbound in the wallet is
// gone from all of them, and a new card bound at pay time is listed in all of them.
// Each card is kept in the wallet's form (id, bank, card type, tail number) with the pay picker's
// offers on it (labels, event line, limit).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Cards {
    private final JsonArray bound;
    /** The cards bound here so far, which number the new cards' ids. */
    private int bindings;

    Cards(JsonArray seeded) {
        this.bound = seeded.deepCopy();
    }

    /** The cards as the wallet lists them. */
    synchronized JsonArray wallet() {
        return bound.deepCopy();
    }

    /** The cards as the payment server offers them to pick (name, tail and id under card_info), then the entry given. */
    synchronized JsonArray pay(JsonElement last) {
        JsonArray list = new JsonArray();
        for (JsonElement element : bound) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            JsonObject info = new JsonObject();
            info.addProperty("name_ext", "(" + card.get("tailNo").getAsString() + ")");
            info.addProperty("bank_card", card.get("bankcardId").getAsString());
            card.add("card_info", info);
            card.addProperty("pay_type", "quickbank");
            card.addProperty("name", card.get("bankName").getAsString() + card.get("cardType").getAsString());
            list.add(card);
        }
        list.add(last);
        return list;
    }

    /** The first bound card as the cashier offers it (its name with its tail number), or the entry given when none is bound. */
    synchronized JsonElement cashier(JsonElement none) {
        if (bound.size() == 0) {
            return none;
        }
        JsonObject card = bound.get(0).getAsJsonObject();
        JsonObject method = new JsonObject();
        method.addProperty("pay_type", "quickbank");
        method.addProperty("name", card.get("bankName").getAsString() + card.get("cardType").getAsString() + "(尾号" + card.get("tailNo").getAsString() + ")");
        return method;
    }

    /** Binds a new card of the number given, at the bank its BIN names (a credit card if the BIN says so). */
    synchronized void bind(String number, JsonObject bin) {
        JsonObject card = new JsonObject();
        card.addProperty("bankcardId", "N" + ++bindings);
        card.add("bankName", bin.get("bank_name"));
        card.addProperty("cardType", bin.has("credit") ? "信用卡" : "储蓄卡");
        card.addProperty("tailNo", number.substring(number.length() - 4));
        bound.add(card);
    }

    /** The bound card of an id, null if none. */
    synchronized JsonObject card(String id) {
        for (JsonElement card : bound) {
            if (card.getAsJsonObject().get("bankcardId").getAsString().equals(id)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** Unbinds the card of an id; false if none is bound. */
    synchronized boolean unbind(String id) {
        return bound.remove(card(id));
    }
}
