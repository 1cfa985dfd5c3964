// Part of the backend stand-in: the payment server. It routes an order made by the cart paths
// (trade number "T<order id>" with pay token "P<order id>") to the native cashier with the pay
// methods seeded in data.json ("pay"), or to flash pay while the user's flash pay is on and the
// order within the no-password quota, takes a payment (a bank card is paid on its quick-pay page,
// which checks its pay password; with no card bound (server.Cards), the page is a new card's
// form; the balance, and a card paid directly, ask for the pay password in the cashier; an
// over-load notice a test switched on holds every payment back),
// names the bank of a card BIN seeded there ("card_bins") for the bank-card form, takes a new
// card's form step by step (its expiry for a credit card, an SMS code) and binds it (Cards), and answers
// every order query unpaid: only a test marks an order paid (markPaid). It also keeps the wallet's pay settings ("pay" →
// "wallet": what the pay settings page shows, whether fingerprint pay may be turned on or off,
// turning it on behind the pay password and off, the no-password pay settings behind the pay
// password and their changes, the feedback on closing flash pay) and whether a pay password is set
// (payPassword): a new one is set behind the old one or an SMS code sent to the user's mobile.
// Answers are {"status":"success","data":…} or {"status":"fail","error":{code,message,level}}.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

final class Payments {

    private final JsonObject data;
    private final Carts carts;
    /** The orders of the users' order lists, each with its trade number and pay token. */
    private final JsonArray listed;
    /** The over-load notice a test has switched on (status, message, timeout), or null. */
    volatile JsonObject overload;
    /** Whether the cashier offers the no-password guide ("no_pass_guide"), a campaign a test switches on. */
    volatile boolean noPassGuide;
    /** The SMS code the server's risk check asks of password payments once a test switched it on, or null. */
    volatile String smsCode;
    /** Trade numbers a test has marked paid. */
    final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** The feedback received, as "type:id". */
    final List<String> feedback = new CopyOnWriteArrayList<>();
    /** What users did with the WeChat no-password guide, as the actions received. */
    final List<String> wechatActions = new CopyOnWriteArrayList<>();
    /** The code last sent to the phone of a new card's form, null when none is pending. */
    volatile String newCardSmsCode;
    /** The cards (bank_card, "null" for the bound one; a new card's number) the quick-pay page paid with. */
    final List<String> cardsPaid = new CopyOnWriteArrayList<>();
    /** Whether WeChat has told this server that the user signed its no-password contract. */
    volatile boolean wechatSigned;
    /** The user's pay password, null while none is set (a test may clear it). */
    volatile String password;
    /** Wrong pay passwords in a row at the quick-pay check; the third locks the password. */
    private int wrongPasswords;
    /** The code last sent to the user's mobile for a new pay password, null when none is pending. */
    volatile String passwordSmsCode;
    /** Whether the old password or an SMS code has checked out for a new pay password. */
    private boolean newPasswordAllowed;
    /** The wallet's pay settings this server keeps for the user (data.json "pay" → "wallet"). */
    final JsonObject wallet;
    /** The user's bound cards, which the wallet and the balance read too. */
    final Cards cards;
    /** The wallet's balance, which a balance payment takes the order's total off. */
    Balances balances;

    Payments(JsonObject data, Carts carts, JsonArray listed) {
        this.data = data;
        this.carts = carts;
        this.listed = listed;
        this.password = data.get("password").getAsString();
        this.wallet = data.getAsJsonObject("wallet").deepCopy();
        this.cards = new Cards(data.getAsJsonObject("balance").getAsJsonArray("cards"));
    }

    /**
     * The quick-pay password check: three wrong ones in a row lock the password until it is
     * retrieved; the right one (or a fingerprint, verify type 2, while fingerprint pay is on) pays with the card given and, if the page's offer was taken, opens
     * no-password pay at its default quota.
     */
    synchronized JsonObject verifyPassword(Map<String, String> form) {
        String given = form.get("pay_password");
        boolean byFingerprint = "2".equals(form.get("verify_type"));
        if (byFingerprint && !wallet.getAsJsonObject("touch_pay").get("isOpen").getAsBoolean()) {
            return failure(118004, "指纹支付未开通", 1);
        }
        if (wrongPasswords >= 3) {
            return failure(118003, "支付密码已锁定，请找回密码", 1);
        }
        if (form.get("bank_card") != null && cards.card(form.get("bank_card")) == null) {
            return failure(118002, "银行卡不存在", 1);
        }
        if (byFingerprint || password != null && password.equals(given)) {
            wrongPasswords = 0;
            cardsPaid.add(String.valueOf(form.get("bank_card")));
            if ("1".equals(form.get("open_nopasswordpay"))) {
                setNoPass(Map.of("operateType", "1", "quota", wallet.getAsJsonObject("no_pass").get("defaultQuota").getAsString()));
            }
            return ok(new JsonObject());
        }
        wrongPasswords++;
        return wrongPasswords >= 3 ? failure(118003, "支付密码已锁定，请找回密码", 1)
                : failure(118001, "支付密码错误，还可以输入" + (3 - wrongPasswords) + "次", 1);
    }

