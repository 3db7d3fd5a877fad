/*
 * Marks the "refresh" entry in loginPrefs as start for each intent and then, when a connection is
 * present, runs getEnrollmentDetails. onCreate already opens loginPrefs and an editor, and
 * onHandleIntent reopens both before writing.
 */
package com.evderio.modicare.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.StrictMode;

public class DatafetchingEnrollmentService extends IntentService {
	Context context;
	private SharedPreferences broadcastshare;
	SharedPreferences.Editor editor;
	String modiCare_id, inparam;
	WebServices webServices;
	JsonParserClass jsonParserClass;
	private SharedPreferences.Editor broadPrefsEditor;
	SharedPreferences sharPref;
	String REFRESH_FLAG = "true";

	public DatafetchingEnrollmentService() {
		super("name");
	}

	public DatafetchingEnrollmentService(String name) {
		super(name);
	}


	@Override
	public void onCreate() {
		// Preferences are opened before the StrictMode policy is relaxed and before super.onCreate
		// runs.
		broadcastshare = this
				.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
		broadPrefsEditor = broadcastshare.edit();
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// The start value is committed before the connectivity check, so it is written even when
		// the device is offline.
		try {

			// mark the refresh as running
			broadcastshare = this
					.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
			broadPrefsEditor = broadcastshare.edit();
			broadPrefsEditor.putString("refresh", "start");
			broadPrefsEditor.commit();

			// Parser and web-service objects are created per intent, ahead of the enrollment step.
			jsonParserClass = new JsonParserClass();
			webServices = new WebServices();

			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			boolean isInternetPresent = cd.isConnectingToInternet();

			if (isInternetPresent)

			{

				getEnrollmentDetails();

			}

		} catch (Exception e) {
		}

	}

	private void getEnrollmentDetails() {
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;

	}

}
