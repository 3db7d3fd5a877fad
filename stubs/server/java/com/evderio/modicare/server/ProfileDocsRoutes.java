/*
 * Part of the replacement server (see ReplacementServer): a member's bank (NEFT) details, PAN, KYC
 * requests and the document files uploaded for them. The details are kept on the member records
 * (bank, pan, kyc), so the profile and dashboard answers show the same statuses. Seed data:
 * data/profiledocs.json (IFSC branches, the KYC document-type lookups).
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.MEDIA;
import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.arr;
import static com.evderio.modicare.server.ReplacementServer.error;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Failure;
import com.evderio.modicare.server.ReplacementServer.Reply;
import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Registers REST and WCF handlers on the server that read and change member JsonObjects in
 * server.members (the bank object, the pan fields, the kyc object), checking input against the
 * IFSC branches and lookup id lists of profiledocs.json. Uploaded bytes go through store, which
 * puts them in server.media under docs/ with a random hex prefix and records the answered name in
 * the uploads map. updateNeft and proof accept only file names found in that map, so an upload
 * through this same instance must come first. Bank, PAN and KYC updates are saved with a pending
 * status. Invalid input throws a 400 Reply, except in uploadPan, which answers panImageProcess
 * "false".
 */
class ProfileDocsRoutes {

    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    private static final Pattern ACCOUNT = Pattern.compile("[0-9]{6,18}");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private final ReplacementServer server;
    private final JsonObject seed;
    /** Uploaded file name (as answered to the app) -> its path under MEDIA. */
    private final Map<String, String> uploads = new HashMap<>();

    ProfileDocsRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        seed = ReplacementServer.read("profiledocs.json").getAsJsonObject();

