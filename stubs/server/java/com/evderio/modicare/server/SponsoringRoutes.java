/*
 * Part of the replacement server (see ReplacementServer): sponsoring, i.e. registering a new member
 * under a sponsor. The sponsor lookup, the duplicate checks (PAN, e-mail, mobile, document), the PIN
 * code lookup, the address-proof types, the Aadhaar OTP (sent by "SMS" to the mobile the Aadhaar
 * holder registered) and the registration, which adds a member with a new MCA number and password to
 * the members the other routes read, so it can log in and shows in its sponsor's downline.
 * Seed data: data/sponsoring.json (PIN codes, document types, more Aadhaar holders); the Aadhaar registry of
 * data/kyc.json (KycRoutes, which passes the new member's document and Aadhaar calls on to these routes).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.arr;
import static com.evderio.modicare.server.ReplacementServer.masked;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

class SponsoringRoutes {

    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    private static final Pattern MOBILE = Pattern.compile("[0-9]{10}");
    private static final String AADHAAR = "24";

    private final ReplacementServer server;
    private final JsonObject seed;
    /** The Aadhaar holders: KycRoutes' registry, then the ones added here. */
    private final JsonArray aadhaarHolders = new JsonArray();
    /** Aadhaar OTP reference id -> {aadhaarNo, otp, verified, used}. */
    private final Map<String, JsonObject> aadhaarOtps = new HashMap<>();

    SponsoringRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        seed = ReplacementServer.read("sponsoring.json").getAsJsonObject();
        aadhaarHolders.addAll(ReplacementServer.read("kyc.json").getAsJsonObject().getAsJsonArray("aadhaarRegistry"));
        aadhaarHolders.addAll(seed.getAsJsonArray("aadhaarHolders"));

        server.route("GET", REST, "api/members/find/consultantname/{mca}/{media}", this::consultantName);
        server.route("GET", REST, "api/members/exists/pan/{pan}", r -> exists("pan", r.params.get("pan")));
        server.route("GET", REST, "api/members/exists/mobile/{mobile}", r -> exists("mobile", r.params.get("mobile")));
        server.route("GET", REST, "api/members/exists/email/{email}", r -> exists("email", r.params.get("email")));
        server.route("GET", REST, "api/members/find/pincode/{pincode}", this::pinCode);
        server.route("GET", REST, "api/members/kyc", this::documentTypes);
        server.route("GET", REST, "api/members/np/exists/document/{doc}/{mca}/{isAadhaar}", this::documentExists);
        server.route("POST", REST, "api/members/np/initiate/aadhaar", this::initiateAadhaar);
        server.route("POST", REST, "api/members/np/submit/aadhaar", this::submitAadhaar);
        server.route("POST", REST, "api/members/sponsor", this::register);
    }

    /** GET .../consultantname/{mca}/{media}: {result: {status, message, result, isBlock}}; status "1" carries the name. */
    private JsonElement consultantName(Request r) {
        JsonObject sponsor = server.members.get(r.params.get("mca"));
        if (sponsor == null) {
            return obj("result", obj("status", "0", "message", "Invalid MCA Number", "result", "", "isBlock", "0"));
        }
        if (!s(sponsor, "status").equals("active")) {
            return obj("result", obj("status", "0", "message", "This MCA Number can not sponsor", "result", "", "isBlock", "1"));
        }
        return obj("result", obj("status", "1", "message", name(sponsor), "result", "", "isBlock", "0"));
    }

    /** GET api/members/exists/{pan|mobile|email}/{value}: {result: true|false} over every member. */
    private JsonElement exists(String key, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", member(key, value) != null);
        return answer;
    }

    private JsonObject member(String key, String value) {
        for (JsonObject m : server.members.values()) {
            if (!value.isEmpty() && s(m, key).equalsIgnoreCase(value)) {
                return m;
            }
        }
        return null;
    }

    /** GET api/members/find/pincode/{pincode}: {result: [{pinCode, stateId, stateName, cityId, cityName}]}, empty when unknown. */
    private JsonElement pinCode(Request r) {
        JsonObject place = place(r.params.get("pincode"));
        JsonArray result = new JsonArray();
        if (place != null) {
            result.add(obj("pinCode", s(place, "pinCode"), "stateId", s(place, "stateId"), "stateName", s(place, "stateName"),
                    "cityId", s(place, "cityId"), "cityName", s(place, "cityName")));
        }
        return obj("result", result);
    }

    private JsonObject place(String pinCode) {
        for (JsonElement e : seed.getAsJsonArray("pincodes")) {
            if (s(e.getAsJsonObject(), "pinCode").equals(pinCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** GET api/members/kyc: {result: [{docId, docName, docType}]}. */
    private JsonElement documentTypes(Request r) {
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("documentTypes")) {
            JsonObject t = e.getAsJsonObject();
            result.add(obj("docId", s(t, "docId"), "docName", s(t, "docName"), "docType", s(t, "docType")));
        }
        return obj("result", result);
    }

    /** GET api/members/np/exists/document/{doc}/{mca}/{isAadhaar}: {result: [{isExist, message}]}; another member's proof counts. */
    private JsonElement documentExists(Request r) {
        JsonObject owner = documentOwner(r.params.get("doc"));
        if (owner != null && !s(owner, "mcaNo").equals(r.params.get("mca"))) {
            return obj("result", arr(obj("isExist", "1", "message", "This document is already registered with another MCA Number")));
        }
        return obj("result", arr(obj("isExist", "0", "message", "")));
    }

    private JsonObject documentOwner(String number) {
        for (JsonObject m : server.members.values()) {
            JsonObject kyc = m.getAsJsonObject("kyc");
            for (String proof : new String[]{"addressProof", "idProof"}) {
                if (kyc != null && kyc.has(proof) && s(kyc.getAsJsonObject(proof), "number").equalsIgnoreCase(number)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** POST api/members/np/initiate/aadhaar {aadhaarNo, ...}: {result: {referenceId, status, message}}; the OTP goes to the holder's mobile. */
    private JsonElement initiateAadhaar(Request r) {
        String aadhaarNo = s(r.body, "aadhaarNo");
        JsonObject holder = null;
        for (JsonElement e : aadhaarHolders) {
            if (holder == null && s(e.getAsJsonObject(), "aadhaarNo").equals(aadhaarNo)) {
                holder = e.getAsJsonObject();
            }
        }
        if (holder == null) {
            return obj("result", obj("referenceId", "", "status", "0", "message", "Invalid Aadhaar Number"));
        }
        String otp = String.format(Locale.ROOT, "%06d", server.random.nextInt(1000000));
        String referenceId = String.format(Locale.ROOT, "%012d", Math.abs(server.random.nextLong() % 1000000000000L));
        // The OTP record is kept with no expiry time, while a UIDAI Aadhaar OTP is valid only for
        // a limited time.
        aadhaarOtps.put(referenceId, obj("aadhaarNo", aadhaarNo, "otp", otp, "verified", "false", "used", "false"));
        server.lastOtpByMobile.put(s(holder, "mobile"), otp);
        // The OTP is only printed to standard output here, while UIDAI sends an Aadhaar OTP by SMS
        // to the holder's registered mobile.
        System.out.println("SMS to " + s(holder, "mobile") + ": " + otp + " is your OTP for Aadhaar verification.");
        return obj("result", obj("referenceId", referenceId, "status", "1",
                "message", "OTP has been sent to the mobile number linked with Aadhaar " + masked(s(holder, "mobile"))));
    }

    /** POST api/members/np/submit/aadhaar {aadhaar_otp, reference_id, sponsor}: {result: {result: 1|0 (number), status, message}}. */
    private JsonElement submitAadhaar(Request r) {
        JsonObject record = aadhaarOtps.get(s(r.body, "reference_id"));
        boolean ok = record != null && s(record, "verified").equals("false") && s(record, "otp").equals(s(r.body, "aadhaar_otp"));
        if (ok) {
            record.addProperty("verified", "true");
        }
        JsonObject result = obj("status", ok ? "1" : "0", "message", ok ? "Aadhaar verified successfully" : "Invalid OTP");
        result.add("result", new JsonPrimitive(ok ? 1 : 0));
        return obj("result", result);
    }

    /** POST api/members/sponsor (SponsoringPostData): {result: RegisterResultPojo}; result "1" with the new mcaNo and password. */
    private JsonElement register(Request r) {
        JsonObject b = r.body;
        JsonObject sponsor = server.members.get(s(b, "sponsorMca"));
        JsonObject place = place(s(b, "pinCode"));
        JsonObject document = null;
        for (JsonElement e : seed.getAsJsonArray("documentTypes")) {
            if (s(e.getAsJsonObject(), "docId").equals(s(b, "addressProofType"))) {
                document = e.getAsJsonObject();
            }
        }
        JsonObject otp = aadhaarOtps.get(s(b, "referenceId"));
        String refused = null;
        if (sponsor == null || !s(sponsor, "status").equals("active")) {
            refused = "Invalid sponsor MCA Number";
        } else if (s(b, "firstName").isEmpty()) {
            refused = "First name is required";
        } else if (age(s(b, "dob")) < 18 || !s(b, "coFirstName").isEmpty() && age(s(b, "coDob")) < 18) {
            refused = "Applicant should be 18 years and above";
        } else if (s(b, "address").isEmpty() || place == null) {
            refused = "Invalid address or PIN Code";
        } else if (!MOBILE.matcher(s(b, "mobile")).matches() || s(b, "mobile").equals(s(b, "alternateMobile"))) {
            refused = "Invalid mobile number";
        } else if (member("mobile", s(b, "mobile")) != null) {
            refused = "Mobile number already exists";
        } else if (!s(b, "email").isEmpty() && member("email", s(b, "email")) != null) {
            refused = "Email Id already exists";
        } else if (!s(b, "pan").isEmpty() && !PAN.matcher(s(b, "pan")).matches()) {
            refused = "Invalid PAN";
        } else if (!s(b, "pan").isEmpty() && member("pan", s(b, "pan")) != null) {
            refused = "PAN already exists";
        } else if (!s(b, "addressProofType").isEmpty() && (document == null || s(b, "addressProofNo").isEmpty())) {
            refused = "Invalid address proof";
        } else if (document != null && documentOwner(s(b, "addressProofNo")) != null) {
            refused = "This document is already registered with another MCA Number";
        } else if (!s(b, "referenceId").isEmpty() && (otp == null || !s(otp, "verified").equals("true")
                || s(otp, "used").equals("true") || !s(otp, "aadhaarNo").equals(s(b, "addressProofNo"))
                || !s(b, "addressProofType").equals(AADHAAR))) {
            refused = "Aadhaar is not verified";
        } else if (document != null && s(b, "referenceId").isEmpty() && (!uploaded(s(b, "addressProofFileName"))
                || !uploaded(s(b, "idProofFileName")) || place(s(b, "kycPinCode")) == null)) {
            refused = "Please upload the document for manual verification";
        } else if (document == null && s(place, "stateName").equals("Kerala")) {
            refused = "KYC is mandatory for Kerala";
        } else if (!s(b, "accountNo").isEmpty() && (s(b, "nameInBank").isEmpty() || !uploaded(s(b, "neftProofFileName")))) {
            refused = "Please give the name as per bank and the cancelled cheque";
        }
        if (refused != null) {
            return obj("result", obj("result", "0", "statusMessage", refused));
        }
        if (otp != null) {
            otp.addProperty("used", "true");
        }

        long mca = 0, regId = 0;
        for (JsonObject m : server.members.values()) {
            mca = Math.max(mca, Long.parseLong(s(m, "mcaNo")));
            regId = Math.max(regId, Long.parseLong(s(m, "regId")));
        }
        String mcaNo = String.format(Locale.ROOT, "%08d", mca + 1);
        String password = password();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        String today = now.substring(0, 10);

        JsonObject kyc;
        if (document == null) {
            kyc = obj("status", "Not Submitted", "date", "01 Jan 1900", "csoStatus", "Pending", "roStatus", "Pending");
        } else {
            boolean verified = otp != null;
            String status = verified ? "Approved" : "Pending";
            JsonObject proof = obj("typeId", s(document, "typeId"), "number", s(b, "addressProofNo"),
                    "img", verified ? "" : s(b, "addressProofFileName"), "status", verified ? "APPROVED" : "PENDING");
            kyc = obj("status", status, "date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()),
                    "csoStatus", status, "roStatus", status, "reqId", String.valueOf(regId + 1), "reqDate", today,
                    "addressProof", proof);
            if (!verified) {
                proof.addProperty("backImg", s(b, "idProofFileName"));
                kyc.add("address", obj("houseNo", s(b, "kycHouseNo"), "street", s(b, "kycStreet"), "landMark", s(b, "kycLandMark"),
                        "address1", s(b, "kycAddress"), "pincode", s(b, "kycPinCode")));
            }
        }
        JsonObject bank = s(b, "accountNo").isEmpty() ? new JsonObject()
                : obj("name", s(b, "nameInBank"), "accNo", s(b, "accountNo"), "bank", "", "ifsc", "", "branch", "",
                "chequeImg", s(b, "neftProofFileName"), "status", "0",
                "date", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), "remarks", "", "refno", "");
        JsonObject business = new JsonObject();
        for (String key : new String[]{"pv", "bv", "prevCumulativePv", "cumulativeBv", "extraPv"}) {
            business.addProperty(key, 0);
        }
        JsonObject member = obj("mcaNo", mcaNo, "regId", String.valueOf(regId + 1), "password", password,
                "firstName", s(b, "firstName"), "lastName", s(b, "lastName"), "gender", "", "dob", s(b, "dob"),
                "maritalStatus", "", "coupleName", (s(b, "coFirstName") + " " + s(b, "coLastName")).trim(),
                "coupleDob", s(b, "coDob"), "designation", "Consultant", "status", "active", "isBroadcastUser", "false",
                "offerCode", "", "mobile", s(b, "mobile"), "altMobile", s(b, "alternateMobile"), "phoneRes", "",
                "phoneOffice", "", "email", s(b, "email"));
        member.addProperty("dpStatus", false);
        member.add("dpCode", new JsonPrimitive(""));
        member.add("dpId", new JsonPrimitive(""));
        member.add("sponsorMca", new JsonPrimitive(s(sponsor, "mcaNo")));
        member.add("address", obj("id", String.valueOf(regId + 1), "houseNo", s(b, "houseNo"), "street", s(b, "street"),
                "landMark", s(b, "landMark"), "address1", s(b, "address"), "pincode", s(place, "pinCode"),
                "cityId", s(place, "cityId"), "districtId", s(place, "districtId"), "stateId", s(place, "stateId"),
                "countryId", "1", "zoneId", s(place, "zoneId"), "mscId", s(place, "mscId")));
        member.add("pan", new JsonPrimitive(s(b, "pan")));
        // The terms were accepted in the sponsoring steps.
        member.add("tnc", obj("status", "1", "acceptedOn", now, "media", s(b, "media"),
                "version", s(server.app.getAsJsonObject("tnc"), "version")));
        member.add("kyc", kyc);
        member.add("bank", bank);
        member.add("business", business);
        member.add("invites", new JsonArray());
        server.members.put(mcaNo, member);

        String welcome = "Welcome " + name(member) + ". Your MCA No. is " + mcaNo + " and your password is " + password + ".";
        String sponsorMessage = "Dear " + name(sponsor) + ", " + name(member) + " has joined under you with MCA No. " + mcaNo + ".";
        System.out.println("SMS to " + s(member, "mobile") + ": " + welcome);
        System.out.println("SMS to " + s(sponsor, "mobile") + ": " + sponsorMessage);
        return obj("result", obj("result", "1", "statusMessage", "Registration successful", "mcaNo", mcaNo,
                "password", password, "regId", String.valueOf(regId + 1), "activateSMS", welcome,
                "sponsorMessage", sponsorMessage, "upline", name(sponsor), "uplineMobile", s(sponsor, "mobile"),
                "mobile", s(member, "mobile"), "emailId", s(member, "email"), "actualEmail", s(member, "email"),
                "firstName", s(member, "firstName"), "lastName", s(member, "lastName"),
                "cityName", s(place, "cityName"), "cityId", s(place, "cityId"), "stateId", s(place, "stateId"),
                "zoneId", s(place, "zoneId"), "locCode", s(place, "mscId"),
                "addressProofFileName", s(b, "addressProofFileName"), "idProofFileName", s(b, "idProofFileName"),
                "neftProofFileName", s(b, "neftProofFileName"), "reqId", document == null ? "" : String.valueOf(regId + 1)));
    }

    /** Whole years from a yyyy-MM-dd date to today, -1 when it is not such a date. */
    private static int age(String dob) {
        try {
            return Period.between(LocalDate.parse(dob), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    /** A file the app uploaded through api/ftp (kept under docs/ in the server's media). */
    private boolean uploaded(String fileName) {
        return !fileName.isEmpty() && server.media.containsKey("docs/" + fileName);
    }

    private String password() {
        String letters = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(letters.charAt(server.random.nextInt(letters.length())));
        }
        return sb.toString();
    }

    private static String name(JsonObject m) {
        return (s(m, "firstName") + " " + s(m, "lastName")).trim();
    }
}
