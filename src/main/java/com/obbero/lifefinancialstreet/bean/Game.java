/*
 * Serializable type with no fields or methods; instances carry no data.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class Game implements Serializable {
}
