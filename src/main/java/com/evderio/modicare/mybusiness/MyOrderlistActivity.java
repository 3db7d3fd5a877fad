/*
 * Shows a scrollable list of past orders read from a static list held on MyOrderActivity, one card
 * per order. onCreate takes that list, wires the close button and attaches SummaryAdapter, which
 * inflates a card for each position and fills its text fields from the matching entry. Tapping the
 * order number or invoice number on a card calls popupOrderDetails, which opens MainActivity with
 * a preview page for that number. The static list must be filled before this screen starts,
 * because every adapter method reads it directly.
 */
package com.evderio.modicare.mybusiness;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.commonftpapi.MainActivity;
import com.evderio.modicare.R;
import com.evderio.modicare.retrofit.MyOrderHIstoryObj;
import com.evderio.modicare.utils.Helper_UI;

import java.util.ArrayList;

public class MyOrderlistActivity extends AppCompatActivity {

    public static String mcanumber;
    Helper_UI helper_ui;
    ProgressDialog pdLoading;
    String resultBVLM = "";
    String trackname;
    public static final String bVLMVal = "bVLMVal";
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    TextView title, vT_order_date_time, vT_order_date_timeText, vT_order_consultanat, vT_order_consultanatText, vT_order_invoicedate, vT_order_invoicedateText,
            vT_order_invoiceno, vT_order_invoicenoText, vT_order_no, vT_order_noText, vT_order_requestid, vT_order_requestidText, vT_order_ordervalue,
            vT_order_ordervalueText, vT_order_orderbv, vT_order_orderbvText, vT_order_ordertype, vT_order_ordertypeText, vT_order_paymentmode,
            vT_order_paymentmodeText, vT_order_servicemsc, vT_order_servicemscText, vT_order_ordermedia, vT_order_ordermediaText, vT_order_transaction,
            vT_order_transactionText;
    ImageView imgClose;

    private static final String ORDER_LIST = "ORDER_LIST";

    ListView mc_vL_Summarylist;

    SummaryAdapter adapter;
    /**
     * This is not a copy: it refers to the same list object as MyOrderActivity.orderaummaries1, so
     * any change made to that list is seen the next time the adapter reads it.
     */
    ArrayList<MyOrderHIstoryObj> walletSummaries;

    private String tileinfo[] = {"10", "16", "ghf"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orderlist);

        // This must run before initializeView, because getCount and getView read this field. If
        // the static list is null, the size call on the next line throws a NullPointerException.
        walletSummaries = (ArrayList<MyOrderHIstoryObj>) MyOrderActivity.orderaummaries1;
        Log.d(ORDER_LIST, "walletSummaries.size - " + walletSummaries.size());
        imgClose = findViewById(R.id.imgClose);
        // The lambda calls the superclass back handling directly, so this icon takes the default
        // back action for this screen.
        imgClose.setOnClickListener(v -> {
            super.onBackPressed();
        });

        pdLoading = new ProgressDialog(this);
        pdLoading.setMessage("Please wait...");
        pdLoading.setCancelable(false);