    /**
     * A new card's form, answered step by step with the values of all steps so far: a card whose BIN
     * it does not know is refused; a credit card's next step is its expiry; then a code is "sent"
     * to the phone given (kept, not sent), and the right code binds the card and pays with it.
     */
    synchronized JsonObject payWithNewCard(Map<String, String> form) {
        String card = String.valueOf(form.get("bankcard_no"));
        JsonObject bin = card.length() < 12 ? null : data.getAsJsonObject("card_bins").getAsJsonObject(card.substring(0, 6));
        if (bin == null) {
            return failure(118050, "无法识别该银行卡，请核对卡号", 1);
        }
        if (bin.has("credit") && form.get("bankcard_expire") == null) {
            return ok(data.get("new_card_expiry_page"));
        }
        if (form.get("sms_code") == null) {
            newCardSmsCode = Backend.newSmsCode();
            return ok(data.get("new_card_sms_page"));
        }
        if (!form.get("sms_code").equals(newCardSmsCode)) {
            return failure(118022, "验证码错误，请重新输入", 1);
        }
        newCardSmsCode = null;
        cards.bind(card, bin);
        cardsPaid.add(card);
        return ok(new JsonObject());
    }

    /**
     * Sets the pay password when both entries agree: while none is set, or once the old password or
     * the SMS code sent for a new one has checked out (good for one new password; it unlocks it).
     */
    synchronized JsonObject setPassword(Map<String, String> form) {
        if (password != null && !newPasswordAllowed) {
            return failure(118010, "已设置支付密码", 1);
        }
        String given = form.get("paypass");
        if (given == null || !given.equals(form.get("paypass2"))) {
            return failure(118011, "两次输入的密码不一致", 1);
        }
        password = given;
        newPasswordAllowed = false;
        wrongPasswords = 0;
        return ok(new JsonObject());
    }

    /** The failure answer to a pay password that is not the user's (or to any while none is set), null for the right one. */
    JsonObject refusePassword(String given) {
        return password != null && password.equals(given) ? null : failure(118001, "支付密码错误，请重新输入", 1);
    }

    /** Checks the old pay password before a new one is set. */
    synchronized JsonObject checkPasswordToModify(Map<String, String> form) {
        JsonObject refused = refusePassword(form.get("paypass"));
        if (refused != null) {
            return refused;
        }
        newPasswordAllowed = true;
        return ok(new JsonObject());
    }

    /** "Sends" a code to the user's mobile before a new pay password is set: the code is kept, no SMS goes out. */
    JsonObject sendPasswordSms() {
        passwordSmsCode = Backend.newSmsCode();
        return ok(new JsonObject());
    }

    /** Checks the code sent by sendPasswordSms (used once). */
    synchronized JsonObject checkPasswordSms(Map<String, String> form) {
        if (passwordSmsCode == null || !passwordSmsCode.equals(form.get("verifycode"))) {
            return failure(118022, "验证码错误，请重新输入", 1);
        }
        passwordSmsCode = null;
        newPasswordAllowed = true;
        return ok(new JsonObject());
    }

    /**
     * The pay settings page: how to set a password while none is set, the no-password entry once
     * one is, and the fingerprint switch when the device reports fingerprint hardware.
     */
    JsonObject paySettings(Map<String, String> form) {
        JsonObject result = new JsonObject();
        if (password == null) {
            JsonObject payhash = new JsonObject();
            payhash.addProperty("title", "设置支付密码");
            payhash.add("mobile", wallet.get("mobile"));
            result.add("payhashInfo", payhash);
        } else {
            result.add("noPassPay", wallet.get("no_pass_pay"));
        }
        if ("1".equals(form.get("hardwareDetected"))) {
            result.add("touchPay", wallet.get("touch_pay"));
        }
        return ok(result);
    }

