package com.evderio.modicare.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import com.evderio.modicare.productcatalogue.ViewcartShopping;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON responses from the web service into strings, arrays and objects used by
 * the shopping, checkout, user and offer screens.
 */
public class JsonParserClass {

    Context mcontext;

    /**
     * Log tag for the amount values read during checkout.
     */
    private static final String CHECKOUT = "CHECKOUT";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    //Parsing User Login Details Starts here

    public String[] parseUserDetails(String getjsonvalue, Context mcontext) {
        // 21 slots are allocated but only indexes 0 to 17 are filled, so 18 to 20 are always null.
        // A missing key stops parsing at that slot, leaving it and all later slots null while
        // earlier ones keep their values.
        String[] userDetails = new String[21];
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate;
            // Both login responses are handled here. The plain validate wrapper is used when
            // present, and the download-date wrapper only when it is absent. If neither exists,
            // the exception leaves every slot null.
            if (object.has("ValidateUserResult")) {
                uservalidate = object.getJSONObject("ValidateUserResult");
            } else {
                uservalidate = object.getJSONObject("ValidateUserWithDownloadDateResult");
            }

            JSONObject responsevalue = uservalidate.getJSONObject("ResponseObject");
            // Flags such as this are kept as the text the service sent, not converted to booleans.
            // Callers compare the strings themselves.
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
        // Only indexes 0 and 1 are ever filled, so 2 and 3 are always null. Both filled slots are
        // null too if "aps" is missing.
        String[] response = new String[4];
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject responsevalue = object.getJSONObject("aps");
            response[0] = responsevalue.getString("alert");
            response[1] = responsevalue.getString("tittle");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public String[] parseDPUserDetails(String getjsonvalue, Context mcontext) {

        // Only indexes 0 to 6 are filled, so 7 to 9 are always null. A missing key leaves that
        // slot and the ones after it null.
        String[] DPuserDetails = new String[10];

        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("ValidateDpResult");
            JSONObject responsevalue = uservalidate.getJSONObject("ResponseObject");
            DPuserDetails[0] = responsevalue.getString("IsValidUser");
            DPuserDetails[1] = responsevalue.getString("Username");
            DPuserDetails[2] = responsevalue.getString("Email");
            DPuserDetails[3] = responsevalue.getString("McaNo");
            DPuserDetails[4] = responsevalue.getString("MemberPhoto");
            // SecurityDeposited and IsFirstPayDp are returned as text, the same as the other DP
            // fields.
            DPuserDetails[5] = responsevalue.getString("SecurityDeposited").toString();
            DPuserDetails[6] = responsevalue.getString("IsFirstPayDp").toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return DPuserDetails;
    }

    public String parserAadhaarAuth(String getjsonvalue) {

        // Returns the whole ResponseObject as JSON text rather than one field. The result is null,
        // not "", when the response cannot be parsed or either key is missing.
        String remarks = null;
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("AuthAadhaarResult");
            JSONObject responsevalue = uservalidate.getJSONObject("ResponseObject");

            remarks = responsevalue.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return remarks;
    }


    //Parsing Get Amount Details Starts here

    public String[] parseAMountDetails(String getjsonvalue, Context mcontext) {

        // Only indexes 0 to 7 are filled, so 8 and 9 are always null. Amounts stay as text, and
        // JSON numbers come back as their string form, e.g. 1250.5 becomes "1250.5". Callers do
        // any arithmetic.
        String[] amountDetails = new String[10];

        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject amount = object.getJSONObject("GetShoppingAmountResult");
            JSONObject amountvalue = amount.getJSONObject("ResponseObject");
            amountDetails[0] = amountvalue.getString("Amt");
            // Each value is logged right after it is read, so the last log line shows how far
            // parsing got before a missing key stopped it.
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
        // Like the single-string parsers below, this unwraps "<Name>Result" then "ResponseObject".
        // It returns "" if the text is empty, malformed or lacks either key. getString also
        // returns non-string values as text, so a number or nested object comes back in its JSON
        // form.
        String logoutResponse = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject logout = object.getJSONObject("UserLogoutResult");
            logoutResponse = logout.getString("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return logoutResponse;
    }

    //Parsing Log Out Details Ends here

    //Parsing Check New SPR  Details Starts here
    public String parseValidateNewSpr(String getjsonvalue, Context mcontext) {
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
        // Returns null, not an empty array, when the text cannot be parsed, a key is missing, or
        // ResponseObject is not an array. Callers must check before iterating.
        JSONArray array = null;
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject mca_no = object.getJSONObject("GetOffersDetailResult");
            array = mca_no.getJSONArray("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    //Parsing Offers List  Details Ends here
    //Parsing Clear Offers  Details Starts here
    public String parseClearOffers(String getjsonvalue, Context mcontext) {
        // A null result means the wrapper or ResponseObject was missing. optString gives "" when
        // only "message" is absent, so null and "" stand for different failures.
        String message = null;
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject responseobj = object.getJSONObject("ClearOfferResult").getJSONObject("ResponseObject");
            message = responseobj.optString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    //Parsing Clear Offers  Details Ends here
    //Parsing Check Remove Items Details Starts here
    public String parseDeleteItems(String getjsonvalue, Context mcontext) {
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
        // Unlike the other parsers, this expects ResponseObject at the top level, with no
        // "...Result" wrapper. It starts as an empty object, so callers get an empty object rather
        // than null on any failure.
        JSONObject setresultobj = new JSONObject();
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            setresultobj = object.getJSONObject("ResponseObject");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return setresultobj;
    }

    //Parsing shipmentReorder  Details Ends here
    //Parsing OrderNo  Details Starts here


    public String shipmentorder(String getjsonvalue, Context mcontext) {
        String shipmentorder = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("ShipmentWithOrderNoResult");
            JSONObject responsevalue = uservalidate.getJSONObject("ResponseObject");
            // The order number, bill id and reference number go into static fields on
            // ViewcartShopping before "Result" is read. A response that lacks "Result", or fails
            // later in this block, still leaves them set while the method returns "".
            ViewcartShopping.orderno = responsevalue.getString("OrderNo");
            ViewcartShopping.BillId = responsevalue.getString("BillD");
            ViewcartShopping.RefNo = responsevalue.getString("RefNo");
            // Gateway "364" returns a Cashfree payment session with the order
            if(ViewcartShopping.selectedGateway != null && !TextUtils.isEmpty(ViewcartShopping.selectedGateway)
                    && ViewcartShopping.selectedGateway.equals("364")){
                // When the gateway is not "364", or "Cashfree" or "payment_session_id" is absent,
                // the cf fields are not touched. Being static, they keep whatever an earlier order
                // left in them.
                if (responsevalue.has("Cashfree")){
                    // "Cashfree" is read as text and then parsed again, so it must hold a JSON
                    // object, either nested or as a string containing JSON. Anything else throws
                    // and skips "Result".
                    JSONObject cashfreeObj = new JSONObject(responsevalue.getString("Cashfree"));
                    if (cashfreeObj.has("payment_session_id")){
                        // The session id is stored before the order id and status are read. If
                        // either of those keys is missing, the session id stays set, the exception
                        // skips "Result", and the method returns "".
                        ViewcartShopping.cfPaymentSessionID = cashfreeObj.getString("payment_session_id");
                        ViewcartShopping.cfOrderId = cashfreeObj.getString("cf_order_id");
                        ViewcartShopping.cfOrderStatus = cashfreeObj.getString("order_status");
                    }
                }
            }
            // "Result" is read last, so any failure above makes the caller get "" even though some
            // static fields were already written.
            shipmentorder = responsevalue.getString("Result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shipmentorder;
    }

    //Parsing OrderNo  Details Ends here
    //Parsing Check offer cart  Details Starts here
    public String parseoffercart(String getjsonvalue) {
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
        String DocUploaded_Status = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject uservalidate = object.getJSONObject("SaveDocumentDetailForSponsorResult");
            DocUploaded_Status = uservalidate.getString("ResponseObject");
            // Logs both the returned status and the whole wrapper object, so the log shows the
            // full response even when the status is "".
            Log.d("RESULT",DocUploaded_Status+"Result Object"+uservalidate);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return DocUploaded_Status;
    }



    //Parsing DocumentUploadedStatus  Details Ends here
    //Parsing Reset Password  Details Starts here
    public String parseResetpasswordDetails(String getjsonvalue, Context mcontext) {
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
        String ApaymentObject = "";
        try {
            JSONObject object = new JSONObject(getjsonvalue);
            JSONObject forgotpass = object.getJSONObject("GetMasterConfigResult");
            // Here ResponseObject must be an object, and only its "BVlm" field is returned. Any
            // other field in it is ignored.
            JSONObject responseobj = forgotpass.getJSONObject("ResponseObject");
            ApaymentObject = responseobj.getString("BVlm");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApaymentObject;
    }
    //Parsing LeaderBVLM  Details Ends here
    //Parsing Get DP Agreement  Details Starts here
    public String parseGetDPAGREEMENTResult(String getjsonvalue, Context mcontext) {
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
}
