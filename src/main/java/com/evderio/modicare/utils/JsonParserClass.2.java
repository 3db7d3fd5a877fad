package com.evderio.modicare.utils;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.util.Log;
import com.evderio.modicare.myprofile.bean.AllTypeDocuments;
import com.evderio.modicare.myprofile.bean.CustomerDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns raw web-service response strings into rows in the local database (through Helper_Service)
 * or into bean lists. Each method catches only JSONException; any other runtime exception reaches
 * the caller.
 */
public class JsonParserClass {

    /**
     * Returns true only when IsError equals "false" (ignoring case) and every required section of
     * ResponseObject has been parsed and stored. Malformed JSON or a missing required key returns
     * false.
     */
    public Boolean parseUserPersonalDetails(String jobj1, Context context) {
        Boolean recordsAvailable = false;
        String strname = "";
        try {
            // Malformed text throws JSONException here and ends in the catch below with false.
            JSONObject jobj = new JSONObject(jobj1);
            Log.e("AllDetail", "" + jobj);

            JSONObject ResultJarray = jobj
                    .getJSONObject("GetUserPersonalDetailResult");

            // Any IsError other than "false" (ignoring case), including a null result, skips the
            // database and returns false.
            String strIsError = getObjectvalue(ResultJarray, "IsError");
            if (strIsError != null && strIsError.equalsIgnoreCase("false")) {
                Helper_Service hlp_service = new Helper_Service(context);
                // This open sits outside any inner try, so its exceptions are not caught by this
                // method.
                hlp_service.openDataBase();
                // The four tables are cleared before any response data is read. A JSONException
                // later in this block therefore leaves them empty or partly filled while the
                // method returns false.
                hlp_service.DeleteTable("User_Profile_Details");
                hlp_service.DeleteTable("Customer_Profile_Details");
                hlp_service.DeleteTable("ADDDocument_List");
                hlp_service.DeleteTable("DocumentStatus");

                // getJSONObject throws JSONException when the key is missing or is not an object.
                // Every required section read this way aborts the whole parse the same way.
                JSONObject ResponseObject = ResultJarray
                        .getJSONObject("ResponseObject");
                // A zero-length result object falls through to false after the tables have already
                // been cleared.
                if (ResponseObject != null && !ResponseObject.equals("null") && ResultJarray.length() != 0) {
                    JSONObject WModelarray2222 = ResponseObject
                            .getJSONObject("BroadcastUser");
                    String strIsbroadcastUser = getObjectvalue(WModelarray2222, "IsbroadcastUser");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "IsbroadcastUser",
                            strIsbroadcastUser);

                    JSONArray ListContactDetail = ResponseObject
                            .getJSONArray("ListContactDetail");
                    // Every element of the list writes the same section and key names, so several
                    // contacts produce repeated keys.
                    for (int i = 0; i < ListContactDetail.length(); i++) {
                        JSONObject c = ListContactDetail.getJSONObject(i);
                        String strMobileNumber = getObjectvalue(c, "MobileNumber");
                        String strPhoneResNumber = getObjectvalue(c, "PhoneResNumber");
                        // The mobile number is kept as sent when it starts with "+91" or "91 "
                        // (with the space). Otherwise "+91-" is prefixed to the trimmed value,
                        // e.g. "9876543210" becomes "+91-9876543210". The test runs before
                        // trimming, so a number with leading spaces always gets the prefix.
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
                        // Unlike the mobile check, this one accepts "91" with no space. A
                        // residence number whose digits start with 91, e.g. "9123456789", is
                        // stored without the "+91-" prefix.
                        if (strPhoneResNumber.startsWith("+91") || strPhoneResNumber.startsWith("91")) {
                            hlp_service.insertKeyValue("User_Profile_Details",
                                    "ContactDetail", "Phone Residence", strPhoneResNumber.trim());
                        } else {
                            hlp_service.insertKeyValue("User_Profile_Details",
                                    "ContactDetail", "Phone Residence", "+91-" + strPhoneResNumber.trim());
                        }                    }

                    JSONArray ListDirectTransferDetail = ResponseObject
                            .getJSONArray("ListDirectTransferDetail");
                    for (int i = 0; i < ListDirectTransferDetail.length(); i++) {
                        JSONObject c = ListDirectTransferDetail.getJSONObject(i);
                        String strAccno = getObjectvalue(c, "Accno");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "ListDirectTransferDetail", "Account Number", strAccno);

                        String strBank = getObjectvalue(c, "Bank");
                        // The bank name is written twice: under Pictureurl/Bank and as the Name
                        // row of ListDirectTransferDetail.
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Bank", strBank);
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

                    JSONObject KYCDoc = ResponseObject.getJSONObject("KYCDoc");
                    // An empty KYCDoc object skips these rows. A missing KYCDoc key has already
                    // thrown on the line above.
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

                    JSONObject WModelarray111 = ResponseObject
                            .getJSONObject("consultantPhoto");
                    // getString throws JSONException when memberphoto is absent, which aborts the
                    // rest of the parse.
                    String strMemberphoto = WModelarray111
                            .getString("memberphoto");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "img_url", strMemberphoto);

                    JSONArray ListUserPersonalDetail = ResponseObject
                            .getJSONArray("ListUserPersonalDetail");
                    for (int i = 0; i < ListUserPersonalDetail.length(); i++) {
                        JSONObject c = ListUserPersonalDetail.getJSONObject(i);

                        String finaldob1 = getObjectvalue(c, "Dob");

                        // Keeps only the part before the first space, e.g. "3/7/1985 12:00:00 AM"
                        // gives "3/7/1985".
                        String finaldob2 = finaldob1.split(" ")[0];

                        String dob1 = finaldob2;
                        String[] arrspl;
                        String dd = "", mm = "", yyyy = "";
                        Log.e("finaldob1", "started");
                        // Dob comes as M/d/yyyy or d-M-yyyy; shown as "d Mon yyyy"
                        if (dob1.contains("/")) {
                            arrspl = dob1.split("/");
                            dd = arrspl[1];
                            yyyy = arrspl[2];
                            mm = arrspl[0];
                        } else {
                            arrspl = dob1.split("-");
                            dd = arrspl[0];
                            yyyy = arrspl[2];
                            mm = arrspl[1];
                        }
                        // The month must be a number from 1 to 12. parseInt and the array index
                        // below throw exceptions that are not JSONException, so they are not
                        // caught by this method. Example: "3/7/1985" gives dd "7", mm "3", and the
                        // stored value "7 Mar 1985".
                        int month = Integer.parseInt(mm);
                        String[] monthname = {"Jan", "Feb", "Mar", "April",
                                "May", "June", "July", "Aug", "Sept", "Oct",
                                "Nov", "Dec"};
                        // Day and year are copied unchanged, so leading zeros in the input are
                        // kept, e.g. "07".
                        String finaldob = dd + " " + monthname[month - 1] + " "
                                + yyyy;
                        Log.e("finaldob1", "--?" + finaldob);
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "Date Of Birth",
                                finaldob);
                        Log.e("inserted", "--?" + finaldob);

                        String strid = getObjectvalue(c, "Id");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Id", strid);

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "McaNumber", getObjectvalue(c, "McaNumber"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Designation", getObjectvalue(c, "Designation"));

                        // Address is required for each personal-detail entry; the MSC, address and
                        // id rows below all read from it.
                        JSONObject WModelarray12 = c.getJSONObject("Address");
                        Log.e("Address", "Address =  " + WModelarray12);
                        String strMSCID = getObjectvalue(WModelarray12, "MSCID");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "MSCID", strMSCID);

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

                        String strPanNumber = getObjectvalue(c, "PanNumber");
                        hlp_service.insertKeyValue("User_Profile_Details",
                                "UserPersonalDetail", "PAN Number", strPanNumber);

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
                        // Only the last element of ListUserPersonalDetail survives here. This is
                        // the name written as Consultant Name in NEFTDetails. It stays "" when the
                        // list is empty.
                        strname = (getObjectvalue(c, "FirstName") + " " + getObjectvalue(c, "LastName"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Pictureurl", "Maritalstatus", getObjectvalue(c, "Maritalstatus"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "CityId", getObjectvalue(WModelarray12, "CityId"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "CoutryId", getObjectvalue(WModelarray12, "CoutryId"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "DistrictId", getObjectvalue(WModelarray12, "DistrictId"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "Id_address", getObjectvalue(WModelarray12, "Id"));

                        hlp_service.insertKeyValue("User_Profile_Details",
                                "Address", "StateId", getObjectvalue(WModelarray12, "StateId"));
                    }

                    // NeftDetails is required even though its rows come after the consultant rows
                    // derived from other sections.
                    JSONObject NeftDetails = ResponseObject
                            .getJSONObject("NeftDetails");

                    // Concatenating with "" stores the text "null" if this returns null.
                    String strMac = ModiCareUtils.getMAC_num();
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Consultant MCA No", strMac + "");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Consultant Name", strname + "");

                    String strName = getObjectvalue(NeftDetails, "Name");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Name as per Bank", strName);

                    String strAccno = getObjectvalue(NeftDetails, "Accno");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Account No", strAccno);

                    // The confirmation row always holds the same value as Account No.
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

                    String strCancel_Cheque = getObjectvalue(NeftDetails, "Uploadimg");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "NEFTDetails", "Cancel Cheque", strCancel_Cheque);

                    String strNeftActivated = getObjectvalue(NeftDetails, "NeftActivated");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "NeftActivated", strNeftActivated);

