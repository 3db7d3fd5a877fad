/*
 * Shows a centred, title-less dialog whose header is the dual_mrp_header string formatted with
 * mrpValue. It is built and shown inside the constructor. The OK button dismisses it and then
 * notifies OnOkClickListener. The close icon and the back key only dismiss it and send no
 * notification.
 */
package com.evderio.modicare.productcatalogue.popups;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evderio.modicare.R;

public class DualMRPAlert {

    public interface OnOkClickListener {
        void onOkClickListener();
    }

    private OnOkClickListener onOkClickListener;

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * Package-visible, so other code in the package can dismiss the dialog.
     */
    Dialog dualMRPAlert;

    public DualMRPAlert(Activity activity, String mrpValue) {
        dualMRPAlert = new Dialog(activity);
        dualMRPAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dualMRPAlert.setContentView(R.layout.popup_dual_mrp_alert);

        TextView tvHeader = dualMRPAlert.findViewById(R.id.tvHeader);
        tvHeader.setText(activity.getString(R.string.dual_mrp_header, mrpValue));

        // Dismisses without telling the listener, the same as the back key.
        dualMRPAlert.findViewById(R.id.ivClose).setOnClickListener(view -> dualMRPAlert.dismiss());
        // Dismisses before calling back, so the listener runs with the dialog already gone;
        // setOnOkClickListener has to have been called before OK is tapped.
        dualMRPAlert.findViewById(R.id.btnOK).setOnClickListener(view -> {
            dualMRPAlert.dismiss();
            onOkClickListener.onOkClickListener();
        });
        //noinspection ConstantConditions
        dualMRPAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //noinspection ConstantConditions
        dualMRPAlert.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own shape show; the dialog is full
        // width, wraps its height, and sits in the centre.
        dualMRPAlert.getWindow().setGravity(Gravity.CENTER);
        dualMRPAlert.show();
        // Called after show; it lets the back key dismiss the dialog without the OK callback.
        dualMRPAlert.setCancelable(true);
    }
}
