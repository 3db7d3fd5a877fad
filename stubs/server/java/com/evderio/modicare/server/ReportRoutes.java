/*
 * Part of the replacement server (see ReplacementServer), which stands in for the app's backend services: the
 * report menu and the report host (report.vendor.example), plus the plan's extra bonus (smap-api.vendor.example).
 * Every report is worked out from the members' monthly business figures and the sponsor tree: a member's own PV/BV
 * for a month, the group figures summed over the downline, the level reached by the cumulative PV (app.json's
 * levels), the performance bonus by the level difference to each leg, trip points and funds in the months at the
 * top level. The current month's figures are the members' business in members.json; earlier months, joining
 * months, extra bonuses, the used car fund, the report menu and the enrollment columns are seeded in
 * data/reports.json. The enrollment columns a member saves are kept in memory.
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.arr;
import static com.evderio.modicare.server.ReplacementServer.d;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ReportRoutes {

    static final String HOST = "report.vendor.example";
    static final String SMAP = "smap-api.vendor.example";
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private final ReplacementServer server;
    private final JsonObject seed;
    private final JsonObject rules;
    private final Map<String, Set<String>> shownColumns = new HashMap<>();   // mca -> the columns it chose to show

    ReportRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        seed = ReplacementServer.read("reports.json").getAsJsonObject();
        rules = seed.getAsJsonObject("rules");

        server.route("GET", REST, "api/app/consultant/reports/menu/{mca}", this::menu);
        server.route("GET", HOST, "api/report/np/bvupdated/{mca}", this::bvUpdated);
        server.route("POST", HOST, "api/report/np/mobile/details", this::mobile);
        server.route("POST", HOST, "api/report/np/frontline/summary", this::frontlineSummary);
        server.route("POST", HOST, "api/report/np/frontline/details", this::frontlineDetails);
        server.route("POST", HOST, "api/report/np/builders/summary", this::buildersSummary);
        server.route("POST", HOST, "api/report/np/builders/details", this::buildersDetails);
        server.route("POST", HOST, "api/report/np/enrollment/summary", this::enrollmentSummary);
        server.route("POST", HOST, "api/report/np/enrollment/details", this::enrollmentDetails);
        server.route("GET", HOST, "api/report/enrollment/consultant/columns/{mca}/{ym}", this::columns);
        server.route("POST", REST, "api/members/enrollment/consultant/columns/{mca}/{ym}", this::saveColumns);
        server.route("POST", HOST, "api/report/np/newjoinee/summary", this::joineeSummary);
        server.route("POST", HOST, "api/report/np/newjoinee/details", this::joineeDetails);
        server.route("POST", HOST, "api/report/np/trippoint/total", this::tripTotal);
        server.route("POST", HOST, "api/report/np/trippoint/summary", this::tripSummary);
        server.route("POST", HOST, "api/report/np/trippoint/details", this::tripDetails);
        server.route("POST", HOST, "api/report/np/loyalty/qualifier", this::loyalty);
        server.route("POST", HOST, "api/report/np/bonus", this::bonus);
        server.route("POST", SMAP, "api/plan/extra/bonus", this::extraBonus);
        server.route("POST", HOST, "api/report/np/business", this::business);
        server.route("POST", HOST, "api/report/np/business/current", this::business);
        server.route("POST", HOST, "api/report/np/treeview/enrollment/summary", this::treeSummary);
        server.route("POST", HOST, "api/report/np/treeview/enrollment/details", this::treeDetails);
    }

    // ---------------------------------------------------------------- menu and header

    /** GET api/app/consultant/reports/menu/{mca}: {result: [{name, ref, type, isDisplay}]}, the reports open to the member's title. */
    private JsonElement menu(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        JsonArray result = new JsonArray();
        for (JsonElement e : m == null ? new JsonArray() : seed.getAsJsonArray("menu")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("designations") || item.getAsJsonArray("designations").contains(new JsonPrimitive(s(m, "designation")))) {
                JsonObject entry = obj("name", s(item, "name"), "ref", s(item, "ref"), "type", s(item, "type"));
                entry.add("isDisplay", item.get("isDisplay"));
                result.add(entry);
            }
        }
        return obj("result", result);
    }

    /** GET api/report/np/bvupdated/{mca}: {result: {mcaNo, updatedDateTime, name}}, null for an unknown member. */
    private JsonElement bvUpdated(Request r) {
        JsonObject m = server.members.get(r.params.get("mca"));
        return obj("result", m == null ? JsonNull.INSTANCE
                : obj("mcaNo", s(m, "mcaNo"), "updatedDateTime", s(server.app, "businessUpdatedOn"), "name", name(m)));
    }

    /** POST api/report/np/mobile/details {params: {mcano}}: {rows: [{Mobile}]}, empty but for an active member. */
    private JsonElement mobile(Request r) {
        JsonObject m = server.members.get(s(params(r), "mcano"));
        boolean reachable = m != null && s(m, "status").equals("active");
        return rows(obj("Mobile", reachable ? s(m, "mobile") : ""));
    }

    // ---------------------------------------------------------------- frontline, builders, enrollment network

    /** POST api/report/np/frontline/summary {params: {mcano}}: {rows: [{MCA No, Consultant Name}]}, the member's frontline. */
    private JsonElement frontlineSummary(Request r) {
        return listed(children(s(params(r), "mcano")));
    }

    /** POST api/report/np/frontline/details {params: {detailId, mcano}}: this month's figures of one of the member's downline. */
    private JsonElement frontlineDetails(Request r) {
        JsonObject p = params(r);
        JsonObject m = below(s(p, "mcano"), s(p, "detailId"));
        if (m == null) {
            return rows();
        }
        JsonObject row = head(m);
        row.addProperty("Joining Date", joiningDate(m));
        copy(figures(m, 0), row, "Title", "Level", "PV", "BV", "GPV", "GBV");
        row.addProperty("KYC Status", s(m.getAsJsonObject("kyc"), "status"));
        row.addProperty("Status", s(m, "status"));
        return rows(row);
    }

    /** POST api/report/np/builders/summary {params: {mcano, dated}}: the members of the tree (the member too) who have a frontline. */
    private JsonElement buildersSummary(Request r) {
        JsonObject p = params(r);
        int ago = ago(s(p, "dated"));
        List<JsonObject> builders = new ArrayList<>();
        for (JsonObject m : tree(s(p, "mcano"), true)) {
            if (ago >= 0 && joined(m) >= ago && !children(m, ago).isEmpty()) {
                builders.add(m);
            }
        }
        return listed(builders);
    }

    /** POST api/report/np/builders/details {params: {detailId, mcano, dated}}: the builder's legs and figures for the month. */
    private JsonElement buildersDetails(Request r) {
        JsonObject p = params(r);
        JsonObject m = below(s(p, "mcano"), s(p, "detailId"));
        int ago = ago(s(p, "dated"));
        if (m == null || ago < 0) {
            return rows();
        }
        int active = 0;
        for (JsonObject child : children(m, ago)) {
            active += group(s(child, "mcaNo"), ago)[0] > 0 ? 1 : 0;
        }
        JsonObject row = head(m);
        row.addProperty("Month", label(ago));
        row.add("Legs", new JsonPrimitive(children(m, ago).size()));
        row.add("Active Legs", new JsonPrimitive(active));
        copy(figures(m, ago), row, "Level", "PV", "GPV", "GBV");
        return rows(row);
    }

    /**
     * POST api/report/np/enrollment/summary {params: {mcano, dated, pbv, BlockedMCA, pvvalue, pvgreaterequalbit,
     * pvlessequalbit}}: the member's downline in that month; blocked and terminated members only with BlockedMCA "1",
     * and only those with at least pbv BV and with a PV at least or at most pvvalue when those bits are "1".
     */
    private JsonElement enrollmentSummary(Request r) {
        JsonObject p = params(r);
        int ago = ago(s(p, "dated"));
        double minBv = number(s(p, "pbv")), pv = number(s(p, "pvvalue"));
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject m : tree(s(p, "mcano"), false)) {
            double[] own = own(m, ago);
            if (ago >= 0 && joined(m) >= ago && (s(p, "BlockedMCA").equals("1") || s(m, "status").equals("active"))
                    && own[1] >= minBv
                    && !(s(p, "pvgreaterequalbit").equals("1") && own[0] < pv)
                    && !(s(p, "pvlessequalbit").equals("1") && own[0] > pv)) {
                listed.add(m);
            }
        }
        return listed(listed);
    }

    /** POST api/report/np/enrollment/details {params: {detailId, mcano, dated}}: a value for every enrollment column. */
    private JsonElement enrollmentDetails(Request r) {
        JsonObject p = params(r);
        JsonObject m = below(s(p, "mcano"), s(p, "detailId"));
        int ago = ago(s(p, "dated"));
        if (m == null || ago < 0) {
            return rows();
        }
        JsonObject row = head(m);
        row.addProperty("Sponsor MCA", s(m, "sponsorMca"));
        row.addProperty("Joining Date", joiningDate(m));
        copy(figures(m, ago), row, "Level", "PV", "BV", "GPV", "GBV", "Cumulative PV");
        row.addProperty("KYC Status", s(m.getAsJsonObject("kyc"), "status"));
        row.addProperty("Status", s(m, "status"));
        row.addProperty("Mobile", s(m, "mobile"));
        return rows(row);
    }

    /**
     * GET api/report/enrollment/consultant/columns/{mca}/{ym}: {result: [ENColumnsPojo]}. isDisplay false marks a
     * column the report shows: the seeded choice until the member saves one.
     */
    private JsonElement columns(Request r) {
        JsonArray result = new JsonArray();
        if (!server.members.containsKey(r.params.get("mca"))) {
            return obj("result", result);
        }
        Set<String> chosen = shownColumns.get(r.params.get("mca"));
        for (JsonElement e : seed.getAsJsonArray("enrollmentColumns")) {
            JsonObject c = e.getAsJsonObject();
            String name = s(c, "ColumnNameDisplay");
            boolean shown = chosen == null || locked(name) ? c.get("shown").getAsBoolean() : chosen.contains(name);
            JsonObject column = obj("SNO", s(c, "SNO"), "MasterSNo", s(c, "SNO"), "SNo", s(c, "SNO"), "ColumnName", name,
                    "ColumnNameDisplay", name, "colWidth", "100", "Versions", r.params.get("ym"));
            column.addProperty("isDisplay", !shown);
            column.add("isActive", c.get("isActive"));
            result.add(column);
        }
        return obj("result", result);
    }

    /** POST api/members/enrollment/consultant/columns/{mca}/{ym} {mcano, colnames: "A,B,"}: the columns to show; RetVal "1" once kept. */
    private JsonElement saveColumns(Request r) {
        String mca = r.params.get("mca");
        if (!server.members.containsKey(mca) || !mca.equals(s(r.body, "mcano")) || !r.params.get("ym").matches("\\d{6}")) {
            return obj("result", arr(obj("RetVal", "0")));
        }
        Set<String> chosen = new LinkedHashSet<>();
        for (String name : s(r.body, "colnames").split(",")) {
            if (!name.trim().isEmpty()) {
                chosen.add(name.trim());
            }
        }
        shownColumns.put(mca, chosen);
        return obj("result", arr(obj("RetVal", "1")));
    }

    private static boolean locked(String column) {
        return column.equals("MCA No") || column.equals("Consultant Name");
    }

    // ---------------------------------------------------------------- new joinees

    /** POST api/report/np/newjoinee/summary {params: {mcano, dated, rankid}}: who joined the downline in that month ("0": any rank). */
    private JsonElement joineeSummary(Request r) {
        return listed(joinees(params(r)));
    }

    /** POST api/report/np/newjoinee/details {params: {detailId, mcano, dated, rankid}}: one of those joinees. */
    private JsonElement joineeDetails(Request r) {
        JsonObject p = params(r);
        for (JsonObject m : joinees(p)) {
            if (s(m, "mcaNo").equals(s(p, "detailId"))) {
                JsonObject sponsor = server.members.get(s(m, "sponsorMca"));
                JsonObject row = head(m);
                row.addProperty("Joining Date", joiningDate(m));
                row.addProperty("Sponsor MCA", s(m, "sponsorMca"));
                row.addProperty("Sponsor Name", name(sponsor));
                row.addProperty("Rank", s(m, "designation"));
                row.addProperty("Status", s(m, "status"));
                copy(figures(m, ago(s(p, "dated"))), row, "PV", "BV");
                return rows(row);
            }
        }
        return rows();
    }

    private List<JsonObject> joinees(JsonObject p) {
        int ago = ago(s(p, "dated"));
        String rank = s(p, "rankid");
        List<JsonObject> joinees = new ArrayList<>();
        for (JsonObject m : tree(s(p, "mcano"), false)) {
            if (ago >= 0 && joined(m) == ago && (rank.isEmpty() || rank.equals("0") || rank.equals(rankId(m)))) {
                joinees.add(m);
            }
        }
        return joinees;
    }

    String rankId(JsonObject m) {
        for (JsonElement e : server.locations.getAsJsonArray("ranks")) {
            if (s(e.getAsJsonObject(), "Rankname").equals(s(m, "designation"))) {
                return s(e.getAsJsonObject(), "RankID");
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- travel and vehicle funds

    /** POST api/report/np/trippoint/total {params: {mcano}}: {rows: [{Total Travel Fund, Balance Car Fund}]}, sums of the summary rows. */
    JsonElement tripTotal(Request r) {
        JsonObject m = server.members.get(s(params(r), "mcano"));
        if (m == null) {
            return rows();
        }
        double travel = 0, car = 0;
        for (JsonObject month : tripMonths(m)) {
            travel += d(month, "Travel Fund");
            car += d(month, "Car Fund");
        }
        JsonElement used = seed.getAsJsonObject("carFundUsed").get(s(m, "mcaNo"));
        JsonObject row = new JsonObject();
        row.add("Total Travel Fund", n(travel));
        row.add("Balance Car Fund", n(car - (used == null ? 0 : used.getAsDouble())));
        return rows(row);
    }

    /** POST api/report/np/trippoint/summary {params: {mcano}}: a row {Id, MCA No, Month, Trip Points, ...} per month that earned points. */
    private JsonElement tripSummary(Request r) {
        JsonObject m = server.members.get(s(params(r), "mcano"));
        JsonArray rows = new JsonArray();
        for (JsonObject month : m == null ? new ArrayList<JsonObject>() : tripMonths(m)) {
            rows.add(month);
        }
        return obj("rows", rows);
    }

    /** POST api/report/np/trippoint/details {params: {detailId (the month's Id), mcano}}: that month's figures and funds. */
    private JsonElement tripDetails(Request r) {
        JsonObject p = params(r);
        JsonObject m = server.members.get(s(p, "mcano"));
        for (JsonObject month : m == null ? new ArrayList<JsonObject>() : tripMonths(m)) {
            if (s(month, "Id").equals(s(p, "detailId"))) {
                int ago = (int) ChronoUnit.MONTHS.between(YearMonth.parse(s(month, "Id"), DateTimeFormatter.ofPattern("yyyyMM")), YearMonth.now());
                JsonObject figures = figures(m, ago);
                JsonObject row = obj("Month", s(month, "Month"));
                copy(figures, row, "Level", "Title", "GPV", "GBV");
                copy(month, row, "Trip Points", "Travel Fund", "Car Fund");
                return rows(row);
            }
        }
        return rows();
    }

    /** The months (newest first) the member stood at the top level: trip points per tripPointPv of group PV, and the funds. */
    List<JsonObject> tripMonths(JsonObject m) {
        List<JsonObject> months = new ArrayList<>();
        for (int ago = 0; ago <= Math.min(joined(m), lastSeededMonth()); ago++) {
            if (nextLevel(cumulative(s(m, "mcaNo"), ago)) == null) {
                double[] group = group(s(m, "mcaNo"), ago);
                int points = (int) (group[0] / d(rules, "tripPointPv"));
                JsonObject month = obj("Id", YearMonth.now().minusMonths(ago).format(DateTimeFormatter.ofPattern("yyyyMM")),
                        "MCA No", s(m, "mcaNo"), "Month", label(ago));
                month.add("Trip Points", new JsonPrimitive(points));
                month.add("Travel Fund", n(points * d(rules, "travelFundPerPoint")));
                month.add("Car Fund", n(group[1] * d(rules, "carFundPercent") / 100));
                months.add(month);
            }
        }
        return months;
    }

    // ---------------------------------------------------------------- loyalty and bonus

    /** POST api/report/np/loyalty/qualifier {params: {mcano}}: qualified after loyaltyMonths months in a row with loyaltyPv own PV. */
    JsonElement loyalty(Request r) {
        JsonObject m = server.members.get(s(params(r), "mcano"));
        if (m == null) {
            return rows();
        }
        int months = 0;
        while (months <= lastSeededMonth() && own(m, months)[0] >= d(rules, "loyaltyPv")) {
            months++;
        }
        JsonObject row = head(m);
        row.add("Qualifying PV", n(d(rules, "loyaltyPv")));
        row.add("This Month PV", n(own(m, 0)[0]));
        row.add("Months In A Row", new JsonPrimitive(months));
        row.addProperty("Status", months >= d(rules, "loyaltyMonths") ? "Qualified" : "Not Qualified");
        return rows(row);
    }

    /**
     * POST api/report/np/bonus {params: {mcano, dated}}: the closed month's bonus: the performance bonus (own BV at the
     * member's level, plus each leg's group BV at the level difference), the extra bonuses, TDS on the taxable part.
     * The current month is not closed, so it has no rows.
     */
    JsonElement bonus(Request r) {
        JsonObject p = params(r);
        JsonObject m = server.members.get(s(p, "mcano"));
        int ago = ago(s(p, "dated"));
        if (m == null || ago < 1) {
            return rows();
        }
        String mca = s(m, "mcaNo");
        double percent = percent(cumulative(mca, ago));
        double performance = own(m, ago)[1] * percent / 100;
        for (JsonObject child : children(m, ago)) {
            String c = s(child, "mcaNo");
            performance += group(c, ago)[1] * Math.max(0, percent - percent(cumulative(c, ago))) / 100;
        }
        double taxable = extras(mca, ago, true), nonTaxable = extras(mca, ago, false);
        double tds = (performance + taxable) * d(rules, "tdsPercent") / 100;
        JsonObject row = head(m);
        row.addProperty("Month", label(ago));
        copy(figures(m, ago), row, "Level", "GBV");
        row.add("Performance Bonus", n(performance));
        row.add("Other Taxable", n(taxable));
        row.add("Other Non Taxable", n(nonTaxable));
        row.add("Total Income", n(performance + taxable + nonTaxable));
        row.add("TDS", n(tds));
        row.add("Net Payable", n(performance + taxable + nonTaxable - tds));
        return rows(row);
    }

    /** POST smap-api api/plan/extra/bonus {dist_code, upd_on, is_taxable}: {heading, result: [{amount, remarks}]}; they sum to the bonus row's figure. */
    private JsonElement extraBonus(Request r) {
        boolean taxable = r.body.has("is_taxable") && r.body.get("is_taxable").getAsBoolean();
        int ago = ago(s(r.body, "upd_on"));
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("extraBonus")) {
            JsonObject x = e.getAsJsonObject();
            if (s(x, "mca").equals(s(r.body, "dist_code")) && x.get("ago").getAsInt() == ago
                    && x.get("taxable").getAsBoolean() == taxable) {
                result.add(obj("amount", n(d(x, "amount")).getAsString(), "remarks", s(x, "remarks")));
            }
        }
        return obj("heading", (taxable ? "Other Taxable" : "Other Non Taxable") + (ago < 0 ? "" : " - " + label(ago)), "result", result);
    }

    private double extras(String mca, int ago, boolean taxable) {
        double sum = 0;
        for (JsonElement e : seed.getAsJsonArray("extraBonus")) {
            JsonObject x = e.getAsJsonObject();
            if (s(x, "mca").equals(mca) && x.get("ago").getAsInt() == ago && x.get("taxable").getAsBoolean() == taxable) {
                sum += d(x, "amount");
            }
        }
        return sum;
    }

    // ---------------------------------------------------------------- business and network tree

    /** POST api/report/np/business and np/business/current {mcano, dated}: {result: [the member's figures for the month]}. */
    private JsonElement business(Request r) {
        JsonObject m = server.members.get(s(r.body, "mcano"));
        int ago = ago(s(r.body, "dated"));
        JsonArray result = new JsonArray();
        if (m != null && ago >= 0) {
            JsonObject row = obj("Consultant Name", name(m), "Month", label(ago));
            copy(figures(m, ago), row, "PV", "BV", "GPV", "GBV", "PGPV", "PGBV", "Cumulative PV", "Level", "Next Level",
                    "Points Short By PV", "Legs", "Qualified Director Legs", "Title");
            result.add(row);
        }
        return obj("result", result);
    }

    /** POST api/report/np/treeview/enrollment/summary {params: {mcano, searchby}}: the frontline of searchby. */
    private JsonElement treeSummary(Request r) {
        JsonObject p = params(r);
        return listed(children(s(p, "searchby").isEmpty() ? s(p, "mcano") : s(p, "searchby")));
    }

    /** POST api/report/np/treeview/enrollment/details {params: {detailId, mcano}}: a member of mcano's downline (a mobile only if active). */
    private JsonElement treeDetails(Request r) {
        JsonObject p = params(r);
        JsonObject m = below(s(p, "mcano"), s(p, "detailId"));
        if (m == null) {
            return rows();
        }
        JsonObject row = head(m);
        row.addProperty("Mobile", s(m, "status").equals("active") ? s(m, "mobile") : "");
        row.addProperty("Title", s(m, "designation"));
        row.addProperty("Joining Date", joiningDate(m));
        row.addProperty("Sponsor MCA", s(m, "sponsorMca"));
        row.add("Frontline", new JsonPrimitive(children(s(m, "mcaNo")).size()));
        row.add("Downline", new JsonPrimitive(tree(s(m, "mcaNo"), false).size()));
        copy(figures(m, 0), row, "PV", "GPV");
        return rows(row);
    }

    // ---------------------------------------------------------------- figures

    /** The month's figures as the business report lists them (the dashboard's for the current month). */
    JsonObject figures(JsonObject m, int ago) {
        String mca = s(m, "mcaNo");
        double[] own = own(m, ago), group = group(mca, ago);
        double cumulative = cumulative(mca, ago), qualifiedPv = 0, qualifiedBv = 0;
        int qualifiedLegs = 0;
        for (JsonObject child : children(m, ago)) {
            if (nextLevel(cumulative(s(child, "mcaNo"), ago)) == null) {
                // a leg at the top level is a qualified director's: its group leaves the personal group
                double[] leg = group(s(child, "mcaNo"), ago);
                qualifiedLegs++;
                qualifiedPv += leg[0];
                qualifiedBv += leg[1];
            }
        }
        JsonObject level = level(cumulative), next = nextLevel(cumulative);
        JsonObject f = new JsonObject();
        f.add("PV", n(own[0]));
        f.add("BV", n(own[1]));
        f.add("GPV", n(group[0]));
        f.add("GBV", n(group[1]));
        f.add("PGPV", n(group[0] - qualifiedPv));
        f.add("PGBV", n(group[1] - qualifiedBv));
        f.add("Cumulative PV", n(cumulative));
        f.addProperty("Level", s(level, "percent"));
        f.addProperty("Next Level", s(next == null ? level : next, "percent"));
        f.add("Points Short By PV", n(next == null ? 0 : d(next, "minPv") - cumulative));
        f.add("Legs", new JsonPrimitive(children(m, ago).size()));
        f.add("Qualified Director Legs", new JsonPrimitive(qualifiedLegs));
        f.addProperty("Title", s(level, "title"));
        return f;
    }

    /** {PV, BV} of the member's own buying in the month: members.json's business this month, the seed before. */
    private double[] own(JsonObject m, int ago) {
        if (ago == 0) {
            JsonObject b = m.getAsJsonObject("business");
            return new double[]{d(b, "pv"), d(b, "bv")};
        }
        JsonElement months = seed.getAsJsonObject("months").get(s(m, "mcaNo"));
        for (JsonElement e : months == null ? new JsonArray() : months.getAsJsonArray()) {
            if (e.getAsJsonObject().get("ago").getAsInt() == ago) {
                return new double[]{d(e.getAsJsonObject(), "pv"), d(e.getAsJsonObject(), "bv")};
            }
        }
        return new double[]{0, 0};
    }

    /** {group PV, group BV}: the member's own figures plus the whole downline's, for the month. */
    private double[] group(String mca, int ago) {
        JsonObject m = server.members.get(mca);
        double[] sum = own(m, ago).clone();
        for (JsonObject child : children(m, ago)) {
            double[] g = group(s(child, "mcaNo"), ago);
            sum[0] += g[0];
            sum[1] += g[1];
        }
        return sum;
    }

    /** The cumulative PV at the end of the month: prevCumulativePv closed last month; the group PV of each month adds to it. */
    double cumulative(String mca, int ago) {
        double cumulative = d(server.members.get(mca).getAsJsonObject("business"), "prevCumulativePv");
        if (ago == 0) {
            return cumulative + group(mca, 0)[0];
        }
        for (int month = 1; month < ago; month++) {
            cumulative -= group(mca, month)[0];
        }
        return Math.max(0, cumulative);
    }

    private JsonObject level(double cumulativePv) {
        JsonObject reached = null;
        for (JsonElement e : server.app.getAsJsonArray("levels")) {
            if (d(e.getAsJsonObject(), "minPv") <= cumulativePv) {
                reached = e.getAsJsonObject();
            }
        }
        return reached;
    }

    private JsonObject nextLevel(double cumulativePv) {
        for (JsonElement e : server.app.getAsJsonArray("levels")) {
            if (d(e.getAsJsonObject(), "minPv") > cumulativePv) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private double percent(double cumulativePv) {
        return number(s(level(cumulativePv), "percent").replace("%", ""));
    }

    private int lastSeededMonth() {
        int last = 0;
        for (Map.Entry<String, JsonElement> member : seed.getAsJsonObject("months").entrySet()) {
            for (JsonElement e : member.getValue().getAsJsonArray()) {
                last = Math.max(last, e.getAsJsonObject().get("ago").getAsInt());
            }
        }
        return last;
    }

    // ---------------------------------------------------------------- the tree

    List<JsonObject> children(String mca) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject m : server.members.values()) {
            if (!mca.isEmpty() && s(m, "sponsorMca").equals(mca)) {
                children.add(m);
            }
        }
        return children;
    }

    /** The frontline members who had joined by that month. */
    private List<JsonObject> children(JsonObject m, int ago) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject child : children(s(m, "mcaNo"))) {
            if (joined(child) >= ago) {
                children.add(child);
            }
        }
        return children;
    }

    /** The member's whole downline, each before its own downline; the member first when withRoot. */
    List<JsonObject> tree(String mca, boolean withRoot) {
        List<JsonObject> tree = new ArrayList<>();
        JsonObject root = server.members.get(mca);
        if (root == null) {
            return tree;
        }
        if (withRoot) {
            tree.add(root);
        }
        for (JsonObject child : children(mca)) {
            tree.addAll(tree(s(child, "mcaNo"), true));
        }
        return tree;
    }

    /** The member mca, when it is upline itself or in upline's downline; otherwise null. */
    JsonObject below(String upline, String mca) {
        for (JsonObject m : tree(upline, true)) {
            if (s(m, "mcaNo").equals(mca)) {
                return m;
            }
        }
        return null;
    }

    /** How many months ago the member joined; a member the seed does not date joined this month (a new enrollment). */
    int joined(JsonObject m) {
        JsonElement j = seed.getAsJsonObject("joined").get(s(m, "mcaNo"));
        return j == null ? 0 : j.getAsJsonObject().get("ago").getAsInt();
    }

    String joiningDate(JsonObject m) {
        JsonElement j = seed.getAsJsonObject("joined").get(s(m, "mcaNo"));
        LocalDate date = j == null ? LocalDate.now()
                : YearMonth.now().minusMonths(joined(m)).atDay(j.getAsJsonObject().get("day").getAsInt());
        return date.format(DAY);
    }

    // ---------------------------------------------------------------- helpers

    /** Months between the date's month (yyyy-MM-dd) and this one; this month for no date, -1 for a bad or future date. */
    static int ago(String dated) {
        if (dated.isEmpty()) {
            return 0;
        }
        try {
            long ago = ChronoUnit.MONTHS.between(YearMonth.from(LocalDate.parse(dated)), YearMonth.now());
            return ago < 0 ? -1 : (int) ago;
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    private static String label(int ago) {
        return YearMonth.now().minusMonths(ago).format(MONTH);
    }

    private static JsonObject params(Request r) {
        return r.body.has("params") && r.body.get("params").isJsonObject() ? r.body.getAsJsonObject("params") : new JsonObject();
    }

    static String name(JsonObject m) {
        return m == null ? "" : (s(m, "firstName") + " " + s(m, "lastName")).trim();
    }

    /** A detail row's first fields: the MCA number (a JSON number, as the screens read it back) and the name. */
    private static JsonObject head(JsonObject m) {
        JsonObject row = new JsonObject();
        row.add("MCA No", new JsonPrimitive(Long.parseLong(s(m, "mcaNo"))));
        row.addProperty("Consultant Name", name(m));
        return row;
    }

    /** {rows: [{MCA No, Consultant Name}]}: a summary list. */
    private static JsonObject listed(List<JsonObject> members) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : members) {
            rows.add(obj("MCA No", s(m, "mcaNo"), "Consultant Name", name(m)));
        }
        return obj("rows", rows);
    }

    private static JsonObject rows(JsonObject... rows) {
        return obj("rows", arr(rows));
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : Arrays.asList(keys)) {
            to.add(key, from.get(key));
        }
    }

    /** A figure as a JSON number: whole numbers without decimals, others with two. */
    private static JsonPrimitive n(double value) {
        return value == Math.rint(value) ? new JsonPrimitive((long) value)
                : new JsonPrimitive(BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
