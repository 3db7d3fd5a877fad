/*
 * Declares an empty public class with no fields or methods.
 */
package com.evderio.modicare.productcatalogue.apicalls;

public class DeleteProduct {
}
