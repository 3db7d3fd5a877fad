/*
 * Part of the replacement server (see ReplacementServer): the member's wallet and the offer and coupon histories.
 * The wallet summary and its transactions are read from the server's wallet ledger (data/wallet.json: seeded
 * top-ups, order debits that CartRoutes adds, credits of paid top-ups), so they add up to the balance. A top-up is a
 * credit request: PayU (gateway "321": CreditWalletAmount, then CalculateHash) or Cashfree (gateway "364": the credit
 * request, then the app's report of the verified payment, which CartRoutes' Cashfree response route hands here).
 * A request stays "Pending" until its payment is reported; a paid one is credited to the ledger once. PayU reports
 * a payment to the surl page (payuresponse.aspx) it is given, which no one calls here: the PayU stand-in opens no
 * page, so a PayU request stays pending.
 * Each member object keeps its histories, in the shape the app reads them, so that the offer and coupon calls can
 * record into them: "walletRequests" (+ the request's "gatewayId"), "coupons", "offersTaken", "offersRejected",
 * "offerOtps". Seed data: data/wallethistory.json (by MCA number).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.WCF;
import static com.evderio.modicare.server.ReplacementServer.d;
import static com.evderio.modicare.server.ReplacementServer.error;
import static com.evderio.modicare.server.ReplacementServer.num;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Failure;
import com.evderio.modicare.server.ReplacementServer.Reply;
import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class WalletRoutes {

    /** The host of the PayU hash service the app names in a literal URL. */
    static final String STOREFRONT = "app.storefront.example";
    static final String PAYU = "321", CASHFREE = "364";
    /** The smallest top-up the app lets through ("Minimum amount should be Rs 50/-"). */
    static final double MINIMUM_TOP_UP = 50;
    static final String[] HISTORIES = {"walletRequests", "coupons", "offersTaken", "offersRejected", "offerOtps"};

    /** A history of the member (see above), made empty at its first use. */
    static JsonArray list(JsonObject member, String history) {
        if (!member.has(history)) {
            member.add(history, new JsonArray());
        }
        return member.getAsJsonArray(history);
    }

    private final ReplacementServer server;
    private final JsonArray buttons;
    /** The salt the hashes of the PayU payment are made with (the merchant's secret, kept by the server). */
    private final String payuSalt;

    WalletRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        JsonObject seed = ReplacementServer.read("wallethistory.json").getAsJsonObject();
        buttons = ReplacementServer.read("carts.json").getAsJsonObject().getAsJsonArray("paymentButtons");
        payuSalt = s(seed, "payuSalt");
        for (java.util.Map.Entry<String, JsonElement> e : seed.getAsJsonObject("members").entrySet()) {
            JsonObject m = server.members.get(e.getKey());
            for (String history : HISTORIES) {
                if (m != null && e.getValue().getAsJsonObject().has(history)) {
                    list(m, history).addAll(e.getValue().getAsJsonObject().getAsJsonArray(history).deepCopy());
                }
            }
        }

        server.wcf("GetMwalletSummaryByUserId/{mca}", this::summary);
        server.wcf("GetMWalletRequestByUserId/{mca}", r -> list(member(r.params.get("mca")), "walletRequests"));
        server.route("POST", WCF, "3.4.0/*/CreditWalletAmount/{mca}", this::creditWalletAmount);
        server.route("POST", STOREFRONT, "3.4.0/PaymentService.svc/CalculateHash", this::calculateHash);
        server.route("POST", REST, "api/payment/credit/mwallet/request", this::cashfreeRequest);
        server.route("GET", ContentRoutes.UAT, "api/app/offer/copuon/summary", r -> history(r, "coupons"));
        server.route("GET", ContentRoutes.UAT, "api/app/offer/taken/summary", r -> history(r, "offersTaken"));
        server.route("GET", ContentRoutes.UAT, "api/app/offer/summary", r -> history(r, "offersRejected"));
        server.route("GET", ContentRoutes.UAT, "api/app/offer/otp/summary", r -> history(r, "offerOtps"));
    }

    private JsonObject member(String mca) {
        JsonObject m = server.members.get(mca);
        if (m == null) {
            throw new Failure("Invalid MCA Number");
        }
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** GetMwalletSummaryByUserId/{mca}: the member's ledger rows [{Dated, Desc, Inamt, Outamt, Itztxnid, Name}]. */
    private JsonElement summary(Request r) {
        JsonObject m = member(r.params.get("mca"));
        String name = (s(m, "firstName") + " " + s(m, "lastName")).trim();
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.wallet) {
            JsonObject entry = e.getAsJsonObject();
            if (s(entry, "mca").equals(s(m, "mcaNo"))) {
                rows.add(obj("Dated", s(entry, "dated"), "Desc", s(entry, "desc"), "Inamt", num(d(entry, "in")),
                        "Outamt", num(d(entry, "out")), "Itztxnid", s(entry, "txnId"), "Name", name));
            }
        }
        return rows;
    }

    /** A new credit request of the member, "Pending" until its payment is reported. */
    private JsonObject newRequest(JsonObject m, String gateway, String payMode, double amount) {
        if (!s(m, "status").equals("active")) {
            throw new Failure("Your account is not active");
        }
        if (amount < MINIMUM_TOP_UP) {
            throw new Failure("Minimum amount should be Rs 50/-");
        }
        String text = gateway;
        for (JsonElement b : buttons) {
            if (s(b.getAsJsonObject(), "id").equals(gateway)) {
                text = s(b.getAsJsonObject(), "text");
            }
        }
        Date date = new Date();
        int count = 0;
        for (JsonObject other : server.members.values()) {
            count += list(other, "walletRequests").size();
        }
        String txnId = "MW" + new SimpleDateFormat("yyMMdd", Locale.ROOT).format(date) + String.format(Locale.ROOT, "%04d", count + 1);
        JsonObject request = obj("DOR", now(), "GateWay", text, "PayMode", payMode, "ReqAmt", num(amount),
                "Status", "Pending", "TxnID", txnId, "gatewayId", gateway);
        list(m, "walletRequests").add(request);
        return request;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new Failure("Please Enter Amount");
        }
    }

    /**
     * POST CreditWalletAmount/{mca} {bankWallet: {PayMode, GateWay, ReqAmt}}: a PayU credit request.
     * {CreditWalletAmountResult: {IsError, ResponseObject: the transaction id}}.
     */
    private JsonElement creditWalletAmount(Request r) {
        JsonObject result;
        try {
            JsonObject wallet = r.body.has("bankWallet") ? r.body.getAsJsonObject("bankWallet") : new JsonObject();
            if (!s(wallet, "GateWay").equals(PAYU)) {
                throw new Failure("Please select a payment option!");
            }
            JsonObject request = newRequest(member(r.params.get("mca")), PAYU, s(wallet, "PayMode"),
                    amount(s(wallet, "ReqAmt")));
            result = obj("IsError", "false", "ResponseObject", s(request, "TxnID"), "ExceptionObject", JsonNull.INSTANCE);
        } catch (Failure f) {
            result = obj("IsError", "true", "ResponseObject", JsonNull.INSTANCE, "ExceptionObject", f.getMessage());
        }
        return obj("CreditWalletAmountResult", result);
    }

    private static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * POST PaymentService.svc/CalculateHash {txnid, amount, productinfo, firstname, email, sessionid, mcaNo,
     * OrderMedia, OrderType}: the PayU hashes of a pending PayU request of that member for that amount.
     * {IsError, ResponseObject: {Status "Valid", paymentHash, VASForMobileSDKHash, paymentRelatedDetailsHash}};
     * Status "Invalid" for any other transaction.
     */
    private JsonElement calculateHash(Request r) {
        JsonObject b = r.body;
        JsonObject m = server.members.get(s(b, "mcaNo"));
        JsonObject request = null;
        if (m != null) {
            for (JsonElement e : list(m, "walletRequests")) {
                JsonObject q = e.getAsJsonObject();
                if (s(q, "TxnID").equals(s(b, "txnid")) && s(q, "gatewayId").equals(PAYU) && s(q, "Status").equals("Pending")) {
                    request = q;
                }
            }
        }
        if (request == null || Math.abs(amount(s(b, "amount")) - d(request, "ReqAmt")) > 0.001) {
            return obj("IsError", "false", "ResponseObject", obj("Status", "Invalid"));
        }
        String key = "YOUR_PAYU_KEY";
        String fields = String.join("|", s(b, "txnid"), s(b, "amount"), s(b, "productinfo"), s(b, "firstname"),
                s(b, "email"), s(b, "sessionid"), s(b, "mcaNo"), s(b, "OrderMedia"), s(b, "OrderType"), "");
        return obj("IsError", "false", "ResponseObject", obj("Status", "Valid",
                "paymentHash", sha512(key + "|" + fields + "||||||" + payuSalt),
                "VASForMobileSDKHash", sha512(key + "|vas_for_mobile_sdk|default|" + payuSalt),
                "paymentRelatedDetailsHash", sha512(key + "|payment_related_details_for_mobile_sdk|default|" + payuSalt)));
    }

    /**
     * POST api/payment/credit/mwallet/request {customer_id, customer_name, customer_phone, customer_email,
     * order_amount, device_type, order_note "mwallet"}: a Cashfree credit request with its payment session.
     * {result: {IsError, Message, ExceptionObject, ResponseObject: {order_status, cf_order_id, refno, payment_session_id}}}.
     */
    private JsonElement cashfreeRequest(Request r) {
        JsonObject b = r.body;
        JsonObject result;
        try {
            if (!s(b, "order_note").equals("mwallet")) {
                throw new Failure("Invalid request");
            }
            if (s(b, "customer_phone").isEmpty()) {
                throw new Failure("Mobile No. not found to initiate request! Add a Mobile No.!");
            }
            JsonObject request = newRequest(member(s(b, "customer_id")), CASHFREE, "Card / UPI", amount(s(b, "order_amount")));
            request.addProperty("paymentSessionId", "session_" + Long.toHexString(server.random.nextLong()));
            request.addProperty("cfOrderId", String.valueOf(Math.abs(server.random.nextInt())));
            JsonObject order = obj("order_status", "ACTIVE", "cf_order_id", s(request, "cfOrderId"),
                    "refno", s(request, "TxnID"), "payment_session_id", s(request, "paymentSessionId"));
            result = obj("IsError", new JsonPrimitive(false), "Message", "", "ExceptionObject", JsonNull.INSTANCE,
                    "ResponseObject", order);
        } catch (Failure f) {
            result = obj("IsError", new JsonPrimitive(true), "Message", f.getMessage(), "ExceptionObject", JsonNull.INSTANCE,
                    "ResponseObject", JsonNull.INSTANCE);
        }
        return obj("result", result);
    }

    /**
     * The app reports the verified Cashfree payment of a top-up (CartRoutes' Cashfree response route, order note
     * "mwallet", order_id = the request's refno): the pending request is credited to the ledger.
     * {result: {error, paymentStatus}}.
     */
    static JsonElement cashfreePaid(ReplacementServer server, String refNo) {
        for (JsonObject m : server.members.values()) {
            for (JsonElement e : list(m, "walletRequests")) {
                JsonObject q = e.getAsJsonObject();
                if (s(q, "TxnID").equals(refNo) && s(q, "gatewayId").equals(CASHFREE)) {
                    if (s(q, "Status").equals("Pending")) {
                        q.addProperty("Status", "Success");
                        server.wallet.add(obj("mca", s(m, "mcaNo"), "dated", now(), "desc", "Wallet top-up",
                                "in", new JsonPrimitive(d(q, "ReqAmt")), "out", new JsonPrimitive(0.0), "txnId", refNo));
                    }
                    return obj("result", obj("error", JsonNull.INSTANCE,
                            "paymentStatus", s(q, "Status").equals("Success") ? "SUCCESS" : "FAILED"));
                }
            }
        }
        return obj("result", obj("error", "Order not found", "paymentStatus", ""));
    }

    /** GET a history (x-auth-token): {result: [...]}, the token's member's entries. */
    private JsonElement history(Request r, String history) {
        String mca = server.tokens.get(r.headers.get("x-auth-token"));
        if (mca == null) {
            throw new Reply(401, error("invalid x-auth-token"));
        }
        return obj("result", list(member(mca), history));
    }
}
