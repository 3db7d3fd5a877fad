/*
 * Part of the replacement server (see ReplacementServer): setting up an order and filling its cart.
 * The order setup: the delivery modes and the stock points (MSCs) each mode offers for the member's
 * state or PIN code, the DP's own stock point, the member's shipping address and the downline's, the
 * downline check, the shopping compliance state and its KYC link, the terms a member must accept
 * before an order, the DP agreement and the DP's self-stock balance, the shipping details posted for a
 * session (the home shop flags and page token are ProfileRoutes'). The catalogue: products by category
 * and by keyword with the stock of the chosen stock point, a product's details and tags, the earlier
 * MRPs still in stock, the per-member limits, notify-me requests. The cart of a session is CartRoutes' (the checkout reads the
 * same sessions): adding sets a product's quantity in it after checking the member and the stock, and
 * the cart count, the saved cart and clearing read or change it.
 * Seed data: data/shopping.json (delivery modes, stock points with their stock, products with prices,
 * earlier MRPs and tags, compliance states, DP agreements and self-stock balances, members who may
 * bill on last month's BV, saved carts with their shipping details).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.WCF;
import static com.evderio.modicare.server.ReplacementServer.d;
import static com.evderio.modicare.server.ReplacementServer.error;
import static com.evderio.modicare.server.ReplacementServer.masked;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ShoppingRoutes {

    private static final String SELF_PICKUP = "1", COURIER = "2", EXPRESS = "3";

    private final ReplacementServer server;
    private final CartRoutes carts;
    private final JsonObject seed;
    /** pid -> product; an earlier MRP of a product is a product of its own with the same code. */
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** locId -> stock point with its stock {pid: quantity}. */
    final Map<String, JsonObject> stockPoints = new LinkedHashMap<>();
    /** sessionId -> the shipping details posted for it, as the saved cart answers them. */
    private final Map<String, JsonObject> shipping = new HashMap<>();
    /** The notify-me requests received: {mcaNo, productId, locId, ...}. */
    final List<JsonObject> notifyRequests = new ArrayList<>();

    ShoppingRoutes(ReplacementServer server, CartRoutes carts) throws IOException {
        this.server = server;
        this.carts = carts;
        seed = ReplacementServer.read("shopping.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.put(s(e.getAsJsonObject(), "pid"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("stockPoints")) {
            stockPoints.put(s(e.getAsJsonObject(), "locId"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("savedCarts")) {
            JsonObject saved = e.getAsJsonObject();
            carts.sessions.put(s(saved, "sessionId"), saved.getAsJsonObject("cart"));
            shipping.put(s(saved, "sessionId"), saved.getAsJsonObject("shippingDetails"));
        }

        // order setup
        server.route("GET", REST, "api/shopping/delivery/mode", this::deliveryModes);
        server.route("GET", REST, "api/shopping/msc/pickup/{mca}/{stateId}/{isDp}",
                r -> mscs(SELF_PICKUP, r.params.get("mca"), r.params.get("stateId"), ""));
        server.route("GET", REST, "api/shopping/msc/courier/{mca}/{stateId}/{pincode}/{isDp}",
                r -> mscs(COURIER, r.params.get("mca"), r.params.get("stateId"), r.params.get("pincode")));
        server.route("GET", REST, "api/shopping/msc/express/{pincode}", r -> mscs(EXPRESS, "", "", r.params.get("pincode")));
        server.route("GET", REST, "api/members/dp/locid/{regId}", this::dpLocation);
        server.route("GET", REST, "api/members/check/consultant/{mca}/android", this::compliance);
        server.route("GET", REST, "api/members/activation/sms/kyc/{mca}/android", this::kycLink);
        server.route("GET", REST, "api/members/postlogin/check/tnc/{mca}", this::tncCheck);
        server.route("GET", REST, "api/members/postlogin/accept/tnc/{mca}/ANDROID", this::tncAccept);
        server.wcf("CheckDownline/{upline}/{mca}/{dpCode}", this::checkDownline);
        server.wcf("GetDownLineAddress/{upline}/{mca}", this::downlineAddress);
        server.wcf("GetShipingAddress/{mca}/{flag}", r -> address(member(r.params.get("mca"))));
        server.wcf("GetConsultantDetailByMca/{mca}", this::consultantDetail);
        server.wcf("Consultant_IsAllowShopping/{mca}", this::allowShopping);
        server.wcf("GetDPAGREEMENT//{mca}", r -> new JsonPrimitive(seed.getAsJsonObject("dpAgreements").has(r.params.get("mca")) ? "Yes" : "No"));
        server.route("POST", WCF, "3.4.0/*/UpdateDPAGREEMENT", this::signDpAgreement);
        server.route("GET", REST, "api/app/consultant/dp/stock/alert/{dpCode}", this::dpLowStock);
        server.route("GET", REST, "api/app/shopping/generate/sessionid/{mca}/android", this::sessionId);
        server.route("GET", REST, "api/app/shopping/previous/cart/{regId}/{mca}/{selfStock}/{session}", this::savedCart);
        server.route("POST", REST, "api/app/shopping/ins/shipping/details", this::postShipping);
        server.wcf("RemoveFromCart/{ip}/{mca}/{session}/{pid}", this::removeFromCart);
        // catalogue and cart
        server.route("GET", REST, "api/shopping/product/categories/mobile/new/{category}/{subCategories}/{dpCode}/{locId}",
                this::categoryProducts);
        server.route("POST", REST, "api/app/shopping/search/all/products", this::search);
        server.route("GET", REST, "api/shopping/product/details/tags/{pid}/{dpCode}/{locId}", this::productDetails);
        server.route("GET", REST, "api/app/prelogin/products/dual/mrp/{code}/{locId}", this::dualMrp);
        server.route("GET", REST, "api/shopping/product/quantity/check/{mca}/{pid}/{qty}/{session}", this::quantityCheck);
        server.route("POST", WCF, "3.4.0/*/AddToCart", r -> addToCartResult(r.body.getAsJsonObject("cart")));
        server.route("POST", REST, "api/app/shopping/previous/order/add/cart", r -> obj("result", addToCart(r.body)));
        server.wcf("GetCartdetail/{mca}/{session}", this::cartDetail);
        server.route("POST", REST, "api/members/notify", this::notifyMe);
        server.route("GET", REST, "api/shopping/bvlm/{mca}", r -> obj("result",
                seed.getAsJsonArray("bvlmMembers").contains(new JsonPrimitive(r.params.get("mca"))) ? "1" : "0"));
    }

    // ---------------------------------------------------------------- order setup

    /** GET api/shopping/delivery/mode: {result: {response: [DeliveryModeResponse]}}, the active modes. */
    private JsonElement deliveryModes(Request r) {
        JsonArray modes = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("deliveryModes")) {
            if (s(e.getAsJsonObject(), "isActive").equals("1")) {
                modes.add(e);
            }
        }
        return obj("result", obj("response", modes));
    }

    private JsonObject mode(String id) {
        for (JsonElement e : seed.getAsJsonArray("deliveryModes")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /**
     * The stock points that offer a delivery mode: self pickup and courier in the member's state, express
     * delivery at the PIN codes a stock point serves. {result: {response: [PlaceDetailsMScByPinNew]}}.
     */
    private JsonElement mscs(String modeId, String mca, String stateId, String pincode) {
        JsonArray list = new JsonArray();
        boolean known = mca.isEmpty() || server.members.containsKey(mca);
        for (JsonObject point : stockPoints.values()) {
            if (!known || !point.getAsJsonArray("modes").contains(new JsonPrimitive(modeId))) {
                continue;
            }
            boolean serves;
            if (modeId.equals(EXPRESS)) {
                serves = false;
                for (JsonElement prefix : point.getAsJsonArray("expressPins")) {
                    serves |= !pincode.isEmpty() && pincode.startsWith(prefix.getAsString());
                }
            } else {
                serves = s(point, "stateId").equals(stateId) && (modeId.equals(SELF_PICKUP) || !pincode.isEmpty());
            }
            if (serves) {
                list.add(obj("allowedWeight", s(mode(modeId), "allowedWeight"), "deliveryModeId", modeId, "isCodSale", "0",
                        "isSelfPickup", modeId.equals(SELF_PICKUP) ? "1" : "0", "isCourierService", modeId.equals(COURIER) ? "1" : "0",
                        "locId", s(point, "locId"), "locCode", s(point, "locCode"), "location", s(point, "name"),
                        "address", s(point, "address"), "locPinCode", s(point, "pincode"), "city", s(point, "city"),
                        "dstate", place("states", s(point, "stateId")), "email", s(point, "email"),
                        "shippingCharge", s(point, "shippingCharge")));
            }
        }
        return obj("result", obj("response", list));
    }

    /** GET api/members/dp/locid/{regId}: the DP's own stock point {result: {locid, locName, locCode}}; locid "0" when none. */
    private JsonElement dpLocation(Request r) {
        for (JsonObject point : stockPoints.values()) {
            if (s(point, "regId").equals(r.params.get("regId"))) {
                return obj("result", obj("locid", s(point, "locId"), "locName", s(point, "name"), "locCode", s(point, "locCode")));
            }
        }
        return obj("result", obj("locid", "0", "locName", "", "locCode", ""));
    }

    /**
     * GET api/members/check/consultant/{mca}/android: {result: {status, result, message, isBlock}}; status "1" lets the
     * member shop, otherwise result says why and isBlock "1" stops the order.
     */
    private JsonElement compliance(Request r) {
        JsonObject member = server.members.get(r.params.get("mca"));
        JsonObject state = seed.getAsJsonObject("compliance").getAsJsonObject(r.params.get("mca"));
        if (member == null) {
            return obj("result", obj("status", "0", "result", "Invalid MCA Number", "message", "", "isBlock", "1"));
        }
        if (state != null) {
            return obj("result", obj("status", s(state, "status"), "result", s(state, "result"), "message", "",
                    "isBlock", s(state, "isBlock")));
        }
        if (!s(member, "status").equals("active")) {
            return obj("result", obj("status", "0", "result", "This MCA is " + s(member, "status") + ". Shopping is not allowed.",
                    "message", "", "isBlock", "1"));
        }
        return obj("result", obj("status", "1", "result", "", "message", "", "isBlock", "0"));
    }

    /** GET api/members/activation/sms/kyc/{mca}/android: texts the member a KYC link; {result: {message, sentStatus, ...}}. */
    private JsonElement kycLink(Request r) {
        JsonObject member = server.members.get(r.params.get("mca"));
        if (member == null) {
            JsonObject result = obj("message", "Invalid MCA Number", "activateSMS", "0", "mobileNo", "");
            result.addProperty("sentStatus", 0);
            return obj("result", result);
        }
        String mobile = s(member, "mobile");
        // Only prints the KYC link to standard output; no SMS is sent, whereas the service this
        // stub imitates texts the link to the member's registered mobile. The reply still reports
        // sentStatus 1.
        System.out.println("SMS to " + mobile + ": complete your KYC at " + server.baseUrl() + "/kyc/" + s(member, "mcaNo"));
        JsonObject result = obj("message", "KYC link sent to your registered mobile number " + masked(mobile),
                "activateSMS", "1", "mobileNo", masked(mobile));
        result.addProperty("sentStatus", 1);
        return obj("result", result);
    }

    /** GET api/members/postlogin/check/tnc/{mca}: {result: {isBlock}}, "0" once the member accepted the terms. */
    private JsonElement tncCheck(Request r) {
        JsonObject member = server.members.get(r.params.get("mca"));
        boolean accepted = member != null && s(member.getAsJsonObject("tnc"), "status").equals("1");
        return obj("result", obj("isBlock", accepted ? "0" : "1"));
    }

    /** GET api/members/postlogin/accept/tnc/{mca}/ANDROID: records the acceptance as the terms gate does; {result: {result}}. */
    private JsonElement tncAccept(Request r) {
        JsonObject member = server.members.get(r.params.get("mca"));
        if (member == null || !s(member, "status").equals("active")) {
            return obj("result", obj("result", "0"));
        }
        JsonObject tnc = member.getAsJsonObject("tnc");
        tnc.addProperty("status", "1");
        tnc.addProperty("acceptedOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        tnc.addProperty("media", "ANDROID");
        tnc.addProperty("version", s(server.app.getAsJsonObject("tnc"), "version"));
        return obj("result", obj("result", "1"));
    }

    /**
     * CheckDownline/{upline}/{mca}/{dpCode}: {IsDownlineExist}, "true" for an active member in the upline's downline;
     * a DP ({dpCode} other than "0") may bill any active member.
     */
    private JsonElement checkDownline(Request r) {
        JsonObject member = server.members.get(r.params.get("mca"));
        boolean exists = member != null && s(member, "status").equals("active")
                && (!r.params.get("dpCode").equals("0") || inDownline(r.params.get("upline"), r.params.get("mca")));
        return obj("IsDownlineExist", String.valueOf(exists));
    }

    /** GetDownLineAddress/{upline}/{mca}: the downline's shipping address; a member outside the downline is refused. */
    private JsonElement downlineAddress(Request r) {
        JsonObject member = server.members.get(r.params.get("mca"));
        if (member == null || !s(member, "status").equals("active") || !inDownline(r.params.get("upline"), r.params.get("mca"))) {
            throw new Failure("Kindly provide a valid and active MCA registered under your downline");
        }
        return address(member);
    }

    /** A member's shipping address as GetShipingAddress and GetDownLineAddress answer it. */
    private JsonElement address(JsonObject member) {
        JsonObject a = member.getAsJsonObject("address");
        String result = s(a, "address1").isEmpty() ? "Please update your address in your profile" : "Success";
        return obj("Address", s(a, "address1"), "City", place("cities", s(a, "cityId")), "DeliveryMode", "",
                "District", place("districts", s(a, "districtId")), "EmailId", s(member, "email"),
                "MSC", place("mscs", s(a, "mscId")), "MobileNo", s(member, "mobile"), "PhoneNo", s(member, "phoneRes"),
                "HouseNo", s(a, "houseNo"), "Street", s(a, "street"), "LandMark", s(a, "landMark"),
                "AlternateMobileNo", s(member, "altMobile"), "Pincode", s(a, "pincode"),
                "State", place("states", s(a, "stateId")), "MSCID", s(a, "mscId"), "CityId", s(a, "cityId"),
                "DistrictId", s(a, "districtId"), "StateId", s(a, "stateId"), "Result", result,
                "objLocdetail", new JsonArray());
    }

    /** GetConsultantDetailByMca/{mca}: {Name, McaNo, Status}. */
    private JsonElement consultantDetail(Request r) {
        JsonObject m = member(r.params.get("mca"));
        return obj("Name", (s(m, "firstName") + " " + s(m, "lastName")).trim(), "McaNo", s(m, "mcaNo"), "Status", s(m, "status"));
    }

    /** Consultant_IsAllowShopping/{mca}: {IsAllow, Message}. */
    private JsonElement allowShopping(Request r) {
        boolean allowed = s(member(r.params.get("mca")), "status").equals("active");
        return obj("IsAllow", String.valueOf(allowed), "Message", allowed ? "" : "Shopping is not allowed for this MCA");
    }

    /** POST UpdateDPAGREEMENT {DPAgreement: {MCANo}}: the DP signs the agreement; {UpdateDPAGREEMENTResult: {..., ResponseObject: "Success"}}. */
    private JsonElement signDpAgreement(Request r) {
        JsonObject agreement = r.body.has("DPAgreement") ? r.body.getAsJsonObject("DPAgreement") : new JsonObject();
        JsonObject member = server.members.get(s(agreement, "MCANo"));
        JsonObject result;
        if (member == null || !member.get("dpStatus").getAsBoolean()) {
            result = obj("IsError", "true", "ResponseObject", JsonNull.INSTANCE, "ExceptionObject", "Invalid DP");
        } else {
            seed.getAsJsonObject("dpAgreements").addProperty(s(member, "mcaNo"), "Yes");
            result = obj("IsError", "false", "ResponseObject", "Success", "ExceptionObject", JsonNull.INSTANCE);
        }
        return obj("UpdateDPAGREEMENTResult", result);
    }

    /** GET api/app/consultant/dp/stock/alert/{dpCode} (x-auth-token): {result: [{IsShow, AvailableSelfStockBalance, MinimumBalance}]}. */
    private JsonElement dpLowStock(Request r) {
        if (server.tokens.get(r.headers.get("x-auth-token")) == null) {
            throw new Reply(401, error("invalid x-auth-token"));
        }
        JsonObject balance = seed.getAsJsonObject("dpSelfStockBalance").getAsJsonObject(r.params.get("dpCode"));
        JsonArray result = new JsonArray();
        if (balance != null) {
            boolean low = d(balance, "balance") < d(balance, "minimum");
            result.add(obj("IsShow", low ? "SHOW" : "HIDE", "AvailableSelfStockBalance", s(balance, "balance"),
                    "MinimumBalance", s(balance, "minimum")));
        }
        return obj("result", result);
    }

    /** GET api/app/shopping/generate/sessionid/{mca}/android: {result: {sessionId, newSessionId}}, two new shopping sessions. */
    private JsonElement sessionId(Request r) {
        if (!server.members.containsKey(r.params.get("mca"))) {
            return obj("result", obj("sessionId", "", "newSessionId", ""));
        }
        return obj("result", obj("sessionId", "S" + newId().toUpperCase(Locale.ROOT),
                "newSessionId", "S" + newId().toUpperCase(Locale.ROOT)));
    }

    /**
     * GET api/app/shopping/previous/cart/{regId}/{mca}/{selfStock}/{session}: the member's cart in that session and the
     * shipping details posted for it: {result: {cartProducts: [SavedProductPojo], shippingDetails: SavedDetailsPojo}};
     * shippingDetails.id is empty when none were posted.
     */
    private JsonElement savedCart(Request r) {
        String session = r.params.get("session");
        JsonObject cart = carts.sessions.get(session);
        JsonArray lines = new JsonArray();
        if (cart != null && s(cart, "mca").equals(r.params.get("mca")) && s(cart, "regId").equals(r.params.get("regId"))) {
            JsonObject member = server.members.get(s(cart, "mca"));
            int i = 0;
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                double qty = d(item, "qty"), amount = d(item, "dp") * qty - d(item, "discount");
                lines.add(obj("cartid", session + "-" + (++i), "pid", s(item, "pid"), "Pname", s(item, "name"),
                        "regid", s(cart, "regId"), "Quantity", num(qty), "Discount", num(d(item, "discount")),
                        "Amount", num(amount), "TotalAmount", num(amount), "Price", num(d(item, "dp")),
                        "UnitPV", num(d(item, "pv")), "UnitBV", num(d(item, "bv")), "Total", num(amount),
                        "SessionID", session, "IsFreeProduct", free(item) ? "true" : "false", "OfferType", free(item) ? "FREE" : "",
                        "StockAvail", "1", "PV", num(d(item, "pv") * qty), "BV", num(d(item, "bv") * qty),
                        "ConsultantName", (s(member, "firstName") + " " + s(member, "lastName")).trim(),
                        "ConsultantID", s(cart, "mca"), "UnitQty", "1", "WeightinGrms", num(d(item, "weight")),
                        "ProductCode", s(item, "code"), "ProductMRP", num(d(item, "mrp")), "ProductDP", num(d(item, "dp")),
                        "ProductBV", num(d(item, "bv")), "ProductUnitDP", num(d(item, "dp"))));
            }
        }
        JsonObject details = lines.size() > 0 && shipping.containsKey(session) ? shipping.get(session) : obj("id", "");
        return obj("result", obj("cartProducts", lines, "shippingDetails", details));
    }

    /** POST api/app/shopping/ins/shipping/details ShippingDetailsPostBody: keeps them for the session; {result: {result}}. */
    private JsonElement postShipping(Request r) {
        JsonObject b = r.body;
        if (s(b, "sessionId").isEmpty() || s(b, "regid").isEmpty()) {
            return obj("result", obj("result", "Failed"));
        }
        shipping.put(s(b, "sessionId"), obj("id", String.valueOf(shipping.size() + 1), "sessionId", s(b, "sessionId"),
                "regInitiatorId", s(b, "regid"), "orderType", s(b, "orderType"), "addressType", s(b, "orderFor"),
                "fullName", s(b, "name"), "address", s(b, "address"), "houseNo", s(b, "houseno"), "streetNo", s(b, "street"),
                "landmark", s(b, "landmark"), "cityId", s(b, "cityId"), "cityName", s(b, "cityName"),
                "stateId", s(b, "stateId"), "stateName", s(b, "stateName"), "pincode", s(b, "pincode"),
                "mobile", s(b, "mobile"), "altMobile", s(b, "altMobile"), "email", s(b, "email"),
                "deliveryMode", s(b, "deliveryMode"), "deliveryModeText", s(b, "deliveryMode"),
                "deliveryModeValue", s(b, "deliveryModeValue"), "mscId", s(b, "mscId"), "mscText", s(b, "mscText"),
                "bvlm", String.valueOf(s(b, "bvlm").equals("1"))));
        return obj("result", obj("result", "Success"));
    }

    /** RemoveFromCart/{ip}/{mca}/{session}/{pid}: removes the product from the session's cart, every product for pid 0; "true". */
    private JsonElement removeFromCart(Request r) {
        JsonObject cart = carts.sessions.get(r.params.get("session"));
        String mca = r.params.get("mca"), pid = r.params.get("pid");
        if (cart == null) {
            return "0".equals(pid) ? new JsonPrimitive("true") : new JsonPrimitive("false");
        }
        if (!s(cart, "mca").equals(mca) && !s(cart, "placedBy").equals(mca)) {
            return new JsonPrimitive("false");
        }
        JsonArray kept = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (!pid.equals("0") && !s(e.getAsJsonObject(), "pid").equals(pid)) {
                kept.add(e);
            }
        }
        boolean removed = kept.size() < cart.getAsJsonArray("items").size() || pid.equals("0");
        cart.add("items", kept);
        return new JsonPrimitive(String.valueOf(removed));
    }

    // ---------------------------------------------------------------- catalogue

    /**
     * GET api/shopping/product/categories/mobile/new/{category}/{subCategories}/{dpCode}/{locId}: [ShopByCategoryPojo],
     * one row a product code the stock point sells, with the stock of its current MRP there; subCategories "0"
     * for all, else ids joined by "S".
     */
    private JsonElement categoryProducts(Request r) {
        JsonArray rows = new JsonArray();
        JsonObject point = stockPoints.get(r.params.get("locId"));
        List<String> subs = java.util.Arrays.asList(r.params.get("subCategories").split("S"));
        for (JsonObject p : products.values()) {
            if (point == null || p.has("variantOf") || !carries(point, p) || !s(p, "category").equals(r.params.get("category"))
                    || !(subs.contains("0") || subs.contains(s(p, "subCategory")))) {
                continue;
            }
            JsonObject row = obj("GCatID", s(p, "category"), "ProductID", s(p, "pid"), "Category", s(p, "category"),
                    "CategoryName", masterName("ObjCategoryList", "CategoryId", "CategoryName", s(p, "category")),
                    "SubCategory", s(p, "subCategory"),
                    "SCategoryName", masterName("ObjSubCategoryList", "SCategoryId", "SCategoryName", s(p, "subCategory")),
                    "ProductCode", s(p, "code"), "ProductName", s(p, "name"), "ProductDescription", s(p, "description"),
                    "ProductImage", "", "ProductThumbnail", "", "UnitQty", "1", "Unit", s(p, "unit"), "UnitName", s(p, "unit"),
                    "ProductMRP", num(d(p, "mrp")), "ProductBV", num(d(p, "bv")), "ProductPV", num(d(p, "pv")),
                    "WeightinGrms", num(d(p, "weight")), "Pack", s(p, "pack"), "whatsnew", "0",
                    "ProductAvailableStock", String.valueOf(stock(point, s(p, "pid"))));
            row.addProperty("ProductDP", d(p, "dp"));
            row.addProperty("IsDualMRP", variants(p).size() > 1);
            row.addProperty("dualMrpCount", inStock(variants(p), point).size());
            rows.add(row);
        }
        return rows;
    }

    /** POST api/app/shopping/search/all/products {keyword, locid, dpCode}: {products: [SearchProductsPojo]} matching name, code or description. */
    private JsonElement search(Request r) {
        String keyword = s(r.body, "keyword").toLowerCase(Locale.ROOT);
        JsonObject point = stockPoints.get(s(r.body, "locid"));
        JsonArray found = new JsonArray();
        for (JsonObject p : products.values()) {
            if (point == null || p.has("variantOf") || !carries(point, p) || keyword.isEmpty() || !(s(p, "name") + " " + s(p, "code") + " "
                    + s(p, "description")).toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            JsonObject row = obj("productId", s(p, "pid"), "ProductCode", s(p, "code"), "ProductName", s(p, "name"),
                    "ProductDescription", s(p, "description"), "ProductImage", "", "netContent", s(p, "netContent"),
                    "gCatId", s(p, "category"), "mrp", num(d(p, "mrp")), "dp", num(d(p, "dp")), "bv", num(d(p, "bv")),
                    "pv", num(d(p, "pv")), "seo_url", s(p, "code").toLowerCase(Locale.ROOT), "type", "product");
            row.addProperty("availableStock", stock(point, s(p, "pid")));
            row.addProperty("DisplayShoppingCart", true);
            row.addProperty("isGroup", false);
            row.addProperty("isDualMrp", variants(p).size() > 1);
            row.addProperty("dualMrpCount", inStock(variants(p), point).size());
            row.addProperty("hasDualMrpProducts", variants(p).size() > 1);
            found.add(row);
        }
        return obj("products", found);
    }

    /** GET api/shopping/product/details/tags/{pid}/{dpCode}/{locId}: {result: {productDetail: [ProductDetail], tags: [ProductTags]}}. */
    private JsonElement productDetails(Request r) {
        JsonObject p = products.get(r.params.get("pid"));
        JsonObject point = stockPoints.get(r.params.get("locId"));
        JsonArray detail = new JsonArray();
        JsonArray tags = new JsonArray();
        if (p != null && point != null) {
            detail.add(detail(p, point));
            tags = p.getAsJsonArray("tags").deepCopy();
        }
        return obj("result", obj("productDetail", detail, "tags", tags));
    }

    /** GET api/app/prelogin/products/dual/mrp/{code}/{locId}: {result: {products: [ProductDetail]}}, the MRPs of the code in stock. */
    private JsonElement dualMrp(Request r) {
        JsonObject point = stockPoints.get(r.params.get("locId"));
        JsonArray list = new JsonArray();
        if (point != null) {
            for (JsonObject p : products.values()) {
                if (s(p, "code").equals(r.params.get("code")) && stock(point, s(p, "pid")) > 0) {
                    list.add(detail(p, point));
                }
            }
        }
        return obj("result", obj("products", list));
    }

    private JsonObject detail(JsonObject p, JsonObject point) {
        JsonObject detail = obj("ProductId", s(p, "pid"), "ProductCode", s(p, "code"), "ProductName", s(p, "name"),
                "ProductDescription", s(p, "description"), "Pack", s(p, "pack"), "NetContent", s(p, "netContent"),
                "ProductMrp", num(d(p, "mrp")), "ProductDp", num(d(p, "dp")), "ProductBv", num(d(p, "bv")),
                "ProductPv", num(d(p, "pv")), "Weight", num(d(p, "weight")), "Unitqty", "1", "PurchaseQty", "1",
                "ProductImage", "", "ProductThumbnail", "", "Brandlogo", "", "type", "product",
                "AvailableStock", String.valueOf(stock(point, s(p, "pid"))));
        List<JsonObject> variants = variants(p);
        detail.addProperty("IsDualMRP", variants.size() > 1);
        detail.addProperty("dualMrpCount", inStock(variants, point).size());
        return detail;
    }

    /** GET api/shopping/product/quantity/check/{mca}/{pid}/{qty}/{session}: [{status, message}], 1 when the member may add it. */
    private JsonElement quantityCheck(Request r) {
        JsonObject p = products.get(r.params.get("pid"));
        String refused = p == null ? "Product not available"
                : overLimit(p, r.params.get("mca"), r.params.get("session"), parseInt(r.params.get("qty")));
        JsonObject answer = obj("message", refused == null ? "" : refused);
        answer.addProperty("status", refused == null ? 1 : 0);
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }

    /** The refusal when the member would hold more of a limited product than it allows, counting its other carts; else null. */
    private String overLimit(JsonObject p, String mca, String session, int qty) {
        if (!p.has("perMcaLimit")) {
            return null;
        }
        int limit = p.get("perMcaLimit").getAsInt(), held = 0;
        for (Map.Entry<String, JsonObject> e : carts.sessions.entrySet()) {
            if (!e.getKey().equals(session) && s(e.getValue(), "mca").equals(mca)) {
                for (JsonElement item : e.getValue().getAsJsonArray("items")) {
                    held += s(item.getAsJsonObject(), "pid").equals(s(p, "pid")) ? (int) d(item.getAsJsonObject(), "qty") : 0;
                }
            }
        }
        return held + qty > limit ? "Only " + limit + " quantity can be purchased per MCA, at a time." : null;
    }

    /** POST AddToCart {cart: {...}}: {AddToCartResult: {IsError, ResponseObject: message}}. */
    private JsonElement addToCartResult(JsonObject cart) {
        JsonObject result;
        try {
            result = obj("IsError", "false", "ResponseObject", addToCart(cart == null ? new JsonObject() : cart),
                    "ExceptionObject", JsonNull.INSTANCE);
        } catch (Failure f) {
            result = obj("IsError", "true", "ResponseObject", JsonNull.INSTANCE, "ExceptionObject", f.getMessage());
        }
        return obj("AddToCartResult", result);
    }

    /**
     * Sets a product's quantity in the session's cart (AddToCartBody: ProductId, Quantity, SessionId, McaNumber, who
     * orders, DownLineMcaNumber, for whom, MscId, the stock point) and answers the message the app shows; the stock
     * point must hold the quantity. A session without a cart gets one for that member.
     */
    private String addToCart(JsonObject c) {
        String sessionId = s(c, "SessionId"), by = s(c, "McaNumber"), forMca = s(c, "DownLineMcaNumber");
        if (sessionId.isEmpty()) {
            throw new Failure("Invalid session");
        }
        JsonObject buyer = server.members.get(by), member = server.members.get(forMca);
        if (buyer == null || member == null || !s(member, "status").equals("active")
                || !(forMca.equals(by) || inDownline(by, forMca) || buyer.get("dpStatus").getAsBoolean())) {
            return "The selected consultant / customer is invalid";
        }
        JsonObject p = products.get(s(c, "ProductId"));
        JsonObject point = stockPoints.get(s(c, "MscId"));
        int qty = parseInt(s(c, "Quantity"));
        if (p == null || point == null) {
            return "Product is not available at the selected MSC";
        }
        if (qty <= 0) {
            return "Please enter a valid quantity";
        }
        JsonObject cart = carts.sessions.get(sessionId);
        if (cart != null && cart.getAsJsonArray("items").size() > 0 && !s(cart, "mca").equals(forMca)) {
            return "The selected consultant / customer is invalid for this cart";
        }
        int stock = stock(point, s(p, "pid"));
        if (qty > stock) {
            return s(p, "name") + " is not available in this quantity at " + s(point, "name") + ". Available quantity: " + stock;
        }
        String limit = overLimit(p, forMca, sessionId, qty);
        if (limit != null) {
            return limit;
        }
        if (cart == null) {
            cart = obj("sessionId", sessionId, "items", new JsonArray());
            cart.addProperty("couponDiscount", 0.0);
            carts.sessions.put(sessionId, cart);
        }
        cart.addProperty("mca", forMca);
        cart.addProperty("regId", s(buyer, "regId"));
        cart.addProperty("placedBy", by);
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (s(e.getAsJsonObject(), "pid").equals(s(p, "pid"))) {
                e.getAsJsonObject().addProperty("qty", qty);
                e.getAsJsonObject().addProperty("locId", s(point, "locId"));
                return "Product updated in the cart successfully";
            }
        }
        JsonObject item = obj("pid", s(p, "pid"), "code", s(p, "code"), "name", s(p, "name"), "locId", s(point, "locId"));
        item.addProperty("qty", qty);
        for (String key : new String[]{"mrp", "dp", "bv", "pv", "weight"}) {
            item.addProperty(key, d(p, key));
        }
        item.addProperty("free", false);
        item.addProperty("discount", 0.0);
        cart.getAsJsonArray("items").add(item);
        return "Product added to cart successfully";
    }

    /** GetCartdetail/{mca}/{session}: the member's lines in the session's cart, as parseViewCartOffers reads them. */
    private JsonElement cartDetail(Request r) {
        JsonObject cart = carts.sessions.get(r.params.get("session"));
        JsonArray lines = new JsonArray();
        if (cart == null || !s(cart, "mca").equals(r.params.get("mca"))) {
            return lines;
        }
        JsonObject member = server.members.get(s(cart, "mca"));
        String name = (s(member, "firstName") + " " + s(member, "lastName")).trim();
        int i = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            boolean free = free(item);
            double qty = d(item, "qty");
            JsonObject p = products.get(s(item, "pid"));
            JsonObject point = stockPoints.get(s(item, "locId"));
            int stock = point == null ? (int) qty : stock(point, s(item, "pid"));
            lines.add(obj("CartID", s(cart, "sessionId") + "-" + (++i), "ProductID", s(item, "pid"),
                    "ProductName", s(item, "name"), "ProductCode", s(item, "code"), "Qty", num(qty),
                    "Price", num(d(item, "dp")), "DP", num(d(item, "dp")),
                    "Amount", num(free ? 0 : d(item, "dp") * qty),
                    "BV", num(free ? 0 : d(item, "bv") * qty), "PV", num(free ? 0 : d(item, "pv") * qty),
                    "UnitBV", num(d(item, "bv")), "UnitPV", num(d(item, "pv")), "Discount", num(d(item, "discount")),
                    "IsFree", free ? "1" : "0", "StockAvailable", stock >= qty || free ? String.valueOf(stock) : "out of stock",
                    "Pack", p == null ? "" : s(p, "pack"), "Weight", num(d(item, "weight") * qty),
                    "ConsultantID", s(cart, "mca"), "ConsultantName", name, "OfferUnAvailable", "false",
                    "IsError", "false", "ExceptionObject", ""));
        }
        return lines;
    }

    /** POST api/members/notify NotifyMeBody: records the request; {msg}. */
    private JsonElement notifyMe(Request r) {
        JsonObject p = products.get(s(r.body, "productId"));
        JsonObject point = stockPoints.get(s(r.body, "locId"));
        if (p == null || point == null || !server.members.containsKey(s(r.body, "mcaNo"))) {
            return obj("msg", "Unable to register your request");
        }
        notifyRequests.add(r.body.deepCopy());
        return obj("msg", "We will let you know when " + s(p, "name") + " is back in stock at " + s(point, "name") + ".");
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject member(String mca) {
        JsonObject member = server.members.get(mca);
        if (member == null) {
            throw new Failure("Invalid MCA Number");
        }
        return member;
    }

    /** Whether mca is somewhere below upline in the sponsor tree. */
    private boolean inDownline(String upline, String mca) {
        for (JsonObject m = server.members.get(mca); m != null; m = server.members.get(s(m, "sponsorMca"))) {
            if (s(m, "sponsorMca").equals(upline)) {
                return true;
            }
        }
        return false;
    }

    /** The products with the same code: a product and its earlier MRPs. */
    private List<JsonObject> variants(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : products.values()) {
            if (s(other, "code").equals(s(p, "code"))) {
                list.add(other);
            }
        }
        return list;
    }

    private List<JsonObject> inStock(List<JsonObject> list, JsonObject point) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject p : list) {
            if (stock(point, s(p, "pid")) > 0) {
                held.add(p);
            }
        }
        return held;
    }

    /** Whether the stock point sells the product at all (in or out of stock). */
    private static boolean carries(JsonObject point, JsonObject p) {
        return point.getAsJsonObject("stock").has(s(p, "pid"));
    }

    static int stock(JsonObject point, String pid) {
        JsonElement qty = point.getAsJsonObject("stock").get(pid);
        return qty == null ? 0 : qty.getAsInt();
    }

    private static boolean free(JsonObject item) {
        return item.has("free") && item.get("free").getAsBoolean();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String place(String list, String id) {
        for (JsonElement e : server.locations.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), "Id").equals(id)) {
                return s(e.getAsJsonObject(), "Name");
            }
        }
        return "";
    }

    private String masterName(String list, String key, String name, String id) {
        for (JsonElement e : server.master.getAsJsonObject("details").getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), key).equals(id)) {
                return s(e.getAsJsonObject(), name);
            }
        }
        return "";
    }

    private String newId() {
        return String.format(Locale.ROOT, "%016x", server.random.nextLong());
    }
}
