/*
 * Shows the member's notifications as an expandable list grouped by date label, loaded one page at
 * a time from the notification API. onStart and the local broadcast receiver start a page-1 load
 * through GetNotificationAysnc, which calls getNotification. Its Volley listener parses the JSON
 * and turns each item into a NotificationPojo. It then files each item under its time-ago label in
 * hashMap and rebuilds the list through initViews. Pulling the bottom refresh layout loads the
 * next page until the server's page total runs out. firstTime, firstpageCount and totalPageCount
 * are shared by these callbacks, and every request URL needs the MCA number taken from the
 * launching intent.
 */
package com.evderio.modicare.newnotificication;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evderio.modicare.R;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity implements NotificationExpListAdapter.onClickItemNotification {
    /**
     * Holds the items parsed from the latest response page only. It is cleared before each page is
     * parsed and recreated in onStart, while hashMap keeps the groups built up across pages.
     */
    List<NotificationPojo> notificationPojoList;
    List<NotificationPojo> notificationPojoList1;
    private Activity mActivity;
    private ExpandableListView expNotificationView;
    private String TAG = this.getClass().getSimpleName();
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Static so that the list adapter can pass the current MCA number to the detail screen without
     * holding a reference to this activity.
     */
    public static String mcaNumber;
    ImageView imgClose;
    /**
     * Maps each group label to its items, in the order the labels were first seen. The adapter is
     * given this same map object rather than a copy, so the list always reads its current
     * contents.
     */
    private LinkedHashMap<String, List<NotificationPojo>> hashMap = new LinkedHashMap<String, List<NotificationPojo>>();
    String mcano;
    SwipyRefreshLayout swipyRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    /**
     * Number of pages left to load, taken from the first response's pageCount. The refresh handler
     * lowers it by one on each pull.
     */
    int totalPageCount;
    int unReadCount;
    /**
     * Page number last requested; numbering starts at 1.
     */
    int firstpageCount = 1;
    /**
     * firstTime is 1 while a fresh page-1 load is pending, and 2 once its response has reset the
     * map and read the page total.
     */
    int firstTime = 0, firstTimeScroll = 1;
    /**
     * Reset to false at the start of each getNotification call and set to true by either Volley
     * listener once the request finishes.
     */
    boolean tempvalid1;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // One queue per activity instance, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        imgClose = findViewById(R.id.imgClose);

        // Replaces the whole task with the dashboard (carrying the MCA number) when a saved login
        // exists, and with the login screen otherwise. The same choice is made in onBackPressed.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginPreferences.getBoolean("saveLoginchat", false)) {
                    Intent intent = new Intent(NotificationActivity.this, DashboardActivity.class);
                    intent.putExtra("MCA", mcano);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(NotificationActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
        swipyRefreshLayout = findViewById(R.id.swipeFromBottom);
        firstTimeScroll = 1;

        // getExtras() is null when the activity starts without extras. The exception that follows
        // is caught at the end of onCreate and skips the rest of the setup, including the
        // preference load.
        try {
            mcano = getIntent().getExtras().getString("MCA");
            mcaNumber = mcano;
            //setting the push notification count to 0
            ShortcutBadger.removeCount(this);
            // Opening the list clears the locally stored notification rows. Any failure here is
            // swallowed so the screen still loads.
            try {
                DatabaseHelper1 dbHelper = new DatabaseHelper1(getApplicationContext());
                dbHelper.getWritableDatabase().delete("table_notification", null, null);
                dbHelper.deleteSequence();
            } catch (Exception e) {

            }

            // Loaded after the database cleanup. The close button and the back handler both read
            // this field later.
            loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
            loginPrefsEditor = loginPreferences.edit();
            Boolean flag = loginPreferences.getBoolean("saveLoginchat", false);

            // Without a saved login, this starts LoginActivity and finishes this activity together
            // with those below it in the task that share its affinity.
            if (!flag) {
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
                finishAffinity();
            }


            swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(SwipyRefreshLayoutDirection direction) {
                    if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                        // Worked example: the first response reports pageCount 3. The first pull
                        // makes it 2 and loads page 2, and the second pull makes it 1 and loads
                        // page 3. The third pull makes it 0 and only stops the spinner.
                        if (totalPageCount > 0) {
                            totalPageCount = totalPageCount - 1;
                            if (totalPageCount > 0) {
                                firstpageCount = firstpageCount + 1;
                                GetNotificationAysnc getNotificationAsync = new GetNotificationAysnc(firstpageCount);
                                getNotificationAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipyRefreshLayout.setRefreshing(false);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipyRefreshLayout.setRefreshing(false);
                                }
                            });
                        }

                    } else {
                        Toast.makeText(NotificationActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipyRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a fresh adapter over hashMap on every call, because the adapter keeps no data-set
     * observers. It then expands every group so all items show without tapping a header.
     */
    private void initViews() {
        mActivity = this;
        expNotificationView = findViewById(R.id.lstNotifications);

        expNotificationView.setAdapter(new NotificationExpListAdapter(mActivity, hashMap, NotificationActivity.this));
        for (int i = 0; i < hashMap.size(); i++) {
            expNotificationView.expandGroup(i);
        }
    }

    private boolean getNotification(int pageCount) {
        tempvalid1 = false;
        // The URL is the API base, then api/notification/, the MCA number and the page number, so
        // a page-2 request ends in the MCA number followed by /2.
        String url = ModiCareUtils.API_NOTIFICATION + "api/notification/" + mcano + "/" + pageCount;

        Log.d("PageCount", "" + totalPageCount + pageCount);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String JsonObject) {
                Log.e("JsonObject", "" + JsonObject);
                tempvalid1 = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipyRefreshLayout.setRefreshing(false);
                    }
                });
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(JsonObject);
                    // count is itself a JSON object holding pageCount and unreadCount as strings,
                    // which are parsed to int. A missing or non-numeric value throws into the
                    // outer catch, which only stops the spinner.
                    String countObject = getObjectvalue(jObj, "count");
                    JSONObject jsonObject = new JSONObject(countObject);

                    // Only the first response after a page-1 load clears the groups and reads the
                    // page total. Later pages therefore add to the groups that already exist.
                    if (firstTime == 1) {
                        hashMap.clear();
                        totalPageCount = Integer.parseInt(jsonObject.getString("pageCount"));
                        firstTime = 2;
                    }
                    Set<String> ss = new LinkedHashSet<String>();
                    unReadCount = Integer.parseInt(jsonObject.getString("unreadCount"));
                    JSONArray jarry = new JSONArray(getObjectvalue(jObj, "result"));

                    notificationPojoList.clear();
                    for (int i = 0; i < jarry.length(); i++) {

                        // Each item is parsed inside its own try, so a malformed item or an
                        // unparsable date skips only that item.
                        try {
                            JSONObject jobject = jarry.getJSONObject(i);
                            // Items whose id is missing or null are dropped.
                            if (!TextUtils.isEmpty(getObjectvalue(jobject, "id"))) {
                                Log.d("JSONSKSKKS", getObjectvalue(jobject, "id"));
                                NotificationPojo notificationPojo = new NotificationPojo();
                                notificationPojo.setNotificationID(getObjectvalue(jobject, "id"));
                                notificationPojo.setMessageId(getObjectvalue(jobject, "messageId"));
                                notificationPojo.setMessageTitle(getObjectvalue(jobject, "messageTitle"));
                                notificationPojo.setMessageText(getObjectvalue(jobject, "messageText"));
                                notificationPojo.setMessageType(getObjectvalue(jobject, "messageType"));
                                notificationPojo.setMessageUrl(getObjectvalue(jobject, "messageUrl"));
                                notificationPojo.setHasRead(getObjectvalue(jobject, "hasRead"));
                                notificationPojo.setNotificationDate(getObjectvalue(jobject, "notificationDate"));
                                notificationPojo.setReadDate(getObjectvalue(jobject, "readDate"));
                                notificationPojo.setUnreadCount(String.valueOf(unReadCount));
                                notificationPojo.setPageCount(String.valueOf(totalPageCount));

                                // The trailing Z is matched as a literal letter, so the time zone
                                // comes from setTimeZone below and not from the string.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                                String date = getObjectvalue(jobject, "notificationDate");
                                // Only items with a date are kept, because the derived label is
                                // their group key. An item with an empty date never reaches the
                                // list.
                                if (!TextUtils.isEmpty(date)) {
                                    sdf.setTimeZone(TimeZone.getTimeZone("IST"));
                                    long unixtime = sdf.parse("" + date).getTime();
                                    String dateUpdate = UnixToHuman.getTimeAgo(unixtime);
                                    Log.d("MessageDate", dateUpdate);
                                    notificationPojo.setReadableDate(dateUpdate);
                                    notificationPojoList.add(notificationPojo);
                                    ss.add(dateUpdate);
                                }
                            }
                        } catch (Exception e) {
                            Log.d("excepetion", e.getMessage());
                        }
                    }

                    // The set keeps distinct labels in first-seen order. For example, labels [a,
                    // a, b] give groups a with 2 items and b with 1. A label already in the map
                    // gets this page's items added to its list.
                    Iterator<String> itr = ss.iterator();
                    while (itr.hasNext()) {
                        String dateRead = itr.next();
                        Log.d("dateRead", dateRead);
                        List<NotificationPojo> notlist = hashMap.containsKey(dateRead) ? hashMap.get(dateRead) : new ArrayList<NotificationPojo>();
                        Log.d("dateReadCount", "" + notlist.size());
                        for (int i = 0; i < notificationPojoList.size(); i++) {
                            NotificationPojo notificationListDos = notificationPojoList.get(i);
                            if (dateRead.equalsIgnoreCase(notificationListDos.getReadableDate())) {
                                notlist.add(notificationListDos);
                                Log.d("dateRead", "" + notificationListDos.getReadableDate());
                            }
                        }
                        Log.d("dateReadCount", "" + notlist.size());
                        // Putting an existing key again does not change its place in the
                        // LinkedHashMap, so groups keep the order in which they were first seen
                        // across pages.
                        hashMap.put(dateRead, notlist);
                    }
                    // Volley delivers responses on the main thread by default, so rebuilding the
                    // views here runs on the UI thread.
                    initViews();

                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipyRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("JsonObject", "" + error);
                tempvalid1 = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipyRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

        // Each attempt waits up to 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        requestQueue.add(jsonObjReq);
        return tempvalid1;

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so broadcasts only trigger reloads while the
        // screen is in the foreground.
        IntentFilter intentFilter = new IntentFilter("YOUR_CUSTOM_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
        // Repeats the badge reset and local table cleanup done in onCreate on every resume, then
        // cancels all notifications this app has posted.
        ShortcutBadger.removeCount(this);
        try {
            DatabaseHelper1 dbHelper = new DatabaseHelper1(getApplicationContext());
            dbHelper.getWritableDatabase().delete("table_notification", null, null);
            dbHelper.deleteSequence();
        } catch (Exception e) {

        }
        NotificationManager nMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue created in onCreate.
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed(). It then replaces the task with the dashboard or the
        // login screen, following the same saved-login choice as the close button.
        Boolean flag = loginPreferences.getBoolean("saveLoginchat", false);
        if (flag) {
            Intent intent = new Intent(NotificationActivity.this, DashboardActivity.class);
            intent.putExtra("MCA", mcano);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(NotificationActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreates the page list and reloads from page 1 each time the activity becomes visible.
        // Setting firstTime to 1 makes the coming response clear the old groups first.
        notificationPojoList = new ArrayList<>();
        try {
            if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                GetNotificationAysnc getNotificationAsync = new GetNotificationAysnc(1);
                getNotificationAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                firstTime = 1;
                firstpageCount = 1;
            } else {
                Toast.makeText(this, "Please check internet", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Reloads from page 1 when a local broadcast carries the refresh extra "ref", compared without
     * regard to case. Other values do nothing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("refresh");
            if (message.equalsIgnoreCase("ref")) {
                try {
                    if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                        notificationPojoList.clear();
                        GetNotificationAysnc getNotificationAsync = new GetNotificationAysnc(1);
                        getNotificationAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        firstTime = 1;
                        firstpageCount = 1;
                    } else {
                        Toast.makeText(NotificationActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Returns the value as a string, or an empty string when the key is missing or holds JSON
     * null, so callers can test the result with TextUtils.isEmpty. For example, {"id":null} and {}
     * both give an empty id.
     */
    private String getObjectvalue(JSONObject jsonObject, String label) {
        String labelValue = "";
        try {
            labelValue = jsonObject.getString(label).toString();
            if (labelValue.equals("null"))
                labelValue = "";
        } catch (NullPointerException e) {

        } catch (JSONException je) {

        }
        return labelValue;
    }

    @Override
    public void onClickItem(int pos, int pos1) {

    }

    /**
     * Runs getNotification for one page off the main thread. The network call itself is handed to
     * the Volley queue.
     */
    public class GetNotificationAysnc extends AsyncTask<String, Void, Boolean> {
        int pageCount = 1;

        GetNotificationAysnc(int firstpageCount) {
            this.pageCount = firstpageCount;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 100);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return getNotification(pageCount);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

            } else {

            }
        }
    }

    /**
     * Orders items by comparing their raw notificationDate strings. For strings in the fixed-width
     * format parsed above, text order matches time order.
     */
    public static class SortByDate implements Comparator<NotificationPojo> {

        @Override
        public int compare(NotificationPojo o1, NotificationPojo o2) {
            return o1.getNotificationDate().compareTo(o2.getNotificationDate());
        }
    }


}
