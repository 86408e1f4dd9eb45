/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.dradatec.haoshua.home.bean;

public class SelectBottomBean {

}
