/*
 * Binds thirty-three views of a ViewcartShopping activity to its fields and releases them in
 * unbind. Most are TextViews; one is a Button and five are LinearLayout containers. Construction
 * must happen after the activity's content is set, because every lookup searches the given root.
 * unbind reverses every assignment and may run only once.
 */
package com.evderio.modicare.productcatalogue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class ViewcartShopping_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. The null that unbind leaves here is what
   * makes a second unbind fail.
   */
  private ViewcartShopping target;

  /**
   * This form searches the whole window through its decor view, so the content view must already
   * be set or the required lookups fail.
   */
  public ViewcartShopping_ViewBinding(ViewcartShopping target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewcartShopping_ViewBinding(ViewcartShopping target, View source) {
    this.target = target;

    // Each call finds the view under source by id and casts it to the stated class. A missing id
    // or a different view type ends binding with an exception whose message names the quoted
    // field, and fields after it stay unset.
    target.vTAvcBycourier = Utils.findRequiredViewAsType(source, R.id.vT_avc_bycourier, "field 'vTAvcBycourier'", TextView.class);
    target.vTAvcStatename1 = Utils.findRequiredViewAsType(source, R.id.vT_avc_statename1, "field 'vTAvcStatename1'", TextView.class);
    target.vTAvcCountrynam = Utils.findRequiredViewAsType(source, R.id.vT_avc_countrynam, "field 'vTAvcCountrynam'", TextView.class);
    target.vTAvcCode = Utils.findRequiredViewAsType(source, R.id.vT_avc_code, "field 'vTAvcCode'", TextView.class);
    target.vTAvcStateName = Utils.findRequiredViewAsType(source, R.id.vT_avc_stateName, "field 'vTAvcStateName'", TextView.class);
    target.vTVcDistrictName = Utils.findRequiredViewAsType(source, R.id.vT_vc_districtName, "field 'vTVcDistrictName'", TextView.class);
    // The field vTAvcAddressName is filled from the view with id vT_avc_cityName. Edits to either
    // the field or the layout must keep this pairing.
    target.vTAvcAddressName = Utils.findRequiredViewAsType(source, R.id.vT_avc_cityName, "field 'vTAvcAddressName'", TextView.class);
    target.vTAvcAddressdiscrip = Utils.findRequiredViewAsType(source, R.id.vT_avc_addressdiscrip, "field 'vTAvcAddressdiscrip'", TextView.class);
    target.vTAvcPhnumberdiscrip = Utils.findRequiredViewAsType(source, R.id.vT_avc_phnumberdiscrip, "field 'vTAvcPhnumberdiscrip'", TextView.class);
    target.vTAvcMobnumberdiscrip = Utils.findRequiredViewAsType(source, R.id.vT_avc_mobnumberdiscrip, "field 'vTAvcMobnumberdiscrip'", TextView.class);
    target.vTAvcEmaildescription = Utils.findRequiredViewAsType(source, R.id.vT_avc_emaildescription, "field 'vTAvcEmaildescription'", TextView.class);
    target.vTAvcPaymentmode = Utils.findRequiredViewAsType(source, R.id.vT_avc_paymentmode, "field 'vTAvcPaymentmode'", TextView.class);
    target.vTAvcCardmode = Utils.findRequiredViewAsType(source, R.id.vT_avc_cardmode, "field 'vTAvcCardmode'", TextView.class);
    // vLVcsShipping is bound as a Button, so the activity's field must have a type that accepts a
    // Button, and the layout must hold a Button under that id.
    target.vLVcsShipping = Utils.findRequiredViewAsType(source, R.id.vL_vcs_shipping, "field 'vLVcsShipping'", Button.class);
    target.vTWalletamount = Utils.findRequiredViewAsType(source, R.id.vT_walletamount, "field 'vTWalletamount'", TextView.class);
    target.vTWalletamounttext = Utils.findRequiredViewAsType(source, R.id.vT_walletamounttext, "field 'vTWalletamounttext'", TextView.class);
    target.vTAvcCountyIndia = Utils.findRequiredViewAsType(source, R.id.vT_avc_countyIndia, "field 'vTAvcCountyIndia'", TextView.class);
    // wallet, vlTalAmount, vlShipAmount, layout_free_products and layout_discounts are bound as
    // LinearLayout. Changing one of these views in the layout to another container type breaks the
    // cast.
    target.wallet = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'wallet'", LinearLayout.class);
    target.vTAvcAmounttobepaid = Utils.findRequiredViewAsType(source, R.id.vT_avc_amounttobepaid, "field 'vTAvcAmounttobepaid'", TextView.class);
    target.vTAvcAmout = Utils.findRequiredViewAsType(source, R.id.vT_avc_amout, "field 'vTAvcAmout'", TextView.class);
    target.vTAvcAmounttot = Utils.findRequiredViewAsType(source, R.id.vT_avc_amounttot, "field 'vTAvcAmounttot'", TextView.class);
    target.vTAvcAmoutt = Utils.findRequiredViewAsType(source, R.id.vT_avc_amoutt, "field 'vTAvcAmoutt'", TextView.class);
    target.vTAvcAmountcharge = Utils.findRequiredViewAsType(source, R.id.vT_avc_amountcharge, "field 'vTAvcAmountcharge'", TextView.class);
    target.vTAvcAmouttocharge = Utils.findRequiredViewAsType(source, R.id.vT_avc_amouttocharge, "field 'vTAvcAmouttocharge'", TextView.class);
    target.vlTalAmount = Utils.findRequiredViewAsType(source, R.id.vl_tal_amount, "field 'vlTalAmount'", LinearLayout.class);
    target.vlShipAmount = Utils.findRequiredViewAsType(source, R.id.vl_ship_amount, "field 'vlShipAmount'", LinearLayout.class);
    target.text_discount = Utils.findRequiredViewAsType(source, R.id.text_discount, "field 'text_discount'", TextView.class);
    target.text_discount_value = Utils.findRequiredViewAsType(source, R.id.text_discount_value, "field 'text_discount_value'", TextView.class);
    target.text_free_products = Utils.findRequiredViewAsType(source, R.id.text_free_products, "field 'text_free_products'", TextView.class);
    target.text_free_products_value = Utils.findRequiredViewAsType(source, R.id.text_free_products_value, "field 'text_free_products_value'", TextView.class);
    target.vT_avc_weight1 = Utils.findRequiredViewAsType(source, R.id.vT_avc_weight1, "field 'vT_avc_weight1'", TextView.class);
    target.layout_free_products = Utils.findRequiredViewAsType(source, R.id.layout_free_products, "field 'layout_free_products'", LinearLayout.class);
    target.layout_discounts = Utils.findRequiredViewAsType(source, R.id.layout_discounts, "field 'layout_discounts'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewcartShopping target = this.target;
    // Reading target into a local and nulling this.target before the fields are cleared makes a
    // repeated unbind fail here, so the fields are not cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here. A view added to the constructor
    // needs a matching line in this list, or the activity keeps holding that view after unbind.
    target.vTAvcBycourier = null;
    target.vTAvcStatename1 = null;
    target.vTAvcCountrynam = null;
    target.vTAvcCode = null;
    target.vTAvcStateName = null;
    target.vTVcDistrictName = null;
    target.vTAvcAddressName = null;
    target.vTAvcAddressdiscrip = null;
    target.vTAvcPhnumberdiscrip = null;
    target.vTAvcMobnumberdiscrip = null;
    target.vTAvcEmaildescription = null;
    target.vTAvcPaymentmode = null;
    target.vTAvcCardmode = null;
    target.vLVcsShipping = null;
    target.vTWalletamount = null;
    target.vTWalletamounttext = null;
    target.vTAvcCountyIndia = null;
    target.wallet = null;
    target.vTAvcAmounttobepaid = null;
    target.vTAvcAmout = null;
    target.vTAvcAmounttot = null;
    target.vTAvcAmoutt = null;
    target.vTAvcAmountcharge = null;
    target.vTAvcAmouttocharge = null;
    target.vlTalAmount = null;
    target.vlShipAmount = null;
    target.text_discount = null;
    target.text_discount_value = null;
    target.text_free_products = null;
    target.text_free_products_value = null;
    target.vT_avc_weight1 = null;
    target.layout_free_products = null;
    target.layout_discounts = null;
  }
}
