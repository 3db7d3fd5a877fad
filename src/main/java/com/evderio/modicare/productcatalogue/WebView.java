/*
 * Shows a full-screen page in an embedded WebView, loading the URL passed in the launching
 * Intent's "URL" extra, and reads the text of each page it finishes loading. After every load,
 * onPageFinished injects JavaScript that passes the body text to showHTML on an object registered
 * as HTMLOUT. showHTML splits that text on pipe characters and copies the key:value pieces into
 * the activity's String fields. A back press while i is 0 asks for confirmation; on yes, it
 * finishes several other activities held in static fields and then this one.
 */
package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evderio.modicare.R;

public class WebView extends Activity {


    /**
     * Filled by ButterKnife.bind in onCreate and null before that call, so nothing may use it
     * earlier.
     */
    @BindView(R.id.webView)
    android.webkit.WebView webView;

    /**
     * Read in onBackPressed: 0 shows the confirmation dialog, and any other value runs the default
     * back handling. The code here never changes it.
     */
    int i=0;
    Boolean fetch=false;


    /**
     * Filled by showHTML from the page text. Which array index lands in which field depends on
     * which of the two text layouts the page matches.
     */
    String cardnumber,disc,surcharge,date,mmp_txn,mer_txn,amt,prod,merchant_id,email,suceess,atomres,clientcode,bank_name,
            mob,result,bank_txn,custname,BillingAdd,ipg_txn_id,AtomResponse,fcode;

    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws. Together with the
        // fullscreen flag it removes the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view);
        // bind must follow setContentView because it finds webView inside the content just set.
        ButterKnife.bind(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);




