/*
 * Part of the replacement server (see ReplacementServer), which stands in for the app's backend services: the older
 * commission and business reports of the legacy WCF services (frontline target, active, builders and new joinee
 * reports, the enrollment network and its report, travel and car fund, loyalty, bonus, downline summary) and the
 * downline check the bonus screen posts. They answer from the same monthly figures and sponsor tree as the report host
 * (ReportRoutes): a month is a date yyyy-MM-dd counted back from the month the server runs in, the figures, the
 * performance bonus, the extra bonuses, the trip months with their funds and the loyalty row are ReportRoutes'. A
 * member's downline is the sponsor tree below it; a report on another member's figures is refused.
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.REST;
import static com.evderio.modicare.server.ReplacementServer.WCF;
import static com.evderio.modicare.server.ReplacementServer.arr;
import static com.evderio.modicare.server.ReplacementServer.d;
import static com.evderio.modicare.server.ReplacementServer.num;
import static com.evderio.modicare.server.ReplacementServer.obj;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.evderio.modicare.server.ReplacementServer.Failure;
import com.evderio.modicare.server.ReplacementServer.Handler;
import com.evderio.modicare.server.ReplacementServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

class CommissionRoutes {

    private static final String NOT_IN_DOWNLINE = "Kindly provide a valid and active MCA registered under your downline";

    private final ReplacementServer server;
    private final ReportRoutes reports;

    CommissionRoutes(ReplacementServer server, ReportRoutes reports) {
        this.server = server;
        this.reports = reports;
        server.wcf("GetFrontLineTargetReport/{mca}", this::frontlineTarget);
        server.wcf("GetMultipleReports/{mca}/{dated}/{type}/{rank}", this::multipleReports);
        server.wcf("GetEnrollmentNtwkRep/{mca}/{associate}/{dated}/{consultantsOnly}", this::enrollmentNetworkReport);
        server.wcf("GetTravelAndCarFund/{mca}", this::travelAndCarFund);
        server.wcf("GetBonusReportByMcaAndDate/{mca}/{dated}", this::bonus);
        server.wcf("GetDownlineSummaryByMcaAndDate/{mca}/{dated}/{downline}", this::downlineSummary);
        server.wcf("GetEntrollmentNetwork/{upline}/{mca}", this::enrollmentNetwork);
        // JsonParserClass.parseloyaltyreport drops the body's first and last character and reads an array of rows
        server.route("GET", WCF, "3.4.0/*/GetLoyaltyReport/{mca}", r -> arr(loyalty(r.params.get("mca"))));
        server.route("POST", REST, "api/members/check/downline", this::checkDownline);
    }

    // ---------------------------------------------------------------- reports on lists of members

    /** GetFrontLineTargetReport/{mca}: this month's target figures of each member of the frontline. */
    private JsonElement frontlineTarget(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : reports.children(s(member(r.params.get("mca")), "mcaNo"))) {
            rows.add(target(m, 0));
        }
        return rows;
    }

    /**
     * GetMultipleReports/{mca}/{dated}/{A|B|J}/{rank}: the month's active report (the downline members who bought),
     * builders report (the members of the tree, the member too, with a frontline) or new joinees (the downline members
     * who joined that month, of the rank with that id; 0 for any rank).
     */
    private JsonElement multipleReports(Request r) {
        String mca = s(member(r.params.get("mca")), "mcaNo");
        String type = r.params.get("type");
        int ago = ReportRoutes.ago(r.params.get("dated"));
        JsonArray rows = new JsonArray();
        if (!type.equals("A") && !type.equals("B") && !type.equals("J")) {
            throw new Failure("Invalid report type");
        }
        for (JsonObject m : reports.tree(mca, type.equals("B"))) {
            if (ago < 0 || reports.joined(m) < ago) {
                continue;
            }
            JsonObject f = reports.figures(m, ago);
            boolean listed = type.equals("A") ? d(f, "PV") > 0
                    : type.equals("B") ? d(f, "Legs") > 0
                    : reports.joined(m) == ago && (r.params.get("rank").equals("0") || r.params.get("rank").equals(reports.rankId(m)));
            if (listed) {
                rows.add(reportRow(m, ago));
            }
        }
        return rows;
    }

    /**
     * GetEnrollmentNtwkRep/{mca}/{associate}/{dated}/{consultantsOnly}: the month's figures and bonuses of the downline,
     * or of an associate in it and the associate's own downline; flag 1 keeps the consultants only.
     */
    private JsonElement enrollmentNetworkReport(Request r) {
        String mca = s(member(r.params.get("mca")), "mcaNo");
        String associate = r.params.get("associate");
        int ago = ReportRoutes.ago(r.params.get("dated"));
        List<JsonObject> network;
        if (associate.equals("0")) {
            network = reports.tree(mca, false);
        } else if (reports.below(mca, associate) != null) {
            network = reports.tree(associate, true);
        } else {
            throw new Failure(NOT_IN_DOWNLINE);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : network) {
            if (ago >= 0 && reports.joined(m) >= ago
                    && (!r.params.get("consultantsOnly").equals("1") || s(m, "designation").equals("Consultant"))) {
                rows.add(reportRow(m, ago));
            }
        }
        return rows;
    }

    /** GetEntrollmentNetwork/{upline}/{mca}: the whole downline of mca (upline itself or in upline's downline) this month. */
    private JsonElement enrollmentNetwork(Request r) {
        JsonObject root = reports.below(s(member(r.params.get("upline")), "mcaNo"), r.params.get("mca"));
        if (root == null) {
            throw new Failure(NOT_IN_DOWNLINE);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : reports.tree(s(root, "mcaNo"), false)) {
            JsonObject t = target(m, 0);
            JsonObject a = m.getAsJsonObject("address");
            JsonObject row = obj("idno", s(m, "mcaNo"), "name", ReportRoutes.name(m), "rimage", s(m, "photo"),
                    "Designation", s(m, "designation"), "Mobile", s(m, "mobile"), "EMail", s(m, "email"),
                    "Gender", s(m, "gender"), "status", s(t, "Status"),
                    "CityId", s(a, "cityId"), "CityName", place("cities", "Id", s(a, "cityId")),
                    "ZoneName", place("zones", "Code", s(a, "zoneId")),
                    "Dist_PV_M", s(t, "Pv"), "PBV", s(t, "Pbv"), "Dist_GPV_M", s(t, "Gpv"), "Dist_GBV_M", s(t, "Gbv"),
                    "TGBV", s(t, "Tgbv"), "PGPV", s(t, "PGPV"), "PGBV", s(t, "Pgbv"), "Cumm_bv", s(t, "CummulativeBv"),
                    "Cumm_pv", s(t, "CummulativePV"), "CurrentCummPV", s(t, "CurrentCummPV"), "ExtraPv", s(t, "ExtraPv"),
                    "rollup", s(t, "RollUp"), "RollUpPV", s(t, "RollUpPV"), "NextLevel", s(t, "NextLevel") + "%",
                    "PointsShortByPV", s(t, "PointsShortByPV"), "legs", s(t, "Legs"));
            // JsonParserClass reads the level and the qualified legs under two names, one for the local table, one for the list
            row.addProperty("lvl", s(t, "Level"));
            row.addProperty("level", s(t, "Level"));
            row.addProperty("D_legs", s(t, "QualifiedDirectorLegs"));
            row.addProperty("qual_dir", s(t, "QualifiedDirectorLegs"));
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- one member's reports

    /**
     * GetDownlineSummaryByMcaAndDate/{mca}/{dated}/{downline}: the month's business of the member (downline 0) or of a
     * member of its downline; {IsDownlineExist: "false"} for anyone else.
     */
    private JsonElement downlineSummary(Request r) {
        String mca = s(member(r.params.get("mca")), "mcaNo");
        String downline = r.params.get("downline");
        JsonObject m = reports.below(mca, downline.equals("0") ? mca : downline);
        if (m == null) {
            return obj("IsDownlineExist", "false");
        }
        int ago = ReportRoutes.ago(r.params.get("dated"));
        if (ago < 0) {
            throw new Failure("Invalid date");
        }
        JsonObject t = reportRow(m, ago);
        return obj("IsDownlineExist", "true", "Title", s(t, "PaidAsTitle"), "ValidTitle", s(t, "ValidTitle"),
                "PaidAsTitle", s(t, "PaidAsTitle"), "CummulativePV", s(t, "CummulativePV"), "ExtraPv", s(t, "ExtraPv"),
                "PV", s(t, "Pv"), "BV", s(t, "Pbv"), "PBV", s(t, "Pbv"), "GPV", s(t, "Gpv"), "GBV", s(t, "Gbv"),
                "CurrentCummPV", s(t, "CurrentCummPV"), "Level", s(t, "Level"), "NextLevel", s(t, "NextLevel") + "%",
                "PointsShortByPV", s(t, "PointsShortByPV"), "PGPV", s(t, "PGPV"), "PGBV", s(t, "Pgbv"),
                "RollUpPV", s(t, "RollUpPV"), "Legs", s(t, "Legs"), "QualifiedDirectorLegs", s(t, "QualifiedDirectorLegs"),
                "BonusPaid", s(t, "APB"), "DirectorBonusPoints", s(t, "DirectorBonusPoints"),
                "DirectorBonusEarned", s(t, "DirectorBonusEarned"), "TeamBuilderPoints", s(t, "TeamBuilderPoints"),
                "TeamBuilderBonus", s(t, "TeamBuilderBonus"), "LeadershipProductivityPoints", s(t, "LeadershipProductivityPoints"),
                "LeadershipProductivityBonus", s(t, "LeadershipProductivityBonus"), "TravelFund", s(t, "TF"),
                "CarFund", s(t, "CF"), "HouseFund", s(t, "HF"), "AtootBandhanBonus", s(t, "AtootBandhanBonus"),
                "Gross", s(t, "Gross"));
    }

    /**
     * GetBonusReportByMcaAndDate/{mca}/{dated}: the closed month's bonus statement, the report host's bonus row: the
     * performance bonus and the dream funds of a month at the top level make the income; the funds are transferred,
     * so the cheque is the report host's net payable. An open month or one before joining has no statement ({}).
     */
    private JsonElement bonus(Request r) {
        JsonObject m = member(r.params.get("mca"));
        int ago = ReportRoutes.ago(r.params.get("dated"));
        JsonObject b = ago < 1 || reports.joined(m) < ago ? null : row(reports::bonus, "mcano", s(m, "mcaNo"), "dated", r.params.get("dated"));
        if (b == null) {
            return new JsonObject();
        }
        JsonObject month = tripMonth(m, ago);
        double performance = d(b, "Performance Bonus"), travel = d(month, "Travel Fund"), car = d(month, "Car Fund");
        return obj("DisplayAll", "true", "AccumulatedPerformanceBonus", num(performance), "DirectorBonus", "0",
                "TeamBuilderBonus", "0", "LeadershipProductivityBonus", "0",
                "ModicareDreamOutbondTravelFund", num(travel), "ModicareDreamVehicleFund", num(car), "ModicareDreamHomeFund", "0",
                "AtootBandhanBonus", "0", "TotalIncome", num(performance + travel + car),
                "OtherTaxableAmt", num(d(b, "Other Taxable")), "TaxDeducted", num(d(b, "TDS")),
                "OtheronTaxableAmtBalunpaidpayable", num(d(b, "Other Non Taxable")),
                "LessTransfertoModicareDreamOutbondTravelFund", num(travel),
                "LessTransfertoModicareDreamOutbondvechileFund", num(car),
                "BonusChequeafterDeductionTransfer", num(d(b, "Net Payable")));
    }

    /**
     * GetTravelAndCarFund/{mca}: a row per month at the top level, newest first, with its trip points and funds. The
     * car fund used (the report host's total less its balance) is taken from the oldest months: a month used up is
     * marked Y, a month used in part gets a row Y for the part used.
     */
    private JsonElement travelAndCarFund(Request r) {
        JsonObject m = member(r.params.get("mca"));
        List<JsonObject> months = reports.tripMonths(m);
        double total = 0;
        for (JsonObject month : months) {
            total += d(month, "Car Fund");
        }
        JsonObject balance = row(reports::tripTotal, "mcano", s(m, "mcaNo"));
        double used = total - (balance == null ? total : d(balance, "Balance Car Fund"));
        double[] spent = new double[months.size()];
        for (int i = months.size() - 1; i >= 0; i--) {
            spent[i] = Math.min(d(months.get(i), "Car Fund"), used);
            used -= spent[i];
        }
        JsonArray rows = new JsonArray();
        for (int i = 0; i < months.size(); i++) {
            JsonObject month = months.get(i);
            double car = d(month, "Car Fund");
            boolean usedUp = car > 0 && spent[i] == car;
            rows.add(obj("date", s(month, "Month"), "mca", s(m, "mcaNo"), "tripPoints", s(month, "Trip Points"),
                    "travelFund", num(d(month, "Travel Fund")), "carFund", num(usedUp ? car : car - spent[i]),
                    "CarFundUsed", usedUp ? "Y" : "N", "Remarks", usedUp ? "Used for a vehicle" : ""));
            if (!usedUp && spent[i] > 0) {
                rows.add(obj("date", s(month, "Month"), "mca", s(m, "mcaNo"), "tripPoints", "0", "travelFund", "0",
                        "carFund", num(spent[i]), "CarFundUsed", "Y", "Remarks", "Used for a vehicle"));
            }
        }
        return rows;
    }

    /** The loyalty rows of GetLoyaltyReport/{mca}: the report host's loyalty qualifier row; none for an unknown member. */
    private JsonArray loyalty(String mca) {
        JsonObject row = server.members.containsKey(mca) ? row(reports::loyalty, "mcano", mca) : null;
        return row == null ? new JsonArray() : arr(row);
    }

    /** POST api/members/check/downline {mcano, downlinemcano}: {result: "true"} for the member or an active member of its downline. */
    private JsonElement checkDownline(Request r) {
        JsonObject m = server.members.containsKey(s(r.body, "mcano")) ? reports.below(s(r.body, "mcano"), s(r.body, "downlinemcano")) : null;
        return obj("result", String.valueOf(m != null && s(m, "status").equals("active")));
    }

    // ---------------------------------------------------------------- rows

    /** A member's target figures for the month, under the keys JsonParserClass.parsefrontlinetarget reads. */
    private JsonObject target(JsonObject m, int ago) {
        String mca = s(m, "mcaNo");
        JsonObject f = reports.figures(m, ago);
        JsonObject kyc = m.getAsJsonObject("kyc");
        String status = s(m, "status");
        double rollUp = d(f, "GPV") - d(f, "PV");
        return obj("Mca", mca, "Name", ReportRoutes.name(m), "UpLine", s(m, "sponsorMca"),
                "UplineName", ReportRoutes.name(server.members.get(s(m, "sponsorMca"))),
                "Status", status.isEmpty() ? "" : status.substring(0, 1).toUpperCase(Locale.ROOT) + status.substring(1),
                "KycStatus", s(kyc, "status"), "CsoStatus", s(kyc, "csoStatus"), "RoStatus", s(kyc, "roStatus"),
                "Pv", s(f, "PV"), "Pbv", s(f, "BV"), "Gpv", s(f, "GPV"), "Gbv", s(f, "GBV"), "Tgbv", s(f, "GBV"),
                "PGPV", s(f, "PGPV"), "Pgbv", s(f, "PGBV"),
                "CummulativePV", num(reports.cumulative(mca, ago + 1)), "CurrentCummPV", s(f, "Cumulative PV"),
                "CummulativeBv", num(d(m.getAsJsonObject("business"), "cumulativeBv")),
                "ExtraPv", ago == 0 ? num(d(m.getAsJsonObject("business"), "extraPv")) : "0",
                "RollUp", num(rollUp), "RollUpPV", num(rollUp), "Level", s(f, "Level"),
                "LevelPercentage", s(f, "Level").replace("%", ""), "NextLevel", s(f, "Next Level").replace("%", ""),
                "PointsShortByPV", s(f, "Points Short By PV"), "Legs", s(f, "Legs"),
                "QualifiedDirectorLegs", s(f, "Qualified Director Legs"),
                "ValidTitle", s(m, "designation"), "PaidAsTitle", s(f, "Title"));
    }

    /** target() with the enrollment and the month's bonuses: the performance bonus of a closed month and the dream funds. */
    private JsonObject reportRow(JsonObject m, int ago) {
        JsonObject row = target(m, ago);
        JsonObject b = ago < 1 ? null : row(reports::bonus, "mcano", s(m, "mcaNo"),
                "dated", YearMonth.now().minusMonths(ago).atDay(1).toString());
        JsonObject month = tripMonth(m, ago);
        double performance = b == null ? 0 : d(b, "Performance Bonus"), travel = d(month, "Travel Fund"), car = d(month, "Car Fund");
        row.addProperty("EnrollmentDate", reports.joiningDate(m));
        row.addProperty("EnrollmentSpr", s(m, "sponsorMca"));
        row.addProperty("APB", num(performance));
        row.addProperty("BonusPaid", num(performance));
        row.addProperty("TF", num(travel));
        row.addProperty("CF", num(car));
        row.addProperty("Gross", num(performance + travel + car));
        // the plan's other bonuses are not worked out here: none is paid
        for (String none : new String[]{"DB", "LOB", "HF", "TeamBuilderPoints", "TeamBuilderBonus", "AtootBandhanBonus",
                "DirectorBonusPoints", "DirectorBonusEarned", "LeadershipProductivityPoints", "LeadershipProductivityBonus"}) {
            row.addProperty(none, "0");
        }
        return row;
    }

    /** The report host's trip month of that month (Trip Points, Travel Fund, Car Fund), empty when the member was below the top level. */
    private JsonObject tripMonth(JsonObject m, int ago) {
        String id = YearMonth.now().minusMonths(ago).format(DateTimeFormatter.ofPattern("yyyyMM"));
        for (JsonObject month : reports.tripMonths(m)) {
            if (s(month, "Id").equals(id)) {
                return month;
            }
        }
        return new JsonObject();
    }

    /** The first row of one of the report host's reports, asked with these params; null when it has none. */
    private static JsonObject row(Handler report, String... params) {
        Request r = new Request();
        r.body = obj("params", obj((Object[]) params));
        JsonArray rows = report.handle(r).getAsJsonObject().getAsJsonArray("rows");
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private JsonObject member(String mca) {
        JsonObject m = server.members.get(mca);
        if (m == null) {
            throw new Failure("Invalid MCA Number");
        }
        return m;
    }

    private String place(String list, String key, String value) {
        for (JsonElement e : server.locations.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return s(e.getAsJsonObject(), "Name");
            }
        }
        return "";
    }
}
