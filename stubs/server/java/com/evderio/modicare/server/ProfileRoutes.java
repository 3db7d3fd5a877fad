/*
 * Part of the replacement server (see ReplacementServer), which stands in for the app's backend services:
 * a member's profile (personal details, address, contact), the address update after an OTP texted to the
 * registered mobile, the password change (the changed password is the one the next login checks), the
 * mobile and e-mail changes (the duplicate check, an OTP sent to the other channel, which the app checks
 * itself, and the update), the home shop flags and the token that opens the consultant home shop page.
 * An OTP sent by e-mail is kept with the texted ones under the address it went to (lastOtp(email)).
 * PIN codes are the ones SponsoringRoutes looks up (data/sponsoring.json).
 * Seed data: data/profile.json (more members, in the shape of data/members.json; the home shop page key).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.arr;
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ProfileRoutes {

    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ROOT);

    private final ReplacementServer server;
    private final JsonObject seed;
    private final JsonArray pinCodes;
    private final Map<String, String> profileOtps = new HashMap<>();   // mca -> OTP for the address update
    private final Set<String> profileVerified = new HashSet<>();       // mcas whose address-update OTP checked out
    private final Map<String, JsonObject> contactOtps = new HashMap<>(); // mca -> {otp, channel "M"/"E"}

    ProfileRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        seed = ReplacementServer.read("profile.json").getAsJsonObject();
        for (JsonElement m : seed.getAsJsonArray("members")) {
            server.members.put(s(m.getAsJsonObject(), "mcaNo"), m.getAsJsonObject());
        }
        pinCodes = ReplacementServer.read("sponsoring.json").getAsJsonObject().getAsJsonArray("pincodes");

        server.route("GET", REST, "api/profile/{mca}", this::profile);
        server.route("POST", REST, "api/members/otp/send", this::sendProfileOtp);
        server.route("POST", REST, "api/members/otp/validate", this::validateProfileOtp);
        server.route("POST", REST, "api/profile", this::updateAddress);
        server.route("POST", REST, "api/app/consultant/change/password", this::changePassword);
        server.route("POST", REST, "api/profile/email/mobile/exists", this::exists);
        server.route("GET", REST, "api/sms/send/otp/{mca}/{channel}", this::sendContactOtp);
        server.route("POST", REST, "api/sms/update/email/mobile", this::updateContact);
        server.route("GET", REST, "api/app/shopping/home/shop/details/{mca}", this::homeShop);
        server.route("POST", REST, "api/query/validate/auth/vue", this::homeShopToken);
    }

    /** GET api/profile/{mca}: {result: [one row]}, empty for an unknown member. */
    private JsonElement profile(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        JsonArray result = new JsonArray();
        if (m != null) {
            JsonObject a = m.getAsJsonObject("address");
            String dob = s(m, "dob");
            result.add(obj("dob", dob.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}") ? LocalDate.parse(dob).format(DOB) : dob, "email", s(m, "email"), "panNo", s(m, "pan"),
                    "StateName", name("states", s(a, "stateId")), "districtName", name("districts", s(a, "districtId")),
                    "address", s(a, "address1"), "CityName", name("cities", s(a, "cityId")), "PinCode", s(a, "pincode"),
                    "MSC", s(a, "mscId"), "CityId", s(a, "cityId"), "districtId", s(a, "districtId"), "StateId", s(a, "stateId"),
                    "alternateMobile", s(m, "altMobile"), "houseNo", s(a, "houseNo"), "street", s(a, "street"),
                    "landMark", s(a, "landMark"), "TotUpdateInMonth", String.valueOf(updatesThisMonth(m)),
                    "Mobile", s(m, "mobile"), "idno", s(a, "id"), "RegID", s(m, "regId")));
        }
        return obj("result", result);
    }

    /** POST api/members/otp/send {mcano, mobile, otptype}: {result: bool}; the OTP is texted to the registered mobile. */
    private JsonElement sendProfileOtp(Request r) {
        JsonObject m = server.members.get(s(r.body, "mcano"));
        boolean sent = m != null && s(m, "status").equals("active") && !s(m, "mobile").isEmpty()
                && s(m, "mobile").equals(s(r.body, "mobile"));
        if (sent) {
            String otp = otp();
            profileOtps.put(s(m, "mcaNo"), otp);
            profileVerified.remove(s(m, "mcaNo"));
            server.lastOtpByMobile.put(s(m, "mobile"), otp);
            System.out.println("SMS to " + s(m, "mobile") + ": " + otp + " is your OTP to update your profile.");
        }
        return result(sent);
    }

    /** POST api/members/otp/validate {mcano, mobile, otptype, otp}: {result: bool}; a right OTP allows one address update. */
    private JsonElement validateProfileOtp(Request r) {
        String mca = s(r.body, "mcano");
        String otp = profileOtps.get(mca);
        boolean valid = otp != null && otp.equals(s(r.body, "otp"));
        if (valid) {
            profileOtps.remove(mca);
            profileVerified.add(mca);
        }
        return result(valid);
    }

    /** POST api/profile {idno, address, pinCode, stateId, cityId, msc, houseNo, street, landMark, alternateMobile, distId}: {Result: {result}}. */
    private JsonElement updateAddress(Request r) {
        JsonObject m = null;
        for (JsonObject member : server.members.values()) {
            if (!s(r.body, "idno").isEmpty() && s(member.getAsJsonObject("address"), "id").equals(s(r.body, "idno"))) {
                m = member;
            }
        }
        JsonObject pin = null;
        for (JsonElement e : pinCodes) {
            if (s(e.getAsJsonObject(), "pinCode").equals(s(r.body, "pinCode"))) {
                pin = e.getAsJsonObject();
            }
        }
        String alternate = s(r.body, "alternateMobile");
        if (m == null || !profileVerified.remove(s(m, "mcaNo")) || updatesThisMonth(m) > 0 || pin == null
                || !s(pin, "stateId").equals(s(r.body, "stateId")) || !s(pin, "cityId").equals(s(r.body, "cityId"))
                || !alternate.matches("[0-9]{10}") || alternate.equals(s(m, "mobile"))) {
            return obj("Result", obj("result", "false"));
        }
        JsonObject a = m.getAsJsonObject("address");
        a.addProperty("address1", s(r.body, "address"));
        a.addProperty("houseNo", s(r.body, "houseNo"));
        a.addProperty("street", s(r.body, "street"));
        a.addProperty("landMark", s(r.body, "landMark"));
        a.addProperty("pincode", s(pin, "pinCode"));
        a.addProperty("stateId", s(pin, "stateId"));
        a.addProperty("cityId", s(pin, "cityId"));
        a.addProperty("districtId", s(pin, "districtId").isEmpty() ? s(r.body, "distId") : s(pin, "districtId"));
        a.addProperty("zoneId", s(pin, "zoneId"));
        if (!s(r.body, "msc").isEmpty()) {
            a.addProperty("mscId", s(r.body, "msc"));
        }
        m.addProperty("altMobile", alternate);
        if (!m.has("addressUpdates")) {
            m.add("addressUpdates", new JsonArray());
        }
        m.getAsJsonArray("addressUpdates").add(LocalDate.now().toString());
        return obj("Result", obj("result", "true"));
    }

    /** POST api/app/consultant/change/password (x-auth-token) {oldPassword, newPassword}: {result: {result "1"/"0", message}}. */
    private JsonElement changePassword(Request r) {
        String mca = server.tokens.get(r.headers.get("x-auth-token"));
        if (mca == null) {
            throw new Reply(401, error("invalid x-auth-token"));
        }
        JsonObject m = server.members.get(mca);
        String newPassword = s(r.body, "newPassword");
        if (!s(m, "password").equals(s(r.body, "oldPassword"))) {
            return obj("result", obj("result", "0", "message", "Old password is incorrect"));
        }
        if (newPassword.isEmpty() || newPassword.equals(s(m, "password"))) {
            return obj("result", obj("result", "0", "message", "Please enter a new password"));
        }
        m.addProperty("password", newPassword);
        return obj("result", obj("result", "1", "message", "Password changed successfully"));
    }

    /** POST api/profile/email/mobile/exists {mcano, mobile, email, type "M"/"E"}: {result: {status "true" when taken, result: message}}. */
    private JsonElement exists(Request r) {
        boolean mobile = s(r.body, "type").equals("M");
        String value = s(r.body, mobile ? "mobile" : "email");
        boolean taken = holder(mobile ? "mobile" : "email", value) != null;
        String what = mobile ? "Mobile number" : "Email ID";
        return obj("result", obj("status", String.valueOf(taken),
                "result", taken ? what + " already registered with another MCA" : what + " is available"));
    }

    /** GET api/sms/send/otp/{mca}/{channel}: {result: [{Out_Result, otp, isSent}]}; "M" texts the mobile, "E" mails the e-mail address. */
    private JsonElement sendContactOtp(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        boolean byMobile = r.params.get("channel").equals("M");
        String to = m == null ? "" : s(m, byMobile ? "mobile" : "email");
        JsonObject row = new JsonObject();
        if (m == null || !s(m, "status").equals("active") || to.isEmpty()) {
            row.addProperty("Out_Result", byMobile ? "No mobile number is registered" : "No email ID is registered");
            row.addProperty("otp", 0);
            row.addProperty("isSent", false);
            return obj("result", arr(row));
        }
        String otp = otp();
        contactOtps.put(s(m, "mcaNo"), obj("otp", otp, "channel", byMobile ? "M" : "E"));
        server.lastOtpByMobile.put(to, otp);
        System.out.println((byMobile ? "SMS to " : "Mail to ") + to + ": " + otp + " is your OTP to update your contact details.");
        row.addProperty("Out_Result", byMobile ? "OTP sent to your registered mobile number " + masked(to)
                : "OTP sent to your registered email ID " + to.charAt(0) + "****" + to.substring(to.indexOf('@')));
        row.addProperty("otp", Integer.parseInt(otp));
        row.addProperty("isSent", true);
        return obj("result", arr(row));
    }

    /** POST api/sms/update/email/mobile {mcano, email, mobile, otp, type, initiateBy}: {result: [{Out_Result}]}. */
    private JsonElement updateContact(Request r) {
        String mca = s(r.body, "mcano");
        JsonObject m = server.members.get(mca);
        JsonObject sent = contactOtps.get(mca);
        boolean mobile = !s(r.body, "mobile").isEmpty();
        String key = mobile ? "mobile" : "email";
        String value = s(r.body, key);
        String what = mobile ? "Mobile number" : "Email ID";
        String answer;
        if (m == null || sent == null || !s(sent, "channel").equals(s(r.body, "type")) || !s(sent, "otp").equals(s(r.body, "otp"))) {
            answer = "Invalid OTP";
        } else if (mobile ? !value.matches("[0-9]{10}") : !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            answer = "Invalid " + what;
        } else if (holder(key, value) != null) {
            answer = what + " already registered with another MCA";
        } else {
            contactOtps.remove(mca);
            m.addProperty(key, value);
            answer = what + " updated successfully";
        }
        return obj("result", arr(obj("Out_Result", answer)));
    }

    /** GET api/app/shopping/home/shop/details/{mca}: {result: {homeShopMember, homeShopAddress, homeShopAssignedDp, isDp}}. */
    private JsonElement homeShop(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        if (m == null) {
            return obj("result", JsonNull.INSTANCE);
        }
        JsonObject shop = m.has("homeShop") ? m.getAsJsonObject("homeShop") : new JsonObject();
        JsonObject result = new JsonObject();
        result.addProperty("homeShopMember", shop.has("member") ? shop.get("member").getAsInt() : 0);
        result.addProperty("homeShopAddress", shop.has("address") ? shop.get("address").getAsInt() : 0);
        result.add("homeShopAssignedDp", shop.has("assignedDp") ? shop.get("assignedDp") : JsonNull.INSTANCE);
        result.addProperty("isDp", m.get("dpStatus").getAsBoolean() ? 1 : 0);
        return obj("result", result);
    }

    /** POST api/query/validate/auth/vue (x-api-key) {mcaNo, password}: {isValid, access_token} for the home shop page. */
    private JsonElement homeShopToken(Request r) {
        if (!s(seed, "queryApiKey").equals(r.headers.get("x-api-key"))) {
            throw new Reply(401, error("invalid x-api-key"));
        }
        JsonObject m = server.members.get(s(r.body, "mcaNo"));
        boolean valid = m != null && s(m, "status").equals("active") && s(m, "password").equals(s(r.body, "password"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isValid", valid);
        answer.addProperty("access_token", valid ? String.format(Locale.ROOT, "%016x%016x",
                server.random.nextLong(), server.random.nextLong()) : "");
        return answer;
    }

    private JsonObject holder(String key, String value) {
        for (JsonObject m : server.members.values()) {
            if (s(m, key).equalsIgnoreCase(value)) {
                return m;
            }
        }
        return null;
    }

    private static int updatesThisMonth(JsonObject m) {
        int count = 0;
        String month = LocalDate.now().toString().substring(0, 7);
        if (m.has("addressUpdates")) {
            for (JsonElement e : m.getAsJsonArray("addressUpdates")) {
                count += e.getAsString().startsWith(month) ? 1 : 0;
            }
        }
        return count;
    }

    /** Six digits without a leading zero: the app reads the mobile/e-mail OTP as a number. */
    private String otp() {
        return String.valueOf(100000 + server.random.nextInt(900000));
    }

    private String name(String list, String id) {
        for (JsonElement e : server.locations.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), "Id").equals(id)) {
                return s(e.getAsJsonObject(), "Name");
            }
        }
        return "";
    }

    private static JsonObject result(boolean value) {
        JsonObject o = new JsonObject();
        o.add("result", new JsonPrimitive(value));
        return o;
    }
}
