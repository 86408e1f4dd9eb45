/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.dradatec.haoshua.home;

public interface ITabEventListener {
}
