package com.evderio.modicare.retrofit;

/**
 * Element of TitleResult's "result". No code reads its members, so it declares none.
 */
public class TitleResultPojo {
}
