/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dradatec.haoshua.ui.usercenter.caipincategory;

public class MenuAdapter {
}
