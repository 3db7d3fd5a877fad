/*
 * Shows a full-screen, title-less dialog that previews the cart. The consultant id and name come
 * from the first entry of the static ViewcartShopping.viewCarts list, and the product rows come
 * from FinalCartPreviewAdapter. The dialog is built and shown inside the constructor. Both buttons
 * only dismiss it and report nothing back.
 */
package com.evderio.modicare.productcatalogue.popups;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.ViewcartShopping;
import com.evderio.modicare.productcatalogue.adapter.FinalCartPreviewAdapter;

public class FinalCartPreviewPopup {
    private final Activity activity;
    private final String SESSION_ID;
    private final String tag;
    Dialog cartPreviewDialog;
    private TextView tvConsultantName, tvConsultantNumber;

    public FinalCartPreviewPopup(Activity activity, String tag, String sessionId) {
        this.activity = activity;
        this.SESSION_ID = sessionId;
        this.tag = tag;
        cartPreviewDialog = new Dialog(activity);
        cartPreviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cartPreviewDialog.setContentView(R.layout.popup_final_cart_preview);

        tvConsultantNumber = cartPreviewDialog.findViewById(R.id.tvConsultantNumber);
        tvConsultantName = cartPreviewDialog.findViewById(R.id.tvConsultantName);
        // Only the first cart entry supplies consultant details. A null or empty list, or a blank
        // field, leaves the layout's own text in place.
        if (ViewcartShopping.viewCarts != null && ViewcartShopping.viewCarts.size() > 0) {
            if (!TextUtils.isEmpty(ViewcartShopping.viewCarts.get(0).getConsultantID()))
                tvConsultantNumber.setText(ViewcartShopping.viewCarts.get(0).getConsultantID());
            if (!TextUtils.isEmpty(ViewcartShopping.viewCarts.get(0).getConsultantName()))
                tvConsultantName.setText(ViewcartShopping.viewCarts.get(0).getConsultantName());
        }

        RecyclerView rvPreviewProducts = cartPreviewDialog.findViewById(R.id.rvPreviewProducts);
        rvPreviewProducts.setLayoutManager(new LinearLayoutManager(cartPreviewDialog.getContext()));
        // The adapter gets only a context and the tag from here, not a list of items.
        rvPreviewProducts.setAdapter(new FinalCartPreviewAdapter(activity.getBaseContext(), tag));

        cartPreviewDialog.findViewById(R.id.ivClose).setOnClickListener(view -> cartPreviewDialog.dismiss());
        // OK and the close icon both just dismiss; nothing is reported to the caller.
        cartPreviewDialog.findViewById(R.id.btnOk).setOnClickListener(view -> cartPreviewDialog.dismiss());

        //noinspection ConstantConditions
        cartPreviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //noinspection ConstantConditions
        cartPreviewDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Unlike the other popups, this one matches the parent in both dimensions, so it fills the
        // window.
        cartPreviewDialog.getWindow().setGravity(Gravity.CENTER);
        cartPreviewDialog.show();
        // The back key can also dismiss the dialog.
        cartPreviewDialog.setCancelable(true);
    }
}
