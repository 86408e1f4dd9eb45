package com.dradatec.haoshua.recent;

import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.mynew.doings.bean.CommentBean;

import java.util.List;

/**
 * View interface of the chain shop page's review list.
 */
public class LianSuoDynamicContract {
    public interface IHomeHallDynamicView {
        void refreshDynamicList(boolean isLoadMore, List<CommentBean.ListBean> list);

        void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity);
    }
}
