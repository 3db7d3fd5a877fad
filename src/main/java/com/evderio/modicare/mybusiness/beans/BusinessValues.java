/*
 * Adds no state or behaviour to MyProfileDetails. The constructor passes key and value straight
 * through, so an instance fits anywhere that type is accepted.
 */
package com.evderio.modicare.mybusiness.beans;

import com.evderio.modicare.myprofile.bean.MyProfileDetails;

/**
 * A business figure shown as a key/value row. The row itself is MyProfileDetails.
 */
public class BusinessValues extends MyProfileDetails {

    public BusinessValues(String key, String value) {
        super(key, value);
    }
}
