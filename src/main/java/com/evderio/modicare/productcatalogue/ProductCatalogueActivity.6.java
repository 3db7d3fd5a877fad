package com.evderio.modicare.productcatalogue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evderio.modicare.R;
import com.evderio.modicare.productcatalogue.Bean.DeliveryModeResponse;
import com.evderio.modicare.productcatalogue.Bean.DowlineAddress;
import com.evderio.modicare.productcatalogue.Bean.NewAddress;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import java.util.ArrayList;
import java.util.List;

public class ProductCatalogueActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener,
		RecyclerTextViewAdapter.OnItemClickListener {

	/**
	 * Static fields are shared with other activities and outlive this instance; onResume reads
	 * state they leave here.
	 */
	static public ArrayList<NewAddress> newAddresses = new ArrayList<>();
	static public String ShoppingClicked = "na";
	static public DeliveryModeResponse deliveryModeResponse = null;
	static public Boolean IS_COURIER_AVAIL = false;
	public static boolean continueWithSavedCart = false;
	public static int savedCartDeliveryModeIndex = -1;
	public static boolean continueWithSelfSavedCart = false;
	public static boolean continueWithSelfStockSavedCart = false;
	public static String savedAddressType = "self";
	public static String newAddressType = "new";
	public static SavedDetailsPojo savedDetailsPojo = null;
	public static int row_index = -1;
	public List<DeliveryModeResponse> deliveryModeResponses = new ArrayList<>();
	Button vT_AS_buttonGo;
	public static List<DowlineAddress> mdowlineAddressList = new ArrayList<>();
	private LinearLayout vL_apc_layo;
	public static List<UserShoppingDetails> userShoppingDetailses = new ArrayList<>();
	public static String newaddress = "";
	int DeliveryMode = 0;
	ProgressDialog pDialog, dialog;
	private String SESSION_ID;
	private SharedPreferences broadcastshare;
	private SharedPreferences.Editor shoppingUtilsPrefsEditor;
	private TextView vT_AS_shippingFinalAddress, tv_viewdetails;
	Dialog mZones1, mZonespop;
	LinearLayout ll_checkbox;
	CheckBox check_terms;
	private RecyclerTextViewAdapter adapter;

	/*
	 * Closes any open dialogs, restores the shipping address and delivery mode
	 * state, and applies the choices of a saved cart.
	 */
	@Override
	protected void onResume() {
		Log.d("CATALOGUE","onResume called");
		super.onResume();
		ModiCareUtils.LOGIN = "MCALOGIN";
		// The MCA number is reloaded from preferences on every resume; a missing value becomes the
		// empty string.
		ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
		ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
		vT_AS_buttonGo.setEnabled(true);
		vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
		// The same close sequence runs three times in this method: before the address branch,
		// inside the DEFAULT branch and after it. cancel() runs before dismiss() so any cancel
		// listener fires.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.dismiss();
		}
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.cancel();
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(true);
			pDialog.dismiss();
		}
		if (mZones1 != null && mZones1.isShowing()) {
			mZones1.cancel();
			mZones1.dismiss();
			mZones1.setCancelable(true);
			mZones1.setCanceledOnTouchOutside(true);
			// The zone dialogs are cleared so later checks skip them; dialog and pDialog are kept
			// for reuse.
			mZones1 = null;
		}
		if (mZonespop != null && mZonespop.isShowing()) {
			mZonespop.cancel();
			mZonespop.dismiss();
			mZonespop.setCancelable(true);
			mZonespop.setCanceledOnTouchOutside(true);
			mZonespop = null;
		}
		// "pending" is tested before ShoppingClicked so an unfinished new address keeps the
		// placeholder whatever shipping type was picked.
		if (newaddress.equalsIgnoreCase("pending")) {
			vT_AS_shippingFinalAddress.setText("pending");
		} else if (ShoppingClicked != null && ShoppingClicked.length() != 0) {
			if (ShoppingClicked.equalsIgnoreCase("DEFAULT")) {
				Log.d("CATALOGUE","ShoppingClicked - " + ShoppingClicked);
				tv_viewdetails.setVisibility(View.VISIBLE);
				if (userShoppingDetailses != null && userShoppingDetailses.size() != 0) {
					vT_AS_shippingFinalAddress.setText(userShoppingDetailses.get(0).getMaddress());
					Log.d("CATALOGUE","vT_AS_shippingFinalAddress - userShoppingDetailses.get(0).getMaddress - " +userShoppingDetailses.get(0).getMaddress());

					if (dialog != null && dialog.isShowing()) {
						dialog.cancel();
						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.dismiss();
					}
					if (pDialog != null && pDialog.isShowing()) {
						pDialog.cancel();
						pDialog.setCancelable(true);
						pDialog.setCanceledOnTouchOutside(true);
						pDialog.dismiss();
					}
					if (mZones1 != null && mZones1.isShowing()) {
						mZones1.cancel();
						mZones1.dismiss();
						mZones1.setCancelable(true);
						mZones1.setCanceledOnTouchOutside(true);
						mZones1 = null;
					}
					if (mZonespop != null && mZonespop.isShowing()) {
						mZonespop.cancel();
						mZonespop.dismiss();
						mZonespop.setCancelable(true);
						mZonespop.setCanceledOnTouchOutside(true);
						mZonespop = null;
					}
				} else {
					vT_AS_shippingFinalAddress.setText("pending");
				}
			} else if (ShoppingClicked.equalsIgnoreCase("DOWNLINE")) {
				Log.d("CATALOGUE","ShoppingClicked - " + ShoppingClicked);
				tv_viewdetails.setVisibility(View.VISIBLE);
				if (mdowlineAddressList != null && mdowlineAddressList.size() != 0) {
					vT_AS_shippingFinalAddress.setText(mdowlineAddressList.get(0).getmAddress() + "," + mdowlineAddressList.get(0).getmCity() + "," + mdowlineAddressList.get(0).getmDistrict() + "," + mdowlineAddressList.get(0).getmState());
				} else {
					vT_AS_shippingFinalAddress.setText("pending");
				}
			} else if (ShoppingClicked.equalsIgnoreCase("NEW")) {
				Log.d("CATALOGUE","ShoppingClicked - " + ShoppingClicked);
				tv_viewdetails.setVisibility(View.GONE);
				// A newaddress of "pari" is replaced by the first new address joined with commas,
				// e.g. address "12 Main", city "Pune", state "MH" gives "12 Main,Pune,MH". An
				// empty list leaves "pending".
				if (newaddress.equalsIgnoreCase("pari")) {
					if (newAddresses != null && newAddresses.size() != 0) {
						newaddress = newAddresses.get(0).getnAddress() + "," + newAddresses.get(0).getnCity() + "," + newAddresses.get(0).getnState();
						vT_AS_shippingFinalAddress.setText(newaddress);
					} else {
						vT_AS_shippingFinalAddress.setText("pending");
					}
				} else {
					vT_AS_shippingFinalAddress.setText(newaddress);
					// With no courier the mode is 1, else 2. This matches the mapping used for ids
					// 1 and 2 further down.
					if (!IS_COURIER_AVAIL) {
						DeliveryMode = 1;
						if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
							Utils.setDeliverymode("By Self");
						} else {
							Utils.setDeliverymode("By Hand");
						}
						Log.d("CATALOGUE","Utils.getDeliverymode - 2 - " + Utils.getDeliverymode());
					} else {
						DeliveryMode = 2;
						Utils.setDeliverymode("By Courier");
						Log.d("CATALOGUE","Utils.getDeliverymode - 3 - " + Utils.getDeliverymode());
					}
				}
				Utils.setShipping("NEW");
				// commit() writes synchronously, so the mode and shipping type are stored before
				// the delivery-mode loop below reads and rewrites them.
				shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
				shoppingUtilsPrefsEditor.putString("Utilsshipping", Utils.shipping);
				shoppingUtilsPrefsEditor.commit();
			} else {
				vT_AS_shippingFinalAddress.setText("pending");
			}
		} else {
			vT_AS_shippingFinalAddress.setText("pending");
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.dismiss();
		}
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.cancel();
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(true);
			pDialog.dismiss();
		}
		if (mZones1 != null && mZones1.isShowing()) {
			mZones1.cancel();
			mZones1.dismiss();
			mZones1.setCancelable(true);
			mZones1.setCanceledOnTouchOutside(true);
			mZones1 = null;
		}
		if (mZonespop != null && mZonespop.isShowing()) {
			mZonespop.cancel();
			mZonespop.dismiss();
			mZonespop.setCancelable(true);
			mZonespop.setCanceledOnTouchOutside(true);
			mZonespop = null;
		}

		// Runs only when NewAddressActivity left a delivery mode id. Each entry's id is compared
		// case-insensitively; a match becomes the shared deliveryModeResponse and row_index. The
		// Go button is re-enabled and the delivery mode committed once per entry, match or not; an
		// empty list changes nothing.
		if (!TextUtils.isEmpty(NewAddressActivity.deliveryModeId)) {
			DeliveryModeResponse deliveryModeResponseObj = null;
			for (int i = 0; i < deliveryModeResponses.size(); i++) {
				deliveryModeResponseObj = deliveryModeResponses.get(i);
				vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
				vT_AS_buttonGo.setClickable(true);
				if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId)) {
					deliveryModeResponse = deliveryModeResponseObj;
					row_index = i;
					setSelection(deliveryModeResponseObj);
				}
				// Ids "1" and "2" are not mapped by id but by IS_COURIER_AVAIL: without courier
				// the mode is 1 ("By Self" for a DP login with self stock, else "By Hand"), with
				// courier it is 2. Only id 1 without courier and id 2 with courier call
				// setNewAddressDetails().
				if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId) && deliveryModeResponseObj.getId().equalsIgnoreCase("1")) {
					if (!IS_COURIER_AVAIL) {
						DeliveryMode = 1;
						if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
							Utils.setDeliverymode("By Self");
						} else {
							Utils.setDeliverymode("By Hand");
						}
						Log.d("CATALOGUE","Utils.getDeliverymode - 4 - " + Utils.getDeliverymode());
						setNewAddressDetails();
					} else {
						DeliveryMode = 2;
						Utils.setDeliverymode("By Courier");
					}
				} else if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId) && NewAddressActivity.deliveryModeId.equalsIgnoreCase("2")) {
					if (!IS_COURIER_AVAIL) {
						DeliveryMode = 1;
						if (Utils.getIsDpLogin() && Utils.getIsDpSelfStock()) {
							Utils.setDeliverymode("By Self");
						} else {
							Utils.setDeliverymode("By Hand");
						}
						Log.d("CATALOGUE","Utils.getDeliverymode - 5 - " + Utils.getDeliverymode());
					} else {
						DeliveryMode = 2;
						Utils.setDeliverymode("By Courier");
						setNewAddressDetails();
					}
				} else if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId) && NewAddressActivity.deliveryModeId.equalsIgnoreCase("3")) {
					DeliveryMode = 3;
					Utils.setDeliverymode(deliveryModeResponseObj.getDeliveryModeText());
				} else if (deliveryModeResponseObj.getId().equalsIgnoreCase(NewAddressActivity.deliveryModeId) && NewAddressActivity.deliveryModeId.equalsIgnoreCase("4")) {
					DeliveryMode = 4;
					Utils.setDeliverymode(deliveryModeResponseObj.getDeliveryModeText());
				}
				shoppingUtilsPrefsEditor.putString("UtilsDeliverymode", Utils.Deliverymode);
				shoppingUtilsPrefsEditor.commit();
			}
		} else if (!TextUtils.isEmpty(ShoppingClicked) && ShoppingClicked.equalsIgnoreCase("NEW")) {
			vT_AS_shippingFinalAddress.setText("pending");
			vT_AS_buttonGo.setBackgroundResource(R.drawable.button_bg_grey);
			vT_AS_buttonGo.setClickable(false);
			Log.d("CATALOGUE","newAddressType - 1 - " + newAddressType);
			if (!newAddressType.equalsIgnoreCase("new")) {
				adapter.isClickable = true;
				vL_apc_layo.setVisibility(View.VISIBLE);
				setSavedAddressDetails();
			}
		} else {
			vT_AS_buttonGo.setBackgroundResource(R.drawable.orange_bt_bg);
			vT_AS_buttonGo.setClickable(true);
			adapter.isClickable = true;
		}

		// The flag is compared as the string "true". The box is checked in both branches; only the
		// row's visibility depends on the flag.
		if (deliveryModeResponse != null && deliveryModeResponse.getIsTncApplied().equalsIgnoreCase("true")) {
			check_terms.setChecked(true);
			ll_checkbox.setVisibility(View.VISIBLE);
			check_terms.setText("Terms & Conditions For " + deliveryModeResponse.getDeliveryModeText());
		} else {
			check_terms.setChecked(true);
			ll_checkbox.setVisibility(View.GONE);
		}

		SESSION_ID = broadcastshare.getString("SESSIONID", "");
		Log.d("CATALOGUE","onResume - SESSIONID loaded");
		Log.d("CATALOGUE","onResume - savedCartDeliveryModeIndex - " + savedCartDeliveryModeIndex);
		Log.d("CATALOGUE","onResume - ShoppingClicked - " + ShoppingClicked);
		Log.d("CATALOGUE","onResume - savedAddressType - " + savedAddressType);
		// The self and self-stock saved-cart flags win over continueWithSavedCart. The "other"
		// branch needs savedCartDeliveryModeIndex to be a valid index into deliveryModeResponses;
		// the default -1 throws.
		if (continueWithSelfSavedCart || continueWithSelfStockSavedCart) {
			if (savedAddressType.equalsIgnoreCase("other")) {
				NewAddressActivity.deliveryModeId = deliveryModeResponses.get(savedCartDeliveryModeIndex).getId();
				Log.d("CATALOGUE","deliveryModeId - " + NewAddressActivity.deliveryModeId);
				setShippingDetailsToNew();
				tv_viewdetails.setVisibility(View.GONE);
				setUserShippingDetails(savedDetailsPojo);
				vT_AS_shippingFinalAddress.setText(newaddress);
				Log.d("CATALOGUE","savedAddressType continueWithSelfSavedCart - " + savedAddressType);
			} else if (savedAddressType.equalsIgnoreCase("downline")) {
				setShippingDetailsToDownline();
				setUserShippingDetails(savedDetailsPojo);
				String addressName = mdowlineAddressList.get(0).getmAddress() + "," + mdowlineAddressList.get(0).getmCity() + "," + mdowlineAddressList.get(0).getmState();
				vT_AS_shippingFinalAddress.setText(addressName);
				Log.d("CATALOGUE","savedAddressType continueWithSelfSavedCart - " + savedAddressType);
			} else {
				setUserShippingDetails(savedDetailsPojo);
				Log.d("CATALOGUE","savedAddressType continueWithSelfSavedCart - " + savedAddressType);
			}
		} else if (continueWithSavedCart) {
			if (savedAddressType.equalsIgnoreCase("other")) {
				NewAddressActivity.deliveryModeId = deliveryModeResponses.get(savedCartDeliveryModeIndex).getId();
				Log.d("CATALOGUE","deliveryModeId - " + NewAddressActivity.deliveryModeId);
				setShippingDetailsToNew();
				tv_viewdetails.setVisibility(View.GONE);
				setUserShippingDetails(savedDetailsPojo);
				Log.d("CATALOGUE","savedAddressType continueWithSavedCart - " + savedAddressType);
			} else if (savedAddressType.equalsIgnoreCase("downline")) {
				setShippingDetailsToDownline();
				setUserShippingDetails(savedDetailsPojo);
				Log.d("CATALOGUE","savedAddressType continueWithSavedCart - " + savedAddressType);
			}
		}

		// A saved delivery mode index re-requests its parameters. Without one, a DP self-stock
		// login freezes the buttons for a saved cart. Other logins show the new address or reload
		// personal details.
		if (savedCartDeliveryModeIndex > -1) {
			Log.d("CATALOGUE","deliveryModeResponses.get(savedCartDeliveryModeIndex).getId - " + deliveryModeResponses.get(savedCartDeliveryModeIndex).getId());
			callParamsMCaAndStateId(deliveryModeResponses.get(savedCartDeliveryModeIndex));
		} else {
			if (Utils.checkIsDPLogin(ProductCatalogueActivity.this, "CATALOGUE") && Utils.getIsDpSelfStock()) {
				if (continueWithSavedCart) {
					setButtonsClickable(false);
				}
			} else {
				if (ShoppingClicked.equalsIgnoreCase("NEW")) {
					vT_AS_shippingFinalAddress.setText(newaddress);
				} else {
					// The thread pool executor lets this task run alongside other AsyncTasks
					// instead of queuing behind them.
					new GetUserPersonalDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		}
	}

}
