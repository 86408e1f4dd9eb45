/*
 * Gives HomeHallPresenter fixed answers: an empty share area, zero unread messages and a hall lock
 * of 1 from the lock field. The area and message calls do nothing.
 */
package com.dradatec.haoshua.home;

public class HomeHallModelImpl implements IHomeHallModel {
    private static final String TAG = "HallManagerImpl";

    @Override
    public String getShareHallArea(String area, String userPlace) {
        return "";
    }

    @Override
    public void getHallArea(boolean localLocatedOk) {

    }

    @Override
    public void receiveMsg() {

    }

    @Override
    public int getUnReadNum() {
        return 0;
    }

    @Override
    public int getHallLock() {
        return lock;
    }

    private int choice = 1;
    private int lock = 1;
    private String localPreferCityZip;
    private boolean getHallArea = true;
}
