/*
 * Shows a form for an appointment's title, date, time, location and description, prefilled either
 * from an AppointmentDetails passed as "Object" or from the EDITFLAG string extras, and posts it
 * to the InsertAppointment service. onCreate reads the extra and the login preferences, then
 * initializeViews binds the views and prefills them, then setValues applies the EDITFLAG extras
 * over them and wires the pickers and the submit button, so that order matters. Submit checks each
 * field, then checkSelectedTime, then connectivity, and runs AddAppointmentTask, whose background
 * callMethod builds the body in createjson and stores the parsed reply in rslt. onPostExecute
 * shows a message and, only when rslt is "true", returns RESULT_OK with the picked date and
 * finishes.
 */
package com.evderio.modicare.event;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.event.bean.AppointmentDetails;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class AddAppointmentActivity extends Activity {
	LinearLayout logo_layout;
	TextView title;
	EditText mtitleEditText;
	EditText mdateEditText;
	EditText mtimeEditText;
	EditText mlocEditText;
	EditText mdescEditText;
	Button submit;
	String mTitle;
	String mDate;
	String mTime;
	String mLocation;
	String mDescription;
	ProgressDialog pDialog;
	String rslt;
	boolean isnew;
	/**
	 * Set only by updateLabel, so it stays 0 when the date was prefilled and never picked, and
	 * that 0 is what goes back as "longDate".
	 */
	private long mSelectedDateForEvent;
	Calendar myCalendar;
	private SharedPreferences broadcastshare;
	private SharedPreferences.Editor broadPrefsEditor;
	/**
	 * timese, not the time field's text, supplies the time that checkSelectedTime compares. appid
	 * stays "0" unless the passed appointment or the EDITFLAG extras supply it, and it is sent as
	 * AppointmentId.
	 */
	String timese;String appid="0";
	private AppointmentDetails object;
 /**
  * Writes year-month-day with dashes, the shape checkSelectedTime splits on "-" with the year
  * first.
  */
 SimpleDateFormat uiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_add_appointment);
		
		// Null when the caller passed no "Object" extra; initializeViews then fails on its first
		// call and its catch leaves the form empty.
		object=(AppointmentDetails) getIntent().getSerializableExtra(
				"Object");
		
		broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
		broadPrefsEditor = broadcastshare.edit();

		initializeViews();
		setValues();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// createjson sends ModiCareUtils.getMAC_num() as McaNo, so this refresh from the "mca"
		// preference must run before submit; it is the empty string when nothing is stored.
		ModiCareUtils.LOGIN = "MCALOGIN";
		ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
		ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void initializeViews() {
		submit = (Button) findViewById(R.id.vT_aca_submit);
		mtitleEditText = (EditText) findViewById(R.id.vT_aca_title);
		mdateEditText = (EditText) findViewById(R.id.vT_aca_date);
		mtimeEditText = (EditText) findViewById(R.id.vT_aca_time);
		mlocEditText = (EditText) findViewById(R.id.vT_aca_location);
		mdescEditText = (EditText) findViewById(R.id.vT_aca_description);
		
		// Prefill the form from an existing appointment, if one was passed in
		try {
			// The planned date is expected as a date, a space, then a time. A date with slashes is
			// taken as day/month/year and reordered, so "dd/MM/yyyy HH:mm:ss" becomes "yyyy-MM-dd"
			// in the date field and "HH:mm" in the time field.
			if (!TextUtils.isEmpty(object.getmAppointmentTitle())) {
				mtitleEditText.setText(object.getmAppointmentTitle());
				String dt=object.getmAppointmentPlannedDate();
				String[] dNd=dt.split(" ");
				String date=dNd[0];String time=dNd[1];
				if (date.contains("/") ) {
					
					String[] dNd1=date.split("/");
					date=dNd1[2]+"-"+dNd1[1]+"-"+dNd1[0];
				}
				
				// Keeps the first five characters, hours and minutes; a shorter time throws, and
				// the catch below then leaves timese unset and appid at "0".
				String time3=time.substring(0, 5);
				
				
				
				mdateEditText.setText(date);
				mtimeEditText.setText(time3);
				timese=time3;appid=""+object.getmAppointmentId();
				
				mlocEditText.setText(object.getmAppointmentLocation());
				mdescEditText.setText(object.getmAppointmentDescription());
				
				
				
			}
		} catch (Exception e) {

		}

	}

	public void setValues() {
		
		
		myCalendar = Calendar.getInstance();

		String stringtype = getIntent().getStringExtra("EDITFLAG");
		if ((stringtype!=null)&&(stringtype.length()!=0))
		{
			// These extras overwrite anything initializeViews filled in. ADATE is split on "-" or
			// "/" and its parts reversed, so "dd-MM-yyyy" becomes "yyyy-MM-dd"; a missing ADATE
			// fails only inside this try, and the remaining fields are still set.
			if(stringtype.equals("EDITFLAG"))
			{
				mtitleEditText.setText(getIntent().getStringExtra("ATITLE"));
		String adate=getIntent().getStringExtra("ADATE");
		try {
			String[] dNd;
			if (adate.contains("-") ) {
			 dNd = adate.split("-");
			}
			else
			{			
			 dNd = adate.split("/");
			}
			adate=dNd[2]+"-"+dNd[1]+"-"+dNd[0];
			mdateEditText.setText(adate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mtimeEditText.setText(getIntent().getStringExtra("ATIME"));
		timese=getIntent().getStringExtra("ATIME");
		mlocEditText.setText(getIntent().getStringExtra("ALOC"));
		mdescEditText.setText(getIntent().getStringExtra("ADES"));
		appid=getIntent().getStringExtra("AID");
			}
		
		}

		// myCalendar starts at the current moment, not at a prefilled date, so the dialog opens on
		// today until a date has been picked once.
		date = new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

				updateLabel();

			}

		};
		
		
		
		mdateEditText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				new DatePickerDialog(AddAppointmentActivity.this,
						R.style.MyDatePickerDialogTheme, date, myCalendar	.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
						myCalendar.get(Calendar.DAY_OF_MONTH)).show();
				
			}
		});
		
		mtimeEditText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(AddAppointmentActivity.this, new TimePickerDialog.OnTimeSetListener() {
				        @Override
				        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
				        	// Hour and minute are joined without zero padding, so 9 and 5 give
				        	// "9:5"; the "HH:mm" parse in checkSelectedTime still reads that as
				        	// 09:05 because the colon separates the fields. The picker always
				        	// opens at the current time.
				        	timese=selectedHour+":"+selectedMinute;
				            mtimeEditText.setText(selectedHour + ":" + selectedMinute);
				        }
				    }, hour, minute, true);//Yes 24 hour time
				    mTimePicker.show();
			}
		});
		

		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mTitle = mtitleEditText.getText().toString().trim();
				mDate = mdateEditText.getText().toString().trim();
				mTime = mtimeEditText.getText().toString().trim();
				mLocation = mlocEditText.getText().toString().trim();
				mDescription = mdescEditText.getText().toString().trim();

				// The checks run in this order and only the first empty field is reported; the
				// values are trimmed, so text made only of spaces counts as empty.
				if ((mTitle.isEmpty()) || (mTitle == null)) {
					SnackBar.makeText(AddAppointmentActivity.this,
							"Please enter Title", 0).show();
				} else if ((mDate.isEmpty()) || (mDate == null)) {
					SnackBar.makeText(AddAppointmentActivity.this,
							"Please Select Date", 0)
							.show();
				} else if ((mTime.isEmpty()) || (mTime == null)) {
					SnackBar.makeText(AddAppointmentActivity.this,
							"Please Select Time", 0)
							.show();
				} else if ((mLocation.isEmpty()) || (mLocation == null)) {
					SnackBar.makeText(AddAppointmentActivity.this,
							"Please enter location", 0)
							.show();

				} else if ((mDescription.isEmpty()) || (mDescription == null)) {

					SnackBar.makeText(AddAppointmentActivity.this,
							"Please enter description", 0)
							.show();
				}  else if ((checkSelectedTime()))
				{
					Context context = getApplicationContext();
					ConnectionDetector cd = new ConnectionDetector(context);
					if (cd.isConnectingToInternet() == true) {
						AddAppointmentTask createAppointment = new AddAppointmentTask();
						createAppointment.execute();
					} else {
						SnackBar.makeText(AddAppointmentActivity.this,
								"Please check internet", 0).show();
					}
				}
				else {
					SnackBar.makeText(AddAppointmentActivity.this,
							"Sorry,not able to select past time", 0).show();
				}

			}
		});

	}
	
	
	/**
	 * Formats now as "yyyyMMdd HH:mm", builds the chosen moment in the same shape by joining the
	 * three dash-separated parts of the date field and appending a space and timese, parses both
	 * with one pattern and returns whether now is before the choice. The date field is assumed to
	 * hold three dash-separated parts, as updateLabel and both prefill paths write it. If timese
	 * was never set the string ends in "null", the parse fails and false is returned.
	 */
	private boolean checkSelectedTime() 
    {
		
		boolean after=false;
    		Calendar calendar = Calendar.getInstance();
    		int dayOfMonth =  calendar.get(Calendar.DAY_OF_MONTH);
    		
    		int mMonth =  calendar.get(Calendar.MONTH) + 1;
    		String monthReplaced;
    		if (mMonth <= 9) {
    			monthReplaced = "0" + mMonth;
    		} else {
    			monthReplaced = "" + mMonth;
			}
    		
    		// mCurrentDate is only logged; the comparison below uses currentDateTime instead.
    		String mCurrentDate =  calendar.get(Calendar.YEAR)  + monthReplaced
    				+ dayOfMonth;

    		// Truncated to the minute, so a choice equal to the current minute is not before it
    		// and is rejected.
    		String currentDateTime = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) +" "+ new SimpleDateFormat("HH:mm", Locale.getDefault()).format(System.currentTimeMillis());
		
    		
    		Log.e("CurrentTimeNow", ""+currentDateTime);
    		
    		String[] dateVal = mdateEditText.getText().toString().split("-");

    		
    		String mflightdetailsDate = dateVal[0] + dateVal[1] + dateVal[2]+" "+timese;
        		
    		
    		Log.e("mCurrentDate", "" + mCurrentDate);
    		Log.e("mflightdetailsDate", "" + mflightdetailsDate);
    		try{
    		                                     
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm");
    		Date date1 = sdf.parse(currentDateTime);
    		Date date2 = sdf.parse(mflightdetailsDate);
    		Log.e("date1",""+date1);
    		Log.e("date2",""+date2);
    		
    		
    		after = date1.before(date2);

    		}
    		catch(ParseException e){
    		e.printStackTrace();
    		Log.e("date2",""+e.getMessage());
    		}
    		
    		return after;
    		
}



	DatePickerDialog.OnDateSetListener date;

	/**
	 * Records the picked day as epoch milliseconds for the result intent and shows it in the
	 * format checkSelectedTime expects.
	 */
	private void updateLabel() {
		
		mSelectedDateForEvent = myCalendar.getTimeInMillis();
		mdateEditText.setText(uiFormat.format(myCalendar.getTime()));
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dropping the dialog here means onPostExecute, which checks for null, does not touch a
		// dialog that was closed while paused.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		pDialog = null;
	}

	private class AddAppointmentTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(AddAppointmentActivity.this);
			pDialog.setMessage("Please wait...");
			
			// Showing a dialog for an activity that is finishing would fail, so it is only shown
			// while the activity is still active.
			if(!AddAppointmentActivity.this.isFinishing())
				pDialog.show();
			
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected Boolean doInBackground(String... params) {

			return callMethod();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.cancel();
			}
			
			// rslt is null when the request failed, returned a status other than 200 or sent an
			// empty body; only the exact text "true" counts as success.
			if (rslt != null) {
				if (rslt.length() == 0) {
					SnackBar.makeText(AddAppointmentActivity.this,
							"Appointment Not Created", 0)
							.show();
				} else {
					

					if (rslt.equals("true")) {
						SnackBar.makeText(AddAppointmentActivity.this,
								"Appointment Created", 0)
								.show();

						Intent home = new Intent();
						// result is callMethod's value, which is true whenever a non-empty reply
						// was parsed.
						home.putExtra("longDate", mSelectedDateForEvent);
						home.putExtra("result", result);
						setResult(RESULT_OK, home);
						finish();

					}

					else {
						SnackBar.makeText(AddAppointmentActivity.this,
								"Appointment Not Created",
								0).show();
					}
				}
			} else {
				SnackBar.makeText(AddAppointmentActivity.this,
						"Appointment Not Created", 0)
						.show();

			}
		}
	}

	/**
	 * Runs on the background thread. Returns true only when the server answers 200 with a
	 * non-empty body, after storing the parsed reply in rslt; any exception is logged and gives
	 * false, and a null body from createjson skips the request.
	 */
	private Boolean callMethod() {
		Boolean result_status = false;
		JsonParserClass jpc = new JsonParserClass();
		try {
			String jsonbody = createjson();

			if (jsonbody != null) {
				HttpClient httpClient = new DefaultHttpClient();
				String url = ModiCareUtils.USER_SERVICE
						+ "InsertAppointment";

				HttpPost httpPost = new HttpPost(url);

				StringEntity entity = new StringEntity(jsonbody,
						"UTF-8");
				httpPost.setEntity(entity);

				httpPost.setHeader("DeviceType",
						"ANDROID");
				httpPost.setHeader("PackageID",
						"PACKAGE_ID_PLACEHOLDER");
				httpPost.setHeader("Content-Type", "Application/Json");

				HttpResponse httpResponse = httpClient.execute(httpPost);
				int statuscode = httpResponse.getStatusLine().getStatusCode();
				Log.e("statusCode", "" + statuscode);
				if (statuscode == 200) {

					InputStream inputStream = httpResponse.getEntity()
							.getContent();

					System.out.println("" + inputStream);
					String result = null;

					if (inputStream != null) {
						result = convertInputStreamToString(inputStream);
					}

					if ((result != null) && (result.length() != 0)) {

						rslt = jpc.parseAppointresult(result);

						result_status = true;

					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("CheckExp", e.getMessage() + "...");
		}
		return result_status;
	}

	/**
	 * Builds {"Appoint":{McaNo, Title, PlannedDate, location, Description, AppointmentId}} from
	 * the fields read at submit. PlannedDate joins the date text and the time field's text with a
	 * space, not timese. Returns null if building fails.
	 */
	private String createjson() {
		
		String result = null;
		
		try {
			
			JSONObject jsonObject = new JSONObject();
			JSONObject jsonObjectV2 = new JSONObject();
			jsonObjectV2.accumulate("McaNo", ModiCareUtils.getMAC_num());
			jsonObjectV2.accumulate("Title", mTitle);
			jsonObjectV2.accumulate("PlannedDate", mDate +" "+ mTime);
			jsonObjectV2.accumulate("location", mLocation);
			jsonObjectV2.accumulate("Description", mDescription);
			jsonObjectV2.accumulate("AppointmentId", appid);

			jsonObject.put("Appoint", jsonObjectV2);
			result = jsonObject.toString();
			Log.e("jsonresult", "" + result);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Joins the lines without their line breaks and decodes with the platform default charset; the
	 * stream is closed only when reading finishes without an exception.
	 */
	private String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}
}
