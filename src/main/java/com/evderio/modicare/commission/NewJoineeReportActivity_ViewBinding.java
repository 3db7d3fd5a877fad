/*
 * Butter Knife view binding for NewJoineeReportActivity. It looks up eleven views by id under a
 * root view, stores them in the activity's fields with the expected types, and unbind sets those
 * fields back to null.
 */
package com.evderio.modicare.commission;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;

public class NewJoineeReportActivity_ViewBinding implements Unbinder {
  private NewJoineeReportActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the activity's whole
   * view tree.
   */
  public NewJoineeReportActivity_ViewBinding(NewJoineeReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the given class. The quoted field name is
   * used in the error raised when the view is missing or has another type.
   */
  public NewJoineeReportActivity_ViewBinding(NewJoineeReportActivity target, View source) {
    this.target = target;

    target.vTNjSelecttype = Utils.findRequiredViewAsType(source, R.id.vT_nj_selecttype, "field 'vTNjSelecttype'", TextView.class);
    target.vENjSelecttype = Utils.findRequiredViewAsType(source, R.id.vE_nj_selecttype, "field 'vENjSelecttype'", TextView.class);
    target.vTNjSelectmonth = Utils.findRequiredViewAsType(source, R.id.vT_nj_selectmonth, "field 'vTNjSelectmonth'", TextView.class);
    target.vENjSelectmonth = Utils.findRequiredViewAsType(source, R.id.vE_nj_selectmonth, "field 'vENjSelectmonth'", TextView.class);
    target.vENjSelectyear = Utils.findRequiredViewAsType(source, R.id.vE_nj_selectyear, "field 'vENjSelectyear'", TextView.class);
    target.vTNjSelectranks = Utils.findRequiredViewAsType(source, R.id.vT_nj_selectranks, "field 'vTNjSelectranks'", TextView.class);
    target.vENjSelect = Utils.findRequiredViewAsType(source, R.id.vE_nj_select, "field 'vENjSelect'", TextView.class);
    target.vTNjSubmitbutton = Utils.findRequiredViewAsType(source, R.id.vT_nj_submitbutton, "field 'vTNjSubmitbutton'", Button.class);
    target.vTNjDateBv = Utils.findRequiredViewAsType(source, R.id.vT_nj_date_bv, "field 'vTNjDateBv'", TextView.class);
    target.vENjSelectdownline = Utils.findRequiredViewAsType(source, R.id.vE_nj_selectdownline, "field 'vENjSelectdownline'", TextInputEditText.class);
    target.vLNjEnrollnumber = Utils.findRequiredViewAsType(source, R.id.vL_nj_enrollnumber, "field 'vLNjEnrollnumber'", LinearLayout.class);
  }

  /**
   * Drops every bound view reference. A second call throws, because the target reference is
   * already null.
   */
  @Override
  public void unbind() {
    NewJoineeReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call to unbind fails at the check
    // above.
    this.target = null;

    target.vTNjSelecttype = null;
    target.vENjSelecttype = null;
    target.vTNjSelectmonth = null;
    target.vENjSelectmonth = null;
    target.vENjSelectyear = null;
    target.vTNjSelectranks = null;
    target.vENjSelect = null;
    target.vTNjSubmitbutton = null;
    target.vTNjDateBv = null;
    target.vENjSelectdownline = null;
    target.vLNjEnrollnumber = null;
  }
}
