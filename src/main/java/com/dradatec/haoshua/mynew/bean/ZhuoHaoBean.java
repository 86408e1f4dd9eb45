/*
 * Holds one table record plus a local isSelect flag, with plain getters and setters. Its equals
 * treats two beans as the same when their id and table_num match.
 */
package com.dradatec.haoshua.mynew.bean;

public class ZhuoHaoBean {

    /**
     * isSelect is not compared by equals, so a selected copy and an unselected copy of the same
     * table compare equal.
     */
    private boolean isSelect=false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private int id;
    private int shop_user_id;
    private int shop_id;
    private String table_num;
    private String table_code;
    private int view_count;
    private int pay_count;
    /**
     * remark is typed Object, so getRemark returns whatever was set, and callers must check its
     * type before casting.
     */
    private Object remark;
    private String create_at;
    private String update_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_user_id() {
        return shop_user_id;
    }

    public void setShop_user_id(int shop_user_id) {
        this.shop_user_id = shop_user_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getTable_num() {
        return table_num;
    }

    public void setTable_num(String table_num) {
        this.table_num = table_num;
    }

    public String getTable_code() {
        return table_code;
    }

    public void setTable_code(String table_code) {
        this.table_code = table_code;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getPay_count() {
        return pay_count;
    }

    public void setPay_count(int pay_count) {
        this.pay_count = pay_count;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
    /**
     * table_num is compared null-safely: two nulls match, and otherwise String.equals decides.
     * With id 3 and table_num "5" on both sides the result is true, while id 3 against id 4 gives
     * false even when table_num matches. Anything that is not a ZhuoHaoBean, including null, falls
     * to Object.equals, which compares identity and so returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ZhuoHaoBean){
            ZhuoHaoBean dpinfo=(ZhuoHaoBean)obj;
            return (this.table_num == null ? dpinfo.table_num == null : this.table_num.equals(dpinfo.table_num)) && this.id == dpinfo.id;
        } else{
            return super.equals(obj);
        }

    }
}
