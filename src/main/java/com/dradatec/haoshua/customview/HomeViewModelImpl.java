/*
 * Model used by HomeViewPresenter; it implements IHomeViewModel and declares the two callback
 * interfaces the presenter passes in. isFirstIntoMain answers false and refusedTime answers 0. As
 * a result, the presenter skips its first-entry view and always passes its refusal check before
 * asking for the comment tip.
 */
package com.dradatec.haoshua.customview;

import com.dradatec.haoshua.R;

public class HomeViewModelImpl implements IHomeViewModel
{
    private static final int COMMENT_TIP_DAYS = 15;
    private static final int SCONTENT = R.string.scontent;
    private static final int STYPE = R.string.stype;

    @Override
    public void checkSession(final CheckSessionDataListener checkSessionDataListener)
    {

    }
    private void checkSessionData(final CheckSessionDataListener checkSessionDataListener)
    {
    }

    @Override
    public boolean isFirstIntoMain()
    {
        return false;
    }

    @Override
    public void storeFirstLive()
    {

    }

    @Override
    public void commentTipLeftBtn()
    {
    }

    @Override
    public void commentTipRightBtn()
    {

    }

    @Override
    public int refusedTime()
    {
        return 0;
    }

    @Override
    public void showCommentTip(OnShowCommentTipListener onShowCommentTipListener)
    {

    }

    /**
     * Implemented inline by HomeViewPresenter.checkSessionExpiredDate and handed to checkSession.
     */
    public interface CheckSessionDataListener
    {
        void onFailure(int error, String msg, Throwable e);


        void onSuccess(UserCheckSessionResultModel data);

    }

    public interface OnShowCommentTipListener
    {
        void onShowCommentTip();
    }
}
