/*
 * Supplies ViewPager pages as BaseTabView instances built from PagerParam entries, with a parallel
 * TabCategory list giving each page's key, id and title. instantiateItem creates each view once
 * and caches it in a map, so pages removed by destroyItem are reused rather than rebuilt; getItem
 * reads the same cache by position. Lifecycle and modify calls are forwarded to every cached view,
 * while refreshChildByForce refreshes one page, resumes it and pauses the rest. Because params and
 * titles are read at the same index, titles must cover every position params does.
 */
package com.dradatec.haoshua.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.base.tab.TabCategory;
import com.dradatec.haoshua.customview.ViewParam;
import com.dradatec.haoshua.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabPagerAdapter extends PagerAdapter {

    public static final String TAG = "InkePagerAdapter";

    /**
     * Cache of page views, keyed by tab id for the "province" tab and by tab key for every other
     * tab; entries stay here after destroyItem.
     */
    private HashMap<String, BaseTabView> views = new HashMap<String, BaseTabView>();
    private ArrayList<TabCategory> titles;
    private List<PagerParam> params;
    /**
     * Last container passed to instantiateItem; destroySelectedItem does nothing until a page has
     * been instantiated.
     */
    private ViewGroup mContainer;
    private BaseTabView mParentView;

    /**
     * Position whose newly created page is refreshed even when hasRefresh is already set.
     */
    private int defaultIndex = 0;
    /**
     * Countdown set by notifyDataSetChanged and consumed by getItemPosition.
     */
    private int mChildCount = 0;
    /**
     * Top padding in pixels, applied by instantiateItem to tabs other than feed, province and
     * recommend.
     */
    private int mTopPadding = 0;
    private ITabEventListener mITabEventListener;

    public TabPagerAdapter(List<PagerParam> params) {
        this.params = params;
    }

    public TabPagerAdapter(List<PagerParam> params, ArrayList<TabCategory> titles) {
        this.params = params;
        this.titles = titles;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    @Override
    public int getCount() {
        return params == null ? 0 : params.size();
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        return container == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mContainer = container;
        PagerParam param = params.get(position);
        String tabType = titles.get(position).getTab_key();
        String tabId = titles.get(position).getTab_id();
        BaseTabView view = null;
        // The "province" tab is cached by its id, all other tabs by their key
        if ("province".equals(tabId) && views.containsKey(tabId)) {
            view = views.get(tabId);
        } else {
            if (views.containsKey(tabType)) {
                view = views.get(tabType);
            } else {
                if (container != null && container.getContext() != null) {
                    view = BaseTabView.createTabView(container.getContext(), param.clazz, param.param);
                } else {
                    view = BaseTabView.createTabView(HaoShuaApplication.getsContext(), param.clazz, param.param);
                }
                view.setViewParam(param.param);
                view.setParentView(mParentView);
                // A new view on the default tab is always refreshed; a new view elsewhere only
                // when hasRefresh is false.
                if(position == defaultIndex){
                    view.refresh();
                }else {
                    if (!view.hasRefresh) {
                        view.refresh();
                    }
                }

                if ("province".equals(tabId)) {
                    views.put(tabId, view);
                } else {
                    views.put(tabType, view);
                }
            }
        }

        // Padding is reapplied on every instantiation, so a changed setTopMarginValue reaches a
        // cached view the next time its page is instantiated.
        if (!"feed".equals(tabId) && !"province".equals(tabId) && !"recommend".equals(tabId)) {
            view.setPadding(0, mTopPadding, 0, 0);
        }

        // A cached view may still be attached to this container, and adding a view that already
        // has a parent throws, hence the check.
        if (container.indexOfChild(view) == -1) {
            container.addView(view);
        }
        if (mITabEventListener != null && view != null) {
            view.setTabEventListener(mITabEventListener);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (CollectionUtils.isEmpty(titles)) {
            return;
        }
        if (position >= 0 && position < titles.size()){
            if ("province".equals(titles.get(position).getTab_id())) {
                container.removeView(views.get("province"));
            } else {
                container.removeView(views.get(titles.get(position).getTab_key()));
            }
        }
    }

    /**
     * An index past the end of titles is ignored; the removed view remains in the cache.
     */
    public void destroySelectedItem(int index) {
        if (mContainer != null && views != null && titles != null) {
            if (index < titles.size()) {
                mContainer.removeView(getItem(index));
            }
        }
    }

    /**
     * Uses the same key rule as instantiateItem; returns null for a bad position or a page that
     * has never been instantiated.
     */
    public BaseTabView getItem(int position) {
        if (views == null || CollectionUtils.isEmpty(titles) || position < 0 || position >= titles.size()) {
            return null;
        }
        if ("province".equals(titles.get(position).getTab_id())) {
            return views.get("province");
        }
        return views.get(titles.get(position).getTab_key());
    }

    /**
     * Exceptions from refresh are printed and swallowed so that controlTimer still resumes this
     * page and pauses every other cached page.
     */
    public void refreshChildByForce(int position) {
        BaseTabView view = getItem(position);
        if (view != null) {
            try {
                view.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        controlTimer(position);
    }

    // Resumes the tab at the given position and pauses all others
    private void controlTimer(int position) {
        if (titles != null && titles.size() != 0) {
            int size = titles.size();
            for (int i = 0; i < size; i++) {
                BaseTabView view = getItem(i);
                if (view == null) {
                    continue;
                }
                // Each view has its own try, so one failing view does not stop the others from
                // being paused or resumed.
                try {
                    if (i == position) {
                        view.onResume();
                    } else {
                        view.onPause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


    }

    /**
     * Pauses every cached view, including the one currently shown.
     */
    public void onPause() {
        if (views == null || views.size() <= 0) {
            return ;
        }

        for (Map.Entry<String, BaseTabView> entry : views.entrySet()) {
            BaseTabView view = entry.getValue();
            if (view != null) {
                view.onPause();
            }
        }
    }

    private void onResume() {
        if (views == null || views.size() <= 0) {
            return ;
        }

        for (Map.Entry<String, BaseTabView> entry : views.entrySet()) {
            BaseTabView view = entry.getValue();
            if (view != null) {
                view.onResume();
            }
        }
    }

    /**
     * Resumes only the page at position; other pages keep their current state.
     */
    public void onResume(int position) {
        BaseTabView view = getItem(position);
        if (view != null) {
            try {
                view.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls onDestroy on each cached view but leaves them in the map, so a later instantiateItem
     * would return those same views.
     */
    public void onDestroy() {
        if (views == null || views.size() <= 0) {
            return;
        }

        for (Map.Entry<String, BaseTabView> entry : views.entrySet()) {
            BaseTabView view = entry.getValue();
            if (view != null) {
                view.onDestroy();
            }
        }
    }

    public void refresh() {
        if (views == null || views.size() <= 0) {
            return ;
        }

        for (Map.Entry<String, BaseTabView> entry : views.entrySet()) {
            BaseTabView view = entry.getValue();
            if (view != null) {
                view.refresh();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty string when no titles are set.
        return titles == null || titles.size() == 0 ? "" : titles.get(position).getTab_title();
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * Only replaces the lists; call notifyDataSetChanged afterwards so the pager re-reads the
     * count. A new tab whose key is already cached reuses the old view.
     */
    public void setData(List<PagerParam> params, ArrayList<TabCategory> titles) {
        this.params = params;
        this.titles = titles;
    }

    /**
     * One page: the BaseTabView subclass to create and the ViewParam handed to it.
     */
    public static class PagerParam {

        public PagerParam(Class<?> clazz,ViewParam viewParam){
            this.clazz = clazz;
            this.param = viewParam;
        }

        /**
         * Leaves param null, and instantiateItem passes that null on to createTabView and
         * setViewParam.
         */
        public PagerParam(Class<?> clazz) {
            this.clazz = clazz;
        }

        public Class<?> clazz;

        public ViewParam param;
    }

    /**
     * The cast drops the fraction, e.g. 48.7f becomes 48 px.
     */
    public void setTopMarginValue(float dimension) {
        mTopPadding = (int) dimension;
    }

    public void setTabEventListener(ITabEventListener tabEventListener){
        mITabEventListener = tabEventListener;
    }


    /**
     * Forwards closeModify to every cached view, whether or not it is attached; openModify and
     * removeSelected below follow the same pattern.
     */
    public void closeModify() {
        if (views == null || views.size() <= 0) {
            return ;
        }

        for (Map.Entry<String, BaseTabView> entry : views.entrySet()) {
            BaseTabView view = entry.getValue();
            if (view != null) {
                view.closeModify();
            }
        }
    }

    public void openModify() {
        if (views == null || views.size() <= 0) {
            return ;
        }

        for (Map.Entry<String, BaseTabView> entry : views.entrySet()) {
            BaseTabView view = entry.getValue();
            if (view != null) {
                view.openModify();
            }
        }
    }

    public void removeSelected() {
        if (views == null || views.size() <= 0) {
            return ;
        }

        for (Map.Entry<String, BaseTabView> entry : views.entrySet()) {
            BaseTabView view = entry.getValue();
            if (view != null) {
                view.removeSelected();
            }
        }
    }
}
