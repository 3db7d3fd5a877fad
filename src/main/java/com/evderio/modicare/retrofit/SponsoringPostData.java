package com.evderio.modicare.retrofit;

/**
 * Request body of ApiInterface.registerNewUser. No code builds one, so it declares no fields.
 */
public class SponsoringPostData {
}
