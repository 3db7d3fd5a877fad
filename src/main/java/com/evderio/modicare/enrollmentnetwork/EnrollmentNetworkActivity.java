/*
 * Shows the user's enrollment network as a list of id and name rows, with a search box and a
 * filter dialog. When the member number passed in the intent matches the one held in
 * ModiCareUtils, rows come from the local database; otherwise, or when the database has none, a
 * background task fetches them from a web service. One adapter draws one of three lists, chosen by
 * adapter_type: 0 for the full list, 1 for the filter result and 2 for the search result. The
 * filter dialog lists designations read from the database, keeps the picked item in
 * filter_selection, and applies it only when OK is pressed. A local "REFRESH" broadcast re-reads a
 * new-notification flag from shared preferences.
 */
package com.evderio.modicare.enrollmentnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.MarshMallowPermissions;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class EnrollmentNetworkActivity extends Activity {
    private ListView vS_EN_enrollmentList;
    private EditText vE_EN_searchText;
    PopupWindow popupWindow;
    private ImageView vI_EN_searchImage, vI_EN_filterImage;
    private SwipeListViewAdapter mSwipeAdapter;
    /**
     * Assigned this in onCreate, so the static field points at the most recently created instance
     * of this screen.
     */
    public static EnrollmentNetworkActivity Activity;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    Dialog mZones;
    String phone, email;
    SelectZone selectZone;
    Double latitude;
    Double longitude;
    MarshMallowPermissions marshMallowPermission;
    LinearLayout logo_layout;
    String mcanumber;
    ProgressDialog pDialog;
    TextView title;
    ArrayList<EnrollmentDetails> enrollmentDetailses;
    ImageView imgClose;
    /**
     * Only written here; onBackPressed sets it to -1 when it closes popupWindow.
     */
    int position_main;
    ArrayList<EnrollmentDetails> searchlistDetails, filterDetails;
    private int mPosition = 0;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * Holds the ISNEWNOTIFICATION preference as last read by shownotification.
     */
    boolean isnew;
    ImageView closeButton;
    TextView vT_af_title, vT_af_okbutton;
    ListView vL_af_fliter_list;
    /**
     * "pari" means nothing has been picked yet; any other value is a lowercased item from the
     * filter dialog, such as "all" or a designation.
     */
    String filter_selection = "pari";
    /**
     * 0 selects enrollmentDetailses, 1 selects filterDetails and 2 selects searchlistDetails, both
     * for drawing rows and for the "AdapterType" extra sent to the detail screen.
     */
    int adapter_type = 0;
    /**
     * Stays 0 in this class, so a successful fetch always rebinds the list in onPostExecute.
     */
    int value1 = 0;
    List<String> valuelist;
    /**
     * Designation names loaded from the database in setValues; SelectZone draws one row per entry.
     */
    ArrayList<String> selectzones_items;
    ImageView vI_fa_clsose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_enrollment_network);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        Activity = this;
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vS_EN_enrollmentList = (ListView) findViewById(R.id.vS_EN_enrollmentList);
        vS_EN_enrollmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes all three lists with the same position and sends every row as an extra,
                // along with the current adapter_type.
                startActivity(new Intent(EnrollmentNetworkActivity.this, MyNetworkDescActivity.class)
                        .putExtra("Enrollment", enrollmentDetailses.get(position)).putExtra("Filter", filterDetails.get(position)).putExtra("Search", searchlistDetails.get(position)).putExtra("AdapterType", adapter_type));
            }
        });
        vS_EN_enrollmentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(EnrollmentNetworkActivity.this);
                // Returning false lets the touch continue to the list, so scrolling and taps still
                // work after the keyboard closes.
                return false;
            }
        });
        // Mode 0 is private mode; onResume reads the "mca" number and shownotification reads the
        // flag from this same file.
        broadcastshare = getSharedPreferences("loginPrefs", 0);
        broadPrefsEditor = broadcastshare.edit();
        mcanumber = getIntent().getStringExtra("mcanumber");
        // Must run after mcanumber is read, because setValues compares it with the stored member
        // number to choose between database and network.
        initializeView();
        try {
            // On API 26 and up, the receiver is registered through ContextCompat as not exported,
            // so only broadcasts from inside the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.registerReceiver(this,
                        refreshNotification, new IntentFilter("REFRESH"),
                        ContextCompat.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(refreshNotification, new IntentFilter("REFRESH"));
            }
        } catch (Exception e) {
            // A registration failure is only logged, and the screen carries on without refresh
            // updates.
            Log.e("gdes", "-->" + e.getMessage());
        }
        if (mcanumber != null)
            mcanumber.length();
    }

    BroadcastReceiver refreshNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Logs the flag value from before the re-read in shownotification below.
                Log.e("comingDasboard", "refreshnofi" + isnew);
                shownotification();
            } catch (Exception e) {
                Log.e("Broadcasterror", "===>" + e.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (refreshNotification != null)
            unregisterReceiver(refreshNotification);
        super.onDestroy();
    }

    private void shownotification() {
        isnew = broadcastshare.getBoolean("ISNEWNOTIFICATION", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ModiCareUtils.LOGIN = "MCALOGIN";
        // The assignment inside the argument stores the "mca" preference (empty when absent) in
        // MAC_num and passes the same value to the setter.
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num = broadcastshare.getString("mca", ""));
        // Loads the font into a static field on LoginActivity.
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");
        shownotification();
    }

    private void initializeView() {
        // onBackPressed calls isShowing on this window, so it has to exist before the first back
        // press.
        popupWindow = new PopupWindow(this);
        vE_EN_searchText = (EditText) findViewById(R.id.vE_EN_searchText);
        vI_EN_filterImage = (ImageView) findViewById(R.id.vI_EN_filterImage);
        vI_EN_filterImage.setOnClickListener(v -> popUpFilter());
        vS_EN_enrollmentList.setTextFilterEnabled(true);
        vE_EN_searchText.setEnabled(true);
        valuelist = new ArrayList<>();
        imageLoader = ImageLoader.getInstance();
        // Sets up the shared image loader singleton with the default configuration for the
        // application context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        try {
            // The empty catch leaves options null if building fails.
            options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_launcher)
                    .showImageForEmptyUri(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher)
                    .cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.ARGB_8888).build();
        } catch (Exception e) {
        }
        setValues();
    }

    private void setValues() {
        // The lists and adapters are created before any data is loaded; the adapter reads these
        // fields each time it is asked, so data swapped in later shows without building a new
        // adapter.
        selectZone = new SelectZone();
        filterDetails = new ArrayList<>();
        enrollmentDetailses = new ArrayList<>();
        searchlistDetails = new ArrayList<>();
        mSwipeAdapter = new SwipeListViewAdapter();
        Helper_UI ui = new Helper_UI(getApplicationContext());
        try {
            // The designation list is read in its own open and close of the database, before the
            // branch below opens it again.
            ui.openDataBase();
            selectzones_items = ui.getdesignationlist();
            ui.close();
            // onCreate runs before onResume, so this compares against the number ModiCareUtils
            // held before this screen first resumed.
            if (mcanumber.equalsIgnoreCase(ModiCareUtils.getMAC_num())) {
                ui.openDataBase();
                enrollmentDetailses = ui.getEnrollmentDetails();
                ui.close();
                // Cached rows are used as they are; the network is called only when the cache is
                // null or empty, and the task binds the adapter again when it finishes.
                if (enrollmentDetailses == null || enrollmentDetailses.size() == 0) {
                    if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                        new getEnrollmentDetails().execute();
                    } else
                        SnackBar.makeText(EnrollmentNetworkActivity.this, "Please check internet", 0).show();
                }
                // Binding here shows cached rows at once; on the network path the adapter is bound
                // in onPostExecute instead.
                vS_EN_enrollmentList.setAdapter(mSwipeAdapter);
            } else {
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    new getEnrollmentDetails().execute();
                } else
                    SnackBar.makeText(EnrollmentNetworkActivity.this, "Please check internet", 0).show();
            }
        } catch (SQLiteCantOpenDatabaseException ex) {
        } catch (Exception e) {
            String message = e.getMessage();
        }

        vE_EN_searchText.setEnabled(true);
        vE_EN_searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                String name = vE_EN_searchText.getEditableText().toString().trim();
                // Filtering is asynchronous: the matching runs off the main thread in
                // EnrollmentDetailsFilter, and publishResults then switches the list to the search
                // result.
                mSwipeAdapter.getFilter().filter(cs.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void popUpFilter() {
        // A new dialog and fresh views are built on every open, but selectZone is reused, so the
        // last picked item stays marked.
        mZones = new Dialog(EnrollmentNetworkActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Filter");
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so each OK rebuilds the filter result from the full list instead
                // of adding to earlier results.
                filterDetails.clear();
                mZones.dismiss();
                Log.e("filterselection", filter_selection + "     0");
                // filter_selection starts as "pari", so pressing OK without picking an item
                // keeps the list as it is.
                if (filter_selection.equalsIgnoreCase("pari")) {
                    // Setting the adapter again makes the ListView re-read getCount and rows under
                    // the current adapter_type.
                    vS_EN_enrollmentList.setAdapter(mSwipeAdapter);
                    return;
                }
                if (filter_selection.equalsIgnoreCase("ALL")) {
                    // "all" goes back to the full list by resetting the adapter type instead of
                    // copying rows.
                    adapter_type = 0;
                    vS_EN_enrollmentList.setAdapter(mSwipeAdapter);
                } else {
                    for (int i = 0; i < enrollmentDetailses.size(); i++) {
                        // Items containing "active" or "terminated" are matched against the row
                        // status; anything else is matched against the designation. For example,
                        // picking "Active" stores "active", and rows with status "ACTIVE" or
                        // "Active" are kept.
                        if (filter_selection.contains("active") || filter_selection.contains("terminated")) {
                            if (enrollmentDetailses.get(i).getStatus().toLowerCase().equalsIgnoreCase(filter_selection)) {
                                filterDetails.add(enrollmentDetailses.get(i));
                                adapter_type = 1;
                            }
                        } else {
                            if (enrollmentDetailses.get(i).getDesignation().toLowerCase().equalsIgnoreCase(filter_selection)) {
                                filterDetails.add(enrollmentDetailses.get(i));
                                adapter_type = 1;
                            }

                        }
                    }
                    if (filterDetails.size() == 0) {
                        // With no matches, adapter_type is still 1, so the list shows the empty
                        // filter result along with the message.
                        adapter_type = 1;
                        SnackBar.makeText(EnrollmentNetworkActivity.this, "No users are available", 0).show();
                        vS_EN_enrollmentList.setAdapter(mSwipeAdapter);
                    } else {
                        vS_EN_enrollmentList.setAdapter(mSwipeAdapter);
                    }
                }
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(selectZone);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog is sized to the screen minus 50 pixels in each direction; a 1080 by 1920
        // screen gives 1030 by 1870.
        int right = getResources().getDisplayMetrics().widthPixels - 50;
        int bottom = getResources().getDisplayMetrics().heightPixels - 50;
        mZones.getWindow().setLayout(right, bottom);
        mZones.show();
        // Once this is set, the back key and outside taps no longer close the dialog; only the
        // close icon or OK does.
        mZones.setCancelable(false);
    }

    public static void showKeyboard(Activity act) {
        if (act != null) {
            // A null activity is ignored; otherwise the keyboard is asked to show whenever that
            // window gets focus.
            act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static void hideKeyboard(Activity act) {
        if (act != null) {
            act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public int convertDpToPixel(float dp) {
        // Scales by density relative to the 160 dpi baseline and truncates, so 16 dp at 480 dpi
        // gives 16 × 3 = 48 pixels.
        return (int) (dp * (getResources().getDisplayMetrics().densityDpi / 160f));
    }

    private class SwipeListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            try {
                // The count follows adapter_type; any exception while reading a list, or an
                // unknown type, reports zero rows.
                if (adapter_type == 0)
                    return enrollmentDetailses.size();
                else if (adapter_type == 1) {
                    return filterDetails.size();
                } else if (adapter_type == 2) {
                    return searchlistDetails.size();
                } else
                    return 0;
            } catch (Exception e) {
                Log.e("EnrollExcep", "-->" + e.getMessage());
                return 0;
            }
        }

        EnrollmentDetailsFilter filter;

        public Filter getFilter() {
            // One filter instance is created lazily and reused for every keystroke.
            if (filter == null) {
                filter = new EnrollmentDetailsFilter();
            }
            return filter;
        }

        @Override
        public Object getItem(int position) {
            // The list has no item objects or ids; the click handlers read the backing lists
            // directly by position.
            return null;

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when one is given; text and the click listener are set
            // again on every bind, so a reused view never keeps old data.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.documents_item_view, parent, false);

            }
            TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);

            final TextView tv_doc_name = (TextView) convertView.findViewById(R.id.tv_doc_name);
            if (adapter_type == 0) {
                // Every status branch shows the id, so the status does not change what the row
                // displays.
                if (enrollmentDetailses.get(position).getStatus().contains("Active"))
                    tv_status.setText(enrollmentDetailses.get(position).getId());
                else if (enrollmentDetailses.get(position).getStatus().contains("Terminated"))
                    tv_status.setText(enrollmentDetailses.get(position).getId());
                else
                    tv_status.setText(enrollmentDetailses.get(position).getId());
                tv_doc_name.setText(enrollmentDetailses.get(position).getName());
            } else if (adapter_type == 1) {

                tv_status.setText(filterDetails.get(position).getId());
                tv_doc_name.setText(filterDetails.get(position).getName());
            } else if (adapter_type == 2) {

                tv_status.setText(searchlistDetails.get(position).getId());
                tv_doc_name.setText(searchlistDetails.get(position).getName());
            }
            // The listener captures this row's position but reads adapter_type when tapped, and
            // sends only the extra for the list currently shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter_type == 0) {
                        startActivity(new Intent(EnrollmentNetworkActivity.this, MyNetworkDescActivity.class)
                                .putExtra("Enrollment", enrollmentDetailses.get(position))
                                .putExtra("AdapterType", adapter_type));
                    } else if (adapter_type == 1) {
                        startActivity(new Intent(EnrollmentNetworkActivity.this, MyNetworkDescActivity.class)
                                .putExtra("Filter", filterDetails.get(position))
                                .putExtra("AdapterType", adapter_type));
                    } else if (adapter_type == 2) {
                        startActivity(new Intent(EnrollmentNetworkActivity.this, MyNetworkDescActivity.class)
                                .putExtra("Search", searchlistDetails.get(position))
                                .putExtra("AdapterType", adapter_type));
                    }
                }
            });
            return convertView;
        }
    }

    private class EnrollmentDetailsFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercases the query once. Names are lowercased before comparing, but ids are
            // compared as they are; "ra" matches the name "Ravi" but not an id containing "RA".
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<EnrollmentDetails> filtItems = new ArrayList<EnrollmentDetails>();

                for (int i = 0, l = enrollmentDetailses.size(); i < l; i++) {
                    String id = enrollmentDetailses.get(i).getId();
                    String name = enrollmentDetailses.get(i).getName();
                    if (id.toString().contains(constraint) || name.toLowerCase().toString().contains(constraint))
                        filtItems.add(enrollmentDetailses.get(i));
                }
                result.count = filtItems.size();
                result.values = filtItems;
            } else {
                // An empty query returns the full list object itself, so after clearing the search
                // box, searchlistDetails is the same list as enrollmentDetailses.
                synchronized (this) {
                    result.values = enrollmentDetailses;
                    result.count = enrollmentDetailses.size();
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // This runs on the main thread; the ListView reads the adapter again only on its next
            // layout pass, after adapter_type has been set to 2 below.
            searchlistDetails = (ArrayList<EnrollmentDetails>) results.values;
            mSwipeAdapter.notifyDataSetChanged();
            adapter_type = 2;
        }
    }

    private void forwardToChatList(int isAutoReply, String name,
                                   final String sourceid, String profileedit, String status, final String image) {
        // Shows a fixed message whatever arguments are passed.
        SnackBar.makeText(EnrollmentNetworkActivity.this, "Under Maintenance", 0).show();
    }

    public class SelectZone extends BaseAdapter {
        /**
         * Index of the last tapped row, or -1 before any tap.
         */
        private int selected = -1;

        @Override
        public int getCount() {
            if (selectzones_items == null || selectzones_items.size() == 0) {
                return 0;
            } else
                return selectzones_items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated for every position instead of reusing convertView.
            convertView = ((LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.adapter_filter, parent, false);
            final TextView vt_adf_items = (TextView) convertView.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) convertView.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(selectzones_items.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                convertView.performClick();
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            // The selected dot finally depends only on whether the item matches filter_selection
            // ignoring case, which overrides the images set above.
            if ((selectzones_items.get(position)).toLowerCase().equalsIgnoreCase(filter_selection)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this row at once, records it, and redraws the list so the other rows
                    // lose their mark; "Manager" is stored as "manager".
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    selectZone.notifyDataSetChanged();
                    filter_selection = selectzones_items.get(position).toLowerCase();
                }
            });
            return convertView;
        }
    }

    public void Email() {
        // Builds a mailto address from the email field, adds a fixed subject and lets the user
        // pick a mail app from a chooser.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "" + email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    public void call() {
    }

    @Override
    public void onBackPressed() {
        // Back first closes popupWindow if it is open; only when it is closed does the screen
        // itself finish.
        if (popupWindow.isShowing()) {
            position_main = -1;
            popupWindow.dismiss();
        } else
            super.onBackPressed();
    }

    private int getHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen height minus 100 pixels; a 1920-pixel-tall screen gives 1820.
        int width = displayMetrics.heightPixels - 100;

        return width;
    }

    private int getWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width minus 50 pixels; 1080 gives 1030.
        int width = displayMetrics.widthPixels - 50;
        return width;
    }

    /**
     * Shows a progress dialog, runs the network call through isValidUser1 off the main thread,
     * then binds the list or shows a message.
     */
    private class getEnrollmentDetails extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(EnrollmentNetworkActivity.this);
            pDialog.setMessage("Please wait...");
            // The dialog is not shown while the activity is finishing, so nothing is attached to a
            // window that is closing.
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(true);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return isValidUser1();
        }

        @Override
        protected void onPostExecute(Boolean registered) {
            super.onPostExecute(registered);
            // pDialog may already be null if onPause ran during the fetch, hence the null check.
            if (pDialog != null && pDialog.isShowing())
                pDialog.cancel();
            // true means the service returned a non-empty response, even when it parsed to no
            // rows; the empty-list message covers that case.
            if (registered) {
                if (value1 == 0) {
                    if (enrollmentDetailses == null || enrollmentDetailses.size() == 0)
                        SnackBar.makeText(EnrollmentNetworkActivity.this, "No Downline Under this User", 0).show();
                    vS_EN_enrollmentList.setAdapter(mSwipeAdapter);
                    mSwipeAdapter.notifyDataSetChanged();
                }
            } else {
                SnackBar.makeText(EnrollmentNetworkActivity.this, "No Downline Under this User", 0).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        // Cleared so that a task finishing after the pause skips the dialog through its null
        // check.
        pDialog = null;
    }

    /**
     * Runs on the AsyncTask worker thread. enrollmentDetailses is rewritten in place on the main
     * thread, which the shown adapter reads.
     */
    private Boolean isValidUser1() {
        Boolean isval = false;
        WebServices webServices = new WebServices();
        JsonParserClass jsonParserClass = new JsonParserClass();
        // The member number fills both path parts; for "123" the argument is "123/123".
        String clz = mcanumber + "/" + mcanumber;
        String results = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetDashboard, "GetEntrollmentNetwork/", clz);
        if (results != null && results.length() != 0) {
            List<EnrollmentDetails> enrollmentDetailsList = jsonParserClass.parseEnrollmentdownlineDetails(results, getApplicationContext());
            // A response with no rows keeps the current list unchanged and still counts as
            // success.
            if (enrollmentDetailsList == null || enrollmentDetailsList.size() == 0) {
                return true;
            } else {
                // Posted to the main thread before doInBackground returns, so it runs ahead of
                // onPostExecute and the list is filled when onPostExecute rebinds it.
                runOnUiThread(() -> {
                    // Clearing and refilling the existing list keeps the adapter and filter on the
                    // same object.
                    enrollmentDetailses.clear();
                    enrollmentDetailses.addAll(enrollmentDetailsList);
                    mSwipeAdapter.notifyDataSetChanged();
                });
                return true;
            }
        } else
            return false;


    }
}
