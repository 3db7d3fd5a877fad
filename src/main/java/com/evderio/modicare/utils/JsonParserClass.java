/*
 * Converts JSON response bodies from the app's web service calls into the forms the screens use:
 * fixed-position string arrays, single result strings, bean lists, or rows handed to
 * Helper_Service for the local database. Most parsers first step into one wrapper object named
 * after the call, test an IsError flag where that call has one, and then read ResponseObject, so
 * the wrapper name is the contract with the server. Field reads mostly go through getObjectvalue,
 * which turns a missing key or JSON null into an empty string, so a sparse record still yields a
 * bean while a missing container object aborts the parse. Several parsers also write static fields
 * on ViewcartShopping, DashboardActivity and NewDownlineBusinessActivity, so results reach the
 * screens both as return values and through those statics. Most database writers call DeleteTable
 * on their tables before inserting, and parseCityDetails1 must run before parseCityDetails2 and
 * parseCityDetails3 because only it calls DeleteTable on City.
 */
package com.evderio.modicare.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.text.TextUtils;
import android.util.Log;
import com.evderio.modicare.commission.bean.Frontlinedetails;
import com.evderio.modicare.commission.bean.TravelcarDetails;
import com.evderio.modicare.commission.bean.YourBuilderDetails;
import com.evderio.modicare.dashboard.bean.DashboardSummary_DetailsJson;
import com.evderio.modicare.downlinebusiness.NewDownlineBusinessActivity;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.event.bean.AppointmentDetails;
import com.evderio.modicare.giftcards.beans.ContactDeatils;
import com.evderio.modicare.giftcards.beans.GiftcardDetails;
import com.evderio.modicare.giftcards.beans.QuestionDetails;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.mybusiness.beans.BusinessValues;
import com.evderio.modicare.myprofile.bean.AllTypeDocuments;
import com.evderio.modicare.myprofile.bean.CustomerDetails;
import com.evderio.modicare.myprofile.bean.IFSCDetails;
import com.evderio.modicare.myprofile.bean.PlaceDetails;
import com.evderio.modicare.mywallet.beans.WalletSummary;
import com.evderio.modicare.ordersummary.bean.OrderListDetails;
import com.evderio.modicare.ordersummary.bean.Orderaummary;
import com.evderio.modicare.productcatalogue.Bean.Category;
import com.evderio.modicare.productcatalogue.Bean.ConsultantDetails;
import com.evderio.modicare.productcatalogue.Bean.Customproducts;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.MSCDetailsList;
import com.evderio.modicare.productcatalogue.Bean.MscDetails;
import com.evderio.modicare.productcatalogue.Bean.OfferBean;
import com.evderio.modicare.productcatalogue.Bean.OfferProductBean;
import com.evderio.modicare.productcatalogue.Bean.OfferProductDetail;
import com.evderio.modicare.productcatalogue.Bean.OfferProductSchema;
import com.evderio.modicare.productcatalogue.Bean.ProductBean;
import com.evderio.modicare.productcatalogue.Bean.ProductDetailsBean;
import com.evderio.modicare.productcatalogue.Bean.ProductTags;
import com.evderio.modicare.productcatalogue.Bean.Recommendation;
import com.evderio.modicare.productcatalogue.Bean.SavedorderDetails;
import com.evderio.modicare.productcatalogue.Bean.SchemeDetailsD;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.ViewCart;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.ViewcartShopping;
import com.evderio.modicare.sponsoring.bean.DefaultDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses JSON responses from the web service into strings, arrays and objects used by
 * the shopping, checkout, user and offer screens.
 *
 * Turns raw web-service response strings into rows in the local database (through Helper_Service)
 * or into bean lists. Each method catches only JSONException; any other runtime exception reaches
 * the caller.
 *
 * Turns the server's dashboard JSON into rows of the DashboardSummary_Details table, one row per
 * section, label and value.
 *
 * Parses JSON responses and stores categories, sub-categories, master locations,
 * zones and cities in the local database.
 *
 * Turns JSON service responses into beans, lists and strings.
 *
 * Turns service responses into beans. Each parser expects one top-level wrapper object named after
 * the call, and reports failure by returning an empty or partly filled list, or an empty string.
 * Only some parsers catch every exception; see each method.
 *
 * JSON parsing methods that turn server responses into lists of beans or
 * single result strings.
 *
 * Each method unwraps a named result object from a response body and maps it into beans.
 * JSONException is caught in every method, so callers get "", an empty collection or, from the two
 * product-list parsers, null.
 */
public class JsonParserClass {

    /**
     * Several methods take a parameter with this same name, which hides the field inside those
     * methods; they use the Context passed to them.
     */
    Context mcontext;

    /**
     * Log tag for parseAMountDetails, which logs each checkout amount right after reading it.
     */
    private static final String CHECKOUT = "CHECKOUT";

    /**
     * Set from the private "pvgv" preferences file at the start of every parseEnrollmentDetails
     * call. The instance keeps the last handle, so calls on one parser object share this field.
     */
    SharedPreferences sharedPreferences;
    /**
     * Taken from sharedPreferences in the same parseEnrollmentDetails call and replaced on every
     * run.
     */
    SharedPreferences.Editor editor;


    //Parsing User Login Details Starts here

