// Part of the backend stand-in: the wallet's balance at the payment server (data.json "pay" →
// "balance"). It keeps the user's balance in cents: the balance page, the deposit and withdraw
// routes (the payment server's bound cards to pick, and the real-name page while one is seeded),
// a deposit from a card, and a withdrawal to a card behind the pay password and an SMS code that
// it logs instead of sending. It refuses an amount it can't parse, of zero, or (withdrawing) more
// than the balance holds.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

final class Balances {

    private static final Logger LOG = Logger.getLogger("server.Balances");

    private final JsonObject data;
    private final Payments payments;
    private final Wallet wallet;
    /** The balance, in cents. */
    volatile long cents;
    /** Withdrawals waiting for their SMS code, by withdraw number: the cents to take off. */
    private final Map<String, Long> pending = new ConcurrentHashMap<>();
    /** The card each pending withdrawal goes to. */
    private final Map<String, String> cardIds = new ConcurrentHashMap<>();
    /** The SMS code of each pending withdrawal. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private int serial;

    Balances(JsonObject data, Payments payments, Wallet wallet) {
        this.data = data;
        this.payments = payments;
        this.wallet = wallet;
        this.cents = cents(data.get("amount").getAsString());
    }

    /** The balance, in yuan. */
    String amount() {
        return yuan(cents);
    }

    /** The balance page: the amount, both buttons on, the detail link. */
    JsonObject page() {
        JsonObject page = new JsonObject();
        page.addProperty("amount", yuan(cents));
        page.addProperty("rechargeButtonFlag", 1);
        page.addProperty("withdrawButtonFlag", cents > 0 ? 1 : 0);
        page.add("balanceDetailLink", data.get("detail_link"));
        return Payments.ok(page);
    }

    /** The route of a deposit or a withdrawal: the cards to pick from and, withdrawing, the balance. */
    synchronized JsonObject route(boolean withdraw) {
        JsonObject route = new JsonObject();
        JsonObject list = new JsonObject();
        list.add("banklist", payments.cards.pay(data.get("new_card")));
        route.add("banklist_page", list);
        route.addProperty("bindcardButtonText", "添加银行卡");
        route.add("bindcard_url", data.get("bindcard_url"));
        if (withdraw) {
            route.addProperty("totalBalance", yuan(cents));
            route.addProperty("rate", "0");
            route.addProperty("withdrawNo", "W" + (++serial));
            route.add("navigate_url", data.get("real_name_url"));
        }
        return Payments.ok(route);
    }

    /** Adds a deposit from a bound card to the balance. */
    JsonObject deposit(Map<String, String> form) {
        long amount = cents(form.get("amount"));
        if (amount <= 0 || payments.cards.card(form.get("cardId")) == null) {
            return Payments.failure(119001, amount <= 0 ? "请输入正确的金额" : "请选择银行卡", 1);
        }
        cents += amount;
        JsonObject result = new JsonObject();
        result.addProperty("message", "充值成功");
        return Payments.ok(result);
    }

    /** Checks a withdrawal (password, card, amount within the balance) and sends its SMS code. */
    JsonObject withdraw(Map<String, String> form) {
        long amount = cents(form.get("amount"));
        JsonObject refused = payments.refusePassword(form.get("payhash"));
        if (refused != null) {
            return refused;
        }
        if (amount <= 0 || amount > cents || payments.cards.card(form.get("cardId")) == null) {
            return Payments.failure(119002, amount > cents ? "提现金额超过余额" : "请输入正确的金额", 1);
        }
        String withdrawNo = form.get("withdrawNo");
        pending.put(withdrawNo, amount);
        cardIds.put(withdrawNo, form.get("cardId"));
        sendSms(withdrawNo);
        JsonObject result = new JsonObject();
        result.addProperty("page_title", "验证手机号");
        result.add("mobile", data.get("mobile"));
        return Payments.ok(result);
    }

    /** Sends a new SMS code for a pending withdrawal. */
    JsonObject resendSms(Map<String, String> form) {
        if (!pending.containsKey(String.valueOf(form.get("withdrawNo")))) {
            return Payments.failure(119003, "提现已失效", 2);
        }
        sendSms(form.get("withdrawNo"));
        return Payments.ok(new JsonObject());
    }

    /** Takes the money off the balance once the SMS code of the withdrawal checks out, and records the withdrawal in the wallet. */
    synchronized JsonObject verifySms(Map<String, String> form) {
        String withdrawNo = String.valueOf(form.get("withdrawNo"));
        Long amount = pending.get(withdrawNo);
        if (amount == null || !smsCodes.get(withdrawNo).equals(form.get("smsCode"))) {
            return Payments.failure(118022, "验证码错误，请重新输入", 1);
        }
        if (amount > cents) {
            return Payments.failure(119002, "提现金额超过余额", 1);
        }
        cents -= amount;
        pending.remove(withdrawNo);
        wallet.withdrawn(withdrawNo, yuan(amount), payments.cards.card(cardIds.remove(withdrawNo)));
        JsonObject result = new JsonObject();
        result.add("resultUrl", data.get("detail_link"));
        return Payments.ok(result);
    }

    /** Takes an amount (in cents) off the balance; false where the balance is short. */
    synchronized boolean spend(long amount) {
        if (amount > cents) {
            return false;
        }
        cents -= amount;
        return true;
    }

    private void sendSms(String withdrawNo) {
        String code = Backend.newSmsCode();
        smsCodes.put(withdrawNo, code);
        LOG.info("withdraw SMS code for " + withdrawNo + ": " + code);
    }

    /** An amount in yuan as cents; -1 for text that is no amount of at most two decimals. */
    private static long cents(String yuan) {
        try {
            BigDecimal amount = new BigDecimal(String.valueOf(yuan));
            return amount.scale() > 2 ? -1 : amount.movePointRight(2).longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return -1;
        }
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
