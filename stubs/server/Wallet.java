// Part of the backend stand-in: the wallet server's home, cash ticket, bank card and withdraw
// record paths. It keeps the user's wallet seeded in data.json ("wallet"): the home's entries
// (the balance one shows the payment server's balance, the cards one the cards bound, the tickets
// one the tickets usable), banners and services, the tickets, the bind-card page and its
// campaign, and the withdraw records, paged, with their details (a withdrawal made at the payment
// server comes first, in process). The bound cards are the payment server's (Cards): it lists them
// and unbinds one once the pay password the payment server keeps checks out. Answers take the
// payment server's form (Payments.ok/failure).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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

    /** The home, whose balance, cards and tickets entries show the balance given, the cards bound and the tickets usable now. */
    JsonObject home(String balance) {
        JsonObject home = data.getAsJsonObject("home").deepCopy();
        for (JsonElement entry : home.getAsJsonArray("funcsInfo")) {
            JsonObject function = entry.getAsJsonObject();
            if (function.get("link").getAsString().endsWith("/balance")) {
                function.addProperty("desc", "¥" + balance);
            } else if (function.get("link").getAsString().endsWith("/bankcard")) {
                function.addProperty("desc", payments.cards.wallet().size() + "张");
            } else if (function.get("link").getAsString().endsWith("/cashticket")) {
                int usable = 0;
                for (JsonElement ticket : data.getAsJsonObject("cash_tickets").getAsJsonArray("cashTickets")) {
                    usable += ticket.getAsJsonObject().get("status").getAsInt() == 1 ? 1 : 0;
                }
                function.addProperty("desc", usable + "张可用");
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

    /** Puts a withdrawal just made first in the withdraw records, in process, with its detail. */
    synchronized void withdrawn(String withdrawNo, String yuan, JsonObject card) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject record = new JsonObject();
        record.addProperty("business", "提现");
        record.addProperty("businessStatusText", "处理中");
        record.addProperty("businessStatusType", 1);
        record.addProperty("time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        record.addProperty("creditInOut", "-" + yuan);
        record.addProperty("objId", withdrawNo);
        record.addProperty("objType", "withdraw");
        JsonArray records = new JsonArray();
        records.add(record);
        records.addAll(data.getAsJsonArray("withdrawals"));
        data.add("withdrawals", records);
        JsonObject submitted = new JsonObject();
        submitted.addProperty("nodeText", "提交申请");
        submitted.addProperty("nodeTime", now.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
        submitted.addProperty("nodeStatus", "已提交");
        JsonObject bank = new JsonObject();
        bank.addProperty("nodeText", "银行处理");
        bank.addProperty("nodeStatus", "处理中");
        JsonArray nodes = new JsonArray();
        nodes.add(submitted);
        nodes.add(bank);
        JsonObject task = new JsonObject();
        task.addProperty("withdrawinfoId", 1);
        task.addProperty("withdrawinfoValue", yuan + "元");
        task.addProperty("withdrawinfoText", card.get("bankName").getAsString() + "(" + card.get("tailNo").getAsString() + ")");
        task.addProperty("withdrawinfoStatus", "处理中");
        task.addProperty("currentNode", 0);
        task.add("nodeInfo", nodes);
        JsonArray tasks = new JsonArray();
        tasks.add(task);
        JsonObject detail = new JsonObject();
        detail.add("withdrawinfoList", tasks);
        data.getAsJsonObject("withdraw_details").add(withdrawNo, detail);
    }

    /** A page of the withdraw records from the given offset, and whether more follow. */
    synchronized JsonObject withdrawals(Map<String, String> form) {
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
    synchronized JsonObject detail(String key, Map<String, String> form) {
        JsonObject details = data.getAsJsonObject(key);
        String id = form.get("objId");
        return id != null && details.has(id) ? Payments.ok(details.get(id)) : Payments.failure(118003, "记录不存在", 1);
    }
}
