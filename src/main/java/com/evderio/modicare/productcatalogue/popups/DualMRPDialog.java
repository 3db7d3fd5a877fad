/*
 * Lets the user pick one entry from pojoList (each entry has its own product id and available
 * stock) shown in a RecyclerView, set a quantity, and add it to the cart with a direct HTTP POST.
 * The constructor builds and shows the dialog. The adapter's clicks set selectedMRPPosition, and
 * the plus and minus buttons change productQuantity; createjson later reads both on a background
 * thread. Add to cart checks the selection, the stock and connectivity, then starts Addtocart. Its
 * doInBackground calls mainActivitycalling, which posts the JSON and stores the parsed reply in
 * rslt. onPostExecute reads rslt, updates CategoryListActivity's static quantitymap and
 * selectedPositions, dismisses the dialog and notifies OnAddToCartClickListener.
 */
package com.evderio.modicare.productcatalogue.popups;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.retrofit.ProductDetail;
import com.evderio.modicare.productcatalogue.CategoryListActivity;
import com.evderio.modicare.productcatalogue.ProductCatalogueActivity;
import com.evderio.modicare.productcatalogue.adapter.DualMRPAdapter;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class DualMRPDialog {
    public interface OnAddToCartClickListener {
        void onAddToCartClicked(String quantity, String productId, String result);
    }

    /**
     * Called only after a confirmed add or update; it has to be set before the server replies.
     */
    private OnAddToCartClickListener onAddToCartClickListener;

    public void setOnAddToCartClickListener(OnAddToCartClickListener onAddToCartClickListener) {
        this.onAddToCartClickListener = onAddToCartClickListener;
    }

    Dialog dualMRPDialog;
    private final Activity activity;
    private final String tag;
    private final String SESSION_ID;
    private final String mcaNumber;
    private final List<ProductDetail> pojoList;
    /**
     * -1 means nothing is selected. A row click sets it and the close icon resets it.
     */
    private int selectedMRPPosition = -1;
    /**
     * Kept equal to the number in txtCount. The minus button holds it at 1 or more, and nothing
     * here caps it from above; stock is checked only when Add to cart is tapped.
     */
    private int productQuantity;
    /**
     * Created in onPreExecute and cancelled in onPostExecute of each Addtocart run.
     */
    private ProgressDialog dialog;

    /**
     * quantity has to be a decimal integer string, since Integer.parseInt throws on anything else.
     */
    public DualMRPDialog(Activity activity, String tag, String sessionId, List<ProductDetail> pojoList, String quantity, String mcaNumber) {
        Log.d(tag, "Dialog - pojoList.size - " + pojoList.size());
        this.activity = activity;
        this.pojoList = pojoList;
        this.SESSION_ID = sessionId;
        this.tag = tag;
        this.mcaNumber = mcaNumber;
        dualMRPDialog = new Dialog(activity);
        dualMRPDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dualMRPDialog.setContentView(R.layout.popup_dual_mrp);

        TextView tvQuantity = dualMRPDialog.findViewById(R.id.txtCount);
        TextView tvQuantityAlert = dualMRPDialog.findViewById(R.id.tvQuantityAlert);

        tvQuantity.setText(quantity);
        productQuantity = Integer.parseInt(quantity);

        dualMRPDialog.findViewById(R.id.ivClose).setOnClickListener(view -> {
            selectedMRPPosition = -1;
            dualMRPDialog.dismiss();
        });
        // Minus stops at 1: from 3 it goes to 2, and from 1 it stays at 1. The label and the field
        // both start from quantity, so they move in step.
        dualMRPDialog.findViewById(R.id.imgMinus).setOnClickListener(view -> {
            if (productQuantity <= 1) {
                productQuantity = 1;
                tvQuantity.setText(String.valueOf(1));
            } else {
                productQuantity--;
                tvQuantity.setText(String.valueOf(Integer.parseInt(tvQuantity.getText().toString()) - 1));
            }

        });
        // Plus has no upper limit here; the stock check on Add to cart enforces the cap.
        dualMRPDialog.findViewById(R.id.imgAdd).setOnClickListener(view -> {
            productQuantity++;
            tvQuantity.setText(String.valueOf(Integer.parseInt(tvQuantity.getText().toString()) + 1));
        });
        // Checks run in order: selection, then stock, then connectivity. For example, with
        // AvailableStock "5" a quantity of 6 only shows the "Total available qty" alert and sends
        // nothing, while 5 passes. AvailableStock has to parse as an int.
        dualMRPDialog.findViewById(R.id.tvAddToCart).setOnClickListener(view -> {
            if (selectedMRPPosition == -1)
                Toast.makeText(dualMRPDialog.getContext(), "Please select an MRP/ DP!", Toast.LENGTH_LONG).show();
            else if (productQuantity <= Integer.parseInt(pojoList.get(selectedMRPPosition).getAvailableStock())) {
                // Connectivity is checked only after selection and stock pass, so offline users
                // still see those messages first.
                boolean isInternet = new ConnectionDetector(dualMRPDialog.getContext()).isConnectingToInternet();
                if (isInternet) {
                    // The thread-pool executor lets this task run alongside other AsyncTasks. The
                    // product id is captured now, but createjson and onPostExecute read
                    // selectedMRPPosition again later.
                    new Addtocart(pojoList.get(selectedMRPPosition).getProductId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else
                    Toast.makeText(dualMRPDialog.getContext(), "Please check internet", Toast.LENGTH_LONG).show();
            } else
                tvQuantityAlert.setText("Total available qty for selected MRP/ DP is " + pojoList.get(selectedMRPPosition).getAvailableStock());
        });
        RecyclerView rvMrp = dualMRPDialog.findViewById(R.id.rvMRPs);
        rvMrp.setLayoutManager(new LinearLayoutManager(dualMRPDialog.getContext()));
        // The adapter gets the activity's base context rather than the dialog's context.
        DualMRPAdapter adapter = new DualMRPAdapter(activity.getBaseContext(), tag, pojoList);
        rvMrp.setAdapter(adapter);
        // Choosing a row clears any stale stock alert before storing the new position.
        adapter.setOnRecyclerItemClickListener(position -> {
            tvQuantityAlert.setText("");
            selectedMRPPosition = position;
            Log.d(tag, "Dialog - selectedMRPPosition received - " + selectedMRPPosition);
        });
        //noinspection ConstantConditions
        dualMRPDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //noinspection ConstantConditions
        dualMRPDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dualMRPDialog.getWindow().setGravity(Gravity.CENTER);
        // Shown at the end of the constructor, so the caller only constructs the object and sets
        // the listener.
        dualMRPDialog.show();
        dualMRPDialog.setCancelable(true);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
     * thread. The outcome flows back through both the returned Boolean and the rslt field.
     */
    public class Addtocart extends AsyncTask<String, Void, Boolean> {
        String mProductId;

        public Addtocart(String productId) {
            mProductId = productId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the dialog's context so the progress dialog stacks above the selection dialog.
            dialog = new ProgressDialog(dualMRPDialog.getContext());
            dialog.setMessage("Please wait...");
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return mainActivitycalling();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // The progress dialog closes before any outcome is handled.
            if (dialog != null && dialog.isShowing())
                dialog.cancel();
            if (success) {
                // The "added" and "updated" replies are handled the same way. Any other text from
                // the parser is shown as a toast and the selection dialog stays open. success is
                // true here only when rslt is not "false".
                if (rslt.contains("Product added to cart")) {
                    // The static maps are keyed by product id, for example quantitymap gets "P1"
                    // -> "3" when 3 units of "P1" are added.
                    CategoryListActivity.quantitymap.put(mProductId, "" + productQuantity);
                    CategoryListActivity.selectedPositions.add(mProductId);
                    dualMRPDialog.dismiss();
                    onAddToCartClickListener.onAddToCartClicked(String.valueOf(productQuantity), pojoList.get(selectedMRPPosition).getProductId(), rslt);
                } else if (rslt.contains("Product updated in the cart")) {
                    CategoryListActivity.quantitymap.put(mProductId, "" + productQuantity);
                    CategoryListActivity.selectedPositions.add(mProductId);
                    dualMRPDialog.dismiss();
                    onAddToCartClickListener.onAddToCartClicked(String.valueOf(productQuantity), pojoList.get(selectedMRPPosition).getProductId(), rslt);
                } else {
                    Toast.makeText(dualMRPDialog.getContext(), rslt, Toast.LENGTH_LONG).show();
                }
            } else {
                // false covers a non-200 status, an empty body, a parsed "false", a null JSON body
                // and any exception.
                Toast.makeText(dualMRPDialog.getContext(), "Product not Added", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Written on the worker thread in mainActivitycalling and read in onPostExecute. AsyncTask
     * makes writes in doInBackground visible to onPostExecute.
     */
    String rslt;

    /**
     * Returns true only when the status is 200, the body is non-empty, and the parsed text is not
     * "false" (ignoring case). If createjson returns null, no request is sent and the result is
     * false. Any exception also gives false.
     */
    private Boolean mainActivitycalling() {
        boolean return_type = false;
        JsonParserClass jpc = new JsonParserClass();
        try {
            String CreatedJson = createjson();
            if (CreatedJson != null) {
                HttpClient httpClient = new DefaultHttpClient();
                Log.d(tag, "json sent - " + CreatedJson);
                String url = ModiCareUtils.ORDER_SERVICE + "AddToCart";
                Log.d(tag, "Add to cart - postURL - " + url);
                HttpPost postMethod = new HttpPost(url);
                // The JSON text is encoded as UTF-8 for the request body.
                StringEntity se = new StringEntity(CreatedJson, "UTF-8");
                postMethod.setEntity(se);
                // These fixed headers are sent with every add-to-cart post.
                postMethod.setHeader("DeviceType", "ANDROID");
                postMethod.setHeader("PackageID", "Modicare.Service.A.lksdfe8w9kjssd.1.0");
                postMethod.setHeader("Content-Type", "Application/Json");

                HttpResponse httpResponse = httpClient.execute(postMethod);
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                Log.d("statusCode", "" + statusCode);
                // Only status 200 leads to reading the body; for example, 500 returns false
                // without reading it.
                if (statusCode == HttpStatus.SC_OK) {
                    InputStream inputStream = httpResponse.getEntity().getContent();
                    System.out.println("" + inputStream);
                    String result = null;
                    if (inputStream != null)
                        result = convertInputStreamToString(inputStream);
                    // A null stream or an empty body both count as failure before the parser runs.
                    if (result != null && result.length() != 0) {
                        Log.d(tag, "AddToCart result - " + result);
                        rslt = jpc.parseAddToCart(result);
                        Log.e(tag, "rslt - " + rslt);
                        if (rslt.equalsIgnoreCase("false")) {
                            return_type = false;
                        } else {
                            return_type = true;
                        }
                    } else {
                        return_type = false;
                    }
                } else {
                    return_type = false;
                }

            }
        } catch (Exception e) {
            return_type = false;
            e.printStackTrace();
        }

        return return_type;

    }

    /**
     * Builds {"cart":{...}} from the selected entry, productQuantity and static values in Utils,
     * ModiCareUtils and ProductCatalogueActivity. Any exception is printed and null is returned,
     * which makes mainActivitycalling skip the request.
     */
    private String createjson() {
        String json = null;

        try {
            JSONObject rootobj = new JSONObject();
            JSONObject cartObj = new JSONObject();
            cartObj.put("ProductId", pojoList.get(selectedMRPPosition).getProductId());
            cartObj.put("Quantity", productQuantity);
            cartObj.put("SessionId", SESSION_ID);
            cartObj.put("IpAddress", Utils.IP_ADDRESS);
            cartObj.put("McaNumber", mcaNumber);
            // All three branches put the same value, so Type is "CONSULTANT" whatever the shipping
            // mode.
            if (Utils.getShipping().equalsIgnoreCase("DEFAULT")) {
                cartObj.put("Type", "CONSULTANT");
            } else if (Utils.getShipping().equalsIgnoreCase("DOWNLINE")) {
                cartObj.put("Type", "CONSULTANT");
            } else {
                cartObj.put("Type", "CONSULTANT");
            }
            cartObj.put("SysId", "0");
            cartObj.put("BillType", "DirectBilling");
            // DownLineMcaNumber is Utils.downlinemac only when LOGIN is "MCALOGIN" and the order
            // is "Downline Order"; in every other case it is the caller's mcaNumber.
            if (ModiCareUtils.LOGIN.equalsIgnoreCase("MCALOGIN")) {
                if (Utils.getOrder().equalsIgnoreCase("Downline Order")) {
                    String downlinemca = Utils.downlinemac;
                    cartObj.put("DownLineMcaNumber", downlinemca);
                } else {
                    cartObj.put("DownLineMcaNumber", mcaNumber);
                }
            } else {
                cartObj.put("DownLineMcaNumber", mcaNumber);
            }
            cartObj.put("MscId", ProductCatalogueActivity.mscidall);

            // A real DpCode is sent only when both DP login and DP self stock are on; otherwise
            // "0" is sent.
            if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
                cartObj.put("DpCode", Utils.getTextDpCode());
            } else {
                cartObj.put("DpCode", "0");
            }

            rootobj.put("cart", cartObj);
            json = rootobj.toString();
            Log.d(tag, "json created - " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Joins all lines with no separators, so a multi-line reply becomes one line.
     * InputStreamReader without a charset uses the platform default.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        // Closes the stream after it has been fully read.
        inputStream.close();
        return result;
    }
}
