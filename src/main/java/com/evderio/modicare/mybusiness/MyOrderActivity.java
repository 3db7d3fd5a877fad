/*
 * Lets a user look up past orders in two ways: a report filtered by date range and bill status,
 * and a re-order search that loads the products of earlier orders. The report path checks the
 * spinners and runs GetOrderSummary. That task builds a report URL from orderstateid,
 * orderbillstatus and the stored REGID. On a non-empty result it stores the list in the static
 * orderaummaries1 and opens MyOrderlistActivity. The re-order path runs btnReSubmit, then
 * validateOrder when needed, then setReOrderPostBody, getPreviousOrderProducts and getSessionId,
 * which saves session ids and opens ReorderActivity. The back handler clears the static product
 * lists and writes isReOrder false to shopUtilPrefs.
 */
package com.evderio.modicare.mybusiness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderPostBody;
import com.evderio.modicare.productcatalogue.Bean.reorder.ReOrderProductsPojo;
import com.evderio.modicare.productcatalogue.Bean.reorder.ValidOrderPojo;
import com.evderio.modicare.productcatalogue.Bean.sessionid.SessionIdPojo;
import com.evderio.modicare.productcatalogue.ReorderActivity;
import com.evderio.modicare.productcatalogue.apicalls.GetSessionId;
import com.evderio.modicare.productcatalogue.apicalls.reorder.GetPreviousOrderProducts;
import com.evderio.modicare.productcatalogue.apicalls.reorder.ValidateOrder;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.MyOrderHIstoryObj;
import com.evderio.modicare.retrofit.MyOrderHIstoryPojo;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ShoppingUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in instance fields that the spinner listeners, the popup adapters and the
 * network callbacks all share. The selected filter strings are read when Submit is pressed; they
 * are not passed along as arguments.
 */
public class MyOrderActivity extends Activity {
    /**
     * Used as the log tag and also passed to the Utils, ShoppingUtils and API helper calls.
     */
    private static final String MY_ORDERS = "MY_ORDERS";
    LinearLayout llSelectDate, llSelectStartDate, llSelectEndDate, llSelectStatus ;
    Spinner spinnerDate, spinnerStatus;
    ArrayAdapter<String> spinDateAdapter;
    ArrayAdapter<String> spinStatusAdapter;

    TextView vEOsSelectstatus, vEOsSelectstartate, vEOsSelectendtate,vEOsbillstatus;
    LinearLayout vLOsCustomLay;
    TextView vTOsSelectstartdate, vTOsSelectstatus,vTOsbillstatus,vTOsSubmitbutton;
    /**
     * The same yyyy-MM-dd pattern writes the picker labels and parses them back in
     * checkValidDateRange, so label text always round-trips. The same text also goes into the
     * report URL and the re-order body.
     */
    SimpleDateFormat uiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    DatePickerDialog.OnDateSetListener date, date2;
    /**
     * Replaced by reference with the last non-empty report result just before MyOrderlistActivity
     * is started.
     */
    public static List<MyOrderHIstoryObj> orderaummaries1 = new ArrayList<>();
    /**
     * Bill status text set by the spinner and by popup row taps. It is sent unchanged as one
     * segment of the report URL.
     */
    String orderbillstatus = "";
    public static MyOrderActivity myOrderActivity;
    /**
     * Date filter text exactly as shown, such as "Previous 7 days". getIssueDetails maps it to a
     * server code.
     */
    String orderstateid = "";
    /**
     * Holds the text confirmed in the date popup until getIssueDetails overwrites it with a server
     * code such as "SvnDays".
     */
    String status = "", billstatus;
    Calendar myCalendar, myCalender2;
    AwesomeValidation mAwesomeValidation;
    private SharedPreferences.Editor broadPrefsEditor;
    SharedPreferences sharedPreferences;
    Dialog mZones;
    private SharedPreferences shoppingUtilsPrefs;
    private SharedPreferences.Editor shoppingUtilsPrefsEditor;
    JsonParserClass jsonParserClass;
    ArrayList<String> orderstate,orderbillstate;
    StatusSelect statusSelect;
    StatusBillSelect statusBillSelect;
    WebServices webServices;
    ImageView imgClose;
    ProgressDialog pdLoading;
    LinearLayout logo_layout;
    TextView title;

    /**
     * Set true only after the session id is saved, just before ReorderActivity opens.
     * callBackPressed resets it to false.
     */
    public static boolean isReOrder = false;
    public static boolean isCatalogueFrozen = false;

    LinearLayout llPreviousOrders;
    LinearLayout llReOrder;

    TextView tvPreviousOrders;
    TextView tvReOrder;

    /**
     * Four choices plus the hint that spinReDateAdapter appends. Positions 0 to 3 line up with the
     * reOrderDetailTypeList indices that setReOrderPostBody uses.
     */
    ArrayList<String> reOrderDateList = new ArrayList<>();
    ArrayAdapter<String> spinReDateAdapter;
    /**
     * Starts empty, but the spinner's first selection of the hint sets it to "Select Previous
     * Orders". btnReSubmit rejects that value.
     */
    String reOrderDateTypeSelected = "";

    Spinner spinnerReDate;

    LinearLayout llReCustomDate;
    LinearLayout llReSelectStartDate;
    LinearLayout llReSelectEndDate;

    Calendar calenderReOrder;
    DatePickerDialog.OnDateSetListener dateStartReOrder;
    DatePickerDialog.OnDateSetListener dateEndReOrder;

    TextView tvReStartDate;
    TextView tvReEndDate;

    TextInputLayout ilOrderNo;
    TextInputEditText etOrderNo;

    Button btnReSubmit;

