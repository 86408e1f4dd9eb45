/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.dradatec.haoshua.home;

public interface RecyclerScrollMoreListener {
}
