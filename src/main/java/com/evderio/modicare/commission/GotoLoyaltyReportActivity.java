/*
 * Lets the user open the loyalty report for themselves or for a downline member, by starting
 * LoyaltyReportActivity with the chosen member number in the extra "mcano1". A dialog lists "Self"
 * and "Downline" through the HouseHoldSelect adapter, which writes the tapped item into the shared
 * field type. The dialog's OK button copies type to the label and sets value to 1 for Downline or
 * 0 otherwise. For Downline, entering an 8-character number runs CheckVaildUser in the background
 * to set isValiduser, and submit opens the report only when that flag is true.
 */
package com.evderio.modicare.commission;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;

public class GotoLoyaltyReportActivity extends AppCompatActivity {
    /**
     * Created and shown by CheckVaildUser.onPreExecute and cancelled in onPostExecute. It is a
     * field so both steps reach the same dialog.
     */
    ProgressDialog dialog;
    @BindView(R.id.vE_nj_selectdownline)
    TextInputEditText vENjSelectdownline;
    @BindView(R.id.vE_nj_selecttype)
    TextView vENjSelecttype;
    @BindView(R.id.vL_nj_enrollnumber)
    LinearLayout vLNjEnrollnumber;
    @BindView(R.id.vT_nj_date_bv)
    TextView vTNjDateBv;
    @BindView(R.id.vT_nj_submitbutton)
    TextView vTNjSubmitbutton;
    ImageView imgClose;

    TextView title;
    ListView vL_lty_report;

    AwesomeValidation mAwesomeValidation;
    /**
     * Reset to false on every edit of the downline field. It becomes true only when the downline
     * check returns true.
     */
    boolean isValiduser = false;
    Dialog mZones;
    ArrayList<String> household;

