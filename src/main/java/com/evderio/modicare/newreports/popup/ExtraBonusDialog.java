/*
 * Builds and shows an extra-bonus popup as soon as it is constructed, so creating an instance is
 * all a caller does. The heading text comes from the result, and the result rows go to a vertical
 * RecyclerView through ExtraBonusAdapter along with the tag. The close icon dismisses the dialog.
 */
package com.evderio.modicare.newreports.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.newreports.adapter.ExtraBonusAdapter;
import com.evderio.modicare.newreports.bean.extrabonus.ExtraBonusResult;

public class ExtraBonusDialog {
    private final Activity activity;
    private final String tag;
    private TextView tvHeader;
    Dialog extraBonusDialog;
    public ExtraBonusDialog(Activity activity, String tag, ExtraBonusResult extraBonusResult) {
        this.activity = activity;
        this.tag = tag;
        extraBonusDialog=new Dialog(activity);
        // The title feature has to be dropped before setContentView, because requesting a window
        // feature after content has been added throws.
        extraBonusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        extraBonusDialog.setContentView(R.layout.popup_extra_bonus);
        tvHeader = extraBonusDialog.findViewById(R.id.tvHeader);
        tvHeader.setText(extraBonusResult.getHeading());
        RecyclerView rvExtraBonus = extraBonusDialog.findViewById(R.id.rvExtraBonus);
        rvExtraBonus.setLayoutManager(new LinearLayoutManager(extraBonusDialog.getContext()));
        rvExtraBonus.setAdapter(new ExtraBonusAdapter(activity.getBaseContext(),tag, extraBonusResult.getResult()));
        extraBonusDialog.findViewById(R.id.ivClose).setOnClickListener(view->extraBonusDialog.dismiss());
        // Removing the default window background means only the inflated layout is drawn. The
        // window is then stretched to full width, sized to its content in height, and centered.
        extraBonusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        extraBonusDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        extraBonusDialog.getWindow().setGravity(Gravity.CENTER);
        extraBonusDialog.show();
        extraBonusDialog.setCancelable(true);
    }
}
