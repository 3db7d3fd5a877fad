package com.evderio.modicare.newreports.travelvehicle;

import com.evderio.modicare.retrofit.reportsPojo.KeyValuePairData;

import java.util.List;

/**
 * One summary row: its key/value pairs in the row object's order, read by index.
 */
public class TravelAndVehicleSummaryPojo {
    private List<KeyValuePairData> keyValuePairData;

    public List<KeyValuePairData> getKeyValuePairData() {
        return keyValuePairData;
    }

    public void setKeyValuePairData(List<KeyValuePairData> keyValuePairData) {
        this.keyValuePairData = keyValuePairData;
    }


}
