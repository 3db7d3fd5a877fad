/*
 * Connects crashActivity's text view and button fields to views in its layout, and routes clicks
 * on the button to sendMail. The one-argument constructor searches the activity window's decor
 * view. unbind undoes all of this by clearing the fields and the listener, and it may run only
 * once.
 */
package com.evderio.modicare.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class crashActivity_ViewBinding implements Unbinder {
  private crashActivity target;

  private View sendEmailView;

  public crashActivity_ViewBinding(crashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public crashActivity_ViewBinding(final crashActivity target, View source) {
    this.target = target;

    View view;
    target.vT_aca_crashView = Utils.findRequiredViewAsType(source, R.id.vT_aca_crashView, "field 'vT_aca_crashView'", TextView.class);
    // The same view fills the button field and takes the click listener; sendEmailView keeps it so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.vB_aca_sendEmail, "field 'vB_aca_sendEmail' and method 'sendMail'");
    target.vB_aca_sendEmail = Utils.castView(view, R.id.vB_aca_sendEmail, "field 'vB_aca_sendEmail'", Button.class);
    sendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendMail();
      }
    });
  }

  @Override
  public void unbind() {
    crashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vT_aca_crashView = null;
    target.vB_aca_sendEmail = null;

    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
  }
}
