/*
 * Implements ButterKnife's Unbinder for CompanyDetailsActivity. The constructor looks up the three
 * annotated views under a root view and assigns them to the activity's fields, and unbind sets
 * those fields back to null. ButterKnife.bind(this) in the activity creates it.
 */
package com.evderio.modicare.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class CompanyDetailsActivity_ViewBinding implements Unbinder {
  private CompanyDetailsActivity target;

  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target) {
    // This form uses the window's decor view as the root, so it finds the views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name goes into that error message.
    target.vIAcdUserperson = Utils.findRequiredViewAsType(source, R.id.vI_acd_userperson, "field 'vIAcdUserperson'", TextView.class);
    target.vIAcdUserimage = Utils.findRequiredViewAsType(source, R.id.vI_acd_userimage, "field 'vIAcdUserimage'", ImageView.class);
    target.vIAcdUserText = Utils.findRequiredViewAsType(source, R.id.vI_acd_userText, "field 'vIAcdUserText'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIAcdUserperson = null;
    target.vIAcdUserimage = null;
    target.vIAcdUserText = null;
  }
}
