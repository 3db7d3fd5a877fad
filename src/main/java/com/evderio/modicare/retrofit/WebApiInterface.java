/*
 * An empty interface that declares no methods or constants.
 */
package com.evderio.modicare.retrofit;

public interface WebApiInterface {

}