        // Keeps page loads inside this WebView and supplies the hook that runs after each page
        // finishes.
        webView.setWebViewClient(new WebViewClient()
        {
            public void onPageStarted (android.webkit.WebView view,
                                       String url,
                                       Bitmap favicon)
            {
                super.onPageStarted(view,url,favicon);

            }

            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);


                Log.e("urlurl","-0"+url.toString());
                // Hand the page's body text to the JavaScript interface for parsing
                webView.loadUrl("javascript:window.HTMLOUT.showHTML(document.getElementsByTagName('body')[0].innerText);");

                // Hides the progress bar after the first finished page. Nothing here shows it
                // again.
                progressBar.setVisibility(View.GONE);

            }
        });

        // JavaScript must be enabled for the javascript: URL injected in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadData("", "text/html", null);
        // The object is registered before loadUrl because an injected object becomes visible only
        // to pages loaded after registration, so the target page can reach window.HTMLOUT.
        webView.addJavascriptInterface(new WebView.MyJavaScriptInterface(this), "HTMLOUT");
        webView.loadUrl(getIntent().getStringExtra("URL"));


    }


    class MyJavaScriptInterface
    {

        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }
        /**
         * Receives the body's innerText. Null or empty text is ignored. Text containing
         * "ipg_txn_id:" is read with the longer index layout. Text with "mmp_txn:" but no
         * "ipg_txn_id:" uses the shorter layout and then finishes the activity. Any other text
         * changes nothing.
         */
        @JavascriptInterface
        public void showHTML(String html)

        {

            Log.e("details","-0 page text received");
            if(html!=null && html.length()!=0) {
                if (html.contains("ipg_txn_id:")) {


                    // split takes a regex, so the pipe is escaped to split on a literal '|'. For
                    // example, "mmp_txn:11|mer_txn:22|amt:100" gives arr[0] = "mmp_txn:11" and
                    // arr[2] = "amt:100".
                    String[] arr = html.split("\\|");
                    mmp_txn = arr[0];
                    // The key is stripped only if the piece has a colon, and replace removes every
                    // occurrence of the key text. So "mmp_txn:11" becomes "11", while "11" alone
                    // is kept whole.
                    if (mmp_txn.contains(":"))
                        mmp_txn = mmp_txn.replace("mmp_txn:", "");
                    mer_txn = arr[1];
                    if (mer_txn.contains(":"))
                        mer_txn = mer_txn.replace("mer_txn:", "");
                    amt = arr[2];
                    if (amt.contains(":"))
                        amt = amt.replace("amt:", "");
                    prod = arr[3];
                    if (prod.contains(":"))
                        prod = prod.replace("prod:", "");
                    date = arr[4];
                    if (date.contains(":"))
                        date = date.replace("date:", "");
                    bank_txn = arr[5];
                    if (bank_txn.contains(":"))
                        bank_txn = bank_txn.replace("bank_txn:", "");
                    // The key stripped from this piece is "f_code:", so "f_code:X" leaves suceess
                    // as "X".
                    suceess = arr[6];
                    if (suceess.contains(":"))
                        suceess = suceess.replace("f_code:", "");
                    clientcode = arr[7];
                    if (clientcode.contains(":"))
                        clientcode = clientcode.replace("clientcode:", "");
                    bank_name = arr[8];
                    if (bank_name.contains(":"))
                        bank_name = bank_name.replace("bank_name:", "");


                    // In this layout ipg_txn_id is at 10, merchant_id at 11 and the AtomResponse
                    // value at 12. payChannel, surcharge, card number, name, email, mobile and
                    // billing address follow at 14 through 20, and indices 9 and 13 are not read.
                    // Text with fewer than 21 pieces throws ArrayIndexOutOfBoundsException.
                    ipg_txn_id = arr[10];
                    if (ipg_txn_id.contains(":"))
                        ipg_txn_id = ipg_txn_id.replace("ipg_txn_id:", "");
                    merchant_id = arr[11];
                    if (merchant_id.contains(":"))
                        merchant_id = merchant_id.replace("merchant_id:", "");

                    atomres = arr[12];
                    if (atomres.contains(":"))
                        atomres = atomres.replace("AtomResponse:", "");
                    // disc holds the value of the payChannel key.
                    disc = arr[14];
                    if (disc.contains(":"))
                        disc = disc.replace("payChannel:", "");


                    surcharge = arr[15];
                    if (surcharge.contains(":"))
                        surcharge = surcharge.replace("surcharge:", "");

                    cardnumber = arr[16];
                    if (cardnumber.contains(":"))
                        cardnumber = cardnumber.replace("CardNumber:", "");

                    custname = arr[17];
                    if (custname.contains(":"))
                        custname = custname.replace("CustName:", "");


                    email = arr[18];
                    if (email.contains(":"))
                        email = email.replace("Email:", "");

                    mob = arr[19];
                    if (mob.contains(":"))
                        mob = mob.replace("Mobile:", "");


                    BillingAdd = arr[20];
                    if (BillingAdd.contains(":"))
                        BillingAdd = BillingAdd.replace("BillingAddress:", "");


                } else if (html.contains("mmp_txn:") && !html.contains("ipg_txn_id:")) {

                    // Without ipg_txn_id, merchant_id sits at 9, then payChannel, surcharge, card
                    // number, name, email, mobile and billing address at 11 through 17, and index
                    // 10 is not read. At least 18 pieces are needed.
                    String[] arr = html.split("\\|");
                    mmp_txn = arr[0];
                    if (mmp_txn.contains(":"))
                        mmp_txn = mmp_txn.replace("mmp_txn:", "");
                    mer_txn = arr[1];
                    if (mer_txn.contains(":"))
                        mer_txn = mer_txn.replace("mer_txn:", "");
                    amt = arr[2];
                    if (amt.contains(":"))
                        amt = amt.replace("amt:", "");
                    prod = arr[3];
                    if (prod.contains(":"))
                        prod = prod.replace("prod:", "");
                    date = arr[4];
                    if (date.contains(":"))
                        date = date.replace("date:", "");
                    bank_txn = arr[5];

                    if (bank_txn.contains(":"))
                        bank_txn = bank_txn.replace("bank_txn:", "");
                    suceess = arr[6];

                    if (suceess.contains(":"))
                        suceess = suceess.replace("f_code:", "");

                    clientcode = arr[7];

                    if (clientcode.contains(":"))
                        clientcode = clientcode.replace("clientcode:", "");

                    bank_name = arr[8];

                    if (bank_name.contains(":"))
                        bank_name = bank_name.replace("bank_name:", "");

                    merchant_id = arr[9];

                    if (merchant_id.contains(":"))
                        merchant_id = merchant_id.replace("merchant_id:", "");

                    disc = arr[11];
                    if (disc.contains(":"))
                        disc = disc.replace("payChannel:", "");

                    surcharge = arr[12];

                    if (surcharge.contains(":"))
                        surcharge = surcharge.replace("surcharge:", "");

                    cardnumber = arr[13];

                    if (cardnumber.contains(":"))
                        cardnumber = cardnumber.replace("CardNumber:", "");

                    custname = arr[14];

                    if (custname.contains(":"))
                        custname = custname.replace("CustName:", "");


                    email = arr[15];

                    if (email.contains(":"))
                        email = email.replace("Email:", "");

                    mob = arr[16];

                    if (mob.contains(":"))
                        mob = mob.replace("Mobile:", "");

                    BillingAdd = arr[17];

                    if (BillingAdd.contains(":"))
                        BillingAdd = BillingAdd.replace("BillingAddress:", "");

                  // Only this branch closes the page after parsing; the ipg_txn_id branch leaves
                  // it open.
                  finish();

                }
            }

        }


        /**
         * Page JavaScript can call this as HTMLOUT.finishActivity(). It only writes a log line and
         * does not close anything.
         */
        @JavascriptInterface
        public  void  finishActivity(){
            Log.e("details","got something");


        }
    }

    @Override
    public void onBackPressed() {


            // The default handling in the else branch finishes this activity without asking.
            if (i == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebView.this);
                builder.setMessage("\nAre you sure,You wanted to exit payment page? If you click on yes,You may lose your Details or Payment will cancel.\n");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Each finish sits in its own try, so a null static reference
                        // (NullPointerException) or any other failure is swallowed and the
                        // remaining activities are still finished.
                        try {

                            ViewCartActivity.viewCartActivity.finish();

                        }

                        catch (Exception e)

                        {


                        }


                        try {

                            ProductCatalogueActivity.productCatalogueActivity.finish();

                        }

                        catch (Exception e)

                        {



                        }
                        try {

                            CheckOutDetailsActivity.checkOutDetailsActivity.finish();

                        }

                        catch (Exception e)

                        {



                        }





                        try {

                            ProductListActivity.productListActivity.finish();

                        }

                        catch (Exception e)

                        {



                        }

                        try {

                            ApplyOffersActivity.applyOffersActivity.finish();

                        }

                        catch (Exception e)

                        {



                        }

                        try {

                            ProductInfoActivity.productInfoActivity.finish();

                        }

                        catch (Exception e)

                        {



                        }





                        try {
                            CategoryListActivity.categoryListActivity.finish();
                        }

                        catch (Exception e)

                        {



                        }

                        try {
                            CategoryListActivity.categoryListActivity.finish();
                        }

                        catch (Exception e)

                        {



                        }
                        // Finishes this payment page last, after the other activities.
                        finish();
                    }
                });

                // No does nothing beyond the dialog's own dismissal, so the user stays on the
                // page.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });


                builder.create().show();

            } else {

                super.onBackPressed();

        }
    }
}
