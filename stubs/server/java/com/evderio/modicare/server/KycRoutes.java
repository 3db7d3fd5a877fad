/*
 * Part of the replacement server (see ReplacementServer), which stands in for the app's backend services:
 * a member's nominee (read, OTP, update), a DP's store details and photos, and the verification of a member's
 * address (its state per member, document checks, Aadhaar OTPs that this server issues and checks, and manual
 * verification with pictures uploaded through api/ftp). Aadhaar numbers are looked up in a small registry that
 * stands in for the national one: each has the mobile number its OTP is texted to.
 * The sponsoring steps use the same document check and Aadhaar calls for a new member (MCA "00000000"): those
 * requests are passed on to SponsoringRoutes, which also answers the PIN code and document-type lookups.
 * Seed data: data/kyc.json (and the photos under data/media/dp/).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.MEDIA;
import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.arr;
import static com.evderio.modicare.server.ReplacementServer.error;
import static com.evderio.modicare.server.ReplacementServer.masked;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Reply;
import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

class KycRoutes {

    private static final Pattern AADHAAR = Pattern.compile("[0-9]{12}");
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern TIME = Pattern.compile("(1[0-2]|[1-9]):[0-5][0-9] (AM|PM)");
    private static final List<String> WEEK_DAYS = Arrays.asList("Sunday", "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday");
    private static final long MAX_PHOTO = 2 * 1024 * 1024;
    private static final long NOMINEE_OTP_VALID_MS = 30 * 60 * 1000L;
    private static final int AADHAAR_OTP_ATTEMPTS = 3;
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter SHOWN_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.ENGLISH);
    private static final String NEW_MEMBER = "00000000";
    private static final String DOCUMENT_EXISTS = "api/members/np/exists/document/{doc}/{mca}/{isAadhaar}";
    private static final String INITIATE_AADHAAR = "api/members/np/initiate/aadhaar";
    private static final String SUBMIT_AADHAAR = "api/members/np/submit/aadhaar";

    private final ReplacementServer server;
    private final JsonObject seed;
    private final Map<String, JsonObject> verifications = new HashMap<>();  // mca -> {status, method, docType, docNo, ...}
    private final Map<String, JsonObject> aadhaarOtps = new HashMap<>();    // referenceId -> {aadhaarNo, mcaNo, otp, attempts, used}
    private final Map<String, JsonObject> nominees = new HashMap<>();       // mca -> nominee as NomineeDetailsPojo reads it
    private final Map<String, Long> nomineeOtpSentAt = new HashMap<>();     // mca -> when its last nominee OTP went out
    private final Map<String, JsonObject> dpStores = new HashMap<>();       // dp code -> details, photos as media paths

    KycRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        seed = ReplacementServer.read("kyc.json").getAsJsonObject();
        copyInto(seed.getAsJsonObject("addressVerification"), verifications);
        copyInto(seed.getAsJsonObject("nominees"), nominees);
        copyInto(seed.getAsJsonObject("dpStores"), dpStores);

        // nominee
        server.route("GET", REST, "api/members/nominee/{mca}", this::nominee);
        server.route("POST", REST, "api/members/otp/nom/send", this::nomineeOtp);
        server.route("POST", REST, "api/members/mobile/nominee", this::updateNominee);
        // DP store
        server.route("GET", REST, "api/profile/dp/store/{dpcode}", this::dpStore);
        server.route("POST", REST, "api/ftp/dp/store", this::uploadDpPhotos);
        server.route("POST", REST, "api/profile/dp/store", this::updateDpStore);
        // address verification
        server.route("GET", REST, "api/members/np/address/status/{mca}", this::addressStatus);
        server.route("GET", REST, DOCUMENT_EXISTS, this::documentExists);
        server.route("POST", REST, INITIATE_AADHAAR, this::initiateAadhaar);
        server.route("POST", REST, SUBMIT_AADHAAR, this::submitAadhaar);
        server.route("POST", REST, "api/members/np/kyc/verification", this::manualVerification);
    }

    private static void copyInto(JsonObject from, Map<String, JsonObject> to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            to.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
    }

    // ---------------------------------------------------------------- nominee

    /** GET api/members/nominee/{mca}: {result: NomineeDetailsPojo}, NomStatus "1" with the saved nominee, else "0". */
    private JsonElement nominee(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        if (m == null) {
            throw new Reply(404, error("Invalid MCA Number"));
        }
        JsonObject saved = nominees.get(s(m, "mcaNo"));
        JsonObject answer = saved == null ? new JsonObject() : saved.deepCopy();
        answer.addProperty("NomStatus", saved == null ? "0" : "1");
        if (saved == null) {
            answer.addProperty("createdate", "");
        }
        answer.addProperty("memberMobNo", s(m, "mobile"));
        answer.addProperty("consName", (s(m, "firstName") + " " + s(m, "lastName")).trim());
        answer.addProperty("consEmail", s(m, "email"));
        answer.addProperty("consAddress", s(m.getAsJsonObject("address"), "address1"));
        return obj("result", answer);
    }

    /** POST api/members/otp/nom/send {mcano, mobile, otptype}: texts an OTP to the member's own mobile; {result: {otp, Out_Result}}. */
    private JsonElement nomineeOtp(Request r) {
        JsonObject m = server.members.get(s(r.body, "mcano"));
        String mobile = s(r.body, "mobile");
        if (m == null || mobile.isEmpty() || !mobile.equals(s(m, "mobile"))) {
            return obj("result", obj("otp", "", "Out_Result", "0"));
        }
        String otp = String.format(Locale.ROOT, "%06d", server.random.nextInt(1000000));
        server.lastOtpByMobile.put(mobile, otp);
        nomineeOtpSentAt.put(s(m, "mcaNo"), System.currentTimeMillis());
        // The OTP is only printed to standard output and recorded in server.lastOtpByMobile here;
        // no SMS reaches the member's mobile, as it would from the real service.
        System.out.println("SMS to " + mobile + ": " + otp + " is your OTP to update your nominee details.");
        return obj("result", obj("otp", otp, "Out_Result", "1"));
    }

    /**
     * POST api/members/mobile/nominee (NomineeUpdatePostBody): saved when an OTP went to the member in the last 30
     * minutes and the nominee is complete (a minor's guardian included); {result: {UpdateStatus}}, "1" when saved.
     */
    private JsonElement updateNominee(Request r) {
        JsonObject b = r.body;
        String mca = s(b, "idno");
        Long sentAt = nomineeOtpSentAt.get(mca);
        if (!server.members.containsKey(mca) || sentAt == null
                || System.currentTimeMillis() - sentAt > NOMINEE_OTP_VALID_MS || nomineeProblem(b) != null) {
            System.out.println("nominee of " + mca + " not saved: "
                    + (sentAt == null ? "no OTP sent" : nomineeProblem(b)));
            return obj("result", obj("UpdateStatus", "0"));
        }
        nomineeOtpSentAt.remove(mca);
        boolean minor = isMinor(LocalDate.parse(s(b, "dob")));
        nominees.put(mca, obj("nomFirstName", s(b, "fname"), "nomLastName", s(b, "lname"), "nomGender", s(b, "gender"),
                "relationship", s(b, "relation"), "nomDOB1", s(b, "dob"),
                "gurdianName", minor ? s(b, "guardianName") : "", "gurdianMobNo", minor ? s(b, "guardianMobNo") : "",
                "guardianEmail", minor ? s(b, "guardianEmail") : "",
                "nomineeRealtionship", minor ? s(b, "guardianNomRelation") : "",
                "adrs1", s(b, "adrs1"), "adrs2", s(b, "adrs2"), "landMark", s(b, "lmark"), "postOffice", s(b, "po"),
                "districtName", s(b, "dist"), "pinCode", s(b, "pincode"), "townCity", s(b, "city"), "state", s(b, "state"),
                "email", s(b, "email"), "mobileNo", s(b, "mobno"),
                "createdate", LocalDateTime.now().format(SHOWN_TIME)));
        return obj("result", obj("UpdateStatus", "1"));
    }

    /** What keeps this nominee from being saved, or null. */
    private String nomineeProblem(JsonObject b) {
        for (String key : new String[]{"fname", "lname", "gender", "relation", "dob", "adrs1", "adrs2", "pincode", "email", "mobno"}) {
            if (s(b, key).trim().isEmpty()) {
                return key + " is required";
            }
        }
        LocalDate dob;
        try {
            dob = LocalDate.parse(s(b, "dob"));
        } catch (DateTimeParseException e) {
            return "dob must be yyyy-MM-dd";
        }
        if (dob.isAfter(LocalDate.now())) {
            return "dob is in the future";
        }
        if (s(b, "pincode").length() != 6 || !DIGITS.matcher(s(b, "pincode")).matches()) {
            return "wrong PIN code";
        }
        if (!EMAIL.matcher(s(b, "email")).matches() || s(b, "mobno").length() < 10) {
            return "wrong e-mail or mobile";
        }
        if (isMinor(dob)) {
            for (String key : new String[]{"guardianName", "guardianMobNo", "guardianEmail", "guardianNomRelation"}) {
                if (s(b, key).trim().isEmpty()) {
                    return "a minor nominee needs " + key;
                }
            }
        }
        return null;
    }

    private static boolean isMinor(LocalDate dob) {
        return Period.between(dob, LocalDate.now()).getYears() < 18;
    }

    // ---------------------------------------------------------------- DP store

    /** GET api/profile/dp/store/{dpcode}: {result: [DPStoreDetailsPojo], guidelineUrl}; an unknown DP code is a 404. */
    private JsonElement dpStore(Request r) {
        String code = dpCode(r.params.get("dpcode"));
        JsonObject st = dpStores.getOrDefault(code, new JsonObject());
        JsonObject item = obj("DPCode", code, "fssaiLisenceNo", s(st, "fssaiLisenceNo"),
                "OpeningTime", s(st, "OpeningTime"), "ClosingTime", s(st, "ClosingTime"), "ClosedOn", s(st, "ClosedOn"));
        for (String photo : new String[]{"ExteriorImage", "InteriorImage", "ProductDisplayImage"}) {
            item.addProperty(photo, url(s(st, photo)));
            item.addProperty(photo + "Name", s(st, photo).isEmpty() ? "" : s(st, photo).substring("dp/".length()));
        }
        return obj("result", arr(item), "guidelineUrl", url(s(seed, "dpGuidelines")));
    }

    /** The code of an active DP, else a 404. */
    private String dpCode(String code) {
        for (JsonObject m : server.members.values()) {
            if (!code.isEmpty() && s(m, "dpCode").equals(code) && s(m, "dpStatus").equals("true") && s(m, "status").equals("active")) {
                return code;
            }
        }
        throw new Reply(404, error("Invalid DP code"));
    }

    /**
     * POST multipart api/ftp/dp/store, parts exteriorFile, interiorFile, displayFile (each optional, up to 2 MB):
     * {result: {exteriorFileName, interiorFileName, displayFileName, exteriorProcess, interiorProcess, displayProcess}}.
     */
    private JsonElement uploadDpPhotos(Request r) {
        JsonObject result = new JsonObject();
        for (String kind : new String[]{"exterior", "interior", "display"}) {
            byte[] file = ReplacementServer.multipartFile(r, kind + "File");
            String name = "";
            if (file != null && file.length > 0 && file.length <= MAX_PHOTO) {
                name = String.format(Locale.ROOT, "%08x", server.random.nextInt()) + "-"
                        + fileName(r, kind + "File").replaceAll("[^A-Za-z0-9._-]", "_");
                server.media.put("dp/" + name, file);
            }
            result.addProperty(kind + "FileName", name);
            result.addProperty(kind + "Process", !name.isEmpty());
        }
        return obj("result", result);
    }

    /**
     * POST api/profile/dp/store (DPStoreUpdateBody): FSSAI empty or 14 digits, both times, and three photos that this
     * server holds; {result: {result: "1"}}, or a 400 naming what is wrong.
     */
    private JsonElement updateDpStore(Request r) {
        JsonObject b = r.body;
        String code = dpCode(s(b, "DPCode"));
        String fssai = s(b, "fssaiLisenceNo").trim();
        if (!fssai.isEmpty() && (fssai.length() != 14 || !DIGITS.matcher(fssai).matches())) {
            throw new Reply(400, error("Enter valid FSSAI Number"));
        }
        if (!TIME.matcher(s(b, "OpeningTime")).matches() || !TIME.matcher(s(b, "ClosingTime")).matches()) {
            throw new Reply(400, error("Opening and closing time are required"));
        }
        JsonObject st = obj("fssaiLisenceNo", fssai, "OpeningTime", s(b, "OpeningTime"), "ClosingTime", s(b, "ClosingTime"),
                "ClosedOn", WEEK_DAYS.contains(s(b, "ClosedOn")) ? s(b, "ClosedOn") : "");
        for (String photo : new String[]{"ExteriorImage", "InteriorImage", "ProductDisplayImage"}) {
            String path = "dp/" + s(b, photo);
            if (s(b, photo).isEmpty() || !server.media.containsKey(path)) {
                throw new Reply(400, error(photo + " is not an uploaded photo"));
            }
            st.addProperty(photo, path);
        }
        dpStores.put(code, st);
        return obj("result", obj("result", "1"));
    }

    private String url(String mediaPath) {
        return mediaPath.isEmpty() ? "" : server.baseUrl() + "/" + MEDIA + "/" + mediaPath;
    }

    /** The filename given for a multipart part, or "photo.jpg". */
    private static String fileName(Request r, String part) {
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("name=\"" + part + "\"");
        int start = at < 0 ? -1 : body.indexOf("filename=\"", at);
        int line = at < 0 ? -1 : body.indexOf("\r\n", at);
        return start < 0 || start > line ? "photo.jpg" : body.substring(start + 10, body.indexOf('"', start + 10));
    }

    // ---------------------------------------------------------------- address verification

    /**
     * GET api/members/np/address/status/{mca}: {result: [{status, message, mcaNo, name, addressStatus}]}. Status "1"
     * refuses the MCA (unknown, not active, already verified or under review); "0" lets its address be verified.
     */
    private JsonElement addressStatus(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        String refusal = m == null ? "Invalid MCA Number" : verificationRefusal(m);
        if (refusal != null) {
            return obj("result", arr(obj("status", "1", "message", refusal, "mcaNo", r.params.get("mca"), "name", "",
                    "addressStatus", "")));
        }
        JsonObject v = verifications.get(s(m, "mcaNo"));
        String shown = v != null && s(v, "status").equals("Rejected")
                ? "Address verification rejected: " + s(v, "remarks") : "Address verification pending";
        return obj("result", arr(obj("status", "0", "message", "", "mcaNo", s(m, "mcaNo"),
                "name", (s(m, "firstName") + " " + s(m, "lastName")).trim(), "addressStatus", shown)));
    }

    /** Why this member's address cannot be verified now, or null. */
    private String verificationRefusal(JsonObject m) {
        if (!s(m, "status").equals("active")) {
            return "This MCA is not active";
        }
        String status = s(verifications.get(s(m, "mcaNo")), "status");
        if (status.equals("Verified")) {
            return "Address of this MCA is already verified";
        }
        if (status.equals("Under Review")) {
            return "Address verification of this MCA is already under review";
        }
        return null;
    }

    /** GET api/members/np/exists/document/{doc}/{mca}/{isAadhaar}: {result: [{isExist, message}]}, "1" when another member has it. */
    private JsonElement documentExists(Request r) {
        if (r.params.get("mca").equals(NEW_MEMBER)) {
            return passOn("GET", DOCUMENT_EXISTS, r);
        }
        String holder = documentHolder(r.params.get("doc"), r.params.get("mca"));
        return obj("result", arr(holder == null ? obj("isExist", "0", "message", "")
                : obj("isExist", "1", "message", "This document is already registered with another MCA")));
    }

    /** The member other than mca that has this document number (KYC proofs or address verification), or null. */
    private String documentHolder(String docNo, String mca) {
        String wanted = docNo.trim().toUpperCase(Locale.ROOT);
        for (JsonObject m : server.members.values()) {
            String other = s(m, "mcaNo");
            if (other.equals(mca)) {
                continue;
            }
            JsonObject kyc = m.getAsJsonObject("kyc");
            for (String proof : new String[]{"addressProof", "idProof"}) {
                if (kyc != null && kyc.has(proof) && s(kyc.getAsJsonObject(proof), "number").equalsIgnoreCase(wanted)) {
                    return other;
                }
            }
            JsonObject v = verifications.get(other);
            if (v != null && !s(v, "status").equals("Rejected") && s(v, "docNo").equalsIgnoreCase(wanted)) {
                return other;
            }
        }
        return null;
    }

    /**
     * POST api/members/np/initiate/aadhaar (AadhaarBody {aadhaarNo, mcaNo, createdBy, systemName, ipAddress, media}):
     * texts an OTP to the mobile linked with the Aadhaar number; {result: {referenceId, status, message}}, status "1"
     * when sent.
     */
    private JsonElement initiateAadhaar(Request r) {
        String aadhaar = s(r.body, "aadhaarNo");
        String mca = s(r.body, "mcaNo");
        if (mca.equals(NEW_MEMBER)) {
            return passOn("POST", INITIATE_AADHAAR, r);
        }
        String refusal = null;
        JsonObject linked = null;
        for (JsonElement e : seed.getAsJsonArray("aadhaarRegistry")) {
            if (s(e.getAsJsonObject(), "aadhaarNo").equals(aadhaar)) {
                linked = e.getAsJsonObject();
            }
        }
        if (!AADHAAR.matcher(aadhaar).matches()) {
            refusal = "Wrong Aadhaar Number";
        } else if (!server.members.containsKey(mca)) {
            refusal = "Invalid MCA Number";
        } else if (verificationRefusal(server.members.get(mca)) != null) {
            refusal = verificationRefusal(server.members.get(mca));
        } else if (linked == null) {
            refusal = "Aadhaar number does not exist";
        } else if (documentHolder(aadhaar, mca) != null) {
            refusal = "This Aadhaar number is already registered with another MCA";
        }
        if (refusal != null) {
            return obj("result", obj("referenceId", "", "status", "0", "message", refusal));
        }
        String referenceId = String.format(Locale.ROOT, "%016x", server.random.nextLong());
        String otp = String.format(Locale.ROOT, "%06d", server.random.nextInt(1000000));
        String mobile = s(linked, "mobile");
        JsonObject record = obj("aadhaarNo", aadhaar, "mcaNo", mca, "name", s(linked, "name"), "otp", otp,
                "createdBy", s(r.body, "createdBy"), "used", "false");
        record.addProperty("attempts", 0);
        aadhaarOtps.put(referenceId, record);
        server.lastOtpByMobile.put(mobile, otp);
        // As with the nominee OTP, the message is only printed here rather than texted to the
        // mobile linked with the Aadhaar number.
        System.out.println("SMS to " + mobile + ": " + otp + " is the OTP to verify your Aadhaar.");
        return obj("result", obj("referenceId", referenceId, "status", "1",
                "message", "OTP sent to the mobile number linked with Aadhaar " + masked(mobile)));
    }

    /**
     * POST api/members/np/submit/aadhaar (AadhaarBody {aadhaar_otp, reference_id, sponsor}): checks the OTP of that
     * reference, three tries at most; {result: {result: 1 or 0 (a number), status, message}}; the member's address
     * becomes verified by Aadhaar.
     */
    private JsonElement submitAadhaar(Request r) {
        JsonObject record = aadhaarOtps.get(s(r.body, "reference_id"));
        if (record == null && !s(r.body, "sponsor").equals("0")) {
            return passOn("POST", SUBMIT_AADHAAR, r);
        }
        if (record == null || s(record, "used").equals("true")
                || record.get("attempts").getAsInt() >= AADHAAR_OTP_ATTEMPTS) {
            return aadhaarAnswer(0, "Invalid request, please send the OTP again");
        }
        if (!s(record, "otp").equals(s(r.body, "aadhaar_otp"))) {
            record.addProperty("attempts", record.get("attempts").getAsInt() + 1);
            return aadhaarAnswer(0, "Invalid OTP");
        }
        record.addProperty("used", "true");
        record.addProperty("verified", "true");
        String mca = s(record, "mcaNo");
        verifications.put(mca, obj("status", "Verified", "method", "Aadhaar", "docType", s(seed, "aadhaarDocId"),
                "docNo", s(record, "aadhaarNo"), "date", LocalDate.now().format(SHOWN), "verifiedBy", s(record, "createdBy")));
        return aadhaarAnswer(1, "Aadhaar verified successfully. The address of MCA " + mca + " is verified");
    }

    private static JsonElement aadhaarAnswer(int result, String message) {
        JsonObject answer = obj("status", result == 1 ? "1" : "0", "message", message);
        answer.add("result", new JsonPrimitive(result));
        return obj("result", answer);
    }

    /**
     * POST api/members/np/kyc/verification (AddressVerificationFinalData {mcaNo, name, docType, docNo, frontImage,
     * backImage, createdBy, ipAddress, media}): the pictures must be files uploaded through api/ftp (an Aadhaar card
     * needs both sides); the member's address goes under review. {result: {status, message}}, status "1" when taken.
     */
    private JsonElement manualVerification(Request r) {
        JsonObject b = r.body;
        JsonObject m = server.members.get(s(b, "mcaNo"));
        String docType = s(b, "docType");
        String docNo = s(b, "docNo").trim();
        boolean aadhaar = docType.equals(s(seed, "aadhaarDocId"));
        boolean knownType = false;
        for (JsonElement e : seed.getAsJsonArray("addressProofDocIds")) {
            knownType |= e.getAsString().equals(docType);
        }
        String refusal = null;
        if (m == null) {
            refusal = "Invalid MCA Number";
        } else if (verificationRefusal(m) != null) {
            refusal = verificationRefusal(m);
        } else if (!knownType) {
            refusal = "Please select a valid address proof";
        } else if (docNo.isEmpty() || (aadhaar && !AADHAAR.matcher(docNo).matches())) {
            refusal = aadhaar ? "Wrong Aadhaar Number" : "Please enter document number";
        } else if (documentHolder(docNo, s(m, "mcaNo")) != null) {
            refusal = "This document is already registered with another MCA";
        } else if (!uploaded(s(b, "frontImage")) || (aadhaar && !uploaded(s(b, "backImage")))
                || (!s(b, "backImage").isEmpty() && !uploaded(s(b, "backImage")))) {
            refusal = "Please upload the document";
        }
        if (refusal != null) {
            return obj("result", obj("status", "0", "message", refusal));
        }
        verifications.put(s(m, "mcaNo"), obj("status", "Under Review", "method", "Manual", "docType", docType,
                "docNo", docNo.toUpperCase(Locale.ROOT), "frontImage", s(b, "frontImage"), "backImage", s(b, "backImage"),
                "date", LocalDate.now().format(SHOWN), "submittedBy", s(b, "createdBy")));
        return obj("result", obj("status", "1",
                "message", "Documents submitted successfully. The address will be verified after review"));
    }

    /** The answer of the route registered after this one for the same call (the sponsoring steps'). */
    private JsonElement passOn(String method, String pattern, Request r) {
        boolean mineSeen = false;
        for (ReplacementServer.Route route : server.routes) {
            if (route.method.equals(method) && route.host.equals(REST) && String.join("/", route.pattern).equals(pattern)) {
                if (mineSeen) {
                    return route.handler.handle(r);
                }
                mineSeen = true;
            }
        }
        throw new Reply(404, error("no such call: " + method + " " + pattern));
    }

    /** Whether this name is a file uploaded through api/ftp (kept by ProfileDocsRoutes under docs/). */
    private boolean uploaded(String name) {
        return !name.isEmpty() && server.media.containsKey("docs/" + name);
    }
}
