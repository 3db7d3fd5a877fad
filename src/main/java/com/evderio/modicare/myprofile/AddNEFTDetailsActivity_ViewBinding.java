/*
 * Wires an AddNEFTDetailsActivity to its layout with Butter Knife. The constructor looks up each
 * view by resource id, casts it to the declared widget type and stores it straight into the
 * activity's fields, and unbind later clears those same fields. The held target reference also
 * marks whether binding is still live, so binding must happen before unbind, and unbind may run
 * only once.
 */
package com.evderio.modicare.myprofile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class AddNEFTDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * released.
   */
  private AddNEFTDetailsActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the lookups below fail.
   */
  public AddNEFTDetailsActivity_ViewBinding(AddNEFTDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNEFTDetailsActivity_ViewBinding(AddNEFTDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // requested class, and the quoted string names the field in that error.
    target.vTNeftNo = Utils.findRequiredViewAsType(source, R.id.vT_neft_no, "field 'vTNeftNo'", EditText.class);
    target.vTNeftName = Utils.findRequiredViewAsType(source, R.id.vT_neft_name, "field 'vTNeftName'", EditText.class);
    target.vENeftNameas = Utils.findRequiredViewAsType(source, R.id.vE_neft_nameas, "field 'vENeftNameas'", EditText.class);
    target.vENeftAcc = Utils.findRequiredViewAsType(source, R.id.vE_neft_acc, "field 'vENeftAcc'", EditText.class);
    target.vENeftConacc = Utils.findRequiredViewAsType(source, R.id.vE_neft_conacc, "field 'vENeftConacc'", EditText.class);
    target.vENeftBank = Utils.findRequiredViewAsType(source, R.id.vE_neft_bank, "field 'vENeftBank'", EditText.class);
    target.vENeftIfse = Utils.findRequiredViewAsType(source, R.id.vE_neft_ifse, "field 'vENeftIfse'", EditText.class);
    target.vENeftBranch = Utils.findRequiredViewAsType(source, R.id.vE_neft_branch, "field 'vENeftBranch'", EditText.class);
    target.vTNeftBrowsetext = Utils.findRequiredViewAsType(source, R.id.vT_neft_browsetext, "field 'vTNeftBrowsetext'", TextView.class);
    target.vINeftBrowserImage = Utils.findRequiredViewAsType(source, R.id.vI_neft_browserImage, "field 'vINeftBrowserImage'", LinearLayout.class);
    target.neftCheckTerms = Utils.findRequiredViewAsType(source, R.id.neft_check_terms, "field 'neftCheckTerms'", CheckBox.class);
    target.vTNeftSubmit = Utils.findRequiredViewAsType(source, R.id.vT_neft_submit, "field 'vTNeftSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AddNEFTDetailsActivity target = this.target;
    // A second call to unbind fails here rather than clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.vTNeftNo = null;
    target.vTNeftName = null;
    target.vENeftNameas = null;
    target.vENeftAcc = null;
    target.vENeftConacc = null;
    target.vENeftBank = null;
    target.vENeftIfse = null;
    target.vENeftBranch = null;
    target.vTNeftBrowsetext = null;
    target.vINeftBrowserImage = null;
    target.neftCheckTerms = null;
    target.vTNeftSubmit = null;
  }
}
