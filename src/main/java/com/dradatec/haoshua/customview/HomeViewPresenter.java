/*
 * Presenter between an IHomeView and a HomeViewModelImpl that it creates for itself. Each public
 * method either forwards to the model or, when the model's answers allow, calls back into the
 * view. prepareHomeView runs the session check first and then the comment-tip check.
 */
package com.dradatec.haoshua.customview;

public class HomeViewPresenter
{
    private static final String TAG = HomeViewPresenter.class.getSimpleName();

    private IHomeViewModel  mIHomeViewModel;
    private IHomeView       mIHomeView;

    public HomeViewPresenter(IHomeView IHomeView){
        this.mIHomeViewModel = new HomeViewModelImpl();
        this.mIHomeView = IHomeView;
    }

    public void checkSessionExpiredDate(){
        mIHomeViewModel.checkSession(new HomeViewModelImpl.CheckSessionDataListener()
        {
            @Override
            public void onFailure(int error, String msg, Throwable e)
            {
            }


            @Override
            public void onSuccess(UserCheckSessionResultModel userCheckSessionResultModel)
            {
            }
        });
    }

    public void firstIntoMain(){
        if (mIHomeViewModel.isFirstIntoMain()) {
            mIHomeView.firstInMainView();
        }
    }

    public int refusedTime(){
        return mIHomeViewModel.refusedTime();
    }
    public void storeFirstLive(){
        mIHomeViewModel.storeFirstLive();
    }
    public void showCommentTip(){
        // Fewer than two refusals lets the tip through: with 0 or 1 the model is asked, and with 2
        // or more nothing happens. The view's showCommentTip runs only if the model invokes the
        // listener.
        if (refusedTime() < 2) {
            mIHomeViewModel.showCommentTip(new HomeViewModelImpl.OnShowCommentTipListener()
            {
                @Override
                public void onShowCommentTip()
                {
                    mIHomeView.showCommentTip();
                }
            });
        }
    }
    public void commentTipLeftBtn(){
        mIHomeViewModel.commentTipLeftBtn();
    }
    public void commentTipRightBtn(){
        mIHomeViewModel.commentTipRightBtn();
    }

    public void prepareHomeView(){
        checkSessionExpiredDate();
        showCommentTip();
    }

}
