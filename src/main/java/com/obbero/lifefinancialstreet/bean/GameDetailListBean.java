/*
 * Empty Serializable type; an instance holds no state of its own.
 */
package com.obbero.lifefinancialstreet.bean;

import java.io.Serializable;

public class GameDetailListBean implements Serializable {
}
