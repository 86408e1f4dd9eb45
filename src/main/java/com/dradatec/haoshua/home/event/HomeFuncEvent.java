/*
 * Holds one public status flag, false until a caller sets it.
 */
package com.dradatec.haoshua.home.event;

public class HomeFuncEvent {
    public boolean status;
}
