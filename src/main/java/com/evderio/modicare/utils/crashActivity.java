/*
 * Shows a crash message taken from the launching intent's "errlog" extra, and when the send button
 * is pressed, passes that same text to a mail compose screen and restarts the app from its splash
 * screen. onCreate binds the views before writing to the text view, and the errlog field it fills
 * is what sendMail later reuses.
 */
package com.evderio.modicare.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evderio.modicare.R;
import com.evderio.modicare.SplashScreenActivity;

public class crashActivity extends AppCompatActivity {
    String errlog;

    @BindView(R.id.vT_aca_crashView)
    TextView vT_aca_crashView;

    @BindView(R.id.vB_aca_sendEmail)
    Button vB_aca_sendEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        ButterKnife.bind(this);
        // The launching intent must carry extras; if the "errlog" key is absent, getString returns
        // null and the message shows the text "null".
        errlog = getIntent().getExtras().getString("errlog");

        vT_aca_crashView.setText("The cause for the crash is\n\n" + errlog);
    }

    @OnClick(R.id.vB_aca_sendEmail)
    public void sendMail() {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setType("plain/text");
        emailIntent.setData(Uri.parse("crash.reports@mail.example"));
        // Names one explicit component, so the intent opens only where that package's compose
        // activity is installed.
        emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Crash in SAMPLEAPP");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "The cause for the crash is\n\n" + errlog);
        startActivity(emailIntent);
        //These two line will restart the app
        finishAffinity();
        startActivity(new Intent(crashActivity.this, SplashScreenActivity.class));
        // Passing zero for both animations turns off the transition, so the restart shows no
        // animation.
        overridePendingTransition(0, 0);
    }
}
