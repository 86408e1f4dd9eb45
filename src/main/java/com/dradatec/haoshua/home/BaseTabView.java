/*
 * Base class for tab pages, whose refresh, listener and edit-mode hooks do nothing here so
 * subclasses override only those they use. createTabView builds a tab by reflection from a class
 * and a ViewParam, giving the view its parameters before init runs.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatec.haoshua.customview.IngKeeBaseView;
import com.dradatec.haoshua.customview.ViewParam;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class BaseTabView extends IngKeeBaseView {
    public static final String KEYWORD = "search_keyword";

    public BaseTabView(Context context) {
        super(context);
    }

    public BaseTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void refreshRequest() {

    }

    public void setTabEventListener(ITabEventListener tabEventListener) {
    }

    public void pullRefresh() {
    }

    public void removeSelected(){

    }

    public void openModify(){

    }

    public void closeModify(){

    }

    /**
     * Needs a constructor taking only a Context; setAccessible lets it be non-public. setViewParam
     * runs before init so init can read the parameters, as HallNearbyView.initData does. Any
     * failure, including a class that is not a BaseTabView, is caught and printed, and null is
     * returned, so callers must check for null.
     */
    public static BaseTabView createTabView(Context context, Class<?> tabViewClass,
            ViewParam param) {
        BaseTabView baseTabView = null;
        try {
            Constructor<?> constructor = tabViewClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            baseTabView = (BaseTabView) constructor.newInstance(context);
            baseTabView.setViewParam(param);
            baseTabView.init();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseTabView;
    }

}
