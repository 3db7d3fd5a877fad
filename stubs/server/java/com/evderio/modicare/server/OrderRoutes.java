/*
 * Part of the replacement server (see ReplacementServer), which stands in for the app's backend services: a
 * member's orders after they are placed. It reads the one list of orders (data/orders.json and the orders
 * CartRoutes stores at checkout) and answers the order history report by date range and bill status, the
 * order and invoice preview pages (plain HTML on the consultant shop host), the re-order calls (validating an
 * order number, the products of earlier orders with the stock of the re-order stock point, moving the re-order
 * cart to the stock point chosen at checkout; adding to the cart is ShoppingRoutes') and the tracking stages.
 * Seed data: data/orderhistory.json (the products, payment, stock point and stages of the orders in orders.json,
 * further orders, and recent orders dated a number of days before the server starts).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.d;
import static com.evderio.modicare.server.ReplacementServer.error;
import static com.evderio.modicare.server.ReplacementServer.num;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Page;
import com.evderio.modicare.server.ReplacementServer.Reply;
import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The constructor builds each seeded order into the shared server.orders list: it matches or
 * creates the order, copies any seed fields the order lacks, then derives bill and reference
 * numbers, the stock point name, the item lines and the totals from shopping's products and stock
 * points. The route handlers afterwards only read those orders, except updateCart, which edits a
 * CartRoutes session. The HTML previews answer by throwing Page rather than returning. Stored
 * dates use "yyyy-MM-dd HH:mm:ss", so sorting them as strings gives date order.
 */
class OrderRoutes {

