/*
 * Holds one summary row as the key/value list parsed from a JSON object; callers read its entries
 * by position.
 */
package com.evderio.modicare.newreports.travelvehicle;

import com.evderio.modicare.myprofile.bean.MyProfileDetails;

import java.util.List;

public class TravelAndVehicleSummaryPojo {
    private List<MyProfileDetails> keyValuePairData;

    public List<MyProfileDetails> getKeyValuePairData() {
        return keyValuePairData;
    }

    public void setKeyValuePairData(List<MyProfileDetails> keyValuePairData) {
        this.keyValuePairData = keyValuePairData;
    }


}
