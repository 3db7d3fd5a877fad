/*
 * Connects five TextView fields of PersonalEditAcitivity to their views by ID with ButterKnife,
 * and clears them again on unbind.
 */
package com.evderio.modicare.myprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class PersonalEditAcitivity_ViewBinding implements Unbinder {
  private PersonalEditAcitivity target;

  public PersonalEditAcitivity_ViewBinding(PersonalEditAcitivity target) {
    // With no view given, it searches the activity window's decor view, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalEditAcitivity_ViewBinding(PersonalEditAcitivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing or the view is not a TextView, and the
    // field name in the string is used in that error.
    target.et_houseno = Utils.findRequiredViewAsType(source, R.id.et_houseno, "field 'et_houseno'", TextView.class);
    target.et_street = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'et_street'", TextView.class);
    target.et_landmark = Utils.findRequiredViewAsType(source, R.id.et_landmark, "field 'et_landmark'", TextView.class);
    target.et_alternativeno = Utils.findRequiredViewAsType(source, R.id.et_alternativeno, "field 'et_alternativeno'", TextView.class);
    target.et_mobileno = Utils.findRequiredViewAsType(source, R.id.et_mobileno, "field 'et_mobileno'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalEditAcitivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, then each bound field is set to null so the views are no
    // longer referenced.
    this.target = null;

    target.et_houseno = null;
    target.et_street = null;
    target.et_landmark = null;
    target.et_alternativeno = null;
    target.et_mobileno = null;
  }
}
