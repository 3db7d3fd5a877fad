/*
 * Binds the sixteen @BindView fields of MyCommissionActivity to views by id, and clears them again
 * on unbind. ButterKnife.bind(activity) finds this class by its name and calls the single-argument
 * constructor, which searches the activity's window decor view. Each lookup throws if the id is
 * missing or the view has another type, and names the field in the message. A layout mismatch
 * therefore shows up at bind time rather than as a later null. unbind nulls the same fields and
 * may be called only once.
 */
package com.evderio.modicare.commission;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class MyCommissionActivity_ViewBinding implements Unbinder {
    private MyCommissionActivity target;

    public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
        // The decor view contains the whole window, so ids anywhere in the content layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MyCommissionActivity_ViewBinding(MyCommissionActivity target, View source) {
        this.target = target;

        // The quoted field description is used only to build the error message when the lookup
        // fails.
        target.vTAmcFrontlinetext = Utils.findRequiredViewAsType(source, R.id.vT_amc_frontlinetext, "field 'vTAmcFrontlinetext'", TextView.class);
        target.vLAmcFrontline = Utils.findRequiredViewAsType(source, R.id.vL_amc_frontline, "field 'vLAmcFrontline'", RelativeLayout.class);
        target.vTAmcFrontlineenroll = Utils.findRequiredViewAsType(source, R.id.vT_amc_frontlineenroll, "field 'vTAmcFrontlineenroll'", TextView.class);
        target.vLAmcFrontlineenroll = Utils.findRequiredViewAsType(source, R.id.vL_amc_frontlineenroll, "field 'vLAmcFrontlineenroll'", RelativeLayout.class);
        target.vTAmcBuilder = Utils.findRequiredViewAsType(source, R.id.vT_amc_builder, "field 'vTAmcBuilder'", TextView.class);
        target.vLAmcBuilder = Utils.findRequiredViewAsType(source, R.id.vL_amc_builder, "field 'vLAmcBuilder'", RelativeLayout.class);
        target.vTAmcActivereport = Utils.findRequiredViewAsType(source, R.id.vT_amc_activereport, "field 'vTAmcActivereport'", TextView.class);
        target.vLAmcActivereport = Utils.findRequiredViewAsType(source, R.id.vL_amc_activereport, "field 'vLAmcActivereport'", RelativeLayout.class);
        target.vTAmcEnrollment = Utils.findRequiredViewAsType(source, R.id.vT_amc_enrollment, "field 'vTAmcEnrollment'", TextView.class);
        target.vLAmcEnrollment = Utils.findRequiredViewAsType(source, R.id.vL_amc_enrollment, "field 'vLAmcEnrollment'", RelativeLayout.class);
        target.vTAmcNewjoinne = Utils.findRequiredViewAsType(source, R.id.vT_amc_newjoinne, "field 'vTAmcNewjoinne'", TextView.class);
        target.vLAmcNewjoinne = Utils.findRequiredViewAsType(source, R.id.vL_amc_newjoinne, "field 'vLAmcNewjoinne'", RelativeLayout.class);
        target.vTAmcTravel = Utils.findRequiredViewAsType(source, R.id.vT_amc_travel, "field 'vTAmcTravel'", TextView.class);
        target.vLAmcTravel = Utils.findRequiredViewAsType(source, R.id.vL_amc_travel, "field 'vLAmcTravel'", RelativeLayout.class);
        target.vTAmcLoyalty = Utils.findRequiredViewAsType(source, R.id.vT_amc_loyalty, "field 'vTAmcLoyalty'", TextView.class);
        target.vLAmcLoyalty = Utils.findRequiredViewAsType(source, R.id.vL_amc_loyalty, "field 'vLAmcLoyalty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyCommissionActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer holds a reference to the activity.
        this.target = null;

        // After this, each bound field of the activity is null, so touching one throws
        // NullPointerException.
        target.vTAmcFrontlinetext = null;
        target.vLAmcFrontline = null;
        target.vTAmcFrontlineenroll = null;
        target.vLAmcFrontlineenroll = null;
        target.vTAmcBuilder = null;
        target.vLAmcBuilder = null;
        target.vTAmcActivereport = null;
        target.vLAmcActivereport = null;
        target.vTAmcEnrollment = null;
        target.vLAmcEnrollment = null;
        target.vTAmcNewjoinne = null;
        target.vLAmcNewjoinne = null;
        target.vTAmcTravel = null;
        target.vLAmcTravel = null;
        target.vTAmcLoyalty = null;
        target.vLAmcLoyalty = null;
    }
}
