/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.zennerel.ejj.au.model;

public class M_SignupFee {
}