                    String strRemarks = getObjectvalue(NeftDetails, "Remarks");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "Remarks", strRemarks);

                    String strrefno = getObjectvalue(NeftDetails, "refno");
                    hlp_service.insertKeyValue("User_Profile_Details",
                            "Pictureurl", "refno", strrefno);

                    // Each document becomes one ADDDocument_List row, with the fields passed in
                    // this fixed order.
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

                    // DocumentStatus is a single required object that gives one row.
                    JSONObject DocumentStatus = ResponseObject
                            .getJSONObject("DocumentStatus");
                    hlp_service.insertListDocumentstatus("DocumentStatus",
                            getObjectvalue(DocumentStatus, "Resultid"),
                            getObjectvalue(DocumentStatus, "UploadStatus"));

                    // Failures while reopening and closing are swallowed, and recordsAvailable
                    // becomes true either way.
                    hlp_service.exporttempDatabse();
                    hlp_service.close();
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

            Log.e("ERRORCHECK", "a" + e.getMessage());
            recordsAvailable = false;
        }
        return recordsAvailable;
    }



    /**
     * Returns an empty list when IsError is not "false" or the result object is empty. A
     * JSONException partway through returns the customers added so far, because the list is filled
     * one entry at a time.
     */
    public ArrayList<CustomerDetails> parseCustomerDetails(String jobj1, Context context) {
        String strIsError = "";
        ArrayList<CustomerDetails> bn = new ArrayList<CustomerDetails>();
        try {
            JSONObject jobj = new JSONObject(jobj1);

            JSONObject ResultJarray = jobj.getJSONObject("GetClentDetailsResult");
            if (ResultJarray != null && ResultJarray.length() != 0) {
                // getString throws JSONException when IsError is absent, unlike the getObjectvalue
                // reads elsewhere, and the method then returns an empty list.
                strIsError = ResultJarray.getString("IsError");
                if (strIsError != null && strIsError.equalsIgnoreCase("false")) {
                    // ResponseObject must be an array here; each element becomes one
                    // CustomerDetails.
                    JSONArray WArray = ResultJarray.getJSONArray("ResponseObject");
                    for (int i = 0; i < WArray.length(); i++) {
                        JSONObject WModelarray = WArray.getJSONObject(i);
                        CustomerDetails bn1 = new CustomerDetails();

                        bn1.setCityName(getObjectvalue(WModelarray, "CityName"));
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
     * Replaces the ListDocName table with the Key/Value pairs of GetMasterDocumentTypeResult.
     * Returns true once IsError is "false" and the array has been walked, even if it is empty.
     */
    public Boolean parsedoclist(String jobj1, Context context) {
        Boolean recordsAvailable = false;
        try {

            JSONObject jobj = new JSONObject(jobj1);

            JSONObject jsonObjectResult = jobj.getJSONObject("GetMasterDocumentTypeResult");
            String strIsError = getObjectvalue(jsonObjectResult, "IsError");
            if (strIsError != null && strIsError.equalsIgnoreCase("false")) {
                Helper_Service hlpSer = new Helper_Service(context);
                try {
                    hlpSer.openDataBase();
                    // The table is cleared in its own open/close before ResponseObject is read. A
                    // missing array therefore leaves ListDocName empty and returns false.
                    hlpSer.DeleteTable("ListDocName");
                    hlpSer.close();

                } catch (SQLiteCantOpenDatabaseException s) {
                    hlpSer.close();
                } catch (Exception e) {
                    hlpSer.close();
                }

                JSONArray ResponseObject = jsonObjectResult.getJSONArray("ResponseObject");
                for (int i = 0; i < ResponseObject.length(); i++) {
                    JSONObject c = ResponseObject.getJSONObject(i);
                    String key = getObjectvalue(c, "Key");
                    String value = getObjectvalue(c, "Value");
                    Log.e("value", key + "=====>" + value);
                    try {
                        // The database is opened and closed for every row. A failed insert is
                        // swallowed, so that row is skipped and the result can still be true.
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
            Log.e("ERRORCHECK", "b" + e.getMessage());
        }
        return recordsAvailable;
    }

    /**
     * Reads the same GetMasterDocumentTypeResult response as parsedoclist but returns beans
     * instead of writing to the database. Key becomes the ID and Value the name.
     */
    public ArrayList<AllTypeDocuments> parsedoclist1(String jobj1, Context context) {
        ArrayList<AllTypeDocuments> uploaddoclist=new ArrayList<AllTypeDocuments>();
        try {

            JSONObject jobj = new JSONObject(jobj1);

            // A missing result object or ResponseObject array ends in the catch, giving an empty
            // list or the entries added before the failure.
            JSONObject jsonObjectResult = jobj.getJSONObject("GetMasterDocumentTypeResult");
            String strIsError = getObjectvalue(jsonObjectResult, "IsError");
            if (strIsError != null && strIsError.equalsIgnoreCase("false")) {

                JSONArray ResponseObject = jsonObjectResult.getJSONArray("ResponseObject");
                for (int i = 0; i < ResponseObject.length(); i++) {
                    JSONObject c = ResponseObject.getJSONObject(i);
                    AllTypeDocuments allTypeDocuments=new AllTypeDocuments();
                    String key = getObjectvalue(c, "Key");
                    String value = getObjectvalue(c, "Value");
                    Log.e("value", key + "=====>" + value);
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
}
