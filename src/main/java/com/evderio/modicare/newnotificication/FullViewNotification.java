/*
 * Shows one notification full screen from its intent extras, picking image, video, YouTube or
 * audio output by the MTYPE code and rendering the title and body as HTML with a relative time. In
 * onCreate and in every onResume it empties the local notification table, resets its id sequence
 * and clears the launcher badge, and onResume also cancels the posted notifications. A background
 * task sends a PUT that marks the message read for the member number and message id. A single tap
 * on the image hides the text scroll view, and the next back or close press only shows it again.
 * Otherwise the screen leads to the notification list when the saveLoginchat preference is true,
 * or to the login screen when it is not.
 */
package com.evderio.modicare.newnotificication;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.evderio.modicare.R;
import com.evderio.modicare.kycverification.KycVerificationActivity;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.myprofile.NeftDetailsShowActivity;
import com.evderio.modicare.myprofile.PANDetailsActivity;
import com.evderio.modicare.utils.ModiCareUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import me.leolin.shortcutbadger.ShortcutBadger;

import ooo.oxo.library.widget.TouchImageView;

/**
 * The YouTube player API requires YouTubePlayerView to live inside a YouTubeBaseActivity, which is
 * why this class extends it.
 */
public class FullViewNotification extends YouTubeBaseActivity {

    ImageView imgClose;
    VideoView videoView;
    YouTubePlayerView youTubePlayerView;
    TouchImageView imageView;
    CardView imageCard;
    TextView title, description, dateTime;
    /**
     * onCreate fills these from intent extras. MCA (mcano) and MID (messageId) together build the
     * read-status URL.
     */
    String ID, MTITLE, MTEXT, MTYPE, MURL, MHREAD, MDATE, MREADDATE, mcano, messageId;
    private ScrollView scrollView;
    /**
     * Used only for type 5: false starts audio playback, true releases the player instead.
     */
    boolean isPLAYING = false;
    private static final String NOTIFICATION_FULL = "NOTIFICATION_FULL";

