/*
 * Part of the replacement server (see ReplacementServer): the content and engagement calls. Literature (news,
 * monthly offers, special programmes) and the policy and compliance documents come from data/content.json, their
 * images and PDFs from data/media/content/; appointments are kept with the server's appointments; invitations are
 * added to the member's invites (the dashboard lists them); each member's web shop and its share links are seeded
 * from data/myshop.json and kept in memory, a link offering products of the catalogue in data/shopping.json.
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.MEDIA;
import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.WCF;
import static com.evderio.modicare.server.ReplacementServer.error;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Failure;
import com.evderio.modicare.server.ReplacementServer.Handler;
import com.evderio.modicare.server.ReplacementServer.Reply;
import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ContentRoutes {

    static final String UAT = "uat-api.vendor.example";
    /** The host InvitePeopleActivity names in its literal invite URL. */
    static final String INVITE = "notification-api.novahealth.example";
    /** Where a shared shop link points: the consultant's public shop page. */
    static final String SHOP_PAGE = "https://shop.example/";

    private final ReplacementServer server;
    private final JsonObject content;
    private final JsonObject myShop;
    /** The product catalogue (data/shopping.json), which a shop link offers from. */
    private final JsonArray products;
    private final Map<String, JsonObject> shops = new HashMap<>();
    private int lastLinkId;

    ContentRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        content = ReplacementServer.read("content.json").getAsJsonObject();
        myShop = ReplacementServer.read("myshop.json").getAsJsonObject();
        products = ReplacementServer.read("shopping.json").getAsJsonObject().getAsJsonArray("products");
        for (JsonElement e : myShop.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            shops.put(s(shop, "mcaNo"), shop);
            for (JsonElement link : shop.getAsJsonArray("links")) {
                lastLinkId = Math.max(lastLinkId, Integer.parseInt(s(link.getAsJsonObject(), "id")));
            }
        }

        // literature
        server.route("GET", UAT, "api/app/offer/news/{type}", this::news);
        server.route("GET", UAT, "api/app/offer", this::monthlyOffers);
        server.route("GET", UAT, "api/app/offer/specialprograms", this::specialPrograms);
        // policies and compliance documents
        server.route("GET", UAT, "api/app/consultant/policies/compliances/{id}", this::policies);
        // calendar
        server.route("POST", WCF, "3.4.0/*/InsertAppointment", wcfPost("InsertAppointment", this::insertAppointment));
        // invitations by SMS
        server.route("GET", INVITE, "api/sms/invite/{mca}/{mobiles}", this::invite);
        // my shop
        server.route("GET", REST, "api/app/consultant/my/shop", this::shopDetails);
        server.route("POST", REST, "api/app/consultant/my/shop", this::updateShop);
        server.route("POST", REST, "api/ftp/app/myshop", this::uploadShopPic);
        server.route("GET", REST, "api/product/search/product/{text}/{locId}", this::searchProducts);
        server.route("POST", REST, "api/product/shop/url", this::shareLink);
        server.route("POST", REST, "api/app/consultant/my/shop/url/status", this::toggleLink);
    }

    // ---------------------------------------------------------------- literature

    /** GET api/app/offer/news/{type} (x-auth-token): {result: [NpnPojo]}, the news for that audience. */
    private JsonElement news(Request r) {
        mca(r);
        JsonArray result = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (s(n, "NewsType").equals(r.params.get("type"))) {
                result.add(obj("NewsID", s(n, "NewsID"), "NewsType", s(n, "NewsType"), "description", s(n, "description"),
                        "NewsThumb", media(s(n, "image")), "Newsimg", media(s(n, "image"))));
            }
        }
        return obj("result", result);
    }

    /** GET api/app/offer (x-auth-token): {result: [MoPojo]}, the schemes running today. */
    private JsonElement monthlyOffers(Request r) {
        mca(r);
        String today = LocalDate.now().toString();
        JsonArray result = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "SchemeStart").compareTo(today) <= 0 && s(o, "SchemeClose").compareTo(today) >= 0) {
                result.add(obj("SchemeID", s(o, "SchemeID"), "SchemeDescription", s(o, "SchemeDescription"),
                        "SchemeImage", media(s(o, "image")), "SchemeImageZoom", media(s(o, "image")),
                        "SchemeStart", s(o, "SchemeStart"), "SchemeClose", s(o, "SchemeClose")));
            }
        }
        return obj("result", result);
    }

    /** GET api/app/offer/specialprograms (x-auth-token): {result: [SpPojo]}. */
    private JsonElement specialPrograms(Request r) {
        mca(r);
        JsonArray result = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("specialPrograms")) {
            JsonObject p = e.getAsJsonObject();
            result.add(obj("ID", s(p, "ID"), "Description", s(p, "Description"), "SpecialProgramType", s(p, "SpecialProgramType"),
                    "SpecialProgramsimg", media(s(p, "image")), "SpecialProgramsThumb", media(s(p, "image"))));
        }
        return obj("result", result);
    }

    // ---------------------------------------------------------------- policies

    /**
     * GET api/app/consultant/policies/compliances/{id} (x-auth-token): {result: [PNCDetailsPojo]}, the entries under
     * that id ("0": the top list), retired ones included with active "false"; a document's link is its PDF.
     */
    private JsonElement policies(Request r) {
        mca(r);
        JsonArray result = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("policies")) {
            JsonObject p = e.getAsJsonObject();
            if (s(p, "parent").equals(r.params.get("id"))) {
                boolean document = !s(p, "file").isEmpty();
                result.add(obj("id", s(p, "id"), "title", s(p, "title"), "link", document ? media(s(p, "file")) : "",
                        "isLink", String.valueOf(document), "active", s(p, "active")));
            }
        }
        return obj("result", result);
    }

    // ---------------------------------------------------------------- calendar

    /**
     * POST UserService.svc/InsertAppointment {Appoint: {McaNo, Title, PlannedDate "yyyy-MM-dd H:m", location,
     * Description, AppointmentId}}: adds the appointment (AppointmentId "0") or changes the member's one with that
     * id; a time already past is refused. ResponseObject "true"; the planned date is kept as "dd/MM/yyyy HH:mm:ss".
     */
    private JsonElement insertAppointment(Request r) {
        JsonObject a = r.body.has("Appoint") ? r.body.getAsJsonObject("Appoint") : new JsonObject();
        String mca = s(a, "McaNo");
        if (!server.members.containsKey(mca)) {
            throw new Failure("Invalid MCA Number");
        }
        for (String key : new String[]{"Title", "PlannedDate", "location", "Description"}) {
            if (s(a, key).trim().isEmpty()) {
                throw new Failure(key + " is required");
            }
        }
        SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd H:m", Locale.ROOT);
        sent.setLenient(false);
        Date planned;
        try {
            planned = sent.parse(s(a, "PlannedDate"));
        } catch (ParseException e) {
            throw new Failure("Invalid PlannedDate");
        }
        if (!planned.after(new Date())) {
            throw new Failure("Sorry, not able to select past time");
        }
        JsonObject appointment = null;
        int lastId = 0;
        for (JsonElement e : server.appointments) {
            JsonObject old = e.getAsJsonObject();
            lastId = Math.max(lastId, old.get("AppointmentId").getAsInt());
            if (s(old, "McaNo").equals(mca) && s(old, "AppointmentId").equals(s(a, "AppointmentId"))) {
                appointment = old;
            }
        }
        if (appointment == null) {
            if (!s(a, "AppointmentId").equals("0")) {
                throw new Failure("Invalid AppointmentId");
            }
            appointment = new JsonObject();
            appointment.addProperty("AppointmentId", lastId + 1);
            appointment.addProperty("McaNo", mca);
            server.appointments.add(appointment);
        }
        SimpleDateFormat kept = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ROOT);
        appointment.addProperty("Title", s(a, "Title").trim());
        appointment.addProperty("PlannedDate", kept.format(planned));
        appointment.addProperty("location", s(a, "location").trim());
        appointment.addProperty("Description", s(a, "Description").trim());
        appointment.addProperty("UpdatedDate", kept.format(new Date()));
        return new JsonPrimitive("true");
    }

    /** A WCF method called by POST, its answer wrapped as the app reads it (as ReplacementServer.wcf does for GET). */
    private static Handler wcfPost(String name, Handler handler) {
        return r -> {
            JsonObject result;
            try {
                result = obj("IsError", "false", "ResponseObject", handler.handle(r), "ExceptionObject", JsonNull.INSTANCE);
            } catch (Failure f) {
                result = obj("IsError", "true", "ResponseObject", JsonNull.INSTANCE, "ExceptionObject", f.getMessage());
            }
            return obj(name + "Result", result);
        };
    }

    // ---------------------------------------------------------------- invitations

    /**
     * GET api/sms/invite/{mca}/{mobile,mobile,...}: texts an invitation to each number (one to five ten-digit
     * mobile numbers) and adds them to the member's invites.
     */
    private JsonElement invite(Request r) {
        JsonObject member = server.members.get(r.params.get("mca"));
        if (member == null) {
            throw new Reply(400, error("Invalid MCA Number"));
        }
        Set<String> mobiles = new LinkedHashSet<>();
        for (String mobile : r.params.get("mobiles").split(",")) {
            mobiles.add(mobile.replaceAll("\\s", ""));
        }
        if (mobiles.size() > 5) {
            throw new Reply(400, error("Can't invite more than 5 members"));
        }
        for (String mobile : mobiles) {
            if (!mobile.matches("[6-9][0-9]{9}")) {
                throw new Reply(400, error("Invalid mobile number " + mobile));
            }
        }
        JsonArray invites = member.getAsJsonArray("invites");
        for (String mobile : mobiles) {
            // The invitation is only printed to standard output here; no SMS reaches the numbers,
            // whereas the real invite service texts each of them.
            System.out.println("SMS to " + mobile + ": " + s(member, "firstName") + " " + s(member, "lastName")
                    + " invites you to join as a consultant.");
            if (!invites.contains(new JsonPrimitive(mobile))) {
                invites.add(mobile);
            }
        }
        return obj("status", "true", "message", "Invitation sent to " + mobiles.size() + " mobile number(s)");
    }

    // ---------------------------------------------------------------- my shop

    /** GET api/app/consultant/my/shop (x-auth-token): {result: {details: ShopDetailsPojo, list: [ShopShareListPojo]}}. */
    private JsonElement shopDetails(Request r) {
        String mca = mca(r);
        return obj("result", obj("details", details(mca), "list", links(mca)));
    }

    /**
     * POST api/app/consultant/my/shop (x-auth-token) ShopUpdateBody: keeps the shop name, about-me text and
     * contacts and the profile picture; {result: {status: {isSuccess, msg}, details, list}}.
     */
    private JsonElement updateShop(Request r) {
        String mca = mca(r);
        JsonObject shop = shop(mca);
        String email = s(r.body, "aboutMeEmail").trim();
        String mobile = s(r.body, "aboutMeMobile").trim();
        JsonObject status = new JsonObject();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || !mobile.matches("[0-9]{10}") || s(r.body, "shopName").trim().isEmpty()) {
            status.addProperty("isSuccess", false);
            status.addProperty("msg", "Please enter a valid shop name, e-mail and mobile number");
        } else {
            for (String key : new String[]{"shopName", "aboutMeName", "aboutMeType", "profilePic"}) {
                shop.addProperty(key, s(r.body, key));
            }
            if (!s(r.body, "aboutMe").isEmpty()) {
                shop.addProperty("aboutmeApp", s(r.body, "aboutMe"));
            }
            shop.addProperty("aboutMeEmail", email);
            shop.addProperty("aboutMeMobile", mobile);
            status.addProperty("isSuccess", true);
            status.addProperty("msg", "Shop details updated successfully");
        }
        return obj("result", obj("status", status, "details", details(mca), "list", links(mca)));
    }

    /** POST multipart api/ftp/app/myshop, part myShopProfilePic: keeps the picture; {fileName} names it in an update. */
    private JsonElement uploadShopPic(Request r) {
        byte[] image = ReplacementServer.multipartFile(r, "myShopProfilePic");
        if (image == null || image.length == 0) {
            throw new Reply(400, error("myShopProfilePic is required"));
        }
        String fileName = String.format(Locale.ROOT, "%016x.jpg", server.random.nextLong());
        server.media.put("content/myshop/" + fileName, image);
        return obj("fileName", fileName);
    }

    /**
     * GET api/product/search/product/{text}/{locId}: {result: [MMSSearchProductsPojo]}, the catalogue's products (one
     * entry each, not their other-MRP variants) whose name or code holds the text.
     */
    private JsonElement searchProducts(Request r) {
        String text = r.params.get("text").toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("variantOf") && (s(p, "name").toLowerCase(Locale.ROOT).contains(text)
                    || s(p, "code").toLowerCase(Locale.ROOT).contains(text))) {
                result.add(obj("Id", s(p, "pid"), "productId", s(p, "pid"), "ProductCode", s(p, "code"), "ProductName", s(p, "name")));
            }
        }
        return obj("result", result);
    }

    /**
     * POST api/product/shop/url ShopURLUIDBody: a new share link from the member's shop to the mobile, at one of the
     * shop discounts, offering the products pid (all when null); {result: {status, uniqueId, shopUrl, shareMessage}}.
     */
    private JsonElement shareLink(Request r) {
        String mca = s(r.body, "mcaNo");
        String mobile = s(r.body, "mobile").trim();
        String discount = s(r.body, "discount");
        boolean valid = server.members.containsKey(mca) && mobile.matches("[0-9]{10}") && !discountToken(discount).isEmpty()
                && !s(r.body, "sharedToName").trim().isEmpty();
        JsonArray pid = r.body.has("pid") && r.body.get("pid").isJsonArray() ? r.body.getAsJsonArray("pid") : new JsonArray();
        for (JsonElement id : pid) {
            valid &= product(id.getAsString()) != null;
        }
        if (!valid) {
            return obj("result", obj("status", "failed", "uniqueId", "", "shopUrl", "", "shareMessage", ""));
        }
        JsonObject link = obj("id", String.valueOf(++lastLinkId),
                "uniqueId", String.format(Locale.ROOT, "%08x", server.random.nextInt()), "mobile", mobile,
                "sharedToName", s(r.body, "sharedToName").trim(), "discount", discount, "pid", pid,
                "createdDate", LocalDate.now().toString(), "lastOrderDate", "", "isActive", "Active");
        shop(mca).getAsJsonArray("links").add(link);
        String url = SHOP_PAGE + mca + "/" + s(link, "uniqueId");
        String message = "Hi " + s(link, "sharedToName") + ", " + s(r.body, "NameShare") + " has picked "
                + (pid.size() == 0 ? "the whole shop" : pid.size() + " product(s)") + " for you at " + discount + "% off: " + url;
        return obj("result", obj("status", "success", "uniqueId", s(link, "uniqueId"), "shopUrl", url, "shareMessage", message));
    }

    /**
     * POST api/app/consultant/my/shop/url/status (x-auth-token) {id, type}: sets the member's link to type ("Active"
     * or "Inactive"); {result: [the link with a status message]}, empty for no such link.
     */
    private JsonElement toggleLink(Request r) {
        String mca = mca(r);
        String type = s(r.body, "type");
        JsonArray result = new JsonArray();
        if (type.equals("Active") || type.equals("Inactive")) {
            for (JsonElement e : shop(mca).getAsJsonArray("links")) {
                JsonObject link = e.getAsJsonObject();
                if (s(link, "id").equals(s(r.body, "id"))) {
                    link.addProperty("isActive", type);
                    JsonObject shown = view(mca, link);
                    shown.addProperty("status", type.equals("Active") ? "URL activated" : "URL deactivated");
                    result.add(shown);
                }
            }
        }
        return obj("result", result);
    }

    private JsonObject shop(String mca) {
        return shops.computeIfAbsent(mca, k -> {
            JsonObject m = server.members.get(k);
            JsonObject shop = obj("mcaNo", k, "shopName", (s(m, "firstName") + " " + s(m, "lastName")).trim() + "'s Shop",
                    "aboutmeApp", "", "aboutMeEmail", "", "aboutMeMobile", "", "profilePic", "", "isActive", "true",
                    "createdDate", LocalDate.now().toString(), "links", new JsonArray());
            return shop;
        });
    }

    private JsonObject details(String mca) {
        JsonObject m = server.members.get(mca);
        JsonObject shop = shop(mca);
        String couple = s(m, "coupleName").trim();
        JsonObject d = obj("mcaNo", mca, "name", s(m, "firstName"), "fullName", (s(m, "firstName") + " " + s(m, "lastName")).trim(),
                "firstName", s(m, "firstName"), "coName", couple, "coFirstName", couple.isEmpty() ? "" : couple.split(" ")[0],
                "EMail", s(m, "email"), "Mobile", s(m, "mobile"));
        for (String key : new String[]{"shopName", "aboutmeApp", "aboutMeName", "aboutMeType", "aboutMeEmail", "aboutMeMobile",
                "profilePic", "isActive", "createdDate"}) {
            d.addProperty(key, s(shop, key));
        }
        d.addProperty("profilePicUrl", s(shop, "profilePic").isEmpty() ? "" : media("content/myshop/" + s(shop, "profilePic")));
        return d;
    }

    /** The shop's share links, newest first. */
    private JsonArray links(String mca) {
        JsonArray links = shop(mca).getAsJsonArray("links");
        JsonArray shown = new JsonArray();
        for (int i = links.size() - 1; i >= 0; i--) {
            shown.add(view(mca, links.get(i).getAsJsonObject()));
        }
        return shown;
    }

    /** A share link as ShopShareListPojo: action is the status a tap on it sets. */
    private JsonObject view(String mca, JsonObject link) {
        boolean active = s(link, "isActive").equals("Active");
        return obj("id", s(link, "id"), "mcaNo", mca, "uniqueId", s(link, "uniqueId"), "mobile", s(link, "mobile"),
                "sharedToName", s(link, "sharedToName"), "shopUrl", SHOP_PAGE + mca + "/" + s(link, "uniqueId"),
                "discount", s(link, "discount"), "encryptedDiscount", discountToken(s(link, "discount")), "createdDate", s(link, "createdDate"),
                "lastOrderDate", s(link, "lastOrderDate"), "isActive", s(link, "isActive"),
                "action", active ? "Inactive" : "Active");
    }

    /** The shop discount's code, as the app holds it in R.array.discounts_enc_compact; "" for no such discount. */
    private String discountToken(String discount) {
        for (Map.Entry<String, JsonElement> d : myShop.getAsJsonObject("discounts").entrySet()) {
            if (d.getValue().getAsString().equals(discount)) {
                return d.getKey();
            }
        }
        return "";
    }

    private JsonObject product(String productId) {
        for (JsonElement e : products) {
            if (s(e.getAsJsonObject(), "pid").equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** The member whose token came in x-auth-token; any other token is refused. */
    private String mca(Request r) {
        String mca = server.tokens.get(r.headers.get("x-auth-token"));
        if (mca == null) {
            throw new Reply(401, error("invalid x-auth-token"));
        }
        return mca;
    }

    private String media(String path) {
        return server.baseUrl() + "/" + MEDIA + "/" + path;
    }
}
