/*
 * Part of the replacement server (see ReplacementServer): what a filled cart goes through before the final review,
 * and the member's delivery addresses. It works on the one cart store, CartRoutes' sessions (ShoppingRoutes adds to
 * it; its GetCartdetail, RemoveFromCart, AddToCart and saved-cart routes serve the cart screens), and on the member
 * histories WalletRoutes reports (coupons, offer OTPs).
 * Offers: the offer rules say which cart qualifies (amount and BV slabs) and what it gets: free products to choose
 * from, a group of free products, a set of products (the repurchase offer, id 9, and the set offers), or an OTP the
 * member must confirm first. GetOffersDetail lists the offers the session's cart reaches; applying one puts its free
 * products in the cart as free lines (replacing the session's earlier offer), ClearOffer takes them out again.
 * DP schemes: the schemes a DP cart reaches, their free products added, all but the chosen one removed.
 * Coupons: each member's coupons (WalletRoutes' "coupons" history), listed for the session's cart, validated against
 * it, redeemed once (directly or with an OTP): a redeemed coupon is used and its value is the cart's coupon discount.
 * Addresses: the PIN codes of the seed locations (data/sponsoring.json) with their state, city and the stock points
 * (data/shopping.json) that deliver there, the districts of a state, and each member's saved addresses.
 * Seed data: data/cartoffers.json (carts, offer rules, DP schemes, coupons, saved addresses).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.WCF;
import static com.evderio.modicare.server.ReplacementServer.d;
import static com.evderio.modicare.server.ReplacementServer.error;
import static com.evderio.modicare.server.ReplacementServer.masked;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Reply;
import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CartOffersRoutes {

    private static final int REPURCHASE = 9;

    private final ReplacementServer server;
    private final CartRoutes carts;
    private final JsonObject seed;
    /** pid -> product, locId -> stock point with its stock: the catalogue's seed (data/shopping.json). */
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> stockPoints = new LinkedHashMap<>();
    private final JsonArray pinCodes;
    /** sessionId -> the offers applied to its cart. */
    private final Map<String, List<JsonObject>> applied = new HashMap<>();
    /** "offerId/mca" -> {otp, state: sent|verified|invalid} of the last offer OTP sent. */
    private final Map<String, JsonObject> offerOtps = new HashMap<>();
    /** "couponId/session" -> the coupon OTP sent. */
    private final Map<String, String> couponOtps = new HashMap<>();
    /** regId -> saved addresses (SavedAddressPojo fields). */
    private final Map<String, JsonArray> addresses = new HashMap<>();
    private int lastAddressNo;

    CartOffersRoutes(ReplacementServer server, CartRoutes carts) throws IOException {
        this.server = server;
        this.carts = carts;
        seed = ReplacementServer.read("cartoffers.json").getAsJsonObject();
        JsonObject shopping = ReplacementServer.read("shopping.json").getAsJsonObject();
        for (JsonElement e : shopping.getAsJsonArray("products")) {
            products.put(s(e.getAsJsonObject(), "pid"), e.getAsJsonObject());
        }
        for (JsonElement e : shopping.getAsJsonArray("stockPoints")) {
            stockPoints.put(s(e.getAsJsonObject(), "locId"), e.getAsJsonObject());
        }
        pinCodes = ReplacementServer.read("sponsoring.json").getAsJsonObject().getAsJsonArray("pincodes");
        for (JsonElement e : seed.getAsJsonArray("sessions")) {
            carts.sessions.put(s(e.getAsJsonObject(), "sessionId"), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("coupons").entrySet()) {
            JsonObject member = server.members.get(e.getKey());
            if (member != null) {
                WalletRoutes.list(member, "coupons").addAll(e.getValue().getAsJsonArray().deepCopy());
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("savedAddresses").entrySet()) {
            addresses.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                lastAddressNo = Math.max(lastAddressNo, Integer.parseInt(s(a.getAsJsonObject(), "SNo")));
            }
        }

        // offers at checkout
        server.wcf("GetOffersDetail/{mca}/{session}", this::offersDetail);
        server.route("POST", WCF, "3.4.0/*/ApplyOffer", this::applyOffer);
        server.wcf("ClearOffer/{session}", this::clearOffer);
        server.route("POST", REST, "api/offer/send/otp", this::sendOfferOtp);
        server.route("POST", REST, "api/offer/validate/otp", this::validateOfferOtp);
        server.route("POST", REST, "api/app/offer/repurchase/slab", r -> obj("result", arr(sets(authorized(r), s(r.body, "sessionId"),
                parseInt(s(r.body, "offerId"))))));
        server.route("POST", REST, "api/app/offer/repurchase/apply", this::applyRepurchase);
        server.route("POST", REST, "api/app/offer/slab/sets", r -> obj("result", sets(s(r.body, "mcano"), s(r.body, "sessionid"),
                parseInt(s(r.body, "offerId")))));
        server.route("POST", REST, "api/app/offer/apply", this::applySet);
        server.route("POST", REST, "api/app/offer/check/offer/taken", this::couponRedeemable);
        // DP schemes
        server.wcf("AddOfferProduct/{session}", this::addSchemeProducts);
        server.wcf("OfferDetails/{session}/{mca}/{ip}", this::schemes);
        server.wcf("RemoveOffers/{session}/{mca}/{code}", this::removeOtherSchemes);
        // coupons
        server.route("GET", REST, "api/app/offer/coupons/{session}", this::coupons);
        server.route("POST", REST, "api/app/offer/validate/coupon", this::validateCoupon);
        server.route("POST", REST, "api/app/offer/redeem/coupon", this::redeemCoupon);
        server.route("POST", REST, "api/offer/send/coupon/otp", this::sendCouponOtp);
        server.route("POST", REST, "api/offer/validate/coupon/otp", this::validateCouponOtp);
        // delivery addresses
        server.route("GET", REST, "api/shopping/all/location/{pin}", this::pinLocation);
        server.wcf("GetDistrict/{stateId}", this::districts);
        server.route("GET", REST, "api/app/shopping/other/address/{regId}", this::savedAddresses);
        server.route("POST", REST, "api/app/shopping/save/other/address", this::saveAddress);
        server.route("POST", REST, "api/app/shopping/update/other/address", this::updateAddress);
        server.route("GET", REST, "api/app/shopping/delete/other/address/{sNo}", this::deleteAddress);
    }

    // ---------------------------------------------------------------- the cart

    /** The session's cart when it is this member's, or one the member fills for a downline; else null. */
    private JsonObject cart(String mca, String session) {
        JsonObject cart = carts.sessions.get(session);
        if (cart == null || !(s(cart, "mca").equals(mca) || s(cart, "placedBy").equals(mca))) {
            return null;
        }
        return cart;
    }

    private static boolean free(JsonObject item) {
        return item.has("free") && item.get("free").getAsBoolean();
    }

    /** {amount less line discounts, BV} of the cart's paid lines. */
    private static double[] totals(JsonObject cart) {
        double amount = 0, bv = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!free(item)) {
                amount += d(item, "dp") * d(item, "qty") - d(item, "discount");
                bv += d(item, "bv") * d(item, "qty");
            }
        }
        return new double[]{amount, bv};
    }

    /** The stock point the cart is billed from: that of its first line. */
    private JsonObject stockPoint(JsonObject cart) {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject point = stockPoints.get(s(e.getAsJsonObject(), "locId"));
            if (point != null) {
                return point;
            }
        }
        return null;
    }

    private int stock(JsonObject cart, String pid) {
        JsonObject point = stockPoint(cart);
        JsonElement qty = point == null ? null : point.getAsJsonObject("stock").get(pid);
        return qty == null ? 0 : qty.getAsInt();
    }

    /** Adds a free line for the product, marked with what gave it ("offerId" or "schemeCode"). */
    private void addFree(JsonObject cart, String pid, int qty, String key, String value) {
        JsonObject p = products.get(pid);
        JsonObject point = stockPoint(cart);
        JsonObject item = obj("pid", pid, "code", s(p, "code"), "name", s(p, "name"),
                "locId", point == null ? "" : s(point, "locId"), key, value);
        item.addProperty("qty", qty);
        for (String k : new String[]{"mrp", "dp", "bv", "pv", "weight"}) {
            item.addProperty(k, d(p, k));
        }
        item.addProperty("free", true);
        item.addProperty("discount", 0.0);
        cart.getAsJsonArray("items").add(item);
    }

    /** Takes out the cart's free lines marked with this key (any value when value is null, else all but value). */
    private static void removeMarked(JsonObject cart, String key, String keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has(key) || s(item, key).equals(keep)) {
                kept.add(item);
            }
        }
        cart.add("items", kept);
    }

    private String memberName(String mca) {
        JsonObject m = server.members.get(mca);
        return (s(m, "firstName") + " " + s(m, "lastName")).trim();
    }

    // ---------------------------------------------------------------- offers

    private JsonObject offer(int offerId) {
        for (JsonElement e : seed.getAsJsonArray("offers")) {
            if (e.getAsJsonObject().get("offerId").getAsInt() == offerId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the cart reaches the offer's amount and BV slab. */
    private static boolean reaches(JsonObject cart, JsonObject offer) {
        double[] t = totals(cart);
        return t[0] >= d(offer, "minAmount") && t[1] >= d(offer, "minBv");
    }

    private JsonObject freeProduct(JsonObject cart, String pid) {
        JsonObject free = obj("FreeProducctID", pid, "FreeProductName", s(products.get(pid), "name"), "ProductImg", "");
        free.addProperty("StockAvalability", stock(cart, pid) > 0);
        return free;
    }

    /**
     * GetOffersDetail/{mca}/{session}: the offers the session's cart reaches, as [OfferMainPojo {MCANO, Name,
     * productOffersdetail: [ProductOffersdetail]}]; empty when it reaches none. An OTP offer's description ends in "4".
     */
    private JsonElement offersDetail(Request r) {
        JsonObject cart = cart(r.params.get("mca"), r.params.get("session"));
        JsonArray details = new JsonArray();
        for (JsonElement e : cart == null ? new JsonArray() : seed.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (!reaches(cart, offer)) {
                continue;
            }
            boolean group = offer.has("group");
            boolean freeProducts = group || offer.has("freeProducts");
            boolean inStock = !freeProducts;
            JsonArray free = new JsonArray();
            JsonArray groups = new JsonArray();
            if (group) {
                JsonObject g = offer.getAsJsonObject("group");
                boolean groupInStock = true;
                JsonArray groupProducts = new JsonArray();
                for (JsonElement pid : g.getAsJsonArray("products")) {
                    groupProducts.add(freeProduct(cart, pid.getAsString()));
                    groupInStock &= stock(cart, pid.getAsString()) > 0;
                }
                JsonObject g1 = obj("GroupId", s(g, "groupId"), "freeProducts", groupProducts);
                g1.addProperty("GroupStockAvalability", groupInStock);
                groups.add(g1);
                inStock = groupInStock;
            } else if (freeProducts) {
                for (JsonElement pid : offer.getAsJsonArray("freeProducts")) {
                    free.add(freeProduct(cart, pid.getAsString()));
                    inStock |= stock(cart, pid.getAsString()) > 0;
                }
            }
            JsonObject detail = obj("OfferCode", s(offer, "code"), "OfferName", s(offer, "name"),
                    "OfferDescription", offer.has("otp") ? "OTP 4" : "", "OffersTC", s(offer, "tc"), "OffersType", s(offer, "type"),
                    "freeProducts", free, "FreeGroupProduct", groups);
            detail.addProperty("OfferId", offer.get("offerId").getAsInt());
            detail.addProperty("IsFreeProduct", freeProducts);
            detail.addProperty("IsGroupProduct", group);
            detail.addProperty("IsFreeProductInStock", inStock);
            details.add(detail);
        }
        JsonArray answer = new JsonArray();
        if (details.size() > 0) {
            JsonObject main = obj("ConsultantType", JsonNull.INSTANCE, "ExceptionObject", JsonNull.INSTANCE,
                    "MCANO", s(cart, "mca"), "Name", memberName(s(cart, "mca")), "productOffersdetail", details);
            main.addProperty("IsError", false);
            answer.add(main);
        }
        return answer;
    }

    private static JsonObject applyStatus(int status, String message) {
        JsonObject response = obj("Message", message);
        response.addProperty("ApplyStatus", status);
        return obj("IsError", "false", "ResponseObject", response, "ExceptionObject", JsonNull.INSTANCE);
    }

    /** The refusal of an offer for the cart, or null when it may be applied. */
    private String refusal(JsonObject cart, JsonObject offer, String forMca) {
        if (offer == null) {
            return "This offer is not available";
        }
        if (!reaches(cart, offer)) {
            return "Your order does not qualify for " + s(offer, "name");
        }
        JsonObject otp = offerOtps.get(offer.get("offerId").getAsInt() + "/" + forMca);
        if (offer.has("otp") && (otp == null || !s(otp, "state").equals("verified"))) {
            return "Please confirm " + s(offer, "name") + " with the OTP sent to the member";
        }
        return null;
    }

    /** Records the offer as the session's one offer: its earlier offer lines are taken out first. */
    private void applied(JsonObject cart, JsonObject offer) {
        removeMarked(cart, "offerId", null);
        List<JsonObject> list = new ArrayList<>();
        list.add(offer);
        applied.put(s(cart, "sessionId"), list);
    }

    /**
     * POST OfferDetailsService ApplyOffer {SessionId, MCANO, OfferWithProducts: [{MCANO, OfferId, FreeProductID,
     * IsGroupProduct, GroupId, OfferType}], SelfStock}: the chosen free product, or the offer's whole group, goes into
     * the cart as free lines. {IsError, ResponseObject: {ApplyStatus (1 applied, 2 refused), Message}}.
     */
    private JsonElement applyOffer(Request r) {
        JsonObject cart = cart(s(r.body, "MCANO"), s(r.body, "SessionId"));
        JsonArray chosen = r.body.has("OfferWithProducts") ? r.body.getAsJsonArray("OfferWithProducts") : new JsonArray();
        if (cart == null || cart.getAsJsonArray("items").size() == 0 || chosen.size() == 0) {
            return applyStatus(2, "No product is available in your cart");
        }
        JsonObject pick = chosen.get(0).getAsJsonObject();
        JsonObject offer = offer(parseInt(s(pick, "OfferId")));
        String refused = refusal(cart, offer, s(cart, "mca"));
        if (refused != null) {
            return applyStatus(2, refused);
        }
        List<String> pids = new ArrayList<>();
        if (pick.has("IsGroupProduct") && pick.get("IsGroupProduct").getAsBoolean()) {
            JsonObject group = offer.getAsJsonObject("group");
            if (group == null || !s(group, "groupId").equals(s(pick, "GroupId"))) {
                return applyStatus(2, "Please select a free product");
            }
            for (JsonElement pid : group.getAsJsonArray("products")) {
                pids.add(pid.getAsString());
            }
        } else if (offer.has("freeProducts")) {
            String pid = s(pick, "FreeProductID");
            if (!offer.getAsJsonArray("freeProducts").contains(new JsonPrimitive(pid))) {
                return applyStatus(2, "Please select a free product");
            }
            pids.add(pid);
        }
        for (String pid : pids) {
            if (stock(cart, pid) < 1) {
                return applyStatus(2, s(products.get(pid), "name") + " is out of stock at your MSC");
            }
        }
        applied(cart, offer);
        for (String pid : pids) {
            addFree(cart, pid, 1, "offerId", String.valueOf(offer.get("offerId").getAsInt()));
        }
        return applyStatus(1, s(offer, "name") + " applied");
    }

    /** ClearOffer/{session}: the session's offer lines are taken out; {message: "Success"}. */
    private JsonElement clearOffer(Request r) {
        JsonObject cart = carts.sessions.get(r.params.get("session"));
        if (cart != null) {
            removeMarked(cart, "offerId", null);
        }
        applied.remove(r.params.get("session"));
        return obj("message", "Success");
    }

    /**
     * POST api/offer/send/otp OfferOTPRequestBody {offerId, type, initiatorMcano, mcano}: texts the member an OTP for
     * the offer and records it in the member's offer OTPs. [{result, otp, mobile_status, email_status}].
     */
    private JsonElement sendOfferOtp(Request r) {
        JsonObject member = server.members.get(s(r.body, "mcano"));
        JsonObject offer = offer(parseInt(s(r.body, "offerId")));
        JsonObject answer;
        if (member == null || offer == null || !offer.has("otp") || !s(member, "status").equals("active")) {
            answer = obj("result", "OTP could not be sent for this offer");
            answer.addProperty("otp", 0);
            answer.addProperty("mobile_status", false);
            answer.addProperty("email_status", false);
            return arr(answer);
        }
        String otp = String.valueOf(100000 + server.random.nextInt(900000));
        String mobile = s(member, "mobile");
        offerOtps.put(offer.get("offerId").getAsInt() + "/" + s(member, "mcaNo"), obj("otp", otp, "state", "sent"));
        server.lastOtpByMobile.put(mobile, otp);
        // No SMS goes out: the OTP is printed to standard output and kept in lastOtpByMobile,
        // where the real service texts it to the member.
        System.out.println("SMS to " + mobile + ": " + otp + " is your OTP to take " + s(offer, "name") + ".");
        Date now = new Date();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        WalletRoutes.list(member, "offerOtps").add(obj("MCANo", s(member, "mcaNo"), "Mobile", mobile, "Email", s(member, "email"),
                "SentOn", iso.format(now), "ValidTill", iso.format(new Date(now.getTime() + 10 * 60 * 1000)), "OTP", otp,
                "OrderCreatedBy", s(r.body, "initiatorMcano"), "Used", "No", "CouponValue", ""));
        answer = obj("result", "OTP has been sent to the registered mobile number " + masked(mobile));
        answer.addProperty("otp", Integer.parseInt(otp));
        answer.addProperty("mobile_status", true);
        answer.addProperty("email_status", !s(member, "email").isEmpty());
        return arr(answer);
    }

    /**
     * POST api/offer/validate/otp OfferOTPValidateBody {offerId, type, mcano, otp, flag}: flag 1 checks the OTP sent
     * for the offer (once), flag 2 withdraws it. [{Out_Result}], "Success" when done.
     */
    private JsonElement validateOfferOtp(Request r) {
        String key = parseInt(s(r.body, "offerId")) + "/" + s(r.body, "mcano");
        JsonObject sent = offerOtps.get(key);
        String result;
        if (sent == null || !s(sent, "state").equals("sent")) {
            result = "OTP expired. Please send a new OTP";
        } else if (s(r.body, "flag").equals("2")) {
            sent.addProperty("state", "invalid");
            result = "Success";
        } else if (s(sent, "otp").equals(s(r.body, "otp"))) {
            sent.addProperty("state", "verified");
            JsonArray history = WalletRoutes.list(server.members.get(s(r.body, "mcano")), "offerOtps");
            for (JsonElement e : history) {
                if (s(e.getAsJsonObject(), "OTP").equals(s(sent, "otp"))) {
                    e.getAsJsonObject().addProperty("Used", "Yes");
                }
            }
            result = "Success";
        } else {
            result = "Invalid OTP";
        }
        return arr(obj("Out_Result", result));
    }

    /** The member whose token came in x-auth-token; any other token is refused. */
    private String authorized(Request r) {
        String mca = server.tokens.get(r.headers.get("x-auth-token"));
        if (mca == null) {
            throw new Reply(401, error("invalid x-auth-token"));
        }
        return mca;
    }

    /**
     * The sets of a set offer (the repurchase offer, the new offer types) for the session's cart: {detail: [{id,
     * masterSno, setName, isEnabled "Y"/"N"}], products: [{setId, productId, availableStock}], message: [{msg}]}; a
     * set opens when the cart reaches its BV; message says why none can be taken.
     */
    private JsonObject sets(String mca, String session, int offerId) {
        JsonObject cart = cart(mca, session);
        JsonObject offer = offer(offerId);
        JsonArray detail = new JsonArray(), setProducts = new JsonArray(), message = new JsonArray();
        if (cart == null || offer == null || !offer.has("sets")) {
            message.add(obj("msg", "This offer is not available for your order"));
        } else {
            double bv = totals(cart)[1];
            boolean any = false;
            for (JsonElement e : offer.getAsJsonArray("sets")) {
                JsonObject set = e.getAsJsonObject();
                boolean open = bv >= d(set, "minBv");
                any |= open;
                detail.add(obj("id", s(set, "id"), "masterSno", s(set, "masterSno"), "setName", s(set, "name"),
                        "isEnabled", open ? "Y" : "N"));
                for (JsonElement p : set.getAsJsonArray("products")) {
                    String pid = s(p.getAsJsonObject(), "pid");
                    setProducts.add(obj("setId", s(set, "id"), "productId", pid,
                            "availableStock", String.valueOf(Math.min(stock(cart, pid), (int) d(p.getAsJsonObject(), "qty")))));
                }
            }
            if (!any) {
                message.add(obj("msg", "Your order BV of " + ReplacementServer.num(bv) + " does not reach any set of " + s(offer, "name")));
            }
        }
        return obj("detail", detail, "products", setProducts, "message", message);
    }

    /** Puts the set's products in the cart as the session's offer; the refusal, or null when applied. */
    private String applySet(JsonObject cart, JsonObject offer, String setId) {
        if (cart == null) {
            return "No product is available in your cart";
        }
        String refused = refusal(cart, offer, s(cart, "mca"));
        if (refused != null) {
            return refused;
        }
        double bv = totals(cart)[1];
        for (JsonElement e : offer.has("sets") ? offer.getAsJsonArray("sets") : new JsonArray()) {
            JsonObject set = e.getAsJsonObject();
            if (!s(set, "id").equals(setId)) {
                continue;
            }
            if (bv < d(set, "minBv")) {
                return "Your order does not reach " + s(set, "name");
            }
            for (JsonElement p : set.getAsJsonArray("products")) {
                if (stock(cart, s(p.getAsJsonObject(), "pid")) < d(p.getAsJsonObject(), "qty")) {
                    return s(products.get(s(p.getAsJsonObject(), "pid")), "name") + " is out of stock at your MSC";
                }
            }
            applied(cart, offer);
            for (JsonElement p : set.getAsJsonArray("products")) {
                addFree(cart, s(p.getAsJsonObject(), "pid"), (int) d(p.getAsJsonObject(), "qty"), "offerId",
                        String.valueOf(offer.get("offerId").getAsInt()));
            }
            return null;
        }
        return "Please select a set";
    }

    /** POST api/app/offer/repurchase/apply ApplyBody {masterSno, setId, sessionId, ...}: {result: {result: Success|Error, msg}}. */
    private JsonElement applyRepurchase(Request r) {
        String mca = authorized(r);
        String refused = applySet(cart(mca, s(r.body, "sessionId")), offer(REPURCHASE), s(r.body, "setId"));
        return obj("result", refused == null ? obj("result", "Success", "msg", "Repurchase offer applied")
                : obj("result", "Error", "msg", refused));
    }

    /**
     * POST api/app/offer/apply ApplyNewOfferPostBody {SessionId, MCANO, OfferWithProducts: [{OfferId, offerSetId, ...}],
     * ...}: {IsError, ResponseObject: {ApplyStatus, Message}}.
     */
    private JsonElement applySet(Request r) {
        JsonArray chosen = r.body.has("OfferWithProducts") ? r.body.getAsJsonArray("OfferWithProducts") : new JsonArray();
        if (chosen.size() == 0) {
            return applyStatus(2, "No offer selected");
        }
        JsonObject pick = chosen.get(0).getAsJsonObject();
        JsonObject offer = offer(parseInt(s(pick, "OfferId")));
        String refused = applySet(cart(s(r.body, "MCANO"), s(r.body, "SessionId")), offer, s(pick, "offerSetId"));
        JsonObject answer = applyStatus(refused == null ? 1 : 2, refused == null ? s(offer, "name") + " applied" : refused);
        answer.addProperty("IsError", false);
        return answer;
    }

    /**
     * POST api/app/offer/check/offer/taken {regid, sessionid}: {result: {show_coupon}}, true when the member whose cart it
     * is holds an unused coupon and the session's offer allows coupons.
     */
    private JsonElement couponRedeemable(Request r) {
        JsonObject cart = carts.sessions.get(s(r.body, "sessionid"));
        boolean show = cart != null && s(cart, "regId").equals(s(r.body, "regid"));
        for (JsonObject offer : show ? applied.getOrDefault(s(cart, "sessionId"), new ArrayList<>()) : new ArrayList<JsonObject>()) {
            show &= offer.get("allowCoupon").getAsBoolean();
        }
        boolean unused = false;
        for (JsonObject coupon : show ? coupons(s(cart, "mca")) : new ArrayList<JsonObject>()) {
            unused |= s(coupon, "IsUsed").equals("false");
        }
        JsonObject result = new JsonObject();
        result.addProperty("show_coupon", show && unused);
        return obj("result", result);
    }

    // ---------------------------------------------------------------- DP schemes

    private List<JsonObject> reachedSchemes(JsonObject cart) {
        List<JsonObject> list = new ArrayList<>();
        double amount = totals(cart)[0];
        for (JsonElement e : seed.getAsJsonArray("schemes")) {
            if (amount >= d(e.getAsJsonObject(), "minAmount")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** AddOfferProduct/{session}: the free products of every scheme the cart reaches go into it; "Success". */
    private JsonElement addSchemeProducts(Request r) {
        JsonObject cart = carts.sessions.get(r.params.get("session"));
        if (cart == null) {
            throw new ReplacementServer.Failure("No product is available in your cart");
        }
        removeMarked(cart, "schemeCode", null);
        for (JsonObject scheme : reachedSchemes(cart)) {
            for (JsonElement p : scheme.getAsJsonArray("freeProducts")) {
                addFree(cart, s(p.getAsJsonObject(), "pid"), (int) d(p.getAsJsonObject(), "qty"), "schemeCode", s(scheme, "code"));
            }
        }
        return new JsonPrimitive("Success");
    }

    /** OfferDetails/{session}/{mca}/{ip}: the schemes the cart reaches [{Code, Name}]. */
    private JsonElement schemes(Request r) {
        JsonObject cart = cart(r.params.get("mca"), r.params.get("session"));
        JsonArray list = new JsonArray();
        for (JsonObject scheme : cart == null ? new ArrayList<JsonObject>() : reachedSchemes(cart)) {
            list.add(obj("Code", s(scheme, "code"), "Name", s(scheme, "name")));
        }
        return list;
    }

    /** RemoveOffers/{session}/{mca}/{code}: the other schemes' products are taken out; "Success". */
    private JsonElement removeOtherSchemes(Request r) {
        JsonObject cart = cart(r.params.get("mca"), r.params.get("session"));
        if (cart == null) {
            throw new ReplacementServer.Failure("No product is available in your cart");
        }
        removeMarked(cart, "schemeCode", r.params.get("code"));
        return new JsonPrimitive("Success");
    }

    // ---------------------------------------------------------------- coupons

    /** The member's coupons (WalletRoutes' "coupons" history) still valid today. */
    private List<JsonObject> coupons(String mca) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject member = server.members.get(mca);
        if (member == null) {
            return list;
        }
        String today = LocalDate.now().toString();
        for (JsonElement e : WalletRoutes.list(member, "coupons")) {
            if (s(e.getAsJsonObject(), "ValidTill").compareTo(today) >= 0) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The session's cart the token's member may use coupons on, or null. */
    private JsonObject couponCart(Request r, String session) {
        return cart(authorized(r), session);
    }

    private JsonObject coupon(JsonObject cart, String couponId) {
        for (JsonObject coupon : cart == null ? new ArrayList<JsonObject>() : coupons(s(cart, "mca"))) {
            if (s(coupon, "CouponId").equals(couponId)) {
                return coupon;
            }
        }
        return null;
    }

    /** GET api/app/offer/coupons/{session} (x-auth-token): {result: [CouponPojo]}, the coupons of the member whose cart it is. */
    private JsonElement coupons(Request r) {
        JsonObject cart = couponCart(r, r.params.get("session"));
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonObject c : cart == null ? new ArrayList<JsonObject>() : coupons(s(cart, "mca"))) {
            boolean used = s(c, "IsUsed").equals("true");
            list.add(obj("Idno", String.valueOf(++i), "CoupanId", s(c, "CouponId"), "RegId", s(cart, "regId"),
                    "SessionID", s(cart, "sessionId"), "SchemeCode", s(c, "OfferCode"), "SchemeName", s(c, "OfferName"),
                    "CouponSchemeName", s(c, "OfferName"), "OfferCode", s(c, "OfferCode"), "Slap", s(c, "Slab"),
                    "AgainsBillNo", s(c, "AgainstBillNo"), "IsUsed", used ? "true" : "false", "InUsedBillNo", s(c, "InUsedBillNo"),
                    "CreatedDate", s(c, "CreatedDate"), "TakenDate", s(c, "TakenDate"),
                    "ValidTill", s(c, "ValidTill") + "T23:59:59.000Z", "DP", s(c, "CouponValue"), "BV", s(c, "BV"), "PV", "0",
                    "Active", used ? "false" : "true", "Quantity", "1", "isOtp", s(c, "isOtp"),
                    "isOrderBvZero", s(c, "isOrderBvZero")));
        }
        return obj("result", list);
    }

    /** The refusal of the coupon for the cart, or null when it may be used. */
    private String couponRefusal(JsonObject cart, JsonObject coupon) {
        if (cart == null || cart.getAsJsonArray("items").size() == 0) {
            return "No product is available in your cart";
        }
        if (coupon == null) {
            return "Invalid coupon";
        }
        if (s(coupon, "IsUsed").equals("true")) {
            return "This coupon has already been used";
        }
        if (d(cart, "couponDiscount") > 0) {
            return "A coupon has already been applied to this order";
        }
        for (JsonObject offer : applied.getOrDefault(s(cart, "sessionId"), new ArrayList<>())) {
            if (!offer.get("allowCoupon").getAsBoolean()) {
                return "Coupons can not be used with " + s(offer, "name");
            }
        }
        if (totals(cart)[0] < d(coupon, "minAmount")) {
            return "Order amount should be at least Rs " + ReplacementServer.num(d(coupon, "minAmount")) + " to use this coupon";
        }
        return null;
    }

    /** The coupon is used on the session's cart: its value becomes the cart's coupon discount. */
    private void redeem(JsonObject cart, JsonObject coupon) {
        coupon.addProperty("IsUsed", "true");
        coupon.addProperty("Active", "false");
        coupon.addProperty("TakenDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).format(new Date()));
        cart.addProperty("couponDiscount", d(coupon, "CouponValue"));
    }

    /** POST api/app/offer/validate/coupon (x-auth-token) {couponId, sessionId}: {result: {status, result}}. */
    private JsonElement validateCoupon(Request r) {
        JsonObject cart = couponCart(r, s(r.body, "sessionId"));
        String refused = couponRefusal(cart, coupon(cart, s(r.body, "couponId")));
        JsonObject result = obj("result", refused == null ? "Coupon can be applied" : refused);
        result.addProperty("status", refused == null);
        return obj("result", result);
    }

    /** POST api/app/offer/redeem/coupon (x-auth-token) {couponId, sessionId}: {result: {RESULT}}, "Success" once. */
    private JsonElement redeemCoupon(Request r) {
        JsonObject cart = couponCart(r, s(r.body, "sessionId"));
        JsonObject coupon = coupon(cart, s(r.body, "couponId"));
        String refused = couponRefusal(cart, coupon);
        if (refused == null && s(coupon, "isOtp").equals("true")) {
            refused = "This coupon is redeemed with the OTP sent to the member";
        }
        if (refused == null) {
            redeem(cart, coupon);
        }
        return obj("result", obj("RESULT", refused == null ? "Success" : refused));
    }

    /**
     * POST api/offer/send/coupon/otp {couponId, mcano, initiatorMcano, sessionId, type}: texts the member an OTP for the
     * coupon. [{Out_Result, Email, MsgBody}]; MsgBody is empty when none was sent.
     */
    private JsonElement sendCouponOtp(Request r) {
        JsonObject member = server.members.get(s(r.body, "mcano"));
        JsonObject cart = cart(s(r.body, "mcano"), s(r.body, "sessionId"));
        String refused = member == null ? "Invalid MCA Number" : couponRefusal(cart, coupon(cart, s(r.body, "couponId")));
        if (refused != null) {
            return arr(obj("Out_Result", refused, "Email", "", "MsgBody", ""));
        }
        String otp = String.valueOf(100000 + server.random.nextInt(900000));
        String mobile = s(member, "mobile");
        couponOtps.put(s(r.body, "couponId") + "/" + s(r.body, "sessionId"), otp);
        server.lastOtpByMobile.put(mobile, otp);
        String sms = otp + " is your OTP to use coupon " + s(r.body, "couponId") + ".";
        // As with offer OTPs, the coupon OTP is printed rather than texted to the member.
        System.out.println("SMS to " + mobile + ": " + sms);
        return arr(obj("Out_Result", "OTP has been sent to the registered mobile number " + masked(mobile),
                "Email", s(member, "email"), "MsgBody", sms.replace(otp, "******")));
    }

    /** POST api/offer/validate/coupon/otp {mcano, couponId, otp, sessionId, ...}: the right OTP redeems the coupon. [{result}]. */
    private JsonElement validateCouponOtp(Request r) {
        JsonObject cart = cart(s(r.body, "mcano"), s(r.body, "sessionId"));
        JsonObject coupon = coupon(cart, s(r.body, "couponId"));
        String key = s(r.body, "couponId") + "/" + s(r.body, "sessionId");
        String refused = couponRefusal(cart, coupon);
        if (refused == null && !s(r.body, "otp").equals(couponOtps.get(key))) {
            refused = "Invalid OTP";
        }
        if (refused == null) {
            couponOtps.remove(key);
            redeem(cart, coupon);
        }
        return arr(obj("result", refused == null ? "Success" : refused));
    }

    // ---------------------------------------------------------------- delivery addresses

    private JsonObject pinCode(String pin) {
        for (JsonElement e : pinCodes) {
            if (s(e.getAsJsonObject(), "pinCode").equals(pin)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * GET api/shopping/all/location/{pin}: {result: {pincodeInfo: {stateId, stateName, cityId, cityName} (null for an
     * unknown PIN), locationInfo: [PlaceDetailsMScByPinNew]}}: the stock points of the PIN's state, each with the
     * delivery mode it offers there (express where it serves the PIN, else courier, else self pickup).
     */
    private JsonElement pinLocation(Request r) {
        String pin = r.params.get("pin");
        JsonObject place = pinCode(pin);
        JsonArray locations = new JsonArray();
        if (place == null) {
            return obj("result", obj("pincodeInfo", JsonNull.INSTANCE, "locationInfo", locations));
        }
        for (JsonObject point : stockPoints.values()) {
            JsonArray modes = point.getAsJsonArray("modes");
            if (!s(point, "stateId").equals(s(place, "stateId")) || modes.size() == 0) {
                continue;
            }
            boolean express = false;
            for (JsonElement prefix : point.getAsJsonArray("expressPins")) {
                express |= modes.contains(new JsonPrimitive("3")) && pin.startsWith(prefix.getAsString());
            }
            boolean courier = modes.contains(new JsonPrimitive("2"));
            locations.add(obj("allowedWeight", express ? "5000" : courier ? "7500" : "0",
                    "deliveryModeId", express ? "3" : courier ? "2" : "1", "isCodSale", "0",
                    "isSelfPickup", modes.contains(new JsonPrimitive("1")) ? "1" : "0", "isCourierService", String.valueOf(courier),
                    "locId", s(point, "locId"), "locCode", s(point, "locCode"), "location", s(point, "name"),
                    "address", s(point, "address"), "locPinCode", s(point, "pincode"), "city", s(point, "city"),
                    "dstate", s(place, "stateName"), "email", s(point, "email"), "shippingCharge", s(point, "shippingCharge")));
        }
        return obj("result", obj("pincodeInfo", obj("stateId", s(place, "stateId"), "stateName", s(place, "stateName"),
                "cityId", s(place, "cityId"), "cityName", s(place, "cityName")), "locationInfo", locations));
    }

    /** GetDistrict/{stateId}: the state's districts [{Id, Code, Name, ParentId}]. */
    private JsonElement districts(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.locations.getAsJsonArray("districts")) {
            if (s(e.getAsJsonObject(), "ParentId").equals(r.params.get("stateId"))) {
                list.add(e);
            }
        }
        return list;
    }

    /** A saved address as the app lists it: Address is the whole address on one line. */
    private static JsonObject listed(JsonObject a) {
        JsonObject row = a.deepCopy();
        StringBuilder line = new StringBuilder(s(a, "fullName"));
        for (String key : new String[]{"houseNo", "street", "AddressValue", "landMark", "CityName", "StateName"}) {
            if (!s(a, key).isEmpty()) {
                line.append(", ").append(s(a, key));
            }
        }
        row.addProperty("Address", line + " - " + s(a, "Pincode"));
        return row;
    }

    /** GET api/app/shopping/other/address/{regId}: {result: {addressList: [SavedAddressPojo]}}. */
    private JsonElement savedAddresses(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement a : addresses.getOrDefault(r.params.get("regId"), new JsonArray())) {
            list.add(listed(a.getAsJsonObject()));
        }
        return obj("result", obj("addressList", list));
    }

    /** The address fields of a save or update body, or null when one is missing or wrong. */
    private JsonObject address(JsonObject b) {
        JsonObject place = pinCode(s(b, "pincode"));
        if (place == null || s(b, "name").isEmpty() || s(b, "address").isEmpty() || !s(b, "mobile").matches("\\d{10}")
                || !s(place, "stateId").equals(s(b, "stateId")) || !s(place, "cityId").equals(s(b, "cityId"))) {
            return null;
        }
        return obj("fullName", s(b, "name"), "AddressValue", s(b, "address"), "houseNo", s(b, "houseno"), "street", s(b, "street"),
                "landMark", s(b, "landMark"), "CityID", s(b, "cityId"), "CityName", s(place, "cityName"),
                "Stateid", s(b, "stateId"), "StateName", s(place, "stateName"), "Pincode", s(b, "pincode"),
                "Mobile", s(b, "mobile"), "alternateMobile", s(b, "alternateMobile"), "EMail", s(b, "email"));
    }

    /** POST api/app/shopping/save/other/address (x-auth-token) SavedAddressPostBody: {result: {Result: Success|Failed}}. */
    private JsonElement saveAddress(Request r) {
        JsonObject member = server.members.get(authorized(r));
        JsonObject a = address(r.body);
        if (a == null || !s(member, "regId").equals(s(r.body, "regid"))) {
            return obj("result", obj("Result", "Failed"));
        }
        a.addProperty("SNo", String.valueOf(++lastAddressNo));
        addresses.computeIfAbsent(s(member, "regId"), k -> new JsonArray()).add(a);
        return obj("result", obj("Result", "Success"));
    }

    /** The member's saved address with this number, or null. */
    private JsonObject savedAddress(String mca, String sNo) {
        for (JsonElement a : addresses.getOrDefault(s(server.members.get(mca), "regId"), new JsonArray())) {
            if (s(a.getAsJsonObject(), "SNo").equals(sNo)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** POST api/app/shopping/update/other/address (x-auth-token) UpdateAddressPostBody {sno, ...}: {result: {Result}}. */
    private JsonElement updateAddress(Request r) {
        JsonObject saved = savedAddress(authorized(r), s(r.body, "sno"));
        JsonObject a = address(r.body);
        if (saved == null || a == null) {
            return obj("result", obj("Result", "Failed"));
        }
        for (Map.Entry<String, JsonElement> e : a.entrySet()) {
            saved.add(e.getKey(), e.getValue());
        }
        return obj("result", obj("Result", "Success"));
    }

    /** GET api/app/shopping/delete/other/address/{sNo} (x-auth-token): {result: {addressList: {status, message}}}. */
    private JsonElement deleteAddress(Request r) {
        String mca = authorized(r);
        JsonObject saved = savedAddress(mca, r.params.get("sNo"));
        if (saved == null) {
            return obj("result", obj("addressList", obj("status", "0", "message", "Saved address not found")));
        }
        addresses.get(s(server.members.get(mca), "regId")).remove(saved);
        return obj("result", obj("addressList", obj("status", "1", "message", "Address deleted")));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonArray arr(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
