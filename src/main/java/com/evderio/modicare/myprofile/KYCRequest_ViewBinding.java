/*
 * Binds the KYCRequest screen's views to that activity's fields in ButterKnife style. A
 * constructor looks up each view id inside a source view, casts it to the expected widget type and
 * assigns it to the matching field. unbind then nulls those same fields and clears the target, so
 * the object can be used for one bind and one unbind only.
 */
package com.evderio.modicare.myprofile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class KYCRequest_ViewBinding implements Unbinder {
  private KYCRequest target;

  /**
   * Uses the window's decor view as the source, so it must run after the activity has called
   * setContentView.
   */
  public KYCRequest_ViewBinding(KYCRequest target) {
    this(target, target.getWindow().getDecorView());
  }

  public KYCRequest_ViewBinding(KYCRequest target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has a different type.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.vTSpaSubmit = Utils.findRequiredViewAsType(source, R.id.vT_spa_submit, "field 'vTSpaSubmit'", Button.class);
    target.vTAadBrowserText = Utils.findRequiredViewAsType(source, R.id.vT_aad_browserText, "field 'vTAadBrowserText'", TextView.class);
    // Bound as a LinearLayout, so the view with this id must be a LinearLayout or a subclass of
    // it.
    target.vIAadBrowserImage = Utils.findRequiredViewAsType(source, R.id.vI_aad_browserImage, "field 'vIAadBrowserImage'", LinearLayout.class);
    target.vTAadFilesizeText = Utils.findRequiredViewAsType(source, R.id.vT_aad_filesizeText, "field 'vTAadFilesizeText'", TextView.class);
    target.vTAadSupportedfileText = Utils.findRequiredViewAsType(source, R.id.vT_aad_supportedfileText, "field 'vTAadSupportedfileText'", TextView.class);
    target.vTAdsTerms = Utils.findRequiredViewAsType(source, R.id.vT_ads_terms, "field 'vTAdsTerms'", TextView.class);
    target.vESpaAddressid = Utils.findRequiredViewAsType(source, R.id.vE_spa_addressid, "field 'vESpaAddressid'", EditText.class);
    target.vE_spa_docnumber = Utils.findRequiredViewAsType(source, R.id.vE_spa_docnumber, "field 'vE_spa_docnumber'", EditText.class);
    target.vTAadBrowserText1 = Utils.findRequiredViewAsType(source, R.id.vT_aad_browserText1, "field 'vTAadBrowserText1'", TextView.class);
    target.vIAadBrowserImage1 = Utils.findRequiredViewAsType(source, R.id.vI_aad_browserImage1, "field 'vIAadBrowserImage1'", LinearLayout.class);
    target.vESpaProofid = Utils.findRequiredViewAsType(source, R.id.vE_spa_proofid, "field 'vESpaProofid'", EditText.class);
    target.vE_spa_proofiddoc = Utils.findRequiredViewAsType(source, R.id.vE_spa_proofiddoc, "field 'vE_spa_proofiddoc'", EditText.class);
  }

  @Override
  public void unbind() {
    KYCRequest target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not kept after binding ends.
    target.imgClose = null;
    target.vTSpaSubmit = null;
    target.vTAadBrowserText = null;
    target.vIAadBrowserImage = null;
    target.vTAadFilesizeText = null;
    target.vTAadSupportedfileText = null;
    target.vTAdsTerms = null;
    target.vESpaAddressid = null;
    target.vE_spa_docnumber = null;
    target.vTAadBrowserText1 = null;
    target.vIAadBrowserImage1 = null;
    target.vESpaProofid = null;
    target.vE_spa_proofiddoc = null;
  }
}
