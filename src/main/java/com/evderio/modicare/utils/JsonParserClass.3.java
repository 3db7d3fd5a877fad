package com.evderio.modicare.utils;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's dashboard JSON into rows of the DashboardSummary_Details table, one row per
 * section, label and value.
 */
public class JsonParserClass {

	// Parses the dashboard summary response and stores its sections as key/value rows
	public Boolean parseDashBoardSummary(String response, Context context) {
		// Stays false unless IsError is "false" and every section was read and stored without an
		// exception.
		boolean flag = false;
		// These four holders are reused for every section, so each one must be read right before
		// the insert that stores it.
		String notificationNewCnt, notificationRcrdCnt, ExpectedRcrdCnt, MyGrpCountElement;

		try {
			JSONObject jsonmainObj = new JSONObject(response);
			JSONObject jsonMainObj = jsonmainObj
					.getJSONObject("GetDashboardResult");

			String isError = getObjectvalue(jsonMainObj, "IsError");
			// Any other IsError value, or none, leaves the table untouched and the method returns
			// false.
			if (isError != null && isError.equalsIgnoreCase("false")) {
				Helper_Service service = new Helper_Service(context);
				boolean success = true;
				try {
					service.openDataBase();

					// Old rows are removed before anything is parsed. A later failure keeps only
					// the rows inserted up to that point, and the method returns false.
					service.DeleteTable("DashboardSummary_Details");

					// A missing section here throws JSONException. The Exception handler below
					// catches it, so the method returns false and the outer handler is never
					// reached.
					JSONObject jsonResponse = jsonMainObj
							.getJSONObject("ResponseObject");

					JSONObject jsonLastModifiedOn = jsonResponse
							.getJSONObject("ModifiedOnDetails");
					notificationNewCnt = getObjectvalue(jsonLastModifiedOn,
							"ModifiedOn");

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

					service.insertKeyValue("DashboardSummary_Details",
							"businessSummarydetails", "GPV *", notificationNewCnt);
					service.insertKeyValue("DashboardSummary_Details",
							"businessSummarydetails", "GBV", notificationRcrdCnt);
					service.insertKeyValue("DashboardSummary_Details",
							"businessSummarydetails", "Gross PV *", ExpectedRcrdCnt);

					notificationRcrdCnt = getObjectvalue(
							jsonObjectBusinessSummary, "Level");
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
					service.insertKeyValue("DashboardSummary_Details",
							"businessSummarydetails", "* Extra PV include ", "");
					service.insertKeyValue("DashboardSummary_Details",
							"businessSummarydetails",
							"** Titles are based on PV values ", "");

					JSONObject jsonObject_key_details = jsonResponse
							.getJSONObject("kycDetails");
					notificationNewCnt = getObjectvalue(jsonObject_key_details,
							"CSO_Status");
					notificationRcrdCnt = getObjectvalue(jsonObject_key_details,
							"KYC_Status");

					service.insertKeyValue("DashboardSummary_Details",
							"kycDetails", "CSO Status", notificationNewCnt);
					// KYC status comes as "status/date"
					if (notificationRcrdCnt.contains("/")) {
						// The -1 limit keeps a trailing empty part, so "Approved/" gives
						// ["Approved", ""] and the Date row becomes "-". Since the text holds a
						// slash, index 1 always exists. Text after a second slash is ignored.
						String actualDate[] = notificationRcrdCnt.split("/", -1);
						service.insertKeyValue("DashboardSummary_Details", "kycDetails",
								"KYC Status", ("" + actualDate[0]));
						if (actualDate[1] != null && actualDate[1].length() != 0) {
							// "01 Jan 1900" stands for no date and is stored as "-".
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
						service.insertKeyValue("DashboardSummary_Details",
								"kycDetails", "KYC Status",
								getObjectvalue(jsonObject_key_details, "KYC_Status"));
						service.insertKeyValue("DashboardSummary_Details",
								"kycDetails", "Date", "-");
					}

					notificationNewCnt = getObjectvalue(jsonObject_key_details,
							"RO_Status");

					service.insertKeyValue("DashboardSummary_Details",
							"kycDetails", "RO Status", notificationNewCnt);

					JSONObject jsonObject_mwalletSummary = jsonResponse
							.getJSONObject("mWalletsummaryDetails");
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
					// The key is spelled "Sucess" and must match the response exactly as sent.
					notificationNewCnt = getObjectvalue(jsonObject_shopping_summary,
							"Sucess");
					notificationRcrdCnt = getObjectvalue(jsonObject_shopping_summary,
							"Failed");
					// Sucess "5" and Failed "2" give "5/2" for the Total(Success/Failed) row.
					String totalValue = notificationNewCnt + "/"
							+ notificationRcrdCnt;

					notificationNewCnt = getObjectvalue(jsonObject_shopping_summary,
							"MyOrder");
					notificationRcrdCnt = getObjectvalue(jsonObject_shopping_summary,
							"MyGroupOrder");
					ExpectedRcrdCnt = getObjectvalue(jsonObject_shopping_summary,
							"MYClientOrder");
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

	                // Same rule as the KYC date: a null, empty or "01 Jan 1900" value is stored as
	                // "-".
	                if (ExpectedRcrdCnt != null
	                        && !ExpectedRcrdCnt.equals("01 Jan 1900")&& ExpectedRcrdCnt.length() != 0) {
	                    service.insertKeyValue("DashboardSummary_Details",
	                            "NeftDetails", "Date", getObjectvalue(jsonObject_Neft,
	                                    "NEFTDate"));
	                } else {
	                    service.insertKeyValue("DashboardSummary_Details",
	                            "NeftDetails", "Date","-");
	                }

					JSONArray objReferYourMate = jsonResponse
							.getJSONArray("ObjReferYourMate");

					// An empty array adds no invitefriend rows.
					for (int i = 0; i < objReferYourMate.length(); i++) {

						JSONObject objReferYourMateInfo = objReferYourMate
								.getJSONObject(i);

						String statusNo = getObjectvalue(objReferYourMateInfo,
								"MobileNo");
						String status = getObjectvalue(objReferYourMateInfo,
								"status");

						// Codes 0, 1 and 2 map to labels, and any other code is stored as an empty
						// string. The mobile number becomes the row label.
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
					success = false;
				}

				// Close runs on both paths, so the database opened above is released whatever
				// happened while inserting.
				if (success) {
					try {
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
			// Only reached when the response itself or GetDashboardResult can't be read, which
			// happens before the database is opened.
			Log.e("ERRORCHECK", "b" + e.getMessage());
		}
		return flag;
	}

}
