/*
 * Gson model wrapping a "result" array as a list of ResultPojo; a missing key leaves the list
 * null.
 */
package com.evderio.modicare.productcatalogue.Bean.repurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsResult {

    @SerializedName("result")
    @Expose
    private List<ResultPojo> result;

    public List<ResultPojo> getResult() {
        return result;
    }
}
