/*
 * Shows a full-screen popup that lists cart offers in a RecyclerView and displays the sum of their
 * amounts, then reports the user's choice through OnButtonClickListener. The constructor builds,
 * fills and shows the dialog at once. The caller then registers a listener with
 * setOnButtonClickListener, and must do so before any tap or back press because every handler
 * calls that field directly. Close and checkout dismiss first and then notify; back notifies close
 * first and then dismisses.
 */
package com.evderio.modicare.productcatalogue.popups;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.ViewCartOffers;
import com.evderio.modicare.productcatalogue.adapter.ReOrderCartAdapter;

import java.util.ArrayList;

public class ReOrderCartDialog {

    /**
     * Close is reported from both the close icon and the back key; checkout comes only from the
     * checkout button.
     */
    public interface OnButtonClickListener{
        void onCheckoutClicked();
        void onCloseClicked();
    }

    Dialog cartDialog;
    private final Activity activity;
    private final String tag;
    private final ArrayList<ViewCartOffers> viewCarts;
    private double totalAmount;
    private TextView tvTotalAmt;
    private TextView tvHeader;
    private OnButtonClickListener onButtonClickListener;

    public ReOrderCartDialog(Activity activity, String tag, ArrayList<ViewCartOffers> viewCarts) {

        this.activity = activity;
        this.tag = tag;
        this.viewCarts = viewCarts;

        cartDialog= new Dialog(activity);
        cartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cartDialog.setContentView(R.layout.popup_re_order_cart);

        tvHeader = cartDialog.findViewById(R.id.tvHeader);
        tvTotalAmt = cartDialog.findViewById(R.id.tvTotalAmt);

        RecyclerView rvCartProducts = cartDialog.findViewById(R.id.rvCartProducts);

        rvCartProducts.setLayoutManager(new LinearLayoutManager(cartDialog.getContext()));
        rvCartProducts.setAdapter(new ReOrderCartAdapter(activity, activity.getBaseContext(), tag, viewCarts));


        cartDialog.findViewById(R.id.ivClose).setOnClickListener(v -> {
            cartDialog.dismiss();
            onButtonClickListener.onCloseClicked();
        });

        // Each amount string goes through Double.parseDouble, so a null or non-numeric amount
        // throws out of the constructor before show() runs. An empty list gives 0. For amounts
        // "120.5" and "79.5" the total is 200.0, shown as the Rs string plus " 200.00".
        totalAmount=0;
        for (ViewCartOffers viewCartOffers : viewCarts) {
            double amount = Double.parseDouble(viewCartOffers.getAmount());
            totalAmount += amount;
        }
        // String.format uses the device's default locale, so the decimal separator follows device
        // settings.
        tvTotalAmt.setText(activity.getString(R.string.Rs) + " " +String.format("%.2f", totalAmount));

        cartDialog.findViewById(R.id.btnCheckout).setOnClickListener(v -> {
            cartDialog.dismiss();
            onButtonClickListener.onCheckoutClicked();
        });

        // Returning true consumes every key. Only back on key-up acts, so one press fires once and
        // the key-down is swallowed.
        cartDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode==KeyEvent.KEYCODE_BACK&&keyEvent.getAction()==KeyEvent.ACTION_UP){
                onButtonClickListener.onCloseClicked();
                cartDialog.dismiss();
            }
            return true;
        });

        // The transparent background leaves only the layout's own drawing visible, and the
        // match-parent size makes the popup cover the screen.
        cartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cartDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cartDialog.getWindow().setGravity(Gravity.CENTER);
        cartDialog.show();
        cartDialog.setCancelable(true);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
