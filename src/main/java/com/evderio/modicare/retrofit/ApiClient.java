/*
 * Holds server address constants and lazily builds one cached Retrofit instance per getter, each
 * bound to a base address and using Gson conversion. All instances share one OkHttpClient, so
 * every call gets the same two-minute timeouts and the app-version header. A getter builds its
 * instance on the first call and returns that same object afterwards. Several getters use BASE_URL
 * yet cache separate Retrofit objects, so changing that constant moves all of them.
 */
package com.evderio.modicare.retrofit;

import com.evderio.modicare.utils.ModiCareUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Retrofit rejects a base address that does not end in "/", so any constant handed to a
     * builder must keep its trailing slash.
     */
    public static final String BASE_URL = ModiCareUtils.server("https://api.vendor.example/");
    /**
     * This one comes from ModiCareUtils.API_1 rather than server(...). If it lacks a trailing
     * slash, getWebServiceUrl throws on its first call.
     */
    public static final String WEB_SERVICES_URL = ModiCareUtils.API_1;
    public static final String REPORT_URL = ModiCareUtils.server("https://report.vendor.example/");
    public static final String UAT_URL = ModiCareUtils.server("https://api.vendor.example/");
    public static final String MODICARE_URL = ModiCareUtils.server("https://consultant.vendor.example/");
    public static final String GENEALOGY_URL = ModiCareUtils.server("http://203.0.113.10:86/");
    /**
     * The two preview addresses end in a query parameter instead of "/". No builder in this class
     * uses them.
     */
    public static final String INVOICE_PREVIEW_URL = ModiCareUtils.server("https://consultant.vendor.example/InvoicePreview.aspx?billno=");
    public static final String ORDER_PREVIEW_URL = ModiCareUtils.server("https://consultant.vendor.example/NewConsultant/PreviousOrderPreview.aspx?billno=");

    public static final String SERVICES_URL = ModiCareUtils.server("https://app.vendor.example/3.4.0/");
    public static final String UAT_API_URL = ModiCareUtils.server("https://uat-api.vendor.example/");
    public static final String SMAP_API_URL = ModiCareUtils.server("https://smap-api.vendor.example/");
    public static final String BASE_URL_FOR_PLACEMENT = ModiCareUtils.server("https://api.vendor.example/");
    public static final String MY_SHOP_URL = ModiCareUtils.server("https://shop.vendor.example/");
    public static final String GB_API_URL = ModiCareUtils.server("https://gbapi-global.vendor.example/");


    /**
     * Cached instances; each is set on the first call to its getter and never reset.
     */
    private static Retrofit retrofit = null;
    private static Retrofit reportRetrofit = null;
    private static Retrofit sponsorRetrofit = null;
    private static Retrofit genealogyRetrofit = null;
    private static Retrofit dashboardRetrofit = null;
    private static Retrofit uatRetrofit = null;

    private static Retrofit uatApiRetrofit = null;
    private static Retrofit webServiceRetrofit = null;
    private static Retrofit gbApiRetrofit = null;
    private static Retrofit smapApiRetrofit = null;


    /**
     * Built once when the class loads and shared by every Retrofit instance below.
     */
    static OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .addInterceptor(chain -> {    //Interceptor to add header to all network calls
                Request original = chain.request();
                // addHeader appends, so a request already carrying app-version sends both values.
                // The value joins fixed version text with ModiCareUtils.SDK_VERSION.
                Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("app-version", "4.6.6 - ANDROID - "+ModiCareUtils.SDK_VERSION);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            })
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .build();

    /**
     * A plain null check creates the instance once; every later call returns the same object.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getReportClient() {
        if (reportRetrofit == null) {
            reportRetrofit = new Retrofit.Builder()
                    .baseUrl(REPORT_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return reportRetrofit;
    }

    /**
     * Same base address as getClient, but kept in its own cache field, so it is a distinct
     * Retrofit object.
     */
    public static Retrofit getSponsorUrl() {
        if (sponsorRetrofit == null) {
            sponsorRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sponsorRetrofit;
    }

    /**
     * Bound to GENEALOGY_URL, the only getter using that address.
     */
    public static Retrofit getGenealogyUrl() {
        if (genealogyRetrofit == null) {
            genealogyRetrofit = new Retrofit.Builder()
                    .baseUrl(GENEALOGY_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return genealogyRetrofit;
    }

    /**
     * Also on BASE_URL with a separate cache field.
     */
    public static Retrofit getDashboardUrl() {
        if (dashboardRetrofit == null) {
            dashboardRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return dashboardRetrofit;
    }

    /**
     * Built on BASE_URL, not UAT_URL, with its own cache field.
     */
    public static Retrofit getUatUrl() {
        if (uatRetrofit == null) {
            uatRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return uatRetrofit;
    }

    public static Retrofit getUatApiUrl() {
        if (uatApiRetrofit == null) {
            uatApiRetrofit = new Retrofit.Builder()
                    .baseUrl(UAT_API_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return uatApiRetrofit;
    }

    public static Retrofit getWebServiceUrl() {
        if (webServiceRetrofit == null) {
            webServiceRetrofit = new Retrofit.Builder()
                    .baseUrl(WEB_SERVICES_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return webServiceRetrofit;
    }

    /**
     * Bound to GB_API_URL and cached in gbApiRetrofit.
     */
    public static Retrofit getGBApiUrl() {
        if (gbApiRetrofit == null) {
            gbApiRetrofit = new Retrofit.Builder()
                    .baseUrl(GB_API_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return gbApiRetrofit;
    }

    public static Retrofit getSMapApiUrl() {
        if (smapApiRetrofit == null) {
            smapApiRetrofit = new Retrofit.Builder()
                    .baseUrl(SMAP_API_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return smapApiRetrofit;
    }

}
