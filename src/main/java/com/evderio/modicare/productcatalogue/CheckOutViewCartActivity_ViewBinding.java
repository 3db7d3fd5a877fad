/*
 * Looks up each view of CheckOutViewCartActivity by id, assigns it to the matching field, and
 * wires the decrement and increment images to the activity's methods. The one-argument constructor
 * binds against the window's decor view. unbind clears every field and both click listeners, and
 * it works only once, throwing IllegalStateException on a second call.
 */
package com.evderio.modicare.productcatalogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class CheckOutViewCartActivity_ViewBinding implements Unbinder {
  private CheckOutViewCartActivity target;

  /**
   * Kept so unbind can detach the click listener from the decrement image; viewIncrement serves
   * the same purpose for the plus image.
   */
  private View viewDecrement;

  private View viewIncrement;

  public CheckOutViewCartActivity_ViewBinding(CheckOutViewCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or has the
   * wrong type, so a layout mismatch fails here, at construction.
   */
  public CheckOutViewCartActivity_ViewBinding(final CheckOutViewCartActivity target, View source) {
    this.target = target;

    View view;
    target.vT_cons_id = Utils.findRequiredViewAsType(source, R.id.vT_cons_id, "field 'vT_cons_id'", TextView.class);
    target.vT_cons_name = Utils.findRequiredViewAsType(source, R.id.vT_cons_name, "field 'vT_cons_name'", TextView.class);
    target.vTAvcuProductname1 = Utils.findRequiredViewAsType(source, R.id.vT_avcu_productname1, "field 'vTAvcuProductname1'", TextView.class);
    target.vTAvcuProduct = Utils.findRequiredViewAsType(source, R.id.vT_avcu_product, "field 'vTAvcuProduct'", TextView.class);
    target.vTAvcuProductdetail = Utils.findRequiredViewAsType(source, R.id.vT_avcu_productdetail, "field 'vTAvcuProductdetail'", TextView.class);
    target.vLAvcuProductdetail = Utils.findRequiredViewAsType(source, R.id.vL_avcu_productdetail, "field 'vLAvcuProductdetail'", LinearLayout.class);
    target.vLAvcuOfferdetail = Utils.findRequiredViewAsType(source, R.id.vL_avcu_offerdetail, "field 'vLAvcuOfferdetail'", LinearLayout.class);
    target.vLAvcuLabel = Utils.findRequiredViewAsType(source, R.id.vL_avcu_label, "field 'vLAvcuLabel'", LinearLayout.class);
    target.vTAvcuUpdateqty = Utils.findRequiredViewAsType(source, R.id.vT_avcu_updateqty, "field 'vTAvcuUpdateqty'", TextView.class);
    // The lookup description names both the field and the method, so an error for a missing view
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.vI_avcu_decrement, "field 'vIAvcuDecrement' and method 'decrement'");
    target.vIAvcuDecrement = Utils.castView(view, R.id.vI_avcu_decrement, "field 'vIAvcuDecrement'", ImageView.class);
    viewDecrement = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap changes counter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decrement();
      }
    });
    target.vTAvcuQty = Utils.findRequiredViewAsType(source, R.id.vT_avcu_qty, "field 'vTAvcuQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vI_avcu_increment, "field 'vIAvcuIncrement' and method 'increment'");
    target.vIAvcuIncrement = Utils.castView(view, R.id.vI_avcu_increment, "field 'vIAvcuIncrement'", ImageView.class);
    viewIncrement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increment();
      }
    });
    target.productdetailList = Utils.findRequiredViewAsType(source, R.id.productdetailList, "field 'productdetailList'", ListView.class);
    target.vTAvcuUpdatebtn = Utils.findRequiredViewAsType(source, R.id.vT_avcu_updatebtn, "field 'vTAvcuUpdatebtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckOutViewCartActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vT_cons_id = null;
    target.vT_cons_name = null;
    target.vTAvcuProductname1 = null;
    target.vTAvcuProduct = null;
    target.vTAvcuProductdetail = null;
    target.vLAvcuProductdetail = null;
    target.vLAvcuOfferdetail = null;
    target.vLAvcuLabel = null;
    target.vTAvcuUpdateqty = null;
    target.vIAvcuDecrement = null;
    target.vTAvcuQty = null;
    target.vIAvcuIncrement = null;
    target.productdetailList = null;
    target.vTAvcuUpdatebtn = null;

    // Removing the listeners stops the views from keeping a reference back to the activity through
    // target.
    viewDecrement.setOnClickListener(null);
    viewDecrement = null;
    viewIncrement.setOnClickListener(null);
    viewIncrement = null;
  }
}
