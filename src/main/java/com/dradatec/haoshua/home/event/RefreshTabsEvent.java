/*
 * Empty event class whose type alone is the signal, since it holds no data.
 */
package com.dradatec.haoshua.home.event;

public class RefreshTabsEvent {
}
