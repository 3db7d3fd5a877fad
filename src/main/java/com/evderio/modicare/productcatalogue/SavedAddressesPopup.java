/*
 * Builds and shows a full-screen, non-cancelable dialog for picking one saved address from a list.
 * The choice is kept in selectedPosition: it starts from the caller's value, the adapter's row
 * clicks update it, and it is reported through OnPopupDismissCallback. The dialog is already
 * showing when the constructor returns. setPopupDismissCallback must therefore be called right
 * after construction, before the user can press Close or OK.
 */
package com.evderio.modicare.productcatalogue;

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
import com.evderio.modicare.productcatalogue.Bean.savedaddresses.SavedAddressPojo;
import com.evderio.modicare.productcatalogue.adapter.SavedAddressesAdapter;

import java.util.List;

public class SavedAddressesPopup {

    private final List<SavedAddressPojo> addressPojoList;
    /**
     * -1 means nothing is selected. Any other value is a row index taken from the adapter.
     */
    private int selectedPosition;
    private OnPopupDismissCallback popupDismissCallback;

    public interface OnPopupDismissCallback {
        void onPopupDismissed(int selectedPosition);
    }

    public void setPopupDismissCallback(OnPopupDismissCallback popupDismissCallback) {
        this.popupDismissCallback = popupDismissCallback;
    }

    private final String tag;

    public SavedAddressesPopup(final List<SavedAddressPojo> addressList, final Activity activity, final String tag, final int selectedPosition) {

        this.addressPojoList = addressList;
        this.tag = tag + " - popup";
        this.selectedPosition = selectedPosition;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_saved_addresses);

        dialog.findViewById(R.id.button_close).setOnClickListener(view -> {
            // Close always reports -1, even if a row was picked, so the caller can tell a cancel
            // from a choice.
            this.selectedPosition = -1;
            dialog.dismiss();
            popupDismissCallback.onPopupDismissed(this.selectedPosition);
        });

        dialog.findViewById(R.id.btnOk).setOnClickListener(view -> {
            // A starting value of -1 with no row tapped keeps the dialog open with a toast. Only a
            // real index dismisses it and is reported.
            if (this.selectedPosition == -1) {
                Toast.makeText(activity.getApplicationContext(), "Please select an address!", Toast.LENGTH_LONG).show();
            } else {
                dialog.dismiss();

                popupDismissCallback.onPopupDismissed(this.selectedPosition);
            }
        });

        final RecyclerView savedAddressRV = dialog.findViewById(R.id.rvSavedAddresses);
        savedAddressRV.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        // The adapter gets the starting selection. Later clicks come back through the listener
        // below.
        SavedAddressesAdapter itemCartAdapter = new SavedAddressesAdapter(activity, addressList, tag, this.selectedPosition);
        savedAddressRV.setAdapter(itemCartAdapter);
        itemCartAdapter.setOnRecyclerItemClickListener(position -> {
            this.selectedPosition = position;
            Log.d(tag, "selectedPosition - " + this.selectedPosition);
        });

        // A transparent background replaces the default dialog window frame, so only the inflated
        // layout is seen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;

        // Clearing FLAG_BLUR_BEHIND keeps the content behind the dialog from being blurred.
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        dialog.getWindow().setAttributes(wmlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        dialog.show();
        // Non-cancelable: back presses and outside taps do not close it, so it ends only through
        // Close or OK.
        dialog.setCancelable(false);
    }

    private void setSavedDetailsPojo() {

    }
}
