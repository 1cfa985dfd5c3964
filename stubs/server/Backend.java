// Stand-in for the app's backend, which can't be had here: one HTTP server on 127.0.0.1 and a free
// port, with in-memory state seeded from data.json beside this file. start() points every http and
// https URL that the app opens at it (see Redirect); each route computes its answer from the request.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public final class Backend {

    private static final Logger LOG = Logger.getLogger("backend");

    private final HttpServer http;
    private final Random random = new Random();
    /** Accounts by mobile number. */
    public final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** The SMS login code last sent to each mobile number. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The number the SMS-up login's texts go to, the texts given out by mobile number, and the numbers whose text came. */
    public static final String SMSUP_NUMBER = "1069000001";
    final Map<String, String> smsupTexts = new ConcurrentHashMap<>();
    final java.util.Set<String> smsupReceived = ConcurrentHashMap.newKeySet();
    /** The accounts by the session tokens issued to them. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** The access token last issued to each third-party user. */
    final Map<String, String> oauthTokens = new ConcurrentHashMap<>();
    /** The QQ user signed in on the phone (the QQ SDK stand-in authorizes this one). */
    public String qqUser;
    /** Wrong passwords in a row by account id; from 3 on, a login needs the picture code. */
    public final Map<String, Integer> loginFailures = new ConcurrentHashMap<>();
    /** The captcha code last issued for each device fingerprint. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Downloadable files by name; their bytes are made from the name and size in data.json. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** Each request for a file: method, name and the Range header if any, e.g. "GET a.apk bytes=10-". */
    public final List<String> fileRequests = new CopyOnWriteArrayList<>();
    /** While set, a file is served whole (200) whatever Range a request asks for. */
    public volatile boolean ignoreRanges;
    /** The KiteFly logs received, in order. */
    public final List<JsonObject> logs = new CopyOnWriteArrayList<>();
    /** App configs by config set id (the app_id of a config request). */
    final JsonObject appConfigs;
    /** Speed report records received, in order: the unionId, a tab, then the record line. */
    public final List<String> speedReports = new CopyOnWriteArrayList<>();
    /** Exposure logs received, in order: the trace event with its parsed "items". */
    public final List<JsonObject> exposureLogs = new CopyOnWriteArrayList<>();
    /** The report switch configs by app id (the appId of a switch-config fetch). */
    final JsonObject switchConfigs;
    /** The Lx SDK's switched-off app versions by platform. */
    final JsonObject statisticsSwitchOff;
    /** The users' shop carts and the orders made of them. */
    final Carts carts;
    /** The search paths over the cart's shops. */
    final Search search;
    /** The carts shared by several people. */
    final GroupCarts groupCarts;
    /** Welcome-ad exposure logs received, in order. */
    final List<JsonObject> adLogs = new CopyOnWriteArrayList<>();
    /** The Mine tab's VIP, settings and function cards, the same for every user. */
    final JsonObject mine;
    /** The main screen's data: the weather, the users' orders and their tip bubbles. */
    public final JsonObject main;
    /** The tip bubbles reported shown, in order: "userid type". */
    public final List<String> bubbleReports = new CopyOnWriteArrayList<>();
    /** The long-connection push server. */
    public final PushServer push = new PushServer();
    /** App log rows uploaded by LogDataIntentService, in order. */
    final List<JsonObject> appLogs = new CopyOnWriteArrayList<>();
    /** The places an address search can find (lat/lng in microdegrees). */
    private final JsonArray places;
    /** The app's newest release: its version code and APK file. */
    private final JsonObject release;
    /** The analyzer's uploads received, in order: its events under "evs", or a "type"d piece of information. */
    public final List<JsonObject> analyseReports = new CopyOnWriteArrayList<>();
    /** The cashier's A/B tests with the strategy each user is in. */
    private final JsonArray cashierTests;
    /** The payment server. */
    final Payments payments;
    /** The wallet's balance at the payment server. */
    final Balances balances;
    /** The delivery addresses submitted, by address id. */
    public final Map<Integer, JsonObject> addresses = new ConcurrentHashMap<>();
    /** The paths of the requests that carried a user identification ("siua" header), in order. */
    public final List<String> identifiedPaths = new CopyOnWriteArrayList<>();
    /** The HTTP DNS server's answer for each host it knows: its address and TTL (seconds). */
    private final JsonObject httpDns;
    /** The host names asked of the HTTP DNS server, in order. */
    public final List<String> dnsQueries = new CopyOnWriteArrayList<>();
    /** Device reports taken by the RPC gateway, and its record store (key to JSON). */
    public final List<JsonObject> gatewayReports = new CopyOnWriteArrayList<>();
    final Map<String, String> gatewayRecords = new ConcurrentHashMap<>();
    /** The DNS failure report lines received, in order: the host, a tab, its local addresses. */
    public final List<String> dnsReports = new CopyOnWriteArrayList<>();
    /** The card BINs (first six digits) the bank-card form asked about, in order. */
    public final List<String> cardBins = new CopyOnWriteArrayList<>();
    /** The wallet server (home, tickets, cards, withdraw records). */
    private final Wallet wallet;
    /** The seconds the home list's next asker is queued for, and until when (ms) its askers wait (code 801). */
    private volatile int queueSeconds;
    private volatile long queuedUntil;
    /** Whether the home list is behind the anti-crawler check (code 406 with the check page's URL). */
    private volatile boolean crawlerCheck;

    private Backend() throws IOException {
        JsonObject data;
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("mobile").getAsString(), account.getAsJsonObject());
        }
        qqUser = data.get("qq_user").getAsString();
        appConfigs = data.getAsJsonObject("app_configs");
        mine = data.getAsJsonObject("mine");
        main = data.getAsJsonObject("main");
        statisticsSwitchOff = data.getAsJsonObject("statistics_switch_off");
        switchConfigs = data.getAsJsonObject("switch_configs");
        places = data.getAsJsonObject("location").getAsJsonArray("places");
        release = data.getAsJsonObject("update");
        cashierTests = data.getAsJsonArray("cashier_abtests");
        httpDns = data.getAsJsonObject("httpdns");
        carts = new Carts(data.getAsJsonObject("cart"));
        payments = new Payments(data.getAsJsonObject("pay"), carts, main.getAsJsonArray("orders"));
        groupCarts = new GroupCarts(data.getAsJsonObject("cart"));
        search = new Search(data.getAsJsonObject("cart"), data.getAsJsonObject("search"), data.getAsJsonObject("home"));
        wallet = new Wallet(data.getAsJsonObject("wallet"), payments);
        balances = new Balances(data.getAsJsonObject("pay").getAsJsonObject("balance"), payments, wallet);
        payments.balances = balances;
        for (JsonElement file : data.getAsJsonArray("files")) {
            String name = file.getAsJsonObject().get("name").getAsString();
            byte[] bytes = new byte[file.getAsJsonObject().get("size").getAsInt()];
            new Random(name.hashCode()).nextBytes(bytes);
            files.put(name, bytes);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::route);
        http.start();
    }

    /** Starts a backend and points the app's URLs at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        Redirect.to(backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Switches the payment server's over-load notice on (a message and its timeout in ms) or off (null). */
    public void overload(String message, long timeout) {
        if (message == null) {
            payments.overload = null;
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("status", true);
        notice.addProperty("message", message);
        notice.addProperty("timeout", timeout);
        payments.overload = notice;
    }

    /** Switches the payment server's campaign on or off that offers the no-password guide on the cashier. */
    public void offerNoPassGuide(boolean on) {
        payments.noPassGuide = on;
    }

    /** Unbinds the user's bank cards: card payments then go through a new card's form. */
    public void unbindCard() {
        payments.cards.wallet().forEach(card -> payments.cards.unbind(card.getAsJsonObject().get("bankcardId").getAsString()));
    }

    /** Switches the payment server's risk check on (card payments must verify this SMS code) or off (null). */
    public void askSms(String code) {
        payments.smsCode = code;
    }

    /** Sets the user's pay password at the payment server (null: none set yet). */
    public void payPassword(String password) {
        payments.password = password;
    }

    /** Sets the user's no-password pay at the payment server: its quota (0: off) and flash pay on or off. */
    public void noPassPay(int quota, boolean flashPay) {
        payments.setNoPass(Map.of("operateType", quota > 0 ? "1" : "3", "quota", String.valueOf(quota), "flashPayType", flashPay ? "1" : "0"));
    }

    /** Whether the user's no-password pay is open at the payment server. */
    public boolean noPassOn() {
        return payments.wallet.getAsJsonObject("no_pass").get("noPassOn").getAsBoolean();
    }

    /** The user's pay password at the payment server, null while none is set. */
    public String payPassword() {
        return payments.password;
    }

    /** The code the payment server last "sent" to the user's mobile for a new pay password, null if none. */
    public String passwordSmsCode() {
        return payments.passwordSmsCode;
    }

    /** The feedback the payment server received on closing flash pay, as "type:id". */
    public List<String> walletFeedback() {
        return payments.feedback;
    }

    /** The wallet's balance at the payment server, in yuan. */
    public String balance() {
        return balances.amount();
    }

    /** The SMS code the payment server logged for a withdrawal (by its withdraw number), null if none. */
    public String withdrawSmsCode(String withdrawNo) {
        return balances.smsCodes.get(withdrawNo);
    }

    /** What users did with the WeChat no-password guide: 1 closed, 2 opened, 3 remind later. */
    public List<String> wechatActions() {
        return payments.wechatActions;
    }

    /** The cards the quick-pay page paid with (bank_card, "null" for the bound one; a new card's number). */
    public List<String> cardsPaid() {
        return payments.cardsPaid;
    }

    /** The code the payment server last "sent" to the phone of a new card's form, null if none. */
    public String newCardSmsCode() {
        return payments.newCardSmsCode;
    }

    /** Plays WeChat telling the payment server that the user signed its no-password contract. */
    public void signWechatNoPassword() {
        payments.wechatSigned = true;
    }

    /** Marks an order paid at the payment server; only a test does this. */
    public void markPaid(String tradeNo) {
        payments.paid.add(tradeNo);
    }

    /** Queues the home list's next asker for the seconds given: till then its askers are told to ask again later. */
    public void queue(int seconds) {
        queueSeconds = seconds;
    }

    /** Puts the home list behind the anti-crawler check, or takes it away (the user passed the check page). */
    public void crawlerCheck(boolean on) {
        crawlerCheck = on;
    }

    /** Marks the user's cash tickets used at the wallet server. */
    public void useCashTickets() {
        wallet.useCashTickets();
    }

    /** The bytes of a downloadable file, null for an unknown name. */
    public byte[] file(String name) {
        return files.get(name);
    }

    public void stop() {
        refuseAll();
        http.stop(0);
    }

    /**
     * While no stand-in runs, the app's hosts go to a local port that refuses every connection,
     * so nothing the app opens leaves this machine.
     */
    public static void refuseAll() {
        Redirect.to("http://127.0.0.1:9");
    }

    private void route(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = form(exchange);
            if (exchange.getRequestHeaders().getFirst("siua") != null) {
                identifiedPaths.add(exchange.getRequestURI().getPath());
            }
            switch (exchange.getRequestURI().getPath().replaceAll("/inshop/\\d+/", "/inshop/{wmPoiId}/")
                    .replaceFirst("^/\\d+\\.\\d+\\.\\d+/.*", "/{size}/picture")) {
                case "/account/captcha":
                    captcha(exchange, form);
                    break;
                case "/api/login":
                    login(exchange, form);
                    break;
                case "/oauth2.0/authorize": qqAuthorize(exchange, form); break;
                case "/api/v3/user/sso/login": ssoLogin(exchange, form); break;
                case "/api/v3/user/unlock": unlock(exchange, form); break;
                case "/api/v3/user/mobile/smsup/code": smsupCode(exchange, form); break;
                case "/api/v3/user/mobile/smsup/check": smsupCheck(exchange, form); break;
                case "/api/v3/user/oauth/login": oauthLogin(exchange, form); break;
                case "/api/v3/user/mobile/logincode":
                    sendLoginCode(exchange, form);
                    break;
                case "/api/v3/user/mobile/login":
                    loginWithCode(exchange, form);
                    break;
                case "/api/v3/user/signup/code": signupCode(exchange, form); break;
                case "/api/v3/user/signup/check": signupCheck(exchange, form); break;
                case "/api/v3/user/signup": signup(exchange, form); break;
                case "/api/v3/user/nicksignup": nickSignup(exchange, form); break;
                case "/api/v3/user/mobile/bind/code": bindCode(exchange, form); break;
                case "/api/v3/user/mobile/bind": bindMobile(exchange, form); break;
                case "/v3/user/password/retrieve/code": resetCode(exchange, form); break;
                case "/v3/user/password/reset": resetPassword(exchange, form); break;
                case "/api/v6/checkstatus":
                    checkStatus(exchange, form);
                    break;
                case "/api/v6/bubble/report": bubbleReport(exchange, form); break;
                case "/api/v6/order/status/latest": latestOrder(exchange, form); break;
                case "/api/v6/order/list": orderList(exchange, form); break;
                case "/api/v6/weather/status": weather(exchange); break;
                case "/api/v6/user/mine":
                    mine(exchange, form);
                    break;
                case "/api/v6/user/info":
                    userInfo(exchange, form);
                    break;
                case "/api/v6/user/login":
                    bindLogin(exchange, form);
                    break;
                case "/api/v6/config":
                    appConfig(exchange, form);
                    break;
                case "/api/v6/welcomead/report":
                    adReport(exchange, form);
                    break;
                case "/img/welcome_ad.png":
                case "/img/welcome_ad.png@1080w_1l.webp":
                    welcomeAdImage(exchange);
                    break;
                case "/{size}/picture": sizedPicture(exchange); break;
                case "/upload/image": uploadImage(exchange); break;
                case "/api/v6/cart/upload":
                case "/api/v6/cart/sync":
                case "/api/v6/cart/status":
                case "/api/v6/cart/fooddetail":
                case "/api/v7/order/preview":
                case "/api/v7/order/getfoodlist":
                    sendJson(exchange, carts.answer(exchange.getRequestURI().getPath(), form));
                    break;
                case "/api/v7/poi/homepage":
                    sendJson(exchange, homeList(form));
                    break;
                case "/api/v8/poi/search/getfiltercondition": sendJson(exchange, search.filterConditions()); break;
                case "/api/v9/poi/search/poi":
                case "/api/v9/poi/search/poiwithfilter":
                case "/api/v9/poi/search/non-delivery/poi":
                case "/api/v9/poi/search/home/hotlabelandhistory":
                case "/api/v9/poi/search/query/suggest":
                case "/api/v9/poi/search/inshop/product":
                case "/api/v9/poi/search/inshop/{wmPoiId}/hotproducts":
                    sendJson(exchange, searchAnswer(exchange.getRequestURI().getPath(), form));
                    break;
                case "/api/v6/cart/modify":
                case "/api/v6/cart/detail":
                case "/api/v6/cart/check":
                case "/api/v6/cart/lock":
                case "/api/v6/cart/unlock":
                case "/api/v6/cart/cancel":
                    sendJson(exchange, groupCarts.answer(exchange.getRequestURI().getPath(), form));
                    break;
                case "/api/v6/user/location/clear":
                    locationClear(exchange);
                    break;
                case "/api/v6/user/address/search":
                    addressSearch(exchange, form);
                    break;
                case "/api/v6/user/address/submit":
                    addressSubmit(exchange, form);
                    break;
                case "/appupdate/check":
                    versionCheck(exchange, form);
                    break;
                case "/api/v1/log/upload":
                    logUpload(exchange, form);
                    break;
                case "/download":
                    download(exchange, form.get("name"));
                    break;
                case "/api/v6/app/exposurelog/poi":
                    exposureLog(exchange, form);
                    break;
                case "/speed":
                    speedReport(exchange, form);
                    break;
                case "/config":
                    statisticsConfig(exchange, form);
                    break;
                case "/broker-service/api/config": switchConfig(exchange, form); break;
                case "/sharkpush/connect": case "/sharkpush/frame": case "/sharkpush/poll":
                    sharkPush(exchange, form);
                    break;
                case "/query": dnsQuery(exchange, form); break;
                case "/dnsreport": dnsReport(exchange, form); break;
                case "/mgw.htm": gateway(exchange, form); break;
                case "/plain/echo": plainEcho(exchange, form); break;
                case "/moved": moved(exchange, form); break;
                case "/cashier/dispatcher": case "/cashier/directpay": case "/cashier/paymenturl": case "/cashier/queryorder":
                case "/cashier/wxnpaction": case "/cashier/querywxnpopen":
                    sendJson(exchange, payments.answer(exchange.getRequestURI().getPath(), form));
                    break;
                case "/api/wallet/paypass": sendJson(exchange, payments.paySettings(form)); break;
                case "/api/wallet/touch-pay-allowed": sendJson(exchange, payments.touchPayAllowed(form)); break;
                case "/api/wallet/disable-touch-pay": sendJson(exchange, payments.disableTouchPay()); break;
                case "/api/wallet/enable-touch-pay": sendJson(exchange, payments.enableTouchPay(form)); break;
                case "/api/wallet/set-nopass-verify": sendJson(exchange, payments.noPassSettings(form)); break;
                case "/api/wallet/setnopasspay": sendJson(exchange, payments.setNoPass(form)); break;
                case "/api/wallet/userfeedback": sendJson(exchange, payments.userFeedback(form)); break;
                case "/balance/mainPage": sendJson(exchange, balances.page()); break;
                case "/balance/rechargeStart": sendJson(exchange, balances.route(false)); break;
                case "/balance/withdrawStart": sendJson(exchange, balances.route(true)); break;
                case "/balance/rechargeConfirm": sendJson(exchange, balances.deposit(form)); break;
                case "/balance/withdrawConfirm": sendJson(exchange, balances.withdraw(form)); break;
                case "/balance/withdrawSmsCode": sendJson(exchange, balances.resendSms(form)); break;
                case "/balance/withdrawVerifySms": sendJson(exchange, balances.verifySms(form)); break;
                case "/kitefly/log":
                    log(exchange, form);
                    break;
                case "/data/collect.json":
                    analyseReport(exchange, form);
                    break;
                case "/quickpay/cardbin": cardBin(exchange, form); break;
                case "/conch/wallet/walletMain": sendJson(exchange, wallet.home(balances.amount())); break;
                case "/api/wallet/cashticket": sendJson(exchange, wallet.seeded("cash_tickets")); break;
                case "/api/wallet/bankcard": sendJson(exchange, wallet.bankcards()); break;
                case "/api/wallet/unbindcard": sendJson(exchange, wallet.unbind(form)); break;
                case "/api/wallet/bindcardstart": sendJson(exchange, wallet.seeded("bind_card")); break;
                case "/api/wallet/bindcardfinish": sendJson(exchange, wallet.seeded("bind_campaign")); break;
                case "/api/wallet/withdrawlist": sendJson(exchange, wallet.withdrawals(form)); break;
                case "/api/wallet/withdrawdetail": sendJson(exchange, wallet.detail("withdraw_details", form)); break;
                case "/api/wallet/creditdetail": sendJson(exchange, wallet.detail("credit_details", form)); break;
                case "/quickbank": sendJson(exchange, payments.quickPayPage()); break;
                case "/quickpay/verifypassword": sendJson(exchange, payments.verifyPassword(form)); break;
                case "/quickpay/bindcardpay": sendJson(exchange, payments.payWithNewCard(form)); break;
                case "/api/mpm/setpayhash": sendJson(exchange, payments.setPassword(form)); break;
                case "/api/mpm/verifypayhash": sendJson(exchange, payments.checkPasswordToModify(form)); break;
                case "/api/mpm/reqsmscode": sendJson(exchange, payments.sendPasswordSms()); break;
                case "/api/mpm/verifysmscode": sendJson(exchange, payments.checkPasswordSms(form)); break;
                case "/cashier/abtest":
                    cashierTests(exchange);
                    break;
                default:
                    send(exchange, 404, "text/plain", ("No route for " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Takes an exposure log: the trace event (gzip+Base64 JSON in "trace_tag") is kept with its
     * exposed items parsed out of "extra", and the count of items is answered.
     */
    private void exposureLog(HttpExchange exchange, Map<String, String> form) throws IOException {
        byte[] gzip = java.util.Base64.getMimeDecoder().decode(String.valueOf(form.get("trace_tag")));
        String json = new String(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(gzip)).readAllBytes(), StandardCharsets.UTF_8);
        JsonObject event = new Gson().fromJson(json, JsonObject.class);
        JsonArray items = event.has("extra") ? new Gson().fromJson(event.get("extra").getAsString(), JsonArray.class) : new JsonArray();
        event.add("items", items);
        event.addProperty("signed", exchange.getRequestHeaders().getFirst("mtgsig") != null);
        exposureLogs.add(event);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("count", items.size());
        sendJson(exchange, answer);
    }

    /**
     * The HTTP DNS server: the JSON query {"name": host} is answered with the seeded address and
     * TTL of the host; an unknown host gets no records.
     */
    private void dnsQuery(HttpExchange exchange, Map<String, String> form) throws IOException {
        String name = new Gson().fromJson(form.get(""), JsonObject.class).get("name").getAsString();
        dnsQueries.add(name);
        JsonArray records = new JsonArray();
        if (httpDns.has(name)) {
            JsonObject record = httpDns.getAsJsonObject(name).deepCopy();
            record.addProperty("name", name);
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("dnsrecords", records);
        sendJson(exchange, answer);
    }

    /**
     * A server that speaks plain http only: it answers the form fields it got as JSON, and drops a
     * request that came over https unanswered.
     */
    private void plainEcho(HttpExchange exchange, Map<String, String> form) throws IOException {
        if ("https".equals(exchange.getRequestHeaders().getFirst("X-Backend-Scheme"))) {
            return;
        }
        form.remove("");
        sendJson(exchange, new Gson().toJsonTree(form));
    }

    /** A moved resource: 302 to the location in "to", as given (it may be relative). */
    private void moved(HttpExchange exchange, Map<String, String> form) throws IOException {
        exchange.getResponseHeaders().set("Location", form.get("to"));
        exchange.sendResponseHeaders(302, -1);
    }

    /** Takes a DNS failure report: each line of "content" is kept. */
    private void dnsReport(HttpExchange exchange, Map<String, String> form) throws IOException {
        for (String line : String.valueOf(form.get("content")).split("\n")) {
            if (!line.isEmpty()) {
                dnsReports.add(line);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        sendJson(exchange, answer);
    }

    /**
     * The RPC gateway: security.log.fetch keeps the report, marks its bizType reported in the record
     * store and answers a token; security.storage.get answers the record held under the Base64 key.
     */
    private void gateway(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonArray params = new Gson().fromJson(form.get("requestData"), JsonArray.class);
        JsonObject answer = new JsonObject();
        answer.addProperty("resultStatus", 1000);
        switch (String.valueOf(form.get("operationType"))) {
            case "security.log.fetch":
                JsonObject report = params.get(0).getAsJsonObject();
                gatewayReports.add(report);
                gatewayRecords.put(report.get("bizType").getAsString(), "{\"success\":true}");
                JsonObject result = new JsonObject();
                result.addProperty("success", true);
                result.addProperty("resultCode", "OK");
                JsonObject data = new JsonObject();
                data.addProperty("token", "tk" + gatewayReports.size());
                result.add("resultData", data);
                answer.add("result", result);
                break;
            case "security.storage.get":
                String key = new String(java.util.Base64.getDecoder().decode(params.get(0).getAsString()), StandardCharsets.UTF_8);
                answer.addProperty("result", gatewayRecords.get(key));
                break;
            default:
                answer.addProperty("resultStatus", 3000);
                answer.addProperty("tips", "unknown operation " + form.get("operationType"));
        }
        sendJson(exchange, answer);
    }

    /** Takes a speed report: the unionId and each tab-separated record line of "c" are kept. */
    private void speedReport(HttpExchange exchange, Map<String, String> form) throws IOException {
        for (String line : String.valueOf(form.get("c")).split("\n")) {
            if (!line.isEmpty()) {
                speedReports.add(form.get("unionId") + "\t" + line);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        sendJson(exchange, answer);
    }

    /** The Lx SDK config: "switch" lists the app versions whose statistics are switched off. */
    private void statisticsConfig(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject off = statisticsSwitchOff.getAsJsonObject(String.valueOf(form.get("platform")));
        StringBuilder versions = new StringBuilder();
        for (JsonElement version : off == null ? new JsonArray() : off.getAsJsonArray("versions")) {
            versions.append(versions.length() > 0 ? "," : "").append(version.getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("switch", versions.toString());
        sendJson(exchange, answer);
    }

    /** The report switch config of the app named by appId; 404 for an unknown app. */
    private void switchConfig(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonElement config = switchConfigs.get(String.valueOf(form.get("appId")));
        if (config == null) {
            send(exchange, 404, "text/plain", ("No switch config for app " + form.get("appId")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        sendJson(exchange, config);
    }

    /** The answer to one of the search paths. */
    private JsonObject searchAnswer(String path, Map<String, String> form) {
        if (path.endsWith("/hotlabelandhistory")) {
            return search.hotLabels(form);
        } else if (path.endsWith("/query/suggest")) {
            return search.suggest(form);
        } else if (path.endsWith("/inshop/product")) {
            return search.inshopProducts(form);
        } else if (path.endsWith("/hotproducts")) {
            return search.hotProducts(path);
        }
        return search.shops(form, !path.endsWith("/non-delivery/poi"));
    }

    /** Forgets the device's location; nothing is kept per device, so it only confirms. */
    private void locationClear(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        sendJson(exchange, answer);
    }

    /**
     * The places within "radius" metres of "location" ("lng,lat" in degrees), nearest first for
     * sort_type DISTANCE, else in the data's order.
     */
    private void addressSearch(HttpExchange exchange, Map<String, String> form) throws IOException {
        String[] lngLat = String.valueOf(form.get("location")).split(",");
        if (lngLat.length != 2) {
            sendJson(exchange, Answers.failure("定位信息有误"));
            return;
        }
        double lng = Double.parseDouble(lngLat[0]);
        double lat = Double.parseDouble(lngLat[1]);
        double radius = Double.parseDouble(form.getOrDefault("radius", "2000"));
        List<JsonObject> found = new java.util.ArrayList<>();
        Map<JsonObject, Double> distances = new HashMap<>();
        for (JsonElement place : places) {
            JsonObject item = place.getAsJsonObject();
            double d = distance(lat, lng, item.get("lat").getAsInt() / 1e6, item.get("lng").getAsInt() / 1e6);
            if (d <= radius) {
                found.add(item);
                distances.put(item, d);
            }
        }
        if ("DISTANCE".equals(form.get("sort_type"))) {
            found.sort(java.util.Comparator.comparing(distances::get));
        }
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        sendJson(exchange, Answers.ok(data));
    }

    /**
     * The version check: the newest release, marked updated when it is newer than the installed
     * version code, which the app sends in "apptype". Its APK is served by /download.
     */
    private void versionCheck(HttpExchange exchange, Map<String, String> form) throws IOException {
        long installed = Long.parseLong(form.getOrDefault("apptype", "0"));
        long current = release.get("current_version").getAsLong();
        JsonObject info = new JsonObject();
        info.addProperty("isUpdated", current > installed);
        info.addProperty("currentVersion", current);
        info.addProperty("appHttpsUrl", url() + "/download?name=" + release.get("apk").getAsString());
        JsonObject diff = release.getAsJsonObject("diff");
        if (diff != null && diff.get("from_version").getAsLong() == installed) {
            info.add("diffInfo", diffInfo(diff.get("file").getAsString()));
        }
        JsonObject answer = new JsonObject();
        answer.add("versioninfo", info);
        sendJson(exchange, answer);
    }

    /** Where the diff package from the installed version is, and its MD5 (lower-case hex). */
    private JsonObject diffInfo(String name) {
        JsonObject info = new JsonObject();
        info.addProperty("diffHttpsUrl", url() + "/download?name=" + name);
        info.addProperty("md5Diff", md5(files.get(name)));
        return info;
    }

    /** The bytes' MD5 in lower-case hex. */
    static String md5(byte[] bytes) {
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                md5.append(String.format("%02x", b & 0xff));
            }
            return md5.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Metres between two points in degrees (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6378137 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * Adds (operation 0) or edits a delivery address. A name, an 11-digit phone and a position are
     * required; editing needs an address id that exists. A new address gets the next id.
     */
    private void addressSubmit(HttpExchange exchange, Map<String, String> form) throws IOException {
        String phone = String.valueOf(form.get("phone"));
        int addressId = Integer.parseInt(form.getOrDefault("address_id", "0"));
        String problem = null;
        if (form.getOrDefault("name", "").isEmpty()) {
            problem = "请填写收货人姓名";
        } else if (!phone.matches("\\d{11}")) {
            problem = "请填写正确的手机号";
        } else if ("0".equals(form.get("latitude")) || "0".equals(form.get("longitude"))) {
            problem = "请选择收货地址";
        } else if (!"0".equals(form.get("operation")) && !addresses.containsKey(addressId)) {
            problem = "地址不存在";
        }
        if (problem != null) {
            sendJson(exchange, Answers.failure(problem));
            return;
        }
        if ("0".equals(form.get("operation"))) {
            addressId = addresses.keySet().stream().max(Integer::compare).orElse(100) + 1;
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", addressId);
        for (String key : new String[]{"name", "phone", "address", "house_number", "gender", "latitude", "longitude"}) {
            address.addProperty(key, form.get(key));
        }
        addresses.put(addressId, address);
        JsonObject data = new JsonObject();
        data.addProperty("address_id", addressId);
        sendJson(exchange, Answers.ok(data));
    }

    /** Takes a batch of app log rows (gzip+Base64 JSON array in "logs") and keeps them. */
    private void logUpload(HttpExchange exchange, Map<String, String> form) throws IOException {
        byte[] gzip = java.util.Base64.getMimeDecoder().decode(String.valueOf(form.get("logs")));
        String json = new String(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(gzip)).readAllBytes(), StandardCharsets.UTF_8);
        JsonArray rows = new Gson().fromJson(json, JsonArray.class);
        for (JsonElement row : rows) {
            appLogs.add(row.getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("count", rows.size());
        sendJson(exchange, answer);
    }

    /** Issues a new code for the device's fingerprint, logs it (no one is sent anything) and answers a picture of it. */
    private void captcha(HttpExchange exchange, Map<String, String> form) throws IOException {
        String code = String.valueOf(1000 + random.nextInt(9000));
        captchas.put(String.valueOf(form.get("fingerprint")), code);
        LOG.info("captcha for " + form.get("fingerprint") + ": " + code);
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 28));
        graphics.drawString(code, 24, 34);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** Signs in with mobile and password from the account store. */
    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = accountByName(String.valueOf(form.get("mobile")));
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.add("error", error(101, "No account with this mobile number"));
        } else if (!account.has("password") || account.get("password").isJsonNull()) {
            answer.add("error", error(103, "This account has no password yet"));
        } else if (account.has("locked") && account.get("locked").getAsBoolean()) {
            answer.add("error", error(106, "This account is locked, unlock it with a code sent to its mobile number"));
        } else if (loginFailures.getOrDefault(account.get("id").getAsString(), 0) >= 3 && !captchaPassed(form)) {
            answer.add("error", form.get("captcha") == null || form.get("captcha").isEmpty()
                    ? error(104, "Type the code in the picture") : error(105, "Wrong picture code"));
        } else if (!account.get("password").getAsString().equals(form.get("password"))) {
            loginFailures.merge(account.get("id").getAsString(), 1, Integer::sum);
            answer.add("error", error(102, "Wrong password"));
        } else {
            loginFailures.remove(account.get("id").getAsString());
            answer.add("user", userOf(account));
        }
        sendJson(exchange, answer);
    }

    /** The QQ login server: authorizes the phone's QQ user (qq_user in data.json) with a new access token. */
    private void qqAuthorize(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject answer = new JsonObject();
        String token = "qq-token-" + random.nextInt(1000000);
        oauthTokens.put(qqUser, token);
        answer.addProperty("openid", qqUser);
        answer.addProperty("access_token", token);
        sendJson(exchange, answer);
    }

    /** Signs in the account bound to a third-party user, if the token is the one that user was given. */
    private void oauthLogin(HttpExchange exchange, Map<String, String> form) throws IOException {
        String openId = String.valueOf(form.get("openid"));
        JsonObject answer = new JsonObject();
        JsonObject bound = null;
        for (JsonObject account : accounts.values()) {
            if (account.has(form.get("type") + "_openid") && openId.equals(account.get(form.get("type") + "_openid").getAsString())) {
                bound = account;
            }
        }
        if (form.get("access_token") == null || !form.get("access_token").equals(oauthTokens.get(openId))) {
            answer.add("error", error(302, "The third-party login has expired"));
        } else if (bound == null) {
            answer.add("error", error(301, "Bind a mobile number to this account first"));
        } else {
            answer.add("user", userOf(bound));
        }
        sendJson(exchange, answer);
    }

    /** Whether the login carries the picture code last issued for its fingerprint; a code is good once. */
    private boolean captchaPassed(Map<String, String> form) {
        String issued = captchas.remove(String.valueOf(form.get("fingerprint")));
        return issued != null && issued.equals(form.get("captcha"));
    }

    /** The SMS-up login: a text for the mobile number to send up; a new number only in scene 1 (signup). */
    private void smsupCode(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject answer = new JsonObject();
        if (!accounts.containsKey(mobile) && !"1".equals(form.get("scene"))) {
            answer.add("error", error(101, "No account with this mobile number"));
        } else {
            String text = "DL" + (100000 + random.nextInt(900000));
            smsupTexts.put(mobile, text);
            answer.addProperty("number", SMSUP_NUMBER);
            answer.addProperty("text", text);
        }
        sendJson(exchange, answer);
    }

    /** The SMS gateway: an SMS sent up from a mobile number to the login number. */
    public void receiveSms(String from, String to, String text) {
        if (SMSUP_NUMBER.equals(to) && text.equals(smsupTexts.get(from))) {
            smsupReceived.add(from);
        }
    }

    /** Signs in (a new number: signs up) once its text has come up from it. */
    private void smsupCheck(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject answer = new JsonObject();
        if (form.get("text") == null || !form.get("text").equals(smsupTexts.get(mobile))) {
            answer.add("error", error(123, "This text has expired, please ask for a new one"));
        } else if (!smsupReceived.remove(mobile)) {
            answer.add("error", error(122, "The SMS has not come yet"));
        } else {
            smsupTexts.remove(mobile);
            if (!accounts.containsKey(mobile)) {
                JsonObject account = new JsonObject();
                account.addProperty("id", 1000 + accounts.size() + 1);
                account.addProperty("mobile", mobile);
                account.addProperty("username", mobile);
                accounts.put(mobile, account);
            }
            answer.add("user", userOf(accounts.get(mobile)));
        }
        sendJson(exchange, answer);
    }

    /** Unlocks the account of a mobile number or user name with the login code last sent to its mobile. */
    private void unlock(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = mobileOf(String.valueOf(form.get("mobile")));
        JsonObject answer = new JsonObject();
        if (form.get("code") == null || !form.get("code").equals(smsCodes.get(mobile))) {
            answer.add("error", error(121, "Wrong code"));
        } else {
            smsCodes.remove(mobile);
            accounts.get(mobile).addProperty("locked", false);
            answer.addProperty("done", true);
        }
        sendJson(exchange, answer);
    }

    /** Signs in the account a session token was issued to (by any login of the maker's apps). */
    private void ssoLogin(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = sessions.get(String.valueOf(form.get("token")));
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.add("error", error(107, "This login has expired, please sign in again"));
        } else {
            answer.add("user", userOf(account));
        }
        sendJson(exchange, answer);
    }

    /** "Sends" a login code to a known mobile number (or a user name's): the code is logged, no SMS goes out. */
    private void sendLoginCode(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = mobileOf(String.valueOf(form.get("mobile")));
        JsonObject answer = new JsonObject();
        if (!accounts.containsKey(mobile)) {
            answer.add("error", error(101, "No account with this mobile number"));
        } else {
            sendSmsCode("login", mobile);
        }
        sendJson(exchange, answer);
    }

    /** Signs in with a mobile number and the code last sent to it; a code is good for one login. */
    private void loginWithCode(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject answer = new JsonObject();
        if (!codeMatches(form)) {
            answer.add("error", error(121, "Wrong code"));
        } else {
            smsCodes.remove(mobile);
            answer.add("user", userOf(accounts.get(mobile)));
        }
        sendJson(exchange, answer);
    }

    /** "Sends" a signup code to a mobile number that has no account yet: the code is logged. */
    private void signupCode(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject answer = new JsonObject();
        if (accounts.containsKey(mobile)) {
            answer.add("error", error(111, "This mobile number is registered already"));
        } else {
            sendSmsCode("signup", mobile);
        }
        sendJson(exchange, answer);
    }

    /** Checks a signup code; it stays good until the account is made. */
    private void signupCheck(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject answer = new JsonObject();
        if (!codeMatches(form)) {
            answer.add("error", error(121, "Wrong code"));
        }
        sendJson(exchange, answer);
    }

    /** Makes an account of a mobile number, its signup code and a password, and signs it in. */
    private void signup(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject answer = new JsonObject();
        if (accounts.containsKey(mobile)) {
            answer.add("error", error(111, "This mobile number is registered already"));
        } else if (!codeMatches(form)) {
            answer.add("error", error(121, "Wrong code"));
        } else if (form.get("password") == null || form.get("password").length() < 6) {
            answer.add("error", error(131, "The password needs 6 characters or more"));
        } else {
            smsCodes.remove(mobile);
            JsonObject account = newAccount(mobile, form.get("password"));
            account.addProperty("mobile", mobile);
            answer.add("user", userOf(account));
        }
        sendJson(exchange, answer);
    }

    /** Makes an account of a nickname (kept as its user name, no mobile) and a password, and signs it in. */
    private void nickSignup(HttpExchange exchange, Map<String, String> form) throws IOException {
        String name = String.valueOf(form.get("username"));
        JsonObject answer = new JsonObject();
        if (accountByName(name) != null) {
            answer.add("error", error(112, "This nickname is taken"));
        } else if (form.get("password") == null || form.get("password").length() < 6) {
            answer.add("error", error(131, "The password needs 6 characters or more"));
        } else {
            answer.add("user", userOf(newAccount(name, form.get("password"))));
        }
        sendJson(exchange, answer);
    }

    /** Keeps a new account under its user name, with the next id. */
    private JsonObject newAccount(String username, String password) {
        long id = 1000;
        for (JsonObject account : accounts.values()) {
            id = Math.max(id, account.get("id").getAsLong());
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", id + 1);
        account.addProperty("username", username);
        account.addProperty("password", password);
        accounts.put(username, account);
        return account;
    }

    /** "Sends" a code to a mobile number to be bound to the account of the session token: the code is logged. */
    private void bindCode(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = sessions.get(String.valueOf(form.get("token")));
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.add("error", error(107, "This login has expired, please sign in again"));
        } else if (account == accounts.get(mobile)) {
            answer.add("error", error(142, "This mobile number is bound to your account already"));
        } else {
            sendSmsCode("bind", mobile);
            answer.addProperty("done", true);
        }
        sendJson(exchange, answer);
    }

    /** "Sends" a code to the mobile number: it is kept for the check and logged instead of sent. */
    private void sendSmsCode(String purpose, String mobile) {
        String code = newSmsCode();
        smsCodes.put(mobile, code);
        LOG.info("SMS " + purpose + " code for " + mobile + ": " + code);
    }

    /** A new SMS code: six random digits (the sign-in service's, the pay password's and the withdrawals'). */
    static String newSmsCode() {
        return String.valueOf(100000 + ThreadLocalRandom.current().nextInt(900000));
    }

    /** Whether the form's code is the one last sent to its mobile number. */
    private boolean codeMatches(Map<String, String> form) {
        String code = form.get("code");
        return code != null && code.equals(smsCodes.get(String.valueOf(form.get("mobile"))));
    }

    /** Binds a mobile number to the account of the session token; taking it from another account needs confirm=1. */
    private void bindMobile(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = sessions.get(String.valueOf(form.get("token")));
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject other = accounts.get(mobile);
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.add("error", error(107, "This login has expired, please sign in again"));
        } else if (!codeMatches(form)) {
            answer.add("error", error(121, "Wrong code"));
        } else if (other != null && other != account && !"1".equals(form.get("confirm"))) {
            answer.add("error", error(141, "This mobile number is bound to another account"));
        } else {
            smsCodes.remove(mobile);
            if (other != null && other != account) {
                other.remove("mobile");
                accounts.put(other.get("id").getAsString(), other);
            }
            accounts.values().remove(account);
            account.addProperty("mobile", mobile);
            accounts.put(mobile, account);
            answer.add("user", userOf(account));
        }
        sendJson(exchange, answer);
    }

    /** "Sends" the code that resets the password to the mobile number of an account: the code is logged. */
    private void resetCode(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject answer = new JsonObject();
        if (!accounts.containsKey(mobile)) {
            answer.add("error", error(101, "No account with this mobile number"));
        } else {
            sendSmsCode("reset", mobile);
            answer.addProperty("done", true);
        }
        sendJson(exchange, answer);
    }

    /** Sets a new password on the account of a mobile number with the code last sent to it. */
    private void resetPassword(HttpExchange exchange, Map<String, String> form) throws IOException {
        String mobile = String.valueOf(form.get("mobile"));
        JsonObject answer = new JsonObject();
        if (!accounts.containsKey(mobile) || !codeMatches(form)) {
            answer.add("error", error(121, "Wrong code"));
        } else if (form.get("password") == null || form.get("password").length() < 6) {
            answer.add("error", error(131, "The password needs 6 characters or more"));
        } else {
            smsCodes.remove(mobile);
            accounts.get(mobile).addProperty("password", form.get("password"));
            answer.addProperty("done", true);
        }
        sendJson(exchange, answer);
    }

    private JsonObject userOf(JsonObject account) {
        JsonObject user = new JsonObject();
        user.add("id", account.get("id"));
        user.add("mobile", account.get("mobile"));
        user.add("username", account.get("username"));
        user.addProperty("token", "token-" + account.get("id").getAsString() + "-" + random.nextInt(1000000));
        sessions.put(user.get("token").getAsString(), account);
        return user;
    }

    /** The mobile number of the account a mobile number or user name names; the name itself if none. */
    private String mobileOf(String name) {
        JsonObject account = accountByName(name);
        return account != null && account.has("mobile") ? account.get("mobile").getAsString() : name;
    }

    /** The account of a mobile number or, failing that, of a user name; null if none. */
    private JsonObject accountByName(String name) {
        JsonObject account = accounts.get(name);
        for (JsonObject candidate : accounts.values()) {
            if (account == null && name.equals(candidate.get("username").getAsString())) {
                account = candidate;
            }
        }
        return account;
    }

    /**
     * The account a signed app request is made for: null (and the error answer sent) when the
     * waimai_sign does not match the request or no account of that userid and login token exists.
     */
    private JsonObject signedAccount(HttpExchange exchange, Map<String, String> form) throws IOException {
        String text = exchange.getRequestURI().getPath() + "&" + form.get("wm_did") + "&" + form.get("req_time") + "&" + form.get("wm_seq");
        if (!md5(text.getBytes(StandardCharsets.UTF_8)).equals(form.get("waimai_sign"))) {
            send(exchange, 403, "application/json; charset=UTF-8", "{\"code\":403,\"msg\":\"签名错误\"}".getBytes(StandardCharsets.UTF_8));
            return null;
        }
        String token = String.valueOf(form.get("wm_logintoken"));
        for (JsonObject account : accounts.values()) {
            String id = account.get("id").getAsString();
            if (id.equals(form.get("userid")) && token.startsWith("token-" + id + "-")) {
                return account;
            }
        }
        send(exchange, 401, "application/json; charset=UTF-8", "{\"code\":401,\"msg\":\"请先登录\"}".getBytes(StandardCharsets.UTF_8));
        return null;
    }

    /** The user's news flags and counts (an account without any has none). */
    private void checkStatus(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = signedAccount(exchange, form);
        if (account == null) {
            return;
        }
        JsonObject data = new JsonObject();
        int orderChanges = account.has("order_status_changes") ? account.get("order_status_changes").getAsInt() : 0;
        data.addProperty("has_order_status_change", orderChanges > 0 ? 1 : 0);
        data.addProperty("order_status_change_count", orderChanges);
        data.addProperty("has_feedback_reply", account.has("feedback_replies") ? 1 : 0);
        JsonArray bubbles = new JsonArray();
        for (JsonElement bubble : main.getAsJsonArray("bubbles")) {
            String key = account.get("id").getAsString() + " " + bubble.getAsJsonObject().get("type").getAsString();
            if (bubble.getAsJsonObject().get("user_id").equals(account.get("id")) && !bubbleReports.contains(key)) {
                bubbles.add(bubble);
            }
        }
        data.add("bubbles", bubbles);
        sendJson(exchange, Answers.ok(data));
    }

    /** Notes a tip bubble shown to the user, who is not sent it again. */
    private void bubbleReport(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = signedAccount(exchange, form);
        if (account != null) {
            bubbleReports.add(account.get("id").getAsString() + " " + form.get("type"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            sendJson(exchange, answer);
        }
    }

    /** The user's newest order still in progress, or has_order false. */
    private void latestOrder(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = signedAccount(exchange, form);
        if (account == null) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_order", false);
        for (JsonElement element : main.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("user_id").equals(account.get("id")) && order.get("in_progress").getAsBoolean()) {
                data.addProperty("has_order", true);
                data.add("order_id", order.get("id"));
                data.add("poi_name", order.get("poi_name"));
                data.add("status_desc", order.get("status_desc"));
                break;
            }
        }
        sendJson(exchange, Answers.ok(data));
    }

    /**
     * One of the user's order lists (type 0 all, 1 to comment on, 2 refunds) with the counts of the
     * other two lists; a list tab has a dot while it holds orders.
     */
    private void orderList(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = signedAccount(exchange, form);
        if (account == null) {
            return;
        }
        String[] keys = {null, "to_comment", "refund"};
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        // The orders made at checkout come first, newest first, then the seeded ones.
        JsonArray orders = new JsonArray();
        for (JsonObject made : new TreeMap<>(carts.orders).descendingMap().values()) {
            String tradeNo = "T" + made.get("order_id").getAsLong();
            if (made.get("user").getAsString().equals(account.get("id").getAsString())) {
                JsonObject order = new JsonObject();
                order.add("user_id", account.get("id"));
                order.add("id", made.get("order_id"));
                order.add("poi_name", made.get("poi_name"));
                order.addProperty("status_desc", payments.paid.contains(tradeNo) ? "已支付" : "待支付");
                order.add("total", made.get("total_price"));
                order.addProperty("pay_status", payments.paid.contains(tradeNo) ? 1 : 0);
                order.addProperty("trade_number", tradeNo);
                order.addProperty("pay_token", "P" + tradeNo.substring(1));
                orders.add(order);
            }
        }
        orders.addAll(main.getAsJsonArray("orders"));
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            for (int type = 0; type < 3 && order.get("user_id").equals(account.get("id")); type++) {
                if (keys[type] == null || order.has(keys[type])) {
                    lists[type].add(order);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("orders", lists[Integer.parseInt(form.get("type"))]);
        data.addProperty("middle_tab_count", lists[1].size());
        data.addProperty("right_tab_count", lists[2].size());
        data.addProperty("middle_tab_dot", lists[1].size() > 0);
        data.addProperty("right_tab_dot", lists[2].size() > 0);
        sendJson(exchange, Answers.ok(data));
    }

    /** The weather the bottom bar shows, the same for everyone. */
    private void weather(HttpExchange exchange) throws IOException {
        sendJson(exchange, Answers.ok(main.get("weather")));
    }

    /**
     * The Mine tab's model: a logged-in user gets a greeting, the VIP entry and the message center
     * with the account's unread count; everyone gets the settings and the function cards.
     */
    private void mine(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject data = new JsonObject();
        if (form.containsKey("wm_logintoken") && !String.valueOf(form.get("wm_logintoken")).isEmpty()) {
            JsonObject account = signedAccount(exchange, form);
            if (account == null) {
                return;
            }
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("click_desc", "你好，" + account.get("username").getAsString());
            data.add("user_info", userInfo);
            data.add("vip_info", mine.get("vip_info"));
            JsonObject messageInfo = new JsonObject();
            messageInfo.addProperty("unread_count", account.has("unread_messages") ? account.get("unread_messages").getAsInt() : 0);
            messageInfo.add("h5_url", mine.get("message_h5_url"));
            data.add("message_info", messageInfo);
        }
        data.add("settings_info", mine.get("settings_info"));
        data.add("category_list", mine.get("category_list"));
        sendJson(exchange, Answers.ok(data));
    }

    /** The signed-in user's details. */
    private void userInfo(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject account = signedAccount(exchange, form);
        if (account == null) {
            return;
        }
        JsonObject user = new JsonObject();
        user.add("id", account.get("id"));
        user.add("mobile", account.get("mobile"));
        user.add("username", account.get("username"));
        sendJson(exchange, Answers.ok(user));
    }

    /** Binds a passport login to the takeout account: the token must be one of the account's. */
    private void bindLogin(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject bound = null;
        for (JsonObject account : accounts.values()) {
            if (String.valueOf(form.get("token")).startsWith("token-" + account.get("id").getAsString() + "-")) {
                bound = account;
            }
        }
        if (bound == null) {
            sendJson(exchange, Answers.failure("登录已失效，请重新登录"));
            return;
        }
        JsonObject data = new JsonObject();
        data.add("user_id", bound.get("id"));
        sendJson(exchange, Answers.ok(data));
    }

    /**
     * The config set named by app_id, without data when the client already holds its version.
     * Picture paths of ads and splashes are answered as URLs of this server.
     */
    private void appConfig(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject answer = new JsonObject();
        JsonElement config = appConfigs.get(String.valueOf(form.get("app_id")));
        if (config == null) {
            sendJson(exchange, Answers.failure("No config set " + form.get("app_id")));
            return;
        }
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        JsonObject data = config.getAsJsonObject().deepCopy();
        if (!data.get("version").getAsString().equals(form.get("config_version"))) {
            for (String list : new String[]{"welcome_ad_config", "splash_config"}) {
                if (data.has(list)) {
                    for (JsonElement item : data.getAsJsonArray(list)) {
                        item.getAsJsonObject().addProperty("pic_url", url() + item.getAsJsonObject().get("pic_url").getAsString());
                    }
                }
            }
            answer.add("data", data);
        }
        sendJson(exchange, answer);
    }

    /** Keeps the uploaded ad exposure logs (a JSON array in "logs") and answers how many came. */
    private void adReport(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonArray logs = new Gson().fromJson(String.valueOf(form.get("logs")), JsonArray.class);
        if (logs == null) {
            sendJson(exchange, Answers.failure("No logs"));
            return;
        }
        for (JsonElement log : logs) {
            adLogs.add(log.getAsJsonObject());
        }
        JsonObject data = new JsonObject();
        data.addProperty("received", logs.size());
        sendJson(exchange, Answers.ok(data));
    }

    /**
     * The image server's picture at the size its path asks for ("/width.height.quality/..."; height 0 keeps it
     * square).
     */
    private void sizedPicture(HttpExchange exchange) throws IOException {
        String[] size = exchange.getRequestURI().getPath().split("/")[1].split("\\.");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]) == 0 ? width : Integer.parseInt(size[1]);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The picture server: takes a signed-in user's picture (session token in the "token" header) and answers its address. */
    private void uploadImage(HttpExchange exchange) throws IOException {
        JsonObject account = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        if (account == null) {
            sendJson(exchange, Answers.failure("not signed in"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://pic.shop.example/" + account.get("id").getAsString() + "/"
                + exchange.getRequestHeaders().getFirst("filename"));
        sendJson(exchange, Answers.ok(data));
    }

    /** A plain portrait picture for the welcome ad. */
    private void welcomeAdImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, 0xFFC107);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /**
     * Serves a file's bytes: all of them, or from N on for "Range: bytes=N-" (206 with
     * Content-Range). HEAD answers the same headers without a body.
     */
    private void download(HttpExchange exchange, String name) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        fileRequests.add(exchange.getRequestMethod() + " " + name + (range == null ? "" : " " + range));
        byte[] file = files.get(name);
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        boolean ranged = !ignoreRanges && range != null && range.matches("bytes=\\d+-");
        int from = ranged ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from >= file.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
            exchange.sendResponseHeaders(416, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length - from));
            exchange.sendResponseHeaders(ranged ? 206 : 200, -1);
            return;
        }
        send(exchange, ranged ? 206 : 200, "application/octet-stream", Arrays.copyOfRange(file, from, file.length));
    }

    /** A push tunnel's request: connect, a frame, or a poll for queued frames. */
    private void sharkPush(HttpExchange exchange, Map<String, String> form) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            answer = path.endsWith("connect") ? push.connect() : path.endsWith("frame") ? push.frame(form.get("c"), form.get("f")) : push.poll(form.get("c"));
        } catch (InterruptedException e) {
            answer = "[]";
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "No session".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Records a KiteFly log, sent as JSON in the form field "log". */
    private void log(HttpExchange exchange, Map<String, String> form) throws IOException {
        logs.add(new Gson().fromJson(form.get("log"), JsonObject.class));
        sendJson(exchange, new JsonObject());
    }

    /** Keeps an analyzer upload (a JSON body) and confirms it. */
    private void analyseReport(HttpExchange exchange, Map<String, String> form) throws IOException {
        analyseReports.add(new Gson().fromJson(form.get("json"), JsonObject.class));
        sendJson(exchange, new JsonObject());
    }

    /** Keeps the card BIN asked for (cardBins) and answers the payment server's bank of it. */
    private void cardBin(HttpExchange exchange, Map<String, String> form) throws IOException {
        cardBins.add(form.get("cardbin"));
        sendJson(exchange, payments.cardBin(form.get("cardbin")));
    }

    /** The pay server's answer form: {"status":"success","data":[{name, strategy}...]}. */
    private void cashierTests(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", cashierTests);
        sendJson(exchange, answer);
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    /** The query and form-body fields; the raw body is kept under the empty key. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // A JSON body is kept whole under "json"; only a form body is split into fields. The raw
        // body is also kept under "".
        boolean json = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json");
        if (json) {
            form.put("json", body);
        }
        form.put("", body);
        for (String part : ((query == null ? "" : query) + "&" + (json ? "" : body)).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /**
     * The home list; behind the anti-crawler check the check page's URL (406); while the queue lasts
     * the wait (801) with the seconds left, rounded up.
     */
    private synchronized JsonObject homeList(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        if (crawlerCheck) {
            answer.addProperty("code", 406);
            answer.addProperty("msg", url() + "/crawler/verify");
            return answer;
        }
        if (queueSeconds > 0) {
            queuedUntil = System.currentTimeMillis() + queueSeconds * 1000L;
            queueSeconds = 0;
        }
        long left = queuedUntil - System.currentTimeMillis();
        if (left <= 0) {
            return search.home(form);
        }
        answer.addProperty("code", 801);
        answer.addProperty("msg", "排队中…");
        JsonObject data = new JsonObject();
        data.addProperty("wait_time", (left + 999) / 1000);
        answer.add("data", data);
        return answer;
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
