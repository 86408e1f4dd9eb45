/*
 * Builds IngKeeBaseView instances by reflection. It looks up the class's one-argument Context
 * constructor, makes it accessible and invokes it. It then hands the view its ViewParam and calls
 * init, in that order.
 */
package com.dradatec.haoshua.base;

import android.content.Context;

import com.dradatec.haoshua.customview.IngKeeBaseView;
import com.dradatec.haoshua.customview.ViewParam;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewCreator {
	
	private ViewCreator(){}

    @SuppressWarnings("unchecked")
	public static IngKeeBaseView createView(Context context, Class<?> clazz, ViewParam viewParam) {
    	IngKeeBaseView view = null;
    	try {
			Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
			// Lets a private or package-private constructor be used. The reflection exceptions
			// below are printed, not rethrown.
			constructor.setAccessible(true); 
			view = (IngKeeBaseView) constructor.newInstance(context);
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
		}
		// setViewParam runs before init, so the parameter is already in place when init runs.
		view.setViewParam(viewParam);
		view.init();
		return view;
    }
}
