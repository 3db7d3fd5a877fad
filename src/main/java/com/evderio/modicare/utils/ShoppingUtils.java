/*
 * Keeps the shopping-session statics of Utils and ProductCatalogueActivity in step with the
 * "shopUtilPrefs" file, and closes the shopping screens. setShoppingUtilsToDefault resets the
 * statics and writes them to the file. checkForLostStatics later refills only the statics that
 * read empty, which is how a recreated process shows up. closeShoppingModule finishes each screen
 * through the static field its class holds. Only four of the stored keys can be read back.
 */
package com.evderio.modicare.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.evderio.modicare.productcatalogue.ApplyOffersActivity;
import com.evderio.modicare.productcatalogue.CategoryListActivity;
import com.evderio.modicare.productcatalogue.CheckOutDetailsActivity;
import com.evderio.modicare.productcatalogue.ProductCatalogueActivity;
import com.evderio.modicare.productcatalogue.ProductInfoActivity;
import com.evderio.modicare.productcatalogue.ProductListActivity;
import com.evderio.modicare.productcatalogue.ReorderActivity;
import com.evderio.modicare.productcatalogue.SavedCartActivity;
import com.evderio.modicare.productcatalogue.SearchProductsActivity;
import com.evderio.modicare.productcatalogue.ViewCartActivity;

import java.util.List;

/**
 * The shopping screens keep their choices in statics and also in the "shopUtilPrefs"
 * preferences, so the statics can be brought back after the process was restarted.
 */
public class ShoppingUtils {

    private static final String SHOP_UTIL_PREFS = "shopUtilPrefs";

    /**
     * Each named static that is empty is read back from "shopUtilPrefs" under the same key:
     * "mscidall", "mscnamef", "Utilsdownlinemac", "UtilsOrder".
     */
    public static void checkForLostStatics(Activity activity, String tag, List<String> keys) {
        // The file name and MODE_PRIVATE match the writer in setShoppingUtilsToDefault, so both
        // methods use the same store.
        SharedPreferences prefs = activity.getSharedPreferences(SHOP_UTIL_PREFS, Context.MODE_PRIVATE);
        for (String key : keys) {
            switch (key) {
                case "mscidall":
                    // Only an empty static is replaced, so a value set earlier in this process
                    // always takes priority over the stored one.
                    if (TextUtils.isEmpty(ProductCatalogueActivity.mscidall)) {
                        ProductCatalogueActivity.mscidall = prefs.getString(key, "");
                    }
                    break;
                case "mscnamef":
                    if (TextUtils.isEmpty(ProductCatalogueActivity.mscnamef)) {
                        ProductCatalogueActivity.mscnamef = prefs.getString(key, "");
                    }
                    break;
                case "Utilsdownlinemac":
                    // The default here is null, unlike the "" used for the catalogue keys, so a
                    // key that was never written leaves downlinemac null. A reset stores "" for
                    // this key, so a restore after a reset yields "" rather than null.
                    if (TextUtils.isEmpty(Utils.downlinemac)) {
                        Utils.downlinemac = prefs.getString(key, null);
                    }
                    break;
                case "UtilsOrder":
                    if (TextUtils.isEmpty(Utils.order)) {
                        Utils.order = prefs.getString(key, null);
                    }
                    break;
                // A key that matches no case restores nothing; it is only logged at debug level.
                default:
                    Log.d(tag, "checkForLostStatics: no static for " + key);
                    break;
            }
        }
    }

    /**
     * Closes every open screen of the shopping module.
     */
    public static void closeShoppingModule() {
        // The fields are read when this method is called. A screen that was never opened leaves
        // its entry null, and the loop skips it.
        Activity[] screens = {
                SearchProductsActivity.searchProductsActivity,
                ProductInfoActivity.productInfoActivity,
                ProductListActivity.productListActivity,
                CategoryListActivity.categoryListActivity,
                ApplyOffersActivity.applyOffersActivity,
                CheckOutDetailsActivity.checkOutDetailsActivity,
                ViewCartActivity.viewCartActivity,
                SavedCartActivity.savedCartActivity,
                ReorderActivity.reorderActivity,
                ProductCatalogueActivity.productCatalogueActivity
        };
        // Screens that are already finishing are skipped, so this method calls finish at most once
        // per screen.
        for (Activity screen : screens) {
            if (screen != null && !screen.isFinishing()) {
                screen.finish();
            }
        }
    }

    /**
     * Starts a new shopping session: self order, default shipping, no delivery mode, no downline,
     * no MSC, no DP self stock; the same values go to "shopUtilPrefs".
     */
    public static void setShoppingUtilsToDefault(Activity activity, String tag) {
        Log.d(tag, "setShoppingUtilsToDefault called");
        // The setters run before the write below because the write reads the fields they set; for
        // example, "UtilsOrder" is stored from Utils.order, which is now "Self Order".
        Utils.setOrder("Self Order");
        Utils.setShipping("DEFAULT");
        Utils.setDeliverymode("");
        Utils.setBilling("NORMAL BILLING");
        // Billing and DP self stock are reset in memory only; neither is written to
        // "shopUtilPrefs", so checkForLostStatics cannot restore them.
        Utils.setIsDpSelfStock(false);
        // In memory the value becomes null, while "" is what gets stored under "Utilsdownlinemac".
        Utils.downlinemac = null;
        ProductCatalogueActivity.ShoppingClicked = "DEFAULT";
        ProductCatalogueActivity.mscidall = "";
        ProductCatalogueActivity.mscnamef = "";
        ProductCatalogueActivity.locCode = "";

        // commit writes synchronously and returns only when the write has finished, so the reset
        // values are on disk even if the process dies right after this call.
        activity.getSharedPreferences(SHOP_UTIL_PREFS, Context.MODE_PRIVATE).edit()
                .putString("UtilsOrder", Utils.order)
                .putString("Utilsshipping", Utils.shipping)
                .putString("UtilsDeliverymode", Utils.Deliverymode)
                .putString("Utilsdownlinemac", "")
                .putString("ShoppingClicked", ProductCatalogueActivity.ShoppingClicked)
                .putString("mscidall", ProductCatalogueActivity.mscidall)
                .putString("mscnamef", ProductCatalogueActivity.mscnamef)
                .putString("locCode", ProductCatalogueActivity.locCode)
                .commit();
    }
}
