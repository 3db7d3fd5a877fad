/*
 * Base activity that makes the window fullscreen and sets its support action bar to show only a
 * custom view.
 */
package com.evderio.modicare;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActionBarActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		final ActionBar mActionBar = getSupportActionBar();
		// Replaces every display option with this one, so the title and home icon are hidden.
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}
}
