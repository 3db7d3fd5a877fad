/*
 * Lets the user pick a month and year for the number in the disabled MCA field, then opens
 * MyBusinessActivity with that number and the first day of the chosen month. onCreate builds the
 * month and year choices from the current date and wires up the fields. Tapping either field opens
 * a dialog whose list adapter writes the tapped row into monthname or yearname, and the dialog's
 * OK button copies that string into the field. Submit needs a connection and non-empty fields,
 * turns monthname into a two-digit month and sends "year-MM-01" as the date extra. The static
 * count, shared by all instances, decides whether submit also finishes this activity.
 */
package com.evderio.modicare.mybusiness;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MyMcaActivity extends Activity {

    ImageView imgClose;
    /**
     * Static, so it is shared by every instance of this activity for the life of the process. A
     * submit raises it from 0 to 1 and keeps this screen open; the next submit from any instance
     * lowers it back to 0 and finishes the screen.
     */
    public static int count = 0;

    /**
     * Current year and 1-based month (January is 1), read once in initializeValues; they decide
     * which months and years the pickers offer.
     */
    private int year;
    private int month;
    // current day.
    private int day;

    private Calendar _calendar;

    /**
     * Holds the most recently built picker dialog; the OK and close handlers dismiss whichever
     * dialog is stored here.
     */
    Dialog mZones;
    TextView vT_af_title,vT_af_okbutton;
    ImageView vI_fa_clsose;
    ListView vL_af_fliter_list;
    ArrayList<String> yea;
    ArrayList<String> mnt;
    YearAdapter adapteryaer;
    MonthAdapter adaptermonth;

    /**
     * Pending choices from the picker lists; the dialog OK buttons copy them into the fields, and
     * submit reads them rather than the field text. monthname starts empty so a month must be
     * picked, while yearname is set to the current year in initializeValues.
     */
    String monthname="",yearname="";
    EditText vE_mma_month, vE_mma_year;

    TextInputEditText vE_mma_mcanoedittext;
    int monthu,value1,value2;

    DatePickerDialog.OnDateSetListener datep;

    AwesomeValidation mAwesomeValidation;

    TextView vT_amcai_submitbutton, vT_mca_text, vT_mca_year, vT_mca_month;

    /**
     * mcano holds the MCA field text captured once in initializeValues; date is rebuilt on each
     * submit as year-MM-01.
     */
    String mcanumb,date,mcano;

    /**
     * English month names indexed 0 to 11; they fill the month list, and on submit the chosen name
     * is mapped back to a month number.
     */
    private final String[] months = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    private SharedPreferences broadcastshare ;
    private SharedPreferences.Editor broadPrefsEditor ;


    boolean isnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or Android throws, so the
        // no-title request comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mymcainfo);

         imgClose = (ImageView) findViewById(R.id.imgClose);
         imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onBackPressed();}
        });

        // Must follow setContentView, since it looks up its views in that layout.
        initializeValues();

        formValidation();

        // Opened here because onResume reads it, and onCreate always runs before onResume.
        broadcastshare = getSharedPreferences("loginPrefs" , MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();




    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so the login mode and stored number in
        // ModiCareUtils are reset each time; the number is the "mca" string saved in loginPrefs,
        // or empty when none is stored.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num=broadcastshare.getString("mca","");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initializeValues() {

        vE_mma_mcanoedittext = (TextInputEditText) findViewById(R.id.vE_mma_mcanoedittext);
        vE_mma_month = (EditText) findViewById(R.id.vE_mma_month);
        vE_mma_year = (EditText) findViewById(R.id.vE_mma_year);

        mnt = new ArrayList<String>();
        yea = new ArrayList<String>();

        // Calendar Section
        _calendar = Calendar.getInstance(Locale.getDefault());

        // Current Year, Month and Day
        this.month = this._calendar.get(Calendar.MONTH) + 1;
        this.year = this._calendar.get(Calendar.YEAR);
        this.day = this._calendar.get(Calendar.DAY_OF_MONTH);

        // The current month and the six before it, newest first
        if(month==1){
            // For January the list is January, then December back to July of the previous year;
            // the branches up to July follow the same wrap-around pattern.
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
            mnt.add(months[6]);
        }
        else if (month==2){
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
        } else if (month==3){
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
        }  else if (month==4){
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
        } else if (month==5){
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
        } else if (month==6){
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
        } else if(month==7){
            mnt.add(months[6]);
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
        }else {
            // From August on no wrap is needed and the seven names are added oldest first: for
            // month 8 the indexes 1 to 7 give February through August.
            mnt.add(months[month-7]);
            mnt.add(months[month-6]);
            mnt.add(months[month-5]);
            mnt.add(months[month-4]);
            mnt.add(months[month-3]);
            mnt.add(months[month-2]);
            mnt.add(months[month-1]);
        }

        // The previous year is offered while the month list reaches back into it
        yea.add(""+year);
        // Months 1 to 6 add the previous year after the current one, since their lists include
        // months of that year; from July on the list stays within the current year and only that
        // year is offered.
        if (month==1){
            yea.add(""+(year-1));
        }else if(month==2){

            yea.add(""+(year-1));
        }else if(month==3){

            yea.add(""+(year-1));
        }else if(month==4){

            yea.add(""+(year-1));
        }else if(month==5){

            yea.add(""+(year-1));
        }else if(month==6){

            yea.add(""+(year-1));
        }

        // The current year is prefilled both in the field and as yearname, so submit works without
        // opening the year picker, while the month must still be picked.
        vE_mma_year.setText(yea.get(0));
        yearname=vE_mma_year.getEditableText().toString();

        // The field shows whatever number ModiCareUtils holds when onCreate runs and is disabled
        // so it cannot be edited; mcano copies it now, so later changes in ModiCareUtils do not
        // reach the intent.
        vE_mma_mcanoedittext.setText(ModiCareUtils.getMAC_num());
        vE_mma_mcanoedittext.setEnabled(false);
        mcano=vE_mma_mcanoedittext.getText().toString();

        // One adapter of each kind is kept for the activity's life, so the list data and marked
        // row carry over when a dialog is reopened.
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();




        vT_mca_text = (TextView) findViewById(R.id.vT_mca_text);
        vT_mca_year = (TextView) findViewById(R.id.vT_mca_year);
        vT_mca_month = (TextView) findViewById(R.id.vT_mca_month);

        vE_mma_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyear();
            }
        });

        vE_mma_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpmonth();
            }
        });



        vT_amcai_submitbutton = (TextView) findViewById(R.id.vT_amcai_submitbutton);
        vT_amcai_submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no connection only a snackbar is shown; validation runs only when
                // connected.
                boolean cd = new ConnectionDetector(getApplicationContext()).isConnectingToInternet();
                if (cd) {

                    // validate() checks the text of both fields against the non-empty pattern from
                    // formValidation and colours any that fail.
                    if(mAwesomeValidation.validate()) {

                        // monthname is checked separately because submit builds the date from it,
                        // not from the month field text.
                        if (monthname==null || monthname.length()==0){
                            SnackBar.makeText(MyMcaActivity.this, "Please select any month", 0).show();

                        }else{

                            // Maps the name to 1..12 through the months array, keeping the last
                            // index whose name contains monthname; each full name is contained
                            // only in itself, so "March" gives 3.
                            for(int i=0;i<months.length;i++){
                                if(months[i].contains(monthname)){
                                    monthu=i+1;

                                }
                            }

                            // Pads single-digit months to two digits: March gives yearname +
                            // "-03-01" and November gives yearname + "-11-01".
                            if(monthu<10){

                                String monthi="0"+monthu;
                                date=yearname+"-"+monthi+"-"+"01";

                            }else{


                                date=yearname+"-"+monthu+"-"+"01";

                            }




                            // The MCA number and the first day of the chosen month travel as the
                            // "mca_no" and "date" extras.
                            Intent rechargeIntent = new Intent(MyMcaActivity.this, MyBusinessActivity.class);
                            rechargeIntent.putExtra("mca_no", mcano);
                            rechargeIntent.putExtra("date", date);
                            startActivity(rechargeIntent);

                            // With count at 0 this screen stays under MyBusinessActivity and count
                            // becomes 1; otherwise count returns to 0 and this screen finishes, so
                            // across all instances every second submit closes it.
                            if (count == 0) {
                                count++;
                            } else {
                                count--;
                                finish();
                            }

                        }

                    }

                } else {
                    SnackBar.makeText(MyMcaActivity.this, "Please check internet", 0).show();
                }

            }
        });
    }
    private void popUpyear() {
        // A new dialog is built on each open, and its views go into fields that popUpmonth also
        // overwrites, so only the latest dialog's views are held.
        mZones = new Dialog(MyMcaActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);

        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);


        vT_af_title.setText("Select year");

        // OK only writes the field; yearname was already updated when a row was tapped, so
        // pressing OK without tapping a row leaves the field as it was.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mZones.dismiss();

                vE_mma_year.setText(yearname);


            }
        });
        // Cancel leaves the field untouched and restores yearname from it, so a row tapped before
        // cancelling is not used by submit.
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearname = vE_mma_year.getText().toString();
                mZones.cancel();
            }
        });

        vL_af_fliter_list.setAdapter(adapteryaer);

        // A colour of 0 makes the window background fully transparent so the layout draws its own
        // edges; the size is the screen minus 50 px wide and minus 450 px tall. Any exception
        // while sizing or showing is only printed, and the dialog may then not appear.
        try {
            mZones.getWindow().setBackgroundDrawable(
                    new ColorDrawable(
                            0));
            int width = this.getResources()
                    .getDisplayMetrics().widthPixels - 50;
            int height = this.getResources()
                    .getDisplayMetrics().heightPixels - 450;
            mZones.getWindow().setLayout(width, height);
            mZones.show();
            // Once non-cancelable, back presses and outside taps no longer close the dialog,
            // leaving only OK or the close icon.
            mZones.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void popUpmonth() {
        mZones = new Dialog(MyMcaActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);

        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);


        vT_af_title.setText("Select month");

        // Same flow as the year picker: OK copies monthname into the field, and cancel restores
        // monthname from it.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mZones.dismiss();

                vE_mma_month.setText(monthname);


            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthname = vE_mma_month.getText().toString();
                mZones.cancel();
            }
        });

        vL_af_fliter_list.setAdapter(adaptermonth);

        try {
            mZones.getWindow().setBackgroundDrawable(
                    new ColorDrawable(
                            0));
            int width = this.getResources()
                    .getDisplayMetrics().widthPixels - 50;
            // The month dialog is 100 px taller than the year one, since its list holds seven rows
            // against at most two.
            int height = this.getResources()
                    .getDisplayMetrics().heightPixels - 350;
            mZones.getWindow().setLayout(width, height);
            mZones.show();
            mZones.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists yea in the shared filter row layout and records the tapped year in yearname; getItem
     * and getItemId both return the position, not the year string.
     */
    public class YearAdapter extends BaseAdapter {

        /**
         * Index of the last tapped row, -1 until a row is tapped.
         */
        private int selected = -1;

        @Override
        public int getCount() {
            if (yea.size() == 0) {
                return 0;
            } else {
                return yea.size();
            }
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view,
                            final ViewGroup viewGroup) {
            // Row views are recycled, so each step below sets the icon again instead of relying on
            // its old state.
            if (view == null) {
                final LayoutInflater mInflater = getLayoutInflater();
                view = mInflater.inflate(R.layout.adapter_filter, viewGroup, false);
            }

            final TextView vT_af_items = (TextView) view
                    .findViewById(R.id.vt_adf_items);
            final ImageView vI_af_selection = (ImageView) view.findViewById(R.id.vI_adf_dot);

            vT_af_items.setText(yea.get(position));

            vI_af_selection.setVisibility(View.VISIBLE);

            vI_af_selection.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                vI_af_selection.setImageResource(R.drawable.ic_select);
            } else {
                vI_af_selection.setImageResource(R.drawable.ic_deselect);
                vI_af_selection.setVisibility(View.VISIBLE);
            }

            // This check runs last and decides the icon: a row is marked when its text equals
            // yearname ignoring case, which also marks the prefilled current year before any tap.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                vI_af_selection.setImageResource(R.drawable.ic_select);
            } else {
                vI_af_selection.setImageResource(R.drawable.ic_deselect);
            }
            // A new listener is set each time the row is bound, so it always refers to this
            // position; notifyDataSetChanged redraws every row, which clears the earlier mark.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    vI_af_selection.setImageResource(R.drawable.ic_select);
                    selected = position;
                    yearname = (String) yea.get(position);
                    adapteryaer.notifyDataSetChanged();
                }
            });
            return view;
        }

    }

    /**
     * Mirror of YearAdapter over mnt, writing the tapped month to monthname; since monthname
     * starts empty, no row is marked until one is tapped.
     */
    public class MonthAdapter extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {
            if (mnt.size() == 0) {
                return 0;
            } else {
                return mnt.size();
            }
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view,
                            final ViewGroup viewGroup) {
            if (view == null) {
                final LayoutInflater mInflater = getLayoutInflater();
                view = mInflater.inflate(R.layout.adapter_filter, viewGroup, false);
            }

            final TextView vT_af_items = (TextView) view
                    .findViewById(R.id.vt_adf_items);
            final ImageView vI_af_selection = (ImageView) view.findViewById(R.id.vI_adf_dot);

            vT_af_items.setText(mnt.get(position));

            vI_af_selection.setVisibility(View.VISIBLE);

            vI_af_selection.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                vI_af_selection.setImageResource(R.drawable.ic_select);
            } else {
                vI_af_selection.setImageResource(R.drawable.ic_deselect);
                vI_af_selection.setVisibility(View.VISIBLE);
            }

            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                vI_af_selection.setImageResource(R.drawable.ic_select);
            } else {
                vI_af_selection.setImageResource(R.drawable.ic_deselect);
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    vI_af_selection.setImageResource(R.drawable.ic_select);
                    selected = position;
                    monthname = (String) mnt.get(position);
                    adaptermonth.notifyDataSetChanged();
                }
            });
            return view;
        }

    }




    /**
     * Both rules use one pattern that matches only when the text holds at least one non-whitespace
     * character, so empty or blank fields fail and the COLORATION style colours them yellow.
     */
    private void formValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        mAwesomeValidation.addValidation(this,R.id.vE_mma_month, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this,R.id.vE_mma_year, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);

    }

}
