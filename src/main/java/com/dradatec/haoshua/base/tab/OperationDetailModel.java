/*
 * An empty class; ITabOperationView's two methods take it as their parameter.
 */
package com.dradatec.haoshua.base.tab;

public class OperationDetailModel {
}
