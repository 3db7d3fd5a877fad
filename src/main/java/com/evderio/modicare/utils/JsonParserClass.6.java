package com.evderio.modicare.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.util.Log;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.mybusiness.beans.BusinessValues;
import com.evderio.modicare.mywallet.beans.WalletSummary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserClass {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public boolean parseEnrollmentDetails(String JsonResponse, Context context) {
        JSONArray childresponseArr;
        JSONObject map = null;
        JSONObject mainObject;
        int count = 0;
        String DetailString, Name, imag_url, Designation,
                Mobnum, Email_id, Pv, Pbv, Gpv, Gbv, Tgbv,Gross, level,
                PGBV, rollup, legs, qu_direc_legs, status,_G,City_name,Zone,CityId,ExtraPv,
                currentCummPv,NextLevel,RollUpPv,PointShortByPv,Cumm_pv,Pgpv;
        childresponseArr = null;
        sharedPreferences = context.getSharedPreferences("pvgv", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean enrollStatus = false;
        try {

            // getJSONObject throws when the key is missing or is not an object. That lands in the
            // JSONException handler, which returns false.
            mainObject = new JSONObject(JsonResponse).getJSONObject("GetEntrollmentNetworkResult");



            if (mainObject != null && mainObject.length() != 0) {
                // getString throws when IsError is absent. Any value other than "false", compared
                // ignoring case, skips all database work and returns false.
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {

                    Helper_Service enrollment_database = new Helper_Service(context);
                    Helper_UI dashdb = new Helper_UI(context);
                    try {
                        enrollment_database.openDataBase();
                        // This runs once, before any insert. If it fails, the error is dropped and
                        // the new rows are inserted anyway.
                        enrollment_database.DeleteTable("Enrollment_user_details");
                        enrollment_database.close();
                    } catch (SQLiteCantOpenDatabaseException sqle) {
                        enrollment_database.close();

                    } catch (Exception e) {
                        enrollment_database.close();
                    }

                    childresponseArr = mainObject.getJSONArray("ResponseObject");
                    if (childresponseArr.length() == 0) {
                        // This is set before any row is inserted, from the array length alone. It
                        // stays true even if every insert later fails.
                        DashboardActivity.data = false;


                    } else {
                        DashboardActivity.data = true;

                    }

                    for (int i = 0; i < childresponseArr.length(); i++) {
                        // A non-object element throws JSONException here. The parse then ends with
                        // false while earlier rows stay inserted.
                        map = childresponseArr.getJSONObject(i);
                        DetailString = "idno";   //idno
                        Name = "name";  //name
                        imag_url = "rimage";  //rimage
                        Designation = "Designation";   //Designation
                        Mobnum = "Mobile"; //Mobile
                        Email_id = "EMail";  //EMail
                        Pv = "Dist_PV_M";  //Dist_PV_M
                        Pbv = "PBV"; //PBV
                        Gpv = "Dist_GPV_M";  //Dist_GPV_M
                        Gbv = "Dist_GBV_M";  //Dist_GBV_M
                        Tgbv = "TGBV";  //TGBV
                        Gross = "Cumm_bv" ;//Cumm_bv
                        level = "lvl";  //lvl
                        PGBV = "PGBV";//PGBV
                        rollup = "rollup";   //rollup
                        legs = "legs";  //legs
                        qu_direc_legs = "D_legs";  //D_legs
                        status = "status";  //status
                        _G = "Gender";   //Gender
                        Zone="ZoneName";   //ZoneName
                        City_name="CityName";   //CityName
                        CityId="CityId";    //CityId

                            ExtraPv = "ExtraPv";
                            Pgpv = "PGPV";
                        Cumm_pv = "Cumm_pv";
                            currentCummPv = "CurrentCummPV";
                            NextLevel = "NextLevel";
                            RollUpPv = "RollUpPV";
                            PointShortByPv = "PointsShortByPV";

                        String idnp= getObjectvalue(map, DetailString);
                        String namep= getObjectvalue(map, Name);
                        String imagp= getObjectvalue(map, imag_url);
                        String desig= getObjectvalue(map, Designation);
                        String mobn= getObjectvalue(map, Mobnum);
                        String emailp= getObjectvalue(map, Email_id);
                        String pvp= getObjectvalue(map, Pv);
                        String pbvp= getObjectvalue(map, Pbv);
                        String gpvp= getObjectvalue(map, Gpv);
                        String gbvp= getObjectvalue(map, Gbv);
                        String tgbvp= getObjectvalue(map, Tgbv);
                        String grossp= getObjectvalue(map, Gross);
                        String levelp= getObjectvalue(map, level);
                        String pgbpv= getObjectvalue(map, PGBV);
                        String rollupp= getObjectvalue(map, rollup);
                        String legsp= getObjectvalue(map, legs);
                        String destp= getObjectvalue(map, qu_direc_legs);
                        String statusp= getObjectvalue(map, status);
                        String gpvp1= getObjectvalue(map, _G);
                        String zonep= getObjectvalue(map, Zone);
                        String cityp= getObjectvalue(map, City_name);
                        String cityid= getObjectvalue(map, CityId);
                        String extrapv= getObjectvalue(map, ExtraPv);
                        String pgpvp= getObjectvalue(map, Pgpv);
                        String cummpvp= getObjectvalue(map, Cumm_pv);
                        String pointshortbypvp= getObjectvalue(map, PointShortByPv);
                        String rollUpPvp= getObjectvalue(map, RollUpPv);
                        String curcumpvp= getObjectvalue(map, currentCummPv);
                        String nextlevelp= getObjectvalue(map, NextLevel);

                        Log.e("status", "--?" +statusp);



                        // Both databases are opened and closed for every row. A failure on one row
                        // is caught, so the loop goes on with the next.
                        try {
                            enrollment_database.openDataBase();
                            dashdb.openDataBase();
                            try {
                                // Arguments are positional. The last seven go in a different order
                                // from the reads above: pgpv, cumm_pv, current cumm PV, next
                                // level, roll-up PV, points short, extra PV. Reordering them here
                                // moves values into other columns.
                                enrollment_database.insertEnrollmentDetails("Enrollment_user_details", idnp, namep, imagp, desig,
                                        mobn, emailp, pvp, pbvp, gpvp, gbvp, tgbvp, grossp, levelp, pgbpv,
                                        rollupp, legsp, destp, statusp, gpvp1, zonep, cityp,cityid,pgpvp,cummpvp, curcumpvp,
                                       nextlevelp,rollUpPvp,pointshortbypvp,extrapv);
                                // large responses are exported once, early, while still being inserted
                                if (childresponseArr.length() > 20 && count == 0) {

                                    // With more than 20 rows this runs only once, right after the
                                    // first row's insert, because count becomes 1 at once. With 25
                                    // rows the export happens after row 0 and again after the
                                    // loop. With 20 rows it happens only after the loop. Both
                                    // databases are closed here and then closed again below.
                                    enrollment_database.exporttempDatabse();
                                    count = 1;
                                    enrollment_database.close();
                                    dashdb.close();
                                    count = 1;

                                }
                            } catch (Exception e) {
                                // Insert errors are logged and the row is skipped. The closes
                                // after this block run again for the same row.
                                Log.d("addingcolumn", e.getMessage());
                                dashdb.close();
                                enrollment_database.close();
                            }
                            enrollment_database.close();
                            dashdb.close();

                        } catch (SQLiteCantOpenDatabaseException sqle) {
                            enrollment_database.close();
                            dashdb.close();

                        } catch (Exception e) {
                            enrollment_database.close();
                            dashdb.close();

                        }



                    }



                    // This runs even when the array was empty, and also after the early export for
                    // large responses.
                    try {
                        enrollment_database.openDataBase();
                        enrollment_database.exporttempDatabse();
                        enrollment_database.close();
                    } catch (SQLiteCantOpenDatabaseException sqle) {
                        // retry the export once
                        try {
                            enrollment_database.openDataBase();
                            enrollment_database.exporttempDatabse();
                            enrollment_database.close();
                        } catch (SQLiteCantOpenDatabaseException sq) {

                            enrollment_database.close();


                        }catch (Exception e){
                            enrollment_database.close();
                        }
                    } catch (Exception e) {
                        enrollment_database.close();
                    }
                    // This is reached whenever IsError was "false", even if every insert or the
                    // export failed, because those errors are caught above. It is also reached
                    // when the array was empty.
                    enrollStatus = true;


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only this path clears the loading flag. A result whose IsError is anything but
            // "false" returns false and leaves the flag unchanged.
            DashboardActivity.loading = false;
            return false;
        }
        return enrollStatus;
    }


    /**
     * Returns true only when IsError is "false", the array has at least one element and the whole
     * array was read.
     */
    public Boolean parseofferSchemeResult(String JsonResponse, Context mContext) {
        JSONObject mainObject;
        Boolean s = false;
        JSONObject map = null;
        JSONArray childresponseArr;
        String IsNewUSer, Description, SPOfferCode, IsofferRunning, ImageUrl;
        childresponseArr = null;

        try {
            mainObject = new JSONObject(JsonResponse).getJSONObject("GetUserTypeSchemesResult");
            if (mainObject != null && mainObject.length() != 0) {
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {
                    Helper_Service offerDatabase = new Helper_Service(mContext);
                    try {
                        offerDatabase.openDataBase();
                        // The table is cleared before the new offers are inserted. A failure here
                        // is swallowed and the inserts still run.
                        offerDatabase.DeleteTable("offerList");
                        offerDatabase.close();
                    } catch (SQLiteCantOpenDatabaseException sq) {
                        offerDatabase.close();
                    } catch (Exception e) {
                        offerDatabase.close();
                    }
                    childresponseArr = mainObject.getJSONArray("ResponseObject");
                    // only reported once the whole array has been read
                    Boolean inserted = s;
                    for (int i = 0; i < childresponseArr.length(); i++) {
                        map = childresponseArr.getJSONObject(i);
                        Description = "Description";
                        IsNewUSer = "IsNewUSer";
                        SPOfferCode = "SPOfferCode";
                        IsofferRunning = "IsofferRunning";
                        ImageUrl = "ImageUrl";
                        String descriptionValue= getObjectvalue(map, Description);
                        String newUserValue= getObjectvalue(map, IsNewUSer);
                        String offerCodeValue= getObjectvalue(map, SPOfferCode);
                        String offerRunningValue= getObjectvalue(map, IsofferRunning);
                        String imageUrlValue= getObjectvalue(map, ImageUrl);
                        try {
                            offerDatabase.openDataBase();
                            offerDatabase.insertofferScheme("offerList", descriptionValue, newUserValue, offerCodeValue, imageUrlValue,offerRunningValue);
                            // The export runs after every single row here. The enrollment parser
                            // instead exports once early and once at the end.
                            offerDatabase.exporttempDatabse();
                            offerDatabase.close();

                        } catch (SQLiteCantOpenDatabaseException sqle) {
                            offerDatabase.close();


                        } catch (Exception e) {
                            offerDatabase.close();

                        }
                        // This is set after every row whether or not the insert succeeded. So any
                        // non-empty array reports true, and an empty array leaves false.
                        inserted = true;


                    }
                    // A JSONException inside the loop jumps past this line. A half-read array
                    // therefore returns false even though earlier rows were already inserted and
                    // exported.
                    s = inserted;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Builds beans in memory only; nothing is written to a database.
     */
    public ArrayList<EnrollmentDetails> parseEnrollmentdownlineDetails(String JsonResponse, Context mContext) {
        JSONArray childresponseArr;
        ArrayList<EnrollmentDetails> data = new ArrayList<>();
        JSONObject mainObject;
        JSONObject map = null;
        String DetailString, Name, imag_url, Designation,
                Mobnum, Email_id, Pv, Pbv, Gpv, Gbv, Tgbv, level,
                PGBV, rollup, legs, qu_direc_legs, status, _G, City_name, Zone;
        childresponseArr = null;
        try {
            mainObject = new JSONObject(JsonResponse).getJSONObject("GetEntrollmentNetworkResult");
            if (mainObject != null && mainObject.length() != 0) {
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {
                    childresponseArr = mainObject.getJSONArray("ResponseObject");

                    // On a JSONException partway through the array, the rows built so far are
                    // returned. On any IsError other than "false", the list is empty.
                    for (int i = 0; i < childresponseArr.length(); i++) {
                        map = childresponseArr.getJSONObject(i);
                        DetailString = "idno"; //idno"
                        Name = "name";//name"
                        imag_url = "rimage";//rimage"
                        Designation = "Designation";//Designation"
                        Mobnum = "Mobile";//Mobile"
                        Email_id = "EMail";//EMail"
                        Pv = "Dist_PV_M";//Dist_PV_M"
                        Pbv = "PBV";//PBV"
                        Gpv = "Dist_GPV_M";//Dist_GPV_M"
                        Gbv = "Dist_GBV_M";//Dist_GBV_M"
                        Tgbv = "TGBV";//TGBV"
                        // This reads the same result object as parseEnrollmentDetails but uses
                        // "level" and "qual_dir" where that method uses "lvl" and "D_legs". The
                        // two key sets must be kept in step by hand.
                        level = "level";
                        PGBV = "PGBV";//PGBV"
                        rollup = "rollup";//rollup"
                        legs = "legs";//legs"
                        qu_direc_legs = "qual_dir";
                        status = "status";//status"
                        _G = "Gender";//Gender"
                        City_name = "CityName";//CityName"
                        Zone = "ZoneName";//ZoneName"

                        EnrollmentDetails value = new EnrollmentDetails();
                        value.setId(getObjectvalue(map, DetailString));
                        value.setName(getObjectvalue(map, Name));
                        value.setImag_url(getObjectvalue(map, imag_url));
                        value.setDesignation(getObjectvalue(map, Designation));
                        value.setMobnum(getObjectvalue(map, Mobnum));
                        value.setEmail_id(getObjectvalue(map, Email_id));
                        value.setPv(getObjectvalue(map, Pv));
                        value.setPbv(getObjectvalue(map, Pbv));
                        value.setGpv(getObjectvalue(map, Gpv));
                        value.setGbv(getObjectvalue(map, Gbv));
                        value.setTgbv(getObjectvalue(map, Tgbv));
                        value.setLevel(getObjectvalue(map, level));
                        value.setPgbv(getObjectvalue(map, PGBV));
                        value.setRollup(getObjectvalue(map, rollup));
                        value.setLegs(getObjectvalue(map, legs));
                        value.setQu_direc_legs(getObjectvalue(map, qu_direc_legs));
                        value.setStatus(getObjectvalue(map, status));
                        value.setGender(getObjectvalue(map, _G));
                        value.setCity(getObjectvalue(map, City_name));
                        value.setZone(getObjectvalue(map, Zone));
                        value.setPGPV(getObjectvalue(map, "PGPV"));
                        value.setCurrentCummPv(getObjectvalue(map, "CurrentCummPV"));
                        value.setRollUpPv(getObjectvalue(map, "RollUpPV"));
                        value.setNextLevel(getObjectvalue(map, "NextLevel"));
                        value.setPointShortByPv(getObjectvalue(map, "PointsShortByPV"));
                        value.setExtraPv(getObjectvalue(map, "ExtraPv"));
                        value.setCumm_pv(getObjectvalue(map, "Cumm_pv"));

                        data.add(value);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;

    }

    /**
     * Every Exception is caught, so this never throws. The caller always gets a list, possibly
     * empty.
     */
    public ArrayList<WalletSummary> parseWalletSummary(String JsonResponse, Context applicationContext) {
        JSONArray childresponseArr;
        ArrayList<WalletSummary> data = new ArrayList<>();
        JSONObject mainObject;
        JSONObject map = null;
        String mDated, mTransaction, mInamt, mOutamt, mtxnid, mName;
        try {
            mainObject = new JSONObject(JsonResponse).getJSONObject("GetMwalletSummaryByUserIdResult");
            if (mainObject != null && mainObject.length() != 0) {
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {
                    childresponseArr = mainObject.getJSONArray("ResponseObject");
                    // An empty array, or an IsError other than "false", gives an empty list.
                    if (childresponseArr != null && childresponseArr.length() != 0) {
                        for (int i = 0; i < childresponseArr.length(); i++) {
                            map = childresponseArr.getJSONObject(i);
                            // Elements that are empty objects are skipped instead of being added
                            // as blank rows.
                            if (map != null && map.length() != 0) {
                                WalletSummary value = new WalletSummary();
                                mDated = "Dated";//Dated"
                                mTransaction = "Desc";//Desc"
                                mInamt = "Inamt";//Inamt"
                                mOutamt = "Outamt";//Outamt"
                                mtxnid = "Itztxnid";//Itztxnid"
                                mName = "Name";//Name"

                                value.setmDated(getObjectvalue(map, mDated));
                                value.setmTransaction(getObjectvalue(map, mTransaction));

                                value.setmInamt(getObjectvalue(map, mInamt));
                                value.setmOutamt(getObjectvalue(map, mOutamt));
                                value.setmTxnid(getObjectvalue(map, mtxnid));
                                value.setmName(getObjectvalue(map, mName));
                                data.add(value);

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // a malformed response yields whatever was parsed so far

        }
        return data;
    }


    /**
     * Same shape as parseWalletSummary but with a different result object and keys. Rows are
     * filled through the gateway, pay-mode, amount and status setters.
     */
    public ArrayList<WalletSummary> parseWalletRequest(String JsonResponse, Context applicationContext) {
        JSONArray childresponseArr;
        ArrayList<WalletSummary> data = new ArrayList<>();
        JSONObject mainObject;
        JSONObject map = null;
        String mDated, mGateway, mPaymod, mReqamt, mStatus, mtxnid;
        try {
            mainObject = new JSONObject(JsonResponse).getJSONObject("GetMWalletRequestByUserIdResult");
            if (mainObject != null && mainObject.length() != 0) {
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {
                    childresponseArr = mainObject.getJSONArray("ResponseObject");
                    if (childresponseArr != null && childresponseArr.length() != 0) {
                        for (int i = 0; i < childresponseArr.length(); i++) {
                            map = childresponseArr.getJSONObject(i);
                            if (map != null && map.length() != 0) {
                                WalletSummary value = new WalletSummary();
                                mDated = "DOR";
                                mGateway = "GateWay";
                                mPaymod = "PayMode";
                                mReqamt = "ReqAmt";
                                mStatus = "Status";
                                mtxnid = "TxnID";
                                // Logs each row's DOR value; the next line looks it up again.
                                Log.e("value", "===>" + getObjectvalue(map, mDated));
                                value.setmDated(getObjectvalue(map, mDated));
                                value.setmGateway(getObjectvalue(map, mGateway));
                                value.setmPaymod(getObjectvalue(map, mPaymod));
                                value.setmReqamt(getObjectvalue(map, mReqamt));
                                value.setmStatus(getObjectvalue(map, mStatus));
                                value.setmTxnid(getObjectvalue(map, mtxnid));
                                data.add(value);

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // a malformed response yields whatever was parsed so far

        }
        return data;
    }

    /**
     * POS wallet rows carry reference, remarks, through and income-type fields that the plain
     * summary does not read.
     */
    public ArrayList<WalletSummary> parseWalletPosSummary(String JsonResponse, Context applicationContext) {
        JSONArray childresponseArr;
        ArrayList<WalletSummary> data = new ArrayList<>();
        JSONObject mainObject;
        JSONObject map = null;
        String mDated, mTransaction, mInamt, mOutamt, mName,mRefNo,mRemarks,mThrough,mIncType;
        try {
            mainObject = new JSONObject(JsonResponse).getJSONObject("GetPosWalletSummaryByUserIdResult");
            if (mainObject != null && mainObject.length() != 0) {
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {
                    childresponseArr = mainObject.getJSONArray("ResponseObject");
                    if (childresponseArr != null && childresponseArr.length() != 0) {
                        for (int i = 0; i < childresponseArr.length(); i++) {
                            map = childresponseArr.getJSONObject(i);
                            if (map != null && map.length() != 0) {
                                WalletSummary value = new WalletSummary();
                                mDated = "Dated";//Dated"
                                mTransaction = "Desc";//Desc"
                                // Keys are case-sensitive. This parser reads "InAmt" and "OutAmt",
                                // while parseWalletSummary reads "Inamt" and "Outamt".
                                mInamt = "InAmt";//Inamt"
                                mOutamt = "OutAmt";//Outamt"
                                mName = "Name";//Name"
                                mRefNo = "RefNo";//refNo"
                                mRemarks = "Remarks";//remarks"
                                mThrough = "Through";//through"
                                mIncType = "IncType";
                                value.setmDated(getObjectvalue(map, mDated));
                                value.setmTransaction(getObjectvalue(map, mTransaction));

                                value.setmInamt(getObjectvalue(map, mInamt));
                                value.setmOutamt(getObjectvalue(map, mOutamt));
                                value.setmName(getObjectvalue(map, mName));
                                value.setmRefNo(getObjectvalue(map, mRefNo));
                                value.setmRemarks(getObjectvalue(map, mRemarks));
                                value.setmThrough(getObjectvalue(map, mThrough));
                                value.setmIncType(getObjectvalue(map, mIncType));

                                data.add(value);

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // a malformed response yields whatever was parsed so far

        }
        return data;
    }


    /**
     * The result is a flat list of label and value pairs built from a single response object.
     */
    public ArrayList<BusinessValues> parseMyBusinessDetails(String JsonResponse, Context mContext) {
        JSONObject childresponseArr;
        ArrayList<BusinessValues> data = new ArrayList<>();
        JSONObject mainObject;
        try {
            mainObject = new JSONObject(JsonResponse).getJSONObject("GetDownlineSummaryByMcaAndDateResult");
            if (mainObject != null && mainObject.length() != 0) {
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {

                    // Unlike the other parsers, ResponseObject is read as a single object, not an
                    // array. An array value throws here and yields the empty list.
                    childresponseArr = mainObject.getJSONObject("ResponseObject");
                    if (childresponseArr != null && childresponseArr.length() != 0) {
                        // a missing flag aborts parsing with an empty list
                        childresponseArr.getString("IsDownlineExist");
                        // the title entry is built but not listed
                        BusinessValues values = new BusinessValues("Title", getObjectvalue(childresponseArr, "ValidTitle"));
                        // Labels and keys differ in places: "BV" reads "PBV", "Gross PV " reads
                        // "CurrentCummPV", and the Travel, Car and House bonuses read the "Fund"
                        // keys. List order is display order, 29 entries in all. "GPV " and "Gross
                        // PV " keep a trailing space.
                        values = new BusinessValues("Previous Month Cumm. PV", getObjectvalue(childresponseArr, "CummulativePV"));
                        data.add(values);
                        values = new BusinessValues("Extra PV", getObjectvalue(childresponseArr, "ExtraPv"));
                        data.add(values);
                        values = new BusinessValues("PV", getObjectvalue(childresponseArr, "PV"));
                        data.add(values);
                        values = new BusinessValues("BV", getObjectvalue(childresponseArr, "PBV"));
                        data.add(values);
                        values = new BusinessValues("GPV ", getObjectvalue(childresponseArr, "GPV"));
                        data.add(values);
                        values = new BusinessValues("GBV", getObjectvalue(childresponseArr, "GBV"));
                        data.add(values);
                        values = new BusinessValues("Gross PV ", getObjectvalue(childresponseArr, "CurrentCummPV"));
                        data.add(values);
                        values = new BusinessValues("Current Level Percentage", getObjectvalue(childresponseArr, "Level"));
                        data.add(values);
                        values = new BusinessValues("Next Level Percentage", getObjectvalue(childresponseArr, "NextLevel"));
                        data.add(values);
                        values = new BusinessValues("Points Short By PV", getObjectvalue(childresponseArr, "PointsShortByPV"));
                        data.add(values);
                        values = new BusinessValues("PGPV", getObjectvalue(childresponseArr, "PGPV"));
                        data.add(values);
                        values = new BusinessValues("PGBV", getObjectvalue(childresponseArr, "PGBV"));
                        data.add(values);
                        values = new BusinessValues("RollUp PV", getObjectvalue(childresponseArr, "RollUpPV"));
                        data.add(values);
                        values = new BusinessValues("Legs", getObjectvalue(childresponseArr, "Legs"));
                        data.add(values);
                        values = new BusinessValues("Qualified Director Legs", getObjectvalue(childresponseArr, "QualifiedDirectorLegs"));
                        data.add(values);
                        values = new BusinessValues("Valid Title", getObjectvalue(childresponseArr, "ValidTitle"));
                        data.add(values);
                        values = new BusinessValues("Paid As Title", getObjectvalue(childresponseArr, "PaidAsTitle"));
                        data.add(values);


                        values = new BusinessValues("Bonus Paid", getObjectvalue(childresponseArr, "BonusPaid"));
                        data.add(values);
                        values = new BusinessValues("Director Bonus Points", getObjectvalue(childresponseArr, "DirectorBonusPoints"));
                        data.add(values);
                        values = new BusinessValues("Team Builder Points", getObjectvalue(childresponseArr, "TeamBuilderPoints"));
                        data.add(values);
                        values = new BusinessValues("Director Bonus Earned", getObjectvalue(childresponseArr, "DirectorBonusEarned"));
                        data.add(values);
                        values = new BusinessValues("Team Builder Bonus", getObjectvalue(childresponseArr, "TeamBuilderBonus"));
                        data.add(values);
                        values = new BusinessValues("Leadership Productivity Points", getObjectvalue(childresponseArr, "LeadershipProductivityPoints"));
                        data.add(values);
                        values = new BusinessValues("Leadership Productivity Bonus", getObjectvalue(childresponseArr, "LeadershipProductivityBonus"));
                        data.add(values);
                        values = new BusinessValues("Travel Bonus", getObjectvalue(childresponseArr, "TravelFund"));
                        data.add(values);
                        values = new BusinessValues("Car Bonus", getObjectvalue(childresponseArr, "CarFund"));
                        data.add(values);
                        values = new BusinessValues("House Bonus", getObjectvalue(childresponseArr, "HouseFund"));
                        data.add(values);
                        values = new BusinessValues("Atoot Bandhan Bonus", getObjectvalue(childresponseArr, "AtootBandhanBonus"));
                        data.add(values);
                        values = new BusinessValues("Gross", getObjectvalue(childresponseArr, "Gross"));
                        data.add(values);

                    }


                }
            }
        } catch (Exception e) {
            // a malformed response yields whatever was parsed so far
        }

        return data;
    }


}
