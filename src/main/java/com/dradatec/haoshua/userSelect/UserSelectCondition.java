/*
 * Serializable filter condition made of an id and a display name that defaults to empty.
 */
package com.dradatec.haoshua.userSelect;

import java.io.Serializable;

public class UserSelectCondition implements Serializable {
    public String name = "";
    public int id;
}
