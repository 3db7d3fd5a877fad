package com.evderio.modicare.retrofit;

/**
 * The "result" of PlacementIdCheckResult. No code reads its members, so it declares none.
 */
public class PlacementIdPojo {
}
