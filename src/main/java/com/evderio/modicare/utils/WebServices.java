/*
 * Builds WCF service URLs from an ApiType and fetches them with blocking GET requests over
 * HttpURLConnection. serviceBase maps several api types onto shared .svc roots from ModiCareUtils
 * and builds the rest from the enum name. CallWebHTTPBindingService adds the method and parameters
 * to that root, and queryRESTurl sends the request. Every failure becomes null, so callers have to
 * treat null as "no data".
 */
package com.evderio.modicare.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET calls to the WCF services. Callers run them on background threads and parse the body.
 */
public class WebServices {

    private static final String TAG = "WebServices";

    /**
     * For every constant that serviceBase does not map, the name itself becomes part of the URL,
     * so renaming a constant changes which service it calls.
     */
    public enum ApiType {
        GetDashboard,
        GetDownLineAddress,
        GetFrontLineTargetReport,
        GetMasterDetails,
        GetMyBusiness,
        GetUserPersonalDetail,
        GetWalletSummary,
        ORDER_SERVICE,
        ProductOfferService,
        TESTMYDOCUMENT,
        TestGetDownLineAddress,
        TestProductOfferService,
        TestValidateUser,
        ValidateUser,
        ValueaddedServices
    }

    private static String serviceBase(ApiType apiType) {
        switch (apiType) {
            case ORDER_SERVICE:
                return ModiCareUtils.ORDER_SERVICE;
            case ProductOfferService:
            case TestProductOfferService:
                return ModiCareUtils.OFFER_DETAILS_SERVICE;
            case GetWalletSummary:
                return ModiCareUtils.WALLET_SERVICE;
            case ValidateUser:
            case TestValidateUser:
            case GetUserPersonalDetail:
            case TESTMYDOCUMENT:
                return ModiCareUtils.USER_SERVICE;
            default:
                // GetDashboard, for example, gives API_1 + "GetDashboard.svc/".
                return ModiCareUtils.API_1 + apiType.name() + ".svc/";
        }
    }

    /**
     * GET of the service base of apiType + methodName + params, e.g. ("UserService.svc/")
     * "GetAppointmentDetails/" + "123/0". Returns the body, or null on failure.
     */
    public String CallWebHTTPBindingService(ApiType apiType, String methodName, String params) {
        return queryRESTurl(serviceBase(apiType) + methodName + params);
    }

    /**
     * GET of url; returns the body, or null when the call fails or answers other than 200.
     */
    public String queryRESTurl(String url) {
        HttpURLConnection connection = null;
        try {
            // Only spaces are escaped, as %20; every other character in methodName or params goes
            // into the URL as given.
            connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            connection.setRequestMethod("GET");
            // Up to 60 s are allowed to connect and 60 s for each read, so one call can block its
            // thread for more than a minute.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            int statusCode = connection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                Log.d(TAG, url + " statusCode - " + statusCode);
                return null;
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, so a body of several lines comes back joined
                // into a single line.
                body.append(line);
            }
            reader.close();
            return body.toString();
        } catch (Exception e) {
            Log.e(TAG, url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on every path, including the early null return for a status
                // other than 200 and the exception path.
                connection.disconnect();
            }
        }
    }
}
