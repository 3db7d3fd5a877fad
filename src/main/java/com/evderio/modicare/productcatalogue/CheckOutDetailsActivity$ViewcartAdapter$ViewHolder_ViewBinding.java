/*
 * Binds the five row views of a cart list item to a holder's fields, and later releases them. The
 * constructor looks up each view under the given source view by resource ID and casts it. unbind
 * clears both the holder's references and the stored target, so it works only once per binding.
 */
package com.evderio.modicare.productcatalogue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class CheckOutDetailsActivity$ViewcartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckOutDetailsActivity.ViewcartAdapter.ViewHolder target;

  public CheckOutDetailsActivity$ViewcartAdapter$ViewHolder_ViewBinding(
      CheckOutDetailsActivity.ViewcartAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent from the row layout or
    // the view has another type.
    target.vTAdvProductname = Utils.findRequiredViewAsType(source, R.id.vT_adv_productname, "field 'vTAdvProductname'", TextView.class);
    target.vTAdvPcount = Utils.findRequiredViewAsType(source, R.id.vT_adv_pcount, "field 'vTAdvPcount'", TextView.class);
    target.vTAdvProductBv = Utils.findRequiredViewAsType(source, R.id.vT_adv_productBv, "field 'vTAdvProductBv'", TextView.class);
    target.vTAdvProductAmount = Utils.findRequiredViewAsType(source, R.id.vT_adv_productAmount, "field 'vTAdvProductAmount'", TextView.class);
    target.vLAdvMainlay = Utils.findRequiredViewAsType(source, R.id.vL_adv_mainlay, "field 'vLAdvMainlay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckOutDetailsActivity.ViewcartAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTAdvProductname = null;
    target.vTAdvPcount = null;
    target.vTAdvProductBv = null;
    target.vTAdvProductAmount = null;
    target.vLAdvMainlay = null;
  }
}