    public String[] parseUserDetails(String getjsonvalue, Context mcontext) {
        // Holds the login profile by position: 0 broadcast flag, 1 validity, 2 gender, 3 user
        // name, 4 image, 5 designation, up to 17 for the DP status. Only slots 0 to 17 are filled,
        // so 18 to 20 stay null. getString throws on a missing key, so a response without "Zone"
        // keeps slots 0 to 13 and leaves 14 and every later slot null; the array is returned
        // either way.
        String[] userDetails = new String[21];
        try {
            // If the body is not valid JSON, this throws before any slot is set, and the caller
            // gets 21 nulls.
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate;
            // The same profile can arrive under either of two wrapper names, depending on which
            // login call produced it. When neither is present, getJSONObject throws and the array
            // comes back all null.
            if (object.has("ValidateUserResult")) {
                uservalidate = object.getJSONObject("ValidateUserResult");
            } else {
                uservalidate = object.getJSONObject("ValidateUserWithDownloadDateResult");
            }

            JSONObject responsevalue = uservalidate.getJSONObject("ResponseObject");
            // getString renders any JSON type as text, so a boolean true is stored as "true" and a
            // JSON null as the four letters "null". Callers have to compare these slots as
            // strings.
            userDetails[0] = responsevalue.getString("isBroadCastUser");
            userDetails[1] = responsevalue.getString("isValidUser");
            userDetails[2] = responsevalue.getString("Gender");
            userDetails[3] = responsevalue.getString("Username");
            userDetails[4] = responsevalue.getString("img");
            userDetails[5] = responsevalue.getString("Designation");
            userDetails[6] = responsevalue.getString("IsLoginInfoUpdated");
            userDetails[7] = responsevalue.getString("Versionbit");
            userDetails[8] = responsevalue.getString("email");
            userDetails[9] = responsevalue.getString("CoupleGender");
            userDetails[10] = responsevalue.getString("CoupleMemberPhoto");
            userDetails[11] = responsevalue.getString("Couplename");
            userDetails[12] = responsevalue.getString("LoginMode");
            userDetails[13] = responsevalue.getString("OfferCode");
            userDetails[14] = responsevalue.getString("Zone");
            userDetails[15] = responsevalue.getString("city");
            userDetails[16] = responsevalue.getString("DpCode");
            userDetails[17] = responsevalue.getString("DpStatus");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userDetails;
    }

    //Parsing User Login Details Ends here
    public String[] parsevalue(String getjsonvalue) {
        // Four slots, but only 0 (alert) and 1 (title) are ever written; 2 and 3 stay null. If
        // "alert" is missing both filled slots stay null, and if only "tittle" is missing slot 0
        // holds the alert and slot 1 is null.
        String[] response = new String[4];
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            // Reads a top-level "aps" object rather than a service wrapper, and there is no
            // IsError flag to test.
            JSONObject responsevalue = object.getJSONObject("aps");
            response[0] = responsevalue.getString("alert");
            response[1] = responsevalue.getString("tittle");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Unwraps the DP validation response into a ten-slot array by position; the Context parameter
     * is not read.
     */
    public String[] parseDPUserDetails(String getjsonvalue, Context mcontext) {

        // Only slots 0 to 6 are filled: validity, user name, email, MCA number, member photo,
        // deposit flag and first-pay flag, in that order. Slots 7 to 9 stay null, and a key
        // missing part way leaves its slot and all later ones null as well.
        String[] DPuserDetails = new String[10];

        try {
            JSONObject object = new JSONObject(getjsonvalue);
            // getJSONObject throws if the wrapper is missing or JSON null, so a response from a
            // different call comes back as ten nulls.
            JSONObject uservalidate = object.getJSONObject("ValidateDpResult");
            JSONObject responsevalue = uservalidate.getJSONObject("ResponseObject");
            DPuserDetails[0] = responsevalue.getString("IsValidUser");
            DPuserDetails[1] = responsevalue.getString("Username");
            DPuserDetails[2] = responsevalue.getString("Email");
            DPuserDetails[3] = responsevalue.getString("McaNo");
            DPuserDetails[4] = responsevalue.getString("MemberPhoto");
            DPuserDetails[5] = responsevalue.getString("SecurityDeposited").toString();
            DPuserDetails[6] = responsevalue.getString("IsFirstPayDp").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return DPuserDetails;
    }

    /**
     * Returns the authentication result as raw JSON text rather than picking out fields, so the
     * caller has to parse it again.
     */
    public String parserAadhaarAuth(String getjsonvalue) {

        // Starts as null, so a parse failure returns null rather than "", unlike most single-value
        // parsers here.
        String remarks = null;
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("AuthAadhaarResult");
            JSONObject responsevalue = uservalidate.getJSONObject("ResponseObject");

            // toString serialises the whole ResponseObject, so an object with two fields comes
            // back as its compact JSON text with those two fields.
            remarks = responsevalue.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return remarks;
    }


    //Parsing Get Amount Details Starts here

    public String[] parseAMountDetails(String getjsonvalue, Context mcontext) {

        // Ten slots, of which eight are filled: amount, charge, tax, total, discount, free product
        // amount, alert flag and message, in that order; slots 8 and 9 stay null. Each value is
        // logged right after it is read, so the last CHECKOUT log line shows which key was missing
        // when parsing stopped.
        String[] amountDetails = new String[10];

        try {
            JSONObject object = new JSONObject(getjsonvalue);
            // There is no fallback wrapper here as there is for login: a response without
            // GetShoppingAmountResult leaves all ten slots null.
            JSONObject amount = object.getJSONObject("GetShoppingAmountResult");
            JSONObject amountvalue = amount.getJSONObject("ResponseObject");
            amountDetails[0] = amountvalue.getString("Amt");
            Log.d(CHECKOUT, "JP Amt - " + amountDetails[0]);
            amountDetails[1] = amountvalue.getString("Charge");
            Log.d(CHECKOUT, "JP Charge - " + amountDetails[1]);
            amountDetails[2] = amountvalue.getString("Tax");
            Log.d(CHECKOUT, "JP Tax - " + amountDetails[2]);
            amountDetails[3] = amountvalue.getString("TotalAmt");
            Log.d(CHECKOUT, "JP TotalAmt - " + amountDetails[3]);
            amountDetails[4] = amountvalue.getString("Discount");
            Log.d(CHECKOUT, "JP Discount - " + amountDetails[4]);
            amountDetails[5] = amountvalue.getString("FreeProductAmount");
            Log.d(CHECKOUT, "JP FreeProductAmount - " + amountDetails[5]);
            amountDetails[6] = amountvalue.getString("IsShowAlert");
            Log.d(CHECKOUT, "JP IsShowAlert - " + amountDetails[6]);
            amountDetails[7] = amountvalue.getString("Message");
            Log.d(CHECKOUT, "JP Message - " + amountDetails[7]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return amountDetails;
    }

    //Parsing Log Out Details Starts here
    public String parseLogoutDetails(String getjsonvalue, Context mcontext) {
        // "" is the failure value. A bad body, a missing UserLogoutResult or a missing
        // ResponseObject all leave it unchanged.
        String logoutResponse = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject logout = object.getJSONObject("UserLogoutResult");
            // getString accepts any JSON type here, so a boolean ResponseObject true is returned
            // as "true".
            logoutResponse = logout.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return logoutResponse;
    }

    //Parsing Log Out Details Ends here

    //Parsing Check New SPR  Details Starts here
    public String parseValidateNewSpr(String getjsonvalue, Context mcontext) {
        // No IsError check: an error response still returns whatever ResponseObject holds. ""
        // means the body or one of the two keys could not be read.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("ValidateNewSprResult");
            ApaymentObject = mca_no.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }

    //Parsing Check New SPR  Details Ends here
    //Parsing Offers List  Details Starts here
    public JSONArray parseOffersList(String getjsonvalue, Context mcontext) {
        // null, not an empty array, is the failure value, so callers must test for null before
        // calling length(); a present but empty ResponseObject array gives a zero-length array.
        JSONArray array = null;
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("GetOffersDetailResult");
            // getJSONArray rejects a ResponseObject that is an object, a string or JSON null, and
            // each of those also ends in null.
            array = mca_no.getJSONArray("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    //Parsing Offers List  Details Ends here
    //Parsing Clear Offers  Details Starts here
    public String parseClearOffers(String getjsonvalue, Context mcontext) {
        // Three outcomes: null when the body, wrapper or ResponseObject cannot be read; "" when
        // ResponseObject has no "message"; the message text otherwise.
        String message = null;
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject responseobj = object.getJSONObject("ClearOfferResult").getJSONObject("ResponseObject");
            // optString returns "" for a missing key instead of throwing, and a JSON null message
            // comes back as the text "null".
            message = responseobj.optString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    //Parsing Clear Offers  Details Ends here
    //Parsing Check Remove Items Details Starts here
    public String parseDeleteItems(String getjsonvalue, Context mcontext) {
        // A JSON null ResponseObject comes back from getString as the text "null", not "", so a
        // caller testing only for "" sees a non-empty result.
        String responsevalue = "";


        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject response = object.getJSONObject("RemoveFromCartResult");
            responsevalue = response.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return responsevalue;
    }
    //Parsing Check Remove Items Details Ends here
    //Parsing Chat Result Details Starts here
    public String parsechatresult(String getjsonvalue) {
        // Takes no Context, unlike most siblings. "" when the chat wrapper or its ResponseObject
        // is missing.
        String responsevalue = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject response = object.getJSONObject("InsertAlexJiChatResult");
            responsevalue = response.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responsevalue;
    }
    //Parsing Chat Result Details Ends here

    public String parseVersionDetails(String getjsonvalue, Context mcontext) {
        // Numeric or boolean ResponseObject values come back as text, for example 1 as "1". ""
        // means the version wrapper could not be read.
        String message = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("ValidateVersionResult");
            message = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    //Parsing Broadcast Details Starts here
    public String parsebroadcastresult(String getjsonvalue) {
        // Same unwrap as the other save parsers; the wrapper name is the only thing tying this
        // method to its service call.
        String message = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("SaveAzureBroadcastMessageResult");
            message = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
    //Parsing Broadcast Details Ends here


    //Parsing UserVerAndLastLoginInfo  Details Starts here
    public String parseverandlogin(String getjsonvalue, Context mcontext) {
        // ResponseObject may be any JSON type, and an object is returned as its JSON text for the
        // caller to parse.
        String message = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("UserVerAndLastLoginInfoResult");
            message = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
    //Parsing UserVerAndLastLoginInfo  Details Ends here



    //Parsing Sponsoring Result  Details Starts here
    public String parsesponsoringresult(String getjsonvalue) {
        // A parse failure and an empty ResponseObject string both return "", so the caller cannot
        // tell the two apart.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("SaveMemberDetailResult");
            ApaymentObject = mca_no.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }

    //Parsing Sponsoring Result  Details Ends here



    //Parsing payment Details test Starts here

    public String parsepaymentdetails(String getjsonvalue, Context mcontext) {
        // userValidate ends up holding the ResponseObject text from the payment-save wrapper, or
        // "" on failure; no IsError flag is read.
        String userValidate = "";

        try {

            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("SaveAtomResponseResult");
            userValidate = uservalidate.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userValidate;
    }
    //Parsing payment Details test Ends here


    //Parsing RemoveCode Details  Starts here
    public String parseRemoveresult(String getjsonvalue, Context mcontext) {
        // Result text of the offer removal call. "" when RemoveOffersResult or its ResponseObject
        // is missing.
        String message = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("RemoveOffersResult");
            message = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
    //Parsing RemoveCode  Details Ends here

    //Parsing GiftCard Details test Starts here

    public String parsesavegiftcard(String getjsonvalue, Context mcontext) {
        // userValidate holds the gift card save result text, or "" when the body or either key
        // cannot be read.
        String userValidate = "";

        try {

            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("SaveGiftcardDetailsResult");
            userValidate = uservalidate.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userValidate;
    }
    //Parsing GiftCard  Details Ends here

    //Parsing SMS Results Details Starts here
    public String parseSMSResult(String getjsonvalue) {
        // Returns the SMS list call's ResponseObject as text; it takes no Context.
        String message = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("SendSmsListResult");
            message = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
    //Parsing SMS Results Details Ends here

    //Parsing CompliantDetails Details Starts here
    public String parsecompaliantdetails(String getjsonvalue) {
        // Returns the complaint save result as text. Failures print a stack trace and return "".
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("SaveComplainDetailsResult");
            ApaymentObject = mca_no.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing CompliantDetails Details Ends here
    //Parsing shipmentReorder Details test Starts here

    public JSONObject shipmentReorder(String getjsonvalue, Context mcontext) {
        // Starts as a new empty JSONObject, so failure returns an object with no keys rather than
        // null; callers can use has() checks without a null test.
        JSONObject setresultobj = new JSONObject();
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            // ResponseObject is read at the top level, not inside a named wrapper, so a wrapped
            // response returns the empty object.
            setresultobj = object.getJSONObject("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return setresultobj;
    }

    //Parsing shipmentReorder  Details Ends here
    //Parsing OrderNo  Details Starts here


    public String shipmentorder(String getjsonvalue, Context mcontext) {
        // Returns the Result text and, as a side effect, stores the order identifiers in
        // ViewcartShopping statics. "" means parsing stopped before Result was read.
        String shipmentorder = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("ShipmentWithOrderNoResult");
            JSONObject responsevalue = uservalidate.getJSONObject("ResponseObject");
            // The order number, bill id and reference number reach the ViewcartShopping statics
            // before anything else is checked, so they change even when the method later fails and
            // returns "". The bill id is read from the key "BillD" as spelled.
            ViewcartShopping.orderno = responsevalue.getString("OrderNo");
            ViewcartShopping.BillId = responsevalue.getString("BillD");
            ViewcartShopping.RefNo = responsevalue.getString("RefNo");
            // Gateway "364" returns a Cashfree payment session with the order
            if(ViewcartShopping.selectedGateway != null && !TextUtils.isEmpty(ViewcartShopping.selectedGateway)
                    && ViewcartShopping.selectedGateway.equals("364")){
                if (responsevalue.has("Cashfree")){
                    // The payment block is fetched with getString and parsed again, so this works
                    // whether the server sends a nested object or JSON text inside a string.
                    JSONObject cashfreeObj = new JSONObject(responsevalue.getString("Cashfree"));
                    // Without payment_session_id, none of the three session statics are touched
                    // and values from an earlier order stay in place. When it is present,
                    // cf_order_id and order_status must be present too, or getString throws and
                    // Result is never read.
                    if (cashfreeObj.has("payment_session_id")){
                        ViewcartShopping.cfPaymentSessionID = cashfreeObj.getString("payment_session_id");
                        ViewcartShopping.cfOrderId = cashfreeObj.getString("cf_order_id");
                        ViewcartShopping.cfOrderStatus = cashfreeObj.getString("order_status");
                    }
                }
            }
            // Result is read last, so any missing key above ends the method with "" while the
            // statics already assigned keep their new values.
            shipmentorder = responsevalue.getString("Result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shipmentorder;
    }

    //Parsing OrderNo  Details Ends here
    //Parsing Check offer cart  Details Starts here
    public String parseoffercart(String getjsonvalue) {
        // Returns the offer add-to-cart result as text, with no IsError check; "" on any JSON
        // failure.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("OfferAddToCartResult");
            ApaymentObject = mca_no.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing Check offer cart  Details Ends here
    //Parsing DocumentUploadedStatus  Details Starts here
    public String parseDocUploaded(String getjsonvalue, Context mcontext) {
        // "" is the failure value. The whole wrapper is also logged on success, so the RESULT log
        // line shows the full response.
        String DocUploaded_Status = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("SaveDocumentDetailForSponsorResult");
            DocUploaded_Status = uservalidate.getString("ResponseObject");
            // The log line concatenates the result and the wrapper's JSON text with no separator
            // between them.
            Log.d("RESULT",DocUploaded_Status+"Result Object"+uservalidate);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return DocUploaded_Status;
    }



    //Parsing DocumentUploadedStatus  Details Ends here
    //Parsing Reset Password  Details Starts here
    public String parseResetpasswordDetails(String getjsonvalue, Context mcontext) {
        // Returns the reset request's ResponseObject as text. "" if the body is not JSON or the
        // wrapper is absent.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("ResetPasswordRequestResult");
            ApaymentObject = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing Reset Password  Details Ends here

    //Parsing PanValidationSuccess  Details Starts here
    public String parsePanVarifyDetails(String getjsonvalue, Context mcontext) {
        // Returns the PAN validation result as text, as the server sent it; no IsError flag is
        // read.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("ValidatePANNoResult");
            ApaymentObject = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }

    //Parsing PanValidationSuccess  Details Ends here
    //Parsing LeaderBVLM  Details Starts here
    public String parseBVLM(String getjsonvalue, Context mcontext) {
        // Needs two levels, the wrapper and then ResponseObject as an object; a string
        // ResponseObject makes getJSONObject throw and returns "".
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("GetMasterConfigResult");
            JSONObject responseobj = forgotpass.getJSONObject("ResponseObject");
            // Only the "BVlm" field of the master config object is returned; all other config
            // values are ignored here.
            ApaymentObject = responseobj.getString("BVlm");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing LeaderBVLM  Details Ends here
    //Parsing Get DP Agreement  Details Starts here
    public String parseGetDPAGREEMENTResult(String getjsonvalue, Context mcontext) {
        // Fetches the agreement text or flag from its wrapper and returns it unchanged; "" on
        // failure.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("GetDPAGREEMENTResult");
            ApaymentObject = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing Get DP Agreement  Details Ends here
    //Parsing Update DP Agreement  Details Starts here
    public String parseUpdateDPAGREEMENTResult(String getjsonvalue, Context mcontext) {
        // Update counterpart of parseGetDPAGREEMENTResult with the same "" failure rule and no
        // IsError check.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("UpdateDPAGREEMENTResult");
            ApaymentObject = forgotpass.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing Update DP Agreement  Details Ends here
    //Parsing Check offer  Details Starts here
    public String parseCheckoffer(String getjsonvalue) {
        // Returns the offer validation result as text; it takes no Context.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("ValidateReqidOfferResult");
            ApaymentObject = mca_no.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing Check offer  Details Ends here
    //Parsing Giftcard payment  Details Starts here
    public String parsegiftpayment(String getjsonvalue) {
        // Wallet-paid gift card save result as text; "" when the body or either key is missing.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("SaveGiftcardDetailsWalletResult");
            ApaymentObject = mca_no.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing Giftcard payment  Details Ends here
    //Parsing payu payment response  Details Starts here
    public String parsepayuresponse(String getjsonvalue) {
        // Returns the gateway response save result as text; "" on any JSON failure.
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("SavePayUResponseResult");
            ApaymentObject = mca_no.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing payu payment response  Details Ends here

    public Boolean parseUserPersonalDetails(String jobj1, Context context) {
        // Stays false unless IsError is "false" and every required section below parses. The four
        // profile tables go through DeleteTable before ResponseObject is read, so a later
        // JSONException returns false after those calls and after whatever rows were already
        // inserted; this method does not undo them.
        Boolean recordsAvailable = false;
        // Full name taken from the last ListUserPersonalDetail entry. It stays "" when that array
        // is empty, and is then passed on as the NEFT "Consultant Name".
        String strname = "";
        try {
            JSONObject jobj = new JSONObject(jobj1);
            Log.e("AllDetail", "" + jobj);

            JSONObject ResultJarray = jobj
                    .getJSONObject("GetUserPersonalDetailResult");

            // getObjectvalue gives "" for a missing IsError, which fails the comparison below. A
            // response without the flag therefore counts as an error and returns false without
            // opening the database.
            String strIsError = getObjectvalue(ResultJarray, "IsError");
            if (strIsError != null && strIsError.equalsIgnoreCase("false")) {
                // The helper is created and opened only after the error check passes; an error
                // response never reaches DeleteTable.
                Helper_Service hlp_service = new Helper_Service(context);
                hlp_service.openDataBase();
                hlp_service.DeleteTable("User_Profile_Details");
                hlp_service.DeleteTable("Customer_Profile_Details");
                hlp_service.DeleteTable("ADDDocument_List");
                hlp_service.DeleteTable("DocumentStatus");

                // ResponseObject must be an object. A missing key or JSON null makes getJSONObject
                // throw into the catch below, which returns false after the four DeleteTable
                // calls.
                JSONObject ResponseObject = ResultJarray
                        .getJSONObject("ResponseObject");
                if (ResponseObject != null && !ResponseObject.equals("null") && ResultJarray.length() != 0) {
                    JSONObject WModelarray2222 = ResponseObject
                            .getJSONObject("BroadcastUser");
                    // The broadcast flag, bank name, ids, MCA number, designation, names, photo
                    // URL and NEFT status all go into the "Pictureurl" group, so that group mixes
                    // values from several response sections.
                    String strIsbroadcastUser = getObjectvalue(WModelarray2222, "IsbroadcastUser");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "IsbroadcastUser",
                            strIsbroadcastUser);

                    // ListContactDetail must be an array. Each entry leads to four insertKeyValue
                    // calls, in the order mobile, email, office phone and residence phone.
                    JSONArray ListContactDetail = ResponseObject
                            .getJSONArray("ListContactDetail");
                    for (int i = 0; i < ListContactDetail.length(); i++) {
                        JSONObject c = ListContactDetail.getJSONObject(i);
                        String strMobileNumber = getObjectvalue(c, "MobileNumber");
                        String strPhoneResNumber = getObjectvalue(c, "PhoneResNumber");
                        // A mobile number starting with "+91" or with "91 " (including the space)
                        // is stored trimmed as it is; any other value gets "+91-" in front, so
                        // "9876543210" becomes "+91-9876543210" and an empty value becomes "+91-".
                        // The test runs on the untrimmed text, so " +919876543210" with a leading
                        // space is stored as "+91-+919876543210".
                        if(strMobileNumber.startsWith("+91") || strMobileNumber.startsWith("91 "))
                        {
                            hlp_service.insertKeyValue("User_Profile_Details",
                                    "ContactDetail", "Mobile Number", strMobileNumber.trim());
                        }else {
                            hlp_service.insertKeyValue("User_Profile_Details",
                                    "ContactDetail", "Mobile Number", "+91-" + strMobileNumber.trim());
                        }
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ContactDetail", "Email id", getObjectvalue(c, "Email"));
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ContactDetail", "Phone Office", getObjectvalue(c, "PhoneOfficeNumber"));
                        // The residence test accepts a bare "91" with no space, so "9123456789" is
                        // stored unchanged here, while the same digits as a mobile number would
                        // get "+91-".
                        if (strPhoneResNumber.startsWith("+91") || strPhoneResNumber.startsWith("91")) {
                            hlp_service.insertKeyValue("User_Profile_Details",
                                    "ContactDetail", "Phone Residence", strPhoneResNumber.trim());
                        } else {
                            hlp_service.insertKeyValue("User_Profile_Details",
                                    "ContactDetail", "Phone Residence", "+91-" + strPhoneResNumber.trim());
                        }                    }

                    JSONArray ListDirectTransferDetail = ResponseObject
                            .getJSONArray("ListDirectTransferDetail");
                    // Each transfer entry leads to seven insertKeyValue calls: six under
                    // ListDirectTransferDetail and one bank row under Pictureurl.
                    for (int i = 0; i < ListDirectTransferDetail.length(); i++) {
                        JSONObject c = ListDirectTransferDetail.getJSONObject(i);
                        String strAccno = getObjectvalue(c, "Accno");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ListDirectTransferDetail", "Account Number", strAccno);

                        String strBank = getObjectvalue(c, "Bank");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Bank", strBank);
                        // The bank name is stored a second time under the label "Name" in this
                        // group, separate from "Name as per Bank", which takes the entry's Name
                        // field.
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ListDirectTransferDetail", "Name", strBank);

                        String strBranch = getObjectvalue(c, "Branch");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ListDirectTransferDetail", "Branch Name", strBranch);

                        String strIfsccode = getObjectvalue(c, "Ifsccode");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ListDirectTransferDetail", "IFSC Code", strIfsccode);

                        String strName = getObjectvalue(c, "Name");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ListDirectTransferDetail", "Name as per Bank", strName);

                        String strNeftActivated = getObjectvalue(c, "NeftActivated");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ListDirectTransferDetail", "NEFT Activated", strNeftActivated);
                    }

                    // KYCDoc must be an object or the whole parse fails with false. An empty
                    // object is accepted and simply produces no KYC rows.
                    JSONObject KYCDoc = ResponseObject.getJSONObject("KYCDoc");
                    if (KYCDoc != null && KYCDoc.length() != 0 && !KYCDoc.equals("null")) {
                        String strAddressProofImg = getObjectvalue(KYCDoc, "AddressProofImg");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "AddressProofImg", strAddressProofImg);
                        String strAddressProofNo = getObjectvalue(KYCDoc, "AddressProofNo");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "AddressProofNo", strAddressProofNo);
                        String strIdProofDocNo = getObjectvalue(KYCDoc, "IdProofDocNo");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "IdProofDocNo", strIdProofDocNo);
                        String strIdProofImg = getObjectvalue(KYCDoc, "IdProofImg");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "IdProofImg", strIdProofImg);

                        String strAddressProofname = getObjectvalue(KYCDoc, "AddressDocname");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "AddressDocname", strAddressProofname);

                        String strIdProofDocname = getObjectvalue(KYCDoc, "IdProofDocName");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "IdProofDocName", strIdProofDocname);

                        String strReqDate = getObjectvalue(KYCDoc, "ReqDate");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "ReqDate", strReqDate);
                        String strReqID = getObjectvalue(KYCDoc, "ReqID");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "ReqID", strReqID);
                        String strStatus = getObjectvalue(KYCDoc, "Status");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "KYCDetails", "Status", strStatus);
                    }

                    // consultantPhoto is required. Without it the parse ends here with false,
                    // after the broadcast, contact, transfer and KYC rows are already written.
                    JSONObject WModelarray111 = ResponseObject
                            .getJSONObject("consultantPhoto");
                    // Unlike the reads around it, memberphoto goes through getString, so a missing
                    // key aborts the parse with false and a JSON null is stored as the text "null"
                    // rather than "".
                    String strMemberphoto = WModelarray111
                            .getString("memberphoto");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "img_url", strMemberphoto);

                    JSONArray ListUserPersonalDetail = ResponseObject
                            .getJSONArray("ListUserPersonalDetail");
                    // Each personal entry writes the same labels again, and strname ends up
                    // holding the name from the last entry.
                    for (int i = 0; i < ListUserPersonalDetail.length(); i++) {
                        JSONObject c = ListUserPersonalDetail.getJSONObject(i);

                        String finaldob1 = getObjectvalue(c, "Dob");

                        // Keeps only the text before the first space, which drops any time part:
                        // "3/15/1990 12:00:00 AM" becomes "3/15/1990".
                        String finaldob2 = finaldob1.split(" ")[0];

                        String dob1 = finaldob2;
                        String[] arrspl;
                        String dd = "", mm = "", yyyy = "";
                        Log.e("finaldob1", "started");
                        // Dob comes as M/d/yyyy or d-M-yyyy; shown as "d Mon yyyy"
                        if (dob1.contains("/")) {
                            arrspl = dob1.split("/");
                            // Slash dates are read month first: "3/15/1990" gives mm 3, dd 15,
                            // yyyy 1990, which becomes "15 Mar 1990". Dash dates are read day
                            // first: "05-03-1990" becomes "05 Mar 1990", keeping the day's leading
                            // zero.
                            dd = arrspl[1];
                            yyyy = arrspl[2];
                            mm = arrspl[0];
                        } else {
                            arrspl = dob1.split("-");
                            dd = arrspl[0];
                            yyyy = arrspl[2];
                            mm = arrspl[1];
                        }
                        // parseInt drops a leading zero, so "03" becomes 3. An empty or
                        // non-numeric month throws NumberFormatException, a month outside 1 to 12
                        // throws ArrayIndexOutOfBoundsException at the lookup, and a Dob with
                        // fewer than three parts fails at the index reads above. None of these is
                        // a JSONException, so each one leaves the method after the DeleteTable
                        // calls.
                        int month = Integer.parseInt(mm);
                        // The name is picked at index month - 1, so month 1 maps to "Jan" and 12
                        // to "Dec"; not every name is three letters ("April", "June", "July",
                        // "Sept").
                        String[] monthname = {"Jan", "Feb", "Mar", "April",
                                "May", "June", "July", "Aug", "Sept", "Oct",
                                "Nov", "Dec"};
                        String finaldob = dd + " " + monthname[month - 1] + " "
                                + yyyy;
                        Log.e("finaldob1", "--?" + finaldob);
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "Date Of Birth",
                                finaldob);
                        Log.e("inserted", "--?" + finaldob);

                        // The entry's Id, McaNumber and Designation go to the Pictureurl group
                        // before the address is read.
                        String strid = getObjectvalue(c, "Id");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Id", strid);

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "McaNumber", getObjectvalue(c, "McaNumber"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Designation", getObjectvalue(c, "Designation"));

                        // Address must be an object inside each personal entry. If it is missing,
                        // the parse ends with false after that entry's date, id, MCA number and
                        // designation rows.
                        JSONObject WModelarray12 = c.getJSONObject("Address");
                        Log.e("Address", "Address =  " + WModelarray12);
                        String strMSCID = getObjectvalue(WModelarray12, "MSCID");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "MSCID", strMSCID);

                        // The preferred MSC goes into the ContactDetail group, while the other
                        // address parts that follow go into UserPersonalDetail.
                        String strPreferMsc = getObjectvalue(WModelarray12, "PreferMsc");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ContactDetail", "Your Preferred MSC",
                                strPreferMsc);

                        String strAddress1 = getObjectvalue(WModelarray12, "Address1");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "Address", strAddress1);

                        String strCountry = getObjectvalue(WModelarray12, "Country");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "Country", strCountry);

                        String strState = getObjectvalue(WModelarray12, "State");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "State", strState);

                        String strDistrict = getObjectvalue(WModelarray12, "District");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "District", strDistrict);

                        String strCity = getObjectvalue(WModelarray12, "City");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "City/Town", strCity);

                        String strPincode = getObjectvalue(WModelarray12, "Pincode");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "Pincode", strPincode);

                        // PAN comes from the personal entry itself, not from its Address object,
                        // even though it sits among the address rows.
                        String strPanNumber = getObjectvalue(c, "PanNumber");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "PAN Number", strPanNumber);

                        // The alternate mobile number is read from the Address object and stored
                        // with no "+91" handling.
                        String strAlternateMobileNo = getObjectvalue(WModelarray12, "AlternateMobileNo");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "Alternate Mobile No",
                                strAlternateMobileNo);

                        String strHouseNo = getObjectvalue(WModelarray12, "HouseNo");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "House No", strHouseNo);

                        String strLandMark = getObjectvalue(WModelarray12, "LandMark");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "Landmark", strLandMark);

                        String strStreet = getObjectvalue(WModelarray12, "Street");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "Street", strStreet);
                        String strFirstName = getObjectvalue(c, "FirstName");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "First Name", strFirstName);
                        String strLastName = getObjectvalue(c, "LastName");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Last Name", strLastName);
                        // Built from the same two fields that were just stored; when both are
                        // empty it becomes a single space.
                        strname = (getObjectvalue(c, "FirstName") + " " + getObjectvalue(c, "LastName"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Maritalstatus", getObjectvalue(c, "Maritalstatus"));

                        // Location ids go into a separate "Address" group. The country id is read
                        // from the key "CoutryId" exactly as spelled and stored under that label.
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "CityId", getObjectvalue(WModelarray12, "CityId"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "CoutryId", getObjectvalue(WModelarray12, "CoutryId"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "DistrictId", getObjectvalue(WModelarray12, "DistrictId"));

                        // The address Id is stored as "Id_address" so that it does not clash with
                        // the entry Id stored under "Id" in the Pictureurl group.
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "Id_address", getObjectvalue(WModelarray12, "Id"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "StateId", getObjectvalue(WModelarray12, "StateId"));
                    }

                    // NeftDetails is read after all personal entries and must be an object;
                    // otherwise the parse ends with false after every earlier row.
                    JSONObject NeftDetails = ResponseObject
                            .getJSONObject("NeftDetails");

                    // The consultant MCA number comes from the static getMAC_num helper, not from
                    // this response, and appending "" turns a null return into the text "null".
                    String strMac = ModiCareUtils.getMAC_num();
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Consultant MCA No", strMac + "");
                    // Uses strname, so with several personal entries the NEFT consultant name
                    // belongs to the last one.
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Consultant Name", strname + "");

                    String strName = getObjectvalue(NeftDetails, "Name");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Name as per Bank", strName);

                    String strAccno = getObjectvalue(NeftDetails, "Accno");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Account No", strAccno);

                    // "Confirm Account No" is given the same value as "Account No".
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Confirm Account No", strAccno);

                    String strBank = getObjectvalue(NeftDetails, "Bank");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Bank Name", strBank);

                    String strIfsccode = getObjectvalue(NeftDetails, "Ifsccode");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "IFSC Code", strIfsccode);

                    String strBranch_Address = getObjectvalue(NeftDetails, "Branch");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Branch Address",
                            strBranch_Address);

                    // The Uploadimg value is stored under the label "Cancel Cheque".
                    String strCancel_Cheque = getObjectvalue(NeftDetails, "Uploadimg");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Cancel Cheque", strCancel_Cheque);

                    // The NEFT activation flag, remarks and reference number go to the Pictureurl
                    // group rather than NEFTDetails.
                    String strNeftActivated = getObjectvalue(NeftDetails, "NeftActivated");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "NeftActivated", strNeftActivated);

                    String strRemarks = getObjectvalue(NeftDetails, "Remarks");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "Remarks", strRemarks);

                    String strrefno = getObjectvalue(NeftDetails, "refno");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "refno", strrefno);

                    // ListDocuments must be an array. Each entry becomes one insertListDocuments
                    // call whose eleven values come in the order ExpireDate, Id, IssueDate,
                    // IssuingAuthority, Number, PicUrl, ProofId, ProofName, TypeId, TypeName,
                    // Status; that order has to match the helper's parameters.
                    JSONArray ListDocuments = ResponseObject.getJSONArray("ListDocuments");
                    for (int i = 0; i < ListDocuments.length(); i++) {
                        JSONObject c = ListDocuments.getJSONObject(i);
                        hlp_service.insertListDocuments("ADDDocument_List",
                                getObjectvalue(c, "ExpireDate"),
                                getObjectvalue(c, "Id"),
                                getObjectvalue(c, "IssueDate"),
                                getObjectvalue(c, "IssuingAuthority"),
                                getObjectvalue(c, "Number"),
                                getObjectvalue(c, "PicUrl"),
                                getObjectvalue(c, "ProofId"),
                                getObjectvalue(c, "ProofName"),
                                getObjectvalue(c, "TypeId"),
                                getObjectvalue(c, "TypeName"),
                                getObjectvalue(c, "Status"));


                    }

                    // DocumentStatus is a single object, not an array, and yields one
                    // insertListDocumentstatus call with Resultid and UploadStatus.
                    JSONObject DocumentStatus = ResponseObject
                            .getJSONObject("DocumentStatus");
                    hlp_service.insertListDocumentstatus("DocumentStatus",
                            getObjectvalue(DocumentStatus, "Resultid"),
                            getObjectvalue(DocumentStatus, "UploadStatus"));

                    // exporttempDatabse is reached only after every section succeeded; an earlier
                    // JSONException skips it.
                    hlp_service.exporttempDatabse();
                    hlp_service.close();
                    // Opens and closes the database once more. Failures in this step are swallowed
                    // and cannot change the true result set below.
                    try {
                        hlp_service.openDataBase();
                        hlp_service.close();
                    } catch (SQLiteCantOpenDatabaseException s) {
                        hlp_service.close();
                    } catch (Exception e) {
                        hlp_service.close();
                    }
                    recordsAvailable = true;
                } else {
                    recordsAvailable = false;
                }

            } else {
                recordsAvailable = false;
            }
        } catch (JSONException e) {

            // The "a" prefix marks this parser within the shared ERRORCHECK tag; "b" and "c" come
            // from other parsers in this class.
            Log.e("ERRORCHECK", "a" + e.getMessage());
            recordsAvailable = false;
        }
        return recordsAvailable;
    }

    /**
     * Returns client records from the client details wrapper as CustomerDetails beans; the Context
     * is not read.
     */
    public ArrayList<CustomerDetails> parseCustomerDetails(String jobj1, Context context) {
        String strIsError = "";
        // Returned on every path: empty when IsError is not "false", and holding the entries built
        // so far when a later array element is not an object.
        ArrayList<CustomerDetails> bn = new ArrayList<CustomerDetails>();
        try {
            JSONObject jobj = new JSONObject(jobj1);

            JSONObject ResultJarray = jobj.getJSONObject("GetClentDetailsResult");
            if (ResultJarray != null && ResultJarray.length() != 0) {
                // Read with getString rather than getObjectvalue, so a missing IsError throws and
                // the list comes back empty.
                strIsError = ResultJarray.getString("IsError");
                if (strIsError != null && strIsError.equalsIgnoreCase("false")) {
                    JSONArray WArray = ResultJarray.getJSONArray("ResponseObject");
                    for (int i = 0; i < WArray.length(); i++) {
                        JSONObject WModelarray = WArray.getJSONObject(i);
                        CustomerDetails bn1 = new CustomerDetails();

                        bn1.setCityName(getObjectvalue(WModelarray, "CityName"));
                        // CustomerId and CustomerNo are separate fields: the id goes to C_id and
                        // the number to Number, while Mobile fills Mobilenumber.
                        bn1.setC_id(getObjectvalue(WModelarray, "CustomerId"));
                        bn1.setName(getObjectvalue(WModelarray, "CustomerName"));
                        bn1.setNumber(getObjectvalue(WModelarray, "CustomerNo"));
                        bn1.setEmail(getObjectvalue(WModelarray, "Email"));
                        bn1.setLocality(getObjectvalue(WModelarray, "Locality"));
                        bn1.setMobilenumber(getObjectvalue(WModelarray, "Mobile"));
                        bn1.setPincode(getObjectvalue(WModelarray, "Pincode"));
                        bn1.setStateName(getObjectvalue(WModelarray, "StateName"));


                        bn.add(bn1);
                    }
                }



            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return bn;
    }

    /**
     * Stores the master document type list in ListDocName as key/value pairs and reports whether
     * the response was usable.
     */
    public Boolean parsedoclist(String jobj1, Context context) {
        // True once IsError is "false" and ResponseObject reads as an array, whatever happens to
        // the individual inserts.
        Boolean recordsAvailable = false;
        try {

            JSONObject jobj = new JSONObject(jobj1);

            JSONObject jsonObjectResult = jobj.getJSONObject("GetMasterDocumentTypeResult");
            String strIsError = getObjectvalue(jsonObjectResult, "IsError");
            if (strIsError != null && strIsError.equalsIgnoreCase("false")) {
                Helper_Service hlpSer = new Helper_Service(context);
                try {
                    hlpSer.openDataBase();
                    // DeleteTable on ListDocName runs in its own open and close; a failure to open
                    // is swallowed and the inserts below still run.
                    hlpSer.DeleteTable("ListDocName");
                    hlpSer.close();

                } catch (SQLiteCantOpenDatabaseException s) {
                    hlpSer.close();
                } catch (Exception e) {
                    hlpSer.close();
                }

                // ResponseObject must be an array. If it is not, ListDocName has already been
                // through DeleteTable and the method returns false.
                JSONArray ResponseObject = jsonObjectResult.getJSONArray("ResponseObject");
                for (int i = 0; i < ResponseObject.length(); i++) {
                    JSONObject c = ResponseObject.getJSONObject(i);
                    String key = getObjectvalue(c, "Key");
                    String value = getObjectvalue(c, "Value");
                    Log.e("value", key + "=====>" + value);
                    // Each pair opens, inserts and closes on its own, so one failed insert skips
                    // only that pair and the loop continues.
                    try {
                        hlpSer.openDataBase();
                        hlpSer.insertListDocumentsName("ListDocName", key, value);
                        hlpSer.close();
                    } catch (SQLiteCantOpenDatabaseException s) {
                        hlpSer.close();
                    } catch (Exception e) {
                        hlpSer.close();
                    }
                }
                recordsAvailable = true;
            }
        } catch (JSONException e) {
            // Shares the "b" prefix with the dashboard and appointment parsers, so the log message
            // alone does not say which of them failed.
            Log.e("ERRORCHECK", "b" + e.getMessage());
        }
        return recordsAvailable;
    }

    /**
     * Reads the same response shape as parsedoclist but returns beans instead of writing to the
     * database; entries built before a failure stay in the list.
     */
    public ArrayList<AllTypeDocuments> parsedoclist1(String jobj1, Context context) {
        ArrayList<AllTypeDocuments> uploaddoclist=new ArrayList<AllTypeDocuments>();
        try {

            JSONObject jobj = new JSONObject(jobj1);

            JSONObject jsonObjectResult = jobj.getJSONObject("GetMasterDocumentTypeResult");
            String strIsError = getObjectvalue(jsonObjectResult, "IsError");
            // A missing IsError reads as "" through getObjectvalue and returns an empty list
            // without an exception.
            if (strIsError != null && strIsError.equalsIgnoreCase("false")) {

                JSONArray ResponseObject = jsonObjectResult.getJSONArray("ResponseObject");
                for (int i = 0; i < ResponseObject.length(); i++) {
                    JSONObject c = ResponseObject.getJSONObject(i);
                    AllTypeDocuments allTypeDocuments=new AllTypeDocuments();
                    String key = getObjectvalue(c, "Key");
                    String value = getObjectvalue(c, "Value");
                    Log.e("value", key + "=====>" + value);
                        // Key becomes the document id and Value its display name:
                        // {"Key":"3","Value":"PAN Card"} gives ID "3" and Name "PAN Card".
                        allTypeDocuments.setID(key);
                        allTypeDocuments.setName(value);
                        uploaddoclist.add(allTypeDocuments);

                }
            }
        } catch (JSONException e) {
            Log.e("ERRORCHECK", "b" + e.getMessage());
        }
        return uploaddoclist;
    }

    // Parses the dashboard summary response and stores its sections as key/value rows
    public Boolean parseDashBoardSummary(String response, Context context) {
        // Becomes true only when IsError is "false" and every section below was read and written
        // without an exception.
        boolean flag = false;
        // Four scratch strings reused by every section; each is overwritten before its next
        // insert, and their names do not describe what they hold at any point.
        String notificationNewCnt, notificationRcrdCnt, ExpectedRcrdCnt, MyGrpCountElement;

        try {
            JSONObject jsonmainObj = new JSONObject(response);
            JSONObject jsonMainObj = jsonmainObj
                    .getJSONObject("GetDashboardResult");

            String isError = getObjectvalue(jsonMainObj, "IsError");
            if (isError != null && isError.equalsIgnoreCase("false")) {
                Helper_Service service = new Helper_Service(context);
                // Starts true and is cleared by either catch below. It picks the close path and
                // becomes the return value.
                boolean success = true;
                try {
                    service.openDataBase();

                    // DeleteTable runs right after the database opens, before any section is read,
                    // so a response missing a later section leaves only the rows written up to
                    // that point.
                    service.DeleteTable("DashboardSummary_Details");

                    JSONObject jsonResponse = jsonMainObj
                            .getJSONObject("ResponseObject");

                    // ModifiedOnDetails, approvalsRemaining, businessSummarydetails, kycDetails,
                    // mWalletsummaryDetails, shoppingsummarDetails, NeftDetails and
                    // ObjReferYourMate are all required. The first one missing throws into the
                    // catch below and ends the writing.
                    JSONObject jsonLastModifiedOn = jsonResponse
                            .getJSONObject("ModifiedOnDetails");
                    notificationNewCnt = getObjectvalue(jsonLastModifiedOn,
                            "ModifiedOn");

                    // The label is the joined text "BV Last Updated Date :", stored in the
                    // ModifiedOn group.
                    service.insertKeyValue("DashboardSummary_Details", "ModifiedOn",
                            "BV " + "Last Updated Date :", notificationNewCnt);

                    JSONObject jsonApprovalRemaining = jsonResponse
                            .getJSONObject("approvalsRemaining");
                    notificationNewCnt = getObjectvalue(jsonApprovalRemaining,
                            "doccnt");
                    notificationRcrdCnt = getObjectvalue(jsonApprovalRemaining,
                            "photocnt");
                    ExpectedRcrdCnt = getObjectvalue(jsonApprovalRemaining,
                            "prfilcnt");

                    // The three approval counts read from doccnt, photocnt and prfilcnt become the
                    // Document Approval, Photo Approval and Profile Change rows.
                    service.insertKeyValue("DashboardSummary_Details",
                            "approvalsRemaining", "Document Approval",
                            notificationNewCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "approvalsRemaining", "Photo Approval",
                            notificationRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "approvalsRemaining", "Profile Change", ExpectedRcrdCnt);

                    JSONObject jsonObjectBusinessSummary = jsonResponse
                            .getJSONObject("businessSummarydetails");

                    notificationNewCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "CummulativePV");
                    notificationRcrdCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "ExtraPv");
                    ExpectedRcrdCnt = getObjectvalue(jsonObjectBusinessSummary,
                            "PV");
                    MyGrpCountElement = getObjectvalue(jsonObjectBusinessSummary,
                            "PBV");

                    // CummulativePV is labelled "Previous Month Cumm. PV". Labels are stored as
                    // exact text, including the leading space in " Extra PV" and the asterisks on
                    // some labels.
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "Previous Month Cumm. PV",
                            notificationNewCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", " Extra PV",
                            notificationRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "PV", ExpectedRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "BV", MyGrpCountElement);

                    notificationNewCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "GPV");
                    notificationRcrdCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "GBV");
                    ExpectedRcrdCnt = getObjectvalue(jsonObjectBusinessSummary,
                            "CurrentCummPV");

                    // CurrentCummPV is stored under the label "Gross PV *", not under its own key
                    // name.
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "GPV *", notificationNewCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "GBV", notificationRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "Gross PV *", ExpectedRcrdCnt);

                    notificationRcrdCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "Level");
                    // Both branches store the same Level value, so an empty Level still produces a
                    // "Current Level Percentage" row, with an empty value.
                    if (!TextUtils.isEmpty(notificationRcrdCnt)) {
                        service.insertKeyValue(
                                "DashboardSummary_Details",
                                "businessSummarydetails",
                                "Current Level Percentage",
                                getObjectvalue(jsonObjectBusinessSummary, "Level"));
                    } else {
                        service.insertKeyValue(
                                "DashboardSummary_Details",
                                "businessSummarydetails",
                                "Current Level Percentage",
                                getObjectvalue(jsonObjectBusinessSummary, "Level"));
                    }

                    notificationRcrdCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "NextLevel");
                    if (!TextUtils.isEmpty(notificationRcrdCnt)) {
                        service.insertKeyValue("DashboardSummary_Details",
                                "businessSummarydetails", "Next Level Percentage",
                                getObjectvalue(jsonObjectBusinessSummary,
                                        "NextLevel"));
                    } else {
                        service.insertKeyValue(
                                "DashboardSummary_Details",
                                "businessSummarydetails",
                                "Next Level Percentage",
                                getObjectvalue(jsonObjectBusinessSummary,
                                        "NextLevel"));
                    }

                    // The key "PointsPhortByPV" is read exactly as spelled and labelled "Points
                    // short By PV".
                    notificationNewCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "PointsPhortByPV");
                    notificationRcrdCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "PGPV");
                    ExpectedRcrdCnt = getObjectvalue(jsonObjectBusinessSummary,
                            "PGBV");
                    MyGrpCountElement = getObjectvalue(jsonObjectBusinessSummary,
                            "RollUpPV");

                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "Points short By PV",
                            notificationNewCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "PGPV *", notificationRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "PGBV", ExpectedRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "Roll Up PV *",
                            MyGrpCountElement);

                    // Title is stored under the label "Paid as Title", next to the two leg counts.
                    notificationNewCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "Legs");
                    notificationRcrdCnt = getObjectvalue(
                            jsonObjectBusinessSummary, "QualifiedDirectorLegs");
                    ExpectedRcrdCnt = getObjectvalue(jsonObjectBusinessSummary,
                            "Title");

                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "Legs", notificationNewCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "Qualified Director legs",
                            notificationRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "Paid as Title",
                            ExpectedRcrdCnt);
                    // Two footnote rows with empty values follow the business figures in the same
                    // group.
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails", "* Extra PV include ", "");
                    service.insertKeyValue("DashboardSummary_Details",
                            "businessSummarydetails",
                            "** Titles are based on PV values ", "");

                    JSONObject jsonObject_key_details = jsonResponse
                            .getJSONObject("kycDetails");
                    // CSO_Status is stored as read; KYC_Status is split further below.
                    notificationNewCnt = getObjectvalue(jsonObject_key_details,
                            "CSO_Status");
                    notificationRcrdCnt = getObjectvalue(jsonObject_key_details,
                            "KYC_Status");

                    service.insertKeyValue("DashboardSummary_Details",
                            "kycDetails", "CSO Status", notificationNewCnt);
                    // KYC status comes as "status/date"
                    if (notificationRcrdCnt.contains("/")) {
                        // split with limit -1 keeps an empty trailing part, so "Done/" gives
                        // ["Done", ""] and the empty date becomes "-". Text with more slashes uses
                        // only the first two parts: "A/B/C" stores status "A" and date "B".
                        String actualDate[] = notificationRcrdCnt.split("/", -1);
                        service.insertKeyValue("DashboardSummary_Details", "kycDetails",
                                "KYC Status", ("" + actualDate[0]));
                        if (actualDate[1] != null && actualDate[1].length() != 0) {
                            // One fixed placeholder date string is stored as "-" instead of as a
                            // date.
                            if (actualDate[1].equals("01 Jan 1900"))
                                service.insertKeyValue("DashboardSummary_Details",
                                        "kycDetails", "Date", "-");
                            else
                                service.insertKeyValue("DashboardSummary_Details",
                                        "kycDetails", "Date", ("" + actualDate[1]));
                        } else
                            service.insertKeyValue("DashboardSummary_Details",
                                    "kycDetails", "Date", "-");
                    } else {
                        // With no slash, the whole KYC_Status text is the status and the Date row
                        // is always "-".
                        service.insertKeyValue("DashboardSummary_Details",
                                "kycDetails", "KYC Status",
                                getObjectvalue(jsonObject_key_details, "KYC_Status"));
                        service.insertKeyValue("DashboardSummary_Details",
                                "kycDetails", "Date", "-");
                    }

                    notificationNewCnt = getObjectvalue(jsonObject_key_details,
                            "RO_Status");

                    // RO_Status is read from kycDetails and stored after the KYC date row.
                    service.insertKeyValue("DashboardSummary_Details",
                            "kycDetails", "RO Status", notificationNewCnt);

                    JSONObject jsonObject_mwalletSummary = jsonResponse
                            .getJSONObject("mWalletsummaryDetails");
                    // Credit, Debit and Balance become Amount Deposited, Amount Used and Amount
                    // Available, in that order.
                    notificationNewCnt = getObjectvalue(jsonObject_mwalletSummary,
                            "Credit");
                    notificationRcrdCnt = getObjectvalue(jsonObject_mwalletSummary,
                            "Debit");
                    ExpectedRcrdCnt = getObjectvalue(jsonObject_mwalletSummary,
                            "Balance");

                    service.insertKeyValue("DashboardSummary_Details",
                            "mWalletsummaryDetails", "Amount Deposited",
                            notificationNewCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "mWalletsummaryDetails", "Amount Used",
                            notificationRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "mWalletsummaryDetails", "Amount Available",
                            ExpectedRcrdCnt);

                    JSONObject jsonObject_shopping_summary = jsonResponse
                            .getJSONObject("shoppingsummarDetails");
                    notificationNewCnt = getObjectvalue(jsonObject_shopping_summary,
                            "Sucess");
                    notificationRcrdCnt = getObjectvalue(jsonObject_shopping_summary,
                            "Failed");
                    // The success and failure counts are joined with a slash: Sucess "5" and
                    // Failed "2" give "5/2", and a missing count leaves its side empty, as in
                    // "5/". The key "Sucess" is read as spelled.
                    String totalValue = notificationNewCnt + "/"
                            + notificationRcrdCnt;

                    notificationNewCnt = getObjectvalue(jsonObject_shopping_summary,
                            "MyOrder");
                    notificationRcrdCnt = getObjectvalue(jsonObject_shopping_summary,
                            "MyGroupOrder");
                    ExpectedRcrdCnt = getObjectvalue(jsonObject_shopping_summary,
                            "MYClientOrder");
                    // The combined total sits in MyGrpCountElement and is inserted last in this
                    // group, after the three order counts.
                    MyGrpCountElement = totalValue;

                    service.insertKeyValue("DashboardSummary_Details",
                            "shoppingsummarDetails", "My Order",
                            notificationNewCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "shoppingsummarDetails", "My Group Order",
                            notificationRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "shoppingsummarDetails", "MY Client Order",
                            ExpectedRcrdCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "shoppingsummarDetails", "Total(Success/Failed)",
                            MyGrpCountElement);

                    JSONObject jsonObject_Neft = jsonResponse
                            .getJSONObject("NeftDetails");
                    notificationNewCnt = getObjectvalue(jsonObject_Neft,
                            "NEFTDetails");
                    notificationRcrdCnt = getObjectvalue(jsonObject_Neft,
                            "NEFTStatus");
                    ExpectedRcrdCnt = getObjectvalue(jsonObject_Neft,
                            "NEFTDate");

                    service.insertKeyValue("DashboardSummary_Details",
                            "NeftDetails", "NEFT Details", notificationNewCnt);
                    service.insertKeyValue("DashboardSummary_Details",
                            "NeftDetails", "NEFT Status", notificationRcrdCnt);

                    // An empty NEFTDate or the fixed placeholder date string stores "-"; any other
                    // value is stored as read.
                    if (ExpectedRcrdCnt != null
                            && !ExpectedRcrdCnt.equals("01 Jan 1900")&& ExpectedRcrdCnt.length() != 0) {
                        service.insertKeyValue("DashboardSummary_Details",
                                "NeftDetails", "Date", getObjectvalue(jsonObject_Neft,
                                        "NEFTDate"));
                    } else {
                        service.insertKeyValue("DashboardSummary_Details",
                                "NeftDetails", "Date","-");
                    }

                    // ObjReferYourMate must be an array. Each entry adds one invitefriend row
                    // whose label is the MobileNo and whose value is the status text.
                    JSONArray objReferYourMate = jsonResponse
                            .getJSONArray("ObjReferYourMate");

                    for (int i = 0; i < objReferYourMate.length(); i++) {

                        JSONObject objReferYourMateInfo = objReferYourMate
                                .getJSONObject(i);

                        String statusNo = getObjectvalue(objReferYourMateInfo,
                                "MobileNo");
                        String status = getObjectvalue(objReferYourMateInfo,
                                "status");

                        // Status codes map to text: "0" becomes "Pending", "1" and "2" become
                        // joined texts, and anything else, including a missing status, becomes an
                        // empty value.
                        if (status.equals("0")) {
                            status = "Pending";
                        } else if (status.equals("1")) {
                            status = "Joined(Downline";
                        } else if (status.equals("2")) {
                            status = "Joined(Not Downline)";
                        } else {
                            status = "";
                        }

                        service.insertKeyValue("DashboardSummary_Details",
                                "invitefriend", statusNo, status);

                    }
                } catch (SQLiteCantOpenDatabaseException ex) {
                    success = false;
                } catch (Exception e) {
                    // JSONException extends Exception, so a section missing inside this block
                    // lands here rather than in the outer catch, and success turns false.
                    success = false;
                }

                if (success) {
                    try {
                        // If this close throws, the catch closes a second time, and an exception
                        // from that second call is not caught and leaves the method.
                        service.close();
                    } catch (Exception e) {
                        // closing failed, try once more
                        service.close();
                    }
                } else {
                    service.close();
                }
                flag = success;
            }
        } catch (JSONException e) {
            // Reached only when the body is not JSON or GetDashboardResult is not an object; the
            // database is never opened on that path.
            Log.e("ERRORCHECK", "b" + e.getMessage());
        }
        return flag;
    }

    /**
     * Parses the master details response and stores its category, sub category, support,
     * tiles, wallpaper, event and time interval data in the local database.
     * Always returns false.
     */
    public Boolean parseMasterDetails(String response,Context context){                
        try{
        // All master data comes in one response. Sections are handled in the fixed order
        // categories, sub categories, support centres, tiles, wallpapers, events and time
        // interval.
        JSONObject parentNode =new JSONObject(response);
        JSONObject Your_Process_JSON = parentNode.getJSONObject("GetMasterDetailsResult");
        // getString throws on a missing IsError, which jumps to the JSONException catch at the end
        // and skips all database work.
        String IsError = Your_Process_JSON.getString("IsError");
        if (IsError != null && IsError.equalsIgnoreCase("false")) {
            Helper_Service helper = new Helper_Service(context);
            JSONArray jArrayCategoryList=null;
            JSONArray jArraySubCategoryList=null;
            JSONArray jArraySupportList=null;
            JSONArray jArrayShowtiles=null;
            JSONArray jArrayWallpaper=null;
            JSONArray jArrayEventList=null;
            JSONObject jObjectTimeInterval=null;
            String CategoryId="";
            String CategoryName="";
            String CategoryImage="";
            String CategoryMenuImage ="";
            String CategoryCode="";
            String MobileImage="";
            String SelectedImage="";
            String unselectedImage="";
            
            String SCategoryId="";
            String SCategoryName ="";
            String SCategoryCode = "";
            
            String SupportEmail ="";
            String SupportPhone ="";
            
            String Meassage ="";
            String ShowTiles ="";
            String TileName ="";
            
            String WallpaperDesc	="";
            String WallpaperType	="";
            String WallpaperImg = "";
            
            String Category = "";
            String VenueAddress =""; 
            String Presenter ="";
            String ContactNumber ="";
            String City =""; 
            String State ="";
            String Category_Id ="";
            String StartTime="";
            String EndTime ="";
            
            
            try {
                 // One inner try covers every section, so the first missing or malformed array
                 // skips every later section, and the catch(Exception) at its end swallows that
                 // failure without a log line.
                 helper.openDataBase();
                 JSONObject ObjProduct_List_JSON=Your_Process_JSON.getJSONObject("ResponseObject");
                     jArrayCategoryList=ObjProduct_List_JSON.getJSONArray("ObjCategoryList");
                     // DeleteTable on Category_Details runs only when the new list has entries, so
                     // an empty ObjCategoryList leaves the stored categories untouched. The same
                     // rule holds for every section below.
                     if(jArrayCategoryList != null && jArrayCategoryList.length()!=0){
                         helper.DeleteTable("Category_Details");
                         JSONObject arrayJSONobject = null;
                         for(int i = 0; i<jArrayCategoryList.length(); i++)
                         {
                             arrayJSONobject = jArrayCategoryList.getJSONObject(i);
                             CategoryCode= getObjectvalue(arrayJSONobject,"CategoryCode");
                             CategoryId =getObjectvalue(arrayJSONobject,"CategoryId");
                             CategoryImage =getObjectvalue(arrayJSONobject,"CategoryImage");
                             CategoryMenuImage = getObjectvalue(arrayJSONobject,"CategoryMenuImage");
                             CategoryName = 	getObjectvalue(arrayJSONobject,"CategoryName");
                             MobileImage = getObjectvalue(arrayJSONobject,"MobileImage");
                             SelectedImage = getObjectvalue(arrayJSONobject,"SelectedImage");
                             unselectedImage = getObjectvalue(arrayJSONobject,"unselectedImage");
                          
                         try {
                             // After the table name the eight values go id, name, menu image,
                             // image, code, mobile image, selected image and unselected image,
                             // which differs from the order of the reads above.
                             helper.insertCategoryDetails("Category_Details",CategoryId,CategoryName,CategoryMenuImage,CategoryImage,CategoryCode,
                                     MobileImage,SelectedImage,unselectedImage);
                             helper.close();
                         } catch (SQLiteCantOpenDatabaseException e) {
                             helper.close();
                         } catch (Exception e) {
                             helper.close();
                         }
                         }
                         // Progress markers 1, 3, 6, 8, 11, 12 and 13 are logged as sections
                         // finish, so the last number in the log shows how far parsing got.
                         Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+1);
                     }
                     // The array is fetched and not kept, but getJSONArray still requires it: if
                     // ObjNewsList is missing or not an array, sub categories and every later
                     // section are skipped. ObjFaqList, ObjMarketingToolList, ObjTrainingTool,
                     // ObjMagazineList and ObjMediaContainerList are required the same way.
                     ObjProduct_List_JSON.getJSONArray("ObjNewsList");
                     jArraySubCategoryList=ObjProduct_List_JSON.getJSONArray("ObjSubCategoryList");
                     if(jArraySubCategoryList != null && jArraySubCategoryList.length()!=0){
                         helper.DeleteTable("Sub_Category_Details");
                         JSONObject arrayJSONobject = null;
                         for(int i = 0; i<jArraySubCategoryList.length(); i++)
                         {
                             arrayJSONobject = jArraySubCategoryList.getJSONObject(i);
                             // Each sub category carries its parent CategoryId, which is passed
                             // last to insertSubCategoryDetails.
                             CategoryId= getObjectvalue(arrayJSONobject,"CategoryId");
                             
                             SCategoryCode = getObjectvalue(arrayJSONobject,"SCategoryCode");
                             SCategoryId =getObjectvalue(arrayJSONobject,"SCategoryId");
                             SCategoryName = getObjectvalue(arrayJSONobject,"SCategoryName");
                             getObjectvalue(arrayJSONobject,"SubCategoryImage");
                             try {
                                 helper.insertSubCategoryDetails("Sub_Category_Details", SCategoryId,
                                                      SCategoryName, SCategoryCode, CategoryId);
                                 helper.close();
                             } catch (SQLiteCantOpenDatabaseException e) {
                                 helper.close();
                             } catch (Exception e) {
                             }
                         }
                         Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+3);
                    }
                     ObjProduct_List_JSON.getJSONArray("ObjFaqList");
                     ObjProduct_List_JSON.getJSONArray("ObjMarketingToolList");
                     jArraySupportList=ObjProduct_List_JSON.getJSONArray("ObjSupportCenterList");
                     if(jArraySupportList != null && jArraySupportList.length()!=0){
                         helper.DeleteTable("SupportCenter_Details");
                         JSONObject arrayJSONobject = null;
                         for(int i = 0; i<jArraySupportList.length(); i++)
                         {
                             arrayJSONobject = jArraySupportList.getJSONObject(i);
                             // Support centre rows hold only an email and a phone number per
                             // entry.
                             SupportEmail= getObjectvalue(arrayJSONobject,"SupportEmail");
                             SupportPhone= getObjectvalue(arrayJSONobject,"SupportPhone");
                             try {
                                 helper.insertSupportCenterDetails("SupportCenter_Details", SupportEmail, SupportPhone);
                                 helper.close();
                             } catch (SQLiteCantOpenDatabaseException e) {
                                 helper.close();
                             } catch (Exception e) {
                                 helper.close();
                             }
                         }
                         Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+6);
                     }
                     ObjProduct_List_JSON.getJSONArray("ObjTrainingTool");
                     jArrayShowtiles=ObjProduct_List_JSON.getJSONArray("ObjShowtiles");
                     if(jArrayShowtiles != null && jArrayShowtiles.length()!=0){
                         helper.DeleteTable("TilesTable");
                         JSONObject arrayJSONobject = null;
                         for(int i = 0; i<jArrayShowtiles.length(); i++)
                         {
                             arrayJSONobject = jArrayShowtiles.getJSONObject(i);
                             // The tile message is read from the key "Meassage" exactly as
                             // spelled.
                             Meassage= getObjectvalue(arrayJSONobject,"Meassage");
                             ShowTiles= getObjectvalue(arrayJSONobject,"ShowTiles");
                             TileName= getObjectvalue(arrayJSONobject,"TileName");
                             try {
                                 helper.insertTilesDetails("TilesTable", Meassage, ShowTiles, TileName);
                                 helper.close();
                             } catch (SQLiteCantOpenDatabaseException e) {
                                 helper.close();
                             } catch (Exception e) {
                                 helper.close();
                             }
                         }
                         Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+8);
                     }
                     ObjProduct_List_JSON.getJSONArray("ObjMagazineList");
                     ObjProduct_List_JSON.getJSONArray("ObjMediaContainerList");
                     jArrayWallpaper=ObjProduct_List_JSON.getJSONArray("ObjWallpaper");
                     if(jArrayWallpaper != null && jArrayWallpaper.length()!=0){
                         helper.DeleteTable("Wallpaper_Details");
                         JSONObject arrayJSONobject = null;
                         for(int i = 0; i<jArrayWallpaper.length(); i++)
                         {
                             arrayJSONobject = jArrayWallpaper.getJSONObject(i);
                             // Wallpaper rows keep the description, type and image URL in that
                             // order.
                             WallpaperDesc = getObjectvalue(arrayJSONobject,"WallpaperDesc");
                             WallpaperType = getObjectvalue(arrayJSONobject,"WallpaperType");
                             WallpaperImg = getObjectvalue(arrayJSONobject,"WallpaperImg");
                             try {
                                 helper.insertWallpaperDetails("Wallpaper_Details", WallpaperDesc, WallpaperType, WallpaperImg);
                                 helper.close();
                             } catch (SQLiteCantOpenDatabaseException e) {
                                 helper.close();
                             } catch (Exception e) {
                                 helper.close();
                             }
                         }
                         Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+11);
                     }
                     jArrayEventList=ObjProduct_List_JSON.getJSONArray("ObjEventList");
                     if(jArrayEventList != null && jArrayEventList.length()!=0){
                         helper.DeleteTable("Event_details");
                         JSONObject arrayJSONobject = null;
                         for(int i = 0; i<jArrayEventList.length(); i++)
                         {
                             arrayJSONobject = jArrayEventList.getJSONObject(i);
                             // Nine event fields are read here but passed in a different order:
                             // category, city, contact number, end time, category id, presenter,
                             // start time, state, venue address.
                             Category= getObjectvalue(arrayJSONobject,"Category");
                             City= getObjectvalue(arrayJSONobject,"City");
                             EndTime= getObjectvalue(arrayJSONobject,"EndTime");
                             Category_Id= getObjectvalue(arrayJSONobject,"Category_Id");
                             Presenter= getObjectvalue(arrayJSONobject,"Presenter");
                             StartTime= getObjectvalue(arrayJSONobject,"StartTime");
                             VenueAddress= getObjectvalue(arrayJSONobject,"VenueAddress");
                             ContactNumber= getObjectvalue(arrayJSONobject,"ContactNumber");
                             State= getObjectvalue(arrayJSONobject,"State");
                             try {
                                 helper.insertEventDetails("Event_details", Category, City, ContactNumber, EndTime, Category_Id, Presenter, StartTime, State, VenueAddress);
                                 helper.close();
                             } catch (SQLiteCantOpenDatabaseException e) {
                                 helper.close();
                             } catch (Exception e) {
                                 helper.close();
                             }
                         }
                         Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+12);
                     }
                    // ObjTimeInterval is a single object. When it has any keys, TimeInterval goes
                    // through DeleteTable and is refilled from ExecutionTime.
                    jObjectTimeInterval =ObjProduct_List_JSON.getJSONObject("ObjTimeInterval");
                    if(jObjectTimeInterval != null && jObjectTimeInterval.length()!=0){
                        helper.DeleteTable("TimeInterval");
                        JSONObject arrayJSONobject =null;
                        arrayJSONobject = jObjectTimeInterval;
                        String  ExecutionTime= getObjectvalue(arrayJSONobject,"ExecutionTime");
                        getObjectvalue(arrayJSONobject,"Interval");
                        // An ExecutionTime without a colon stores no times at all, even though
                        // DeleteTable has already run on TimeInterval.
                        if (ExecutionTime.contains(":")) {
                            String[] separated = ExecutionTime.split(":");
                            // Both parts must be integers. "9:x" throws NumberFormatException,
                            // which the section catch swallows, so TimeInterval gets no new rows.
                            int intvalue1 = Integer.parseInt(separated[0]);
                            int intvalue2 = Integer.parseInt(separated[1]);
                            Calendar calendar = Calendar.getInstance();
                            // stores 56 times, each 30 minutes plus the current minute after the previous one
                            for (int ii = 0; ii <= 55; ii++) {
                                if (ii == 0) {
                                    // The first slot is the given hour at minute zero plus the
                                    // given minutes plus 30: "9:15" gives 9:45.
                                    calendar.set(Calendar.HOUR_OF_DAY, intvalue1);
                                    calendar.set(Calendar.MINUTE, 0);
                                    calendar.set(Calendar.SECOND, 0);
                                    int min = intvalue2 + 30;
                                    calendar.add(Calendar.MINUTE, min);
                                    try {
                                        // Hour and minute are joined without zero padding, so five
                                        // past ten is stored as "10:5".
                                        helper.insertintervaltime("TimeInterval", (calendar.get(Calendar.HOUR_OF_DAY))+":"+(calendar.get(Calendar.MINUTE))+"");
                                        helper.close();
                                    } catch (SQLiteCantOpenDatabaseException e) {
                                        helper.close();
                                    } catch (Exception e) {
                                        helper.close();
                                    }
                                } else {
                                    
                                    // Each later slot resets to the top of the current hour and
                                    // adds back the current minute plus 30, a net step of 30
                                    // minutes. After 9:45 come 10:15, 10:45 and so on, 56 slots in
                                    // all, and HOUR_OF_DAY wraps past midnight.
                                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                    int minute = calendar.get(Calendar.MINUTE);
                                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                                    calendar.set(Calendar.MINUTE, 0);
                                    calendar.set(Calendar.SECOND, 0);
                                    int min = minute + 30;
                                    calendar.add(Calendar.MINUTE, min);
                                    try {
                                        helper.insertintervaltime("TimeInterval", (calendar.get(Calendar.HOUR_OF_DAY))+":"+(calendar.get(Calendar.MINUTE))+"");
                                        helper.close();
                                    } catch (SQLiteCantOpenDatabaseException e) {
                                        helper.close();
                                    } catch (Exception e) {
                                        helper.close();
                                    }
                                }
                            }
                        }
                        Log.e("insert", "iiiiiiiiiiiiiiiiiiiiiiii"+13);
                    }
                helper.close();
            }
            catch(SQLiteCantOpenDatabaseException e){
                helper.close();
            }
            catch(Exception e){
                
            }
            
        }
        }catch(JSONException e){
            // Only failures before the inner try reach here: a body that is not JSON, a missing
            // GetMasterDetailsResult, or a missing IsError.
            Log.e("ERRORCHECK", "c"+e.getMessage());
        }
        
        return false;
    
    }

    /**
     * Writes categories from Category beans that are already built, not from JSON.
     * Category_Details goes through DeleteTable first, then each bean becomes one insert; a null
     * list throws NullPointerException after DeleteTable has run.
     */
    public void parseCategories(List<Category> mListCategories, Context mContext) {

        String mId = null, mCode = null, mName = null, mImgUrl = null, mMobileUrl = null, mCategoryMenuImage = null, mSelectedImage = null, mUnSelectedImage = null;
        String mTableName = "Category_Details";
        Helper_Service mHelperService = new Helper_Service(mContext);

        try {
            mHelperService.openDataBase();
            // delete table first
            mHelperService.DeleteTable(mTableName);

            for (Category mCategoryPojo : mListCategories) {

                // String.valueOf turns the id into text whatever its type, so 12 is stored as
                // "12".
                mId = String.valueOf(mCategoryPojo.getmCategoryid());
                mCode = mCategoryPojo.getmCategorycode();
                mName = mCategoryPojo.getmCategoryname();
                mImgUrl = mCategoryPojo.getmCategoryImage();
                mCategoryMenuImage = mCategoryPojo.getmCategoryMenuImage();
                mMobileUrl = mCategoryPojo.getmMobileImage();
                mSelectedImage = mCategoryPojo.getmSelectedImage();
                mUnSelectedImage = mCategoryPojo.getMunselectedImage();

                try {

                    // The values follow the same argument order parseMasterDetails uses. A failed
                    // insert closes the helper and the loop moves on to the next bean.
                    mHelperService.insertCategoryDetails(mTableName, mId, mName, mCategoryMenuImage, mImgUrl, mCode, mMobileUrl, mSelectedImage, mUnSelectedImage);
                    mHelperService.close();

                } catch (Exception e) {
                    mHelperService.close();
                }

            }

        } catch (SQLException e) {
            // android.database.SQLException is an ancestor of SQLiteCantOpenDatabaseException, so
            // a failure to open lands here with nothing written. Other runtime exceptions are not
            // caught.
            e.printStackTrace();
        }

    }

    /**
     * Writes sub categories from Category beans: DeleteTable on Sub_Category_Details, then one
     * insert per bean with its sub category id, name, code and parent category id. Failures follow
     * parseCategories: an open failure writes nothing, and one failed insert skips only that bean.
     */
    public void parseSubCategories(List<Category> mListCategories, Context mContext) {

        String mId = null, mCode = null, mName = null, mCategoryId = null;
        String mTableName = "Sub_Category_Details";
        Helper_Service mHelperService = new Helper_Service(mContext);

        try {
            mHelperService.openDataBase();
            // delete table first
            mHelperService.DeleteTable(mTableName);

            for (Category mCategoryPojo : mListCategories) {

                // Both ids pass through String.valueOf, so 7 becomes "7".
                mId = String.valueOf(mCategoryPojo.getmSubCategoryId());
                mCategoryId = String.valueOf(mCategoryPojo.getmCategoryid());
                mCode = mCategoryPojo.getmSubCategoryCode();
                mName = mCategoryPojo.getmSubCategoryname();


                try {

                    mHelperService.insertSubCategoryDetails(mTableName, mId, mName, mCode, mCategoryId);
                    mHelperService.close();

                } catch (Exception e) {
                    mHelperService.close();
                }

            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the Country, State, Conslrank_details, Zone_details and Msc_details tables from one
     * location response. Returns true whenever IsError is "false", even if a list is missing part
     * way, false for any other IsError value, and false when the body, wrapper or flag cannot be
     * read.
     */
    public boolean parseMasterLocationDetails(String response, Context mContext) {

        String mCode = null, mId = null, mName = null, mParentId = null;
        JSONObject mJsonObject = null;
        Log.e("getMasterLocationDetail", "Helper_UI");
        try {
            mJsonObject = new JSONObject(response).getJSONObject("GetMasterLocationDataResult");

            String mError = mJsonObject.getString("IsError");
            if (mError != null) {
                if (mError.equalsIgnoreCase("false")) {
                    JSONArray mJsonArray = null;
                    Helper_Service mHelperService = new Helper_Service(mContext);
                    try {
                        mHelperService.openDataBase();

                        // DeleteTable runs on Country, District, Zone_details, Msc_details and
                        // Conslrank_details up front. State is handled only when stateList has
                        // entries, and District is not refilled in this method.
                        mHelperService.DeleteTable("Country");
                        mHelperService.DeleteTable("District");
                        mHelperService.DeleteTable("Zone_details");
                        mHelperService.DeleteTable("Msc_details");
                        mHelperService.DeleteTable("Conslrank_details");
                        // Each list re-parses the whole response text. Lists are read in the order
                        // CountryList, stateList, ConslrankList, ZoneList, MscList, and the first
                        // one missing skips the rest through the catch below.
                        mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("CountryList");
                        if (mJsonArray != null) {
                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject city = mJsonArray.getJSONObject(i);

                                mCode = getObjectvalue(city, "Code");
                                mId = getObjectvalue(city, "Id");
                                mName = getObjectvalue(city, "Name");
                                mParentId = getObjectvalue(city, "ParentId");

                                try {

                                    mHelperService.insertKeyValueLocation("Country", mCode, mId, mName, mParentId);
                                    mHelperService.close();

                                } catch (SQLiteCantOpenDatabaseException exception) {
                                    mHelperService.close();
                                } catch (Exception e) {
                                    // other insert errors are ignored
                                }
                            }
                            Log.e("getMasterLocationDetail", "CountryList");
                        }

                        mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("stateList");
                        if (mJsonArray != null) {
                            if (mJsonArray.length() != 0) {
                                mHelperService.DeleteTable("State");

                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    JSONObject city = mJsonArray.getJSONObject(i);

                                    mCode = getObjectvalue(city, "Code");
                                    mId = getObjectvalue(city, "Id");
                                    mName = getObjectvalue(city, "Name");
                                    mParentId = getObjectvalue(city, "ParentId");
                                    // Only states with ParentId "1" are stored; a state with
                                    // ParentId "0" or an empty ParentId is skipped.
                                    if (mParentId.equalsIgnoreCase("1")) {
                                        try {

                                            mHelperService.insertKeyValueLocation("State", mCode, mId, mName, mParentId);
                                            mHelperService.close();

                                        } catch (Exception e) {
                                            mHelperService.close();
                                        }
                                    }
                                }
                                Log.e("getMasterLocationDetail", "stateList");
                            }

                            mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("ConslrankList");

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject city = mJsonArray.getJSONObject(i);

                                String mRankCode, mRankID, mRankname, mRimage;

                                // Rank rows keep RankCode, RankID, Rankname and Rimage in that
                                // order.
                                mRankCode = getObjectvalue(city, "RankCode");
                                mRankID = getObjectvalue(city, "RankID");
                                mRankname = getObjectvalue(city, "Rankname");
                                mRimage = getObjectvalue(city, "Rimage");


                                try {

                                    mHelperService.insertConslrankdetails("Conslrank_details", mRankCode, mRankID, mRankname, mRimage);
                                    mHelperService.close();

                                } catch (Exception e) {
                                    mHelperService.close();
                                }

                            }
                            Log.e("getMasterLocationDetail", "ConslrankList");

                            mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("ZoneList");

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject city = mJsonArray.getJSONObject(i);

                                String mRankCode, mRankname;

                                // Zone rows store only Code and Name, held in locals that reuse
                                // the rank variable names.
                                mRankCode = getObjectvalue(city, "Code");
                                mRankname = getObjectvalue(city, "Name");

                                try {

                                    mHelperService.insertZoneDetails("Zone_details", mRankCode, mRankname);
                                    mHelperService.close();

                                } catch (Exception e) {
                                    mHelperService.close();
                                }

                            }
                            Log.e("getMasterLocationDetail", "ZoneList");

                            mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("MscList");

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject city = mJsonArray.getJSONObject(i);

                                String mKey, mValue;

                                // MSC rows are stored as plain key/value pairs.
                                mKey = getObjectvalue(city, "Key");
                                mValue = getObjectvalue(city, "Value");

                                try {

                                    mHelperService.insertMscDetails("Msc_details", mKey, mValue);
                                    mHelperService.close();

                                } catch (Exception e) {
                                    mHelperService.close();
                                }

                            }

                            mHelperService.close();
                            Log.e("getMasterLocationDetail", "MscList");
                        }
                    } catch (SQLiteCantOpenDatabaseException exception) {
                        mHelperService.close();
                    } catch (Exception e) {
                        mHelperService.close();
                    }

                    // processing errors above still end with a successful result
                    try {
                        Log.e("getMasterLocationDetail", "DistrictList");
                        mHelperService.openDataBase();
                        mHelperService.close();
                    } catch (SQLiteCantOpenDatabaseException exception) {
                        mHelperService.close();
                    } catch (Exception e) {
                        mHelperService.close();
                    }
                    Log.e("gone", "Eeeeeeeee");
                    return true;
                }
            }
        } catch (Exception e) {
            // Catches every exception, not only JSONException, so any failure before the IsError
            // test yields false.
            Log.e("ERRORCHECK", "c" + e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Parses all zone details from JSON and stores them in the local database.
     *
     * @return true if the response reported no error
     */
    public boolean parseAllZoneDetails(String response, Context mContext) {
        // True requires IsError "false" and a ResponseObject array. Rows whose insert fails are
        // skipped without affecting the result.
        boolean mValue = false;

        try {
            // Get Error Code
            JSONObject mainJson = new JSONObject(response);
            JSONObject json = mainJson.getJSONObject("GetAllRegionsResult");
            if (json != null) {
                if (json.length() != 0) {
                    // Read with getString, so a missing IsError throws and the method returns
                    // false before DeleteTable is reached.
                    String error = json.getString("IsError");
                    if (error.equalsIgnoreCase("false")) {
                        Helper_Service mHelperService = new Helper_Service(mContext);
                        try {
                            mHelperService.openDataBase();

                            // DeleteTable on Allzone_details runs in its own open and close before
                            // the array is read, so a missing ResponseObject array leaves the
                            // table after DeleteTable with no new rows and returns false.
                            mHelperService.DeleteTable("Allzone_details");
                            mHelperService.close();
                        } catch (SQLiteCantOpenDatabaseException exception) {
                            mHelperService.close();

                        } catch (Exception e) {
                            mHelperService.close();
                        }


                        JSONArray mJsonArray = new JSONObject(response).getJSONObject("GetAllRegionsResult").getJSONArray("ResponseObject");
                        Log.e("region", mJsonArray + "");
                        if (mJsonArray != null) {
                            for (int i = 0; i < mJsonArray.length(); i++) {
                                String cityid = null, cityname = null, rajId = null, rajCode = null, rajName = null, address = null, descp = null, email = null, mschId = null;
                                String zonecode = null, zonename = null;
                                String mschname = null, phone = null;
                                JSONObject city = mJsonArray.getJSONObject(i);

                                // Thirteen fields per region: city id and name, location address,
                                // description, email and name, MSC id and name, phone, state,
                                // state id, zone code and zone name.
                                cityid = getObjectvalue(city, "CityId");
                                cityname = getObjectvalue(city, "CityName");
                                address = getObjectvalue(city, "LocAddress");
                                descp = getObjectvalue(city, "LocDescription");
                                email = getObjectvalue(city, "LocEmail");
                                rajName = getObjectvalue(city, "Locname");
                                mschId = getObjectvalue(city, "MscId");
                                mschname = getObjectvalue(city, "MscName");
                                phone = getObjectvalue(city, "Phoneno");
                                // State goes into rajCode, StateId into rajId and Locname into
                                // rajName, and the insert takes them in the order written in its
                                // call.
                                rajCode = getObjectvalue(city, "State");
                                rajId = getObjectvalue(city, "StateId");
                                zonecode = getObjectvalue(city, "ZoneCode");
                                zonename = getObjectvalue(city, "ZoneName");


                                try {
                                    // Each row opens and closes the database itself, so one failed
                                    // insert skips only that region.
                                    mHelperService.openDataBase();
                                    mHelperService.insertAllzoneDetails("Allzone_details", cityid, cityname, address, descp,
                                            email, rajName, mschId, mschname, phone, rajCode,
                                            rajId, zonecode, zonename);
                                    mHelperService.close();
                                } catch (SQLiteCantOpenDatabaseException exception) {
                                    mHelperService.close();

                                } catch (Exception e) {
                                    mHelperService.close();
                                }
                            }
                            try {
                                mHelperService.openDataBase();

                                mHelperService.close();
                            } catch (SQLiteCantOpenDatabaseException exception) {
                                mHelperService.close();

                            } catch (Exception e) {
                                mHelperService.close();
                            }
                            mValue = true;
                        }

                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mValue = false;
        }
        return mValue;
    }

    /**
     * Writes the first third of CityList to City and is the only city parser that calls
     * DeleteTable, so it must run before parseCityDetails2 and parseCityDetails3, or their rows
     * are deleted by it. It covers indices 0 to total/3 - 1: for 10 cities that is 0, 1 and 2, and
     * for 2 cities none.
     */
    public boolean parseCityDetails1(String response, Context mContext) {

        String mCode = null, mId = null, mName = null, mParentId = null;
        JSONObject mJsonObject = null;

        Helper_Service mHelperService = new Helper_Service(mContext);
        try {
            // The database opens and DeleteTable runs before the JSON is parsed, so a response
            // whose IsError is not "false" leaves City with no rows and still returns true.
            mHelperService.openDataBase();


            mHelperService.DeleteTable("City");
            Log.e("City parsing", "started");
            mJsonObject = new JSONObject(response).getJSONObject("GetMasterLocationDataResult");
            String mError = mJsonObject.getString("IsError");

            if (mError != null) {
                if (mError.equalsIgnoreCase("false")) {
                    Log.e("City parsing", "Error false");
                    JSONArray mJsonArray = null;
                    mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("CityList");
                    int total = mJsonArray.length();
                    Log.e("City total length", "--?" + total);
                    // Integer division: 10 / 3 = 3 and 2 / 3 = 0. The other two city parsers
                    // compute the same bounds from the same array.
                    int limit = total / 3;
                    int half = (total - limit) / 2;
                    for (int i = 0; i < limit; i++) {
                        try {
                            Log.e("MasterLocationDetail1", "one");
                            JSONObject city = mJsonArray.getJSONObject(i);

                            mCode = getObjectvalue(city, "Code");
                            mId = getObjectvalue(city, "Id");
                            mName = getObjectvalue(city, "Name");
                            mParentId = getObjectvalue(city, "ParentId");
                            Log.e("MasterLocationDetail1", mCode + " " + mId + " " + mName + " " + mParentId + " CityList11 " + mJsonArray.length());
                            Log.e("helper class", "--?" + mHelperService.getClass().getName());
                            mHelperService.insertKeyValueLocation("City", mCode, mId, mName, mParentId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failing row ends this slice early. Rows already inserted stay, and
                            // the method still returns true.
                            break;
                        }

                    }
                }
            }
            Log.e("getMasterLocationDetail", "CityList");
            mHelperService.close();
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the middle slice of CityList and adds it to whatever parseCityDetails1 left in City.
     * For 10 cities, limit is 3 and half is (10 - 3) / 2 = 3, giving indices 3, 4 and 5.
     */
    public boolean parseCityDetails2(String response, Context mContext) {

        String mCode = null, mId = null, mName = null, mParentId = null;
        JSONObject mJsonObject = null;

        Helper_Service mHelperService = new Helper_Service(mContext);
        // openDataBase runs outside the try, so a failure to open reaches the caller instead of
        // returning false.
        mHelperService.openDataBase();
        try {
            Log.e("City parsing", "started");
            mJsonObject = new JSONObject(response).getJSONObject("GetMasterLocationDataResult");
            String mError = mJsonObject.getString("IsError");

            if (mError != null) {
                if (mError.equalsIgnoreCase("false")) {
                    Log.e("City parsing", "Error false");
                    JSONArray mJsonArray = null;
                    mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("CityList");
                    int total = mJsonArray.length();
                    Log.e("City total length", "--?" + total);
                    int limit = total / 3;
                    int half = (total - limit) / 2;


                    // Reads indices from total/3 up to, but not including, total/3 + (total - total/3) / 2.
                    for (int i = limit; i < limit + half; i++) {
                        Log.e("MasterLocationDetail2", "one");
                        JSONObject city = mJsonArray.getJSONObject(i);

                        mCode = getObjectvalue(city, "Code");
                        mId = getObjectvalue(city, "Id");
                        mName = getObjectvalue(city, "Name");
                        mParentId = getObjectvalue(city, "ParentId");
                        Log.e("MasterLocationDetail2", mCode + " " + mId + " " + mName + " " + mParentId + " CityList11 " + mJsonArray.length());

                        // There is no per-row catch here, so a failing insert throws out of the
                        // method unless it is a JSONException.
                        mHelperService.insertKeyValueLocation("City", mCode, mId, mName, mParentId);
                    }
                }
            }
            Log.e("getMasterLocationDetail", "CityList");
            mHelperService.close();
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the last slice of CityList, from limit + half up to the last index. For 10 cities
     * that is 6 to 9, four rows, so this slice takes what the integer divisions leave over; for 2
     * cities it takes index 1 and parseCityDetails2 takes index 0.
     */
    public boolean parseCityDetails3(String response, Context mContext) {

        String mCode = null, mId = null, mName = null, mParentId = null;
        JSONObject mJsonObject = null;

        Helper_Service mHelperService = new Helper_Service(mContext);
        mHelperService.openDataBase();
        try {
            Log.e("City parsing", "started");
            mJsonObject = new JSONObject(response).getJSONObject("GetMasterLocationDataResult");
            String mError = mJsonObject.getString("IsError");

            if (mError != null) {
                if (mError.equalsIgnoreCase("false")) {
                    Log.e("City parsing", "Error false");
                    JSONArray mJsonArray = null;
                    mJsonArray = new JSONObject(response).getJSONObject("GetMasterLocationDataResult").getJSONObject("ResponseObject").getJSONArray("CityList");
                    int total = mJsonArray.length();
                    Log.e("City total length", total + "");
                    int limit = total / 3;
                    int half = (total - limit) / 2;


                    // Reads indices from limit + half up to the end of the list.
                    for (int i = limit + half; i < total; i++) {
                        Log.e("MasterLocationDetail3", "one");
                        JSONObject city = mJsonArray.getJSONObject(i);

                        mCode = getObjectvalue(city, "Code");
                        mId = getObjectvalue(city, "Id");
                        mName = getObjectvalue(city, "Name");
                        mParentId = getObjectvalue(city, "ParentId");

                        Log.e("MasterLocationDetail3", mCode + " " + mId + " " + mName + " " + mParentId + " CityList11 " + mJsonArray.length());
                        // Like parseCityDetails2, this appends without calling DeleteTable and has
                        // no per-row catch.
                        mHelperService.insertKeyValueLocation("City", mCode, mId, mName, mParentId);
                    }
                }
            }
            Log.e("getMasterLocationDetail", "CityList");
            mHelperService.close();
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the enrollment network in Enrollment_user_details, one row per member, and reports
     * through DashboardActivity.data whether the network is empty. True means IsError was "false"
     * and ResponseObject was an array; individual insert failures are swallowed and do not change
     * it.
     */
    public boolean parseEnrollmentDetails(String JsonResponse, Context context) {
        JSONArray childresponseArr;
        JSONObject map = null;
        JSONObject mainObject;
        // Set to 1 after the early export so that export happens at most once per call.
        int count = 0;
        String DetailString, Name, imag_url, Designation,
                Mobnum, Email_id, Pv, Pbv, Gpv, Gbv, Tgbv,Gross, level,
                PGBV, rollup, legs, qu_direc_legs, status,_G,City_name,Zone,CityId,ExtraPv,
                currentCummPv,NextLevel,RollUpPv,PointShortByPv,Cumm_pv,Pgpv;
        childresponseArr = null;
        // The preferences and their editor are fetched into instance fields on every call, before
        // the JSON is read.
        sharedPreferences = context.getSharedPreferences("pvgv", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean enrollStatus = false;
        try {

            mainObject = new JSONObject(JsonResponse).getJSONObject("GetEntrollmentNetworkResult");



            if (mainObject != null && mainObject.length() != 0) {
                // Read with getString, so a missing IsError throws JSONException, which sets
                // DashboardActivity.loading to false and returns false.
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {

                    Helper_Service enrollment_database = new Helper_Service(context);
                    // A Helper_UI is opened and closed together with the enrollment helper around
                    // every row.
                    Helper_UI dashdb = new Helper_UI(context);
                    try {
                        enrollment_database.openDataBase();
                        // DeleteTable on Enrollment_user_details runs before ResponseObject is
                        // read, so a missing array leaves the table after DeleteTable and the
                        // method returns false.
                        enrollment_database.DeleteTable("Enrollment_user_details");
                        enrollment_database.close();
                    } catch (SQLiteCantOpenDatabaseException sqle) {
                        enrollment_database.close();

                    } catch (Exception e) {
                        enrollment_database.close();
                    }

                    childresponseArr = mainObject.getJSONArray("ResponseObject");
                    // DashboardActivity.data is false for an empty array and true otherwise, and
                    // it is set before any row is inserted.
                    if (childresponseArr.length() == 0) {
                        DashboardActivity.data = false;


                    } else {
                        DashboardActivity.data = true;

                    }

                    for (int i = 0; i < childresponseArr.length(); i++) {
                        map = childresponseArr.getJSONObject(i);
                        // These are JSON key names, not values. Note "lvl" and "D_legs", which
                        // parseEnrollmentdownlineDetails reads as "level" and "qual_dir".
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

                        // Every read goes through getObjectvalue, so a member with missing fields
                        // still yields a row of empty strings.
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



                        try {
                            enrollment_database.openDataBase();
                            dashdb.openDataBase();
                            try {
                                // The insert takes 29 values after the table name, and the last
                                // seven come in a different order from the reads: PGPV, Cumm_pv,
                                // CurrentCummPV, NextLevel, RollUpPV, PointsShortByPV, ExtraPv.
                                // That order has to match insertEnrollmentDetails.
                                enrollment_database.insertEnrollmentDetails("Enrollment_user_details", idnp, namep, imagp, desig,
                                        mobn, emailp, pvp, pbvp, gpvp, gbvp, tgbvp, grossp, levelp, pgbpv,
                                        rollupp, legsp, destp, statusp, gpvp1, zonep, cityp,cityid,pgpvp,cummpvp, curcumpvp,
                                       nextlevelp,rollUpPvp,pointshortbypvp,extrapv);
                                // large responses are exported once, early, while still being inserted
                                if (childresponseArr.length() > 20 && count == 0) {

                                    // With 25 members the export runs after the first row and
                                    // again after the loop; with 20 or fewer, only the final
                                    // export below runs.
                                    enrollment_database.exporttempDatabse();
                                    count = 1;
                                    enrollment_database.close();
                                    dashdb.close();
                                    count = 1;

                                }
                            } catch (Exception e) {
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



                    // The final export runs once after all rows and is retried once if the
                    // database cannot be opened; other failures are swallowed.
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
                    // Set even when some inserts failed, as long as the array was read.
                    enrollStatus = true;


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // DashboardActivity.loading is cleared only on this failure path; success leaves it as
            // it was.
            DashboardActivity.loading = false;
            return false;
        }
        return enrollStatus;
    }

    /**
     * Stores offer schemes in offerList and returns true when at least one entry was processed.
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
                        // DeleteTable on offerList runs in its own open and close before
                        // ResponseObject is read.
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
                        // Description, IsNewUSer, SPOfferCode, IsofferRunning and ImageUrl are
                        // read, but the insert takes the image URL before the running flag.
                        String descriptionValue= getObjectvalue(map, Description);
                        String newUserValue= getObjectvalue(map, IsNewUSer);
                        String offerCodeValue= getObjectvalue(map, SPOfferCode);
                        String offerRunningValue= getObjectvalue(map, IsofferRunning);
                        String imageUrlValue= getObjectvalue(map, ImageUrl);
                        try {
                            offerDatabase.openDataBase();
                            offerDatabase.insertofferScheme("offerList", descriptionValue, newUserValue, offerCodeValue, imageUrlValue,offerRunningValue);
                            // exporttempDatabse runs after every single insert, not once at the
                            // end.
                            offerDatabase.exporttempDatabse();
                            offerDatabase.close();

                        } catch (SQLiteCantOpenDatabaseException sqle) {
                            offerDatabase.close();


                        } catch (Exception e) {
                            offerDatabase.close();

                        }
                        // Set after each entry whether or not its insert succeeded, so the result
                        // is true for any non-empty array and false for an empty one; three offers
                        // that all fail to insert still give true.
                        inserted = true;


                    }
                    s = inserted;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Builds EnrollmentDetails beans from the same network wrapper that parseEnrollmentDetails
     * stores, without touching the database. Entries built before a failing element stay in the
     * list.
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
                        // Reads "level" and "qual_dir", where parseEnrollmentDetails reads "lvl"
                        // and "D_legs" from the same wrapper.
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
                        // The newer PV fields are read by literal key rather than through the key
                        // variables above.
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
     * Lists wallet transactions as WalletSummary beans. Empty objects in the array are skipped,
     * and any exception returns the entries gathered so far.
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
                    if (childresponseArr != null && childresponseArr.length() != 0) {
                        for (int i = 0; i < childresponseArr.length(); i++) {
                            map = childresponseArr.getJSONObject(i);
                            if (map != null && map.length() != 0) {
                                WalletSummary value = new WalletSummary();
                                // Key names: Dated, Desc for the transaction text, Inamt, Outamt,
                                // Itztxnid for the transaction id, and Name.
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
     * Lists wallet requests as WalletSummary beans, filling the gateway, pay mode, requested
     * amount and status setters instead of the in and out amounts.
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
                                // The date comes from "DOR" here, not "Dated", and each date is
                                // also logged.
                                mDated = "DOR";
                                mGateway = "GateWay";
                                mPaymod = "PayMode";
                                mReqamt = "ReqAmt";
                                mStatus = "Status";
                                mtxnid = "TxnID";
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
     * Uses the same bean as parseWalletSummary for the POS wallet wrapper, adding reference
     * number, remarks, the Through value and income type.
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
                                // Amounts use the keys "InAmt" and "OutAmt", not "Inamt" and
                                // "Outamt" as in parseWalletSummary; with the wrong case
                                // getObjectvalue returns "".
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
     * Turns the downline summary into label/value rows; the list order is the display order.
     */
    public ArrayList<BusinessValues> parseMyBusinessDetails(String JsonResponse, Context mContext) {
        JSONObject childresponseArr;
        // Either empty or complete: getObjectvalue never throws, so once IsDownlineExist is
        // present all 29 rows are added.
        ArrayList<BusinessValues> data = new ArrayList<>();
        JSONObject mainObject;
        try {
            mainObject = new JSONObject(JsonResponse).getJSONObject("GetDownlineSummaryByMcaAndDateResult");
            if (mainObject != null && mainObject.length() != 0) {
                if (mainObject.getString("IsError").equalsIgnoreCase("false")) {

                    childresponseArr = mainObject.getJSONObject("ResponseObject");
                    if (childresponseArr != null && childresponseArr.length() != 0) {
                        // a missing flag aborts parsing with an empty list
                        childresponseArr.getString("IsDownlineExist");
                        // the title entry is built but not listed
                        BusinessValues values = new BusinessValues("Title", getObjectvalue(childresponseArr, "ValidTitle"));
                        // Labels are exact display text, including the trailing spaces in "GPV "
                        // and "Gross PV ".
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
                        // TravelFund, CarFund and HouseFund are shown as Travel Bonus, Car Bonus
                        // and House Bonus.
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

    /**
     * Turns the bonus report into 15 label/value rows in display order. Every exception is
     * swallowed and gives an empty list, and because getObjectvalue never throws, the list holds
     * either none or all 15.
     */
    public ArrayList<BusinessValues> parseDownBusinessDetailsBouns(String data, Context context) {
        ArrayList<BusinessValues> mDownlineBusinessList = new ArrayList<BusinessValues>();
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("GetBonusReportByMcaAndDateResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        JSONObject object = json.getJSONObject("ResponseObject");
                        if (object != null) {
                            if (object.length() != 0) {

                                getObjectvalue(object, "DisplayAll");
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Accumulated Performance Bonus", getObjectvalue(
                                        object, "AccumulatedPerformanceBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Director Bonus", getObjectvalue(object,
                                        "DirectorBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Team Builder Bonus", getObjectvalue(
                                        object, "TeamBuilderBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Leadership Productivity Bonus",
                                        getObjectvalue(object,
                                                "LeadershipProductivityBonus")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Modicare Dream Outbound Travel Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "ModicareDreamOutbondTravelFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Modicare Dream Vehicle Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "ModicareDreamVehicleFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Modicare Dream Home Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "ModicareDreamHomeFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Atoot Bandhan Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "AtootBandhanBonus")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Total Income",
                                                getObjectvalue(
                                                        object,
                                                        "TotalIncome")));
                                // Long labels are kept as exact display text, brackets and slashes
                                // included.
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Other Taxable Amount(DP Comm./APB+/others)",
                                                getObjectvalue(object,
                                                        "OtherTaxableAmt")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Tax Deducted",
                                                getObjectvalue(
                                                        object,
                                                        "TaxDeducted")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Other Non Taxable Amt/Bal unpaid payable(Less than Rs 100)/DLB",
                                                getObjectvalue(
                                                        object,
                                                        "OtheronTaxableAmtBalunpaidpayable")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Less Transfer to Modicare Dream Outbound Travel Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "LessTransfertoModicareDreamOutbondTravelFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Less Transfer to Modicare Dream Vehicle Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "LessTransfertoModicareDreamOutbondvechileFund")));
                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Bonus Cheque after Deduction/Transfer",
                                                getObjectvalue(
                                                        object,
                                                        "BonusChequeafterDeductionTransfer")));
                            }// ---------- close the if
                        }
                    }
                }
            }
        } catch (Exception e) {
            ;
        }

        return mDownlineBusinessList;

    }

    /**
     * Builds the same 29 rows as parseMyBusinessDetails from the same wrapper, with slightly
     * different labels such as "ExtraPV" and "GPV" without a trailing space, and stores the
     * downline flag in a static.
     */
    public ArrayList<BusinessValues> parseDownBusinessDetails(String data, Context context) {
        ArrayList<BusinessValues> mDownlineBusinessList = new ArrayList<BusinessValues>();
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("GetDownlineSummaryByMcaAndDateResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        JSONObject object = json.getJSONObject("ResponseObject");
                        if (object != null) {
                            if (object.length() != 0) {

                                // NewDownlineBusinessActivity.vaildated gets IsDownlineExist
                                // through getString before any row is added, so a missing flag
                                // gives an empty list and leaves the static unchanged.
                                NewDownlineBusinessActivity.vaildated = object.getString("IsDownlineExist");

                                BusinessValues Valitity = new BusinessValues("Title", getObjectvalue(object,
                                        "ValidTitle"));


                                mDownlineBusinessList.add(new BusinessValues(
                                        "Previous Month Cumm. PV", getObjectvalue(
                                        object, "CummulativePV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "ExtraPV", getObjectvalue(object,
                                        "ExtraPv")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "PV", getObjectvalue(object,
                                        "PV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "BV", getObjectvalue(object,
                                        "PBV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "GPV", getObjectvalue(object,
                                        "GPV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "GBV", getObjectvalue(object,
                                        "GBV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Gross PV", getObjectvalue(object,
                                        "CurrentCummPV")));
                                mDownlineBusinessList.add(
                                        new BusinessValues("Current Level Percentage",
                                                getObjectvalue(object,
                                                        "Level")));
                                mDownlineBusinessList.add(
                                        new BusinessValues("Next Level Percentage",
                                                getObjectvalue(
                                                        object,
                                                        "NextLevel")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Points Short By PV ", getObjectvalue(
                                        object, "PointsShortByPV")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "PGPV", getObjectvalue(object,
                                        "PGPV")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "PGBV", getObjectvalue(object,
                                        "PGBV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "RollUp PV", getObjectvalue(object,
                                        "RollUpPV")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Legs", getObjectvalue(object,
                                        "Legs")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Qualified Director Legs",
                                        getObjectvalue(object,
                                                "QualifiedDirectorLegs")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Valid Title", getObjectvalue(object,
                                        "ValidTitle")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Paid As Title", getObjectvalue(object,
                                        "PaidAsTitle")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Bonus Paid", getObjectvalue(object,
                                        "BonusPaid")));
                                mDownlineBusinessList.add(
                                        new BusinessValues("Director Bonus Points",
                                                getObjectvalue(
                                                        object,
                                                        "DirectorBonusPoints")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Team Builder Points", getObjectvalue(
                                        object, "TeamBuilderPoints")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Director Bonus Earned",
                                        getObjectvalue(object,
                                                "DirectorBonusEarned")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Team Builder Bonus", getObjectvalue(
                                        object, "TeamBuilderBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Leadership Productivity Points",
                                        getObjectvalue(object,
                                                "LeadershipProductivityPoints")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Leadership Productivity Bonus",
                                        getObjectvalue(object,
                                                "LeadershipProductivityBonus")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Travel Bonus", getObjectvalue(object,
                                        "TravelFund")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "Car Bonus", getObjectvalue(object,
                                        "CarFund")));

                                mDownlineBusinessList.add(new BusinessValues(
                                        "House Bonus", getObjectvalue(object,
                                        "HouseFund")));

                                mDownlineBusinessList
                                        .add(new BusinessValues(
                                                "Atoot Bandhan Bonus",
                                                getObjectvalue(
                                                        object,
                                                        "AtootBandhanBonus")));
                                mDownlineBusinessList.add(new BusinessValues(
                                        "Gross", getObjectvalue(object,
                                        "Gross")));

                            }// ---------- close the if
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ;
        }

        return mDownlineBusinessList;

    }

    /**
     * Reads a hash response without a wrapper object: IsError and ResponseObject sit at the top
     * level.
     */
    public String[] parseGenerateHash(String data) {
        // Layout: [0] "true" or "false", [1] the payment hash or an error text, [2] the
        // VASForMobileSDKHash value, [3] the card hash; [4] is never set.
        String[] dataValue = new String[5];

        try {
            JSONObject json_data = new JSONObject(data);
            // optBoolean also accepts the strings "true" and "false" and defaults to false, so a
            // response without IsError is treated as a success.
            boolean isMhashError = json_data.optBoolean("IsError", false);
            String mHash;
            String mCardHash;
            String mVasApiHash;
            if (isMhashError) {
                //Fault Service
                mHash = json_data.optString("ExceptionObject", "Service Error");
                mCardHash = "";
                mVasApiHash = "";
            } else {
                JSONObject mHashResponse = json_data.getJSONObject("ResponseObject");
                // A missing Status counts as "Valid". Any other status gives "Hash Invalid" with
                // empty hashes and slot 0 "true".
                String status = mHashResponse.optString("Status","Valid");
                if (status.equalsIgnoreCase("Valid")) {
                    mHash = mHashResponse.getString("paymentHash");
                    mVasApiHash = mHashResponse.getString("VASForMobileSDKHash");
                    mCardHash = mHashResponse.getString("paymentRelatedDetailsHash");
                    isMhashError = false;
                } else {
                    mHash = "Hash Invalid";
                    mCardHash = "";
                    mVasApiHash = "";
                    isMhashError = true;
                }
            }
            // Slots are filled only after every read succeeded, so a missing hash key leaves all
            // five slots null.
            dataValue[0] = "" + isMhashError;
            dataValue[1] = mHash;
            dataValue[2] = mVasApiHash;
            dataValue[3] = mCardHash;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataValue;

    }

    /**
     * Returns ResponseObject as text only when IsError is "false"; any other flag or any exception
     * returns null.
     */
    public String parseCreditMyWallet(String data) {
        String mModiClubID = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("CreditWalletAmountResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mModiClubID = json.getString("ResponseObject");
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mModiClubID;

    }

    /**
     * Builds ProductBean entries from a category's product list. Returns null when IsError is not
     * "false" or the response cannot be read; once the list exists, a failing product stops the
     * loop and the products before it are returned.
     */
    public List<ProductBean> parseProductList(String data) {
        List<ProductBean> mPrdList = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("GetProductsByCatResult");
            // A missing IsError reads as "" and takes the error branch, where a missing
            // ExceptionObject makes getString throw and the method returns null.
            String s = "" + getObjectvalue(json, "IsError");
            if (s.equalsIgnoreCase("false")) {
                JSONArray mPrdResponseArray = json.getJSONArray("ResponseObject");
                int i = 0;
                int length;
                if (mPrdResponseArray != null) {
                    length = mPrdResponseArray.length();
                    // Sized to the array length up front; an empty array gives an empty list, not
                    // null.
                    mPrdList = new ArrayList<ProductBean>(length);
                } else {
                    length = 0;
                }
                while (i < length) {
                    JSONObject object = mPrdResponseArray.getJSONObject(i);
                    ProductBean pBean = new ProductBean();
                    pBean.setmProductId(getObjectvalue(object, "Id"));
                    pBean.setmDescription(getObjectvalue(object, "Description"));
                    pBean.setmProductCode(getObjectvalue(object, "Code"));
                    pBean.setmProductName(getObjectvalue(object, "Name"));
                    pBean.setmISnewArrival(getObjectvalue(object, "NewProduct"));
                    pBean.setmPack(getObjectvalue(object, "Pack"));
                    pBean.setmPictureUrl(getObjectvalue(object, "PicUrl"));
                    String mrpcost = getObjectvalue(object, "Price");
                    // Price and DiscountedPrice are parsed as floats, so "120.50" becomes 120.5.
                    // An empty or non-numeric price throws NumberFormatException and ends the loop
                    // at that product.
                    pBean.setmProductPrice(Float.parseFloat(mrpcost));
                    pBean.setmProductQuantity(getObjectvalue(object, "Quantity"));
                    // SubCategoryId must be an integer string such as "4"; "" fails the same way
                    // as a bad price.
                    pBean.setmSubCategoryId(Integer.parseInt(getObjectvalue(object, "SubCategoryId")));
                    pBean.setmSubCategoryName(getObjectvalue(object, "SubCategoryName"));

                    String dp = getObjectvalue(object, "DiscountedPrice");
                    // Weight is stored as the unit key and Unit.Value as the unit value. Unit must
                    // be an object on every product, or the loop stops there.
                    pBean.setmUnitKey(getObjectvalue(object, "Weight"));
                    pBean.setmDiscountprice(Float.valueOf(Float.parseFloat(dp)));
                    JSONObject objUnit = object.getJSONObject("Unit");
                    pBean.setmUnitValue(getObjectvalue(objUnit, "Value"));
                    mPrdList.add(pBean);
                    i++;
                }
            } else {
                Log.e("parseProductList", "--?" + json.getString("ExceptionObject"));
            }
            Log.e("parseProductList", "done");
        } catch (Exception e) {
            Log.e("parseProductList", "error");
            e.printStackTrace();
        }

        return mPrdList;
    }

    /**
     * Returns one ProductDetailsBean, or null when IsError is not "false" or the body cannot be
     * read.
     */
    public ProductDetailsBean parseProductDetails(String data) {
        ProductDetailsBean mPrdDetails = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("GetProductsByIdResult");
            String s = "" + getObjectvalue(json, "IsError");
            if (s.equalsIgnoreCase("false")) {
                // Created before ResponseObject is read, so a missing attributes or tags array
                // returns a partly filled bean rather than null.
                mPrdDetails = new ProductDetailsBean();
                JSONObject object = json.getJSONObject("ResponseObject");
                JSONArray mPrdResponseArray =
                        object.getJSONArray("GetProductAttributes");
                int i = 0;
                int length = mPrdResponseArray != null ? mPrdResponseArray.length() : 0;
                // Every attribute entry writes the same fields, so with two entries the values of
                // the second are what remain.
                while (i < length) {
                    JSONObject t_object = mPrdResponseArray.getJSONObject(i);
                    mPrdDetails.setmBrandLogoImage(getObjectvalue(t_object, "BrandLogo"));
                    mPrdDetails.setmPackQuantity(getObjectvalue(t_object, "Pack"));
                    mPrdDetails.setmProductBv(getObjectvalue(t_object, "ProductBv"));
                    mPrdDetails.setmProductCode(getObjectvalue(t_object, "ProductCode"));
                    mPrdDetails.setmProductDescription(getObjectvalue(t_object, "ProductDescription"));
                    mPrdDetails.setmProductDp(getObjectvalue(t_object, "ProductDp"));
                    mPrdDetails.setmProductId(getObjectvalue(t_object, "ProductId"));
                    mPrdDetails.setmProductImage(getObjectvalue(t_object, "ProductImage"));
                    mPrdDetails.setmProductMrp(getObjectvalue(t_object, "ProductMrp"));
                    mPrdDetails.setmProductName(getObjectvalue(t_object, "ProductName"));
                    mPrdDetails.setmProductPv(getObjectvalue(t_object, "ProductPv"));
                    mPrdDetails.setmProductThumbnail(getObjectvalue(t_object, "ProductThumbnail"));
                    mPrdDetails.setmUnitqty(getObjectvalue(t_object, "Unitqty"));
                    mPrdDetails.setmWeight(getObjectvalue(t_object, "Weight"));
                    i++;
                }

                JSONArray mPrdTagsArray =
                        object.getJSONArray("GetProducttags");
                ArrayList<ProductTags> mTagArray = null;
                int tagCount;
                if (mPrdTagsArray != null) {
                    // The tag list starts empty and grows as tags are added; zero tags still leave
                    // an empty list on the bean.
                    mTagArray = new ArrayList<ProductTags>(0);
                    tagCount = mPrdTagsArray.length();
                } else {
                    tagCount = 0;
                }
                i = 0;
                while (i < tagCount) {
                    ProductTags tags = new ProductTags();
                    JSONObject tjson = mPrdTagsArray.getJSONObject(i);
                    tags.setmTagDescription(getObjectvalue(tjson, "Tagdescription"));
                    tags.setmTagName(getObjectvalue(tjson, "Tagname"));
                    mTagArray.add(tags);
                    i++;
                }
                mPrdDetails.setmProductTagsList(mTagArray);

            } else {
                Log.e("parseProductInfo", "--?" + json.getString("ExceptionObject"));
            }
            Log.e("parseProductInfo", "done");
        } catch (Exception e) {
            Log.e("parseProductInfo", "error");
            e.printStackTrace();
        }

        return mPrdDetails;
    }

    /**
     * Returns at most one Recommendation holding three product lists. It is added only after all
     * three lists parsed, so any failure yields an empty list.
     */
    public ArrayList<Recommendation> parseRecommdationDetails(String data) {
        ArrayList<Recommendation> mRecommendationList = new ArrayList<Recommendation>();
        JSONObject recommObj = null;

        ArrayList<Customproducts> mCustomProducts = new ArrayList<Customproducts>();
        ArrayList<Customproducts> mPurcheshproducts = new ArrayList<Customproducts>();
        ArrayList<Customproducts> mTopTrendingproducts = new ArrayList<Customproducts>();
        try {

            recommObj = new JSONObject(data);
            recommObj = recommObj.getJSONObject("GetRecomendedProductsResult");
            recommObj = recommObj.getJSONObject("ResponseObject");

            // An empty ResponseObject yields an empty result list.
            if (recommObj.length() != 0) {
                if (recommObj != null) {

                    JSONArray jsonArrayListCustom = recommObj
                            .getJSONArray("ListCustom");
                    if (jsonArrayListCustom != null &&
                            jsonArrayListCustom.length() != 0) {

                        for (int j = 0; j < jsonArrayListCustom.length(); j++) {

                            Customproducts mCustomproducts = new Customproducts();
                            JSONObject mCustomProduct = jsonArrayListCustom
                                    .getJSONObject(j);
                            // getString, not getObjectvalue: an entry without Image or ProductId
                            // aborts the whole parse.
                            String mImage = mCustomProduct.getString("Image");
                            String ProductId = mCustomProduct.getString("ProductId");

                            mCustomproducts.setImage(mImage);
                            mCustomproducts.setId(ProductId);
                            mCustomProducts.add(mCustomproducts);

                        }
                    }

                    JSONArray jsonArrayListPurcheshProduct = recommObj
                            .getJSONArray("ListPurchasedHistory");
                    if (jsonArrayListPurcheshProduct != null &&
                            jsonArrayListPurcheshProduct.length() != 0) {

                        for (int j = 0; j < jsonArrayListPurcheshProduct.length(); j++) {

                            Customproducts mCustomproducts = new Customproducts();
                            JSONObject mCustomProduct = jsonArrayListPurcheshProduct
                                    .getJSONObject(j);
                            String mImage = mCustomProduct.getString("Image");
                            String ProductId = mCustomProduct.getString("ProductId");

                            mCustomproducts.setImage(mImage);
                            mCustomproducts.setId(ProductId);
                            mPurcheshproducts.add(mCustomproducts);

                        }
                    }

                    JSONArray jsonArrayListTopProducts = recommObj
                            .getJSONArray("ListTopTrending");
                    if (jsonArrayListTopProducts != null &&
                            jsonArrayListTopProducts.length() != 0) {

                        for (int j = 0; j < jsonArrayListTopProducts.length(); j++) {

                            Customproducts mCustomproducts = new Customproducts();
                            JSONObject mCustomProduct = jsonArrayListTopProducts
                                    .getJSONObject(j);
                            String mImage = mCustomProduct.getString("Image");
                            String ProductId = mCustomProduct.getString("ProductId");

                            mCustomproducts.setImage(mImage);
                            mCustomproducts.setId(ProductId);
                            mTopTrendingproducts.add(mCustomproducts);

                        }
                    }
                    Recommendation RecommendationList = new Recommendation();
                    RecommendationList.setListCustom(mCustomProducts);
                    RecommendationList.setListPurchasedHistory(mPurcheshproducts);
                    RecommendationList.setListTopTrending(mTopTrendingproducts);

                    mRecommendationList.add(RecommendationList);
                }
            }
        } catch (Exception e) {
        }

        return mRecommendationList;
    }

    /**
     * Returns the file upload wrapper's ResponseObject as text with no IsError check; "" on a JSON
     * failure or an empty wrapper.
     */
    public String parseoutputdetails(String data) {

        String outputuri = "";
        try {
            JSONObject json_data = new JSONObject(data);

            json_data = json_data.getJSONObject("FileUploadResult");

            if (json_data != null) {

                if (json_data.length() != 0) {

                    outputuri = json_data.getString("ResponseObject");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return outputuri;

    }

    /**
     * Like parseoutputdetails but for the document upload wrapper, and returns "" unless IsError
     * is "false"; a missing IsError throws and also gives "".
     */
    public String parseoutputdetailsNEFT(String data) {

        String outputuri = "";
        try {
            JSONObject json_data = new JSONObject(data);

            json_data = json_data.getJSONObject("DocumentUploadResult");

            if (json_data != null) {

                if (json_data.length() != 0) {
                    String mIsError = json_data.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        outputuri = json_data.getString("ResponseObject");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return outputuri;

    }

    /**
     * Returns the profile picture upload's ResponseObject as text, with no IsError check; "" on
     * failure.
     */
    public String parseuploadprofile(String data) {

        String responseURL = "";
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("UploadProfilePicResult");

            if (json != null) {
                if (json.length() != 0) {

                    responseURL = json.getString("ResponseObject");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return responseURL;

    }

    /**
     * Returns the message only when IsError is "false", otherwise null, so callers must tell null
     * apart from a real message. Every exception is caught.
     */
    public String parseForgotPassword(String data, Context context) {
        String mForgotPasswordMessage = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("ForgetPasswordRequestResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mForgotPasswordMessage = json.getString("ResponseObject");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mForgotPasswordMessage;
    }

    /**
     * Wallet transfer result text when IsError is "false"; null for any other flag or failure.
     */
    public String parseTransferMyWallet(String data) {
        String mContactMessage = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("TransferWalletAmountResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mContactMessage = json.getString("ResponseObject");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContactMessage;

    }

    /**
     * Same rules as parseTransferMyWallet for the DP transfer wrapper.
     */
    public String parseTransferMyWalletDp(String data) {
        String mContactMessage = null;
        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data
                    .getJSONObject("TransferWalletAmountDpResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mContactMessage = json.getString("ResponseObject");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContactMessage;

    }

    /**
     * Returns the save-order ResponseObject only when IsError is "false"; null otherwise. The
     * Context is not read.
     */
    public String parseSaveOrder(String data, Context context) {
        String mServiceresponse = null;

        try {
            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("SaveOrderResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mServiceresponse = json.getString("ResponseObject");

                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return mServiceresponse;
    }

    /**
     * Add-to-cart result text, or null for an error flag, an empty wrapper or any exception.
     */
    public String parseAddToCart(String data) {
        String mAddtoCartResponse = null;
        try {

            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("AddToCartResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mAddtoCartResponse = json.getString("ResponseObject");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAddtoCartResponse;
    }

    /**
     * Same rules as parseAddToCart, for the offer wrapper AddOfferToCartResult.
     */
    public String parseOfferAddToCart(String data) {
        String mAddtoCartResponse = null;
        try {

            JSONObject json_data = new JSONObject(data);
            JSONObject json = json_data.getJSONObject("AddOfferToCartResult");
            if (json != null) {
                if (json.length() != 0) {
                    String mIsError = json.getString("IsError");
                    if (mIsError.equalsIgnoreCase("false")) {
                        mAddtoCartResponse = json.getString("ResponseObject");

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAddtoCartResponse;
    }

    /**
     * Builds ViewCart rows from the checkout wrapper. Each entry needs both SingleProductDetail
     * and TotalProductDetail objects, and the first entry missing either ends the parse, keeping
     * the carts built before it.
     */
    public ArrayList<ViewCart> parseViewCart(String response,Context context)
    {
        ArrayList<ViewCart> viewCarts=new ArrayList<ViewCart>();
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobj  = jsonObject.getJSONObject("CheckOutResult");
            // Needs a non-empty wrapper whose IsError is "false"; getString throws on a missing
            // flag, which returns an empty list.
            if(null != jsonobj && jsonobj.length()!=0 &&jsonobj.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray  = jsonobj.getJSONArray("ResponseObject");
                for(int i=0; i<jsonArray.length(); i++)
                {
                    JSONObject jsonobj2 =jsonArray.getJSONObject(i);
                    // Empty objects in the array are skipped without stopping the loop.
                    if(null != jsonobj2 && jsonobj2.length()!=0 )
                    {
                        ViewCart viewCart=new ViewCart();
                        viewCart.setmCartId(getObjectvalue(jsonobj2, "CartId"));
                        viewCart.setmConsultantMcaNumber(getObjectvalue(jsonobj2, "ConsultantMcaNumber"));
                        viewCart.setmConsultantName(getObjectvalue(jsonobj2, "ConsultantName"));
                        viewCart.setmPrice(getObjectvalue(jsonobj2, "Price"));
                        viewCart.setmProductAvailableStock(getObjectvalue(jsonobj2, "ProductAvailableStock"));
                        viewCart.setmProductStockId(getObjectvalue(jsonobj2, "ProductStockId"));
                        JSONObject sinjleobject  = jsonobj2.getJSONObject("SingleProductDetail");
                        if(null != sinjleobject && sinjleobject.length()!=0)
                        {
                            // S-prefixed setters take SingleProductDetail and the T-prefixed
                            // setters below take TotalProductDetail; both objects use the same key
                            // names.
                            viewCart.setmSBrandLogo(getObjectvalue(sinjleobject, "BrandLogo"));
                            viewCart.setmSPack(getObjectvalue(sinjleobject, "Pack"));
                            viewCart.setmSProductBv(getObjectvalue(sinjleobject, "ProductBv"));
                            viewCart.setmSProductCode(getObjectvalue(sinjleobject, "ProductCode"));
                            viewCart.setmSProductDescription(getObjectvalue(sinjleobject, "ProductDescription"));
                            viewCart.setmSProductDp(getObjectvalue(sinjleobject, "ProductDp"));
                            viewCart.setmSProductId(getObjectvalue(sinjleobject, "ProductId"));
                            viewCart.setmSProductImage(getObjectvalue(sinjleobject, "ProductImage"));
                            viewCart.setmSProductMrp(getObjectvalue(sinjleobject, "ProductMrp"));
                            viewCart.setmSProductName(getObjectvalue(sinjleobject, "ProductName"));
                            viewCart.setmSProductPv(getObjectvalue(sinjleobject, "ProductPv"));
                            viewCart.setmSProductThumbnail(getObjectvalue(sinjleobject, "ProductThumbnail"));
                            viewCart.setmSUnitqty(getObjectvalue(sinjleobject, "Unitqty"));
                            viewCart.setmSWeight(getObjectvalue(sinjleobject, "Weight"));
                        }
                        JSONObject totaljsonObject  = jsonobj2.getJSONObject("TotalProductDetail");
                        if(null != totaljsonObject && totaljsonObject.length()!=0)
                        {
                            viewCart.setmTBrandLogo(getObjectvalue(totaljsonObject, "BrandLogo"));
                            viewCart.setmTPack(getObjectvalue(totaljsonObject, "Pack"));
                            viewCart.setmTProductBv(getObjectvalue(totaljsonObject, "ProductBv"));
                            viewCart.setmTProductCode(getObjectvalue(totaljsonObject, "ProductCode"));
                            viewCart.setmTProductDescription(getObjectvalue(totaljsonObject, "ProductDescription"));
                            viewCart.setmTProductDp(getObjectvalue(totaljsonObject, "ProductDp"));
                            viewCart.setmTProductId(getObjectvalue(totaljsonObject, "ProductId"));
                            viewCart.setmTProductImage(getObjectvalue(totaljsonObject, "ProductImage"));
                            viewCart.setmTProductMrp(getObjectvalue(totaljsonObject, "ProductMrp"));
                            viewCart.setmTProductName(getObjectvalue(totaljsonObject, "ProductName"));
                            viewCart.setmTProductPv(getObjectvalue(totaljsonObject, "ProductPv"));
                            viewCart.setmTProductThumbnail(getObjectvalue(totaljsonObject, "ProductThumbnail"));
                            viewCart.setmTUnitqty(getObjectvalue(totaljsonObject, "Unitqty"));
                            viewCart.setmTWeight(getObjectvalue(totaljsonObject, "Weight"));

                        }
                        viewCarts.add(viewCart);
                    }
                }
            }
        }
        catch(Exception e)
        {
            Log.e("error", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return viewCarts;
    }

    /**
     * Builds ViewCartOffers from either the offer-on-cart wrapper or the cart-detail wrapper, and
     * also publishes the list through ViewcartShopping.viewCarts.
     */
    public ArrayList<ViewCartOffers> parseViewCartOffers(String response,Context context)
    {
        // true when the response is a cart-detail result, which also carries the weight
        boolean type=false;
        ArrayList<ViewCartOffers> viewCartOfferses=new ArrayList<ViewCartOffers>();
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobj=null;
            // The offer wrapper wins when both are present; when neither is present getJSONObject
            // throws and an empty list is returned.
            if(jsonObject.has("GetOfferONCartResult")) {
                jsonobj = jsonObject.getJSONObject("GetOfferONCartResult");
            }else{ jsonobj = jsonObject.getJSONObject("GetCartdetailResult");
                type=true;}
            if(null != jsonobj && jsonobj.length()!=0 &&jsonobj.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray  = jsonobj.getJSONArray("ResponseObject");
                for(int i=0; i<jsonArray.length(); i++)
                {
                    JSONObject jsonobj2 =jsonArray.getJSONObject(i);
                    if(null != jsonobj2 && jsonobj2.length()!=0 )
                    {
                        ViewCartOffers viewCartOffers=new ViewCartOffers();
                        // optString fills a missing key with "", but a JSON null becomes the text
                        // "null", unlike getObjectvalue, which maps null to "".
                        viewCartOffers.setAmount(jsonobj2.optString("Amount",""));
                        viewCartOffers.setBV(jsonobj2.optString("BV",""));
                        viewCartOffers.setCartID(jsonobj2.optString("CartID",""));
                        viewCartOffers.setConsultantID(jsonobj2.optString("ConsultantID",""));
                        viewCartOffers.setConsultantName(jsonobj2.optString("ConsultantName",""));
                        viewCartOffers.setDP(jsonobj2.optString("DP",""));
                        viewCartOffers.setDiscount(jsonobj2.optString("Discount",""));
                        viewCartOffers.setExceptionObject(jsonobj2.optString("ExceptionObject",""));
                        viewCartOffers.setIsError(jsonobj2.optString("IsError",""));
                        viewCartOffers.setIsFree(jsonobj2.optString("IsFree",""));
                        viewCartOffers.setOfferUnAvailable(jsonobj2.optString("OfferUnAvailable",""));
                        viewCartOffers.setPV(jsonobj2.optString("PV",""));
                        viewCartOffers.setPrice(jsonobj2.optString("Price",""));
                        viewCartOffers.setProductID(jsonobj2.optString("ProductID",""));
                        viewCartOffers.setProductName(jsonobj2.optString("ProductName",""));
                        viewCartOffers.setQty(jsonobj2.optString("Qty",""));
                        viewCartOffers.setStockAvailable(jsonobj2.optString("StockAvailable",""));
                        viewCartOffers.setUnitBV(jsonobj2.optString("UnitBV",""));
                        viewCartOffers.setUnitPV(jsonobj2.optString("UnitPV",""));
                        viewCartOffers.setPack(jsonobj2.optString("Pack",""));
                        viewCartOffers.setProductCode(jsonobj2.optString("ProductCode",""));
                        if (type == true) {
                            // Weight is read only for the cart-detail wrapper and stays unset for
                            // the offer wrapper.
                            viewCartOffers.setWeight(jsonobj2.optString("Weight",""));
                        }

                        viewCartOfferses.add(viewCartOffers);
                    }
                    // Assigned inside the loop, so an empty ResponseObject leaves
                    // ViewcartShopping.viewCarts at its earlier value. When assigned, it is the
                    // same list object returned below, so a change through either reference shows
                    // in both.
                    ViewcartShopping.viewCarts=viewCartOfferses;
                }
            }
        }
        catch(Exception e)
        {
            Log.e("error", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return viewCartOfferses;
    }

    /**
     * Returns at most one SavedorderDetails combining consultant rows from ProductSummary and cart
     * rows from ProductDetail. It is added only at the end, so any failure returns an empty list.
     */
    public ArrayList<SavedorderDetails> parsesavedorder(String response, Context context)
    {
        ArrayList<ViewCart> viewCarts=new ArrayList<ViewCart>();
        ArrayList<ConsultantDetails> consultantDetailses=new ArrayList<ConsultantDetails>();
        ArrayList<SavedorderDetails> savedorderDetails=new ArrayList<SavedorderDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetSaveOrdersResult");
            if(null != jsonobject&&jsonobject.length()!=0 &&jsonobject.getString("IsError").equalsIgnoreCase("false")) {

                JSONObject responseobject = jsonobject.getJSONObject("ResponseObject");
                SavedorderDetails details = new SavedorderDetails();
                JSONArray jsonArray = responseobject.getJSONArray("ProductSummary");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                    if (null != jsonobject2 && jsonobject2.length() != 0) {

                        // Each summary entry gives a ConsultantDetails with name, stock and, from
                        // SingleProductDetail, DP, MRP, unit quantity and BV; SingleProductDetail
                        // must be an object.
                        ConsultantDetails consultantDetailses1 = new ConsultantDetails();
                        consultantDetailses1.setConsultantName(getObjectvalue(jsonobject2, "ConsultantName"));
                        consultantDetailses1.setStock(getObjectvalue(jsonobject2, "ProductAvailableStock"));
                        JSONObject parser5 = jsonobject2.getJSONObject("SingleProductDetail");
                        if (null != parser5 && parser5.length() != 0) {
                            consultantDetailses1.setProductDp(getObjectvalue(parser5, "ProductDp"));
                            consultantDetailses1.setProductMrp(getObjectvalue(parser5, "ProductMrp"));
                            consultantDetailses1.setUnitqty(getObjectvalue(parser5, "Unitqty"));
                            consultantDetailses1.setProductBv(getObjectvalue(parser5, "ProductBv"));

                        }

                        consultantDetailses.add(consultantDetailses1);



                    }
                }

                details.setConsultantDetailses(consultantDetailses);

                JSONArray productDetailarray = responseobject.getJSONArray("ProductDetail");
                for (int i = 0; i < productDetailarray.length(); i++) {
                    JSONObject parser1 = productDetailarray.getJSONObject(i);
                    if(null != parser1 && parser1.length()!=0)
                    {  ViewCart viewCartsSavedOrder = new ViewCart();
                        // Saved-order cart rows carry BillType, which parseViewCart does not read;
                        // otherwise the mapping matches parseViewCart.
                        viewCartsSavedOrder.setmBillType(getObjectvalue(parser1, "BillType"));
                        viewCartsSavedOrder.setmCartId(getObjectvalue(parser1, "CartId"));
                        viewCartsSavedOrder.setmConsultantMcaNumber(getObjectvalue(parser1, "ConsultantMcaNumber"));
                        viewCartsSavedOrder.setmConsultantName(getObjectvalue(parser1, "ConsultantName"));
                        viewCartsSavedOrder.setmPrice(getObjectvalue(parser1, "Price"));
                        viewCartsSavedOrder.setmProductAvailableStock(getObjectvalue(parser1, "ProductAvailableStock"));
                        viewCartsSavedOrder.setmProductStockId(getObjectvalue(parser1, "ProductStockId"));
                        JSONObject parser2 = parser1.getJSONObject("SingleProductDetail");
                        if(null != parser2 && parser2.length()!=0)
                        {
                            viewCartsSavedOrder.setmSBrandLogo(getObjectvalue(parser2, "BrandLogo"));
                            viewCartsSavedOrder.setmSPack(getObjectvalue(parser2, "Pack"));
                            viewCartsSavedOrder.setmSProductBv(getObjectvalue(parser2, "ProductBv"));
                            viewCartsSavedOrder.setmSProductCode(getObjectvalue(parser2, "ProductCode"));
                            viewCartsSavedOrder.setmSProductDescription(getObjectvalue(parser2, "ProductDescription"));
                            viewCartsSavedOrder.setmSProductDp(getObjectvalue(parser2, "ProductDp"));
                            viewCartsSavedOrder.setmSProductId(getObjectvalue(parser2, "ProductId"));
                            viewCartsSavedOrder.setmSProductImage(getObjectvalue(parser2, "ProductImage"));
                            viewCartsSavedOrder.setmSProductMrp(getObjectvalue(parser2, "ProductMrp"));
                            viewCartsSavedOrder.setmSProductName(getObjectvalue(parser2, "ProductName"));
                            viewCartsSavedOrder.setmSProductPv(getObjectvalue(parser2, "ProductPv"));
                            viewCartsSavedOrder.setmSProductThumbnail(getObjectvalue(parser2, "ProductThumbnail"));
                            viewCartsSavedOrder.setmSUnitqty(getObjectvalue(parser2, "Unitqty"));
                            viewCartsSavedOrder.setmSWeight(getObjectvalue(parser2, "Weight"));

                        }
                        JSONObject parser3 = parser1.getJSONObject("TotalProductDetail");
                        if(null != parser3 && parser3.length()!=0)

                        {
                            viewCartsSavedOrder.setmTBrandLogo(getObjectvalue(parser3, "BrandLogo"));
                            viewCartsSavedOrder.setmTPack(getObjectvalue(parser3, "Pack"));
                            viewCartsSavedOrder.setmTProductBv(getObjectvalue(parser3, "ProductBv"));
                            viewCartsSavedOrder.setmTProductCode(getObjectvalue(parser3, "ProductCode"));
                            viewCartsSavedOrder.setmTProductDescription(getObjectvalue(parser3, "ProductDescription"));
                            viewCartsSavedOrder.setmTProductDp(getObjectvalue(parser3, "ProductDp"));
                            viewCartsSavedOrder.setmTProductId(getObjectvalue(parser3, "ProductId"));
                            viewCartsSavedOrder.setmTProductImage(getObjectvalue(parser3, "ProductImage"));
                            viewCartsSavedOrder.setmTProductMrp(getObjectvalue(parser3, "ProductMrp"));
                            viewCartsSavedOrder.setmTProductName(getObjectvalue(parser3, "ProductName"));
                            viewCartsSavedOrder.setmTProductPv(getObjectvalue(parser3, "ProductPv"));
                            viewCartsSavedOrder.setmTProductThumbnail(getObjectvalue(parser3, "ProductThumbnail"));
                            viewCartsSavedOrder.setmTUnitqty(getObjectvalue(parser3, "Unitqty"));
                            viewCartsSavedOrder.setmTWeight(getObjectvalue(parser3, "Weight"));


                        }
                        viewCarts.add(viewCartsSavedOrder);
                    }
                }

                details.setViewCarts(viewCarts);
                savedorderDetails.add(details);


            }
        }

        catch(Exception e)
        {
            Log.e("error", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return  savedorderDetails;
    }

    /**
     * Lookup entries as DefaultDetails with IsDefault, Name, Value and dbId as the ID. Empty on
     * error; entries before a failing one are kept.
     */
    public ArrayList<DefaultDetails>parsedefaultlist(String response, Context context)
    {
        ArrayList<DefaultDetails>defaultDetailses=new ArrayList<DefaultDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetLookupDetailsResult");
            // Read with getString, so a missing IsError throws and gives an empty list.
            if(jsonobject.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray=jsonobject.getJSONArray("ResponseObject");
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                    DefaultDetails defaultDetails=new DefaultDetails();
                    defaultDetails.setIsdefault(getObjectvalue(jsonobject2, "IsDefault"));
                    defaultDetails.setName(getObjectvalue(jsonobject2, "Name"));
                    defaultDetails.setValue(getObjectvalue(jsonobject2, "Value"));
                    defaultDetails.setID(getObjectvalue(jsonobject2, "dbId"));
                    defaultDetailses.add(defaultDetails);
                }
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultDetailses;
    }

    /**
     * Returns the master city list as PlaceDetails Id/Name pairs without touching the database,
     * unlike parseCityDetails1 to 3.
     */
    public  ArrayList<PlaceDetails>parseCityDetails(String response, Context context)
    {
        ArrayList<PlaceDetails>placeDetailses=new ArrayList<PlaceDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetMasterCityResult");
            if(jsonobject.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray=jsonobject.getJSONArray("ResponseObject");
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);

                    PlaceDetails placeDetail=new PlaceDetails();
                    placeDetail.setId(getObjectvalue(jsonobject2, "Id"));
                    placeDetail.setName(getObjectvalue(jsonobject2, "Name"));
                    placeDetailses.add(placeDetail);
                }

            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return placeDetailses;
    }

    /**
     * Same Id/Name mapping as parseCityDetails, for the district wrapper; an IsError other than
     * "false" gives an empty list.
     */
    public  ArrayList<PlaceDetails>parseDistrictDetails(String response, Context context)
    {
        ArrayList<PlaceDetails>districtplacedetails = new ArrayList<PlaceDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetDistrictResult");
            if(jsonobject.getString("IsError").equalsIgnoreCase("false"))
            {
                JSONArray jsonArray=jsonobject.getJSONArray("ResponseObject");
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);

                    PlaceDetails placeDetails=new PlaceDetails();
                    placeDetails.setId(getObjectvalue(jsonobject2, "Id"));

                    placeDetails.setName(getObjectvalue(jsonobject2, "Name"));
                    districtplacedetails.add(placeDetails);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return districtplacedetails;
    }

    /**
     * Returns MSC locations for a state as key/value beans with a courier flag.
     */
    public  ArrayList<MscDetails>parseMscList(String response, Context context)
    {
        ArrayList<MscDetails>mscDetailses=new ArrayList<MscDetails>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonobject = jsonObject.getJSONObject("GetMscLocationsByStateIdResult");
            if (jsonobject.getString("IsError").equalsIgnoreCase("false")) {
                JSONArray jsonArray = jsonobject.getJSONArray("ResponseObject");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                    getObjectvalue(jsonobject2, "Name");
                    MscDetails mscDetails = new MscDetails();
                    mscDetails.setMscKey(getObjectvalue(jsonobject2, "Id"));
                    mscDetails.setMscValue(getObjectvalue(jsonobject2, "Name"));
                    // optBoolean defaults to true, so an MSC without CourierService counts as
                    // offering it; the string "false" reads as false as well.
                    mscDetails.setMscCourier(jsonobject2.optBoolean("CourierService", true));
                    mscDetailses.add(mscDetails);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mscDetailses;
    }

    /**
     * Reads a lowercase "result" key inside a "Result" wrapper rather than the usual
     * ResponseObject; "" on any failure.
     */
    public String parsepersonalresult(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("Result");
            result=jsonobject.getString("result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns IsDownlineExist as text, for example "true"; an empty ResponseObject or any failure
     * gives "".
     */
    public String parseCheckDownline(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject primaryobj = jsonObject.getJSONObject("CheckDownlineResult");
            JSONObject secondaryobj=primaryobj.getJSONObject("ResponseObject");
            if(secondaryobj.length()!=0){
                result=secondaryobj.getString("IsDownlineExist");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Contact update result as text with no IsError check; every exception gives "".
     */
    public String parsecontactDetails(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("UpdateContactDetailResult");
            result=jsonobject.getString("ResponseObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Referral lookup result as text; ResponseObject is returned in whatever form the server sent
     * it.
     */
    public String parseGetFindReferral(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("GetFindReferralResult");
            result=jsonobject.getString("ResponseObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * When ResponseObject is an object, getString returns its JSON text; parsebuygiftcard reads
     * the same wrapper field by field instead.
     */
    public String parseGetConsultantDetailByMca(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("GetUserContactDetailResult");
            result=jsonobject.getString("ResponseObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same unwrap as parseGetConsultantDetailByMca, for the wrapper
     * GetConsultantDetailByMcaResult.
     */
    public String parseGetConsultantDetailByMcanew(String response)
    {
        String result="";
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("GetConsultantDetailByMcaResult");
            result=jsonobject.getString("ResponseObject");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns MSC locations for a state as MSCDetailsList beans with courier, id, location, name
     * and message.
     */
    public List<MSCDetailsList> parseMscDetailsForCourier(String response)
    {
        String iserror="";
        String exception="";
        ArrayList<MSCDetailsList> mscList=new ArrayList<MSCDetailsList>();
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONObject jsonobject = jsonObject.getJSONObject("GetMscLocationsByStateIdNewResult");
            // Prefixing "" turns the flag into a fresh string before the comparison. Any value
            // other than "false" logs ExceptionObject and returns an empty list.
            iserror=iserror+jsonobject.getString("IsError");
            if(iserror.equalsIgnoreCase("false")){
                JSONArray jsonArray=jsonobject.getJSONArray("ResponseObject");
                if(null!=jsonArray&&jsonArray.length()!=0){
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonobject2=jsonArray.getJSONObject(i);
                        MSCDetailsList mscDetailsList=new MSCDetailsList();
                        mscDetailsList.setCourierService(getObjectvalue(jsonobject2, "CourierService"));
                        mscDetailsList.setId(getObjectvalue(jsonobject2, "Id"));
                        mscDetailsList.setLocation(getObjectvalue(jsonobject2, "Location"));
                        // The name comes from "Locname", and CourierService stays a string here,
                        // unlike the boolean read in parseMscList.
                        mscDetailsList.setName(getObjectvalue(jsonobject2, "Locname"));
                        mscDetailsList.setMessage(getObjectvalue(jsonobject2, "Message"));

                        mscList.add(mscDetailsList);

                    }
                }
            }else {
                exception=exception+jsonobject.getString("ExceptionObject");
                Log.e("parseDownlineList", "--?" + exception);
            }

            Log.e("parseDownlineList", "done");
        } catch (Exception e) {
            Log.e("parseDownlineList", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return mscList;
    }

    /**
     * Same bean and mapping as parseMscDetailsForCourier, for the lookup by pincode.
     */
    public List<MSCDetailsList> parseMscDetailsForCourierPin(final String json) {
        MSCDetailsList details;
        List<MSCDetailsList> list = new ArrayList<MSCDetailsList>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject jsonObject = object.getJSONObject("GetMscLocationsByPincodeResult");
            if (("" + jsonObject.getString("IsError")).equalsIgnoreCase("false")) {
                JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");
                if(jsonArray!=null && jsonArray.length()!=0) {
                    for (int h = 0; h < jsonArray.length(); h++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(h);
                        details = new MSCDetailsList();
                        details.setCourierService(getObjectvalue(jsonObject2, "CourierService"));
                        details.setId(getObjectvalue(jsonObject2, "Id"));
                        details.setLocation(getObjectvalue(jsonObject2, "Location"));
                        details.setName(getObjectvalue(jsonObject2, "Locname"));
                        details.setMessage(getObjectvalue(jsonObject2, "Message"));

                        list.add(details);
                    }
                }
            } else {
                Log.e("parseDownlineList", "--?" + jsonObject.getString("ExceptionObject"));
            }
            Log.e("parseDownlineList", "done");
        } catch (Exception e) {
            Log.e("parseDownlineList", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns one UserShoppingDetails, or none, with the shipping address, its ids and the MSC
     * locations from objLocdetail.
     */
    public List<UserShoppingDetails> parseUserDetilsForShooping(final String json) {
        List<UserShoppingDetails> list = new ArrayList<UserShoppingDetails>();
        ArrayList<MSCDetailsList> list1s = new ArrayList<MSCDetailsList>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject jsonObject = object.getJSONObject("GetShipingAddressResult");
            if (("" + jsonObject.getString("IsError")).equalsIgnoreCase("false")) {
                JSONObject jsonObject1 =jsonObject.getJSONObject("ResponseObject");
                UserShoppingDetails details = new UserShoppingDetails();

                details.setMaddress(getObjectvalue(jsonObject1, "Address"));
                details.setMcity(getObjectvalue(jsonObject1, "City"));
                details.setmDelivermode(getObjectvalue(jsonObject1, "DeliveryMode"));
                details.setMdistrict(getObjectvalue(jsonObject1, "District"));
                details.setmEmailid(getObjectvalue(jsonObject1, "EmailId"));
                details.setmMsc(getObjectvalue(jsonObject1, "MSC"));
                details.setmMobilenumber(getObjectvalue(jsonObject1, "MobileNo"));
                details.setmPhoneNo(getObjectvalue(jsonObject1, "PhoneNo"));
                details.setHouseNo(getObjectvalue(jsonObject1, "HouseNo"));

                details.setStreet(getObjectvalue(jsonObject1, "Street"));
                details.setLandmark(getObjectvalue(jsonObject1, "LandMark"));
                details.setAlternateMobileNo(getObjectvalue(jsonObject1, "AlternateMobileNo"));

                details.setmPincode(getObjectvalue(jsonObject1, "Pincode"));
                details.setmState(getObjectvalue(jsonObject1, "State"));
                details.setmMscid(getObjectvalue(jsonObject1, "MSCID"));
                details.setMcityid(getObjectvalue(jsonObject1, "CityId"));
                details.setmDisID(getObjectvalue(jsonObject1, "DistrictId"));
                details.setStateid(getObjectvalue(jsonObject1, "StateId"));
                details.setMresult(getObjectvalue(jsonObject1,"Result"));

                // objLocdetail must be an array. Without it nothing is returned, because the bean
                // is added only after this loop.
                JSONArray jsonArray = jsonObject1.getJSONArray("objLocdetail");
                if(jsonArray!=null && jsonArray.length()!=0){
                    for(int h=0;h<jsonArray.length();h++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(h);
                        // Location entries here do not read Message, unlike the courier lookups.
                        MSCDetailsList lists = new MSCDetailsList();
                        lists.setCourierService(getObjectvalue(jsonObject2, "CourierService"));
                        lists.setId(getObjectvalue(jsonObject2, "Id"));
                        lists.setLocation(getObjectvalue(jsonObject2, "Location"));
                        lists.setName(getObjectvalue(jsonObject2, "Locname"));

                        list1s.add(lists);
                    }
                }
                details.setMscDetailsLists(list1s);
                list.add(details);
            } else {
                Log.e("parseDownlineList", "--?" + jsonObject.getString("ExceptionObject"));
            }
            Log.e("parseDownlineList", "done");
        } catch (Exception e) {
            Log.e("parseDownlineList", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns at most one DowlineAddress for a downline member, together with its MSC locations.
     */
    public List<DowlineAddress> parseDownlineAddressList(final String json) {
        List<DowlineAddress> list = new ArrayList<DowlineAddress>();
        ArrayList<MSCDetailsList> list1s = new ArrayList<MSCDetailsList>();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject jsonObject = object.getJSONObject("GetDownLineAddressResult");
           // isError holds true when the IsError flag is "false", that is, on success.
           boolean isError = ("" + jsonObject.getString("IsError")).equalsIgnoreCase("false");
            if (isError) {
                JSONObject jsonObject1 =jsonObject.getJSONObject("ResponseObject");
                // Address cannot be both empty and non-empty, so the address is always added
                if(getObjectvalue(jsonObject1,"Address").isEmpty() && ((getObjectvalue(jsonObject1, "Address")).length()>0)
                        && getObjectvalue(jsonObject1,"City").isEmpty() && getObjectvalue(jsonObject1,"DeliveryMode").isEmpty()
                        && getObjectvalue(jsonObject1,"District").isEmpty() && getObjectvalue(jsonObject1, "EmailId").isEmpty()
                        && getObjectvalue(jsonObject1,"MSC").isEmpty() && getObjectvalue(jsonObject1, "MobileNo").isEmpty()
                        && getObjectvalue(jsonObject1,"PhoneNo").isEmpty() && getObjectvalue(jsonObject1,"Pincode").isEmpty()
                        && getObjectvalue(jsonObject1,"Result").isEmpty() && getObjectvalue(jsonObject1,"State").isEmpty()
                        && getObjectvalue(jsonObject1, "MSCID").isEmpty()&& getObjectvalue(jsonObject1,"CityId").isEmpty()
                        && getObjectvalue(jsonObject1,"DistrictId").isEmpty()&& getObjectvalue(jsonObject1, "StateId").isEmpty()
                        && getObjectvalue(jsonObject1, "StateId").isEmpty()){

                }else {
                    DowlineAddress address = new DowlineAddress();
                    address.setmAddress(getObjectvalue(jsonObject1, "Address"));
                    address.setmCity(getObjectvalue(jsonObject1, "City"));
                    address.setmDeliveryMode(getObjectvalue(jsonObject1, "DeliveryMode"));
                    address.setmDistrict(getObjectvalue(jsonObject1, "District"));
                    address.setmEmailId(getObjectvalue(jsonObject1, "EmailId"));
                    address.setmMSC(getObjectvalue(jsonObject1, "MSC"));
                    address.setmMobileNo(getObjectvalue(jsonObject1, "MobileNo"));
                    address.setmPhoneNo(getObjectvalue(jsonObject1, "PhoneNo"));
                    address.setmPincode(getObjectvalue(jsonObject1, "Pincode"));
                    address.setmResult(getObjectvalue(jsonObject1, "Result"));

                    address.setAlternateMobileNo(getObjectvalue(jsonObject1, "AlternateMobileNo"));
                    address.setHouseNo(getObjectvalue(jsonObject1, "HouseNo"));
                    address.setLandmark(getObjectvalue(jsonObject1, "LandMark"));
                    address.setStreet(getObjectvalue(jsonObject1, "Street"));

                    address.setmState(getObjectvalue(jsonObject1, "State"));
                    address.setmMscID(getObjectvalue(jsonObject1, "MSCID"));
                    address.setMcityid(getObjectvalue(jsonObject1, "CityId"));
                    address.setmDisid(getObjectvalue(jsonObject1, "DistrictId"));
                    address.setStateId(getObjectvalue(jsonObject1, "StateId"));

                    // objLocdetail must be an array; a missing one aborts before the address is
                    // added, giving an empty list.
                    JSONArray jsonArray = jsonObject1.getJSONArray("objLocdetail");
                    if(jsonArray!=null && jsonArray.length()!=0){
                        for(int h=0;h<jsonArray.length();h++){
                            JSONObject jsonObject2 = jsonArray.getJSONObject(h);
                            MSCDetailsList lists = new MSCDetailsList();
                            lists.setCourierService(getObjectvalue(jsonObject2, "CourierService"));
                            lists.setId(getObjectvalue(jsonObject2, "Id"));
                            lists.setLocation(getObjectvalue(jsonObject2, "Location"));
                            lists.setName(getObjectvalue(jsonObject2, "Locname"));

                            list1s.add(lists);
                        }
                    }
                    address.setMscDetailsLists(list1s);
                    list.add(address);

                }
            } else {
                String errorMessage = jsonObject.getString("ExceptionObject");
                Log.e("parseDownlineList", "--?" + errorMessage);
            }
            Log.e("parseDownlineList", "done");
        } catch (Exception e) {
            Log.e("parseDownlineList", "--?" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds OfferBean entries. Returns null when the body or wrapper cannot be read or IsError is
     * missing, empty or "true", and a list otherwise.
     */
    public List<OfferBean> parseOfferBean(final String json){
        List<OfferBean> offerBeans = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("GetOffersResult");

            String isError = jsonObject1.getString("IsError");
            // Any IsError text other than "true" proceeds, including "false" or "0"; a missing
            // flag makes getString throw and returns null.
            if (isError != null && isError.length() != 0 && !isError.equalsIgnoreCase("true")) {
                JSONArray jsonArray = jsonObject1.getJSONArray("ResponseObject");
                if (jsonArray != null) {
                    // The list exists once the array is found, so a bad entry later returns the
                    // offers built before it.
                    offerBeans = new ArrayList<>();
                    for (int k = 0; k < jsonArray.length(); k++) {
                        OfferBean offerBean = new OfferBean();
                        JSONObject offerObject = jsonArray.getJSONObject(k);
                        offerBean.setmCategoryOffer(getObjectvalue(offerObject, "CategoryOffer"));
                        offerBean.setmDescription(getObjectvalue(offerObject, "Description"));
                        offerBean.setmEndDate(getObjectvalue(offerObject, "EndDate"));
                        offerBean.setmId(getObjectvalue(offerObject, "Id"));
                        offerBean.setmOfferChoice(getObjectvalue(offerObject, "OfferChoice"));
                        offerBean.setmOfferCode(getObjectvalue(offerObject, "OfferCode"));
                        offerBean.setmOfferOn(getObjectvalue(offerObject, "OfferOn"));
                        // The PackageOutOfStock key fills the offer-out-of-stock setter.
                        offerBean.setmOfferOutOfStock(getObjectvalue(offerObject, "PackageOutOfStock"));
                        offerBean.setmPackageId(getObjectvalue(offerObject, "PackageId"));
                        offerBean.setmPicUrl(getObjectvalue(offerObject, "PicUrl"));
                        offerBean.setmPicZoomUrl(getObjectvalue(offerObject, "PicZoomUrl"));
                        offerBean.setmProductQuantity(getObjectvalue(offerObject, "ProductQuantity"));
                        offerBean.setmStartDate(getObjectvalue(offerObject, "StartDate"));
                        offerBean.setmTotalOutOfStock(getObjectvalue(offerObject, "TotalOutOfStock"));
                        offerBean.setmProductName(getObjectvalue(offerObject,"ProductName"));
                        offerBean.setmProductPack(getObjectvalue(offerObject, "ProductPack"));
                        offerBean.setmProductCode(getObjectvalue(offerObject, "ProductCode"));
                        offerBeans.add(offerBean);
                    }
                }
            }
        }catch(Exception e){e.printStackTrace();}
        return offerBeans;
    }

    /**
     * Builds one OfferProductBean from the two product and scheme pairs under ProductOfferProvided
     * and ProductOnOffer.
     */
    public OfferProductBean parseOfferProducts(final String json){
        OfferProductBean offerProductBean = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("GetSchemeDetailResult");
            String isError = jsonObject1.getString("IsError");
            if(isError!=null && isError.length()!=0 && !isError.equalsIgnoreCase("true")){
                // Created before the four child objects are read, so if any of them is missing the
                // method returns a bean with none of its parts set.
                offerProductBean = new OfferProductBean();

                JSONObject jsonObject2 = jsonObject1.getJSONObject("ResponseObject");
                // ProductOfferProvided and ProductOnOffer must each hold ProductDetail and
                // SchemeDetail objects, or getJSONObject throws.
                JSONObject productOfferOnOffe = jsonObject2.getJSONObject("ProductOfferProvided");
                JSONObject productOfferOnOffeProduct = productOfferOnOffe.getJSONObject("ProductDetail");
                JSONObject productOfferOnOffeSche = productOfferOnOffe.getJSONObject("SchemeDetail");
                //Get Product Details
                JSONObject productOfferProvidedProduct =  jsonObject2.getJSONObject("ProductOnOffer");
                JSONObject productOfferProvide = productOfferProvidedProduct.getJSONObject("ProductDetail");
                JSONObject productOfferProvideSche = productOfferProvidedProduct.getJSONObject("SchemeDetail");

                if(productOfferOnOffeProduct == null){
                    offerProductBean.setmOfferProductDetails(null);
                }else{
                    offerProductBean.setmOfferProvidedProductDetails(parseProductDetails(productOfferOnOffeProduct));
                }
                if(productOfferOnOffeSche == null){
                    offerProductBean.setmOfferProductSchema(null);
                }else{
                    offerProductBean.setmOfferProvidedProductSchema(parseProductSchema(productOfferOnOffeSche));
                }

                if(productOfferProvide == null){
                    offerProductBean.setmOfferProvidedProductDetails(null);
                }else{
                    offerProductBean.setmOfferProductDetails(parseProductDetails(productOfferProvide));
                }
                if(productOfferProvideSche == null){
                    offerProductBean.setmOfferProvidedProductSchema(null);
                }else{
                    offerProductBean.setmOfferProductSchema(parseProductSchema(productOfferProvideSche));
                }
            }
        }catch(Exception e){e.printStackTrace();}
        return offerProductBean;
    }

    /**
     * Maps one product object onto OfferProductDetail. getObjectvalue turns missing keys into "",
     * so every field gets a value; the catch can fire only for a runtime failure in the setters.
     */
    private OfferProductDetail parseProductDetails(final JSONObject jsonObjectPprodu){
        OfferProductDetail productDetail = null;
        try{
            productDetail = new OfferProductDetail();
            productDetail.setmBrandLogo(getObjectvalue(jsonObjectPprodu,"BrandLogo"));
            productDetail.setmCreatedDate(getObjectvalue(jsonObjectPprodu,"CreatedDate"));
            productDetail.setmPack(getObjectvalue(jsonObjectPprodu,"Pack"));
            productDetail.setmProductBv(getObjectvalue(jsonObjectPprodu,"ProductBv"));
            productDetail.setmProductCode(getObjectvalue(jsonObjectPprodu,"ProductCode"));
            productDetail.setmProductDescription(getObjectvalue(jsonObjectPprodu,"ProductDescription"));
            productDetail.setmProductDp(getObjectvalue(jsonObjectPprodu,"ProductDp"));
            productDetail.setmProductId(getObjectvalue(jsonObjectPprodu,"ProductId"));
            productDetail.setmProductImage(getObjectvalue(jsonObjectPprodu,"ProductImage"));
            productDetail.setmProductMrp(getObjectvalue(jsonObjectPprodu,"ProductMrp"));
            productDetail.setmProductName(getObjectvalue(jsonObjectPprodu,"ProductName"));
            productDetail.setmProductPv(getObjectvalue(jsonObjectPprodu,"ProductPv"));
            productDetail.setmProductThumbnail(getObjectvalue(jsonObjectPprodu,"ProductThumbnail"));
            productDetail.setmUnitqty(getObjectvalue(jsonObjectPprodu,"Unitqty"));
            productDetail.setmWeight(getObjectvalue(jsonObjectPprodu, "Weight"));
        }catch(Exception ex){ex.printStackTrace(); productDetail = null;}
        return productDetail;
    }

    /**
     * Maps a scheme object. It reads both OfferOutOfStock and PackageOutOfStock, whereas
     * parseOfferBean fills its offer-out-of-stock setter from PackageOutOfStock.
     */
    private OfferProductSchema parseProductSchema(final JSONObject jsonSchema){
        OfferProductSchema productSchema = null;
        try{
            productSchema = new OfferProductSchema();
            productSchema.setmCategoryOffer(getObjectvalue(jsonSchema,"CategoryOffer"));
            productSchema.setmDescription(getObjectvalue(jsonSchema, "Description"));
            productSchema.setmEndDate(getObjectvalue(jsonSchema,"EndDate"));
            productSchema.setmId(getObjectvalue(jsonSchema,"Id"));
            productSchema.setmOfferChoice(getObjectvalue(jsonSchema,"OfferChoice"));
            productSchema.setmOfferCode(getObjectvalue(jsonSchema,"OfferCode"));
            productSchema.setmOfferOn(getObjectvalue(jsonSchema, "OfferOn"));
            productSchema.setmOfferOutOfStock(getObjectvalue(jsonSchema, "OfferOutOfStock"));
            productSchema.setmPackageId(getObjectvalue(jsonSchema,"PackageId"));
            productSchema.setmPackageOutOfStock(getObjectvalue(jsonSchema,"PackageOutOfStock"));
            productSchema.setmPicUrl(getObjectvalue(jsonSchema,"PicUrl"));
            productSchema.setmPicZoomUrl(getObjectvalue(jsonSchema,"PicZoomUrl"));
            productSchema.setmProductQuantity(getObjectvalue(jsonSchema,"ProductQuantity"));
            productSchema.setmStartDate(getObjectvalue(jsonSchema,"StartDate"));
            productSchema.setmTotalOutOfStock(getObjectvalue(jsonSchema,"TotalOutOfStock"));
        }catch(Exception ex){ex.printStackTrace(); productSchema = null;}
        return productSchema;
    }

    /**
     * Shared field reader. Returns the value as text, or "" when the key is missing, the value is
     * JSON null or the object is null. {"a":5} gives "5", {"a":true} gives "true", {"a":null} and
     * {"a":"null"} both give "", and a nested object comes back as its JSON text.
     */
    private String getObjectvalue(JSONObject wsonObj, String key) {
        try {
            String val = wsonObj.getString(key).toString();
            // getString renders JSON null as "null", which this test maps to ""; a real string
            // value "null" is mapped to "" as well.
            if (!val.equals("null")) {
                return val;
            }
        } catch (NullPointerException e) {

        } catch (JSONException e) {

        }

        return "";
    }

    /**
     * Frontline report rows as Frontlinedetails beans, one per member; entries before a failing
     * one are kept.
     */
    public ArrayList<Frontlinedetails> parsefrontlinetarget(String jsonstrng, Context context) {
        ArrayList<Frontlinedetails> frontlinedetails = new ArrayList<Frontlinedetails>();
        try {
            JSONObject frontliobj = new JSONObject(jsonstrng);
            frontliobj = frontliobj.getJSONObject("GetFrontLineTargetReportResult");
            if (frontliobj != null && frontliobj.length() != 0) {
                if (frontliobj.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray frontlinearray = frontliobj.getJSONArray("ResponseObject");
                    for (int i = 0; i < frontlinearray.length(); i++) {
                        JSONObject jsonObject = frontlinearray.getJSONObject(i);
                        Frontlinedetails frontlinedetail = new Frontlinedetails();
                        // Keys mix case: "Gbv" and "Pgbv" here, but "PGPV", "CummulativePV" and
                        // "RollUpPV" in capitals; a case mismatch reads as "".
                        frontlinedetail.setCsoStatus(getObjectvalue(jsonObject, "CsoStatus"));
                        frontlinedetail.setName(getObjectvalue(jsonObject, "Name"));
                        frontlinedetail.setCummulativeBv(getObjectvalue(jsonObject, "CummulativeBv"));
                        frontlinedetail.setGbv(getObjectvalue(jsonObject, "Gbv"));
                        frontlinedetail.setGpv(getObjectvalue(jsonObject, "Gpv"));
                        frontlinedetail.setKycStatus(getObjectvalue(jsonObject, "KycStatus"));
                        frontlinedetail.setLegs(getObjectvalue(jsonObject, "Legs"));
                        frontlinedetail.setLevelPercentage(getObjectvalue(jsonObject, "LevelPercentage"));
                        frontlinedetail.setLevel(getObjectvalue(jsonObject, "Level"));
                        frontlinedetail.setMca(getObjectvalue(jsonObject, "Mca"));
                        frontlinedetail.setValidTitle(getObjectvalue(jsonObject, "ValidTitle"));
                        frontlinedetail.setUplineName(getObjectvalue(jsonObject, "UplineName"));
                        frontlinedetail.setRollUp(getObjectvalue(jsonObject, "RollUp"));
                        frontlinedetail.setExtraPv(getObjectvalue(jsonObject, "ExtraPv"));
                        frontlinedetail.setUpLine(getObjectvalue(jsonObject, "UpLine"));
                        frontlinedetail.setQualifiedDirectorLegs(getObjectvalue(jsonObject, "QualifiedDirectorLegs"));
                        frontlinedetail.setTgbv(getObjectvalue(jsonObject, "Tgbv"));
                        frontlinedetail.setPbv(getObjectvalue(jsonObject, "Pbv"));
                        frontlinedetail.setPgbv(getObjectvalue(jsonObject, "Pgbv"));
                        frontlinedetail.setPv(getObjectvalue(jsonObject, "Pv"));
                        frontlinedetail.setPaidAsTitle(getObjectvalue(jsonObject, "PaidAsTitle"));
                        frontlinedetail.setRoStatus(getObjectvalue(jsonObject, "RoStatus"));
                        frontlinedetail.setStatus(getObjectvalue(jsonObject, "Status"));
                        frontlinedetail.setCummulativePV(getObjectvalue(jsonObject, "CummulativePV"));
                        frontlinedetail.setPGPV(getObjectvalue(jsonObject, "PGPV"));
                        frontlinedetail.setPointsShortByPv(getObjectvalue(jsonObject, "PointsShortByPV"));
                        frontlinedetail.setRollupPv(getObjectvalue(jsonObject, "RollUpPV"));
                        frontlinedetail.setCurrentCummilativePv(getObjectvalue(jsonObject, "CurrentCummPV"));
                        frontlinedetail.setNextLevel(getObjectvalue(jsonObject, "NextLevel"));
                        frontlinedetails.add(frontlinedetail);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return frontlinedetails;
    }

    /**
     * Travel and car fund rows. Most keys are lowercase ("date", "carFund", "mca", "travelFund",
     * "tripPoints"), except "CarFundUsed" and "Remarks".
     */
    public ArrayList<TravelcarDetails> parsetravelfund(String json, Context context) {
        ArrayList<TravelcarDetails> arrayList = new ArrayList<TravelcarDetails>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            jsonObject = jsonObject.getJSONObject("GetTravelAndCarFundResult");

            if (jsonObject != null && jsonObject.length() != 0) {
                if (jsonObject.getString("IsError").equalsIgnoreCase("false")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("ResponseObject");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        TravelcarDetails info = new TravelcarDetails();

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
     * One of three readers of the multiple-reports wrapper, each filling YourBuilderDetails with a
     * different set of fields; this one leaves out the bonus fields that parsebuilderDetailsNew
     * adds.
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
     * Same wrapper and base fields as parsebuilderDetails, plus APB, DB, LOB, TF, CF, HF, Gross
     * and the team builder and Atoot values.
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

                        // TF, CF and HF go to setTF, setCF and setHF here, while
                        // parseEnrollReportDetails puts the same keys into setTravelfund,
                        // setCarfund and setHousefund.
                        info.setTF(getObjectvalue(jsonObj, "TF"));
                        info.setCF(getObjectvalue(jsonObj, "CF"));
                        info.setHF(getObjectvalue(jsonObj, "HF"));
                        info.setGross(getObjectvalue(jsonObj, "Gross"));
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
     * Third reader of the multiple-reports wrapper. It fills the base fields without bonus values
     * and writes ExtraPv both to the log and to standard output.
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
     * Reads the enrollment network report into YourBuilderDetails with the base fields plus the
     * bonus, director and leadership values.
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
     * SMS send result as text; "" if the body is not JSON or either key is missing.
     */
    public String parsesmsresult(String json) {
        String stat = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject("SendSmsResult");
            stat = jsonObject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stat;
    }

    /**
     * Registration result text from the DP member save wrapper, with no IsError check.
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
     * Returns the DP existence check result as text; the Context is not read.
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
     * Previous orders as Orderaummary beans with fourteen fields each. An empty list on error, and
     * the orders before a failing entry otherwise.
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
     * Mobile and email validation result as text; "" on failure.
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
     * Personal loan save result as text, read without an IsError check.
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
     * Same unwrap as parsepersoanalloan, for the wrapper SaveLocLoanDetailResult.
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
     * User detail validation result as text; "" when the body or keys cannot be read.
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

    /**
     * Product lines of one bill. null when IsError is not "false" or the body cannot be read;
     * otherwise a list, possibly empty, of OrderListDetails.
     */
    public ArrayList<OrderListDetails> parseOrderDetails(String response){
        ArrayList<OrderListDetails> mOrderListDetails = null;
        String status = "";
        try {
            JSONObject jobject = new JSONObject(response).getJSONObject("GetBillProductDetailsResult");
            status = "" + getObjectvalue(jobject, "IsError");
            if(status.equalsIgnoreCase("false")){
                mOrderListDetails = new ArrayList<OrderListDetails>();
                JSONArray orderdetails = jobject.getJSONArray("ResponseObject");
                int itemcount=0;
                if(orderdetails!=null){
                    itemcount = orderdetails.length();
                }
                for (int j = 0; j < itemcount; j++) {
                    OrderListDetails oListDetails= new OrderListDetails();
                    JSONObject ordersdetails = orderdetails.getJSONObject(j);
                    oListDetails.setmBrandLogoImage(getObjectvalue(ordersdetails, "BrandLogo"));
                    oListDetails.setmPackQuantity(getObjectvalue(ordersdetails, "Pack"));
                    oListDetails.setmProductBv(getObjectvalue(ordersdetails, "ProductBv"));
                    oListDetails.setmProductCode(getObjectvalue(ordersdetails, "ProductCode"));
                    oListDetails.setmProductDescription(getObjectvalue(ordersdetails, "ProductDescription"));
                    oListDetails.setmProductDp(getObjectvalue(ordersdetails, "ProductDp"));
                    oListDetails.setmProductId(getObjectvalue(ordersdetails, "ProductId"));
                    oListDetails.setmProductImage(getObjectvalue(ordersdetails, "ProductImage"));
                    oListDetails.setmProductMrp(getObjectvalue(ordersdetails, "ProductMrp"));
                    oListDetails.setmProductName(getObjectvalue(ordersdetails, "ProductName"));
                    oListDetails.setmProductPv(getObjectvalue(ordersdetails, "ProductPv"));
                    oListDetails.setmProductThumbnail(getObjectvalue(ordersdetails, "ProductThumbnail"));
                    oListDetails.setmUnitqty(getObjectvalue(ordersdetails, "Unitqty"));
                    oListDetails.setmWeight(getObjectvalue(ordersdetails, "Weight"));
                    // PurchaseQty is the only field read beyond the product attributes shared with
                    // the other product parsers.
                    oListDetails.setmPurchaseQty(getObjectvalue(ordersdetails, "PurchaseQty"));
                    mOrderListDetails.add(oListDetails);
                }
            }else{
                // On the error branch a missing ExceptionObject makes getString throw; that is
                // caught, and the result stays null.
                String msg = jobject.getString("ExceptionObject");
                Log.e("parseorderlist", "--?"+ msg);
            }
            Log.e("parseorderlist","done");					
        }catch (Exception e) {
            Log.e("parseorderlist","error");
            e.printStackTrace();
        }
        return mOrderListDetails;
    }

    /**
     * Wish list entries with the same mapping and null-or-list rules as parseOrderDetails. It also
     * uses the same log tag, so log lines from the two look the same.
     */
    public ArrayList<OrderListDetails> parsewishlistDetails(String response){
        ArrayList<OrderListDetails> mOrderListDetails = null;
        String status = "";
        try {
            JSONObject jobject = new JSONObject(response).getJSONObject("GetWishListResult");
            status = "" + getObjectvalue(jobject, "IsError");
            if(status.equalsIgnoreCase("false")){
                mOrderListDetails = new ArrayList<OrderListDetails>();
                JSONArray orderdetails = jobject.getJSONArray("ResponseObject");
                int itemcount=0;
                if(orderdetails!=null){
                    itemcount = orderdetails.length();
                }
                for (int j = 0; j < itemcount; j++) {
                    OrderListDetails oListDetails= new OrderListDetails();
                    JSONObject ordersdetails = orderdetails.getJSONObject(j);
                    oListDetails.setmBrandLogoImage(getObjectvalue(ordersdetails, "BrandLogo"));
                    oListDetails.setmPackQuantity(getObjectvalue(ordersdetails, "Pack"));
                    oListDetails.setmProductBv(getObjectvalue(ordersdetails, "ProductBv"));
                    oListDetails.setmProductCode(getObjectvalue(ordersdetails, "ProductCode"));
                    oListDetails.setmProductDescription(getObjectvalue(ordersdetails, "ProductDescription"));
                    oListDetails.setmProductDp(getObjectvalue(ordersdetails, "ProductDp"));
                    oListDetails.setmProductId(getObjectvalue(ordersdetails, "ProductId"));
                    oListDetails.setmProductImage(getObjectvalue(ordersdetails, "ProductImage"));
                    oListDetails.setmProductMrp(getObjectvalue(ordersdetails, "ProductMrp"));
                    oListDetails.setmProductName(getObjectvalue(ordersdetails, "ProductName"));
                    oListDetails.setmProductPv(getObjectvalue(ordersdetails, "ProductPv"));
                    oListDetails.setmProductThumbnail(getObjectvalue(ordersdetails, "ProductThumbnail"));
                    oListDetails.setmUnitqty(getObjectvalue(ordersdetails, "Unitqty"));
                    oListDetails.setmWeight(getObjectvalue(ordersdetails, "Weight"));
                    oListDetails.setmPurchaseQty(getObjectvalue(ordersdetails, "PurchaseQty"));
                    mOrderListDetails.add(oListDetails);
                }
            }else{
                String msg = jobject.getString("ExceptionObject");
                Log.e("parseorderlist", "--?"+ msg);
            }
            Log.e("parseorderlist","done");
        }catch (Exception e) {
            Log.e("parseorderlist","error");
            e.printStackTrace();
        }
        return mOrderListDetails;
    }

    /**
     * Wish list edit result as text; "" on any JSON failure.
     */
    public String parseRemoveList(String response){
        String status = "";
        try {
            JSONObject jobject = new JSONObject(response).getJSONObject("EditWishListResult");
            status =  jobject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * NEFT details insert result as text, read without an IsError check.
     */
    public String parseNEFTResult(String response){
        String status = "";
        try {
            JSONObject jobject = new JSONObject(response).getJSONObject("InsertNeftDetailsResult");
            status =  jobject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * User movement save result as text; "" if the wrapper is missing.
     */
    public String parserackreult(String response){
        String status = "";
        try {
            JSONObject jobject = new JSONObject(response).getJSONObject("SaveUserMovementResult");
            status =  jobject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    //======For IFSC Number===parseIFSCDetails
    public ArrayList<IFSCDetails> parseIFSCDetails(String response,Context context){
        // Empty, or one IFSCDetails built from the first element of the "result" array; later
        // elements are ignored.
        ArrayList<IFSCDetails> iDetails= new ArrayList<IFSCDetails>();
        try {
            // There is no service wrapper here. String.valueOf turns a null response into the text
            // "null", which then fails to parse and returns the empty list.
            JSONObject jObject =new JSONObject(String.valueOf(response));
            JSONArray mArray= jObject.getJSONArray("result");
            if(mArray.length()>0){
                IFSCDetails fsdetails= new IFSCDetails();
                // Read with getString, so a missing bankName or branchName gives an empty list
                // rather than a half-filled bean.
                fsdetails.setmBankName(mArray.getJSONObject(0).getString("bankName"));
                fsdetails.setmBranchname(mArray.getJSONObject(0).getString("branchName"));
                iDetails.add(fsdetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iDetails;
    }

    //====For buy gift card
    public ArrayList<ContactDeatils> parsebuygiftcard(String response,Context context){
        // Empty, or one ContactDeatils from the contact wrapper; an empty ResponseObject also
        // gives an empty list.
        ArrayList<ContactDeatils> cDetails= new ArrayList<ContactDeatils>();
        try {
            JSONObject mResult = new JSONObject(response).getJSONObject("GetUserContactDetailResult");
            JSONObject mObject=mResult.getJSONObject("ResponseObject");
            if(mObject!=null&& mObject.length()!=0){
                ContactDeatils cdetails= new ContactDeatils();
                cdetails.setEmail(getObjectvalue(mObject, "Email"));
                cdetails.setMobileNumber(getObjectvalue(mObject, "MobileNumber"));
                cdetails.setName(getObjectvalue(mObject, "Name"));
                cdetails.setPhoneResNumber(getObjectvalue(mObject, "PhoneResNumber"));
                cDetails.add(cdetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cDetails;
    }

    /**
     * Appointments as AppointmentDetails beans. The id and MCA number are parsed to int, so "1024"
     * becomes 1024.
     */
    public ArrayList<AppointmentDetails> parseAppointment(String response,Context context){
        ArrayList<AppointmentDetails> appDetails= new ArrayList<AppointmentDetails>();
        try {
            JSONObject jSobView = new JSONObject(response);
            JSONObject mResult = jSobView.getJSONObject("GetAppointmentDetailsResult");
            String status = getObjectvalue(mResult,"IsError");
            if(status!=null&& status.equalsIgnoreCase("false")){
                JSONArray mJarray=mResult.getJSONArray("ResponseObject");
                for (int j = 0; j < mJarray.length(); j++) {
                    JSONObject appointmentobj = mJarray.getJSONObject(j);
                    AppointmentDetails appdetails=null;
                    appdetails=new AppointmentDetails();
                    String mIdAppointment=getObjectvalue(appointmentobj,"AppointmentId");
                    String mDescription	=getObjectvalue(appointmentobj, "Description");
                    String mMCANumber=getObjectvalue(appointmentobj,"McaNo");
                    String mPlannedDate=getObjectvalue(appointmentobj, "PlannedDate");
                    String mTitle=getObjectvalue(appointmentobj, "Title");
                    String mUpdatedDate=getObjectvalue(appointmentobj, "UpdatedDate");
                    // The location comes from the lowercase key "location".
                    String mLocation=getObjectvalue(appointmentobj, "location");
                    Log.e("value", "" +mIdAppointment +"=====>"+mTitle);
                    // A non-numeric id or number ends the list here, as a JSON error does.
                    appdetails.setmAppointmentId(Integer.parseInt(mIdAppointment));
                    appdetails.setmAppointmentDescription(mDescription);
                    appdetails.setmMCANo(Integer.parseInt(mMCANumber));
                    appdetails.setmAppointmentPlannedDate(mPlannedDate);
                    appdetails.setmAppointmentTitle(mTitle);
                    appdetails.setmAppointmentUpdateDate(mUpdatedDate);
                    appdetails.setmAppointmentLocation(mLocation);
                    appDetails.add(appdetails);
                }
            }
        }catch (JSONException | NumberFormatException e) {
            Log.e("ERRORCHECK", "b" + e.getMessage());
        }
        return appDetails;
    }

    //Parsing the Appointment add
    public String parseAppointresult(String response){
        // Appointment insert result as text; "" on a JSON failure.
        String status = "";
        try {
            JSONObject jobject = new JSONObject(response).getJSONObject("InsertAppointmentResult");
            status =  jobject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    //===parsing the parseAddOffer Products
    public String parseaddofferproduct(String response,Context context){
        // Offer product add result as text; the Context is not read.
        String status = "";
        try {
            JSONObject jobject = new JSONObject(response).getJSONObject("AddOfferProductResult");
            status =  jobject.getString("ResponseObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    //==for Gift card details
    public ArrayList<GiftcardDetails> ParseGiftCard(String response,Context context){
        // There is no IsError check: the card list is read straight from ResponseObject, and a
        // missing array gives an empty list.
        ArrayList<GiftcardDetails> cmDetails= new ArrayList<GiftcardDetails>();
        try {
            JSONObject jvobject = new JSONObject(response).getJSONObject("GetGiftCardDetailsResult");
            JSONArray jArray = jvobject.getJSONArray("ResponseObject");
            if(jArray!=null && jArray.length()!=0){
                for (int  i=0; i < jArray.length(); i++) {
                    JSONObject ctobject = jArray.getJSONObject(i);
                    GiftcardDetails gdetails = new GiftcardDetails();
                    // Keys mix case: "amount", "date" and "idno" are lowercase, while "CardNo" and
                    // "Name" are capitalised.
                    gdetails.setGamount(getObjectvalue(ctobject, "amount"));
                    gdetails.setgCardNo(getObjectvalue(ctobject, "CardNo"));
                    gdetails.setGdate(getObjectvalue(ctobject, "date"));
                    gdetails.setGidno(getObjectvalue(ctobject, "idno"));
                    gdetails.setgName(getObjectvalue(ctobject, "Name"));
                    cmDetails.add(gdetails);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmDetails;
    }

    //==parsing anwser
    public ArrayList<QuestionDetails> parseQuestions(String response,Context context){
        // FAQ entries as QuestionDetails with answer and question; entries before a failing one
        // are kept.
        ArrayList<QuestionDetails> qdetails= new ArrayList<QuestionDetails>();
        try {
            JSONObject jObject =new JSONObject(response).getJSONObject("GetFaqResult");
            JSONArray mArray=jObject.getJSONArray("ResponseObject");
            if(mArray!=null&&mArray.length()!=0){
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mObject= mArray.getJSONObject(i);
                    QuestionDetails question=new QuestionDetails();
                    question.setAns(getObjectvalue(mObject, "Answer"));
                    question.setQuestion(getObjectvalue(mObject, "Question"));
                    qdetails.add(question);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return qdetails;
    }

    /**
     * State list from the north-east wrapper; only entries with ParentId "0" are returned.
     */
    public ArrayList<PlaceDetails> parseNorthEastStatedetails(String response,Context context){
        ArrayList<PlaceDetails> mTemporaryarray = new ArrayList<PlaceDetails>();
        try {
            JSONObject mObject = new JSONObject(response).getJSONObject("NorthEastStateResult");
            JSONObject mResultobject= mObject.getJSONObject("ResponseObject");
            JSONArray jarray = mResultobject.getJSONArray("stateList");
            if(jarray!=null&&jarray.length()!=0){
                for (int i = 0; i <jarray.length(); i++) {
                    JSONObject stateobject = jarray.getJSONObject(i);
                    PlaceDetails spinneditems = new PlaceDetails();
                    String code = getObjectvalue(stateobject, "Code");
                    String id   = getObjectvalue(stateobject, "Id");
                    String name = getObjectvalue(stateobject, "Name");
                    String parentID=getObjectvalue(stateobject, "ParentId");
                    spinneditems.setId(id);
                    spinneditems.setName(name);
                    // Keeps ParentId "0", while parseStatedetails keeps "1"; an empty ParentId
                    // matches neither.
                    if(parentID.equalsIgnoreCase("0")){
                        mTemporaryarray.add(spinneditems);
                    }
                }
                Log.e("getMasterLocationDetail", "stateList");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } 
        return mTemporaryarray;
    }

    //===For State details
    public ArrayList<PlaceDetails> parseStatedetails(String response,Context context){
        // State list from GetStatesResult; only entries with ParentId "1" are returned, the same
        // rule parseMasterLocationDetails uses for the State table.
        ArrayList<PlaceDetails> mTemporaryarray = new ArrayList<PlaceDetails>();
        try {
            JSONObject mObject = new JSONObject(response).getJSONObject("GetStatesResult");
            JSONArray jarray = mObject.getJSONArray("ResponseObject");
            if(jarray!=null&&jarray.length()!=0){
                for (int i = 0; i <jarray.length(); i++) {
                    JSONObject stateobject = jarray.getJSONObject(i);
                    PlaceDetails spinneditems = new PlaceDetails();
                    String code = getObjectvalue(stateobject, "Code");
                    String id   = getObjectvalue(stateobject, "Id");
                    String name = getObjectvalue(stateobject, "Name");
                    String parentID=getObjectvalue(stateobject, "ParentId");
                    spinneditems.setId(id);
                    spinneditems.setName(name);
                    if(parentID.equalsIgnoreCase("1")){
                        mTemporaryarray.add(spinneditems);
                    }
                }
                Log.e("getMasterLocationDetail", "stateList");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mTemporaryarray;
    }

    /**
     * Scheme codes and names from the offer details wrapper, without an IsError check.
     */
    public ArrayList<SchemeDetailsD> parseShemeDetails(String response,Context context){
        ArrayList<SchemeDetailsD> mArrayList= new ArrayList<SchemeDetailsD>();
        try {
            JSONObject mOffer= new JSONObject(response).getJSONObject("OfferDetailsResult");
            JSONArray mResultData= mOffer.getJSONArray("ResponseObject");
            if(mResultData!=null && mResultData.length()!=0){
                for (int i = 0; i < mResultData.length(); i++) {
                    JSONObject mObject = mResultData.getJSONObject(i);
                    SchemeDetailsD scDetails = new SchemeDetailsD();
                    String mCode=getObjectvalue(mObject, "Code");
                    String mName=getObjectvalue(mObject, "Name");
                    scDetails.setmCode(mCode);
                    scDetails.setmName(mName);
                    mArrayList.add(scDetails);
                }
                Log.e("getMasterLocationDetail", "stateList");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mArrayList;
    }

    //==Parsing the data of DashBoard
    public ArrayList<DashboardSummary_DetailsJson> parseDashboardlist(String response,Context context){
        // Empty, or one DashboardSummary_DetailsJson built from businessSummarydetails; there is
        // no IsError check.
        ArrayList<DashboardSummary_DetailsJson> ddetails= new ArrayList<DashboardSummary_DetailsJson>();
        try {
            JSONObject jObject =new JSONObject(response).getJSONObject("GetDashboardResult");
            JSONObject mObject=jObject.getJSONObject("ResponseObject");
            JSONObject mSummaryObject=mObject.getJSONObject("businessSummarydetails");
            if(mSummaryObject!=null&&mSummaryObject.length()!=0){
                DashboardSummary_DetailsJson question=new DashboardSummary_DetailsJson();
                String mTittle=getObjectvalue(mSummaryObject, "Title");
                String PV=getObjectvalue(mSummaryObject, "PV");
                String PBV=getObjectvalue(mSummaryObject, "PBV");
                String PGBV=getObjectvalue(mSummaryObject, "PGBV");
                String GPV=getObjectvalue(mSummaryObject, "GPV");
                String GBV=getObjectvalue(mSummaryObject, "GBV");
                // Reads "CummulativeBV", "RollUp" and "Title" from the same object that
                // parseDashBoardSummary reads for other keys; missing keys become "".
                String mCummulative=getObjectvalue(mSummaryObject, "CummulativeBV");
                String mlevel=getObjectvalue(mSummaryObject, "Level");
                String mRollUp=getObjectvalue(mSummaryObject, "RollUp");
                String mLeg=getObjectvalue(mSummaryObject, "Legs");
                String mQualifiedDirectorLegs=getObjectvalue(mSummaryObject, "QualifiedDirectorLegs");
                question.setTitle(mTittle);
                question.setPV(PV);
                question.setPBV(PBV);
                question.setPGBV(PGBV);
                question.setGPV(GPV);
                question.setGBV(GBV);
                question.setCummulative_BV(mCummulative);
                question.setLevel(mlevel);
                question.setRoll_Up(mRollUp);
                question.setLegs(mLeg);
                question.setQualified_director_legs(mQualifiedDirectorLegs);
                ddetails.add(question);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ddetails;
    }

    //Parsing to Check User is Allowed to do shopping
    public ArrayList<String> parseAllowShopping(String response,Context context){
        // Either empty or exactly two entries, [0] the IsAllow text and [1] the message, so
        // callers can index 0 and 1 only when the size is 2.
        ArrayList<String> Details= new ArrayList<String>();
        try {
            JSONObject mReaultobject= new JSONObject(response).getJSONObject("Consultant_IsAllowShoppingResult");
           if(mReaultobject!=null&&mReaultobject.length()!=0){
            if(mReaultobject.getString("IsError").equalsIgnoreCase("false")){
               JSONObject mResultObject = mReaultobject.getJSONObject("ResponseObject");
               String mShopping =getObjectvalue(mResultObject, "IsAllow");
               String mMessage= getObjectvalue(mResultObject, "Message");
               Details.add(mShopping);
               Details.add(mMessage);
            }
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Details;
    }

    /**
     * Flattens an array of objects into one ordered key/value map of strings. There is no wrapper
     * and no IsError check.
     */
    public Map<String, String> parseloyaltyreport(String result,Context context){
        // LinkedHashMap keeps first-insertion order; a key seen again in a later object replaces
        // the value but keeps its original position.
        Map<String, String> mDetails= new LinkedHashMap<String, String>();
        JSONObject mObject=null;
        JSONArray mArray;
        try {
            // the array is wrapped in one extra leading and trailing character
            mArray = new JSONArray(result.substring(1,result.length()-1));
            // For input x[{"a":"1"},{"b":"2"}]x the map ends as a to "1", then b to "2". A result
            // shorter than two characters makes substring throw StringIndexOutOfBoundsException,
            // which is not caught; a JSON error returns the entries added so far.
            for (int i = 0;   i< mArray.length(); i++) {
                 mObject=mArray.getJSONObject(i);
                 Iterator<String> iter = mObject.keys();
                  while (iter.hasNext()) {
                        String key = iter.next();
                        // getString gives nested objects and arrays as JSON text and numbers as
                        // their text, so every map value is a string.
                        String value = mObject.getString(key);
                        mDetails.put(key, value);
                  }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return mDetails;
    }
}
