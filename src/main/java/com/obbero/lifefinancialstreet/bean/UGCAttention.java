/*
 * Declares a serializable type that holds no fields or methods.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class UGCAttention implements Serializable {
}
