/*
 * Shows a PDF whose location arrives in the URL extra. If a file with the same name already sits
 * in the public Downloads modicarefiles folder, it is handed straight to an external viewer.
 * Otherwise it is downloaded with PRDownloader into a hidden .download subfolder, copied into the
 * visible folder and then opened. The DOC_OPENED flag in the loginPrefs preferences is set just
 * before the viewer starts, and onResume clears it and closes this screen. A WebView loader and an
 * in-app renderer with two RecyclerView adapters are also provided; the adapters share one page
 * count, one holding page numbers and one holding rendered page images.
 */
package com.evderio.modicare.home;

import static android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.RequestManagePermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class PncDescActivity extends AppCompatActivity {

    TextView txtTitle;
    ImageView imgClose;
    WebView wvPnc;
    RecyclerView rvPdf;
    ImageView ivPrevious, ivNext;
    RecyclerView rvPage;

    private static final String PNC_DESC = "PNC_DESC";

    ProgressDialog progressDialog;
    ConnectionDetector connectionDetector;
    private RequestManagePermission requestManagePermission;
    /**
     * Computed once when the class loads. It ends in a slash, so file names are appended directly,
     * e.g. "plan.pdf" becomes "<Downloads>/modicarefiles/plan.pdf".
     */
    public static String filePathOfOthers = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/modicarefiles/";
    /**
     * Staging folder for downloads; a finished file is copied out of here into filePathOfOthers by
     * moveFile.
     */
    public static String filePathForDownload = filePathOfOthers + ".download/";
    /**
     * Written by each page holder's posted render step and read by displayPage straight afterwards
     * in the same runnable.
     */
    Bitmap generatedBitmap;
    int displayedPage;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * Preference key that is true only between launching an external viewer and the next onResume
     * that consumes it.
     */
    private static final String DOC_OPENED = "DOC_OPENED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pnc_desc);
        // Chooses which storage permission is passed on: MANAGE_EXTERNAL_STORAGE from Android 11
        // (R) upward, WRITE_EXTERNAL_STORAGE below it.
        if (ModiCareUtils.SDK_VERSION >= Build.VERSION_CODES.R) {
            requestManagePermission = new RequestManagePermission(PncDescActivity.this, MANAGE_EXTERNAL_STORAGE);
        } else {
            requestManagePermission = new RequestManagePermission(PncDescActivity.this, WRITE_EXTERNAL_STORAGE);
        }

        txtTitle = findViewById(R.id.txtTitle);
        imgClose = findViewById(R.id.imgClose);
        wvPnc = findViewById(R.id.wvPnc);
        rvPdf = findViewById(R.id.rvPdf);
        ivPrevious = findViewById(R.id.ivPrevious);
        ivNext = findViewById(R.id.ivNext);
        rvPage = findViewById(R.id.rvPage);

        // The WebView and the page navigation start hidden; setAdapterDetails makes the navigation
        // visible once a page count is known.
        wvPnc.setVisibility(View.GONE);
        ivPrevious.setVisibility(View.GONE);
        ivNext.setVisibility(View.GONE);
        rvPage.setVisibility(View.GONE);

        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        // Resets the flag so a true value left over from an earlier visit cannot make this
        // screen's onResume close it; commit writes synchronously, so the value is stored before
        // onResume reads it.
        broadPrefsEditor.putBoolean(DOC_OPENED, false);
        broadPrefsEditor.commit();

        // The dialog cannot be cancelled by the back key or an outside tap, so only the code paths
        // that call dismiss remove it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        connectionDetector = new ConnectionDetector(getApplicationContext());

        if (getIntent().hasExtra("TITLE")) {
            String title = getIntent().getStringExtra("TITLE");
            txtTitle.setText(title);
        }

        imgClose.setOnClickListener(view -> {
            finish();
        });

        ivPrevious.setOnClickListener(view -> {

        });

        ivNext.setOnClickListener(view -> {

        });

        // Starts the lookup, download or open sequence directly from onCreate.
        getUrlAndName();
    }

    @Override
    protected void onResume() {
        Log.d(PNC_DESC, "onResume called");
        super.onResume();
        Log.d(PNC_DESC, "DOC_OPENED - " + broadcastshare.getBoolean(DOC_OPENED, false));
        // True only after openFile has launched a viewer, so coming back from the viewer clears
        // the flag and finishes this screen instead of leaving it open.
        if (broadcastshare.getBoolean(DOC_OPENED, false)) {
            broadPrefsEditor.putBoolean(DOC_OPENED, false);
            broadPrefsEditor.commit();
            Log.d(PNC_DESC, "DOC_OPENED - " + broadcastshare.getBoolean(DOC_OPENED, false));
            finish();
        }
    }

    private void openWithWebView(String url) {
        Log.d(PNC_DESC, "url - " + url);
        // Keeps links inside the WebView and ties the progress dialog to each page load: it is
        // shown on start unless the activity is finishing, and dismissed on finish.
        wvPnc.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        wvPnc.getSettings().setLoadsImagesAutomatically(true);
        wvPnc.getSettings().setJavaScriptEnabled(true);
        wvPnc.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvPnc.loadUrl(url);
    }

    /**
     * The file name is the last path segment of the URL as File splits it, e.g.
     * ".../docs/plan.pdf" gives "plan.pdf". Without a URL extra nothing is loaded and only the
     * title is shown.
     */
    private void getUrlAndName() {
        Log.d(PNC_DESC, "getUrlAndName called");
        if (getIntent().hasExtra("URL")) {
            String url = getIntent().getStringExtra("URL");
            File file = new File(url);
            String fileName = file.getName();
            Log.d(PNC_DESC, "url - " + url);
            Log.d(PNC_DESC, "fileName - " + fileName);
            continueFurther(url, fileName);
        }
    }

    /**
     * Order of preference: a local copy is opened without touching the network; otherwise the file
     * is downloaded if a connection exists; otherwise a toast is shown and the screen closes.
     */
    private void continueFurther(String url, String fileName) {
        Log.d(PNC_DESC, "continueFurther called");
        if (checkIfFileExist(fileName)) {
            openFile(PncDescActivity.this, fileName, "application/pdf");
        } else {
            if (connectionDetector.isConnectingToInternet()) {
                // Downloads into the staging folder under the same name that checkIfFileExist
                // looks for, so a completed copy is found locally on the next visit.
                PRDownloader.download(url, filePathForDownload, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                progressDialog.show();
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // moveFile copies the file, opens the viewer and only then
                                // returns, so the dialog is dismissed after the viewer has been
                                // started.
                                moveFile(filePathForDownload, fileName, filePathOfOthers);
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                // Dismisses the dialog first, then logs the connection exception's
                                // message. If the error carries no connection exception,
                                // getMessage throws, and the catch below logs that and shows the
                                // same toast.
                                progressDialog.dismiss();
                                try {
                                    Log.d(PNC_DESC, "ERROR Report - " + error.getConnectionException().getMessage());
                                    // Removes a leftover "<name>.temp" from the staging folder so
                                    // a later attempt starts fresh.
                                    delete(fileName + ".temp");
                                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    Log.d(PNC_DESC, "Exception e.getMessage - " + e.getMessage());
                                    Log.d(PNC_DESC, "Exception e.getLocalizedMessage - " + e.getLocalizedMessage());
                                    Log.d(PNC_DESC, "Exception e.getCause - " + e.getCause());
                                    Log.d(PNC_DESC, "Exception e.getStackTrace - " + Arrays.toString(e.getStackTrace()));
                                    Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            } else {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Looks only in the visible folder, not the staging one, so a file that never finished copying
     * is downloaded again.
     */
    private static boolean checkIfFileExist(String fileName) {
        Log.d(PNC_DESC, "checkIfFileExist called");
        File file = new File(filePathOfOthers + fileName);
        Log.d(PNC_DESC, "checkIfFileExist - " + file.exists());
        return file.exists();
    }

    /**
     * The MIME type comes from the file's extension, e.g. "plan.pdf" gives "pdf" and then
     * "application/pdf"; an unknown extension leaves the type null. Any failure in building the
     * URI or starting the viewer goes to the catch.
     */
    public void openFile(Context ctx, String f, String type) {
        Log.d(PNC_DESC, "openFile called");
        try {
            File file = new File(filePathOfOthers + f);
            File imageFile = new File(file.getAbsolutePath());
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String ext = MimeTypeMap.getFileExtensionFromUrl(imageFile.getName());
            String type1 = mime.getMimeTypeFromExtension(ext);
            // FileProvider turns the path into a content URI under this authority; it throws if
            // the file lies outside the provider's configured paths, and that lands in the catch.
            Uri data = FileProvider.getUriForFile(PncDescActivity.this,
                    "com.evderio.modicare", imageFile);
            Log.d(PNC_DESC, "ext - " + ext);
            Log.d(PNC_DESC, "type - " + type1);
            Log.d(PNC_DESC, "data - " + data);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Grants the viewer access to the URI, and NO_HISTORY keeps the viewer out of the back
            // stack once the user leaves it.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(data, type1);//mime type of your file
            // Set and committed before startActivity, so the flag is already stored when onResume
            // runs on the way back.
            broadPrefsEditor.putBoolean(DOC_OPENED, true);
            broadPrefsEditor.commit();
            startActivity(intent);
        } catch (Exception e) {
            broadPrefsEditor.putBoolean(DOC_OPENED, false);
            broadPrefsEditor.commit();
            Toast.makeText(ctx, "You don't have any apps to open this file", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Works only inside the staging folder; a file that is absent is left alone, and the delete
     * result is printed either way.
     */
    public void delete(String name) {
        Log.d(PNC_DESC, "delete called");
        File file = new File(filePathForDownload + name);
        try {
            if (file.exists()) {
                if (file.delete()) {
                    System.out.println("file Deleted :" + name);
                } else {
                    System.out.println("file not Deleted :" + name);
                }
            }
        } catch (Exception e) {
            Log.d(PNC_DESC, "Exception e.getMessage - " + e.getMessage());
            Log.d(PNC_DESC, "Exception e.getLocalizedMessage - " + e.getLocalizedMessage());
            Log.d(PNC_DESC, "Exception e.getCause - " + e.getCause());
            Log.d(PNC_DESC, "Exception e.getStackTrace - " + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Copies the file rather than renaming it, then deletes the source and opens the copy. Both
     * paths are joined to the name by plain concatenation, so each must end in a slash. Any
     * failure only logs and shows a toast.
     */
    private void moveFile(String sourcePath, String fileName, String destPath) {
        Log.d(PNC_DESC, "moveFile called");
        try {
            File destFile = new File(destPath);

            // Creates the visible folder, and any missing parents, on first use.
            if (!destFile.exists()) {
                destFile.mkdirs();
            }

            InputStream in = new FileInputStream(sourcePath + fileName);
            OutputStream out = new FileOutputStream(destPath + fileName);

            // Copies in 1 KB chunks until read returns -1 at end of stream; only the count
            // actually read is written, so the last partial chunk is not padded.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file
            out.flush();
            out.close();

            // open destination file i.e copied new file
            File moImageFile = new File(destPath + fileName);
            // delete original file i.e source file
            new File(sourcePath + fileName).delete();
            // Passes only the name, and openFile rebuilds the path from filePathOfOthers, which is
            // the destPath used at this class's call site.
            openFile(PncDescActivity.this, moImageFile.getName(), "application/pdf");
        } catch (Exception e) {
            Log.d(PNC_DESC, "Exception fnfe1.getMessage - " + e.getMessage());
            Log.d(PNC_DESC, "Exception fnfe1.getLocalizedMessage - " + e.getLocalizedMessage());
            Log.d(PNC_DESC, "Exception fnfe1.getCause - " + e.getCause());
            Log.d(PNC_DESC, "Exception fnfe1.getStackTrace - " + Arrays.toString(e.getStackTrace()));
            Toast.makeText(getApplicationContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the renderer only to count pages and closes it at once; each page holder later reopens
     * the file on its own. An IOException is only logged, and the navigation views stay hidden.
     */
    private void openWithPdfRenderer(File pdfFile) {
        Log.d(PNC_DESC, "openWithPdfRenderer called");


        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            int pageCount = renderer.getPageCount();
            Log.d(PNC_DESC, "pageCount - " + pageCount);
            renderer.close();
            Log.d(PNC_DESC, "renderer closed");

            setAdapterDetails(pageCount, pdfFile);
        } catch (IOException e) {
            Log.d(PNC_DESC, "IOException - e.getMessage - " + e.getMessage());
        }
    }

    /**
     * A count of 0 leaves everything hidden and sets no adapters. With exactly 1 page, the arrows
     * and number strip are shown but disabled. Both lists receive the same count, so number n in
     * the strip matches page position n-1 in rvPdf.
     */
    private void setAdapterDetails(int pageCount, File pdfFile) {
        Log.d(PNC_DESC, "setAdapterDetails called");
        if (pageCount > 0) {
            ivPrevious.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.VISIBLE);
            rvPage.setVisibility(View.VISIBLE);
            if (pageCount == 1) {
                ivPrevious.setEnabled(false);
                ivNext.setEnabled(false);
                rvPage.setEnabled(false);
            }
            PageAdapter pageAdapter = new PageAdapter(pageCount);
            LinearLayoutManager llForFind = new LinearLayoutManager(PncDescActivity.this);
            llForFind.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPage.setLayoutManager(llForFind);
            rvPage.setAdapter(pageAdapter);

            PdfPageAdapter pdfPageAdapter = new PdfPageAdapter(pageCount, pdfFile);
            LinearLayoutManager llForPdf = new LinearLayoutManager(PncDescActivity.this);
            llForPdf.setOrientation(LinearLayoutManager.VERTICAL);
            rvPdf.setLayoutManager(llForPdf);
            rvPdf.setAdapter(pdfPageAdapter);
        }
    }

    /**
     * Horizontal strip with one numbered cell per page; tapping a cell scrolls the page list to
     * it.
     */
    private class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {
        private final int pages;

        private PageAdapter(int pages) {
            this.pages = pages;
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageViewHolder(LayoutInflater.from(PncDescActivity.this).inflate(R.layout.rv_page_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            holder.bindTo(position);
        }

        @Override
        public int getItemCount() {
            return pages;
        }

        class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView tvPage;
            private int i;

            public PageViewHolder(@NonNull View itemView) {
                super(itemView);
                tvPage = itemView.findViewById(R.id.tvPage);
                itemView.setOnClickListener(this);
            }

            private void bindTo(int i) {
                // Labels are 1-based, so position 0 shows "1". The position is stored because
                // holders are recycled, and each rebind replaces it before the next click.
                this.tvPage.setText(String.valueOf(i + 1));
                this.i = i;
            }

            @Override
            public void onClick(View view) {
                // A single-page document has nowhere to scroll, so taps are ignored.
                if (pages > 1)
                    rvPdf.smoothScrollToPosition(i);
            }
        }
    }

    /**
     * Vertical list with one image cell per page; each page is rendered afresh every time its cell
     * is bound.
     */
    public class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.PdfPageViewHolder> {
        private final int pages;
        private final File file;

        public PdfPageAdapter(int pageCount, File pdfFile) {
            file = pdfFile;
            pages = pageCount;
        }

        @NonNull
        @Override
        public PdfPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PdfPageViewHolder(LayoutInflater.from(PncDescActivity.this).inflate(R.layout.rv_pdf_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PdfPageViewHolder holder, int position) {
            holder.bindTo(position);
        }

        @Override
        public int getItemCount() {
            return pages;
        }

        class PdfPageViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivPage;

            public PdfPageViewHolder(@NonNull View itemView) {
                super(itemView);
                ivPage = itemView.findViewById(R.id.ivPage);
            }

            void bindTo(int i) {
                generateBitMap(i);
            }

            /**
             * Opens a new renderer and page for every bind and shows the shared dialog. Rendering
             * is posted to the ImageView so it runs after layout, when the view's width and height
             * are set. The page and renderer are closed inside that runnable once drawing is done.
             */
            private void generateBitMap(int i) {
                Log.d(PNC_DESC, "generateBitMap for pageNumber - " + (i + 1));
                if (!isFinishing()) {
                    progressDialog.show();
                }
                try {
                    PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                    PdfRenderer.Page page = renderer.openPage(i);
                    ivPage.post(() -> {
                        int ivWidthInPixel = ivPage.getWidth();
                        Log.d(PNC_DESC, "ivWidthInPixel - " + ivWidthInPixel);
                        int ivHeightInPixel = ivPage.getHeight();
                        Log.d(PNC_DESC, "ivHeightInPixel - " + ivHeightInPixel);

                        // Converts PDF points, which are 1/72 inch, to pixels. The division is
                        // integer and runs first, e.g. densityDpi 420 / 72 = 5, so a 612-point
                        // page gives 3060 px; at 480 dpi the factor is 6.
                        int pdfWidth = getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                        Log.d(PNC_DESC, "pdfWidth - " + pdfWidth);
                        int pdfHeight = getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                        Log.d(PNC_DESC, "pdfHeight - " + pdfHeight);

                        // Width follows the page's scaled width, but height is taken from the
                        // ImageView's laid-out height.
                        generatedBitmap = Bitmap.createBitmap(pdfWidth, ivHeightInPixel, Bitmap.Config.ARGB_8888);

                        // With no clip and no transform, the whole page is stretched to fill the
                        // entire bitmap.
                        page.render(generatedBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                        page.close();
                        renderer.close();
                        Log.d(PNC_DESC, "renderer closed");
                        // The runnable and displayPage both run on the main thread in one step, so
                        // no other holder can overwrite generatedBitmap in between.
                        displayPage();
                    });


                } catch (IOException e) {
                    Log.d(PNC_DESC, "IOException - e.getMessage - " + e.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            /**
             * Since one dialog serves every page, whichever page finishes rendering first
             * dismisses it.
             */
            private void displayPage() {
                ivPage.setImageBitmap(generatedBitmap);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }
}
