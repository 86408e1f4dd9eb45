/*
 * Declares an empty Serializable class with no fields, methods or state.
 */
package com.dradatec.haoshua.model;

import java.io.Serializable;

public class OrderCartInfo implements Serializable {
}
