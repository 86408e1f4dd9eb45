/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dradatec.haoshua.mynew.bean;

public class RrefreshBean {

}
