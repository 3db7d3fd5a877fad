/*
 * Shows a full-screen dialog that cannot be cancelled and lists the offer details from
 * NewOfferResultPojo in a RecyclerView. The adapter's clicks record the chosen row in
 * selectedSetPosition. OK reports that position through OnPopupDismissCallback, or shows a toast
 * if nothing is chosen. The close button clears the choice and dismisses without a callback. The
 * products list is only logged.
 */
package com.evderio.modicare.productcatalogue.popups;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.newoffertype.NewOfferResultPojo;
import com.evderio.modicare.productcatalogue.adapter.NewOffersAdapter;

import java.util.List;

public class NewOfferDialog {
    public interface OnPopupDismissCallback {
        void onPopupDismissed(int selectedSetPosition);
    }

    /**
     * Called only from OK after a choice; it has to be set before then.
     */
    private OnPopupDismissCallback popupDismissCallback;

    public void setPopupDismissCallback(OnPopupDismissCallback popupDismissCallback) {
        this.popupDismissCallback = popupDismissCallback;
    }

    /**
     * -1 means nothing is chosen. The value passed to the adapter is this initial -1, and later
     * changes are not sent to the adapter.
     */
    private int selectedSetPosition = -1;

    public NewOfferDialog(Activity activity, String tag, NewOfferResultPojo newOfferResultPojo) {
        // Both lists have to be non-null, since size() is called on each of them for logging.
        List detailPojoList = newOfferResultPojo.getDetail();
        List productPojoList = newOfferResultPojo.getProducts();
        Log.d(tag, "Dialog - detailPojoList.size - " + detailPojoList.size());
        Log.d(tag, "Dialog - productPojoList.size - " + productPojoList.size());
        Dialog newOfferDialog = new Dialog(activity);
        newOfferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newOfferDialog.setContentView(R.layout.popup_new_offer);

        // Closing resets the choice and gives no callback, so the caller is not told that the
        // dialog closed.
        newOfferDialog.findViewById(R.id.button_close).setOnClickListener(view -> {
            selectedSetPosition = -1;
            newOfferDialog.dismiss();
        });
        // OK with no choice keeps the dialog open and shows a toast.
        newOfferDialog.findViewById(R.id.tvOk).setOnClickListener(view -> {
            if (selectedSetPosition == -1)
                Toast.makeText(activity.getBaseContext(), "Please select an offer!", Toast.LENGTH_LONG).show();
            else {
                newOfferDialog.dismiss();
                // Dismisses before calling back, passing the adapter position last clicked.
                popupDismissCallback.onPopupDismissed(selectedSetPosition);
            }
        });
        RecyclerView rvNewOffers = newOfferDialog.findViewById(R.id.rvNewOffer);
        rvNewOffers.setLayoutManager(new LinearLayoutManager(activity.getBaseContext()));
        // selectedSetPosition is passed as a plain int, so the adapter receives only its current
        // value.
        NewOffersAdapter adapter = new NewOffersAdapter(activity.getBaseContext(), tag, detailPojoList, selectedSetPosition);
        rvNewOffers.setAdapter(adapter);

        // Each row click overwrites the choice, so the last click before OK wins.
        adapter.setOnRecyclerItemClickListener(position -> {
            selectedSetPosition = position;
            Log.d(tag, "Dialog - selectedSetPosition received - " + selectedSetPosition);
        });

        //noinspection ConstantConditions
        newOfferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = newOfferDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit with AND-NOT and leaves the other window flags as they
        // were.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(attributes);
        newOfferDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        newOfferDialog.show();
        // Back and outside taps do nothing, so the dialog closes only through the close button or
        // through OK with a choice made.
        newOfferDialog.setCancelable(false);
    }

}