    /**
     * Last item tapped in the type dialog. It starts as "" and survives between dialogs, so a
     * reopened dialog marks the previous pick.
     */
    String type = "";
    HouseHoldSelect houseHoldSelect;
    /**
     * 1 means Downline and 0 means Self. It changes only when OK is pressed in the type dialog.
     */
    int value = 0;
    /**
     * Downline number captured when the field reaches 8 characters. It is cleared when the check
     * fails.
     */
    String McadownlineEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_loyalty_report);

        imgClose = (ImageView) findViewById(R.id.imgClose);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftKeyboard(GotoLoyaltyReportActivity.this);
            }
        });
        // Fills the @BindView fields. initializeView below uses them, so it must run after this
        // call.
        ButterKnife.bind(this);
        formValidation();
        initializeView();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoLoyaltyReportActivity.super.onBackPressed();
            }
        });
    }

    private void initializeView() {

        household = new ArrayList<>();

        setvalueshouse();
        // The downline entry row stays hidden until Downline is confirmed in the type dialog.
        vLNjEnrollnumber.setVisibility(View.GONE);


        vENjSelecttype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popuptype();

            }
        });
        vENjSelectdownline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                isValiduser = false;
                // The check runs only when the text is exactly 8 characters. Typing a ninth
                // character still resets isValiduser, and McadownlineEdit keeps the old
                // 8-character value. Submit then does nothing until the field is back to 8
                // characters and passes the check again.
                if (vENjSelectdownline.getEditableText().toString().length() == 8) {
                    McadownlineEdit = vENjSelectdownline.getEditableText().toString();
                    if (new ConnectionDetector(GotoLoyaltyReportActivity.this).isConnectingToInternet()) {
                        // Runs on the thread-pool executor, so each qualifying edit starts its own
                        // check, in parallel with any earlier one.
                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        SnackBar.makeText(GotoLoyaltyReportActivity.this, "Please check internet", 0).show();
                    }
                }
            }
        });

        vTNjSubmitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank type label or the text "Select" (any case) counts as no choice.
                if (TextUtils.isEmpty(vENjSelecttype.getText().toString().trim())) {
                    vENjSelecttype.setError("Required");
                } else if (vENjSelecttype.getText().toString().equalsIgnoreCase("Select")) {
                    vENjSelecttype.setError("Required");
                } else {
                    if (value == 1) {                          //downline
                        if (McadownlineEdit == null || McadownlineEdit.length() == 0) {
                            vENjSelectdownline.setError("Please Enter Downline number");
                        } else {
                            if (new ConnectionDetector(GotoLoyaltyReportActivity.this).isConnectingToInternet()) {
                                // An unconfirmed downline starts nothing and shows no message. The
                                // failure notice comes only from CheckVaildUser.
                                if (isValiduser) {
                                    Intent intent = new Intent(GotoLoyaltyReportActivity.this, LoyaltyReportActivity.class);
                                    intent.putExtra("mcano1", McadownlineEdit);
                                    startActivity(intent);

                                }

                            } else {
                                SnackBar.makeText(GotoLoyaltyReportActivity.this, "Please check internet", 0).show();
                            }
                        }
                    } else {                                       //self
                        // The Self path skips validation and uses the signed-in member's number
                        // from ModiCareUtils.getMAC_num().
                        if (new ConnectionDetector(GotoLoyaltyReportActivity.this).isConnectingToInternet()) {
                            Intent intent = new Intent(GotoLoyaltyReportActivity.this, LoyaltyReportActivity.class);
                            intent.putExtra("mcano1", ModiCareUtils.getMAC_num());
                            startActivity(intent);
                        } else {
                            SnackBar.makeText(GotoLoyaltyReportActivity.this, "Please check internet", 0).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * The order sets the adapter positions: 0 is Self and 1 is Downline.
     */
    private void setvalueshouse() {
        household.add("Self");
        household.add("Downline");
        houseHoldSelect = new HouseHoldSelect();
    }


    /**
     * A new dialog is built each time the type label is tapped. It is bound to the single shared
     * HouseHoldSelect adapter.
     */
    private void popuptype() {
        mZones = new Dialog(GotoLoyaltyReportActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        TextView title = (TextView) mZones.findViewById(R.id.vT_af_title);
        ListView vL_fil_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        TextView vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        title.setText(" Select Type");
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mZones.dismiss();
                // If nothing has been tapped yet, type is "", so OK only dismisses the dialog and
                // leaves the label and value unchanged.
                if (type != null && type.length() != 0) {
                    vENjSelecttype.setText(type);
                    if (type.equalsIgnoreCase("Downline")) {
                        value = 1;
                        vLNjEnrollnumber.setVisibility(View.VISIBLE);

                    } else {
                        value = 0;
                        vLNjEnrollnumber.setVisibility(View.GONE);
                    }

                }
            }


        });

        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mZones.cancel();
            }
        });

        vL_fil_list.setAdapter(houseHoldSelect);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is sized from the screen in pixels. For example, a 1080×2340 display gives a
        // 1030×1990 dialog.
        int width = getResources().getDisplayMetrics().widthPixels - 50;
        int height = getResources().getDisplayMetrics().heightPixels - 350;
        mZones.getWindow().setLayout(width, height);
        mZones.show();
        // Back presses and outside taps do not dismiss the dialog. Only OK or the close icon do.
        mZones.setCancelable(false);
    }

    /**
     * Registers a coloration rule, drawn in yellow, that the type field holds at least one
     * non-space character. The message comes from R.string.non_Empty.
     */
    private void formValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        mAwesomeValidation.addValidation(this, R.id.vE_nj_selecttype, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
    }

    private class CheckVaildUser extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(GotoLoyaltyReportActivity.this);
            dialog.setMessage("please wait...");
            // Showing is skipped while the activity is finishing, because a dialog cannot attach
            // to a window that is going away.
            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return callService1();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (aBoolean) {
                isValiduser = true;
            } else {
                // Clearing the text triggers the TextWatcher again. That resets isValiduser, and
                // because the length is 0 no new check starts.
                vENjSelectdownline.setText("");
                isValiduser = false;
                McadownlineEdit = "";
                SnackBar.makeText(GotoLoyaltyReportActivity.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
            }
        }

        /**
         * Calls the CheckDownline service with a path of own number, downline number and type "0",
         * for example "12345678/87654321/0". The result is true only when the parsed reply equals
         * "true" in any case. A null response gives false.
         */
        private Boolean callService1() {
            WebServices webservice = new WebServices();
            String result;
            Boolean returnvalsucess = false;
            String mcanumber = ModiCareUtils.getMAC_num();
            String mcadownlinenumber = McadownlineEdit;
            String downlinetype = "0";
            String requestJson = mcanumber + "/" + mcadownlinenumber + "/" + downlinetype;
            JsonParserClass jp = new JsonParserClass();
            result = webservice.CallWebHTTPBindingService(WebServices.ApiType.GetDownLineAddress, "CheckDownline/", requestJson);
            if (result != null) {
                Log.e("result", "" + result.toString());
                String message = jp.parseCheckDownline(result);
                if (message.equalsIgnoreCase("true")) {
                    returnvalsucess = true;

                }
            }
            return returnvalsucess;
        }
    }

    /**
     * Adapter for the type dialog. It draws each household entry with a select or deselect dot and
     * records taps into the activity's type field.
     */
    public class HouseHoldSelect extends BaseAdapter {
        /**
         * Position of the last tapped row in this adapter, or -1 before any tap.
         */
        private int selected = -1;//default no selected

        public int getCount() {
            if (household.size() == 0)
                return 0;
            else
                return household.size();
        }

        /**
         * Returns the position itself, not the household string.
         */
        public Object getItem(int arg0) {

            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Inflates a fresh row on every call and ignores the recycled view. The select dot is
         * decided by comparing the entry with type, ignoring case.
         */
        public View getView(final int position, View view, ViewGroup arg2) {

            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_filter, arg2, false);
            TextView vT_select = (TextView) view.findViewById(R.id.vt_adf_items);
            final ImageView imageView = (ImageView) view.findViewById(R.id.vI_adf_dot);
            vT_select.setText(household.get(position));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                view.performClick();
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }
            if (household.get(position).equalsIgnoreCase(type)) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
            }

            // A tap stores the row as both selected and type. It then refreshes the whole list so
            // only the tapped row keeps the select dot.
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    imageView.setImageResource(R.drawable.ic_select);
                    selected = position;
                    type = household.get(position);
                    houseHoldSelect.notifyDataSetChanged();

                }
            });
            return view;
        }

    }
}
