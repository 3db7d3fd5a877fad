/*
 * Wraps a list of ModicarePrathamModel entries in a package-private result field that stays null
 * until set.
 */
package com.evderio.modicare.productcatalogue.Bean;

import java.util.List;

public class PrathamLocationModel {

    List<ModicarePrathamModel> result;

    public List<ModicarePrathamModel> getResult() {
        return result;
    }

    public void setResult(List<ModicarePrathamModel> result) {
        this.result = result;
    }

}
