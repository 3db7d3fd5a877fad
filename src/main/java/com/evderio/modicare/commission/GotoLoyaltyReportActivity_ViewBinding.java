/*
 * Connects and disconnects the five annotated view fields of GotoLoyaltyReportActivity. The
 * constructor looks each ID up under the source view and assigns it to the target's field, and
 * unbind sets those fields back to null.
 */
package com.evderio.modicare.commission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;

public class GotoLoyaltyReportActivity_ViewBinding implements Unbinder {
  private GotoLoyaltyReportActivity target;

  public GotoLoyaltyReportActivity_ViewBinding(GotoLoyaltyReportActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GotoLoyaltyReportActivity_ViewBinding(GotoLoyaltyReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is absent or the view has
    // another type.
    target.vENjSelectdownline = Utils.findRequiredViewAsType(source, R.id.vE_nj_selectdownline, "field 'vENjSelectdownline'", TextInputEditText.class);
    target.vENjSelecttype = Utils.findRequiredViewAsType(source, R.id.vE_nj_selecttype, "field 'vENjSelecttype'", TextView.class);
    target.vLNjEnrollnumber = Utils.findRequiredViewAsType(source, R.id.vL_nj_enrollnumber, "field 'vLNjEnrollnumber'", LinearLayout.class);
    target.vTNjDateBv = Utils.findRequiredViewAsType(source, R.id.vT_nj_date_bv, "field 'vTNjDateBv'", TextView.class);
    target.vTNjSubmitbutton = Utils.findRequiredViewAsType(source, R.id.vT_nj_submitbutton, "field 'vTNjSubmitbutton'", TextView.class);
  }

  @Override
  public void unbind() {
    GotoLoyaltyReportActivity target = this.target;
    // unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vENjSelectdownline = null;
    target.vENjSelecttype = null;
    target.vLNjEnrollnumber = null;
    target.vTNjDateBv = null;
    target.vTNjSubmitbutton = null;
  }
}
