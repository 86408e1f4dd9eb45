/*
 * Empty class with no fields or methods of its own.
 */
package com.dradatec.haoshua.videoroom;

public class LittleUserInfo {
}
