package com.evderio.modicare.utils;

import android.content.Context;
import android.util.Log;
import com.evderio.modicare.commission.bean.TravelcarDetails;
import com.evderio.modicare.commission.bean.YourBuilderDetails;
import com.evderio.modicare.ordersummary.bean.Orderaummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON parsing methods that turn server responses into lists of beans or
 * single result strings.
 */
public class JsonParserClass {

    /**
     * Parses the travel and car fund response into one TravelcarDetails per element of
     * ResponseObject. Any JSONException ends parsing and returns the list built so far. A
     * malformed element partway through the array therefore yields a partial list, not an error. A
     * string that cannot be parsed, or a missing wrapper key, yields an empty list.
     */
    public ArrayList<TravelcarDetails> parsetravelfund(String json, Context context) {
        ArrayList<TravelcarDetails> arrayList = new ArrayList<TravelcarDetails>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            // getJSONObject throws when the wrapper key is absent or holds a non-object, which
            // sends control to the catch and returns an empty list.
            jsonObject = jsonObject.getJSONObject("GetTravelAndCarFundResult");

            // An empty wrapper object is skipped, so the caller gets an empty list rather than an
            // exception.
            if (jsonObject != null && jsonObject.length() != 0) {
                // The comparison ignores case, so "False" also passes, and getString turns a JSON
                // boolean false into "false". Any other value gives an empty list; a missing
                // IsError key throws and also gives an empty list.
                if (jsonObject.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");

                    // An empty ResponseObject array gives an empty list. An element that is not an
                    // object throws and stops the loop, keeping only the rows before it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        TravelcarDetails info = new TravelcarDetails();

                        // Keys are case-sensitive and must match the server spelling exactly, e.g.
                        // "carFund" here but "CarFundUsed" on the next line.
                        info.setMdate(getObjectvalue(jsonObj, "date"));
                        info.setMcarFund(getObjectvalue(jsonObj, "carFund"));
                        info.setmCarFundUsed(getObjectvalue(jsonObj, "CarFundUsed"));
                        info.setMmca(getObjectvalue(jsonObj, "mca"));
                        info.setmRemarks(getObjectvalue(jsonObj, "Remarks"));
                        info.setMtravelFund(getObjectvalue(jsonObj, "travelFund"));
                        info.setMtripPoints(getObjectvalue(jsonObj, "tripPoints"));
                        arrayList.add(info);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Parses the GetMultipleReportsResult builder report into YourBuilderDetails rows.
     * parsebuilderDetailsNew and parsenewjoinee read the same wrapper key; the three methods
     * differ only in which fields they copy. A field not listed here is never set by this method.
     * Empty and partial-list behaviour matches parsetravelfund.
     */
    public ArrayList<YourBuilderDetails> parsebuilderDetails(String json, Context context) {
        ArrayList<YourBuilderDetails> arrayList = new ArrayList<YourBuilderDetails>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            jsonObject = jsonObject.getJSONObject("GetMultipleReportsResult");

            if (jsonObject != null && jsonObject.length() != 0) {
                if (jsonObject.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        YourBuilderDetails info = new YourBuilderDetails();

                        info.setName(getObjectvalue(jsonObj, "Name"));
                        info.setCummulativePV(getObjectvalue(jsonObj, "CummulativePV"));
                        info.setPGPV(getObjectvalue(jsonObj, "PGPV"));
                        info.setCummulativeBv(getObjectvalue(jsonObj, "CummulativeBv"));
                        info.setExtraPv(getObjectvalue(jsonObj, "ExtraPv"));
                        // Writes one error-level log line per row.
                        Log.e("Extra PV", "Data = " + info.getExtraPv());
                        info.setEnrollmentDate(getObjectvalue(jsonObj, "EnrollmentDate"));
                        info.setEnrollmentSpr(getObjectvalue(jsonObj, "EnrollmentSpr"));
                        info.setGbv(getObjectvalue(jsonObj, "Gbv"));
                        info.setGpv(getObjectvalue(jsonObj, "Gpv"));
                        info.setLegs(getObjectvalue(jsonObj, "Legs"));
                        info.setLevelPercentage(getObjectvalue(jsonObj, "LevelPercentage"));
                        info.setLevel(getObjectvalue(jsonObj, "Level"));
                        info.setMca(getObjectvalue(jsonObj, "Mca"));
                        info.setValidTitle(getObjectvalue(jsonObj, "ValidTitle"));
                        info.setRollUp(getObjectvalue(jsonObj, "RollUp"));
                        info.setQualifiedDirectorLegs(getObjectvalue(jsonObj, "QualifiedDirectorLegs"));
                        info.setTgbv(getObjectvalue(jsonObj, "Tgbv"));
                        info.setPbv(getObjectvalue(jsonObj, "Pbv"));
                        info.setPgbv(getObjectvalue(jsonObj, "Pgbv"));
                        info.setPv(getObjectvalue(jsonObj, "Pv"));
                        info.setPaidAsTitle(getObjectvalue(jsonObj, "PaidAsTitle"));
                        info.setStatus(getObjectvalue(jsonObj, "Status"));

                        // The JSON key ends in upper-case "PV" while the setter ends in "Pv"; keep
                        // the key spelling if the setter is renamed.
                        info.setPointsShortByPv(getObjectvalue(jsonObj, "PointsShortByPV"));
                        // The key "CurrentCummPV" feeds setCurrentCummilativePv; key and setter
                        // names differ, so search by key when tracing a value.
                        info.setCurrentCummilativePv(getObjectvalue(jsonObj, "CurrentCummPV"));
                        info.setNextLevel(getObjectvalue(jsonObj, "NextLevel"));
                        info.setRollupPv(getObjectvalue(jsonObj, "RollUpPV"));

                        arrayList.add(info);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Same response shape as parsebuilderDetails. It additionally copies APB, DB, LOB, TF, CF, HF,
     * Gross and the team builder and Atoot Bandhan values.
     */
    public ArrayList<YourBuilderDetails> parsebuilderDetailsNew(String json, Context context) {
        ArrayList<YourBuilderDetails> arrayList = new ArrayList<YourBuilderDetails>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            jsonObject = jsonObject.getJSONObject("GetMultipleReportsResult");

            if (jsonObject != null && jsonObject.length() != 0) {
                if (jsonObject.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        YourBuilderDetails info = new YourBuilderDetails();
                        info.setName(getObjectvalue(jsonObj, "Name"));
                        info.setCummulativePV(getObjectvalue(jsonObj, "CummulativePV"));
                        info.setCummulativeBv(getObjectvalue(jsonObj, "CummulativeBv"));
                        info.setExtraPv(getObjectvalue(jsonObj, "ExtraPv"));
                        info.setEnrollmentDate(getObjectvalue(jsonObj, "EnrollmentDate"));
                        info.setEnrollmentSpr(getObjectvalue(jsonObj, "EnrollmentSpr"));
                        info.setGbv(getObjectvalue(jsonObj, "Gbv"));
                        info.setGpv(getObjectvalue(jsonObj, "Gpv"));
                        info.setLegs(getObjectvalue(jsonObj, "Legs"));
                        info.setLevelPercentage(getObjectvalue(jsonObj, "LevelPercentage"));
                        info.setLevel(getObjectvalue(jsonObj, "Level"));
                        info.setMca(getObjectvalue(jsonObj, "Mca"));
                        info.setValidTitle(getObjectvalue(jsonObj, "ValidTitle"));
                        info.setRollUp(getObjectvalue(jsonObj, "RollUp"));
                        info.setQualifiedDirectorLegs(getObjectvalue(jsonObj, "QualifiedDirectorLegs"));
                        info.setTgbv(getObjectvalue(jsonObj, "Tgbv"));
                        info.setPbv(getObjectvalue(jsonObj, "Pbv"));
                        info.setPGPV(getObjectvalue(jsonObj, "PGPV"));
                        info.setPgbv(getObjectvalue(jsonObj, "Pgbv"));
                        info.setPv(getObjectvalue(jsonObj, "Pv"));
                        info.setPaidAsTitle(getObjectvalue(jsonObj, "PaidAsTitle"));
                        info.setStatus(getObjectvalue(jsonObj, "Status"));
                        info.setAPB(getObjectvalue(jsonObj, "APB"));
                        info.setDB(getObjectvalue(jsonObj, "DB"));
                        info.setLOB(getObjectvalue(jsonObj, "LOB"));

                        // Here TF, CF and HF go to setTF, setCF and setHF.
                        // parseEnrollReportDetails stores the same keys through setTravelfund,
                        // setCarfund and setHousefund, so a screen must read the getters that
                        // match the parser that filled the bean.
                        info.setTF(getObjectvalue(jsonObj, "TF"));
                        info.setCF(getObjectvalue(jsonObj, "CF"));
                        info.setHF(getObjectvalue(jsonObj, "HF"));
                        info.setGross(getObjectvalue(jsonObj, "Gross"));
                        // Keys named "TeamBuilder..." feed setters named "TeamBonus..."; the
                        // mapping follows the key, not the setter name.
                        info.setTeamBonusPoints(getObjectvalue(jsonObj, "TeamBuilderPoints"));
                        info.setTeamBonus(getObjectvalue(jsonObj, "TeamBuilderBonus"));
                        info.setAtootbonus(getObjectvalue(jsonObj, "AtootBandhanBonus"));

                        info.setPointsShortByPv(getObjectvalue(jsonObj, "PointsShortByPV"));
                        info.setCurrentCummilativePv(getObjectvalue(jsonObj, "CurrentCummPV"));
                        info.setNextLevel(getObjectvalue(jsonObj, "NextLevel"));
                        info.setRollupPv(getObjectvalue(jsonObj, "RollUpPV"));
                        arrayList.add(info);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Reads the same GetMultipleReportsResult wrapper for the new joinee list. It copies none of
     * the bonus or fund fields.
     */
    public ArrayList<YourBuilderDetails> parsenewjoinee(String json, Context context) {
        ArrayList<YourBuilderDetails> arrayList = new ArrayList<YourBuilderDetails>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            jsonObject = jsonObject.getJSONObject("GetMultipleReportsResult");

            if (jsonObject != null && jsonObject.length() != 0) {
                if (jsonObject.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        YourBuilderDetails info = new YourBuilderDetails();

                        info.setName(getObjectvalue(jsonObj, "Name"));
                        info.setCummulativeBv(getObjectvalue(jsonObj, "CummulativeBv"));
                        info.setEnrollmentDate(getObjectvalue(jsonObj, "EnrollmentDate"));
                        info.setEnrollmentSpr(getObjectvalue(jsonObj, "EnrollmentSpr"));
                        info.setGbv(getObjectvalue(jsonObj, "Gbv"));
                        info.setLegs(getObjectvalue(jsonObj, "Legs"));
                        info.setLevelPercentage(getObjectvalue(jsonObj, "LevelPercentage"));
                        info.setMca(getObjectvalue(jsonObj, "Mca"));
                        info.setValidTitle(getObjectvalue(jsonObj, "ValidTitle"));
                        info.setQualifiedDirectorLegs(getObjectvalue(jsonObj, "QualifiedDirectorLegs"));
                        info.setExtraPv(getObjectvalue(jsonObj, "ExtraPv"));
                        // Each row's ExtraPv is written both to logcat and to standard output.
                        Log.i("ExtraPv", "new Joinee " + info.getExtraPv());
                        System.out.println(info.getExtraPv() + "");

                        info.setTgbv(getObjectvalue(jsonObj, "Tgbv"));
                        info.setPbv(getObjectvalue(jsonObj, "Pbv"));
                        info.setPgbv(getObjectvalue(jsonObj, "Pgbv"));
                        info.setStatus(getObjectvalue(jsonObj, "Status"));
                        info.setPGPV(getObjectvalue(jsonObj, "PGPV"));
                        info.setCummulativePV(getObjectvalue(jsonObj, "CummulativePV"));
                        info.setPv(getObjectvalue(jsonObj, "Pv"));
                        info.setGpv(getObjectvalue(jsonObj, "Gpv"));

                        info.setCurrentCummilativePv(getObjectvalue(jsonObj, "CurrentCummPV"));
                        info.setRollupPv(getObjectvalue(jsonObj, "RollUpPV"));
                        info.setRollUp(getObjectvalue(jsonObj, "RollUp"));
                        info.setLevel(getObjectvalue(jsonObj, "Level"));
                        info.setNextLevel(getObjectvalue(jsonObj, "NextLevel"));
                        info.setPointsShortByPv(getObjectvalue(jsonObj, "PointsShortByPV"));

                        info.setPaidAsTitle(getObjectvalue(jsonObj, "PaidAsTitle"));

                        arrayList.add(info);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Parses the enrolment network report from GetEnrollmentNtwkRepResult. It is the only parser
     * here that fills BonusPaid and the director and leadership productivity fields. Empty and
     * partial-list behaviour matches parsetravelfund.
     */
    public ArrayList<YourBuilderDetails> parseEnrollReportDetails(String json, Context context) {
        ArrayList<YourBuilderDetails> arrayList = new ArrayList<YourBuilderDetails>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            jsonObject = jsonObject.getJSONObject("GetEnrollmentNtwkRepResult");

            if (jsonObject != null && jsonObject.length() != 0) {
                if (jsonObject.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        YourBuilderDetails info = new YourBuilderDetails();

                        info.setName(getObjectvalue(jsonObj, "Name"));
                        info.setCummulativeBv(getObjectvalue(jsonObj, "CummulativeBv"));
                        info.setCummulativePV(getObjectvalue(jsonObj, "CummulativePV"));
                        info.setExtraPv(getObjectvalue(jsonObj, "ExtraPv"));
                        info.setPGPV(getObjectvalue(jsonObj, "PGPV"));
                        info.setEnrollmentDate(getObjectvalue(jsonObj, "EnrollmentDate"));
                        info.setEnrollmentSpr(getObjectvalue(jsonObj, "EnrollmentSpr"));
                        info.setGbv(getObjectvalue(jsonObj, "Gbv"));
                        info.setGpv(getObjectvalue(jsonObj, "Gpv"));
                        info.setLegs(getObjectvalue(jsonObj, "Legs"));
                        info.setLevelPercentage(getObjectvalue(jsonObj, "LevelPercentage"));
                        info.setLevel(getObjectvalue(jsonObj, "Level"));
                        info.setMca(getObjectvalue(jsonObj, "Mca"));
                        info.setValidTitle(getObjectvalue(jsonObj, "ValidTitle"));
                        info.setRollUp(getObjectvalue(jsonObj, "RollUp"));
                        info.setQualifiedDirectorLegs(getObjectvalue(jsonObj, "QualifiedDirectorLegs"));
                        info.setTgbv(getObjectvalue(jsonObj, "Tgbv"));
                        info.setPbv(getObjectvalue(jsonObj, "Pbv"));
                        info.setPgbv(getObjectvalue(jsonObj, "Pgbv"));
                        info.setPv(getObjectvalue(jsonObj, "Pv"));
                        info.setPaidAsTitle(getObjectvalue(jsonObj, "PaidAsTitle"));
                        info.setStatus(getObjectvalue(jsonObj, "Status"));
                        info.setBonusPaid(getObjectvalue(jsonObj, "BonusPaid"));
                        info.setTeamBonusPoints(getObjectvalue(jsonObj, "TeamBuilderPoints"));
                        info.setTeamBonus(getObjectvalue(jsonObj, "TeamBuilderBonus"));
                        info.setAtootbonus(getObjectvalue(jsonObj, "AtootBandhanBonus"));


                        info.setDirectorBonusPoints(getObjectvalue(jsonObj, "DirectorBonusPoints"));
                        info.setDirectorBonusEarned(getObjectvalue(jsonObj, "DirectorBonusEarned"));
                        info.setLeadershipProductivityPoints(getObjectvalue(jsonObj, "LeadershipProductivityPoints"));
                        info.setLeadershipProductivityBonus(getObjectvalue(jsonObj, "LeadershipProductivityBonus"));

                        // Fund keys TF, CF and HF land in setTravelfund, setCarfund and
                        // setHousefund, not in setTF, setCF and setHF as in
                        // parsebuilderDetailsNew.
                        info.setTravelfund(getObjectvalue(jsonObj, "TF"));
                        info.setCarfund(getObjectvalue(jsonObj, "CF"));
                        info.setHousefund(getObjectvalue(jsonObj, "HF"));
                        info.setGross(getObjectvalue(jsonObj, "Gross"));
                        info.setPointsShortByPv(getObjectvalue(jsonObj, "PointsShortByPV"));
                        info.setCurrentCummilativePv(getObjectvalue(jsonObj, "CurrentCummPV"));
                        info.setNextLevel(getObjectvalue(jsonObj, "NextLevel"));
                        info.setRollupPv(getObjectvalue(jsonObj, "RollUpPV"));

                        arrayList.add(info);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Returns the ResponseObject of SendSmsResult as text. Returns "" if the string cannot be
     * parsed or either key is missing, so a failure and an empty ResponseObject look the same to
     * the caller. IsError is not consulted, so an error response still returns its ResponseObject.
     */
    public String parsesmsresult(String json) {
        String stat = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("SendSmsResult");
            // getString coerces numbers and booleans to their text form, so a numeric or boolean
            // ResponseObject still comes back as a string.
            stat = jsonObject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stat;
    }

    /**
     * Same contract as parsesmsresult, read from DPSaveMemberDetailResult. It returns "" on any
     * parse failure and ignores IsError.
     */
    public String parseregistrationResult(String json) {
        String stat = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("DPSaveMemberDetailResult");
            stat = jsonObject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stat;
    }

    /**
     * Same contract as parsesmsresult, read from ValidateNewDpResult. It returns "" on any parse
     * failure and ignores IsError.
     */
    public String parseDPexists(String json, Context context) {
        String stat = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("ValidateNewDpResult");
            stat = jsonObject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stat;
    }

    /**
     * Parses previous orders from GetPreviousOrdersResult into Orderaummary rows. The empty-list
     * and partial-list rules match parsetravelfund: a missing wrapper, an IsError other than
     * "false", or an empty array gives an empty list, and a bad element keeps only the earlier
     * rows.
     */
    public ArrayList<Orderaummary> parseOderSummmary(String json, Context context) {
        ArrayList<Orderaummary> arrayList = new ArrayList<Orderaummary>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("GetPreviousOrdersResult");

            if (jsonObject != null && jsonObject.length() != 0) {
                if (jsonObject.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        Orderaummary info = new Orderaummary();

                        info.setmCourierStatus(getObjectvalue(jsonObj, "CourierStatus"));
                        info.setmInvoiceDate(getObjectvalue(jsonObj, "InvoiceDate"));
                        info.setmInvoiceNo(getObjectvalue(jsonObj, "InvoiceNo"));
                        info.setmMca(getObjectvalue(jsonObj, "Mca"));
                        info.setmOrderBV(getObjectvalue(jsonObj, "OrderBV"));
                        info.setmOrderDateTime(getObjectvalue(jsonObj, "OrderDateTime"));
                        info.setmOrderNo(getObjectvalue(jsonObj, "OrderNo"));
                        info.setmOrderType(getObjectvalue(jsonObj, "OrderType"));
                        info.setmOrderValue(getObjectvalue(jsonObj, "OrderValue"));
                        info.setmPgRequestId(getObjectvalue(jsonObj, "PgRequestId"));
                        info.setmServiceMsc(getObjectvalue(jsonObj, "ServiceMsc"));
                        info.setmTransaction(getObjectvalue(jsonObj, "Transaction"));
                        info.setmLoginMode(getObjectvalue(jsonObj, "LoginMode"));
                        info.setmStatus(getObjectvalue(jsonObj, "Status"));
                        arrayList.add(info);
                    }
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Same contract as parsesmsresult, read from ValidateMobileEmailResult. It returns "" on any
     * parse failure and ignores IsError.
     */
    public String parsevaildate(String json, Context context) {
        String stat = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("ValidateMobileEmailResult");
            stat = jsonObject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stat;
    }

    /**
     * Same contract as parsesmsresult, read from SavePersonalLoanDetailResult. It returns "" on
     * any parse failure and ignores IsError.
     */
    public String parsepersoanalloan(String json) {
        String stat = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("SavePersonalLoanDetailResult");
            stat = jsonObject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stat;
    }

    /**
     * Same contract as parsesmsresult, read from SaveLocLoanDetailResult. It returns "" on any
     * parse failure and ignores IsError.
     */
    public String parsepersoanalloc(String json) {
        String stat = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("SaveLocLoanDetailResult");
            stat = jsonObject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stat;
    }

    /**
     * Same contract as parsesmsresult, read from ValidateUserDetailsResult. It returns "" on any
     * parse failure and ignores IsError.
     */
    public String parseuservalidateResult(String json) {
        String stat = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("ValidateUserDetailsResult");
            stat = jsonObject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stat;
    }
}