    static final String SHOP = "consultant.shop.example";
    /** The stock point the re-order screens list and add from (the app names it "110"). */
    private static final String REORDER_POINT = "110";
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT);
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final String[] STAGES = {"invoiced", "packed", "dispatched", "delivered"};

    private final ReplacementServer server;
    private final CartRoutes carts;
    private final ShoppingRoutes shopping;

    OrderRoutes(ReplacementServer server, CartRoutes carts, ShoppingRoutes shopping) throws IOException {
        this.server = server;
        this.carts = carts;
        this.shopping = shopping;
        LocalDate today = LocalDate.now();
        for (JsonElement e : ReplacementServer.read("orderhistory.json").getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject order = seed.has("orderNo") ? find(s(seed, "orderNo")) : null;
            if (order == null && seed.has("orderNo")) {
                order = obj("orderNo", s(seed, "orderNo"), "date", s(seed, "date"));
                server.orders.add(order);
            } else if (order == null) {
                LocalDate day = today.minusDays(seed.get("daysAgo").getAsLong());
                order = obj("orderNo", "ORD" + day.format(DateTimeFormatter.ofPattern("yyMMdd")) + s(seed, "seq"),
                        "date", day + " " + s(seed, "time"));
                server.orders.add(order);
            }
            for (Map.Entry<String, JsonElement> field : seed.entrySet()) {
                if (!field.getKey().equals("items") && !order.has(field.getKey())) {
                    order.add(field.getKey(), field.getValue());
                }
            }
            String number = s(order, "orderNo").substring(3);
            order.addProperty("billNo", "BL" + number);
            order.addProperty("refNo", "REF" + number);
            order.addProperty("mscName", s(shopping.stockPoints.get(s(order, "mscId")), "name"));
            JsonArray items = new JsonArray();
            double value = 0, bv = 0;
            for (JsonElement i : seed.getAsJsonArray("items")) {
                JsonObject p = shopping.products.get(s(i.getAsJsonObject(), "pid"));
                JsonObject item = obj("pid", s(p, "pid"), "code", s(p, "code"), "name", s(p, "name"), "locId", s(order, "mscId"));
                for (String key : new String[]{"qty", "mrp", "dp", "bv", "pv", "weight"}) {
                    item.addProperty(key, key.equals("qty") ? d(i.getAsJsonObject(), "qty") : d(p, key));
                }
                item.addProperty("free", false);
                item.addProperty("discount", 0.0);
                items.add(item);
                value += d(p, "dp") * d(item, "qty");
                bv += d(p, "bv") * d(item, "qty");
            }
            order.add("items", items);
            order.addProperty("amount", value);
            order.addProperty("value", value);
            order.addProperty("bv", s(order, "status").equals("Failed") ? 0 : bv);
        }

        server.route("GET", ReportRoutes.HOST, "api/report/order/list/{period}/{from}/{to}/{billStatus}/{regId}", this::history);
        server.route("GET", SHOP, "NewConsultant/PreviousOrderPreview.aspx", this::orderPreview);
        server.route("GET", SHOP, "InvoicePreview.aspx", this::invoicePreview);
        server.route("GET", REST, "api/app/shopping/validate/order/{regId}/{orderNo}", this::validateOrder);
        server.route("POST", REST, "api/app/shopping/previous/order/products", this::previousProducts);
        server.route("POST", REST, "api/app/shopping/previous/order/update/cart", this::updateCart);
        server.route("GET", REST, "api/app/shopping/track/order/{orderNo}", this::track);
    }

    // ---------------------------------------------------------------- history

    /**
     * GET report api/report/order/list/{OneDays|SvnDays|FtnDays|frm|ALL}/{from}/{to}/{All|Success|Failed|Pending}/{regId}:
     * {result: [MyOrderHIstoryObj]}, the orders the member placed in the period, the newest first. OneDays,
     * SvnDays and FtnDays run from that many days before today until now; frm from the start of {from} to the
     * end of {to}.
     */
    private JsonElement history(Request r) {
        JsonObject member = byRegId(r.params.get("regId"));
        String period = r.params.get("period");
        LocalDateTime from, to = LocalDateTime.now();
        try {
            switch (period) {
                case "OneDays": from = LocalDate.now().minusDays(1).atStartOfDay(); break;
                case "SvnDays": from = LocalDate.now().minusDays(7).atStartOfDay(); break;
                case "FtnDays": from = LocalDate.now().minusDays(15).atStartOfDay(); break;
                case "frm":
                    from = LocalDate.parse(r.params.get("from"), DAY).atStartOfDay();
                    to = LocalDate.parse(r.params.get("to"), DAY).plusDays(1).atStartOfDay();
                    break;
                default: from = LocalDateTime.MIN;
            }
        } catch (DateTimeParseException e) {
            return obj("result", new JsonArray());
        }
        String billStatus = r.params.get("billStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : ordersOf(member)) {
            LocalDateTime date = date(order);
            if (!date.isBefore(from) && date.isBefore(to)
                    && (billStatus.equalsIgnoreCase("All") || billStatus.equalsIgnoreCase(s(order, "status")))) {
                found.add(order);
            }
        }
        found.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        JsonArray result = new JsonArray();
        for (JsonObject order : found) {
            boolean billed = s(order, "status").equals("Success");
            JsonObject tracking = stages(order);
            result.add(obj("OrderNo", s(order, "orderNo"), "OrderDateTime", date(order).format(SHOWN),
                    "OrderType", orderType(order), "OrderValue", num(d(order, "value")), "OrderBV", num(d(order, "bv")),
                    "OrderMedia", s(order, "media").isEmpty() ? "ANDROID" : s(order, "media"),
                    "PaymentMode", paymentMode(order), "PgRequestId", s(order, "refNo"),
                    "InvoiceNo", billed ? s(order, "billNo") : "", "InvoiceDate", billed ? s(tracking, "invoiced") : "",
                    "CourierStatus", billed ? s(tracking, "stage") : "", "ServiceMsc", s(order, "mscName"),
                    "LoginMode", "MCA", "Mca", s(order, "orderFor").isEmpty() ? s(order, "placedBy") : s(order, "orderFor"), "Transaction", s(order, "status")));
        }
        return obj("result", result);
    }

    // ---------------------------------------------------------------- previews

    /** GET NewConsultant/PreviousOrderPreview.aspx?billno={orderNo}: the order as an HTML page. */
    private JsonElement orderPreview(Request r) {
        String orderNo = query(r, "billno");
        JsonObject order = find(orderNo);
        if (order == null) {
            throw new Page(404, page("Order Preview", "<p>No order found with Order No. " + esc(orderNo) + ".</p>"));
        }
        StringBuilder body = new StringBuilder();
        body.append(table(new String[][]{
                {"Order No.", s(order, "orderNo")},
                {"Order Date", date(order).format(SHOWN)},
                {"Placed By", member(s(order, "placedBy"))},
                {"Order For", member(s(order, "orderFor"))},
                {"Order Type", orderType(order)},
                {"Status", s(order, "status")},
                {"Service MSC", s(order, "mscName")},
                {"Delivery Mode", s(order, "deliveryMode")},
                {"Payment Mode", paymentMode(order)}}));
        body.append(items(order, false));
        throw new Page(200, page("Order Preview", body.toString()));
    }

    /** GET InvoicePreview.aspx?billno={billNo}: the tax invoice of a billed order as an HTML page. */
    private JsonElement invoicePreview(Request r) {
        String billNo = query(r, "billno");
        JsonObject order = null;
        for (JsonElement e : server.orders) {
            if (!billNo.isEmpty() && s(e.getAsJsonObject(), "billNo").equals(billNo)
                    && s(e.getAsJsonObject(), "status").equals("Success")) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null) {
            throw new Page(404, page("Invoice Preview", "<p>No invoice found with Bill No. " + esc(billNo) + ".</p>"));
        }
        StringBuilder body = new StringBuilder("<h2>Tax Invoice</h2>");
        body.append(table(new String[][]{
                {"Invoice No.", s(order, "billNo")},
                {"Invoice Date", s(stages(order), "invoiced")},
                {"Order No.", s(order, "orderNo")},
                {"Billed To", member(s(order, "orderFor"))},
                {"Billed From", s(order, "mscName")},
                {"Payment Mode", paymentMode(order)}}));
        body.append(items(order, true));
        throw new Page(200, page("Invoice Preview", body.toString()));
    }

    private String items(JsonObject order, boolean invoice) {
        StringBuilder html = new StringBuilder("<table border=\"1\" cellpadding=\"4\"><tr><th>Code</th><th>Product</th>"
                + (invoice ? "<th>MRP</th>" : "") + "<th>DP</th><th>Qty</th><th>BV</th><th>Amount</th></tr>");
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            boolean free = item.has("free") && item.get("free").getAsBoolean();
            double qty = d(item, "qty");
            html.append("<tr><td>").append(esc(s(item, "code"))).append("</td><td>").append(esc(s(item, "name")))
                    .append(free ? " (free)" : "").append("</td>");
            if (invoice) {
                html.append("<td>").append(num(d(item, "mrp"))).append("</td>");
            }
            html.append("<td>").append(num(d(item, "dp"))).append("</td><td>").append(num(qty)).append("</td><td>")
                    .append(num(free ? 0 : d(item, "bv") * qty)).append("</td><td>")
                    .append(num(free ? 0 : d(item, "dp") * qty - d(item, "discount"))).append("</td></tr>");
        }
        html.append("</table>");
        return html + table(new String[][]{
                {"Amount", num(d(order, "amount"))},
                {"Courier Charge", num(d(order, "charge"))},
                {"Discount", num(d(order, "discount"))},
                {"Total", num(d(order, "value"))},
                {"Total BV", num(d(order, "bv"))}});
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String table(String[][] rows) {
        StringBuilder html = new StringBuilder("<table>");
        for (String[] row : rows) {
            html.append("<tr><th align=\"left\">").append(row[0]).append("</th><td>").append(esc(row[1])).append("</td></tr>");
        }
        return html.append("</table>").toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- re-order

    /**
     * GET api/app/shopping/validate/order/{regId}/{orderNo}: {result: [{isValid, isHistorical, message}]}; isValid 1
     * for an order the member placed, isHistorical 1 when it is more than six months old.
     */
    private JsonElement validateOrder(Request r) {
        JsonObject member = byRegId(r.params.get("regId"));
        JsonObject order = find(r.params.get("orderNo"));
        JsonObject answer = obj("message", "");
        boolean valid = order != null && s(order, "placedBy").equals(s(member, "mcaNo"));
        answer.addProperty("isValid", valid ? 1 : 0);
        answer.addProperty("isHistorical", valid && date(order).isBefore(LocalDateTime.now().minusMonths(6)) ? 1 : 0);
        JsonArray result = new JsonArray();
        result.add(answer);
        return obj("result", result);
    }

    /**
     * POST api/app/shopping/previous/order/products {regid, type (Last7Days|Last15Days|CustomDate|OrderNo), orderNo,
     * fromDate, toDate, billStatus, isHistorical}: {products: [ReOrderProductsPojo]}, each product of the member's
     * orders in that range once, with the stock the re-order stock point holds and prdcount the quantity ordered.
     */
    private JsonElement previousProducts(Request r) {
        JsonObject member = byRegId(s(r.body, "regid"));
        String type = s(r.body, "type"), billStatus = s(r.body, "billStatus");
        LocalDateTime from = LocalDateTime.MIN, to = LocalDateTime.MAX;
        try {
            if (type.equals("Last7Days") || type.equals("Last15Days")) {
                from = LocalDate.now().minusDays(type.equals("Last7Days") ? 7 : 15).atStartOfDay();
            } else if (type.equals("CustomDate")) {
                from = LocalDate.parse(s(r.body, "fromDate"), DAY).atStartOfDay();
                to = LocalDate.parse(s(r.body, "toDate"), DAY).plusDays(1).atStartOfDay();
            }
        } catch (DateTimeParseException e) {
            return obj("products", new JsonArray());
        }
        Map<String, Double> ordered = new LinkedHashMap<>();
        for (JsonObject order : ordersOf(member)) {
            LocalDateTime date = date(order);
            boolean chosen = type.equals("OrderNo") ? s(order, "orderNo").equals(s(r.body, "orderNo"))
                    : !date.isBefore(from) && date.isBefore(to);
            if (chosen && (billStatus.isEmpty() || billStatus.equalsIgnoreCase("All") || billStatus.equalsIgnoreCase(s(order, "status")))) {
                for (JsonElement e : order.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (!(item.has("free") && item.get("free").getAsBoolean()) && shopping.products.containsKey(s(item, "pid"))) {
                        ordered.merge(s(item, "pid"), d(item, "qty"), Double::sum);
                    }
                }
            }
        }
        JsonObject point = shopping.stockPoints.get(REORDER_POINT);
        JsonArray products = new JsonArray();
        for (Map.Entry<String, Double> e : ordered.entrySet()) {
            JsonObject p = shopping.products.get(e.getKey());
            int sameCode = 0;
            for (JsonObject other : shopping.products.values()) {
                sameCode += s(other, "code").equals(s(p, "code")) ? 1 : 0;
            }
            JsonObject row = obj("GCatID", s(p, "category"), "ProductID", s(p, "pid"), "Category", s(p, "category"),
                    "CategoryName", masterName("ObjCategoryList", "CategoryId", "CategoryName", s(p, "category")),
                    "SubCategory", s(p, "subCategory"),
                    "SCategoryName", masterName("ObjSubCategoryList", "SCategoryId", "SCategoryName", s(p, "subCategory")),
                    "ProductCode", s(p, "code"), "ProductName", s(p, "name"), "ProductDescription", s(p, "description"),
                    "ProductThumbnail", "", "ProductImage", "", "UnitQty", "1", "Unit", s(p, "unit"), "UnitName", s(p, "unit"),
                    "ProductMRP", num(d(p, "mrp")), "ProductDP", num(d(p, "dp")), "ProductBV", num(d(p, "bv")),
                    "ProductPV", num(d(p, "pv")), "WeightinGrms", num(d(p, "weight")), "Pack", s(p, "pack"),
                    "netcontent", s(p, "netContent"), "ProductStatus", "Active", "isTillStockLast", "0");
            row.addProperty("IsDualMRP", sameCode > 1);
            row.addProperty("ProductAvailableStock", ShoppingRoutes.stock(point, s(p, "pid")));
            row.addProperty("prdcount", e.getValue().intValue());
            products.add(row);
        }
        return obj("products", products);
    }

    /**
     * POST api/app/shopping/previous/order/update/cart {sessionId, initiatorMcano, mcano, billType, msc}: the re-order
     * cart, filled from the re-order stock point, is billed from the stock point chosen at checkout when that holds
     * every line. {result: {result: 1|0, message}}.
     */
    private JsonElement updateCart(Request r) {
        JsonObject cart = carts.sessions.get(s(r.body, "sessionId"));
        JsonObject point = shopping.stockPoints.get(s(r.body, "msc"));
        for (JsonObject p : shopping.stockPoints.values()) {
            point = point == null && s(p, "locCode").equals(s(r.body, "msc")) ? p : point;
        }
        if (cart == null || !s(cart, "mca").equals(s(r.body, "mcano")) || cart.getAsJsonArray("items").size() == 0) {
            return updated(0, "No product is available in your cart");
        }
        if (point == null) {
            return updated(0, "Please select a valid MSC");
        }
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            int stock = ShoppingRoutes.stock(point, s(item, "pid"));
            if (stock < d(item, "qty")) {
                return updated(0, s(item, "name") + " is not available in this quantity at " + s(point, "name")
                        + ". Available quantity: " + stock);
            }
        }
        for (JsonElement e : cart.getAsJsonArray("items")) {
            e.getAsJsonObject().addProperty("locId", s(point, "locId"));
        }
        return updated(1, "Location updated for Re-Order Products");
    }

    private static JsonObject updated(int result, String message) {
        JsonObject answer = obj("message", message);
        answer.addProperty("result", result);
        return obj("result", answer);
    }

    // ---------------------------------------------------------------- tracking

    /**
     * GET api/app/shopping/track/order/{orderNo} (x-auth-token): {result: {details: [TrackDetailsPojo], message:
     * [{Message, type}]}}: the stages of an order the member placed or that was placed for them; a message for an
     * order not billed or not theirs.
     */
    private JsonElement track(Request r) {
        String mca = server.tokens.get(r.headers.get("x-auth-token"));
        if (mca == null) {
            throw new Reply(401, error("invalid x-auth-token"));
        }
        String orderNo = r.params.get("orderNo");
        JsonObject order = find(orderNo);
        String message = null;
        if (order == null || !(s(order, "placedBy").equals(mca) || s(order, "orderFor").equals(mca))) {
            message = "No order found with Order No. " + orderNo;
        } else if (s(order, "status").equals("Failed")) {
            message = "Order No. " + orderNo + " was not placed: its payment failed.";
        } else if (s(order, "status").equals("Pending")) {
            message = "The payment of Order No. " + orderNo + " is pending. It can be tracked once it is billed.";
        }
        JsonArray details = new JsonArray(), messages = new JsonArray();
        if (message != null) {
            messages.add(obj("Message", message, "type", "info"));
        } else {
            JsonObject t = stages(order);
            details.add(obj("OrderPlacedOn", s(t, "placed"), "InvoiceNo", s(t, "invoiced").isEmpty() ? "" : s(order, "billNo"),
                    "InvoicedOn", s(t, "invoiced"), "PackedOn", s(t, "packed"), "packingDate", s(t, "packed"),
                    "PackingListNo", s(t, "packed").isEmpty() ? "" : "PL" + s(order, "orderNo").substring(3),
                    "dispatchedDate", s(t, "dispatched"), "PickedUpOn", s(t, "dispatched"), "DeliveredOn", s(t, "delivered"),
                    "ExpDeliveryDate", s(t, "edd"), "cour_name", s(order, "courier"), "awbno", s(order, "awbNo"),
                    "delivermode", s(order, "deliveryMode"), "status", s(t, "stage"), "type", orderType(order),
                    "ordercancelremarks", ""));
        }
        return obj("result", obj("details", details, "message", messages));
    }

    /** {placed, invoiced, packed, dispatched, delivered, edd, stage}: the dates an order reached, "" for those it has not. */
    private static JsonObject stages(JsonObject order) {
        LocalDate placed = date(order).toLocalDate();
        // an order paid at checkout is billed at once; the seeded ones say when each stage came
        JsonObject days = order.has("stages") ? order.getAsJsonObject("stages")
                : s(order, "status").equals("Success") ? obj("invoiced", new JsonPrimitive(0)) : new JsonObject();
        JsonObject t = obj("placed", placed.format(SHOWN_DAY), "stage", "Order Placed");
        for (String stage : STAGES) {
            boolean reached = days.has(stage);
            t.addProperty(stage, reached ? placed.plusDays(days.get(stage).getAsLong()).format(SHOWN_DAY) : "");
            if (reached) {
                t.addProperty("stage", stage.substring(0, 1).toUpperCase(Locale.ROOT) + stage.substring(1));
            }
        }
        long edd = order.has("eddDays") ? order.get("eddDays").getAsLong() : 5;
        t.addProperty("edd", placed.plus(edd, ChronoUnit.DAYS).format(SHOWN_DAY));
        return t;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject find(String orderNo) {
        for (JsonElement e : server.orders) {
            if (s(e.getAsJsonObject(), "orderNo").equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byRegId(String regId) {
        for (JsonObject m : server.members.values()) {
            if (s(m, "regId").equals(regId)) {
                return m;
            }
        }
        return new JsonObject();
    }

    /** The orders a member placed (with their products), in the order they were stored. */
    private List<JsonObject> ordersOf(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.orders) {
            JsonObject order = e.getAsJsonObject();
            if (!s(member, "mcaNo").isEmpty() && s(order, "placedBy").equals(s(member, "mcaNo")) && order.has("items")) {
                list.add(order);
            }
        }
        return list;
    }

    private static LocalDateTime date(JsonObject order) {
        return LocalDateTime.parse(s(order, "date"), STORED);
    }

    private static String orderType(JsonObject order) {
        switch (s(order, "type")) {
            case "group": return "Downline Order";
            case "client": return "Client Order";
            default: return "Self Order";
        }
    }

    private static String paymentMode(JsonObject order) {
        if (s(order, "paymentMode").equals("MWALLET")) {
            return "M-Wallet";
        }
        return s(order, "gateway").equals("364") ? "Online (Cashfree)" : s(order, "gateway").equals("321") ? "Online (PayU)"
                : s(order, "paymentMode");
    }

    private String member(String mca) {
        JsonObject m = server.members.get(mca);
        return m == null ? mca : (s(m, "firstName") + " " + s(m, "lastName")).trim() + " (" + mca + ")";
    }

    private String masterName(String list, String key, String name, String id) {
        for (JsonElement e : server.master.getAsJsonObject("details").getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), key).equals(id)) {
                return s(e.getAsJsonObject(), name);
            }
        }
        return "";
    }

    /** A parameter of the request's query string, "" when absent. */
    private static String query(Request r, String name) {
        for (String pair : r.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
