package com.evderio.modicare.retrofit;

/**
 * The "result" of ReportsDetailResult. No code reads its members, so it declares none.
 */
public class ReportsDetailPojo {
}
