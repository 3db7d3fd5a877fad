/*
 * Gates entry to DashboardActivity on the member having accepted the terms. onCreate starts a
 * status check when ModiCareUtils.getMAC_num returns a value. A status of "0" fetches the terms
 * and shows them in a full-screen dialog, and any other status goes to the dashboard. The accept
 * button sends the activation request, and a "1" reply opens the dashboard, while failures show a
 * toast and close the screen. Each request starts a new thread that posts the progress dialog to
 * the UI thread and enqueues a Retrofit call, and the callbacks hop back to the UI thread to
 * change dialogs.
 */
package com.evderio.modicare.home;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.R;
import com.evderio.modicare.retrofit.ActivateTncResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.TncResultPojo;
import com.evderio.modicare.retrofit.TncTermsResult;
import com.evderio.modicare.utils.ModiCareUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsAndAccepted extends AppCompatActivity {

    /**
     * Created once in onCreate and reused by every request, so each callback dismisses it before
     * the next step shows it again.
     */
    ProgressDialog tncCheckProgress;
    /**
     * Null until the terms arrive; both the status check and the accept response dismiss it when
     * it is set.
     */
    Dialog termDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_accepted);

        tncCheckProgress = new ProgressDialog(this);
        tncCheckProgress.setMessage("Please Wait");
        tncCheckProgress.setCancelable(false);

        // When getMAC_num returns nothing, no request is made and the activity just shows its
        // layout.
        if (!TextUtils.isEmpty(ModiCareUtils.getMAC_num())) {
            callingTncCheck();
        }

    }

    private void callingTncCheck() {
        // enqueue is already asynchronous, so the worker thread only issues the call and ends; UI
        // work goes through runOnUiThread because this thread is not the main one.
        new Thread(() -> {
            runOnUiThread(() -> {
                if (tncCheckProgress != null) {
                    tncCheckProgress.show();
                }
            });

            // A new service is built from getDashboardUrl for every request on this screen.
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            Call<TncResultPojo> call = apiInterface.getTncStatus(ModiCareUtils.getMAC_num());
            call.enqueue(new Callback<TncResultPojo>() {
                @Override
                public void onResponse(Call<TncResultPojo> call, Response<TncResultPojo> response) {
                    TncResultPojo resultPojo = response.body();
                    runOnUiThread(() -> {
                        if (termDialog != null) {
                            termDialog.dismiss();
                        }
                        if (tncCheckProgress != null) {
                            tncCheckProgress.dismiss();
                        }
                    });
                    // Only the first result entry decides. An empty or missing result dismisses
                    // the progress dialog and leaves the screen open with nothing else happening.
                    if (resultPojo != null && resultPojo.getResult() != null && resultPojo.getResult().size() > 0) {
                        String memberStatus = resultPojo.getResult().get(0).getMemberActivationStatus();
                        // The comparison is against "0" alone: "0" shows the terms, while "1", "2"
                        // or any other text opens the dashboard.
                        if (memberStatus.equalsIgnoreCase("0")) {
                            callingTermSheet();
                        } else {
                            Intent intent = new Intent(TermsAndAccepted.this, DashboardActivity.class);
                            // setFlags first replaces any existing flags; NEW_TASK with CLEAR_TASK
                            // then empties the task so the dashboard becomes its root and Back
                            // cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // Zero animations make the switch instant, and finish removes this
                            // screen.
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TncResultPojo> call, Throwable t) {
                    runOnUiThread(() -> {
                        if (tncCheckProgress != null) {
                            tncCheckProgress.dismiss();
                        }
                        // A failed status check closes the screen without a message.
                        finish();
                    });

                }
            });

        }).start();
    }


    private void callingTermSheet() {
        new Thread(() -> {
            runOnUiThread(() -> {
                if (tncCheckProgress != null) {
                    tncCheckProgress.show();
                }
            });
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            Call<TncTermsResult> call = apiInterface.getTerms();
            call.enqueue(new Callback<TncTermsResult>() {
                @Override
                public void onResponse(Call<TncTermsResult> call, Response<TncTermsResult> response) {
                    runOnUiThread(() -> {
                        if (tncCheckProgress != null) {
                            tncCheckProgress.dismiss();
                        }

                        TncTermsResult resultPojo = response.body();
                        // Both the title and the terms text must be non-empty; otherwise the
                        // progress dialog closes, no terms dialog appears and the screen stays
                        // open.
                        if (resultPojo != null && resultPojo.getTitle() != null && !TextUtils.isEmpty(resultPojo.getTitle()) && resultPojo.getTermData() != null && !TextUtils.isEmpty(resultPojo.getTermData())) {
                            // A new dialog is built on every successful fetch and stored in
                            // termDialog so that later callbacks can dismiss it.
                            termDialog = new Dialog(TermsAndAccepted.this);
                            termDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            termDialog.setContentView(R.layout.term_sheet);
                            TextView headTitle = (TextView) termDialog.findViewById(R.id.headTitle);
                            TextView dialogTioc = (TextView) termDialog.findViewById(R.id.termData);
                            Button dialogButton = (Button) termDialog.findViewById(R.id.acceptButton);
                            // The fromHtml overload that takes flags exists from API 24; older
                            // devices use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                dialogTioc.setText(Html.fromHtml(resultPojo.getTermData(), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                dialogTioc.setText(Html.fromHtml(resultPojo.getTermData()));
                            }
                            headTitle.setText(resultPojo.getTitle());
                            // accepting the terms sends the activation request
                            dialogButton.setOnClickListener(view -> callAcceptButton());

                            // A transparent window background lets the term_sheet layout's own
                            // background show without the default frame.
                            termDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // Sizes are raw pixels, not dp: a 1080 by 2340 screen gives a 1060 by
                            // 2320 dialog.
                            int width = (getResources().getDisplayMetrics().widthPixels) - 20;
                            int height = (getResources().getDisplayMetrics().heightPixels) - 20;
                            termDialog.getWindow().setLayout(width, height);
                            termDialog.show();
                            // Although it is set after show, the dialog still becomes
                            // non-cancelable, so Back and outside taps leave it up and accepting
                            // is the only way forward.
                            termDialog.setCancelable(false);
                        }
                    });

                }

                @Override
                public void onFailure(Call<TncTermsResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        if (tncCheckProgress != null) {
                            tncCheckProgress.dismiss();
                        }
                        // Failure shows the exception's localized message and closes the screen.
                        Toast.makeText(TermsAndAccepted.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    });
                }
            });
        }).start();
    }

    /**
     * Posts the activation for the same getMAC_num value and decides what to do from the returned
     * status.
     */
    private void callAcceptButton() {
        new Thread(() -> {
            runOnUiThread(() -> {
                if (tncCheckProgress != null) {
                    tncCheckProgress.show();
                }
            });
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            Call<ActivateTncResult> call = apiInterface.activateStatusTnc(ModiCareUtils.getMAC_num());
            call.enqueue(new Callback<ActivateTncResult>() {
                @Override
                public void onResponse(Call<ActivateTncResult> call, Response<ActivateTncResult> response) {
                    runOnUiThread(() -> {
                        if (tncCheckProgress != null) {
                            tncCheckProgress.dismiss();
                        }
                        if (termDialog != null) {
                            termDialog.dismiss();
                        }
                        ActivateTncResult resultPojo = response.body();
                        // The else below pairs with the inner if. A null body or empty status
                        // closes both dialogs but neither shows a toast nor navigates, so the
                        // screen stays open. A "1" opens the dashboard, and any other value closes
                        // the screen.
                        if (resultPojo != null && !TextUtils.isEmpty(resultPojo.getMemberActivationStatus()))
                            if (resultPojo.getMemberActivationStatus().equalsIgnoreCase("1")) {
                                Toast.makeText(TermsAndAccepted.this, "T&C accepted", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(TermsAndAccepted.this, DashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                finish();
                            } else {
                                Toast.makeText(TermsAndAccepted.this, "T&C not accepted", Toast.LENGTH_LONG).show();
                                finish();
                            }
                    });

                }

                @Override
                public void onFailure(Call<ActivateTncResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        if (tncCheckProgress != null) {
                            tncCheckProgress.dismiss();
                        }
                        Toast.makeText(TermsAndAccepted.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    });
                }
            });
        }).start();
    }

}
