/*
 * Looks up twelve views of a ViewCartActivity by resource id and stores them in the activity's
 * fields, then clears those fields again in unbind. The one-argument constructor uses the window's
 * decor view as the search root and passes it to the two-argument one. unbind must follow binding
 * and works only once, because it sets the stored target to null on the first call.
 */
package com.evderio.modicare.productcatalogue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class ViewCartActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind. Null afterwards, which marks the bindings
   * as cleared.
   */
  private ViewCartActivity target;

  public ViewCartActivity_ViewBinding(ViewCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent under source, or the view is not of the given
   * class, the Utils call ends binding with an exception, and the quoted field text names the
   * field in that message.
   */
  public ViewCartActivity_ViewBinding(ViewCartActivity target, View source) {
    this.target = target;

    target.vTVcOderType = Utils.findRequiredViewAsType(source, R.id.vT_vc_oderType, "field 'vTVcOderType'", TextView.class);
    target.vTVcOrderNm = Utils.findRequiredViewAsType(source, R.id.vT_vc_orderNm, "field 'vTVcOrderNm'", TextView.class);
    target.vLVcOrderList = Utils.findRequiredViewAsType(source, R.id.vL_vc_orderList, "field 'vLVcOrderList'", RecyclerView.class);
    target.vTVcTam = Utils.findRequiredViewAsType(source, R.id.vT_vc_tam, "field 'vTVcTam'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.vT_vc_pam = Utils.findRequiredViewAsType(source, R.id.vT_vc_pam, "field 'vT_vc_pam'", TextView.class);
    target.vT_vc_dic = Utils.findRequiredViewAsType(source, R.id.vT_vc_dic, "field 'vT_vc_dic'", TextView.class);
    target.Totalamount = Utils.findRequiredViewAsType(source, R.id.Totalamount, "field 'Totalamount'", TextView.class);
    target.TotalWeight = Utils.findRequiredViewAsType(source, R.id.TotalWeight, "field 'TotalWeight'", TextView.class);
    target.product_amount = Utils.findRequiredViewAsType(source, R.id.product_amount, "field 'product_amount'", TextView.class);
    target.discount_amount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discount_amount'", TextView.class);
    target.vIVcCheckout = Utils.findRequiredViewAsType(source, R.id.vI_vc_checkout, "field 'vIVcCheckout'", Button.class);
  }

  @Override
  public void unbind() {
    ViewCartActivity target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.vTVcOderType = null;
    target.vTVcOrderNm = null;
    target.vLVcOrderList = null;
    target.vTVcTam = null;
    target.tv_weight = null;
    target.vT_vc_pam = null;
    target.vT_vc_dic = null;
    target.Totalamount = null;
    target.TotalWeight = null;
    target.product_amount = null;
    target.discount_amount = null;
    target.vIVcCheckout = null;
  }
}
