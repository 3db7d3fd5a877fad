package com.evderio.modicare.sponsoring.bean;

/**
 * The "result" of PlacementMCANameResult. No code reads its members, so it declares none.
 */
public class PlacementMCANamePojo {
}
