/*
 * Finds the view with id webView in a WebView activity's view tree and stores it in the activity's
 * webView field. unbind nulls that field and throws if called a second time.
 */
package com.evderio.modicare.productcatalogue;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evderio.modicare.R;

public class WebView_ViewBinding implements Unbinder {
  private WebView target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public WebView_ViewBinding(WebView target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebView_ViewBinding(WebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", android.webkit.WebView.class);
  }

  @Override
  public void unbind() {
    WebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
