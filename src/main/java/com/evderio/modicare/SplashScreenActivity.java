/*
 * Splash screen that installs an app-wide crash handler, goes fullscreen and, after 2500 ms, opens
 * LoginActivity. The delay is armed in onResume and cancelled in onPause, so leaving the screen
 * stops the jump and returning restarts the full wait. A relaunch from the home screen while the
 * app already has a task, or a missing network connection, finishes the activity at once.
 */
package com.evderio.modicare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.DataFetchingService_UI;
import com.evderio.modicare.utils.Helper_Service;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.crashActivity;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class SplashScreenActivity extends Activity {
    // Splash screen timer
    private static int SPLASH_TIME_OUT = 2500;
    /**
     * Set in onCreate only when online; onResume and onPause use it without a null check, and the
     * paths that skip it call finish() in onCreate, after which Android calls onDestroy without
     * onResume or onPause.
     */
    Handler mHandlerTime;
    Runnable mRunnableTimeOut;

    public static boolean variable_d = false;
    public static boolean variable_i = false;
    String valueadde;

    VideoView videoHolder;

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An uncaught error anywhere in the app opens crashActivity with its stack trace.
        final Context appContext = getApplicationContext();
        // Starts crashActivity from the application context, which needs NEW_TASK, clears the old
        // task, then kills the process so the failed screen is not resumed.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            appContext.startActivity(new Intent(appContext, crashActivity.class).putExtra("errlog", Log.getStackTraceString(error))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            Process.killProcess(Process.myPid());
        });
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);

        // Creates the folder and any missing parent folders if it is absent.
        File folder = new File("/sdcard/modicarefiles/");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        // When the launcher icon is tapped while the app already has a task, this extra splash
        // instance closes so the existing task comes forward instead.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }

        // Check for Internet Connection
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if (connectionDetector.isConnectingToInternet()) {
            try {

                mHandlerTime = new Handler();
                mRunnableTimeOut = new Runnable() {

                    @Override
                    public void run() {
                        jump();
                        finish();
                    }
                };
            } catch (Exception e1) {
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void jump() {
        // Stops a delayed run that fires after the activity began finishing from starting
        // LoginActivity.
        if (isFinishing())
            return;


        valueadde= loginPreferences.getString("firsttime", "");
        Intent myIntent = null;
        Log.e("screencheck", "started");

        // Always opens LoginActivity, with no transition animation.
        myIntent = new Intent(SplashScreenActivity.this,
                LoginActivity.class);
                startActivity(myIntent);
        overridePendingTransition(0, 0);

        finish();
    }

    /**
     * Creates the UI database through Helper_UI and closes the helper; an IOException is only
     * printed.
     */
    private void createUIDatebase() {

        try {
            Helper_UI myDbHelper = new Helper_UI(getApplicationContext());

            myDbHelper.createDataBase();

            myDbHelper.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as createUIDatebase but for Helper_Service.
     */
    private void createServiceDatabase() {

        try {
            Helper_Service myDbHelper = new Helper_Service(getApplicationContext());

            myDbHelper.createDataBase();

            myDbHelper.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts DataFetchingService_UI immediately through startService.
     */
    private void startDataFetchingService_UI() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.SECOND, 1);
        startService(new Intent(this, DataFetchingService_UI.class));
    }

    /**
     * Cancels the pending jump so going to the background does not open LoginActivity.
     */
    @Override
    protected void onPause() {
        // Reset timer
        mHandlerTime.removeCallbacks(mRunnableTimeOut);

        super.onPause();
    }

    /**
     * Re-arms the full 2500 ms wait each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        // Set timer
        mHandlerTime.postDelayed(mRunnableTimeOut, SPLASH_TIME_OUT);

        super.onResume();
    }

}
