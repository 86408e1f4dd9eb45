package com.dradatec.haoshua.search;

import java.util.ArrayList;

/**
 * SearchActivity implements this to receive hot-word results.
 */
public interface ISearchView {

	/**
	 * 功能: 获取到推荐热词列表，进行填充
	 * 参数: 
	 * @param hotKeyList 热词列表
	 */
	void onReceiveHotKeyList(ArrayList<String> hotKeyList);
}