        // Opens the private loginPrefs store and keeps an editor for it; edits made through
        // broadPrefsEditor are not saved until apply or commit is called.
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        initializeView();
    }

    private void initializeView() {
        adapter = new SummaryAdapter();
        mc_vL_Summarylist = findViewById(R.id.vL_as_Summarylist1);
        mc_vL_Summarylist.setAdapter(adapter);

    }

    /**
     * isOrderNo picks the page. For ("5021", true) the order-preview address gets
     * billno=5021&media=app_webview and is passed through ModiCareUtils.server. MainActivity then
     * starts with that URL, the title Order Preview and closeShoppingModule false. With false, the
     * invoice-preview page and the title Invoice Preview are used instead.
     */
    private void popupOrderDetails(String txtInvoiceNo, boolean isOrderNo) {
        Intent intent = new Intent(MyOrderlistActivity.this, MainActivity.class);
        if (isOrderNo) {
            String url = com.evderio.modicare.utils.ModiCareUtils.server("https://consultant.shop.example/NewConsultant/PreviousOrderPreview.aspx?billno=" + txtInvoiceNo + "&media=app_webview");
            intent.putExtra("URL", url).putExtra("Title", "Order Preview").putExtra("closeShoppingModule", false);
        } else {
            String url = com.evderio.modicare.utils.ModiCareUtils.server("https://consultant.shop.example/InvoicePreview.aspx?billno=" + txtInvoiceNo + "&media=app_webview");
            intent.putExtra("URL", url).putExtra("Title", "Invoice Preview").putExtra("closeShoppingModule", false);
        }
        startActivity(intent);
    }


    /**
     * Position i in getView is the index into walletSummaries. getItem and getItemId return null
     * and 0, so row taps are handled by listeners set inside getView rather than through the
     * ListView's item click.
     */
    private class SummaryAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // An empty list gives a count of 0, so the ListView asks for no rows; both branches
            // return the list size.
            if (walletSummaries.size() == 0) {
                return 0;
            }
            return walletSummaries.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call and the recycled view argument is ignored, so
            // each bind pays a full inflate and every findViewById lookup.
            View inflate = getLayoutInflater().inflate(R.layout.adapter_orderlistby, viewGroup, false);

            // These activity fields are overwritten on each call, so after the list draws they
            // point at the last bound row's views. The click lambdas below read the entry by
            // index, not through these fields.
            vT_order_consultanat = inflate.findViewById(R.id.vT_order_consultanat);
            vT_order_consultanatText = inflate.findViewById(R.id.vT_order_consultanatText);
            vT_order_date_time = inflate.findViewById(R.id.vT_order_date_time);
            vT_order_date_timeText = inflate.findViewById(R.id.vT_order_date_timeText);
            vT_order_invoicedate = inflate.findViewById(R.id.vT_order_invoicedate);
            vT_order_invoicedateText = inflate.findViewById(R.id.vT_order_invoicedateText);

            vT_order_invoicenoText = inflate.findViewById(R.id.vT_order_invoicenoText);
            vT_order_invoiceno = inflate.findViewById(R.id.vT_order_invoiceno);
            // The underline marks the invoice number as tappable; the order number gets the same
            // below, and both receive click listeners at the end of this method.
            vT_order_invoiceno.setPaintFlags(vT_order_invoiceno.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            vT_order_no = inflate.findViewById(R.id.vT_order_no);
            vT_order_no.setPaintFlags(vT_order_no.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            vT_order_noText = inflate.findViewById(R.id.vT_order_noText);

            vT_order_orderbv = inflate.findViewById(R.id.vT_order_orderbv);
            vT_order_orderbvText = inflate.findViewById(R.id.vT_order_orderbvText);

            vT_order_ordermedia = inflate.findViewById(R.id.vT_order_ordermedia);
            vT_order_ordermediaText = inflate.findViewById(R.id.vT_order_ordermediaText);

            vT_order_ordertype = inflate.findViewById(R.id.vT_order_ordertype);
            vT_order_ordertypeText = inflate.findViewById(R.id.vT_order_ordertypeText);

            vT_order_ordervalue = inflate.findViewById(R.id.vT_order_ordervalue);
            vT_order_ordervalueText = inflate.findViewById(R.id.vT_order_ordervalueText);

            vT_order_paymentmode = inflate.findViewById(R.id.vT_order_paymentmode);
            vT_order_paymentmodeText = inflate.findViewById(R.id.vT_order_paymentmodeText);

            vT_order_requestid = inflate.findViewById(R.id.vT_order_requestid);
            vT_order_requestidText = inflate.findViewById(R.id.vT_order_requestidText);

            vT_order_servicemsc = inflate.findViewById(R.id.vT_order_servicemsc);
            vT_order_servicemscText = inflate.findViewById(R.id.vT_order_servicemscText);

            vT_order_transaction = inflate.findViewById(R.id.vT_order_transaction);
            vT_order_transactionText = inflate.findViewById(R.id.vT_order_transactionText);

            // Each value comes from the entry at index i. The views ending in Text are looked up
            // but not written here, so their text comes from the layout.
            vT_order_date_time.setText(walletSummaries.get(i).getOrderDateTime());
            vT_order_consultanat.setText(walletSummaries.get(i).getMca());
            vT_order_no.setText(walletSummaries.get(i).getOrderNo());
            vT_order_requestid.setText(walletSummaries.get(i).getPgRequestId());
            vT_order_invoicedate.setText(walletSummaries.get(i).getInvoiceDate());
            vT_order_invoiceno.setText(walletSummaries.get(i).getInvoiceNo());
            vT_order_servicemsc.setText(walletSummaries.get(i).getServiceMsc());
            vT_order_ordervalue.setText(walletSummaries.get(i).getOrderValue());
            vT_order_orderbv.setText(walletSummaries.get(i).getOrderBV());
            vT_order_ordertype.setText(walletSummaries.get(i).getOrderType());
            vT_order_paymentmode.setText(walletSummaries.get(i).getPaymentMode());
            vT_order_ordermedia.setText(walletSummaries.get(i).getOrderMedia());
            vT_order_transaction.setText(walletSummaries.get(i).getTransaction());

            // A tap elsewhere on the row only logs the order number; it opens nothing.
            inflate.setOnClickListener(v -> {
                String orderNo = walletSummaries.get(i).getOrderNo();
                Log.d(ORDER_LIST, "OrderNo - " + orderNo);
            });

            // Each lambda captures its own i, so a tap reads that row's entry, not the one bound
            // most recently. The order number opens the order preview (true) and the invoice
            // number the invoice preview (false).
            vT_order_no.setOnClickListener(v -> {
                String txtInvoiceNo = walletSummaries.get(i).getOrderNo();
                popupOrderDetails(txtInvoiceNo, true);
            });
            vT_order_invoiceno.setOnClickListener(v -> {
                String txtInvoiceNo = walletSummaries.get(i).getInvoiceNo();
                popupOrderDetails(txtInvoiceNo, false);
            });
            return inflate;
        }
    }
}
