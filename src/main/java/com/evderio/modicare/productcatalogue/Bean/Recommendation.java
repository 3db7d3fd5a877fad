/*
 * Groups three separate lists of Customproducts under listCustom, listPurchasedHistory and
 * listTopTrending, and each list is null until its setter runs. The setters store the given
 * ArrayList itself, so a caller that keeps adding to that list changes what this object returns,
 * and nothing ties the three lists together.
 */
package com.evderio.modicare.productcatalogue.Bean;

import java.util.ArrayList;

public class Recommendation {

    private ArrayList<Customproducts> listCustom;
    private ArrayList<Customproducts> listPurchasedHistory;
    private ArrayList<Customproducts> listTopTrending;

    public ArrayList<Customproducts> getListCustom() {
        return listCustom;
    }

    public void setListCustom(ArrayList<Customproducts> listCustom) {
        this.listCustom = listCustom;
    }

    public ArrayList<Customproducts> getListPurchasedHistory() {
        return listPurchasedHistory;
    }

    public void setListPurchasedHistory(ArrayList<Customproducts> listPurchasedHistory) {
        this.listPurchasedHistory = listPurchasedHistory;
    }

    public ArrayList<Customproducts> getListTopTrending() {
        return listTopTrending;
    }

    public void setListTopTrending(ArrayList<Customproducts> listTopTrending) {
        this.listTopTrending = listTopTrending;
    }
}