    /**
     * Filled from a string array resource and read at indices 0 to 3, so that array needs at least
     * four entries.
     */
    private List<String> reOrderDetailTypeList = new ArrayList<>();
    /**
     * Created in onCreate, replaced by each product response and set to null by callBackPressed.
     */
    public static List<ReOrderProductsPojo> reOrderPojoList;
    /**
     * Holds one new object per product in reOrderPojoList, in the same order.
     */
    public static List<ReOrderProductsPojo> reOrderPojoTempList;

    /**
     * Read once in onCreate; it is "" when REGID is not stored.
     */
    String regId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; Android throws if it is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_order);

        // Publishes the running instance through a static field. Each onCreate overwrites it.
        myOrderActivity = this;

        // Fresh lists are needed on every create because callBackPressed leaves both fields null.
        reOrderPojoList = new ArrayList<>();
        reOrderPojoTempList = new ArrayList<>();

        sharedPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = sharedPreferences.edit();

        regId = sharedPreferences.getString("REGID","");

        shoppingUtilsPrefs = getSharedPreferences("shopUtilPrefs", Context.MODE_PRIVATE);
        shoppingUtilsPrefsEditor = shoppingUtilsPrefs.edit();

        imgClose = (ImageView) findViewById(R.id.imgClose);
        // The close icon takes the same path as the system back button, so both clear the re-order
        // state.
        imgClose.setOnClickListener(v -> callBackPressed());

        initializeView();

    }

    @Override
    public void onBackPressed() {
        callBackPressed();
    }

    /**
     * Runs for both back and close. It empties and drops both static product lists, then resets
     * the re-order flag in memory and in shopUtilPrefs before finishing.
     */
    private void callBackPressed() {
        if (reOrderPojoList != null && reOrderPojoList.size() > 0) {
            reOrderPojoList.clear();
        }
        // Set to null even when the list was already empty; the next onCreate creates a new one.
        reOrderPojoList = null;
        if (reOrderPojoTempList != null && reOrderPojoTempList.size() > 0) {
            reOrderPojoTempList.clear();
        }
        reOrderPojoTempList = null;

        isReOrder = false;
        shoppingUtilsPrefsEditor.putBoolean("isReOrder", false);
        // commit writes synchronously, so the stored flag is already false when the activity
        // finishes.
        shoppingUtilsPrefsEditor.commit();

        super.onBackPressed();
    }

    private void initializeView() {
        llSelectDate  = (LinearLayout) findViewById(R.id.llSelectDate);
        llSelectStartDate  = (LinearLayout) findViewById(R.id.llSelectStartDate);
        llSelectEndDate  = (LinearLayout) findViewById(R.id.llSelectEndDate);
        llSelectStatus  = (LinearLayout) findViewById(R.id.llSelectStatus);
        vEOsSelectstatus = (TextView) findViewById(R.id.vE_os_selectstatus);
        vEOsSelectstartate = (TextView) findViewById(R.id.vE_os_selectstartate);
        vEOsSelectendtate = (TextView) findViewById(R.id.vE_os_selectendtate);
        vEOsbillstatus = (TextView) findViewById(R.id.vE_os_billstatus);
        vLOsCustomLay = (LinearLayout) findViewById(R.id.vL_os_custom_lay);
        vTOsSubmitbutton = (TextView) findViewById(R.id.vT_os_submitbutton);

        // The lists and both popup adapters must exist before setvalues and setvaluesbill fill
        // them and the spinner adapters wrap them.
        orderbillstate=new ArrayList<>();
        orderstate = new ArrayList<>();
        statusSelect = new StatusSelect();
        statusBillSelect=new StatusBillSelect();

        setvalues();
        setvaluesbill();

        spinnerDate = (Spinner) findViewById(R.id.spinnerDate);
        spinnerStatus = (Spinner) findViewById(R.id.spinnerStatus);
        // Wraps orderstate itself, so the add on 274 appends the hint to orderstate. After
        // setvalues the list holds 4 items, the hint lands at index 4 and the size is 5. getCount
        // then reports 4, which hides the hint from the dropdown while it can still be selected.
        spinDateAdapter = new ArrayAdapter<String>(MyOrderActivity.this,
                R.layout.spinner_selected_item_grey, R.id.tvSpinner, orderstate){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // True only for the hint index, because getCount is one less than the real size.
                if (position == getCount()) {
                    ((TextView)v.findViewById(R.id.tvSpinner)).setText("Select Order Date");
                }
                return v;
            }
            @Override
            public int getCount() {
                // Hides the last entry, the appended hint, from the dropdown.
                return super.getCount()-1; // you dont display last item. It is used as hint.
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                // Rows that match the current selection get the darker grey so the chosen option
                // stands out in the open list.
                if(position == spinnerDate.getSelectedItemPosition()) {
                    v.setBackgroundColor(ContextCompat.getColor(MyOrderActivity.this, R.color.grey_spinner));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(MyOrderActivity.this, R.color.grey));
                }

                return v;
            }
        };
        spinDateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        spinStatusAdapter = new ArrayAdapter<String>(MyOrderActivity.this,
                R.layout.spinner_selected_item_grey, R.id.tvSpinner, orderbillstate){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView)v.findViewById(R.id.tvSpinner)).setText("Select Bill Status");
                }
                return v;
            }
            @Override
            public int getCount() {
                return super.getCount()-1; // you dont display last item. It is used as hint.
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if(position == spinnerStatus.getSelectedItemPosition()) {
                    v.setBackgroundColor(ContextCompat.getColor(MyOrderActivity.this, R.color.grey_spinner));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(MyOrderActivity.this, R.color.grey));
                }
                return v;
            }
        };
        spinStatusAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Adding through the adapter appends to the backing list, so orderstate and orderbillstate
        // each gain their hint as the final entry.
        spinDateAdapter.add("Select Order Date");
        spinStatusAdapter.add("Select Bill Status");

        spinnerDate.setAdapter(spinDateAdapter);
        spinnerStatus.setAdapter(spinStatusAdapter);

        // getCount is 4, so the selection is index 4, the hint. The spinner's first onItemSelected
        // then sets orderstateid to "Select Order Date" and orderbillstatus to "Select Bill
        // Status".
        spinnerDate.setSelection(spinDateAdapter.getCount());
        spinnerStatus.setSelection(spinStatusAdapter.getCount());

        spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The hint text can be looked up here because it is a real entry of orderstate.
                orderstateid = orderstate.get(pos);
                Log.d(MY_ORDERS, "Order Date selected - "+spinnerDate.getSelectedItem()+" - position - "+pos);
                // The start and end date row is shown only while "Custom Date" is the chosen
                // range.
                if(orderstateid.equalsIgnoreCase("Custom Date")){
                    vLOsCustomLay.setVisibility(View.VISIBLE);
                }else {
                    vLOsCustomLay.setVisibility(View.GONE);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                orderbillstatus = orderbillstate.get(pos);
                Log.d(MY_ORDERS, "Bill Status selected - "+spinnerStatus.getSelectedItem()+" - position - "+pos);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // These rows open list popups that write the same orderstateid and orderbillstatus fields
        // the spinners write.
        llSelectDate.setOnClickListener(view -> popupstatus());

        llSelectStatus.setOnClickListener(view -> popupstatusbill());

        // The lambda reads date and myCalendar when it is clicked. Assigning them further down in
        // this method therefore still works.
        llSelectStartDate.setOnClickListener(view -> new DatePickerDialog(MyOrderActivity.this, R.style.MyDatePickerDialogTheme, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        llSelectEndDate.setOnClickListener(view -> {
            try {
                new DatePickerDialog(MyOrderActivity.this, R.style.MyDatePickerDialogTheme, date2, myCalender2
                        .get(Calendar.YEAR), myCalender2.get(Calendar.MONTH),
                        myCalender2.get(Calendar.DAY_OF_MONTH)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Both calendars start at today. Each picker reopens on the date last picked with it,
        // because its listener writes back into the same Calendar.
        myCalendar = Calendar.getInstance();
        myCalender2 = Calendar.getInstance();
        date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };

        date2 = (view, year, monthOfYear, dayOfMonth) -> {
            myCalender2.set(Calendar.YEAR, year);
            myCalender2.set(Calendar.MONTH, monthOfYear);
            myCalender2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel2();
        };

        vTOsSubmitbutton.setOnClickListener(view -> {
            Log.d(MY_ORDERS, "btn_submit - " );
            Log.d(MY_ORDERS, "spinnerDate.getSelectedItemPosition() - " + spinnerDate.getSelectedItemPosition());
            Log.d(MY_ORDERS, "orderstate.size() - " + orderstate.size());

            // The hint sits at orderstate.size() - 1, which is 5 - 1 = 4, and the text comparison
            // catches it as well. Either match blocks the request.
            if (spinnerDate.getSelectedItemPosition() == orderstate.size() - 1
                    || spinnerDate.getSelectedItem().equals("Select Order Date")) {
                SnackBar.makeText(this, "Please select Order Date", 0).show();
            } else {
                if (spinnerStatus.getSelectedItemPosition() == orderbillstate.size() - 1
                        || spinnerStatus.getSelectedItem().equals("Select Bill Status")) {
                    SnackBar.makeText(this, "Please select Bill Status", 0).show();
                } else {
                    // Only a custom range is checked. The preset ranges have no dates to check.
                    if (spinnerDate.getSelectedItem().equals("Custom Date")) {
                        String startDate = vEOsSelectstartate.getText().toString().trim();
                        String endDate = vEOsSelectendtate.getText().toString().trim();

                        if (checkValidDateRange(startDate, endDate)) {
                            // A new GetOrderSummary is built on every press because an AsyncTask
                            // instance can be executed only once.
                            new GetOrderSummary().execute();
                        }
                    } else {
                        new GetOrderSummary().execute();
                    }
                }
            }
        });

        ShoppingUtils.setShoppingUtilsToDefault(MyOrderActivity.this,MY_ORDERS);

        // Re-Order :

        llPreviousOrders = (LinearLayout) findViewById(R.id.llPreviousOrders);
        llReOrder = (LinearLayout) findViewById(R.id.llReOrder);

        tvPreviousOrders = (TextView) findViewById(R.id.tvPreviousOrders);
        tvReOrder = (TextView) findViewById(R.id.tvReOrder);

        spinnerReDate = (Spinner) findViewById(R.id.spinnerReDate);

        llReCustomDate = (LinearLayout) findViewById(R.id.llReCustomDate);
        llReSelectStartDate = (LinearLayout) findViewById(R.id.llReSelectStartDate);
        llReSelectEndDate = (LinearLayout) findViewById(R.id.llReSelectEndDate);

        tvReStartDate = (TextView) findViewById(R.id.tvReStartDate);
        tvReEndDate = (TextView) findViewById(R.id.tvReEndDate);

        ilOrderNo = (TextInputLayout) findViewById(R.id.ilOrderNo);
        etOrderNo = (TextInputEditText) findViewById(R.id.etOrderNo);

        btnReSubmit = (Button) findViewById(R.id.btnReSubmit);

        // The screen opens on the previous-orders tab with the re-order form hidden.
        llPreviousOrders.setVisibility(View.VISIBLE);
        llReOrder.setVisibility(View.GONE);

        // The active tab turns orange and stops taking clicks, so tapping it again does nothing.
        // The other tab becomes clickable and its panel is hidden.
        tvPreviousOrders.setOnClickListener(view -> {

            tvPreviousOrders.setTextColor(ContextCompat.getColor(this, R.color.orangeColor));
            tvPreviousOrders.setClickable(false);

            tvReOrder.setTextColor(ContextCompat.getColor(this, R.color.lblackColor));
            tvReOrder.setClickable(true);

            llPreviousOrders.setVisibility(View.VISIBLE);
            llReOrder.setVisibility(View.GONE);

        });

        tvReOrder.setOnClickListener(view -> {

            tvReOrder.setTextColor(ContextCompat.getColor(this, R.color.orangeColor));
            tvReOrder.setClickable(false);

            tvPreviousOrders.setTextColor(ContextCompat.getColor(this, R.color.lblackColor));
            tvPreviousOrders.setClickable(true);

            llPreviousOrders.setVisibility(View.GONE);
            llReOrder.setVisibility(View.VISIBLE);

        });

        // The order of these choices matters: setReOrderPostBody picks a detail type by index.
        reOrderDateList.add("Previous 7 Days");
        reOrderDateList.add("Previous 15 Days");
        reOrderDateList.add("Custom Date");
        reOrderDateList.add("Order No");

        String[] re_order_detail_type = getResources().getStringArray(R.array.re_order_detail_type);

        reOrderDetailTypeList = new ArrayList<>(Arrays.asList(re_order_detail_type));

        // Same hint scheme as the report spinners. reOrderDateList ends with "Select Previous
        // Orders" at index 4, getCount hides it, and it is selected at start.
        spinReDateAdapter = new ArrayAdapter<String>(MyOrderActivity.this,
                R.layout.spinner_selected_item_grey, R.id.tvSpinner, reOrderDateList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView)v.findViewById(R.id.tvSpinner)).setText("Select Previous Orders");
                }
                return v;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1; // you dont display last item. It is used as hint.
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (position == spinnerReDate.getSelectedItemPosition()) {
                    v.setBackgroundColor(ContextCompat.getColor(MyOrderActivity.this, R.color.grey_spinner));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(MyOrderActivity.this, R.color.grey));
                }
                return v;
            }
        };
        spinReDateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        spinReDateAdapter.add("Select Previous Orders");

        spinnerReDate.setAdapter(spinReDateAdapter);

        spinnerReDate.setSelection(spinReDateAdapter.getCount());

        // Each choice shows at most one extra input. "Custom Date" shows the date row and "Order
        // No" shows the order number field.
        spinnerReDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                reOrderDateTypeSelected = reOrderDateList.get(i);
                Log.d(MY_ORDERS, " Re-Order Date selected - "+spinnerReDate.getSelectedItem()+" - position - "+i);

                if (reOrderDateTypeSelected.equalsIgnoreCase("Custom Date")) {
                    llReCustomDate.setVisibility(View.VISIBLE);
                } else {
                    llReCustomDate.setVisibility(View.GONE);
                }

                if (reOrderDateTypeSelected.equalsIgnoreCase("Order No")) {
                    ilOrderNo.setVisibility(View.VISIBLE);
                } else {
                    ilOrderNo.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // One calendar serves both the start and end pickers, so either picker opens on whichever
        // date was last picked in the other.
        calenderReOrder = Calendar.getInstance();

        llReSelectStartDate.setOnClickListener(view -> new DatePickerDialog(MyOrderActivity.this, R.style.MyDatePickerDialogTheme, dateStartReOrder, calenderReOrder
                .get(Calendar.YEAR), calenderReOrder.get(Calendar.MONTH),
                calenderReOrder.get(Calendar.DAY_OF_MONTH)).show());

        llReSelectEndDate.setOnClickListener(view -> new DatePickerDialog(MyOrderActivity.this, R.style.MyDatePickerDialogTheme, dateEndReOrder, calenderReOrder
                .get(Calendar.YEAR), calenderReOrder.get(Calendar.MONTH),
                calenderReOrder.get(Calendar.DAY_OF_MONTH)).show());

        // Both callbacks write into the shared calendar and then copy its formatted date into
        // their own label.
        dateStartReOrder = (view, year, monthOfYear, dayOfMonth) -> {
            calenderReOrder.set(Calendar.YEAR, year);
            calenderReOrder.set(Calendar.MONTH, monthOfYear);
            calenderReOrder.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelReOrder(tvReStartDate);
        };

        dateEndReOrder = (view, year, monthOfYear, dayOfMonth) -> {
            calenderReOrder.set(Calendar.YEAR, year);
            calenderReOrder.set(Calendar.MONTH, monthOfYear);
            calenderReOrder.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabelReOrder(tvReEndDate);
        };

        etOrderNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the "Required!" error as soon as the user types.
                etOrderNo.setError(null);
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The hint is rejected. A custom range must pass checkValidDateRange. An order number must
        // be non-empty and is confirmed by the server. The 7-day and 15-day choices build the body
        // at once.
        btnReSubmit.setOnClickListener(view -> {
            Log.d(MY_ORDERS, "reOrderDateTypeSelected - "+reOrderDateTypeSelected);
            if (reOrderDateTypeSelected.equalsIgnoreCase("Select Previous Orders")) {
                SnackBar.makeText(this, "Please Select Previous Order Type", 0).show();
            } else {
                if (reOrderDateTypeSelected.equalsIgnoreCase("Custom Date")) {
                    String startDate = tvReStartDate.getText().toString().trim();
                    String endDate = tvReEndDate.getText().toString().trim();

                    if (checkValidDateRange(startDate, endDate)) {
                        // Null is accepted here because setReOrderPostBody reads the pojo only in
                        // its "Order No" branch.
                        setReOrderPostBody(null);
                    }
                } else if (reOrderDateTypeSelected.equalsIgnoreCase("Order No")) {
                    // The keyboard is hidden before the server check, so the later Toast is not
                    // covered.
                    Utils.hideSoftKeyboard(MyOrderActivity.this);
                    String orderNo = etOrderNo.getText().toString().trim();

                    if (TextUtils.isEmpty(orderNo)) {
                        etOrderNo.setError("Required!");
                    } else {
                        validateOrder(orderNo);
                    }
                } else {
                    setReOrderPostBody(null);
                }
            }
        });

    }

    /**
     * Registers non-empty rules for the status and bill fields, and adds the two date fields only
     * when status is "Custom Date".
     */
    private void formValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        // The pattern passes when some line contains a non-whitespace character. For example "  a"
        // passes and "   " fails.
        mAwesomeValidation.addValidation(MyOrderActivity.this, R.id.vE_os_selectstatus, "(?m)^\\s*\\S+[\\s\\S]*$",
                R.string.non_Empty);
        mAwesomeValidation.addValidation(MyOrderActivity.this, R.id.vE_os_billstatus, "(?m)^\\s*\\S+[\\s\\S]*$",
                R.string.non_Empty);
        if ((status != null) && (status.equalsIgnoreCase("Custom Date"))) {
            mAwesomeValidation.addValidation(MyOrderActivity.this, R.id.vE_os_selectendtate, "(?m)^\\s*\\S+[\\s\\S]*$",
                    R.string.non_Empty);
            mAwesomeValidation.addValidation(MyOrderActivity.this, R.id.vE_os_selectstartate, "(?m)^\\s*\\S+[\\s\\S]*$",
                    R.string.non_Empty);
        }else {
            // Without the date rules, any earlier error marks on the date fields are removed.
            vEOsSelectendtate.setError(null);
            vEOsSelectstartate.setError(null);
        }
    }

    private void updateLabel() {
        vEOsSelectstartate.setText(uiFormat.format(myCalendar.getTime()));
    }

    private void updateLabel2() {
        vEOsSelectendtate.setText(uiFormat.format(myCalender2.getTime()));
    }

    /**
     * The parameter shadows the field of the same name and receives either the start or the end
     * label.
     */
    private void updateLabelReOrder(TextView tvReStartDate) {
        tvReStartDate.setText(uiFormat.format(calenderReOrder.getTime()));
    }

    /**
     * These exact texts are compared in getIssueDetails and the listeners, so renaming one changes
     * which server code is sent.
     */
    private void setvalues() {
        orderstate.add("Previous day");
        orderstate.add("Previous 7 days");
        orderstate.add("Previous 15 days");
        orderstate.add("Custom Date");
    }

    /**
     * Builds a new Dialog on every call and stores it in mZones, a field shared with
     * popupstatusbill. The button lambdas read mZones when tapped, so they act on the dialog it
     * holds at that moment.
     */
    private void popupstatus() {
        mZones = new Dialog(MyOrderActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);


        LinearLayout vL_HeadingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        LinearLayout vL_okbutton = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        TextView vT_Title = (TextView) mZones.findViewById(R.id.vT_af_title);
        ListView vL_orderStatus = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        TextView vT_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView vI_Close = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);

        vT_Title.setText("Select");

        // Row taps, or the spinner, already set orderstateid. OK copies it into status and the
        // label and toggles the custom date row.
        vT_okbutton.setOnClickListener(v -> {
            mZones.dismiss();
            status = orderstateid;
            if (status != null && status.length() != 0) {
                vEOsSelectstatus.setText(status);
                if(status.equalsIgnoreCase("Custom Date")){
                    vLOsCustomLay.setVisibility(View.VISIBLE);
                }else {
                    vLOsCustomLay.setVisibility(View.GONE);
                }
            }
        });

        // Cancel only closes the dialog. orderstateid keeps the last tapped row, but status and
        // the label are left unchanged.
        vI_Close.setOnClickListener(v -> mZones.cancel());

        // The same adapter instance is reused by every dialog, so its selected index carries over
        // between openings.
        vL_orderStatus.setAdapter(statusSelect);



        // The transparent window background lets the layout's own background show, stretched to
        // full width and centred.
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        // Set after show; it still applies to back presses and outside touches.
        mZones.setCancelable(true);
    }

    /**
     * These strings are sent unchanged in the report URL, so their spelling is what the server
     * receives.
     */
    private void setvaluesbill() {
        orderbillstate.add("All");
        orderbillstate.add("Success");
        orderbillstate.add("Failed");
        orderbillstate.add("Pending");

    }
    private void popupstatusbill() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);


        LinearLayout vL_HeadingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        LinearLayout vL_okbutton = (LinearLayout)mZones. findViewById(R.id.vL_af_ok);
        TextView vT_Title = (TextView) mZones.findViewById(R.id.vT_af_title);
        ListView vL_orderStatus = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        TextView vT_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView vI_Close = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);

        vT_Title.setText("Select");

        // orderbillstatus was already set by a row tap. OK only copies it into the label.
        vT_okbutton.setOnClickListener(v -> {
            mZones.dismiss();
            if (orderbillstatus != null && orderbillstatus.length() != 0) {
                vEOsbillstatus.setText(orderbillstatus);
            }
        });

        vI_Close.setOnClickListener(v -> mZones.cancel());

        vL_orderStatus.setAdapter(statusBillSelect);

        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }

    /**
     * The progress dialog is dismissed so it does not outlive the window. Nulling the field makes
     * the report callbacks skip their own dismiss.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pdLoading != null && pdLoading.isShowing()) {
            pdLoading.dismiss();
        }
        pdLoading = null;
    }

    /**
     * Lists the entries of orderstate, the same list the date spinner adapter wraps. The rows
     * therefore follow every entry that list holds.
     */
    public class StatusSelect extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            // Both branches return orderstate.size(), so an empty list gives 0.
            return orderstate.size() == 0 ? 0 : orderstate.size();

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the text. Row text is read from orderstate
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is never reused.
            View rowView = inflater.inflate(R.layout.adapter_filter, parent, false);

            TextView items = (TextView) rowView.findViewById(R.id.vt_adf_items);
            ImageView imgCircle = (ImageView) rowView.findViewById(R.id.vI_adf_dot);

            items.setText(orderstate.get(position));

            imgCircle.setVisibility(View.VISIBLE);
            imgCircle.setImageResource(R.drawable.ic_deselect);

            // This icon is overwritten by the text comparison below, so the last match against
            // orderstateid decides the final icon.
            if (position == selected) {
                imgCircle.setImageResource(R.drawable.ic_select);
                imgCircle.setVisibility(View.VISIBLE);
            } else {
                imgCircle.setImageResource(R.drawable.ic_deselect);
                imgCircle.setVisibility(View.VISIBLE);
            }

            // Comparing against orderstateid marks the choice made with either the popup or the
            // spinner, ignoring case.
            if (orderstate.get(position).equalsIgnoreCase(orderstateid)) {
                imgCircle.setImageResource(R.drawable.ic_select);
            } else {
                imgCircle.setImageResource(R.drawable.ic_deselect);
            }
            // The tapped row updates the shared selection, then notifyDataSetChanged redraws every
            // row so the previously marked one is cleared.
            rowView.setOnClickListener(view -> {
                imgCircle.setImageResource(R.drawable.ic_select);

                selected = position;
                orderstateid = orderstate.get(position);

                statusSelect.notifyDataSetChanged();

            });
            return rowView;
        }

    }
    /**
     * Same pattern as StatusSelect, over orderbillstate and orderbillstatus.
     */
    public class StatusBillSelect extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            return orderbillstate.size() == 0 ? 0 : orderbillstate.size();

        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.adapter_filter, parent, false);

            TextView items = (TextView) rowView.findViewById(R.id.vt_adf_items);
            ImageView imgCircle = (ImageView) rowView.findViewById(R.id.vI_adf_dot);

            items.setText(orderbillstate.get(position));

            imgCircle.setVisibility(View.VISIBLE);
            imgCircle.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                imgCircle.setImageResource(R.drawable.ic_select);
                imgCircle.setVisibility(View.VISIBLE);
            } else {
                imgCircle.setImageResource(R.drawable.ic_deselect);
                imgCircle.setVisibility(View.VISIBLE);
            }

            // Marks the row whose text equals orderbillstatus, so a spinner choice also shows as
            // selected here.
            if (orderbillstate.get(position).equalsIgnoreCase(orderbillstatus)) {
                imgCircle.setImageResource(R.drawable.ic_select);
            } else {
                imgCircle.setImageResource(R.drawable.ic_deselect);
            }
            rowView.setOnClickListener(view -> {
                imgCircle.setImageResource(R.drawable.ic_select);

                selected = position;
                orderbillstatus = orderbillstate.get(position);

                statusBillSelect.notifyDataSetChanged();

            });
            return rowView;
        }

    }

    /**
     * Accepts an end date 0 to 31 whole days after the start. With ms the gap in milliseconds,
     * dayCount = ms / 86 400 000 with integer division, so a 3-day gap gives 3. The same day gives
     * 0, a one-day range, which is accepted. Text that does not parse, such as
     * an empty label, is caught and returns false without a message.
     */
    public boolean checkValidDateRange(String fDate, String tdate) {
        boolean isDateInRange = false;

        try {
            // Concatenating with "" turns a null argument into the text "null". That text fails to
            // parse and ends in the catch, returning false.
            Date date1 = uiFormat.parse("" + fDate);
            Date date2 = uiFormat.parse("" + tdate);
            long diff = date2.getTime() - date1.getTime();
            // Integer division drops partial days. A 10-day gap is 864 000 000 ms, and 864 000 000
            // / 86 400 000 = 10.
            long dayCount = diff / (24 * 60 * 60 * 1000);
            System.out.print(dayCount + " days, ");

            // An end one day before the start gives diff −86 400 000 and dayCount −1, so the
            // "greater than" message is shown. A 32-day gap shows the 30-day message.
            if (dayCount >= 0 && dayCount < 32) {
                isDateInRange = true;
            } else if(diff < 0) {
                SnackBar.makeText(MyOrderActivity.this,"Please Select to-date greater than from!",
                        0).show();
            } else {
                SnackBar.makeText(MyOrderActivity.this,"Please Select to-date within 30 days!",
                        0).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDateInRange;
    }

    /**
     * doInBackground only enqueues the Retrofit call, so the task finishes at once. The response
     * callbacks close the progress dialog; onPostExecute does not.
     */
    public class GetOrderSummary extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created on every run. It is not shown while the activity is
            // finishing, but its fields are still set.
            pdLoading = new ProgressDialog(MyOrderActivity.this);
            pdLoading.setMessage("Please wait...");
            if (!isFinishing()) {
                pdLoading.show();
            }
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return getIssueDetails();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Maps the date choice to a server code and date pair, builds the report path and enqueues it.
     * It always returns true before any response arrives.
     */
    private boolean getIssueDetails() {
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        // The preset ranges send the fixed date 1900-01-01 in both date slots. Only custom ranges
        // send the label dates.
        String fromdate = "1900-01-01";
        String todate = "1900-01-01";

        // "Previous day" maps to OneDays, "Previous 7 days" to SvnDays and "Previous 15 days" to
        // FtnDays. Any other text except "All" maps to frm.
        if (orderstateid.equalsIgnoreCase("Previous day")) {
            status = "OneDays";
            fromdate = "1900-01-01";
            todate = "1900-01-01";
        } else if (orderstateid.equalsIgnoreCase("Previous 7 days")) {
            status = "SvnDays";
            fromdate = "1900-01-01";
            todate = "1900-01-01";
        } else if (orderstateid.equalsIgnoreCase("Previous 15 days")) {
            status = "FtnDays";
            fromdate = "1900-01-01";
            todate = "1900-01-01";
        }  else if (!orderstateid.equalsIgnoreCase("All")) {
            status = "frm";
            fromdate = vEOsSelectstartate.getText().toString();
            todate = vEOsSelectendtate.getText().toString();
        }else if (orderstateid.equalsIgnoreCase("All")) {
            status = "ALL";
            fromdate = "1900-01-01";
            todate = "1900-01-01";
        }

        ApiInterface api = ApiClient.getReportClient().create(ApiInterface.class);

        // For example, with SvnDays and Success the path is SvnDays/1900-01-01/1900-01-01/Success
        // followed by the stored REGID. It falls back to "1" when REGID is missing.
        String orderhistoryurl = status + "/" + fromdate + "/" + todate + "/" +
                orderbillstatus + "/" + sharedPreferences.getString("REGID", "1");
        Log.d(MY_ORDERS, "ORDER HISTORY url - " + orderhistoryurl);

        // The full relative path is passed as a single argument to getOrderHistory.
        final String url = "api/report/order/list/" + orderhistoryurl;

        Call<MyOrderHIstoryPojo> result = api.getOrderHistory(url);

        result.enqueue(new Callback<MyOrderHIstoryPojo>() {
            @Override
            public void onResponse(Call<MyOrderHIstoryPojo> call, Response<MyOrderHIstoryPojo> response) {
                Log.d("ResponseMode", "" + response.body());
                // Callbacks that arrive while the activity is finishing do nothing, so no dialog
                // or snackbar is shown on a closing screen.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // the dialog is cleared in onPause
                            if (pdLoading != null) {
                                pdLoading.dismiss();
                            }
                            // A null body, a null result list and an empty list all end in the
                            // same "No Orders Available" message.
                            if ((response.body() != null)) {
                                MyOrderHIstoryPojo myOrderHIstoryPojo = new MyOrderHIstoryPojo();

                                myOrderHIstoryPojo = response.body();

                                if (myOrderHIstoryPojo != null) {
                                    List<MyOrderHIstoryObj> orderaummaries = myOrderHIstoryPojo.getResult();

                                    if (orderaummaries != null && orderaummaries.size() > 0) {
                                        // The list is stored in the static field by reference
                                        // before MyOrderlistActivity is started.
                                        orderaummaries1 = orderaummaries;

                                        if ((orderaummaries1 != null) && (orderaummaries1.size() != 0)) {
                                            Log.d(MY_ORDERS, "orderaummaries1.size - " + orderaummaries1.size());
                                            Intent intent = new Intent(MyOrderActivity.this, MyOrderlistActivity.class);
                                            startActivity(intent);
                                        } else {
                                            SnackBar.makeText(MyOrderActivity.this, "No Orders Available", 0).show();
                                        }
                                    } else {
                                        SnackBar.makeText(MyOrderActivity.this, "No Orders Available", 0).show();
                                    }
                                } else {
                                    SnackBar.makeText(MyOrderActivity.this, "No Orders Available", 0).show();
                                }
                            } else {
                                SnackBar.makeText(MyOrderActivity.this, "No Orders Available", 0).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MyOrderHIstoryPojo> call, Throwable t) {
                // A transport failure or a body that cannot be converted arrives here. It closes
                // the dialog and shows a generic message.
                Log.d("ResponseMode", "" + t.getLocalizedMessage());
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pdLoading != null) {
                                pdLoading.dismiss();
                            }
                            SnackBar.makeText(MyOrderActivity.this, "Something went wrong", 0).show();
                        }
                    });
                }
            }
        });

        return true;
    }

    /**
     * Runs only when Utils returns a non-empty MCA number; otherwise the re-order flow stops here.
     * The dialog is created here, and showing it is left to GetSessionId.
     */
    private void getSessionId() {
        String mcaNumber = Utils.getMCANumber(this, MY_ORDERS);
        if(!TextUtils.isEmpty(mcaNumber)) {
            pdLoading = new ProgressDialog(this);
            pdLoading.setMessage("Please wait...");
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
            new GetSessionId(this, MY_ORDERS, mcaNumber, pdLoading).
                    setApiResultCallback(new GetSessionId.ApiResultCallback() {
                        @Override
                        public void onResponse(SessionIdPojo sessionIdPojo) {
                            // SESSIONID and SAVED_SESSIONID get the same value and NEW_SESSIONID
                            // gets the second id. commit writes them before ReorderActivity
                            // starts.
                            broadPrefsEditor.putString("SESSIONID", sessionIdPojo.getSessionId());
                            broadPrefsEditor.putString("SAVED_SESSIONID", sessionIdPojo.getSessionId());
                            broadPrefsEditor.putString("NEW_SESSIONID", sessionIdPojo.getNewSessionId());
                            broadPrefsEditor.commit();

                            // Only whether each key is non-empty is logged, never the id itself.
                            Log.d(MY_ORDERS, "SESSIONID saved in prefs - " +
                                    !TextUtils.isEmpty(sharedPreferences.getString("SESSIONID", "")));
                            Log.d(MY_ORDERS, "SAVED_SESSIONID saved in prefs - " +
                                    !TextUtils.isEmpty(sharedPreferences.getString("SAVED_SESSIONID", "")));
                            Log.d(MY_ORDERS, "NEW_SESSIONID saved in prefs - " +
                                    !TextUtils.isEmpty(sharedPreferences.getString("NEW_SESSIONID", "")));

                            // These static flags are set before startActivity, so they already
                            // hold these values when ReorderActivity is created.
                            ReorderActivity.openCheckoutPopup = false;

                            isReOrder = true;
                            isCatalogueFrozen = false;

                            // The shipping and order type are set to "DEFAULT" and "Self Order"
                            // for the re-order screen.
                            Utils.setShipping("DEFAULT");
                            Utils.setOrder("Self Order");

                            Intent reorderIntent = new Intent(MyOrderActivity.this, ReorderActivity.class) ;
                            startActivity(reorderIntent);
                        }

                        @Override
                        public void onFailure() {

                        }

                    });

        }
    }

    /**
     * Asks the server whether the typed order number belongs to regId. Only an isValid of 1
     * continues the flow.
     */
    private void validateOrder(String orderNo) {
        new ValidateOrder(this, MY_ORDERS, regId, orderNo).setApiResultCallback(
                new ValidateOrder.ApiResultCallback() {
            @Override
            public void onResponse(ValidOrderPojo validOrderPojo) {
                if (validOrderPojo.getIsValid() == 1) {
                    setReOrderPostBody(validOrderPojo);
                } else if(!TextUtils.isEmpty(validOrderPojo.getMessage())) {
                    Toast.makeText(MyOrderActivity.this, validOrderPojo.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyOrderActivity.this, "Order No. not found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onNoneFound() {

            }
        });

    }

    /**
     * Starts from defaults: empty order number and dates, bill status "All", isHistorical 0. Each
     * choice then overrides the type and only the fields it needs.
     */
    private void setReOrderPostBody(ValidOrderPojo validOrderPojo) {

        ReOrderPostBody reOrderPostBody = new ReOrderPostBody();
        reOrderPostBody.setRegid(regId);
        reOrderPostBody.setOrderNo("");
        reOrderPostBody.setFromDate("");
        reOrderPostBody.setToDate("");
        reOrderPostBody.setBillStatus("All");
        reOrderPostBody.setIsHistorical(0);

        if (reOrderDateTypeSelected.equalsIgnoreCase("Custom Date")) {
            String startDate = tvReStartDate.getText().toString().trim();
            String endDate = tvReEndDate.getText().toString().trim();

            // Index 2 matches the position of "Custom Date" in reOrderDateList. The dates are the
            // trimmed label texts in yyyy-MM-dd.
            reOrderPostBody.setType(reOrderDetailTypeList.get(2));
            reOrderPostBody.setFromDate(startDate);
            reOrderPostBody.setToDate(endDate);
        } else if (reOrderDateTypeSelected.equalsIgnoreCase("Order No")) {
            reOrderPostBody.setOrderNo(etOrderNo.getText().toString().trim());
            reOrderPostBody.setType(reOrderDetailTypeList.get(3));
            // validOrderPojo is non-null here because this branch is reached only through
            // validateOrder's success callback.
            reOrderPostBody.setIsHistorical(validOrderPojo.getIsHistorical());
        } else if (reOrderDateTypeSelected.equalsIgnoreCase("Previous 7 Days")) {
            reOrderPostBody.setType(reOrderDetailTypeList.get(0));
        } else {
            reOrderPostBody.setType(reOrderDetailTypeList.get(1));
        }

        getPreviousOrderProducts(reOrderPostBody);

    }

    /**
     * Empties the current product list, requests the products for the body, and on success copies
     * them and moves on to getSessionId.
     */
    private void getPreviousOrderProducts(ReOrderPostBody reOrderPostBody) {
        if (reOrderPojoList != null && reOrderPojoList.size() > 0) {
            reOrderPojoList.clear();
        }
        new GetPreviousOrderProducts(this, MY_ORDERS, reOrderPostBody).setApiResultCallback(new GetPreviousOrderProducts.ApiResultCallback() {
            @Override
            public void onResponse(List<ReOrderProductsPojo> reOrderProductsPojoList) {
                if (reOrderPojoList != null && reOrderPojoList.size() > 0) {
                    reOrderPojoList.clear();
                }
                // Replaces the static list by reference with the response list.
                reOrderPojoList=reOrderProductsPojoList;
                if (reOrderPojoTempList != null && reOrderPojoTempList.size() > 0) {
                    reOrderPojoTempList.clear();
                }
                // Each product gets a new ReOrderProductsPojo filled through setAll, so the temp
                // list holds separate objects from reOrderPojoList. The temp list must be non-null
                // here; onCreate creates it and callBackPressed sets it to null.
                for (ReOrderProductsPojo reOrderProductsPojo : reOrderPojoList) {
                    ReOrderProductsPojo orderProductsPojo = new ReOrderProductsPojo();
                    orderProductsPojo.setAll(reOrderProductsPojo);
                    reOrderPojoTempList.add(orderProductsPojo);
                }
                Log.d(MY_ORDERS, "reOrderPojoList.size - " +reOrderPojoList.size());
                Log.d(MY_ORDERS, "reOrderPojoTempList.size - " +reOrderPojoTempList.size());
                // Products are in place before the session id request, whose success opens
                // ReorderActivity.
                getSessionId();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onNoneFound() {

            }
        });
    }

}
