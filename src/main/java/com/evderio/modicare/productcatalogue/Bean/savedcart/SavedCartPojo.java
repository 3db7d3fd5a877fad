/*
 * Holds one saved cart read by Gson: the item list under "cartProducts" and the object under
 * "shippingDetails". Either field stays null when its key is absent.
 */
package com.evderio.modicare.productcatalogue.Bean.savedcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedCartPojo{

	@SerializedName("cartProducts")
	@Expose
	private List<SavedProductPojo> cartProducts;
	@SerializedName("shippingDetails")
	@Expose
	private SavedDetailsPojo shippingDetails;

	public SavedDetailsPojo getShippingDetails() {
		return shippingDetails;
	}

	public void setShippingDetails(SavedDetailsPojo shippingDetails) {
		this.shippingDetails = shippingDetails;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits by the caller change this cart.
	 */
	public List<SavedProductPojo> getCartProducts() {
		return cartProducts;
	}

	public void setCartProducts(List<SavedProductPojo> cartProducts) {
		this.cartProducts = cartProducts;
	}
}
