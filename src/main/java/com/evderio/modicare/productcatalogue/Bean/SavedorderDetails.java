/*
 * Pairs a list of ConsultantDetails with a list of ViewCart entries; both start null, the setters
 * keep the caller's list reference, and nothing links the two lists' sizes or order.
 */
package com.evderio.modicare.productcatalogue.Bean;

import java.util.ArrayList;

public class SavedorderDetails {
    private ArrayList<ConsultantDetails> consultantDetailses;
    private ArrayList<ViewCart> viewCarts;

    public ArrayList<ConsultantDetails> getConsultantDetailses() {
        return consultantDetailses;
    }

    public void setConsultantDetailses(ArrayList<ConsultantDetails> consultantDetailses) {
        this.consultantDetailses = consultantDetailses;
    }

    public ArrayList<ViewCart> getViewCarts() {
        return viewCarts;
    }

    public void setViewCarts(ArrayList<ViewCart> viewCarts) {
        this.viewCarts = viewCarts;
    }
}
