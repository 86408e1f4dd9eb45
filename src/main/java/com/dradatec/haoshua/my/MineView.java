/*
 * Hosts the "mine" tab. init inflates the layout, creates a MyViewPresenter bound to this view,
 * wires the task-center, shop and noble views, and asks the presenter for the configurable item
 * list. The presenter reports back through IMyView callbacks such as refreshDynamicItems and
 * getTaskCenterSurplus. The view in turn forwards resume, network, login and user updates to every
 * ItemWrapper in itemWrapperList. onResume and handleNetWorkChanged re-request counters and
 * statistics, with reconnects handled at most once per three seconds. Detaching from the window
 * releases listeners, item wrappers and the account helper, while onDestroy releases the
 * presenter.
 */
package com.dradatec.haoshua.my;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.Network;
import com.dradatec.haoshua.customview.IngKeeBaseView;
import com.dradatec.haoshua.utils.AndroidUnit;
import com.dradatec.haoshua.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MineView extends IngKeeBaseView implements View.OnClickListener, IMyView {

    private static final String TAG = MineView.class.getSimpleName();
    private static final String FROM = "uc";

    private AccountAndIncomHelper accountAndIncomHelper;
    private TextView msg_num;
    private TextView my_task_center_dot_tv;
    private LinearLayout my_task_center_llyt;

    private View msg_dot;
    private FrameLayout my_task_center_dot_flyt;
    private LinearLayout btn_my_shop_llyt;
    private SimpleDraweeView noble_icon_effect;
    private View noble_center_red_dot;
    private LinearLayout mllDynamicConfig;
    private MineDynamicItemsEntity mMineDynamicItemsEntity;
    private List<ItemWrapper> itemWrapperList;

    private MyViewPresenter mMyViewPresenter;

    private MineHomeHeadView user_head;
    private UserModel mUserModel;

    /**
     * onResume skips all its refreshing unless this is 3, which is its starting value.
     */
    private int mCurrentPage = 3;

    private static final String P_SHOW_NOBLE_RED_DOT = "p_show_noble_red_dot";
    /**
     * The first onResume after init skips notifyItemsResume and handlerTaskCenterSwitch, because
     * init has just run the latter. Every later resume does both.
     */
    private boolean isFirstResume = true;
    protected boolean isRequestingUserInfo = false;

    public MineView(Context context) {
        super(context);
    }

    public MineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();
        setContentView(R.layout.new_main_mine_detail);
        // The presenter keeps this view only through a WeakReference and builds its own model. It
        // has to exist before initMainMeDetail, which calls reqMineDynamicItems on it.
        mMyViewPresenter = new MyViewPresenter(this);

        findViewById(R.id.iv_home_page_chat).setOnClickListener(this);
        msg_num = (TextView) findViewById(R.id.msg_num);
        msg_dot = findViewById(R.id.msg_dot);

        initMainMeDetail();
        registEventListener();
        mMyViewPresenter.checkFailVideo();
        handlerTaskCenterSwitch();
        // Must follow initMainMeDetail, which is where noble_icon_effect gets looked up.
        updateNobleEffectUI();
    }

    private void initMainMeDetail() {
        my_task_center_llyt = (LinearLayout) findViewById(R.id.my_task_center_llyt);
        my_task_center_dot_flyt = (FrameLayout) findViewById(R.id.my_task_center_dot_flyt);
        my_task_center_dot_tv = (TextView) findViewById(R.id.my_task_center_dot_tv);
        my_task_center_llyt.setOnClickListener(this);

        user_head = (MineHomeHeadView) findViewById(R.id.user_head);
        btn_my_shop_llyt = (LinearLayout) findViewById(R.id.btn_my_shop_llyt);
        btn_my_shop_llyt.setOnClickListener(this);

        findViewById(R.id.btn_noble_center).setOnClickListener(this);
        noble_icon_effect = (SimpleDraweeView) findViewById(R.id.noble_icon_effect);
        noble_center_red_dot = findViewById(R.id.noble_center_red_dot);

        mllDynamicConfig = (LinearLayout) findViewById(R.id.ll_dynamic_config);
        setUnRead();
        updateNobleCenterDotVisible();
        // setAccountInfo and onDetachedFromWindow both call this helper, so both rely on init
        // having already run.
        accountAndIncomHelper = new AccountAndIncomHelper();
        mMyViewPresenter.reqMineDynamicItems();
    }

    private void updateNobleEffectUI() {
        noble_icon_effect.setVisibility(View.VISIBLE);

        // Fresco local resource uri for the animated noble icon
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.mine_noble_icon_effect))
                .build();
        // Autoplay starts the animated drawable as soon as it loads, with no explicit start call.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();

        noble_icon_effect.setController(draweeController);
    }

    @Override
    public void refresh() {
        super.refresh();
        // A delay of 0 still posts, so requestLayout runs on a later pass of the message loop
        // after refresh has returned, not inside it.
        postDelayed(this::requestLayout, 0);
        hasRefresh = false;
    }

    @Override
    public void setAccountInfo(String diamondCount, String silverCount, int chargeAmount, double hiddenLatent) {
        accountAndIncomHelper.setAccountInfo(diamondCount, silverCount, chargeAmount, hiddenLatent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCurrentPage != 3) {
            return;
        }
        mMyViewPresenter.getIMyViewModel().inviteFriends();
        mMyViewPresenter.getIMyViewModel().getUserStatisticInfo();

        // The header refreshes its own fan, follow and friend counts. The presenter resume and the
        // task-center count request follow.
        user_head.requestUserNumRelation();
        mMyViewPresenter.onResume();

        requestTaskCenterSurplusNum();
        if (!isFirstResume) {
            notifyItemsResume();
            handlerTaskCenterSwitch();
        } else {
            isFirstResume = false;
        }
    }

    private void notifyItemsResume() {
        if (itemWrapperList == null) {
            return;
        }
        for (ItemWrapper itemWrapper : itemWrapperList) {
            itemWrapper.onResume();
        }
    }

    private void requestTaskCenterSurplusNum() {
        mMyViewPresenter.getIMyViewModel().getTaskCenterNum();
    }

    @Override
    public void inviteFriendsRequested(boolean success) {
    }

    @Override
    public void onPause() {
        super.onPause();
        mMyViewPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMyViewPresenter.onDestroy();
    }

    private void setIsLogin(boolean result) {
        user_head.setIsLogin(result);
    }

    private void setData(UserModel model) {
        // A null model is ignored, so the last good model stays on screen. Otherwise the model is
        // stored and sent to the header, then to each item wrapper.
        if (model == null) {
            return;
        }
        mUserModel = model;
        user_head.setData(model, false);
        notifyUpdateUser(model);
    }

    private void notifyUpdateUser(UserModel model) {
        if (itemWrapperList == null) {
            return;
        }
        for (ItemWrapper itemWrapper : itemWrapperList) {
            itemWrapper.updateUser(model);
        }
    }

    public void onStart() {
        isRequestingUserInfo = true;
    }

    protected void onNetDisable() {
    }

    /**
     * -1 means no reconnect has been handled yet, so the first one always passes the time check.
     */
    private long lastReconnectTime = -1L;

    protected void handleNetWorkChanged() {
        // Losing the network does not touch lastReconnectTime, so the next reconnect is compared
        // against the last one actually handled.
        if (Network.getNetworkState() == Network.NetworkMode.NO_AVAILABLE_NETWORK) {
            onNetDisable();
        } else {
            // Example: a reconnect at 10000 ms is handled. One at 12500 ms (2500 ≤ 3000) is
            // dropped and does not move the base. One at 13100 ms is handled and becomes the new
            // base.
            if (-1 != lastReconnectTime && System.currentTimeMillis() - lastReconnectTime <= 3000) {
                return;
            }

            lastReconnectTime = System.currentTimeMillis();
            notifyItemsNetworkAvailable();
            mMyViewPresenter.reqItemsForNetworkAvailable();
            handlerTaskCenterSwitch();
            mMyViewPresenter.getIMyViewModel().inviteFriends();
            mMyViewPresenter.getIMyViewModel().getUserStatisticInfo();
            user_head.requestUserNumRelation();
        }
    }

    private void notifyItemsNetworkAvailable() {
        if (itemWrapperList == null) {
            return;
        }
        for (ItemWrapper itemWrapper : itemWrapperList) {
            itemWrapper.onNetworkAvailable();
        }
    }

    private void notifyItemsLogin() {
        if (itemWrapperList == null) {
            return;
        }
        for (ItemWrapper itemWrapper : itemWrapperList) {
            itemWrapper.onLogin();
        }
    }

    private void notifyItemsLogout() {
        if (itemWrapperList == null) {
            return;
        }
        for (ItemWrapper itemWrapper : itemWrapperList) {
            itemWrapper.onLogout();
        }
    }

    @Override
    public void userInfoRequested(boolean success, UserResultModel result) {
    }

    private void checkFailVideo() {
        if (mMyViewPresenter != null) {
            mMyViewPresenter.checkFailVideo();
        }
    }

    @Override
    public void showVideoFail() {
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs on every detach, independently of onDestroy. The wrapper list is emptied, so a
        // later refreshDynamicItems call rebuilds the items even for an unchanged entity.
        removeEventListener();
        releaseItemWrappers();
        accountAndIncomHelper.release();
    }

    @Override
    public void onClick(View view) {
        // Only the task-center id is acted on here. The chat, shop and noble ids, also registered
        // with this listener, fall to the default case.
        switch (view.getId()) {

            case R.id.my_task_center_llyt:
                handlerClickTaskCenterDot();
                break;
            default:
                break;
        }
    }

    @Override
    public void getTaskCenterSurplus(TaskCenterSurplusModel model) {
        // The badge is hidden for a null model or a count of 0. Any other count is shown as its
        // decimal text, for example 5 shows "5".
        if (model == null) {
            my_task_center_dot_flyt.setVisibility(View.GONE);
            return;
        }
        if (model.getNum() == 0) {
            my_task_center_dot_flyt.setVisibility(View.GONE);
            return;
        }
        my_task_center_dot_tv.setText(String.valueOf(model.getNum()));
        my_task_center_dot_flyt.setVisibility(View.VISIBLE);
    }

    private void releaseItemWrappers() {
        if (itemWrapperList == null) {
            return;
        }
        for (ItemWrapper itemWrapper : itemWrapperList) {
            itemWrapper.release();
        }
        // Clearing after release leaves the same list object in place but empty, so the notify
        // loops do nothing until it is refilled.
        itemWrapperList.clear();
    }

    @Override
    public void refreshDynamicItems(MineDynamicItemsEntity mineDynamicItemsEntity) {
        // A null entity, missing data or an empty body leaves the current items and views
        // untouched.
        if (mineDynamicItemsEntity == null) {
            return;
        }

        if (mineDynamicItemsEntity.data == null) {
            return;
        }
        if (CollectionUtils.isEmpty(mineDynamicItemsEntity.data.body)) {
            return;
        }

        // If the same entity is already shown and live wrappers exist, nothing is rebuilt. If the
        // wrappers were emptied, for example by a detach, an equal entity is still rebuilt.
        if (mMineDynamicItemsEntity != null
                && mMineDynamicItemsEntity.equals(mineDynamicItemsEntity)
                && !CollectionUtils.isEmpty(itemWrapperList)) {
            return;
        }
        mMineDynamicItemsEntity = mineDynamicItemsEntity;
        // Old item views are dropped before the wrapper list is reset.
        mllDynamicConfig.removeAllViews();
        final List<MineDynamicItemsEntity.Section> sections = mineDynamicItemsEntity.data.body;
        // The first time, the list is created with room for one wrapper per section. After that,
        // the old wrappers are released and the list is cleared.
        if (itemWrapperList == null) {
            itemWrapperList = new ArrayList<>(sections.size());
        } else {
            releaseItemWrappers();
        }
    }

    private void addDivider() {
        View divider = generateSectionDivider();
        // "#00000000" has alpha 0, so the divider acts only as a transparent full-width spacer 6
        // dp tall.
        divider.setBackgroundColor(Color.parseColor("#00000000"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) AndroidUnit.DP.toPx(6));
        mllDynamicConfig.addView(divider, lp);
    }

    private View generateSectionDivider() {
        return new View(getContext());
    }

    private void handlerClickTaskCenterDot() {
    }

    private void handlerTaskCenterSwitch() {
    }

    private void setUnRead() {
    }

    private void updateNobleCenterDotVisible() {
    }

    private void registEventListener() {
    }

    private void removeEventListener() {
    }
}
