/*
 * Collects up to five mobile numbers, either typed into the text field or picked from the device
 * contacts, and sends them in one GET request to a server endpoint that sends the invitations.
 * Each accepted number is appended to contactNumbers and shown as a button ("chip") in a grid;
 * tapping a chip opens showDialogBox, which removes both the chip and its number. Picking a
 * contact runs onClickAddPeople, then checkForContactsPermission, an optional runtime permission
 * request, then searchContact and the picker, whose result arrives in onActivityResult. The send
 * icon starts SendSmsCallipngApi, which queues a Volley request. A non-empty reply reloads the
 * list of earlier invitations from the local database through initViews and starts
 * DataFetchingService_UD.
 */
package com.evderio.modicare.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.event.InvitePeopleViewAdapter;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitePeopleActivity extends AppCompatActivity {
    /**
     * Request code for the READ_CONTACTS runtime permission; onRequestPermissionsResult acts only
     * when it sees this value.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    /**
     * Request code for the contact picker; onActivityResult handles a picked contact only under
     * this code.
     */
    private static final int CONTACTS_INFORMATION = 1212;

    private static final String INVITE_PEOPLE = "INVITE_PEOPLE";

    /**
     * Rows read by initViews from the local database under the "invitefriend" key and shown in
     * lstProfile.
     */
    private List<DashboardSummary_Details> invitefriend = new ArrayList<DashboardSummary_Details>();
    private Context mActivity;
    private ListView lstProfile;

    private EditText et_mobile;
    private ImageView ivSearchContact, ivAddContact, ivSendInvite;
    private ProgressDialog pDialog;
    private Helper_UI helper_service;
    /**
     * Counter for chip view ids, starting at 0. Each new chip takes the current value and then
     * increments it, so the first chip gets id 0, the next 1, and so on. The findViewById call
     * right after adding a chip depends on that id.
     */
    private int btn_id;
    /**
     * Numbers queued for invitation, at most five. Both add paths append to it, the delete dialog
     * removes from it, and the send task and createjson read it in order.
     */
    ArrayList<String> contactNumbers = new ArrayList<>();

    /**
     * Snapshot of the text field kept by the text watcher; comparing its length with the new text
     * shows whether characters were deleted.
     */
    String phoneNumbers = "";
    /**
     * Number of the last picked contact, with any "+91" prefix stripped; it is what gets stored in
     * contactNumbers and in the chip's tag.
     */
    String phoneNumbers2 = "";
    private GridLayout search_view_layout_grid;
    private AlertDialog alertDialog;
    /**
     * Parent of the chip being deleted; it is set when a chip is tapped and passed to
     * showDialogBox.
     */
    ViewGroup layout;
    /**
     * Set once, at the end of onCreate, to the current epoch milliseconds as a string.
     */
    private String mSentTime;
    /**
     * Options for the chip dialog; index 0, "Delete", is the case handled in showDialogBox.
     */
    String[] deleteNames = {"Delete"};
    String rslt;
    ImageView imgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_people);
        ivSearchContact = (ImageView) findViewById(R.id.ivSearchContact);
        ivAddContact = (ImageView) findViewById(R.id.ivAddContact);
        ivSendInvite = (ImageView) findViewById(R.id.ivSendInvite);
        search_view_layout_grid = (GridLayout) findViewById(R.id.search_view_layout_grid);
        imgClose = findViewById(R.id.imgClose);
        // The close icon runs the inherited back behaviour, which leaves the screen just as the
        // back key would.
        imgClose.setOnClickListener(v -> super.onBackPressed());

        helper_service = new Helper_UI(getApplicationContext());
        et_mobile = (EditText) findViewById(R.id.searchView);
        // Sending needs at least one queued number and a network connection; otherwise a snackbar
        // explains which is missing and nothing is sent.
        ivSendInvite.setOnClickListener(view -> {
            if (contactNumbers.size() == 0) {
                SnackBar.makeText(InvitePeopleActivity.this, "Please add mobile number to invite", 0).show();
            } else {

                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                if (cd.isConnectingToInternet()) {
                    new SendSmsCallipngApi().execute();
                } else {
                    SnackBar.makeText(InvitePeopleActivity.this, "Please check network", 0).show();
                }

            }
        });

        // Loads and shows the earlier invitations before the watcher is attached; helper_service
        // is already set by this point.
        initViews();
        et_mobile.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("phone", "" + et_mobile.getEditableText().toString());
                // Acts only when the new text is shorter than the snapshot, i.e. on a deletion.
                // Example: the snapshot "98765," becomes "98765", and 6 > 5.
                if (phoneNumbers.length() > s.toString().length()) {
                    int cursor_pos = et_mobile.getSelectionStart();
                    Log.e("cursor", "" + cursor_pos);
                    // With empty text or the cursor at the start, the text is set again and
                    // append("") moves the cursor to the end. The nested setText re-enters the
                    // watcher, but beforeTextChanged has already synced phoneNumbers, so the
                    // lengths are equal and the nesting stops there.
                    if (s.toString().length() == 0 || cursor_pos == 0) {
                        phoneNumbers = et_mobile.getEditableText().toString();
                        et_mobile.setText(phoneNumbers);
                        et_mobile.append("");
                    } else {
                        phoneNumbers = et_mobile.getEditableText().toString();
                        // cursor_pos is at least 1 here, so this reads the character just before
                        // the cursor.
                        char lastChar = s.toString().toCharArray()[cursor_pos - 1];

                        if (lastChar == ',') {
                            if (!s.toString().equalsIgnoreCase(phoneNumbers)) {
                                phoneNumbers = et_mobile.getEditableText().toString();

                            }
                        }
                    }


                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both branches do the same thing: the snapshot is set to the text as it was
                // before the edit.
                if (phoneNumbers.length() > s.toString().length()) {
                    phoneNumbers = et_mobile.getEditableText().toString();
                } else {
                    phoneNumbers = et_mobile.getEditableText().toString();
                }
            }

            // Every non-empty edit swaps the search icon for the add icon and replaces the add
            // icon's click listener, so a click checks whatever the field holds at that moment.
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ivSearchContact.setVisibility(View.GONE);
                    Log.e("logee", "logeeeee");
                    ivAddContact.setVisibility(View.VISIBLE);
                    Log.e("logee", "logeeeee" + "1");
                    ivAddContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same five-number cap as onClickAddPeople; at five or more, nothing
                            // is added.
                            if (contactNumbers.size() == 5 || contactNumbers.size() > 5) {
                                SnackBar.makeText(InvitePeopleActivity.this, "Can't invite more than 5 members", 0).show();
                            } else {
                                // Only exactly ten digits pass. "9876543210" is accepted;
                                // "+919876543210" and "98765" are silently ignored, with no
                                // message.
                                if (s.toString().matches("[0-9]+") && s.toString().length() == 10) {
                                    boolean isAvailable = true;
                                    // Duplicate check by exact string equality; the loop stops at
                                    // the first match, and isAvailable is then false.
                                    for (int a = 0; a < contactNumbers.size(); a++) {
                                        isAvailable = contactNumbers.get(a).equals(s.toString()) ? false : true;
                                        if (!isAvailable) {
                                            break;
                                        }
                                    }

                                    if (!isAvailable) {
                                        SnackBar.makeText(InvitePeopleActivity.this, "Already the mobile number added", 0).show();
                                    } else {
                                        // A ten-digit number must also begin with 9, 8 or 7; any
                                        // other first digit shows the invalid-number message.
                                        if (s.toString().startsWith("9") || s.toString().startsWith("8") ||
                                                s.toString().startsWith("7")) {
                                            // Takes the current counter value as this chip's id,
                                            // then advances the counter for the next chip.
                                            int btnNumber = btn_id++;
                                            Button btn = new Button(getApplicationContext());
                                            btn.setId(btnNumber);
                                            // The chip shows the number followed by two spaces;
                                            // the delete path trims them off again when it uses
                                            // the text as the number.
                                            btn.setText(s.toString() + "  ");
                                            btn.setTextColor(getResources().getColor(R.color.dark_grey));
                                            btn.setTextSize(16);
                                            btn.setTypeface(LoginActivity.tf);
                                            btn.setBackgroundColor(getResources().getColor(R.color.grey));
                                            btn.setLayoutParams(new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                            if (s.toString() != null) {
                                                // The chip is shown, the number stored, and the
                                                // field cleared. Clearing re-runs the watcher with
                                                // empty text, which brings back the search icon.
                                                search_view_layout_grid.addView(btn);
                                                Log.d(INVITE_PEOPLE, "previous size  - " + contactNumbers.size());
                                                contactNumbers.add(s.toString());
                                                Log.d(INVITE_PEOPLE, "new size  - " + contactNumbers.size());
                                                Log.d(INVITE_PEOPLE, "Contact Numbers - " + contactNumbers.toString());
                                                et_mobile.setText("");
                                                // Finds the chip just added by the id assigned above
                                                // and wires its tap to the delete dialog.
                                                Button btn_name = (Button) findViewById(btnNumber);
                                                btn_name.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View view) {
                                                        // The dialog opens only while the chip is still
                                                        // attached to a parent.
                                                        layout = (ViewGroup) btn.getParent();
                                                        if (null != layout) {
                                                            String db_name = btn.getText().toString();
                                                            String arraylist = contactNumbers.toString();
                                                            System.out.println("arraylist4 is " + arraylist);
                                                            showDialogBox(layout, btn);

                                                        }
                                                    }
                                                });
                                            }

                                        } else {
                                            SnackBar.makeText(InvitePeopleActivity.this, "You entered invalid mobile number.Please check", 0).show();
                                        }
                                    }
                                }

                            }
                        }
                    });
                } else {
                    ivSearchContact.setVisibility(View.VISIBLE);
                    Log.e("logee", "logeeeee");
                    ivAddContact.setVisibility(View.GONE);
                    Log.e("logee", "logeeeee" + "1");
                }

            }
        });
        mSentTime = "" + System.currentTimeMillis();
    }

    /**
     * Clears the list before loading, so if the database call throws, the exception is dropped and
     * the list is shown empty. A new adapter is set on every call, including the refresh after a
     * successful send. Item clicks do nothing.
     */
    private void initViews() {
        invitefriend.clear();
        try {
            Helper_UI db = new Helper_UI(getApplicationContext());
            // The database is opened before the query and closed right after it.
            db.openDataBase();
            invitefriend = db.getDashboardDetails("invitefriend");
            db.close();
        } catch (Exception e) {
        }
        mActivity = this;
        lstProfile = (ListView) findViewById(R.id.lst);
        InvitePeopleViewAdapter adtAdapter = new InvitePeopleViewAdapter(InvitePeopleActivity.this, invitefriend);
        adtAdapter.notifyDataSetChanged();
        lstProfile.setAdapter(adtAdapter);
        lstProfile.setOnItemClickListener((adapterView, view, i, l) -> {
        });


    }

    /**
     * Enforces the five-number cap before any permission prompt or picker is shown.
     */
    public void onClickAddPeople(View view) {
        if (contactNumbers.size() == 5 || contactNumbers.size() > 5) {
            SnackBar.makeText(InvitePeopleActivity.this, "Can't invite more than 5 members", 0).show();
        } else {
            checkForContactsPermission();

        }
    }

    /**
     * From Android 6.0 on, READ_CONTACTS must be granted at runtime. Below that it is granted at
     * install, so the picker opens directly.
     */
    private void checkForContactsPermission() {
        // Checking if permissions are granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                searchContact();
            }

        } else searchContact();
    }

    /**
     * Reads only the first result, since exactly one permission is requested. A denial leads to
     * the settings dialog rather than another prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                searchContact();
            } else {
                showSettingsDialog();
            }
        }
    }

    /**
     * Offers to open the app's settings page so the user can grant the permission there; Cancel
     * only dismisses the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Opens this app's details page in system settings. Request code 101 has no branch in
     * onActivityResult, so its result is ignored.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * First targets the contacts app's selection screen explicitly. If starting it throws, for
     * example because that component is missing, the code falls back to an implicit picker for
     * phone entries. Either way the result comes back under CONTACTS_INFORMATION.
     */
    private void searchContact() {
        try {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            intent.setComponent(new ComponentName("com.android.contacts", "com.android.contacts.activities.ContactSelectionActivity"));

            startActivityForResult(intent, CONTACTS_INFORMATION);

        } catch (Exception e) {

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            startActivityForResult(intent, CONTACTS_INFORMATION);


        }
    }

    /*
     *
     * seperate method to read input stream and convert it to string
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        // Joins lines with no separator, since readLine drops line breaks: "a\nb" becomes "ab".
        // The stream is closed after the last line.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /*
     * Constructing the json for calipng api webservice
     */

    private String createjson() {
        // Builds {"sms":[{"mobile":…,"sms":…},…]} with one entry per queued number, in list order.
        // Two numbers give a two-element array; any exception leaves the result null.
        String result = null;

        JSONObject json = null;
        try {
            json = new JSONObject();

            JSONArray jarray = new JSONArray();

            for (int i = 0; i < contactNumbers.size(); i++) {
                JSONObject sms_content = new JSONObject();
                sms_content.put("mobile", contactNumbers.get(i));
                sms_content.put("sms", "\nDear friend, I am inviting you to join a NOVAHEALTH Family and start an exciting journey towards a bright new future! Please use the following link to download Novahealth App. https://play.google.com/store/apps/details?id=com.example.novahealth");
                jarray.put(sms_content);
            }

            // The array goes under the top-level "sms" key; each entry also has its own "sms"
            // field holding the message text.
            json.put("sms", jarray);

            result = json.toString();
            Log.e("jsonresult", "" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /*
     * Asyncklass to call the webservice api to send sms for list of contacts
     */

    class SendSmsCallipngApi extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only if the activity is not finishing. It cannot be cancelled,
            // so the user waits until a Volley listener closes it.
            pDialog = new ProgressDialog(InvitePeopleActivity.this);
            pDialog.setMessage("Please wait...");
            if (!InvitePeopleActivity.this.isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... url) {

            // Builds a comma-separated list of trimmed numbers after a base URL. The base is
            // recomputed on every pass and only the final URL is used. Example:
            // ["9876543210","8765432109"] ends the path with "/9876543210,8765432109". The send
            // button guarantees the list is non-empty, so URL is set.
            StringBuilder mobileBuilder = new StringBuilder(5);
            String URL = null;
            for (int i = 0; i < contactNumbers.size(); i++) {
                URL = ModiCareUtils.server("https://notification-api.novahealth.example/api/sms/invite/")
                        + ModiCareUtils.getMAC_num() + "/";
                if (i == contactNumbers.size() - 1)
                    mobileBuilder.append(contactNumbers.get(i).trim());
                else
                    mobileBuilder.append(contactNumbers.get(i).trim() + ",");

                URL = URL + mobileBuilder.toString();
            }
            Log.d(INVITE_PEOPLE, "url - " + URL);
            // Volley runs the GET on its own threads and delivers the response or the error on the
            // main thread, so the listeners may touch views and dialogs.
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }
                            Log.e("JsonObject", "" + response);
                            // An empty body counts as failure; any non-empty body counts as
                            // success and leads to a refreshed list and a service start.
                            if (response.length() == 0) {
                                SnackBar.makeText(InvitePeopleActivity.this, "SMS not send.Please try again", 0).show();
                            } else {
                                SnackBar.makeText(InvitePeopleActivity.this, "Invited successfully", 0).show();
                                initViews();
                                Intent mServiceIntent = new Intent(InvitePeopleActivity.this, DataFetchingService_UD.class);
                                startService(mServiceIntent);
                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On error, the dialog is closed and the error is logged; the user
                            // sees no message.
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }

                            Log.e(INVITE_PEOPLE, "JsonObject error - " + error);
                        }


                    }) {

                // Returns an empty header map, so no extra headers are added.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> param = new HashMap<>();
                    return param;
                }


            };
            // Ten-second timeout with one retry, using Volley's default backoff multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A fresh request queue is created for each send.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(jsonObjectRequest);
            // The task only queues the request and returns at once; the outcome is handled
            // entirely by the two listeners above, not by onPostExecute.
            return null;
        }

    }

    /**
     * Shows a one-item "Delete" list for the tapped chip; choosing it removes the chip from the
     * grid and its number from contactNumbers.
     */
    protected void showDialogBox(final ViewGroup layout, final Button btn) {


        final ArrayAdapterWithDeleteIcon adapter = new ArrayAdapterWithDeleteIcon(this, deleteNames);
        alertDialog = new AlertDialog.Builder(InvitePeopleActivity.this)
                .setTitle("Select Options")
                .setAdapter(adapter,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        layout.removeView(btn);
                                        String name = (String) btn.getText().toString();
                                        // Picked chips carry their number in the tag. Typed chips
                                        // have no tag, so their text is looked up as a contact
                                        // name; when nothing matches, "" comes back and the
                                        // trimmed text is used. Example: a typed chip "9876543210
                                        // " usually resolves to "9876543210".
                                        String number = btn.getTag() != null ? (String) btn.getTag() : getPhoneNumber(name, InvitePeopleActivity.this);
                                        // No contact found: the button shows the typed number itself
                                        if (number.isEmpty()) {
                                            number = name.trim();
                                        }
                                        Log.e("details", "deletecontd" + number);
                                        // For untagged chips, the first stored entry where either
                                        // string contains the other is removed, and the loop stops
                                        // there. Example: the stored "+91 9876543210" matches the
                                        // number "9876543210".
                                        for (int a = 0; a < contactNumbers.size(); a++) {
                                            Log.e("details", "deletenumb" + contactNumbers.get(a));
                                            String str = contactNumbers.get(a);
                                            if (btn.getTag() == null && (str.contains(number) || number.contains(str))) {
                                                contactNumbers.remove(a);
                                                Log.d(INVITE_PEOPLE, "contactNumbers.size after deleting - " + contactNumbers.size());
                                                Log.d(INVITE_PEOPLE, "Contact Numbers after deleting - " + contactNumbers.toString());
                                                break;
                                            }


                                        }
                                        // remove(Object) deletes the first entry equal to number
                                        // and does nothing if none is left; this is the step that
                                        // removes a tagged chip's number.
                                        contactNumbers.remove(number);
                                        Log.e("finaldelete", "deletedelete" + contactNumbers.size());
                                        break;

                                }

                            }
                        }).setCancelable(true).show();

        // Tapping outside the dialog dismisses it without deleting anything.
        alertDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Finds a contact whose display name contains name, using LIKE '%name%', and returns that
     * contact's first phone number, or "" when there is none. Example: "Ann" also matches
     * "Joanna".
     */
    public String getPhoneNumber(String name, Context context) {
        String ret = null;
        String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
        String[] selectionArgs = new String[]{"%" + name + "%"};
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Without READ_CONTACTS no contact is found and "" is returned.
        Cursor c = null;
        try {
            c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, selection, selectionArgs, null);
        } catch (SecurityException e) {
            Log.e(INVITE_PEOPLE, "contacts query failed - " + e);
        }
        if (c != null) {
            // Only the first row is used; with no sort order given, which match comes first is up
            // to the provider.
            if (c.moveToFirst()) {
                ret = c.getString(0);
            }
            c.close();
        }
        if (ret == null)
            ret = "";
        System.out.println("Contact Name4 " + ret);
        Log.e("isdraft", "Contact Name4 " + ret);
        return ret;
    }

    /**
     * Dialog list adapter built on the platform select_dialog_item layout; both constructors pass
     * the items straight to ArrayAdapter.
     */
    public class ArrayAdapterWithDeleteIcon extends ArrayAdapter<String> {

        public ArrayAdapterWithDeleteIcon(Context context, List<String> stringArrayList) {
            super(context, android.R.layout.select_dialog_item, stringArrayList);
        }

        public ArrayAdapterWithDeleteIcon(Context context, String[] contacts) {
            super(context, android.R.layout.select_dialog_item, contacts);
        }

        /**
         * Sets 12dp of padding between the item text and any compound drawable, converted to
         * pixels and truncated. At a density of 2.0 that is 24px.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext()
                    .getResources().getDisplayMetrics()));
            return view;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Firstttttttttttt", "I am first");

        // A cancelled or failed result, such as the user backing out of the picker, changes
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CONTACTS_INFORMATION) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                Cursor c = null;
                try {
                    //using native contacts selection
                    // Use the cursor to access the contact
                    String[] projection = new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TYPE,
                    };
                    // Queries the picked data URI for the display name, number and type; only the
                    // first row is read.
                    c = getContentResolver().query(uri, projection, null, null, null);
                    if (c != null && c.moveToFirst()) {
                        String ContactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        boolean isAvailable = false;
                        // Treats the pick as a duplicate if any stored number contains the picked
                        // number as a substring. Example: the stored "9876543210" blocks a pick of
                        // "9876543210".
                        for (int a = 0; a < contactNumbers.size(); a++) {
                            isAvailable = contactNumbers.get(a).contains(phoneNumber);
                            if (isAvailable) {
                                break;
                            }
                        }

                        if (isAvailable == true) {
                            SnackBar.makeText(this, "Already the mobile number added", 0).show();
                        } else {

                            // Splits on the literal "+91" (the plus sign is escaped for the regex)
                            // and keeps the trimmed text after it. Example: "+91 9876543210" gives
                            // ["", " 9876543210"], so the result is "9876543210".
                            if (phoneNumber.contains("+91")) {
                                String[] strarray = phoneNumber.split("\\+91");
                                phoneNumbers2 = strarray[1].trim();

                            } else {
                                phoneNumbers2 = phoneNumber;
                            }
                            c.getInt(2);

                            // The five-number cap was checked in onClickAddPeople before the
                            // picker opened. The ten-digit and leading-digit checks used for typed
                            // numbers are not applied on this path.
                            int btnNumber = btn_id++;
                            Button btn = new Button(this);
                            btn.setId(btnNumber);
                            // The chip shows the contact's name, not the number; the number it
                            // added is kept in its tag for deletion.
                            btn.setText(ContactName);
                            btn.setTag(phoneNumbers2);
                            btn.setTextColor(getResources().getColor(R.color.dark_grey));
                            btn.setTextSize(16);
                            btn.setTypeface(LoginActivity.tf);
                            btn.setBackgroundColor(getResources().getColor(R.color.grey));

                            btn.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            search_view_layout_grid.addView(btn);
                            contactNumbers.add(phoneNumbers2);
                            // Clears any half-typed number, which also switches the icons back
                            // through the text watcher.
                            et_mobile.setText("");

                            // Looks up the new chip by its id and wires its tap to the same delete
                            // dialog used for typed chips.
                            Button btn_name = (Button) findViewById(btnNumber);
                            btn_name.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // The dialog opens only while the chip still has a parent; the
                                    // tag set above is what the dialog uses to find the number.
                                    layout = (ViewGroup) btn.getParent();
                                    if (null != layout) {
                                        String db_name = btn.getText().toString();
                                        String number = getPhoneNumber(db_name, InvitePeopleActivity.this);
                                        String arraylist = contactNumbers.toString();
                                        System.out.println("arraylist2 is " + arraylist);
                                        showDialogBox(layout, btn);

                                        Log.e("Firstttttttttttt", "I am last");
                                    }
                                }
                            });

                        }

                    }
                } finally {
                    // The cursor is closed on every path, including when reading a column throws.
                    if (c != null) {
                        c.close();
                    }

                }
            }

        }
    }
}