        server.route("GET", REST, "api/members/neftdetails/{mca}", this::neftDetails);
        server.route("GET", REST, "api/members/find/ifsc/{ifsc}", this::findIfsc);
        server.route("PUT", REST, "api/members/neft/{mca}", this::updateNeft);
        server.route("POST", REST, "api/ftp", this::upload);
        server.route("GET", REST, "api/members/pan/details/{mca}", this::panDetails);
        server.route("GET", REST, "api/members/exists/pan/{pan}/{mca}", this::panExists);
        server.route("POST", REST, "api/ftp/upload/pan", this::uploadPan);
        server.route("GET", REST, "api/members/exists/document/{doc}/{mca}", this::documentExists);
        server.route("GET", REST, "api/members/kycdetails/{mca}", this::kycDetails);
        server.route("PUT", REST, "api/members/kyc/{mca}", this::updateKyc);
        server.wcf("GetLookupDetails/{name}", this::lookupDetails);
    }

    // ---------------------------------------------------------------- bank (NEFT)

    /** GET api/members/neftdetails/{mca}: {result: [{name, neftExist, PayeeName, Accno, Bank, IFSCCode, Branch, uploadchequeimg, bFinal}]}. */
    private JsonElement neftDetails(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        if (m == null) {
            return obj("result", new JsonArray());
        }
        JsonObject bank = m.getAsJsonObject("bank");
        JsonObject item = obj("name", (s(m, "firstName") + " " + s(m, "lastName")).trim());
        item.addProperty("neftExist", bank.size() != 0);
        if (bank.size() != 0) {
            item.addProperty("PayeeName", s(bank, "name"));
            item.addProperty("Accno", s(bank, "accNo"));
            item.addProperty("Bank", s(bank, "bank"));
            item.addProperty("IFSCCode", s(bank, "ifsc"));
            item.addProperty("Branch", s(bank, "branch"));
            item.addProperty("uploadchequeimg", s(bank, "chequeImg"));
            item.addProperty("bFinal", s(bank, "status").equals("1") ? 1 : 0);
        }
        return obj("result", arr(item));
    }

    /** GET api/members/find/ifsc/{ifsc}: {result: [{bankName, branchName}]}, empty for an unknown IFSC. */
    private JsonElement findIfsc(Request r) {
        JsonObject branch = branch(r.params.get("ifsc"));
        return obj("result", branch == null ? new JsonArray()
                : arr(obj("ifsc", s(branch, "ifsc"), "bankName", s(branch, "bank"), "branchName", s(branch, "branch"))));
    }

    /** PUT api/members/neft/{mca} {payeeName, accNo, bankName, ifscCode, branchName, neftFileName}: stored as pending. */
    private JsonElement updateNeft(Request r) {
        JsonObject m = member(r);
        String accNo = s(r.body, "accNo");
        if (s(r.body, "payeeName").trim().isEmpty() || !ACCOUNT.matcher(accNo).matches()) {
            throw new Reply(400, error("Invalid name or account number"));
        }
        if (branch(s(r.body, "ifscCode")) == null) {
            throw new Reply(400, error("Invalid IFSC Code"));
        }
        String cheque = uploads.get(s(r.body, "neftFileName"));
        if (cheque == null) {
            throw new Reply(400, error("Please add attachment for cancelled cheque"));
        }
        String refno = "N" + (7000 + server.members.size() + uploads.size());
        m.add("bank", obj("name", s(r.body, "payeeName").trim(), "accNo", accNo, "bank", s(r.body, "bankName"),
                "ifsc", s(r.body, "ifscCode").toUpperCase(Locale.ROOT), "branch", s(r.body, "branchName"),
                "chequeImg", url(cheque), "status", "0", "date", LocalDate.now().format(SHOWN), "remarks", "", "refno", refno));
        return obj("result", obj("refno", refno, "status", "0"));
    }

    private JsonObject branch(String ifsc) {
        for (JsonElement e : seed.getAsJsonArray("ifsc")) {
            if (s(e.getAsJsonObject(), "ifsc").equalsIgnoreCase(ifsc)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- uploaded files

    /**
     * POST multipart api/ftp, files addressProofFile, idProofFile, neftProofFile: each non-empty file is
     * stored and its name answered; {result: {…Process, …FileName}}.
     */
    private JsonElement upload(Request r) {
        JsonObject result = new JsonObject();
        for (String kind : new String[]{"addressProof", "idProof", "neft"}) {
            String part = kind.equals("neft") ? "neftProofFile" : kind + "File";
            byte[] file = ReplacementServer.multipartFile(r, part);
            String name = file == null || file.length == 0 ? "" : store(file, fileName(r, part));
            result.addProperty(kind + "Process", !name.isEmpty());
            result.addProperty(kind + "FileName", name);
        }
        return obj("result", result);
    }

    private String store(byte[] file, String original) {
        String name = String.format(Locale.ROOT, "%08x", server.random.nextInt()) + "-" + original.replaceAll("[^A-Za-z0-9._-]", "_");
        server.media.put("docs/" + name, file);
        uploads.put(name, "docs/" + name);
        return name;
    }

    private String url(String mediaPath) {
        return server.baseUrl() + "/" + MEDIA + "/" + mediaPath;
    }

    /** The filename given for a multipart part, or "file.jpg". */
    private static String fileName(Request r, String part) {
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("name=\"" + part + "\"");
        int start = at < 0 ? -1 : body.indexOf("filename=\"", at);
        int line = at < 0 ? -1 : body.indexOf("\r\n", at);
        if (start < 0 || start > line) {
            return "file.jpg";
        }
        return body.substring(start + 10, body.indexOf('"', start + 10));
    }

    private static String text(Request r, String part) {
        byte[] value = ReplacementServer.multipartFile(r, part);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8).trim();
    }

    // ---------------------------------------------------------------- PAN

    /** GET api/members/pan/details/{mca}: {result: [PANDetailsPojo]}; Status 1 approved, 0 pending, 2 rejected, -1 none. */
    private JsonElement panDetails(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        if (m == null) {
            return obj("result", new JsonArray());
        }
        int status = m.has("panStatus") ? m.get("panStatus").getAsInt() : s(m, "pan").isEmpty() ? -1 : 1;
        JsonObject item = obj("PANNo", s(m, "pan"), "ImageURL", s(m, "panImage"), "Media", s(m, "panMedia"),
                "UploadedOn", s(m, "panUploadedOn"), "ApprovedOn", "", "PanStatus", "", "PanStatusRemarks", "");
        item.addProperty("SNo", 1);
        item.addProperty("RegID", Integer.parseInt(s(m, "regId")));
        item.addProperty("Status", status);
        item.addProperty("IsProcess", status == 0 ? 0 : 1);
        return obj("result", arr(item));
    }

    /** GET api/members/exists/pan/{pan}/{mca}: {result: true} when another member has this PAN. */
    private JsonElement panExists(Request r) {
        return obj("result", new JsonPrimitive(panOwner(r.params.get("pan"), r.params.get("mca")) != null));
    }

    private JsonObject panOwner(String pan, String exceptMca) {
        for (JsonObject m : server.members.values()) {
            if (!s(m, "mcaNo").equals(exceptMca) && s(m, "pan").equalsIgnoreCase(pan)) {
                return m;
            }
        }
        return null;
    }

    /** POST multipart api/ftp/upload/pan, parts mcano, pan_no, media, ip, panImage: {result: {panImage, panImageProcess}}. */
    private JsonElement uploadPan(Request r) {
        JsonObject m = server.members.get(text(r, "mcano"));
        String pan = text(r, "pan_no").toUpperCase(Locale.ROOT);
        byte[] image = ReplacementServer.multipartFile(r, "panImage");
        if (m == null || !PAN.matcher(pan).matches() || panOwner(pan, s(m, "mcaNo")) != null || image == null || image.length == 0) {
            return obj("result", obj("panImage", "", "panImageProcess", "false"));
        }
        String name = store(image, fileName(r, "panImage"));
        m.addProperty("pan", pan);
        m.addProperty("panStatus", 0);
        m.addProperty("panImage", url(uploads.get(name)));
        m.addProperty("panMedia", text(r, "media"));
        m.addProperty("panUploadedOn", LocalDate.now().toString());
        return obj("result", obj("panImage", name, "panImageProcess", "true"));
    }

    // ---------------------------------------------------------------- KYC

    /** GET api/members/exists/document/{doc}/{mca}: {result: true} when another member's KYC proof has this number. */
    private JsonElement documentExists(Request r) {
        String doc = r.params.get("doc");
        for (JsonObject m : server.members.values()) {
            JsonObject kyc = m.getAsJsonObject("kyc");
            if (s(m, "mcaNo").equals(r.params.get("mca")) || kyc == null) {
                continue;
            }
            for (String proof : new String[]{"addressProof", "idProof"}) {
                if (kyc.has(proof) && s(kyc.getAsJsonObject(proof), "number").equalsIgnoreCase(doc)) {
                    return obj("result", new JsonPrimitive(true));
                }
            }
        }
        return obj("result", new JsonPrimitive(false));
    }

    /**
     * GET api/members/kycdetails/{mca}: {result: [{AddProofDocType, IDProofDocType, ReqID, AddProofDocNo, IDProofDocNo,
     * addressProofFileName, idProofFileName, Status, isApproved, ReqDate, Remarks, ReqCount}]}; Status "1" approved,
     * "0" pending, "2" rejected, "" none; a member without a request gets ReqCount "0" and ReqDate 1900-01-01.
     */
    private JsonElement kycDetails(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        if (m == null) {
            return obj("result", new JsonArray());
        }
        JsonObject kyc = m.getAsJsonObject("kyc");
        JsonObject a = kyc.has("addressProof") ? kyc.getAsJsonObject("addressProof") : new JsonObject();
        JsonObject id = kyc.has("idProof") ? kyc.getAsJsonObject("idProof") : new JsonObject();
        boolean requested = kyc.has("reqId");
        String status = s(kyc, "status");
        return obj("result", arr(obj("AddProofDocType", s(a, "typeId"), "IDProofDocType", s(id, "typeId"),
                "ReqID", s(kyc, "reqId"), "AddProofDocNo", s(a, "number"), "IDProofDocNo", s(id, "number"),
                "addressProofFileName", lastSegment(s(a, "img")), "idProofFileName", lastSegment(s(id, "img")),
                "Status", !requested ? "" : status.equals("Approved") ? "1" : status.equals("Rejected") ? "2" : "0",
                "isApproved", String.valueOf(status.equals("Approved")),
                "ReqDate", requested ? s(kyc, "reqDate") : "1900-01-01", "Remarks", s(kyc, "remarks"),
                "ReqCount", requested ? "1" : "0")));
    }

    /**
     * PUT api/members/kyc/{mca} {addressProofType, idProofType, addressProofDocNo, idProofDocNo, addressProofFileName,
     * idProofFileName, reqId, status, remarks}: the request, pending. An empty file name keeps that proof's stored file.
     */
    private JsonElement updateKyc(Request r) {
        JsonObject m = member(r);
        JsonObject kyc = m.getAsJsonObject("kyc");
        JsonObject address = proof(r, kyc, "addressProof", "Addressproof");
        JsonObject id = proof(r, kyc, "idProof", "PhotoIdentityProof");
        if (s(id, "typeId").equals("1") && !PAN.matcher(s(id, "number")).matches()) {
            throw new Reply(400, error("Please enter valid PAN Number"));
        }
        if (!kyc.has("reqId")) {
            kyc.addProperty("reqId", String.valueOf(7000 + Integer.parseInt(s(m, "mcaNo")) % 1000));
        }
        kyc.addProperty("status", "Pending");
        kyc.addProperty("date", LocalDate.now().format(SHOWN));
        kyc.addProperty("reqDate", LocalDate.now().toString());
        kyc.addProperty("csoStatus", "Pending");
        kyc.addProperty("roStatus", "Pending");
        kyc.addProperty("remarks", "");
        kyc.add("addressProof", address);
        kyc.add("idProof", id);
        return obj("result", obj("reqId", s(kyc, "reqId")));
    }

    /** One proof of a KYC request, checked: a type of that lookup, a number no other member has, a file. */
    private JsonObject proof(Request r, JsonObject kyc, String kind, String lookup) {
        String type = s(r.body, kind + "Type");
        String number = s(r.body, kind + "DocNo").trim();
        if (!lookupIds(lookup).contains(new JsonPrimitive(type)) || number.isEmpty()) {
            throw new Reply(400, error("Please select the " + kind + " type and enter its number"));
        }
        Request check = new Request();
        check.params.put("doc", number);
        check.params.put("mca", r.params.get("mca"));
        if (documentExists(check).getAsJsonObject().get("result").getAsBoolean()) {
            throw new Reply(400, error("Document number " + number + " already exists"));
        }
        String file = s(r.body, kind + "FileName");
        String img;
        if (file.isEmpty() && kyc.has(kind)) {
            img = s(kyc.getAsJsonObject(kind), "img");
        } else if (uploads.containsKey(file)) {
            img = url(uploads.get(file));
        } else {
            throw new Reply(400, error("Please add attachment for " + kind));
        }
        return obj("typeId", type, "number", number, "img", img, "status", "PENDING");
    }

    /** GetLookupDetails/{Addressproof|PhotoIdentityProof}: [{IsDefault, Name, Value, dbId}], the document types of that use. */
    private JsonElement lookupDetails(Request r) {
        String name = r.params.get("name");
        JsonArray answer = new JsonArray();
        for (JsonElement id : lookupIds(name)) {
            for (JsonElement e : server.master.getAsJsonObject("documentTypes").getAsJsonArray("1")) {
                if (s(e.getAsJsonObject(), "Key").equals(id.getAsString())) {
                    answer.add(obj("IsDefault", "0", "Name", name, "Value", s(e.getAsJsonObject(), "Value"), "dbId", id.getAsString()));
                }
            }
        }
        return answer;
    }

    private JsonArray lookupIds(String name) {
        JsonElement ids = seed.getAsJsonObject("lookups").get(name);
        if (ids == null) {
            throw new Failure("Invalid lookup");
        }
        return ids.getAsJsonArray();
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject member(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        if (m == null || !s(r.body, "mcaNo").equals(r.params.get("mca"))) {
            throw new Reply(400, error("Invalid MCA Number"));
        }
        return m;
    }

    private static String lastSegment(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
