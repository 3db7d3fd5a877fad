/*
 * Adds nothing to WebChromeClient, so every callback keeps its default behavior.
 */
package com.evderio.modicare.facebook;

import android.webkit.WebChromeClient;

class MyChromeClient extends WebChromeClient {

}
