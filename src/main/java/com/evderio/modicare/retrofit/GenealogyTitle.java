package com.evderio.modicare.retrofit;

/**
 * Element of GenealoyTitleResult's "result". No code reads its members, so it declares none.
 */
public class GenealogyTitle {
}
