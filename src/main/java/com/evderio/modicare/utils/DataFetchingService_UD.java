/*
 * Refreshes the signed-in member's data in the background. When a connection is present,
 * onHandleIntent sets the "refresh" entry in loginPrefs to start. It then fetches dashboard,
 * personal details, enrollment network and appointments in that order, each keyed by
 * ModiCareUtils.getMAC_num(). Each fetch hands its response to JsonParserClass, and when parsing
 * reports success it opens Helper_Service, calls exporttempDatabse and closes it.
 * getAppointmentDetails runs last because it sets the flag to end, using the editor that
 * onHandleIntent stored in broadPrefsEditor.
 */
package com.evderio.modicare.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;

import com.evderio.modicare.SplashScreenActivity;
import com.evderio.modicare.event.bean.AppointmentDetails;
import com.evderio.modicare.utils.WebServices.ApiType;

import java.util.ArrayList;

public class DataFetchingService_UD extends IntentService {
	Context context;
	private SharedPreferences broadcastshare;
	SharedPreferences.Editor editor;

	WebServices webServices;
	JsonParserClass jsonParserClass;
	private SharedPreferences.Editor broadPrefsEditor;
	SharedPreferences sharPref;
	String REFRESH_FLAG = "true";

	Helper_UI helper;
	ArrayList<AppointmentDetails> appointmentDetailsArrayList;
	ArrayList<AppointmentDetails> getAppointmentDetailsArrayList;
	String mAppTitle, mAppLoc;
	String modiCare_id, inparam;

	public DataFetchingService_UD() {
		super("name");

	}

	public DataFetchingService_UD(String name) {
		super(name);

	}

	@Override
	public void onCreate() {

		// Permits all operations under StrictMode for the thread running onCreate, so disk and
		// network calls there raise no StrictMode penalty.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		super.onCreate();
		// Kept because the Helper_Service instances in the dashboard and personal-detail steps are
		// built from this field.
		context = getApplicationContext();

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			boolean isInternetPresent = cd.isConnectingToInternet();
			// Offline, nothing is fetched and the refresh flag is left untouched.
			if (isInternetPresent)

			{
				// mark the refresh as running
				broadcastshare = this.getSharedPreferences("loginPrefs",
						Context.MODE_PRIVATE);
				broadPrefsEditor = broadcastshare.edit();
				broadPrefsEditor.putString("refresh", "start");
				// commit writes synchronously, so the start value is stored before any network
				// call begins.
				broadPrefsEditor.commit();

				Log.e("refresh---->", "startu");
				jsonParserClass = new JsonParserClass();
				webServices = new WebServices();
				appointmentDetailsArrayList = new ArrayList<AppointmentDetails>();

				getAppointmentDetailsArrayList = new ArrayList<AppointmentDetails>();

				// getEnrollmentDetails and getAppointmentDetails have no try block around their
				// requests, so an exception there lands in the outer catch and the flag stays at
				// start. The dashboard and personal-detail steps catch their own exceptions.
				getDashboardDetails();
				getUserPersonalDetails();
				getEnrollmentDetails();

				getAppointmentDetails();

			} else {
				Log.e("refresh---->", "coinnnn");

			}

		} catch (Exception e) {
		}

	}

	private void getEnrollmentDetails() {
		new ConnectionDetector(getApplicationContext());
		// The member's enrollment network goes into Enrollment_user_details, which the downline
		// screens list.
		String inparam = ModiCareUtils.getMAC_num() + "/" + ModiCareUtils.getMAC_num();
		// If getMAC_num() returns X, the request path is GetEntrollmentNetwork/X/X. A null
		// response skips parsing.
		String response = webServices.CallWebHTTPBindingService(ApiType.GetDashboard, "GetEntrollmentNetwork/", inparam);
		if (response != null) {
			jsonParserClass.parseEnrollmentDetails(response, getApplicationContext());
		}
	}

	private void getDashboardDetails() {
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		boolean isInternetPresent = cd.isConnectingToInternet();
		Helper_Service helperService = null;
		if (isInternetPresent) {
			try {
				String res = webServices.CallWebHTTPBindingService(
						ApiType.GetDashboard, "GetDashboard/", ModiCareUtils.getMAC_num());

				if (res != null) {
					// The flag is raised as soon as any dashboard response arrives, whether or not
					// parsing then succeeds.
					SplashScreenActivity.variable_d = true;

					boolean check = jsonParserClass.parseDashBoardSummary(res,
							getApplicationContext());

					// The export runs only when the parser reports success. The finally block
					// closes Helper_Service even when opening or exporting fails.
					if (check) {
						helperService = new Helper_Service(context);
						try {
							helperService.openDataBase();
							helperService.exporttempDatabse();

						} catch (SQLiteCantOpenDatabaseException sqle) {

						} catch (Exception exception) {

						} finally {
							helperService.close();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void getUserPersonalDetails() {

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		boolean isInternetPresent = cd.isConnectingToInternet();
		Helper_Service helperService = null;

		// Connectivity is checked again here; offline, the method returns without a request.
		if (isInternetPresent) {
			try {
				String inputparam = ModiCareUtils.getMAC_num();

				String resultResponse1 = "";
				resultResponse1 = webServices.CallWebHTTPBindingService(
						ApiType.TESTMYDOCUMENT, "GetUserPersonalDetail/",
						inputparam);

				if (resultResponse1 != null) {
					boolean check = jsonParserClass.parseUserPersonalDetails(
							resultResponse1, getApplicationContext());
					if (check) {
						helperService = new Helper_Service(context);
						try {
							helperService.openDataBase();
							helperService.exporttempDatabse();

						} catch (SQLiteCantOpenDatabaseException sqle) {

						} catch (Exception exception) {

						} finally {

							helperService.close();
						}
					}
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// Appointment details
	private boolean getAppointmentDetails() {

		// The id is followed by "/0", so an id of X sends X/0 as the parameter.
		String inparam = ModiCareUtils.getMAC_num() + "/0";
		boolean result = false;

		String resultResponse2 = webServices.CallWebHTTPBindingService(
				ApiType.GetUserPersonalDetail, "GetAppointmentDetails/",
				inparam);

		if (resultResponse2 != null) {

			Log.e("inparam", "" + resultResponse2);

			appointmentDetailsArrayList = jsonParserClass.parseAppointment(
					resultResponse2, getApplicationContext());

			Log.e("ApListSize", ""
					+ appointmentDetailsArrayList.size());

			// Only a non-empty list is inserted. An empty result leaves the database untouched and
			// the method returns false.
			if (appointmentDetailsArrayList != null
					&& appointmentDetailsArrayList.size() != 0) {

				result = true;

				Helper_Service helperService = new Helper_Service(
						getApplicationContext());

				try {
					helperService.openDataBase();
					// The insert precedes exporttempDatabse, and both happen within one open/close
					// of Helper_Service.
					helperService
							.insertAppointmentDetails(appointmentDetailsArrayList);

					helperService.exporttempDatabse();

				} catch (SQLiteCantOpenDatabaseException sqle) {

				} catch (Exception exception) {

				} finally {

					helperService.close();
				}

			}
		}

		// The end value is written whether or not appointments were found, so anything reading the
		// flag sees end once this method completes.
		Log.e("refresh---->", "end");

		// mark the refresh as finished
		broadPrefsEditor.putString("refresh", "end");
		broadPrefsEditor.commit();

		// True only when at least one appointment was parsed; onHandleIntent ignores the value.
		return result;
	}
}
