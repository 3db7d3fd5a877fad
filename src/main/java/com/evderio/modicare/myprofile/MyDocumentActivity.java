/*
 * Lists the member's stored documents with their approval status and shows a document's image full
 * screen when its row is tapped. onCreate sets up Universal Image Loader, then reads NEFT details,
 * a picture approval value and the document list from the local database through Helper_UI.
 * initViews turns recognised document names into display labels, records in docRows the document
 * index behind each label, and adds Cancel Cheque rows from the NEFT details. createPopup uses
 * these mappings to pick the image URL for the tapped row.
 */
package com.evderio.modicare.myprofile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.R;
import com.evderio.modicare.event.ListViewAdapter;
import com.evderio.modicare.myprofile.bean.DocumentList;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.Helper_UI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentActivity extends AppCompatActivity {

    private String TAG = getClass().getSimpleName();
    private Activity mActivity;
    private ListView lstProfile;
    private ArrayList<DocumentList> documentLists;
    private List<String> mLst = new ArrayList<>();
    private List<String> statuslist = new ArrayList<>();
    /**
     * docRows.get(row) is the documentLists index shown at that row; Cancel Cheque rows have no
     * entry and take their image from neftlist instead.
     */
    private List<Integer> docRows = new ArrayList<>();
    List<MyProfileDetails> neftlist = new ArrayList<>();
    ImageView imgClose;
    /**
     * Approval value read from the database; initViews turns it into status text placed after the
     * document statuses.
     */
    private String finalvalue = "";
    String docstauus = "1";

    /* For Display Actual Image */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String img_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_document);
        imgClose=findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        documentLists = new ArrayList<>();
        // The shared loader is set up with default settings before any image is shown; createPopup
        // depends on this.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.getApplicationContext()));
        try {
            // The launcher icon is shown while loading, for an empty URL and when loading fails;
            // loaded images are cached in memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.mipmap.ic_launcher)
                    .showImageForEmptyUri(R.mipmap.ic_launcher)
                    .showImageOnFail(R.mipmap.ic_launcher)
                    .cacheInMemory()
                    .cacheOnDisc()
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        } catch (Exception e) {
        }
        // A failure in any lookup is ignored. Fields not yet read keep their defaults, and
        // initViews lists whatever was loaded.
        try {
            Helper_UI helper = new Helper_UI(MyDocumentActivity.this.getApplicationContext());
            helper.openDataBase();
            neftlist = helper.getProfileDetails("NEFTDetails");
            finalvalue = helper.getuserDetails("Pictureurl", "NeftActivated");
            docstauus = helper.getDocStatus();
            documentLists = helper.getAllDocList();
            helper.close();

        } catch (Exception e) {
        }
        initViews();
    }

    private void initViews() {
        mActivity = this;
        lstProfile = (ListView) this.findViewById(R.id.lst);
        // Only names matching one of the lower-case patterns below get a row, and the first
        // matching branch decides the label of a name that matches several patterns.
        for (int i = 0; i < documentLists.size(); i++) {
            String doc_name = documentLists.get(i).getDoc_name().toLowerCase();
            if (doc_name.contains("voter")) {
                mLst.add("Voter ID Card");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("driving license")) {
                mLst.add("Driving License");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("passport")) {
                mLst.add("Passport");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("aadhar") || doc_name.contains("aadhaar")) {
                mLst.add("Aadhar Card");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("passbook")) {
                mLst.add("Passbook");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("ration card")) {
                mLst.add("Ration Card");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("telephone bill")) {
                mLst.add("Telephone Bill");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("electricity bill")) {
                mLst.add("Electricity Bill");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("gas connection bill")) {
                mLst.add("Gas Connection Bill");
                statuslist.add(documentLists.get(i).getStatus());
            } else if (doc_name.contains("bank statement / passbook")) {
                mLst.add("Bank Statement/Passbook");
                statuslist.add(documentLists.get(i).getStatus());
            }
            // Records i only when this document added a row, which keeps docRows as long as mLst.
            // For example, documents voter, unknown and passport give the rows Voter ID Card and
            // Passport, with docRows 0 and 2.
            if (docRows.size() < mLst.size()) {
                docRows.add(i);
            }
        }
        // Cancel Cheque rows come after every document row and get no status of their own here.
        for (int j = 0; j < neftlist.size(); j++) {
            if (neftlist.get(j).getKey().equalsIgnoreCase("Cancel Cheque")) {
                mLst.add("Cancel Cheque");
            }
        }

        // One status is appended after the document statuses, so it becomes the status shown for
        // the first Cancel Cheque row: 1 gives APPROVED, 0 PENDING, 2 REJECT, and any other value
        // gives no text.
        if (finalvalue.equals("1")) {
            statuslist.add("APPROVED");
        } else if (finalvalue.equals("0")) {
            statuslist.add("PENDING");
        } else if (finalvalue.equals("2")) {
            statuslist.add("REJECT");
        } else {
            statuslist.add("");
        }

        ListViewAdapter adapter = new ListViewAdapter(this, mLst, statuslist);
        adapter.notifyDataSetChanged();
        lstProfile.setAdapter(adapter);
        lstProfile.setOnItemClickListener((parent, view, position, id) -> {
            createPopup(position);
        });
    }


    /**
     * Shows the image for the tapped row in a full-screen popup centred over the list; its close
     * icon dismisses it.
     */
    private void createPopup(int position) {
        final PopupWindow popup = new PopupWindow(this);
        View layout = getLayoutInflater().inflate(R.layout.popup_view_image, null);
        ImageView largeImage = (ImageView) layout.findViewById(R.id.vI_pp_image);
        ImageView imgclosepp = (ImageView) layout.findViewById(R.id.iv_close);


        if (mLst.get(position).equalsIgnoreCase("Cancel Cheque")) {
            // When several Cancel Cheque entries exist, the value of the last one is used as the
            // image URL.
            for (MyProfileDetails neft : neftlist) {
                if (neft.getKey().equalsIgnoreCase("Cancel Cheque")) {
                    img_view = neft.getValue();
                }
            }
        } else {
            // Other rows take the image of the document shown in that row.
            img_view = documentLists.get(docRows.get(position)).getPicUrl();
        }

        imageLoader.displayImage(img_view, largeImage, options);

        popup.setContentView(layout);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(lstProfile, Gravity.CENTER, 0, 0);

        imgclosepp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

    }

}
