/*
 * Part of the replacement server (see ReplacementServer): the shopping cart of a session and its
 * checkout. It keeps each session's cart (seeded in data/carts.json; the screens that fill a cart add
 * to the same sessions map), answers the cart lines and the amounts the server bills for them (courier
 * charge below the free-delivery amount, line and coupon discounts, the value of free products), the
 * member's wallet balance and the payment buttons, and places the order: the order is stored from the
 * session's cart and the shipping details sent with it, in the orders the order history reads; an order
 * paid from the wallet is debited to the wallet ledger at once, one paid through Cashfree gets a payment
 * session and stays pending until the app reports the payment.
 * Seed data: data/carts.json (sessions with their carts, courier charge, payment buttons).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.WCF;
import static com.evderio.modicare.server.ReplacementServer.d;
import static com.evderio.modicare.server.ReplacementServer.num;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Failure;
import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

class CartRoutes {

    private static final String PAYMENT_MODE_WALLET = "MWALLET";
    private static final String CASHFREE = "364";

    private final ReplacementServer server;
    private final JsonObject seed;
    /** sessionId -> {sessionId, mca, regId, couponDiscount, items: [{pid, code, name, qty, mrp, dp, bv, pv, weight, free, discount}]}. */
    final Map<String, JsonObject> sessions = new LinkedHashMap<>();

    CartRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        seed = ReplacementServer.read("carts.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("sessions")) {
            sessions.put(s(e.getAsJsonObject(), "sessionId"), e.getAsJsonObject());
        }

        server.route("GET", REST, "api/app/shopping/cart/details/{mca}/{session}", this::cartDetails);
        server.wcf("GetShoppingAmount/{mca}/{session}/{mode}", this::shoppingAmount);
        server.route("GET", REST, "api/app/shopping/mwallet/balance/{mca}", this::walletBalance);
        server.route("GET", REST, "api/shopping/payment/buttons/{mca}", r -> obj("result", seed.get("paymentButtons")));
        server.route("POST", WCF, "3.4.0/*/ShipmentWithOrderNo", this::shipmentWithOrderNo);
        server.route("POST", REST, "api/payment/cashfree/response", this::cashfreeResponse);
    }

    /** The session's cart when it belongs to this member and holds something, else null. */
    private JsonObject cart(String mca, String sessionId) {
        JsonObject cart = sessions.get(sessionId);
        if (cart == null || !s(cart, "mca").equals(mca) || cart.getAsJsonArray("items").size() == 0) {
            return null;
        }
        return cart;
    }

    private static boolean free(JsonObject item) {
        return item.has("free") && item.get("free").getAsBoolean();
    }

    /** What a line costs: DP times quantity less its discount; a free product costs nothing. */
    private static double lineAmount(JsonObject item) {
        return free(item) ? 0 : d(item, "dp") * d(item, "qty") - d(item, "discount");
    }

    /** GET cart details: {result: [CartDetailsPojo]}, empty for a session that is not this member's. */
    private JsonElement cartDetails(Request r) {
        JsonArray lines = new JsonArray();
        String mca = r.params.get("mca");
        JsonObject cart = cart(mca, r.params.get("session"));
        if (cart != null) {
            JsonObject member = server.members.get(mca);
            String name = (s(member, "firstName") + " " + s(member, "lastName")).trim();
            int i = 0;
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                boolean free = free(item);
                double qty = d(item, "qty");
                double amount = lineAmount(item);
                lines.add(obj("OfferType", free ? "FREE" : "", "WeightinGrms", num(d(item, "weight")),
                        "ConsultantID", mca, "ConsultantName", name,
                        "BV", num(free ? 0 : d(item, "bv") * qty), "PV", num(free ? 0 : d(item, "pv") * qty),
                        "Pname", s(item, "name"), "ProductCode", s(item, "code"), "Quantity", num(qty),
                        "Discount", num(d(item, "discount")), "Amount", num(amount), "TotalAmount", num(amount),
                        "Total", num(amount), "Price", num(free ? 0 : amount / qty),
                        "UnitPV", num(free ? 0 : d(item, "pv")), "UnitBV", num(free ? 0 : d(item, "bv")),
                        "SessionID", s(cart, "sessionId"), "IsFreeProduct", free ? "true" : "false",
                        "StockAvail", "1", "UnitQty", "1", "ProductMRP", num(d(item, "mrp")),
                        "ProductDP", num(d(item, "dp")), "ProductBV", num(d(item, "bv")),
                        "ProductUnitDP", num(d(item, "dp")), "pid", s(item, "pid"),
                        "cartid", s(cart, "sessionId") + "-" + (++i), "regid", s(cart, "regId"),
                        "OriginalBV", num(d(item, "bv")), "OriginalDP", num(d(item, "dp"))));
            }
        }
        return obj("result", lines);
    }

    /** {amount, charge, tax, total, discount, free products, bv} of a cart for a delivery mode. */
    private double[] amounts(JsonObject cart, String deliveryMode) {
        double amount = 0, discount = d(cart, "couponDiscount"), freeProducts = 0, bv = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (free(item)) {
                freeProducts += d(item, "dp") * d(item, "qty");
            } else {
                amount += d(item, "dp") * d(item, "qty");
                discount += d(item, "discount");
                bv += d(item, "bv") * d(item, "qty");
            }
        }
        JsonObject courier = seed.getAsJsonObject("courier");
        double charge = s(courier, "mode").equalsIgnoreCase(deliveryMode)
                && amount - discount < d(courier, "freeFrom") ? d(courier, "charge") : 0;
        double tax = 0;
        return new double[]{amount, charge, tax, amount - discount + charge + tax, discount, freeProducts, bv};
    }

    /** WCF GetShoppingAmount/{mca}/{session}/{delivery mode}: the amounts as parseAMountDetails reads them. */
    private JsonElement shoppingAmount(Request r) {
        JsonObject cart = cart(r.params.get("mca"), r.params.get("session"));
        if (cart == null) {
            return obj("Amt", "0", "Charge", "0", "Tax", "0", "TotalAmt", "0", "Discount", "0",
                    "FreeProductAmount", "0", "IsShowAlert", "true", "Message", "No product is available in your cart");
        }
        double[] a = amounts(cart, r.params.get("mode"));
        return obj("Amt", num(a[0]), "Charge", num(a[1]), "Tax", num(a[2]), "TotalAmt", num(a[3]),
                "Discount", num(a[4]), "FreeProductAmount", num(a[5]), "IsShowAlert", "false", "Message", "");
    }

    private double balance(String mca) {
        double balance = 0;
        for (JsonElement e : server.wallet) {
            if (s(e.getAsJsonObject(), "mca").equals(mca)) {
                balance += d(e.getAsJsonObject(), "in") - d(e.getAsJsonObject(), "out");
            }
        }
        return balance;
    }

    /** GET mwallet balance: {result: {Balance}} from the member's wallet ledger. */
    private JsonElement walletBalance(Request r) {
        JsonObject result = new JsonObject();
        result.addProperty("Balance", balance(r.params.get("mca")));
        return obj("result", result);
    }

    /**
     * POST ShipmentWithOrderNo {Shipment: {SessionId, MCANo, PlacedBy, OrderType, DeliveryMode, MSCId, MSCName,
     * Scheme, PaymentMode, Gateway, TotalAmount, DeviceType, ShippingDetails}}: stores the order and empties the
     * session's cart. {ShipmentWithOrderNoResult: {IsError, ResponseObject: {OrderNo, BillD, RefNo, Result
     * [, Cashfree]}}}; a refused order answers IsError "true" with the reason.
     */
    private JsonElement shipmentWithOrderNo(Request r) {
        JsonObject result;
        try {
            result = obj("IsError", "false", "ResponseObject", placeOrder(r.body.getAsJsonObject("Shipment")),
                    "ExceptionObject", JsonNull.INSTANCE);
        } catch (Failure f) {
            result = obj("IsError", "true", "ResponseObject", JsonNull.INSTANCE, "ExceptionObject", f.getMessage());
        }
        return obj("ShipmentWithOrderNoResult", result);
    }

    private JsonObject placeOrder(JsonObject shipment) {
        if (shipment == null) {
            throw new Failure("Invalid order request");
        }
        String forMca = s(shipment, "MCANo");
        String placedBy = s(shipment, "PlacedBy");
        String sessionId = s(shipment, "SessionId");
        JsonObject cart = cart(forMca, sessionId);
        if (cart == null) {
            throw new Failure("No product is available in your cart");
        }
        if (!server.members.containsKey(placedBy)) {
            throw new Failure("Invalid MCA Number");
        }
        String paymentMode = s(shipment, "PaymentMode");
        String gateway = s(shipment, "Gateway");
        double[] a = amounts(cart, s(shipment, "DeliveryMode"));
        boolean fromWallet = PAYMENT_MODE_WALLET.equals(paymentMode);
        if (fromWallet && balance(placedBy) < a[3]) {
            throw new Failure("Insufficient wallet balance");
        }
        if (!fromWallet && gateway.isEmpty()) {
            throw new Failure("Please select a payment option");
        }

        Date now = new Date();
        String day = new SimpleDateFormat("yyMMdd", Locale.ROOT).format(now);
        String dated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now);
        String seq = String.format(Locale.ROOT, "%03d", server.orders.size() + 1);
        String orderNo = "ORD" + day + seq;
        String billNo = "BL" + day + seq;
        String refNo = "REF" + day + seq;

        JsonObject order = obj("orderNo", orderNo, "billNo", billNo, "refNo", refNo, "placedBy", placedBy,
                "orderFor", forMca, "type", s(shipment, "OrderType").equalsIgnoreCase("Downline Order") ? "group" : "self",
                "status", fromWallet ? "Success" : "Pending", "date", dated,
                "value", new JsonPrimitive(a[3]), "bv", new JsonPrimitive(a[6]),
                "paymentMode", paymentMode, "gateway", gateway, "sessionId", sessionId,
                "deliveryMode", s(shipment, "DeliveryMode"), "mscId", s(shipment, "MSCId"),
                "mscName", s(shipment, "MSCName"), "scheme", s(shipment, "Scheme"),
                "amount", new JsonPrimitive(a[0]), "charge", new JsonPrimitive(a[1]), "tax", new JsonPrimitive(a[2]),
                "discount", new JsonPrimitive(a[4]), "freeProductAmount", new JsonPrimitive(a[5]),
                "shipping", shipment.has("ShippingDetails") ? shipment.get("ShippingDetails") : new JsonObject(),
                "items", cart.getAsJsonArray("items").deepCopy());
        server.orders.add(order);
        if (fromWallet) {
            server.wallet.add(obj("mca", placedBy, "dated", dated, "desc", "Order " + orderNo,
                    "in", new JsonPrimitive(0.0), "out", new JsonPrimitive(a[3]), "txnId", "WT" + day + seq));
        }
        sessions.remove(sessionId);

        JsonObject reply = obj("OrderNo", orderNo, "BillD", billNo, "RefNo", refNo, "Result", "true");
        if (!fromWallet && CASHFREE.equals(gateway)) {
            JsonObject cashfree = obj("payment_session_id", "session_" + Long.toHexString(server.random.nextLong()),
                    "cf_order_id", String.valueOf(Math.abs(server.random.nextInt())), "order_status", "ACTIVE");
            order.add("cashfree", cashfree);
            reply.add("Cashfree", cashfree);
        }
        return reply;
    }

    /**
     * POST api/payment/cashfree/response {order_id, order_note}: the app reports a payment its checkout verified.
     * For a shopping order (note "shopping", order_id = RefNo) the pending order becomes paid; a wallet top-up
     * (note "mwallet") is WalletRoutes'.
     * {result: {error, paymentStatus}}.
     */
    private JsonElement cashfreeResponse(Request r) {
        String refNo = s(r.body, "order_id");
        if (s(r.body, "order_note").equals("mwallet")) {
            return WalletRoutes.cashfreePaid(server, refNo);
        }
        if (s(r.body, "order_note").equals("shopping")) {
            for (JsonElement e : server.orders) {
                JsonObject order = e.getAsJsonObject();
                if (s(order, "refNo").equals(refNo) && s(order, "gateway").equals(CASHFREE)) {
                    if (s(order, "status").equals("Pending")) {
                        order.addProperty("status", "Success");
                    }
                    return obj("result", obj("error", JsonNull.INSTANCE,
                            "paymentStatus", s(order, "status").equals("Success") ? "SUCCESS" : "FAILED"));
                }
            }
        }
        return obj("result", obj("error", "Order not found", "paymentStatus", ""));
    }
}
