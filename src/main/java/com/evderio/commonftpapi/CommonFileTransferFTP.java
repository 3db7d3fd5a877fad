/*
 * Uploads one to three identity, address or bank documents as a single multipart POST to the
 * api/ftp endpoint, using Volley. The request is built from the position and type id of each
 * DocumentModel. The response listener reads per-document success flags and stored file names from
 * the server's JSON. When any flag is set, it fills the static fileName list in an order that
 * depends on which activity is the context, then calls that activity to continue with its own save
 * step. On failure, either path dismisses the progress dialog and shows a toast.
 */
package com.evderio.commonftpapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.evderio.modicare.myprofile.AddNEFTDetailsActivity;
import com.evderio.modicare.myprofile.KYCRequest;
import com.evderio.modicare.sponsoring.SponsoringActivityNew5;
import com.evderio.modicare.utils.ModiCareUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonFileTransferFTP {

    /**
     * Set on each UploadDocument call; getLastSlashString uses it as the context for its toast.
     */
    private Context mContext;
    /**
     * Per-instance list that getLastSlashString inserts into, so names build up across calls on
     * the same object.
     */
    List<String> docName = new ArrayList<>();
    static public boolean IsUploaded;
    /**
     * Only fileName gets an initializer, so docFileName starts as null; both are static and shared
     * by every instance.
     */
    public static List<String> docFileName,fileName=new ArrayList<String>();
    /**
     * Expects documentModels ordered by role: index 0 address proof (type id 1), index 1 id proof
     * (type id 2), index 2 bank proof, while a one-element list is treated as the bank proof; the
     * upload runs asynchronously on a Volley queue.
     */
    public  boolean  UploadDocument(final Context context, final List<DocumentModel> documentModels, final ProgressDialog progressDialog)

    {
        String API_URL= ModiCareUtils.API_URL+"api/ftp";

        mContext=context;
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, API_URL,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // Decodes the body with the platform default charset before parsing it
                            // as JSON.
                            String jsonString = new String(response.data);
                            JSONObject jsonObject =new JSONObject(jsonString);
                            // Any of these keys missing makes getJSONObject/getBoolean/getString
                            // throw, which lands in the JSONException handler below.
                            JSONObject objReturn=jsonObject.getJSONObject("result");
                            boolean isNeft=objReturn.getBoolean("neftProcess");
                            boolean isIdProof=objReturn.getBoolean("idProofProcess");
                            boolean isAddressProof=objReturn.getBoolean("addressProofProcess");
                            String NeftFileName=objReturn.getString("neftFileName");
                            String IdProofFileName=objReturn.getString("idProofFileName");
                            String AddressProofFileName=objReturn.getString("addressProofFileName");
                            Log.e("JsonObject","Volley = "+NeftFileName+" = "+IdProofFileName+" = "+AddressProofFileName);
                            // A single true flag is enough to count the whole upload as
                            // successful.
                            if(isNeft || isIdProof || isAddressProof){
                                IsUploaded=true;
                                if(context instanceof KYCRequest) {
                                    // Unlike the other branches, the list is not replaced first,
                                    // so the two names are inserted ahead of any entries already
                                    // in it.
                                    fileName.add(0,AddressProofFileName);
                                    fileName.add(1,IdProofFileName);
                                    ((KYCRequest) context).updateKYCDetails(progressDialog);
                                }
                               else if(context instanceof AddNEFTDetailsActivity) {
                                    // Replaces the shared list so only the bank file name is left
                                    // for the activity to read.
                                    fileName=new ArrayList<>();
                                   fileName.add(0,NeftFileName);
                                    ((AddNEFTDetailsActivity) context).updateNEFTDetails(progressDialog);
                                }
                                else if(context instanceof SponsoringActivityNew5) {
                                    fileName=new ArrayList<>();
                                    // The slot order mirrors the upload order: three documents
                                    // give [address, id, bank], two give [address, id], one gives
                                    // [bank]; with server names A, I, N and three documents the
                                    // list becomes [A, I, N].
                                    if(documentModels.size()>0)
                                    {
                                        if(documentModels.size()>2)
                                        {
                                            fileName.add(0,AddressProofFileName);
                                            fileName.add(1,IdProofFileName);
                                            fileName.add(2,NeftFileName);
                                        }
                                        else if(documentModels.size()>1)
                                        {
                                            fileName.add(0,AddressProofFileName);
                                            fileName.add(1,IdProofFileName);
                                        }
                                        else if(documentModels.size()==1)
                                        {
                                            fileName.add(0,NeftFileName);
                                        }
                                    }

                                    SponsoringActivityNew5 activity=(SponsoringActivityNew5)context;
                                    // Control passes to the activity here, which carries on with
                                    // the progress dialog still showing.
                                    activity.registerNewUser(progressDialog);
                                }
                            }
                            else{
                                    IsUploaded=false;
                                    // The dialog is closed here because no activity callback will
                                    // run to close it.
                                    progressDialog.dismiss();
                                    Toast.makeText(context, "Unable to process, please try again", Toast.LENGTH_SHORT).show();
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(context, "Unable to process, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached for network errors, timeouts after retries, or non-success HTTP
                        // status; it only resets the flag and informs the user.
                        IsUploaded=false;
                        progressDialog.dismiss();
                        Toast.makeText(context, "Unable to process,try again later", Toast.LENGTH_SHORT).show();
                    }
                }) {
            /* Document type parameters sent along with the files */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // A single document is the bank proof, which has no type field, so no form fields
                // are sent.
                if(documentModels.size()==1)
                {

                }
                else if(documentModels.size()>1)
                {
                    // Each type field is sent only when the document sits at its expected index
                    // with the matching type id; for three documents the third one adds no field.
                    if(documentModels.get(0)!=null && documentModels.get(0).getTypeId()==1)
                    {
                        params.put("addressProofType",documentModels.get(0).getDocType());
                    }
                    if(documentModels.get(1)!=null && documentModels.get(1).getTypeId()==2)
                    {
                        params.put("idProofType",documentModels.get(1).getDocType());
                    }

                }
                Log.e("Header","Image = "+ params.size());
                return params;
            }
            /* Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No extra headers are added; the empty map replaces Volley's default.
                HashMap<String, String> headers = new HashMap<String, String>();

                return headers;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {

                // Maps each multipart field name to a DataPart of file name, raw bytes and MIME
                // type, e.g. "/sdcard/docs/pan.jpg" becomes file name "pan.jpg" with type
                // "image/jpeg".
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                    try {
                        // Branches are checked from largest size down, so three or more documents
                        // upload all three parts and any extra entries are ignored.
                        if(documentModels.size()>2)
                        {
                            if(documentModels.get(0)!=null && documentModels.get(0).getTypeId()==1)
                            {
                                params.put("addressProofFile", new DataPart(documentModels.get(0).getFilePath().substring(documentModels.get(0).getFilePath().lastIndexOf("/")+1), getByteArray(documentModels.get(0).getFilePath()), getMimeType(documentModels.get(0).getFilePath())));
                            }
                            if(documentModels.get(1)!=null && documentModels.get(1).getTypeId()==2)
                            {
                                params.put("idProofFile", new DataPart(documentModels.get(1).getFilePath().substring(documentModels.get(1).getFilePath().lastIndexOf("/")+1), getByteArray(documentModels.get(1).getFilePath()), getMimeType(documentModels.get(1).getFilePath())));
                            }
                            // The third document is checked only for null, not for a type id.
                            if(documentModels.get(2)!=null)
                            {
                                params.put("neftProofFile", new DataPart(documentModels.get(2).getFilePath().substring(documentModels.get(2).getFilePath().lastIndexOf("/")+1), getByteArray(documentModels.get(2).getFilePath()), getMimeType(documentModels.get(2).getFilePath())));
                            }
                        }
                        else if(documentModels.size()>1)
                        {
                            if(documentModels.get(0)!=null && documentModels.get(0).getTypeId()==1)
                            {
                                params.put("addressProofFile", new DataPart(documentModels.get(0).getFilePath().substring(documentModels.get(0).getFilePath().lastIndexOf("/")+1), getByteArray(documentModels.get(0).getFilePath()), getMimeType(documentModels.get(0).getFilePath())));
                            }
                            if(documentModels.get(1)!=null && documentModels.get(1).getTypeId()==2)
                            {
                                params.put("idProofFile", new DataPart(documentModels.get(1).getFilePath().substring(documentModels.get(1).getFilePath().lastIndexOf("/")+1), getByteArray(documentModels.get(1).getFilePath()), getMimeType(documentModels.get(1).getFilePath())));
                            }
                        }
                        else if(documentModels.size()==1)
                        {
                            // With one document it is always sent under the bank proof field,
                            // whatever its type id.
                            if(documentModels.get(0)!=null)
                            {
                                String type=getMimeType(documentModels.get(0).getFilePath());

                                    params.put("neftProofFile", new DataPart(documentModels.get(0).getFilePath().substring(documentModels.get(0).getFilePath().lastIndexOf("/")+1), getByteArray(documentModels.get(0).getFilePath()), getMimeType(documentModels.get(0).getFilePath())));


                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Error","Sponsoring5 = "+e.getMessage());
                    }

                Log.e("Header","ImageBody = "+ params.size());
                return params;
            }
        };
        // Creates and starts a fresh request queue for every upload instead of reusing one.
        RequestQueue mRequestQueue = Volley.newRequestQueue(context);
        // Waits 15 seconds per attempt, with Volley's default retry count and backoff multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(volleyMultipartRequest);
        return IsUploaded;
    }

    /**
     * Applies only to lists that do not hold exactly one path; it reads the first two entries and
     * returns the shared docName list rather than a new one.
     */
    private List<String> getFileName(List<String> filePath) {
        List<String> myDocumentName = null;
        if(filePath!=null && filePath.size()!=1)
        {
            if (filePath.get(0) != null) {
                myDocumentName = getLastSlashString(filePath.get(0), 0);
            }
            if (filePath.get(1) != null) {
                myDocumentName = getLastSlashString(filePath.get(1), 1);
            }
        }


        return myDocumentName;
    }

    private List<String> getLastSlashString(String filePath, int i) {
        // Splits on "/" and keeps the last piece, e.g. "dir/scan.png" gives "scan.png"; a path
        // with no slash gives a single piece, len is 0 and nothing is added.
        String strWords[] = filePath.split("/");
        int len = strWords.length-1;
        if (len > 0) {
                // add(i, ...) inserts rather than replaces, and it throws
                // IndexOutOfBoundsException if i is larger than the list's current size.
                docName.add(i,strWords[len]);
            Toast.makeText(mContext, ""+strWords[len], Toast.LENGTH_SHORT).show();
        }
        return docName;
    }

    public static String getMimeType(String url) {
        // Takes the extension from the last dot of the path, e.g. "jpg"; the MIME lookup returns
        // null for an extension it does not know.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
            return mimeType;
        }
        return mimeType;
    }
    public byte[] getByteArray(String path) {
        File file = new File(path);
        // The buffer is sized from File.length() cast to int; a missing file has length 0 and
        // gives an empty array.
        byte[] b = new byte[(int) file.length()];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            // A single read call fills the buffer in one attempt, and its return count is not
            // checked.
            fileInputStream.read(b);
            for (int i = 0; i < b.length; i++) {
                System.out.print((char) b[i]);
            }
        } catch (FileNotFoundException e) {
            System.out.println("File Not Found.");
            e.printStackTrace();
        } catch (IOException e1) {
            System.out.println("Error Reading The File.");
            e1.printStackTrace();
        }

        // The array is returned even when opening or reading fails, so the caller always gets a
        // byte array.
        return b;
    }
}