    /**
     * Whether fingerprint pay may be turned on ("enable": a password is set and it is off) or off
     * ("disable": it is on); otherwise the reason.
     */
    JsonObject touchPayAllowed(Map<String, String> form) {
        boolean open = wallet.getAsJsonObject("touch_pay").get("isOpen").getAsBoolean();
        String reject = password == null ? "请先设置支付密码"
                : "enable".equals(form.get("operType")) == open ? (open ? "指纹支付已开通" : "指纹支付未开通") : null;
        JsonObject result = new JsonObject();
        result.addProperty("allowed", reject == null);
        result.addProperty("rejectDesc", reject);
        return ok(result);
    }

    /** Turns fingerprint pay off; it fails when it was not on. */
    JsonObject disableTouchPay() {
        JsonObject touchPay = wallet.getAsJsonObject("touch_pay");
        JsonObject result = new JsonObject();
        result.addProperty("success", touchPay.get("isOpen").getAsBoolean());
        if (!touchPay.get("isOpen").getAsBoolean()) {
            result.addProperty("message", "指纹支付未开通");
        }
        touchPay.addProperty("isOpen", false);
        return ok(result);
    }

    /** Turns fingerprint pay on once the pay password checks out; it fails when it was on already. */
    JsonObject enableTouchPay(Map<String, String> form) {
        JsonObject refused = refusePassword(form.get("paypass"));
        if (refused != null) {
            return refused;
        }
        JsonObject touchPay = wallet.getAsJsonObject("touch_pay");
        JsonObject result = new JsonObject();
        result.addProperty("success", !touchPay.get("isOpen").getAsBoolean());
        result.addProperty("message", touchPay.get("isOpen").getAsBoolean() ? "指纹支付已开通，无需重复开通" : "指纹支付已开通");
        touchPay.addProperty("isOpen", true);
        return ok(result);
    }

    /** The no-password pay settings, once the pay password checks out. */
    JsonObject noPassSettings(Map<String, String> form) {
        JsonObject refused = refusePassword(form.get("paypass"));
        if (refused != null) {
            return refused;
        }
        return ok(wallet.get("no_pass"));
    }

    /** Opens (1), changes the quota of (2) or closes (3) no-password pay. */
    JsonObject setNoPass(Map<String, String> form) {
        JsonObject noPass = wallet.getAsJsonObject("no_pass");
        String type = String.valueOf(form.get("operateType"));
        noPass.addProperty("noPassOn", !"3".equals(type));
        if (!"3".equals(type)) {
            noPass.addProperty("defaultQuota", Integer.parseInt(form.get("quota")));
            wallet.getAsJsonObject("no_pass_pay").addProperty("content", "单笔" + form.get("quota") + "元以内免输密码");
        }
        if (form.get("flashPayType") != null) {
            noPass.getAsJsonObject("flashPay").addProperty("isFlashPayOpen", "1".equals(form.get("flashPayType")));
        }
        wallet.getAsJsonObject("no_pass_pay").addProperty("tip", "3".equals(type) ? "未开通" : "已开通");
        JsonObject result = new JsonObject();
        result.addProperty("message", "3".equals(type) ? "已关闭小额免密" : "已开通小额免密");
        return ok(result);
    }

    /** Takes the reason a user gave for closing flash pay ("0": none given). */
    JsonObject userFeedback(Map<String, String> form) {
        feedback.add(form.get("type") + ":" + form.get("id"));
        return ok(new JsonObject());
    }

    /** The answer to one of the /cashier paths. */
    JsonObject answer(String path, Map<String, String> form) {
        String tradeNo = form.get("tradeno");
        JsonObject order = order(tradeNo, form.get("pay_token"));
        if (order == null) {
            return failure(117003, "订单不存在或已失效", 2);
        }
        if (path.endsWith("/dispatcher")) {
            return ok(route(tradeNo, order, form.get("failed_flow_type")));
        } else if (path.endsWith("/paymenturl")) {
            return paymentUrl(tradeNo);
        } else if (path.endsWith("/directpay")) {
            return pay(tradeNo, order, form);
        } else if (path.endsWith("/queryorder")) {
            JsonObject result = new JsonObject();
            result.addProperty("result", paid.contains(tradeNo));
            return ok(result);
        } else if (path.endsWith("/wxnpaction")) {
            wechatActions.add(form.get("action"));
        } else if (path.endsWith("/querywxnpopen") && !wechatSigned) {
            return failure(118040, "微信免密支付未开通", 1);
        }
        return ok(new JsonObject());
    }

