package com.evderio.modicare.retrofit;

/**
 * Element of GenealogyResult's "result". No code reads its members, so it declares none.
 */
public class GenealogyRoot {
}
