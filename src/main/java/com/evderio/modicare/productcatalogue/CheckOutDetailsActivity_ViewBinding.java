/*
 * Connects the eight view fields of CheckOutDetailsActivity to views found by id, and sets them
 * back to null on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root it is given. Each lookup throws, naming the field, when the
 * view is missing or has another type. unbind may run only once.
 */
package com.evderio.modicare.productcatalogue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class CheckOutDetailsActivity_ViewBinding implements Unbinder {
    private CheckOutDetailsActivity target;

    public CheckOutDetailsActivity_ViewBinding(CheckOutDetailsActivity target) {
        // Uses the window's whole view tree as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public CheckOutDetailsActivity_ViewBinding(CheckOutDetailsActivity target, View source) {
        this.target = target;

        target.vTVcoOderType1 = Utils.findRequiredViewAsType(source, R.id.vT_vco_oderType1, "field 'vTVcoOderType1'", TextView.class);
        target.vTVc0OrderNm = Utils.findRequiredViewAsType(source, R.id.vT_vc0_orderNm, "field 'vTVc0OrderNm'", TextView.class);
        target.vTVcoProductName = Utils.findRequiredViewAsType(source, R.id.vT_vco_productName, "field 'vTVcoProductName'", TextView.class);
        target.vTVcoCount = Utils.findRequiredViewAsType(source, R.id.vT_vco_count, "field 'vTVcoCount'", TextView.class);
        target.vTVcoBV = Utils.findRequiredViewAsType(source, R.id.vT_vco_BV, "field 'vTVcoBV'", TextView.class);
        target.vTVcoAmount = Utils.findRequiredViewAsType(source, R.id.vT_vco_amount, "field 'vTVcoAmount'", TextView.class);
        target.vLVcoOrderList = Utils.findRequiredViewAsType(source, R.id.vL_vco_orderList, "field 'vLVcoOrderList'", ListView.class);
        target.vTVcoContinue = Utils.findRequiredViewAsType(source, R.id.vT_vco_continue, "field 'vTVcoContinue'", Button.class);
    }

    @Override
    public void unbind() {
        CheckOutDetailsActivity target = this.target;
        // target is set to null first, so a second unbind is caught here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTVcoOderType1 = null;
        target.vTVc0OrderNm = null;
        target.vTVcoProductName = null;
        target.vTVcoCount = null;
        target.vTVcoBV = null;
        target.vTVcoAmount = null;
        target.vLVcoOrderList = null;
        target.vTVcoContinue = null;
    }
}