    private Context mActivity;
    /**
     * Audio player for type 5. stopPlaying releases it and sets it to null.
     */
    MediaPlayer mp;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    @Override
    public void onBackPressed() {
        // The text scroll view is hidden only by a single tap on the image, so the first back
        // press after that restores it instead of leaving.
        if (scrollView.getVisibility() == View.VISIBLE) {
            // super.onBackPressed() finishes this activity. The NEW_TASK and CLEAR_TASK flags then
            // clear the existing task, so the started screen becomes the only one.
            super.onBackPressed();
            // loginPreferences is assigned in onCreate, so this read assumes onCreate has run.
            boolean saveLogin = loginPreferences.getBoolean("saveLoginchat", false);
            if (saveLogin) {
                Intent intent = new Intent(FullViewNotification.this, NotificationActivity.class);
                intent.putExtra("MCA", mcano);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_notification);
        imageView = findViewById(R.id.image);
        videoView = findViewById(R.id.video);
        youTubePlayerView = findViewById(R.id.youtube_view);
        scrollView = findViewById(R.id.scrollView);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        imageCard = findViewById(R.id.imageCard);
        dateTime = findViewById(R.id.date);
        ShortcutBadger.removeCount(this);

        mActivity=FullViewNotification.this;

        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like onBackPressed but does not call super. Both ways out replace the task
                // with the list screen or the login screen.
                boolean saveLogin = loginPreferences.getBoolean("saveLoginchat", false);
                if (scrollView.getVisibility() == View.VISIBLE) {
                    if (saveLogin) {
                        Intent intent = new Intent(FullViewNotification.this, NotificationActivity.class);
                        intent.putExtra("MCA", mcano);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(FullViewNotification.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                }
            }
        });
        try {

            // Clears the notification table and resets its id sequence
            DatabaseHelper1 db = new DatabaseHelper1(getApplicationContext());
            // Deleting with a null where clause removes every row, and deleteSequence then
            // restarts ids at 1. Any failure is ignored so that the screen still opens.
            db.getWritableDatabase().delete("table_notification", null, null);
            db.deleteSequence();
        } catch (Exception e) {

        }

        // The listeners above read loginPreferences only when clicked, and by then it has been set
        // here.
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        boolean saveLogin = loginPreferences.getBoolean("saveLoginchat", false);
        // finishAffinity does not return from onCreate, so the code below still runs on the
        // finishing activity.
        if (!saveLogin) {
            startActivity(new Intent(FullViewNotification.this, LoginActivity.class));
            finishAffinity();
        }
        try {


            // An extra that is absent comes back as null. A null ID skips all the content
            // rendering below.
            ID = getIntent().getStringExtra("ID");
            MTITLE = getIntent().getStringExtra("MTITLE");
            MTEXT = getIntent().getStringExtra("MTEXT");
            MTYPE = getIntent().getStringExtra("MTYPE");
            MURL = getIntent().getStringExtra("MURL");
            MHREAD = getIntent().getStringExtra("MHREAD");
            MDATE = getIntent().getStringExtra("MDATE");
            MREADDATE = getIntent().getStringExtra("MREADDATE");
            mcano = getIntent().getStringExtra("MCA");
            messageId = getIntent().getStringExtra("MID");


            // change Read Status
            new ReadAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Hides the text so the image can be viewed alone. Back or close brings the text back.
            imageView.setSingleTapListener(
                    new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                        @Override
                        public void onSingleTapConfirmed() {
                            scrollView.setVisibility(View.GONE);
                        }
                    });
            // Any exception in this block is absorbed by the outer catch, so views after the
            // failing step keep their layout defaults.
            if (ID != null) {

                // Types 0, 1 and 2 behave the same. An empty MURL shows the logo with the image
                // card hidden. Otherwise Glide loads API_NOTIFICATION +
                // "api/notification/download/" + MURL, so for example MURL "a.jpg" ends in
                // ".../download/a.jpg".
                if (MTYPE.equalsIgnoreCase("0")) {
                    if (TextUtils.isEmpty(MURL)) {
                        imageView.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE);
                        youTubePlayerView.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.modicarelogo);
                        imageCard.setVisibility(View.GONE);
                    } else {
                        imageCard.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE);
                        youTubePlayerView.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + MURL)
                                .into(imageView);
                    }
                } else if (MTYPE.equalsIgnoreCase("1")) {
                    if (TextUtils.isEmpty(MURL)) {
                        imageView.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE);
                        youTubePlayerView.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.modicarelogo);
                        imageCard.setVisibility(View.GONE);
                    } else {
                        imageCard.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE);
                        youTubePlayerView.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + MURL)
                                .into(imageView);
                    }
                } else if (MTYPE.equalsIgnoreCase("2")) {
                    if (TextUtils.isEmpty(MURL)) {
                        imageView.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE);
                        youTubePlayerView.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.modicarelogo);
                        imageCard.setVisibility(View.GONE);
                    } else {
                        imageCard.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        videoView.setVisibility(View.GONE);
                        youTubePlayerView.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + MURL)
                                .into(imageView);
                    }

                } else if (MTYPE.equalsIgnoreCase("3")) {
                    // Type 3 streams video from the same download path, and a MediaController
                    // anchored to the view gives play, pause and seek controls.
                    imageView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    youTubePlayerView.setVisibility(View.GONE);
                    MediaController mediaController = new MediaController(this);
                    mediaController.setAnchorView(videoView);
                    videoView.setMediaController(mediaController);
                    videoView.setVideoPath(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + MURL);
                    videoView.requestFocus();
                    videoView.start();
                } else if (MTYPE.equalsIgnoreCase("4")) {
                    // Type 4 treats MURL as a YouTube link and passes the id from YouTubeUtil to
                    // cueVideo, which loads the video without starting playback. If initialization
                    // fails nothing happens, so the player view stays visible and empty.
                    try {
                        imageView.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                        youTubePlayerView.setVisibility(View.VISIBLE);

                        // This local looks up the same view as the youTubePlayerView field.
                        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
                        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",
                                new YouTubePlayer.OnInitializedListener() {
                                    @Override
                                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

                                        youTubePlayer.cueVideo(YouTubeUtil.getYouTubeVideoId(MURL));
                                    }

                                    @Override
                                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                                    }
                                });
                    } catch (Exception e) {

                    }
                } else if (MTYPE.equalsIgnoreCase("5")) {
                    // Type 5 streams audio from the download path. Because isPLAYING starts out
                    // false, this path creates and prepares a new MediaPlayer.
                    if (!isPLAYING){
                        isPLAYING = true;
                        mp = new MediaPlayer();

                        try {
                            // setDataSource can throw IOException, which is logged. The player is
                            // then left unprepared until stopPlaying releases it.
                            mp.setDataSource(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + MURL);
                            // The streamed source is prepared in the background and playback
                            // starts once it is ready. Only IOException is caught here. Other
                            // failures reach the outer catch.
                            mp.setOnPreparedListener(player -> player.start());
                            mp.prepareAsync();
                        } catch (IOException e) {
                            Log.e("Audi", "prepare() failed");
                        }

                    }else{
                        // This path releases the current player through stopPlaying.
                        isPLAYING = false;
                        stopPlaying();
                    }

                }

                if (TextUtils.isEmpty(MTITLE)) {
                    title.setText("");
                } else {
                    // From API 24 (N), these flags turn div, heading, list, list item and
                    // paragraph boundaries into line breaks. Older versions use the
                    // single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        title.setText(Html.fromHtml(MTITLE, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
                    } else {
                        title.setText(Html.fromHtml(MTITLE));
                    }
                }

                if (TextUtils.isEmpty(MTEXT)) {
                    description.setText("");
                } else {
                    Log.d(NOTIFICATION_FULL, "description - MTEXT - " + MTEXT);
                    // Any of these tags makes the whole description clickable. A click opens the
                    // matching correction screen, and if the text has several tags, each matching
                    // screen is started in the order checked below.
                    if (MTEXT.contains("#kycrejected") || MTEXT.contains("#neftrejected") || MTEXT.contains("#panrejected")) {
                        // Linkify.ALL already includes WEB_URLS. The mask is set before setText
                        // below because auto-linking is applied when the text is set.
                        description.setAutoLinkMask(Linkify.ALL | Linkify.WEB_URLS);  //It will able linking.
                        description.setOnClickListener((v) -> {
                            if (MTEXT.contains("#kycrejected")) {
                                Log.d(NOTIFICATION_FULL, "MTEXT - #kycrejected");
                                Intent intentAssets = new Intent(FullViewNotification.this, KycVerificationActivity.class);
                                startActivity(intentAssets);
                            }

                            if (MTEXT.contains("#neftrejected")) {
                                Log.d(NOTIFICATION_FULL, "MTEXT - #neftrejected");
                                Intent intentAssets = new Intent(FullViewNotification.this, NeftDetailsShowActivity.class);
                                startActivity(intentAssets);
                            }

                            if (MTEXT.contains("#panrejected")) {
                                Log.d(NOTIFICATION_FULL, "MTEXT - #panrejected");
                                Intent intentAssets = new Intent(FullViewNotification.this, PANDetailsActivity.class);
                                startActivity(intentAssets);
                            }
                        });
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        description.setText(Html.fromHtml(MTEXT, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
                        // LinkMovementMethod makes the links produced by fromHtml respond to taps.
                        description.setMovementMethod(LinkMovementMethod.getInstance());

                    } else {
                        description.setText(Html.fromHtml(MTEXT));
                        description.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

                if (TextUtils.isEmpty(MDATE)) {
                    dateTime.setText("");
                } else {
                    String timestamp = MDATE;
                    try {
                        // The pattern needs milliseconds and a literal Z. The Z is not read as
                        // UTC: the time is read in the zone given by the ID "IST". Text that does
                        // not match throws, and the catch then blanks the date.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        df.setTimeZone(TimeZone.getTimeZone("IST"));
                        Date date = df.parse(timestamp + "");
                        long millis = date.getTime();

                        // The epoch milliseconds are turned into relative text. A null result
                        // leaves the date view unchanged.
                        String formattedDate = UnixToHuman.getTimeAgo(millis);
                        if (formattedDate != null) {
                            dateTime.setText(formattedDate);
                        }
                    } catch (Exception e) {
                        dateTime.setText("");
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Setting mp to null after release makes a repeated call do nothing, so onDestroy and the type
     * 5 toggle can both call this.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }


    /**
     * Sends a PUT to api/notification/{mcano}/{messageId} to mark the message read. The request is
     * only queued, and the method returns tempvalid1 straight away, while the success and error
     * listeners set the flag to true later.
     */
    private boolean getNotification() {

        tempvalid1 = false;

        String url = ModiCareUtils.API_NOTIFICATION + "api/notification/" + mcano + "/" + messageId;
        StringRequest jsonObjReq = new StringRequest(Request.Method.PUT,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.e("JsonObject", "" + response);

                tempvalid1 = true;


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("JsonObject", "" + error);

                tempvalid1 = true;


            }
        });
        // Each attempt gets a 5000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjReq);
        return tempvalid1;
    }

    /**
     * Runs getNotification off the UI thread when onCreate starts it. onPostExecute takes no
     * action on the result.
     */
    class ReadAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean status;
            status = getNotification();
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

            }

        }
    }


    /**
     * Shared between getNotification and its Volley callbacks, which set it to true on both
     * success and error.
     */
    boolean tempvalid1 = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing on every resume also covers returning to this screen while it is already open,
        // not only the first open.
        ShortcutBadger.removeCount(this);
        try {

            // Clears the notification table and resets its id sequence
            DatabaseHelper1 db = new DatabaseHelper1(getApplicationContext());
            db.getWritableDatabase().delete("table_notification", null, null);
            db.deleteSequence();
        } catch (Exception e) {

        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted.
        notificationManager.cancelAll();

    }
}
