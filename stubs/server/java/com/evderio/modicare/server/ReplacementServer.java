/*
 * This server stands in for the app's backend services. It is a replacement for testing and for the
 * start command, not the real service: it answers the calls the app makes from a small state kept in
 * memory, loaded at start from the seed data in stubs/server/data/*.json.
 *
 * Requests arrive as /HOST/PATH (the app's URLs with "http(s)://" swapped for this server's base URL).
 * REST calls live on api.vendor.example; the legacy WCF services on app.vendor.example/3.4.0/<Service>.svc/
 * are routed on the method name, whatever the service, and answer
 * {"<Method>Result": {"IsError": "false", "ResponseObject": ..., "ExceptionObject": null}}.
 */
package com.evderio.modicare.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReplacementServer {

    static final String REST = "api.vendor.example";
    static final String WCF = "app.vendor.example";
    static final String MEDIA = "media.vendor.example";
    static final Path DATA = Paths.get("stubs", "server", "data");

    interface Handler {
        JsonElement handle(Request request);
    }

    static class Request {
        String method;
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String query = "";
    }

    static class Route {
        String method;
        String host;
        String[] pattern;
        Handler handler;
    }

    /** An answer other than 200, e.g. a refused token key. */
    static class Reply extends RuntimeException {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** An HTML page answered instead of JSON, e.g. an order's preview. */
    static class Page extends RuntimeException {
        final int status;
        final String html;

        Page(int status, String html) {
            super(null, null, false, false);
            this.status = status;
            this.html = html;
        }
    }

    /** A WCF method's failure: answered with IsError "true" and the message. */
    static class Failure extends RuntimeException {
        Failure(String message) {
            super(message, null, false, false);
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    // state
    final JsonObject app;
    final JsonObject locations;
    final JsonObject master;
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final JsonArray appointments;
    final JsonArray orders;
    final JsonArray wallet;
    final Map<String, JsonObject> otps = new HashMap<>();      // ov -> {mv, otp, mca, used}
    final Map<String, String> tokens = new HashMap<>();        // x-auth-token -> mca
    final Map<String, String> lastOtpByMobile = new HashMap<>();
    final JsonArray banners;
    final Map<String, byte[]> media = new HashMap<>();          // path under MEDIA -> file
    final Map<String, String> encryptedMcas = new HashMap<>();  // mca -> encrypted text

    private NotificationRoutes notifications;

    private ReplacementServer() throws IOException {
        app = read("app.json").getAsJsonObject();
        locations = read("locations.json").getAsJsonObject();
        master = read("master.json").getAsJsonObject();
        for (JsonElement m : read("members.json").getAsJsonArray()) {
            members.put(s(m.getAsJsonObject(), "mcaNo"), m.getAsJsonObject());
        }
        appointments = read("appointments.json").getAsJsonArray();
        orders = read("orders.json").getAsJsonArray();
        wallet = read("wallet.json").getAsJsonArray();
        banners = read("banners.json").getAsJsonArray();
        Path mediaDir = DATA.resolve("media");
        try (java.util.stream.Stream<Path> files = Files.walk(mediaDir)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                media.put(mediaDir.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
            }
        }

        // sign-in
        route("POST", REST, "api/prelogin/check/credential", this::checkCredential);
        route("POST", REST, "api/prelogin/send/login/otp", this::sendLoginOtp);
        route("POST", REST, "api/prelogin/validate/login/otp", this::validateLoginOtp);
        route("GET", REST, "api/prelogin/check/version/android/{version}", this::checkVersion);
        route("GET", REST, "api/app/consultant/forgot/password/{mca}", this::forgotPassword);
        route("GET", REST, "api/sr/token/app/{mca}", this::token);
        route("GET", REST, "api/members/terms/{mca}", this::tncStatus);
        route("GET", REST, "api/members/active/tnc", this::activeTnc);
        route("PUT", REST, "api/members/tnc/activation/{mca}", this::activateTnc);
        // master data
        wcf("GetMasterLocationData", this::masterLocationData);
        wcf("GetAllRegions", this::allRegions);
        wcf("GetMasterDocumentType/{type}", this::documentTypes);
        wcf("GetMasterDetails", r -> master.get("details"));
        // user data
        wcf("GetDashboard/{mca}", this::dashboard);
        wcf("GetUserPersonalDetail/{mca}", this::userPersonalDetail);
        wcf("GetAppointmentDetails/{mca}/{id}", this::appointmentDetails);
        // dashboard
        route("GET", REST, "api/app/prelogin/banner", this::banners);
        route("POST", REST, "api/ftp/app/profile/pic/{mca}/{loginType}", this::uploadProfilePic);
        route("GET", REST, "api/app/consultant/check/skin/analysis/status", this::skinAnalysisStatus);
        route("GET", REST, "api/sr/encrypt", this::encryptMca);
        notifications = new NotificationRoutes(this);
        new ProfileDocsRoutes(this);
        new KycRoutes(this);
        new SponsoringRoutes(this);
        new ContentRoutes(this);
        CartRoutes carts = new CartRoutes(this);
        new OrderRoutes(this, carts, new ShoppingRoutes(this, carts));
        new CartOffersRoutes(this, carts);
        new ProfileRoutes(this);
        new WalletRoutes(this);
        new CommissionRoutes(this, new ReportRoutes(this));
    }

    public static ReplacementServer start(int port) {
        try {
            ReplacementServer server = new ReplacementServer();
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.http.createContext("/", server::serve);
            server.executor = Executors.newCachedThreadPool();
            server.http.setExecutor(server.executor);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server failed to start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A server with the seed state again, behind this one's address (so open connections stay good). */
    public ReplacementServer reset() {
        try {
            ReplacementServer fresh = new ReplacementServer();
            fresh.http = http;
            fresh.executor = executor;
            http.removeContext("/");
            http.createContext("/", fresh::serve);
            return fresh;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server failed to reload its seed data", e);
        }
    }

    /** The last OTP texted to a mobile number (the stand-in for reading the SMS), or null. */
    public synchronized String lastOtp(String mobile) {
        return lastOtpByMobile.get(mobile);
    }

    /** The backend's side of a push: the message (FCM's "sender" JSON) is stored for the member it goes to. */
    public void pushed(String mca, String sender) {
        notifications.pushed(mca, JsonParser.parseString(sender).getAsJsonObject());
    }

    public static void main(String[] args) throws InterruptedException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String host, String pattern, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.host = host;
        route.pattern = pattern.split("/", -1);
        route.handler = handler;
        routes.add(route);
    }

    /** A WCF method on any service under app.vendor.example/3.4.0/, its answer wrapped as the app reads it. */
    void wcf(String pattern, Handler handler) {
        String name = pattern.split("/")[0];
        route("GET", WCF, "3.4.0/*/" + pattern, r -> {
            JsonObject result;
            try {
                result = obj("IsError", "false", "ResponseObject", handler.handle(r), "ExceptionObject", JsonNull.INSTANCE);
            } catch (Failure f) {
                result = obj("IsError", "true", "ResponseObject", JsonNull.INSTANCE, "ExceptionObject", f.getMessage());
            }
            return obj(name + "Result", result);
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (serveMedia(exchange)) {
            return;
        }
        int status = 200;
        JsonElement answer;
        String html = null;
        try {
            String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/", -1);
            String host = path[0];
            String[] rest = new String[path.length - 1];
            for (int i = 1; i < path.length; i++) {
                rest[i - 1] = URLDecoder.decode(path[i], "UTF-8");
            }
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            request.raw = exchange.getRequestBody().readAllBytes();
            String text = new String(request.raw, StandardCharsets.UTF_8);
            if (!text.isBlank() && !request.headers.getOrDefault("content-type", "").startsWith("multipart/")) {
                JsonElement body = JsonParser.parseString(text);
                if (body.isJsonObject()) {
                    request.body = body.getAsJsonObject();
                }
            }
            Route route = find(request, host, rest);
            if (route == null) {
                status = 404;
                answer = error("no such call: " + request.method + " /" + host + "/" + String.join("/", rest));
            } else {
                synchronized (this) {
                    answer = route.handler.handle(request);
                }
            }
        } catch (Page page) {
            status = page.status;
            answer = null;
            html = page.html;
        } catch (Reply reply) {
            status = reply.status;
            answer = reply.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = error(String.valueOf(e));
        }
        byte[] bytes = (html != null ? html : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", html != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /media.vendor.example/PATH: an image the server holds (seeded in data/media/, or uploaded). */
    private boolean serveMedia(HttpExchange exchange) throws IOException {
        String path = NotificationRoutes.mediaPath(exchange.getRequestURI().getRawPath().substring(1));
        if (!path.startsWith(MEDIA + "/")) {
            return false;
        }
        byte[] file;
        synchronized (this) {
            file = media.get(path.substring(MEDIA.length() + 1));
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        }
        exchange.close();
        return true;
    }

    private Route find(Request request, String host, String[] path) {
        for (Route route : routes) {
            if (!route.method.equals(request.method) || !route.host.equals(host) || route.pattern.length != path.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < path.length && match; i++) {
                String p = route.pattern[i];
                if (p.startsWith("{")) {
                    params.put(p.substring(1, p.length() - 1), path[i]);
                } else {
                    match = p.equals("*") || p.equals(path[i]);
                }
            }
            if (match) {
                request.params = params;
                return route;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- sign-in

    /** POST api/prelogin/check/credential {userid, password, deviceversion, ...}: LoginActivity reads an array. */
    private JsonElement checkCredential(Request r) {
        JsonObject member = members.get(s(r.body, "userid"));
        boolean passwordOk = member != null && s(member, "password").equals(s(r.body, "password"));
        return loginAnswer(passwordOk ? member : null, s(r.body, "deviceversion"), false);
    }

    /** POST api/prelogin/send/login/otp {mobileNo}: OtpSIPojo {mv, ov, status, message}; the OTP goes by SMS. */
    private JsonElement sendLoginOtp(Request r) {
        String mobile = s(r.body, "mobileNo");
        JsonObject member = null;
        for (JsonObject m : members.values()) {
            if (s(m, "mobile").equals(mobile)) {
                member = m;
            }
        }
        if (member == null || !s(member, "status").equals("active")) {
            return obj("mv", "", "ov", "", "status", "false",
                    "message", member == null ? "This mobile number is not registered with us" : s(member, "loginMessage"));
        }
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        String mv = newId(), ov = newId();
        otps.put(ov, obj("mv", mv, "otp", otp, "mca", s(member, "mcaNo"), "used", "false"));
        lastOtpByMobile.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": " + otp + " is your OTP to sign in.");
        return obj("mv", mv, "ov", ov, "status", "true",
                "message", "OTP has been sent to your registered mobile number " + masked(mobile));
    }

    /** POST api/prelogin/validate/login/otp {mv, ov, otp, deviceversion, ...}: the login array, plus password. */
    private JsonElement validateLoginOtp(Request r) {
        JsonObject record = otps.get(s(r.body, "ov"));
        if (record == null || s(record, "used").equals("true") || !s(record, "mv").equals(s(r.body, "mv"))
                || !s(record, "otp").equals(s(r.body, "otp"))) {
            return arr(obj("message", "Please enter valid OTP"));
        }
        record.addProperty("used", "true");
        return loginAnswer(members.get(s(record, "mca")), s(r.body, "deviceversion"), true);
    }

    /** The LoginUser entry; member is null when the credentials do not match. Every key is always present. */
    private JsonArray loginAnswer(JsonObject member, String deviceVersion, boolean withPassword) {
        JsonObject v = app.getAsJsonObject("version");
        boolean invalidVersion = compareVersions(deviceVersion, s(v, "minimum")) < 0;
        boolean valid = member != null && s(member, "status").equals("active");
        JsonObject m = member == null ? new JsonObject() : member;
        JsonObject a = m.has("address") ? m.getAsJsonObject("address") : new JsonObject();
        JsonObject u = obj("mcaNo", s(m, "mcaNo"), "regId", s(m, "regId"),
                "userName", (s(m, "firstName") + " " + s(m, "lastName")).trim(), "stateId", s(a, "stateId"),
                "status", s(m, "status"), "empId", "", "dpId", s(m, "dpId"), "EmpUserName", "",
                "Individual", String.valueOf(s(m, "coupleName").isEmpty()), "dpCode", s(m, "dpCode"),
                "zoneId", s(a, "zoneId"), "cityId", s(a, "cityId"), "designation", s(m, "designation"),
                "dpStatus", s(m, "dpStatus").isEmpty() ? "false" : s(m, "dpStatus"),
                "coupleMemberPhoto", "", "memberPhoto", s(m, "photo"), "coupleName", s(m, "coupleName"), "offerCode", s(m, "offerCode"),
                "versionMessage", invalidVersion ? s(v, "message") : "", "email", s(m, "email"), "mobile", s(m, "mobile"),
                "invalidVersion", String.valueOf(invalidVersion), "isValidUser", String.valueOf(valid),
                "isBroadcastUser", s(m, "isBroadcastUser"),
                "message", valid ? "Login successful" : member == null ? "Invalid MCA Number or Password" : s(m, "loginMessage"),
                "messageTitle", valid ? "" : member == null ? "Please try again." : s(m, "loginMessageTitle"),
                "url", valid ? "" : s(m, "loginUrl"));
        if (valid && withPassword) {
            // the mobile sign-in keeps the password it gets back for the later web-report logins
            u.addProperty("password", s(m, "password"));
        }
        return arr(u);
    }

    /** GET api/prelogin/check/version/android/{version}: {result: {versionMessage, invalidVersion, forceUpdate}}. */
    private JsonElement checkVersion(Request r) {
        JsonObject v = app.getAsJsonObject("version");
        boolean invalid = compareVersions(r.params.get("version"), s(v, "minimum")) < 0;
        return obj("result", obj("versionMessage", invalid ? s(v, "message") : "",
                "invalidVersion", String.valueOf(invalid), "forceUpdate", invalid ? s(v, "forceUpdate") : "false"));
    }

    /** GET api/app/consultant/forgot/password/{mca}: {result: [{message}]}; the password goes by SMS. */
    private JsonElement forgotPassword(Request r) {
        JsonObject member = members.get(r.params.get("mca"));
        if (member == null) {
            return obj("result", arr(obj("message", "Invalid MCA Number")));
        }
        System.out.println("SMS to " + s(member, "mobile") + ": your password is " + s(member, "password"));
        return obj("result", arr(obj("message",
                "Your password has been sent to your registered mobile number " + masked(s(member, "mobile")))));
    }

    /** GET api/sr/token/app/{mca} with x-api-key: TokenResponse {auth, token}; later calls send the token in x-auth-token. */
    private JsonElement token(Request r) {
        if (!s(app, "tokenApiKey").equals(r.headers.get("x-api-key"))) {
            throw new Reply(401, error("invalid x-api-key"));
        }
        String mca = r.params.get("mca");
        if (!members.containsKey(mca)) {
            return obj("auth", "false", "token", "");
        }
        String token = newId() + newId();
        tokens.put(token, mca);
        return obj("auth", "true", "token", token);
    }

    /** GET api/members/terms/{mca}: TncResultPojo {result: [{terms, activatedDate, activatedOn, memberActivationStatus, isKyc}]}. */
    private JsonElement tncStatus(Request r) {
        JsonObject member = members.get(r.params.get("mca"));
        if (member == null) {
            return obj("result", new JsonArray());
        }
        JsonObject tnc = member.getAsJsonObject("tnc");
        JsonObject item = obj("terms", s(tnc, "version"), "activatedDate", s(tnc, "acceptedOn"),
                "activatedOn", s(tnc, "media"), "memberActivationStatus", s(tnc, "status").isEmpty() ? "0" : s(tnc, "status"));
        item.addProperty("isKyc", s(member.getAsJsonObject("kyc"), "status").equals("Approved"));
        return obj("result", arr(item));
    }

    /** GET api/members/active/tnc: {title, termData} (TncTermsResult; TnCPojo reads termData). */
    private JsonElement activeTnc(Request r) {
        JsonObject tnc = app.getAsJsonObject("tnc");
        return obj("title", s(tnc, "title"), "termData", s(tnc, "termData"));
    }

    /** PUT api/members/tnc/activation/{mca}: records the acceptance; ActivateTncResult {memberActivationStatus}. */
    private JsonElement activateTnc(Request r) {
        JsonObject member = members.get(r.params.get("mca"));
        if (member == null || !s(member, "status").equals("active")) {
            return obj("memberActivationStatus", "0");
        }
        JsonObject tnc = member.getAsJsonObject("tnc");
        tnc.addProperty("status", "1");
        tnc.addProperty("acceptedOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        tnc.addProperty("media", "ANDROID");
        tnc.addProperty("version", s(app.getAsJsonObject("tnc"), "version"));
        return obj("memberActivationStatus", "1");
    }

    // ---------------------------------------------------------------- master data

    /** {CountryList, stateList, CityList: [{Code, Id, Name, ParentId}], ConslrankList, ZoneList, MscList: [{Key, Value}]}. */
    private JsonElement masterLocationData(Request r) {
        JsonArray mscList = new JsonArray();
        for (JsonElement e : locations.getAsJsonArray("mscs")) {
            mscList.add(obj("Key", s(e.getAsJsonObject(), "Id"), "Value", s(e.getAsJsonObject(), "Name")));
        }
        return obj("CountryList", locations.get("countries"), "stateList", locations.get("states"),
                "CityList", locations.get("cities"), "ConslrankList", locations.get("ranks"),
                "ZoneList", locations.get("zones"), "MscList", mscList);
    }

    /** The stock points (MSCs), each with its city, state and zone. */
    private JsonElement allRegions(Request r) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : locations.getAsJsonArray("mscs")) {
            JsonObject msc = e.getAsJsonObject();
            answer.add(obj("CityId", s(msc, "cityId"), "CityName", place("cities", s(msc, "cityId")),
                    "LocAddress", s(msc, "address"), "LocDescription", s(msc, "description"), "LocEmail", s(msc, "email"),
                    "Locname", s(msc, "Name"), "MscId", s(msc, "Id"), "MscName", s(msc, "Name"), "Phoneno", s(msc, "phone"),
                    "State", place("states", s(msc, "stateId")), "StateId", s(msc, "stateId"),
                    "ZoneCode", s(msc, "zoneId"), "ZoneName", s(byKey("zones", "Code", s(msc, "zoneId")), "Name")));
        }
        return answer;
    }

    /** GetMasterDocumentType/{type}: [{Key, Value}], the document types of that kind (1: KYC proofs). */
    private JsonElement documentTypes(Request r) {
        JsonElement types = master.getAsJsonObject("documentTypes").get(r.params.get("type"));
        if (types == null) {
            throw new Failure("Invalid document type");
        }
        return types;
    }

    // ---------------------------------------------------------------- user data

    /** GetDashboard/{mca}: business figures summed over the downline, KYC, wallet, orders, NEFT and invites. */
    private JsonElement dashboard(Request r) {
        JsonObject m = member(r.params.get("mca"));
        String mca = s(m, "mcaNo");
        JsonObject b = m.getAsJsonObject("business");
        double[] group = group(mca);
        double cumPv = d(b, "prevCumulativePv") + group[0];
        JsonObject level = level(cumPv);
        JsonObject next = nextLevel(cumPv);
        double qualifiedPv = 0, qualifiedBv = 0;
        int legs = 0, qualifiedLegs = 0;
        for (JsonObject child : children(mca)) {
            legs++;
            double[] childGroup = group(s(child, "mcaNo"));
            if (nextLevel(d(child.getAsJsonObject("business"), "prevCumulativePv") + childGroup[0]) == null) {
                // a leg at the top level is a qualified director's: its group leaves the personal group
                qualifiedLegs++;
                qualifiedPv += childGroup[0];
                qualifiedBv += childGroup[1];
            }
        }
        JsonObject summary = obj("CummulativePV", num(d(b, "prevCumulativePv")), "CummulativeBV", num(d(b, "cumulativeBv")),
                "ExtraPv", num(d(b, "extraPv")), "PV", num(d(b, "pv")), "PBV", num(d(b, "bv")),
                "GPV", num(group[0]), "GBV", num(group[1]), "CurrentCummPV", num(cumPv),
                "Level", s(level, "percent"), "NextLevel", s(next == null ? level : next, "percent"),
                "PointsPhortByPV", num(next == null ? 0 : d(next, "minPv") - cumPv),
                "PGPV", num(group[0] - qualifiedPv), "PGBV", num(group[1] - qualifiedBv),
                "RollUpPV", num(group[0] - d(b, "pv")), "RollUp", num(group[0] - d(b, "pv")),
                "Legs", String.valueOf(legs), "QualifiedDirectorLegs", String.valueOf(qualifiedLegs), "Title", s(level, "title"));

        JsonObject kyc = m.getAsJsonObject("kyc");
        int pendingDocs = 0;
        for (String proof : new String[]{"addressProof", "idProof"}) {
            if (kyc.has(proof) && s(kyc.getAsJsonObject(proof), "status").equals("PENDING")) {
                pendingDocs++;
            }
        }
        double credit = 0, debit = 0;
        for (JsonElement e : wallet) {
            if (s(e.getAsJsonObject(), "mca").equals(mca)) {
                credit += d(e.getAsJsonObject(), "in");
                debit += d(e.getAsJsonObject(), "out");
            }
        }
        int success = 0, failed = 0, own = 0, forGroup = 0, forClients = 0;
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            if (s(order, "placedBy").equals(mca)) {
                success += s(order, "status").equals("Success") ? 1 : 0;
                failed += s(order, "status").equals("Success") ? 0 : 1;
                own += s(order, "type").equals("self") ? 1 : 0;
                forGroup += s(order, "type").equals("group") ? 1 : 0;
                forClients += s(order, "type").equals("client") ? 1 : 0;
            }
        }
        JsonObject bank = m.getAsJsonObject("bank");
        JsonArray invites = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("invites")) {
            String joined = null;
            for (JsonObject other : members.values()) {
                if (s(other, "mobile").equals(e.getAsString())) {
                    joined = s(other, "mcaNo");
                }
            }
            invites.add(obj("MobileNo", e.getAsString(), "status", joined == null ? "0" : inDownline(mca, joined) ? "1" : "2"));
        }
        return obj("ModifiedOnDetails", obj("ModifiedOn", s(app, "businessUpdatedOn")),
                "approvalsRemaining", obj("doccnt", String.valueOf(pendingDocs), "photocnt", "0", "prfilcnt", "0"),
                "businessSummarydetails", summary,
                "kycDetails", obj("CSO_Status", s(kyc, "csoStatus"), "KYC_Status", s(kyc, "status") + "/" + s(kyc, "date"),
                        "RO_Status", s(kyc, "roStatus")),
                "mWalletsummaryDetails", obj("Credit", num(credit), "Debit", num(debit), "Balance", num(credit - debit)),
                "shoppingsummarDetails", obj("Sucess", String.valueOf(success), "Failed", String.valueOf(failed),
                        "MyOrder", String.valueOf(own), "MyGroupOrder", String.valueOf(forGroup),
                        "MYClientOrder", String.valueOf(forClients)),
                "NeftDetails", obj("NEFTDetails", bank.size() == 0 ? "Not Available" : "Available",
                        "NEFTStatus", bank.size() == 0 ? "" : neftStatus(s(bank, "status")),
                        "NEFTDate", bank.size() == 0 ? "01 Jan 1900" : s(bank, "date")),
                "ObjReferYourMate", invites);
    }

    /** GetUserPersonalDetail/{mca}: the sections JsonParserClass.parseUserPersonalDetails requires. */
    private JsonElement userPersonalDetail(Request r) {
        JsonObject m = member(r.params.get("mca"));
        JsonObject a = m.getAsJsonObject("address");
        JsonObject kyc = m.getAsJsonObject("kyc");
        JsonObject bank = m.getAsJsonObject("bank");
        JsonObject neft = obj("Name", s(bank, "name"), "Accno", s(bank, "accNo"), "Bank", s(bank, "bank"),
                "Ifsccode", s(bank, "ifsc"), "Branch", s(bank, "branch"), "Uploadimg", s(bank, "chequeImg"),
                "NeftActivated", s(bank, "status"), "Remarks", s(bank, "remarks"), "refno", s(bank, "refno"));
        JsonObject addressProof = kyc.has("addressProof") ? kyc.getAsJsonObject("addressProof") : new JsonObject();
        JsonObject idProof = kyc.has("idProof") ? kyc.getAsJsonObject("idProof") : new JsonObject();
        JsonObject kycDoc = !kyc.has("reqId") ? new JsonObject() : obj(
                "AddressProofImg", s(addressProof, "img"), "AddressProofNo", s(addressProof, "number"),
                "AddressDocname", documentName(s(addressProof, "typeId")),
                "IdProofImg", s(idProof, "img"), "IdProofDocNo", s(idProof, "number"),
                "IdProofDocName", documentName(s(idProof, "typeId")),
                "ReqDate", s(kyc, "reqDate"), "ReqID", s(kyc, "reqId"), "Status", s(kyc, "status"));
        JsonArray documents = new JsonArray();
        int approved = 0;
        for (JsonObject proof : new JsonObject[]{addressProof, idProof}) {
            if (proof.size() != 0) {
                documents.add(obj("Id", String.valueOf(documents.size() + 1), "ProofId", s(kyc, "reqId"),
                        "ProofName", proof == addressProof ? "Address Proof" : "ID Proof",
                        "TypeId", s(proof, "typeId"), "TypeName", documentName(s(proof, "typeId")),
                        "Number", s(proof, "number"), "PicUrl", s(proof, "img"), "IssueDate", "", "ExpireDate", "",
                        "IssuingAuthority", "", "Status", s(proof, "status")));
                approved += s(proof, "status").equals("APPROVED") ? 1 : 0;
            }
        }
        JsonObject address = obj("Id", s(a, "id"), "HouseNo", s(a, "houseNo"), "Street", s(a, "street"),
                "LandMark", s(a, "landMark"), "Address1", s(a, "address1"), "Pincode", s(a, "pincode"),
                "CityId", s(a, "cityId"), "City", place("cities", s(a, "cityId")),
                "DistrictId", s(a, "districtId"), "District", place("districts", s(a, "districtId")),
                "StateId", s(a, "stateId"), "State", place("states", s(a, "stateId")),
                "CoutryId", s(a, "countryId"), "Country", place("countries", s(a, "countryId")),
                "MSCID", s(a, "mscId"), "PreferMsc", place("mscs", s(a, "mscId")), "AlternateMobileNo", s(m, "altMobile"));
        LocalDate dob = LocalDate.parse(s(m, "dob"));
        JsonObject person = obj("Dob", dob.getMonthValue() + "/" + dob.getDayOfMonth() + "/" + dob.getYear() + " 12:00:00 AM",
                "Id", s(m, "regId"), "McaNumber", s(m, "mcaNo"), "Designation", s(m, "designation"),
                "FirstName", s(m, "firstName"), "LastName", s(m, "lastName"), "Maritalstatus", s(m, "maritalStatus"),
                "PanNumber", s(m, "pan"), "Address", address);
        return obj("BroadcastUser", obj("IsbroadcastUser", s(m, "isBroadcastUser")),
                "ListContactDetail", arr(obj("MobileNumber", s(m, "mobile"), "PhoneResNumber", s(m, "phoneRes"),
                        "PhoneOfficeNumber", s(m, "phoneOffice"), "Email", s(m, "email"))),
                "ListDirectTransferDetail", bank.size() == 0 ? new JsonArray() : arr(neft),
                "KYCDoc", kycDoc,
                "consultantPhoto", obj("memberphoto", ""),
                "ListUserPersonalDetail", arr(person),
                "NeftDetails", neft,
                "ListDocuments", documents,
                "DocumentStatus", obj("Resultid", String.valueOf(approved), "UploadStatus", documents.size() == 0 ? "0" : "1"));
    }

    /** GetAppointmentDetails/{mca}/{id}: the member's appointments, all of them for id 0. */
    private JsonElement appointmentDetails(Request r) {
        String mca = s(member(r.params.get("mca")), "mcaNo");
        String id = r.params.get("id");
        JsonArray answer = new JsonArray();
        for (JsonElement e : appointments) {
            JsonObject appointment = e.getAsJsonObject();
            if (s(appointment, "McaNo").equals(mca) && (id.equals("0") || s(appointment, "AppointmentId").equals(id))) {
                answer.add(appointment);
            }
        }
        return answer;
    }

    // ---------------------------------------------------------------- dashboard

    /** GET api/app/prelogin/banner: the banners shown on Android now, in their order, as a top-level array. */
    private JsonElement banners(Request r) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : banners) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("android").getAsBoolean() && s(b, "start").compareTo(now) <= 0 && s(b, "end").compareTo(now) >= 0) {
                shown.add(b);
            }
        }
        shown.sort((x, y) -> Integer.compare(x.get("index").getAsInt(), y.get("index").getAsInt()));
        JsonArray answer = new JsonArray();
        for (JsonObject b : shown) {
            String image = baseUrl() + "/" + MEDIA + "/" + s(b, "image");
            JsonObject banner = obj("ThumbImage", image, "BannerImage", image, "MobileBannerImage", image,
                    "RedirectURL", s(b, "redirectUrl"), "StartTime", s(b, "start"), "EndTime", s(b, "end"),
                    "function", s(b, "function"), "banner", s(b, "title"));
            banner.addProperty("id", b.get("id").getAsInt());
            banner.addProperty("index", b.get("index").getAsInt());
            banner.addProperty("isFunction", !s(b, "function").isEmpty());
            banner.addProperty("isIos", b.get("ios").getAsBoolean());
            banner.addProperty("isNonIos", b.get("android").getAsBoolean());
            answer.add(banner);
        }
        return answer;
    }

    /** POST multipart api/ftp/app/profile/pic/{mca}/{loginType}, part profileImage: stores the picture as the member's photo. */
    private JsonElement uploadProfilePic(Request r) {
        JsonObject member = members.get(r.params.get("mca"));
        byte[] image = multipartFile(r, "profileImage");
        if (member == null || image == null || image.length == 0) {
            return obj("UploadProfilePicResult", obj("ResponseObject", "failed", "FileUrl", ""));
        }
        String file = "profile/" + s(member, "mcaNo") + "-" + newId() + ".jpg";
        media.put(file, image);
        String url = baseUrl() + "/" + MEDIA + "/" + file;
        member.addProperty("photo", url);
        return obj("UploadProfilePicResult", obj("ResponseObject", "success", "FileUrl", url));
    }

    /** GET api/app/consultant/check/skin/analysis/status (x-auth-token): {result: {status}}, "true" when the member has skin analysis. */
    private JsonElement skinAnalysisStatus(Request r) {
        JsonObject member = members.get(authorizedMca(r));
        return obj("result", obj("status", String.valueOf(member.has("skinAnalysis") && member.get("skinAnalysis").getAsBoolean())));
    }

    /** GET api/sr/encrypt (x-auth-token): {result: {encrpText}}, the token's MCA number in the form the web pages take. */
    private JsonElement encryptMca(Request r) {
        String mca = authorizedMca(r);
        return obj("result", obj("encrpText", encryptedMcas.computeIfAbsent(mca, k -> newId() + newId())));
    }

    /** The member whose token came in x-auth-token; any other token is refused. */
    private String authorizedMca(Request r) {
        String mca = tokens.get(r.headers.get("x-auth-token"));
        if (mca == null) {
            throw new Reply(401, error("invalid x-auth-token"));
        }
        return mca;
    }

    /** The bytes of the multipart part with this name, or null. */
    static byte[] multipartFile(Request r, String name) {
        String type = r.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "\r\n--" + type.substring(b + 9).replace("\"", "").trim();
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"" + name + "\"");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : body.indexOf(boundary, start + 4);
        return end < 0 ? null : java.util.Arrays.copyOfRange(r.raw, start + 4, end);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject member(String mca) {
        JsonObject member = members.get(mca);
        if (member == null) {
            throw new Failure("Invalid MCA Number");
        }
        return member;
    }

    private List<JsonObject> children(String mca) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject m : members.values()) {
            if (s(m, "sponsorMca").equals(mca)) {
                children.add(m);
            }
        }
        return children;
    }

    /** {group PV, group BV}: the member's own figures plus those of the whole downline. */
    private double[] group(String mca) {
        JsonObject b = members.get(mca).getAsJsonObject("business");
        double[] sum = {d(b, "pv"), d(b, "bv")};
        for (JsonObject child : children(mca)) {
            double[] g = group(s(child, "mcaNo"));
            sum[0] += g[0];
            sum[1] += g[1];
        }
        return sum;
    }

    private boolean inDownline(String upline, String mca) {
        for (JsonObject m = members.get(mca); m != null; m = members.get(s(m, "sponsorMca"))) {
            if (s(m, "sponsorMca").equals(upline)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject level(double cumulativePv) {
        JsonObject reached = null;
        for (JsonElement e : app.getAsJsonArray("levels")) {
            if (d(e.getAsJsonObject(), "minPv") <= cumulativePv) {
                reached = e.getAsJsonObject();
            }
        }
        return reached;
    }

    private JsonObject nextLevel(double cumulativePv) {
        for (JsonElement e : app.getAsJsonArray("levels")) {
            if (d(e.getAsJsonObject(), "minPv") > cumulativePv) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byKey(String list, String key, String value) {
        for (JsonElement e : locations.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private String documentName(String typeId) {
        for (JsonElement e : master.getAsJsonObject("documentTypes").getAsJsonArray("1")) {
            if (s(e.getAsJsonObject(), "Key").equals(typeId)) {
                return s(e.getAsJsonObject(), "Value");
            }
        }
        return "";
    }

    static String neftStatus(String status) {
        return status.equals("1") ? "Approved" : status.equals("2") ? "Rejected" : "Pending";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? digits(x[i]) : 0, q = i < y.length ? digits(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int digits(String part) {
        String d = part.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private String newId() {
        return String.format(Locale.ROOT, "%016x", random.nextLong());
    }

    static String masked(String mobile) {
        return mobile.length() <= 4 ? mobile : "******" + mobile.substring(mobile.length() - 4);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String num(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    private String place(String list, String id) {
        return s(byKey(list, "Id", id), "Name");
    }

    /** A JSON object from key, value pairs; a value is a String or a JsonElement. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value
                    : new JsonPrimitive((String) value));
        }
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement item : items) {
            a.add(item);
        }
        return a;
    }

    static JsonObject error(String message) {
        return obj("error", message);
    }

    static JsonElement read(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8));
    }
}
