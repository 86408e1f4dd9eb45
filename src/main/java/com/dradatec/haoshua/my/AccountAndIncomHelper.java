/*
 * Caches account figures and pushes them to whichever of the two item wrappers is attached, so the
 * data and the wrappers may arrive in either order. setAccountInfo forwards the values to any
 * wrapper already set, then stores them. Each wrapper setter forwards the stored values at once if
 * they have already arrived. release only drops the wrapper references.
 */
package com.dradatec.haoshua.my;

/**
 * 单向依赖沟通
 */
public class AccountAndIncomHelper {
    private MyAccountItemWrapper myAccountItemWrapper;
    private IncomeItemWrapper incomeItemWrapper;
    /**
     * Set by the first setAccountInfo call and never cleared, not even by release, so a wrapper
     * attached later still gets the last cached values.
     */
    private boolean accountInfoGotten = false;
    private String gold;
    private String sliver;
    private int point;
    private double cash;


    public void setAccountInfo(String gold,String sliver,int point,double cash){
        if (myAccountItemWrapper!=null){
            myAccountItemWrapper.setAccountInfo(gold);
        }
        if (incomeItemWrapper!=null){
            incomeItemWrapper.setAccountInfo(gold,sliver,point,cash);
        }
        accountInfoGotten = true;

        this.gold = gold;
        this.sliver = sliver;
        this.point = point;
        this.cash = cash;
    }

    public void setMyAccountItemWrapper(MyAccountItemWrapper myAccountItemWrapper) {
        this.myAccountItemWrapper = myAccountItemWrapper;
        if (accountInfoGotten){
            myAccountItemWrapper.setAccountInfo(gold);
        }
    }

    public void setIncomeItemWrapper(IncomeItemWrapper incomeItemWrapper) {
        this.incomeItemWrapper = incomeItemWrapper;

        if (accountInfoGotten){
            incomeItemWrapper.setAccountInfo(gold,sliver,point,cash);
        }

    }

    public void release() {
        incomeItemWrapper = null;
        myAccountItemWrapper = null;
    }
}
