/*
 * Shows a member's PAN record. onCreate looks up the MCA number, loads the PAN details from the
 * server through the Retrofit ApiInterface, and fills in the PAN number, status text and image. If
 * no MCA number is found, nothing is fetched and the edit button is hidden. The edit button opens
 * PANUpdateActivity with the PAN number on screen. onResume fetches again only when the
 * pan_updated flag in loginPrefs is true, and it clears that flag before doing so.
 */
package com.evderio.modicare.myprofile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.bean.pan.PANDetailsPojo;
import com.evderio.modicare.myprofile.bean.pan.PANDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.sponsoring.SponsoringActivityNew1;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PANDetailsActivity extends AppCompatActivity
{
	/**
	 * Used both as the log tag and as the second argument to Utils.getMCANumber.
	 */
	private static final String PAN_DETAILS = "PAN_DETAILS";
	/**
	 * This is a relative path, and the MCA number is appended to it. For example, mcaNo "1001"
	 * gives "api/members/pan/details/1001".
	 */
	private static final String PAN_DETAILS_URL = "api/members/pan/details/";
	String mcaNo;
	TextView tv_mca_number,tv_pan_number;
	ImageView image_pan,imgClose;
	Button btn_edit;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	ConnectionDetector connectionDetector;
	ApiInterface apiInterfaceLive;
	Dialog dialog;
	TextView tv_status;
	/**
	 * The boolean key in loginPrefs that onResume reads and resets to false.
	 */
	private static final String PAN_UPDATED = "pan_updated";
	private SharedPreferences broadcastshare;
	private SharedPreferences.Editor broadPrefsEditor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pandetails);
		tv_mca_number = findViewById(R.id.tv_mca_number);
		tv_status = findViewById(R.id.tv_status);
		tv_pan_number = findViewById(R.id.tv_pan_number);
		image_pan = findViewById(R.id.image_pan);
		imgClose = findViewById(R.id.imgClose);
		btn_edit = findViewById(R.id.btn_edit);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		broadcastshare = PANDetailsActivity.this.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
		broadPrefsEditor = broadcastshare.edit();
		// If the builder throws, imageOptions stays null and only a toast is shown, so later
		// displayImage calls receive null options.
		try {
			imageOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.mipmap.ic_launcher)
					.showImageForEmptyUri(R.mipmap.ic_launcher)
					.showImageOnFail(R.mipmap.ic_launcher)
					.cacheInMemory()
					.cacheOnDisc()
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.build();
		} catch (Exception e) {
			Toast.makeText(this,"DisplayImageOptions not built!",Toast.LENGTH_SHORT).show();
		}
		
		btn_edit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PANDetailsActivity.this, PANUpdateActivity.class);
				// Passes the text tv_pan_number currently shows, which is the PAN number from the
				// last response that had a result.
				intent.putExtra(SponsoringActivityNew1.PAN_NUMBER, tv_pan_number.getText().toString());
				startActivity(intent);
			}
		});
		
		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs the default back behaviour, which closes this screen.
				PANDetailsActivity.super.onBackPressed();
			}
		});
		
		connectionDetector = new ConnectionDetector(getApplicationContext());
		apiInterfaceLive = ApiClient.getClient().create(ApiInterface.class);
		
		mcaNo = Utils.getMCANumber(PANDetailsActivity.this, PAN_DETAILS);
		// The dialog is created only in this branch, so populateViews may run only when mcaNo is
		// non-empty. onResume checks the same condition.
		if (!TextUtils.isEmpty(mcaNo)) {
			tv_mca_number.setText(mcaNo);
			initializeDialog();
			populateViews();
		} else {
			btn_edit.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		Log.d("onResume", "called");
		super.onResume();
		Log.d("PAN_UPDATED", String.valueOf(broadcastshare.getBoolean(PAN_UPDATED, false)));
		// The flag is cleared with a synchronous commit before the reload, so a later resume does
		// not fetch again unless the flag is set once more.
		if(!TextUtils.isEmpty(mcaNo) && broadcastshare.getBoolean(PAN_UPDATED, false)) {
			broadPrefsEditor.putBoolean(PAN_UPDATED, false);
			broadPrefsEditor.commit();
			Log.d("PAN_UPDATED", String.valueOf(broadcastshare.getBoolean(PAN_UPDATED, false)));
			populateViews();
		}
	}
	
	/**
	 * Builds a full-screen, transparent, undimmed progress dialog. It cannot be cancelled, so only
	 * the request callbacks dismiss it.
	 */
	private void initializeDialog() {
		dialog = new ProgressDialog(PANDetailsActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle("Please wait...");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		// Clears only the dim-behind bit and leaves the other window flags as they are.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
	
	private void populateViews() {
		Log.d("populateViews", "called");
		// The button is hidden before the request, and only a valid response can show it again. On
		// failure, an invalid response or no network, it stays hidden.
		btn_edit.setVisibility(View.GONE);
		if (connectionDetector.isConnectingToInternet()) {
			// Avoids showing the dialog on an activity that is already closing.
			if (!isFinishing()) {
				dialog.show();
			}
			String fullUrl = PAN_DETAILS_URL + mcaNo;
			Log.d(PAN_DETAILS, "fullUrl - " + fullUrl);
			
			apiInterfaceLive.getPANDetails(fullUrl).enqueue(new Callback<PANDetailsResult>() {
				@Override
				public void onResponse(Call<PANDetailsResult> call, Response<PANDetailsResult> response) {
					// Only the first item of the result list is used. A null body, a null list or
					// an empty list all lead to the error toast.
					if(response.body()!=null && response.body().getResult()!=null && !response.body().getResult().isEmpty()) {
						PANDetailsPojo panDetailsPojo = response.body().getResult().get(0);
						tv_pan_number.setText(panDetailsPojo.getPanNo());
						String imageURL = panDetailsPojo.getImageURL();
						// Any status outside 0 to 2, for example 3, falls to the last branch: the
						// text shows not_submitted, the edit button appears and no image is
						// loaded.
						int status = panDetailsPojo.getStatus();
						// 2 = rejected, 1 = approved, 0 = pending
						if (status == 2) {
							tv_status.setText(getString(R.string.rejected));
							btn_edit.setVisibility(View.VISIBLE);
							imageLoader.displayImage(imageURL, image_pan, imageOptions);
						} else if (status == 1) {
							tv_status.setText(getString(R.string.approved));
							btn_edit.setVisibility(View.GONE);
							imageLoader.displayImage(imageURL, image_pan, imageOptions);
						} else if (status == 0) {
							tv_status.setText(getString(R.string.pending));
							btn_edit.setVisibility(View.GONE);
							imageLoader.displayImage(imageURL, image_pan, imageOptions);
						} else {
							tv_status.setText(R.string.not_submitted);
							btn_edit.setVisibility(View.VISIBLE);
						}
						
						// A panStatus of "I", in any case, replaces the status text with the
						// remarks whatever the numeric status was. The edit button's visibility is
						// left unchanged.
						if(!TextUtils.isEmpty(panDetailsPojo.getPanStatus()) && panDetailsPojo.getPanStatus().equalsIgnoreCase("I")) {
							tv_status.setText(panDetailsPojo.getPanStatusRemarks());
						}
						
						// The dialog is dismissed only after the views are updated, so the screen
						// stays blocked until the data is in place.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					} else {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						Log.d(PAN_DETAILS, "Invalid Response in populateViews!");
						Toast.makeText(PANDetailsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
					}
				}
				
				@Override
				public void onFailure(Call<PANDetailsResult> call, Throwable t) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					Log.d(PAN_DETAILS, "onFailure in populateViews!");
					Toast.makeText(PANDetailsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
					
					// The failure's message and stack trace are written only to the debug log; the
					// user sees just the generic toast.
					Log.d(PAN_DETAILS, "getMessage - " + t.getMessage());
					Log.d(PAN_DETAILS, "getLocalizedMessage - " + t.getLocalizedMessage());
					Log.d(PAN_DETAILS, "getStackTrace - " + Arrays.toString(t.getStackTrace()));
				}
			});
			
		} else {
			btn_edit.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
		}
	}
}
