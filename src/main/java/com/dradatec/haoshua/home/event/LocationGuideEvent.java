/*
 * Empty event that implements the ProguardKeep marker and carries no data.
 */
package com.dradatec.haoshua.home.event;

import com.dradatec.haoshua.my.ProguardKeep;

public class LocationGuideEvent implements ProguardKeep {
}
