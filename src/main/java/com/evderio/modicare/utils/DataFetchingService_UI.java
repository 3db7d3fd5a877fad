/*
 * Loads master reference data in the background. When a connection is present, onHandleIntent runs
 * the document-type list, master details, master locations and regions fetches in that order. Each
 * fetch catches its own exceptions, so a failure in one does not stop the next. Each follows the
 * same path: call the web service, pass a non-null response to a JsonParserClass parse method, and
 * on a true result open Helper_Service, call exporttempDatabse and close it. Unlike
 * DataFetchingService_UD, no refresh flag is written here.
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
import com.evderio.modicare.utils.WebServices.ApiType;

public class DataFetchingService_UI extends IntentService {
	Context context;
	private SharedPreferences broadcastshare;

	SharedPreferences.Editor editor;
	WebServices webServices;
	JsonParserClass jsonParserClass;

	private SharedPreferences.Editor broadPrefsEditor;
	SharedPreferences sharPref;
	String REFRESH_FLAG = "true";
	String modiCare_id;
	public DataFetchingService_UI() {
		super("name");

	}

	public DataFetchingService_UI(String name) {
		super(name);

	}

	@Override
	public void onCreate() {
		// loginPrefs and its editor are opened once when the service is created, before any intent
		// is handled.
		broadcastshare = this
				.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
		broadPrefsEditor = broadcastshare.edit();
		context = getApplicationContext();

		// Permits all operations under StrictMode for the thread running onCreate.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		super.onCreate();

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {

			// A fresh parser and web-service object are created per intent, before the
			// connectivity check. The fetch methods below depend on both being set.
			jsonParserClass = new JsonParserClass();
			webServices = new WebServices();

			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			boolean isInternetPresent = cd.isConnectingToInternet();

			// Offline, the intent finishes without any request.
			if (isInternetPresent)

			{

				getMasterDoclist();
				getMasterDetails();
				getMasterLocationDetails();
				getMasterZoneDetails();

			}

		} catch (Exception e) {
		}

	}

	/**
	 * Requests the same GetMasterLocationData endpoint as getMasterLocationDetails but parses it
	 * with parseCityDetails3. close is reached only after a successful export, and any exception
	 * is caught here.
	 */
	private void getCityDetails3() {

		 Helper_Service helperService = null;

		    try {
		     String resultResponse = webServices.CallWebHTTPBindingService(
		       ApiType.GetMasterDetails, "GetMasterLocationData", "");

		     if (resultResponse != null) {

		      boolean check = jsonParserClass.parseCityDetails3(resultResponse,
		        getApplicationContext());

		      if (check) {
		       helperService = new Helper_Service(context);
		       helperService.openDataBase();
		       helperService.exporttempDatabse();
		       helperService.close();
		      }
		     }
		    } catch (Exception e) {

		    }

	}

	/**
	 * Same request and flow as getCityDetails3, with the response parsed by parseCityDetails2
	 * instead.
	 */
	private void getCityDetails2() {

	    Helper_Service helperService = null;

	    try {
	     String resultResponse = webServices.CallWebHTTPBindingService(
	       ApiType.GetMasterDetails, "GetMasterLocationData", "");

	     if (resultResponse != null) {

	      boolean check = jsonParserClass.parseCityDetails2(resultResponse,
	        getApplicationContext());

	      if (check) {
	       helperService = new Helper_Service(context);
	       helperService.openDataBase();
	       helperService.exporttempDatabse();
	       helperService.close();
	      }
	     }
	    } catch (Exception e) {

	    }
	   }

	// MASTER ZONE LIST
	 private void getMasterZoneDetails() {

    // The request sits in its own try, so a failed call leaves resultResponse null and parsing is
    // skipped.
    String resultResponse = null;
    try {
     resultResponse = webServices.CallWebHTTPBindingService(
       ApiType.GetMasterDetails, "GetAllRegions", "");
    } catch (Exception e) {

    }

    if (resultResponse != null) {
     try {
      boolean check = jsonParserClass.parseAllZoneDetails(resultResponse,
        getApplicationContext());
      // Logs the parse result under the tag "All regions".
      Log.e("All regions", check + "");
      Helper_Service helperService = null;
      if (check) {

       helperService = new Helper_Service(context);
       try {
        helperService.openDataBase();
        helperService.exporttempDatabse();

       } catch (SQLiteCantOpenDatabaseException sqle) {

       } catch (Exception exception) {

       } finally {

        // Runs whether opening or exporting succeeded or failed.
        helperService.close();
       }
      }

     } catch (Exception e) {
      e.printStackTrace();
     }
    }
   }

	// Document List
	private void getMasterDoclist() {

		    Helper_Service helperService = null;

		    try {

		     String resultResponse = webServices.CallWebHTTPBindingService(
		       ApiType.GetMasterDetails, "GetMasterDocumentType/", "1");

		     if (resultResponse != null) {
		    	 // Set as soon as a response arrives, before parsing. getMasterDetails sets the
		    	 // same flag.
		    	 SplashScreenActivity.variable_i = true;

		      boolean check = jsonParserClass.parsedoclist(resultResponse,
		        getApplicationContext());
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

	private void getMasterDetails() {
		Helper_Service helperService = null;

	     String resultResponse = null;
	     try{
	     // Unlike the other fetches, this one queries the fixed
	     // ModiCareUtils.TESTINGURLFORMASTERDETAILS address through queryRESTurl. An exception
	     // leaves resultResponse null.
	     resultResponse =webServices.queryRESTurl(ModiCareUtils.TESTINGURLFORMASTERDETAILS);
	     }
	     catch(Exception e)
	     {}

	    if (resultResponse != null) {
	     boolean check = false;
	     try {
	    	 SplashScreenActivity.variable_i = true;
	      try {
	       // A parser exception is caught here and leaves check false, so no export happens.
	       check = jsonParserClass.parseMasterDetails(resultResponse,
	         getApplicationContext());
	      } catch (Exception e) {

	      }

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

	     } catch (Exception e) {

	      e.printStackTrace();
	     }
	    }
	   }

	// Master Location
	private void getMasterLocationDetails() {

		    Helper_Service helperService = null;

		    String resultResponse = null;
		    try{
		    // Same endpoint as getCityDetails2 and getCityDetails3, here parsed by
		    // parseMasterLocationDetails.
		    resultResponse = webServices.CallWebHTTPBindingService(ApiType.GetMasterDetails,
		      "GetMasterLocationData", "");

		    }
		    catch (Exception e) 
		    {}

		    try {

	     // A null response from a failed request skips both parsing and export.
	     if (resultResponse != null) {

	      boolean check = jsonParserClass.parseMasterLocationDetails(
	        resultResponse, getApplicationContext());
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
		    }
		    catch (Exception e) 
		    {}
		   }

	@Override
	public IBinder onBind(Intent intent) {

		return null;

	}

}
