/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.dradatec.haoshua.my;

public interface ProguardKeep {
}