    /** The bank and tip of a card BIN seeded in data.json ("card_bins"); an unknown BIN is refused. */
    JsonObject cardBin(String cardBin) {
        JsonObject bins = data.getAsJsonObject("card_bins");
        if (cardBin == null || !bins.has(cardBin)) {
            return failure(118001, "暂不支持该银行卡", 1);
        }
        return ok(bins.get(cardBin));
    }

    /** The order of a trade number, if the pay token is the one made with it (a cart's order or a listed one). */
    private JsonObject order(String tradeNo, String payToken) {
        for (JsonElement element : listed) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("trade_number") && order.get("trade_number").getAsString().equals(tradeNo)
                    && order.get("pay_token").getAsString().equals(payToken)) {
                JsonObject payable = new JsonObject();
                payable.add("poi_name", order.get("poi_name"));
                payable.add("total_price", order.get("total"));
                return payable;
            }
        }
        if (tradeNo == null || !tradeNo.matches("T\\d+") || !("P" + tradeNo.substring(1)).equals(payToken)) {
            return null;
        }
        return carts.orders.get(Long.parseLong(tradeNo.substring(1)));
    }

    /**
     * The native cashier for the order: its shop as subject, its price, the user's mobile (where the
     * SMS step's code goes), the first bound card (a new card when none is) and the seeded pay methods;
     * flash pay with the first method instead while the user's flash pay is on and the order is
     * within the no-password quota, unless flash pay has just failed for it; with the no-password
     * guide while that campaign is on.
     */
    private JsonObject route(String tradeNo, JsonObject order, String failedFlowType) {
        JsonObject cashier = new JsonObject();
        cashier.addProperty("tradeno", tradeNo);
        cashier.addProperty("subject", order.get("poi_name").getAsString());
        cashier.add("total_fee", order.get("total_price"));
        cashier.add("mobile", wallet.get("mobile"));
        boolean flashPay = withinNoPassQuota(order) && !"flashpay_fail".equals(failedFlowType)
                && wallet.getAsJsonObject("no_pass").getAsJsonObject("flashPay").get("isFlashPayOpen").getAsBoolean();
        if (noPassGuide) {
            cashier.add("bank_nppay_guide", data.get("no_pass_guide"));
        }
        JsonArray methods = new JsonArray();
        methods.add(cards.cashier(data.get("new_card_method")));
        methods.addAll(data.getAsJsonArray("methods"));
        if (flashPay) {
            cashier.add("payment", methods.get(0));
        } else {
            cashier.add("pay_info", methods);
        }
        JsonObject pages = new JsonObject();
        pages.add(flashPay ? "flashpay" : "common", cashier);
        JsonObject route = new JsonObject();
        route.addProperty("cashier_type", flashPay ? "flashpay" : "common");
        route.add("cashier", pages);
        return route;
    }

    /** Whether the user's no-password pay is on and the order's price is within its quota. */
    private boolean withinNoPassQuota(JsonObject order) {
        JsonObject noPass = wallet.getAsJsonObject("no_pass");
        return noPass.get("noPassOn").getAsBoolean()
                && order.get("total_price").getAsDouble() <= noPass.get("defaultQuota").getAsDouble();
    }

    /**
     * A bound bank card or the balance first asks for the pay password (a new card goes to its form
     * on the pay page), then checks it (and, with the risk check on, asks for the SMS code instead,
     * which then stands for the password); a card hands over its pay page with the card's promotion,
     * a balance payment takes the order's total off the balance (refused where it is short) and is made with the answer, which names no page (the cashier pays a card on its
     * quick-pay page, paymentUrl, instead); a flash payment needs no password while the order is
     * within the no-password quota and is made with the answer too, and fails otherwise; UnionPay gets a plugin transaction number, the QQ
     * wallet its app id and a token, WeChat its signed pay parameters; the other methods their channel's page. A payment with no promotion offers the WeChat
     * no-password guide, unless it is a WeChat no-password payment itself, which is refused until the user signed it.
     */
    private JsonObject pay(String tradeNo, JsonObject order, Map<String, String> form) {
        String payType = String.valueOf(form.get("pay_type"));
        JsonObject result = new JsonObject();
        if (overload != null) {
            result.add("overload_info", overload);
            return ok(result);
        }
        String sms = form.get("sms_code");
        if ("1".equals(form.get("flash_pay"))) {
            if (!withinNoPassQuota(order)) {
                return failure(118030, "闪付失败，请使用其他方式支付", 1);
            }
        } else if ("wxnppay".equals(payType) && !wechatSigned) {
            return failure(118040, "微信免密支付未开通", 1);
        } else if (("quickbank".equals(payType) || "balancepay".equals(payType)) && sms != null) {
            if (!sms.equals(smsCode)) {
                return failure(118022, "验证码错误，请重新输入", 1);
            }
        } else if ("quickbank".equals(payType) && cards.wallet().size() > 0 || "balancepay".equals(payType)) {
            String password = form.get("pay_password");
            if (password == null) {
                JsonObject page = new JsonObject();
                page.addProperty("page_title", "请输入支付密码");
                result.add("password_configuration", page);
                return ok(result);
            }
            if (!password.equals(this.password)) {
                return failure(118001, "支付密码错误，请重新输入", 1);
            }
            if (smsCode != null) {
                return failure(118021, "为了您的资金安全，请验证短信", 1);
            }
        }
        if ("balancepay".equals(payType) && !balances.spend(Math.round(order.get("total_price").getAsDouble() * 100))) {
            return failure(119003, "余额不足", 1);
        }
        if ("quickbank".equals(payType)) {
            result.add("promotion", data.get("card_promotion"));
        } else if (!"wxnppay".equals(payType)) {
            result.add("wx_nopass_guide", data.get("wx_nopass_guide"));
        }
        result.addProperty("pay_type", payType);
        if ("1".equals(form.get("flash_pay")) || "balancepay".equals(payType)) {
            return ok(result);
        }
        result.addProperty("url", "upmppay".equals(payType) ? "UP" + tradeNo.substring(1)
                : "qqapppay".equals(payType) ? "https://pay.shop.example/qqapppay?appid=" + data.get("qq_app_id").getAsString() + "&tokenid=QQ" + tradeNo.substring(1)
                : "wxpay".equals(payType) ? wechatPayParams(tradeNo)
                : "https://pay.shop.example/" + payType + "?tradeno=" + tradeNo);
        return ok(result);
    }

    /** A card payment's quick-pay page, which asks for the card's password, with the card's promotion; held back by an over-load notice. */
    private JsonObject paymentUrl(String tradeNo) {
        JsonObject result = new JsonObject();
        if (overload != null) {
            result.add("overload_info", overload);
            return ok(result);
        }
        result.addProperty("url", "https://pay.shop.example/quickbank?tradeno=" + tradeNo);
        result.add("promotion", data.get("card_promotion"));
        return ok(result);
    }

    /**
     * WeChat's pay parameters of a prepaid order as JSON, signed as WeChat asks: the MD5 (upper-case
     * hex) of the parameters in key order and the merchant key ("wx_pay").
     */
    private String wechatPayParams(String tradeNo) {
        JsonObject merchant = data.getAsJsonObject("wx_pay");
        Map<String, String> params = new TreeMap<>();
        params.put("appid", merchant.get("appid").getAsString());
        params.put("partnerid", merchant.get("partnerid").getAsString());
        params.put("prepayid", "wx" + tradeNo);
        params.put("noncestr", Long.toHexString(ThreadLocalRandom.current().nextLong()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        params.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
        signed.append("key=").append(merchant.get("key").getAsString());
        JsonObject json = new Gson().toJsonTree(params).getAsJsonObject();
        json.addProperty("sign", Backend.md5(signed.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.ROOT));
        return json.toString();
    }

    /**
     * The quick-pay page of a card payment: the bound card's password check (the fingerprint verify
     * type while the user's fingerprint pay is on), which may change the
     * card to another of the user's cards or to the page's new-card form and, while no-password pay
     * is off, offers to open it, or the form of a new card.
     */
    JsonObject quickPayPage() {
        JsonObject page = data.getAsJsonObject("new_card_page").deepCopy();
        if (cards.wallet().size() > 0) {
            JsonObject verify = data.getAsJsonObject("card_password_verify").deepCopy();
            verify.addProperty("page_title", "请输入" + cards.cashier(null).getAsJsonObject().get("name").getAsString() + "的支付密码");
            if (wallet.getAsJsonObject("touch_pay").get("isOpen").getAsBoolean()) {
                verify.addProperty("verify_type", 2);
            }
            if (wallet.getAsJsonObject("no_pass").get("noPassOn").getAsBoolean()) {
                verify.remove("nopassword_pay");
                verify.remove("agreement");
            }
            JsonObject payments = new JsonObject();
            payments.add("banklist", cards.pay(data.getAsJsonObject("balance").get("new_card")));
            verify.add("banklist_page", payments);
            page.add("password_verify", verify);
        }
        return ok(page);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", data);
        return answer;
    }

    static JsonObject failure(int code, String message, int level) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("level", level);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "fail");
        answer.add("error", error);
        return answer;
    }
}
