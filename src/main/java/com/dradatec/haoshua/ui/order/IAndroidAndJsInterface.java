/*
 * Declares one method that receives a name string and a content string.
 */
package com.dradatec.haoshua.ui.order;

public interface IAndroidAndJsInterface{

	void setParams(String name, String content);
}
