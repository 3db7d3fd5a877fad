package com.evderio.modicare.retrofit;

/**
 * Element of BranchNameResult's "result". No code reads its members, so it declares none.
 */
public class BranchNamePojo {
}
