/*
 * Wires the views of an inflated layout to a MyFragmentOlder instance and later tears that wiring
 * down. The constructor looks up each view by resource id in source and stores most of them in
 * fields of target. It gives every clickable view a debouncing listener that forwards the clicked
 * view to target.onViewClicked, and it keeps its own reference to each clickable view. unbind must
 * be called at most once after construction: it nulls target's view fields, detaches each listener
 * and drops the kept references, and a second call throws.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.CircleImageView;

/**
 * As an Butter Knife Unbinder, the owner can release these bindings without knowing this class.
 * Each instance serves one binding, because unbind clears target and refuses to run again.
 */
public class MyFragmentOlder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind treats its null value as the sign
     * that the bindings were already cleared.
     */
    private MyFragmentOlder target;

    /**
     * Each ClickView field keeps the exact View that received a listener, so unbind can remove
     * that listener even for views target does not store. unbind calls setOnClickListener on every
     * one without a null check, so the constructor must assign each of them.
     */
    private View ivMayTopClickView;
    private View llAgreementAndStatementClickView;
    private View llAgreementAndStatementUserClickView;
    private View llBusinessMiddleClickView;
    private View llBusinessWalletClickView;
    private View llContactServiceClickView;
    private View llContactServiceUserClickView;
    private View llDayinjiClickView;
    private View llFansClickView;
    private View llKaifapiaoClickView;
    private View llMerchantEntryClickView;
    private View llMyCollectionClickView;
    private View llMyReleaseClickView;
    private View llMylikeClickView;
    private View llMyworkClickView;
    private View llNoticeClickView;
    private View llOrdinaryCartClickView;
    private View llOrdinaryKaquanClickView;
    private View llOrdinaryMessageClickView;
    private View llOrdinaryOrderClickView;
    private View llOrdinaryWalletClickView;
    private View llProductChangeClickView;
    private View llSalesRecordsClickView;
    private View llScanGoodsClickView;
    private View llSettingClickView;
    private View llSettingUserClickView;
    private View llZhuohaoClickView;
    private View tvCopeIconClickView;
    private View tvEditMyInfoClickView;
    /**
     * These two hold the only references this binding has to ll_RewardHistory2 and
     * ll_RewardHistory. The constructor attaches listeners to them but never copies them into
     * target.
     */
    private View llRewardHistory2ClickView;
    private View llRewardHistoryClickView;

    /**
     * Binds in the order written. If a lookup throws partway, the fields already assigned on
     * target and the listeners already attached stay in place, and the constructor never returns
     * an Unbinder that could undo them.
     */
    public MyFragmentOlder_ViewBinding(final MyFragmentOlder target, View source) {
        this.target = target;

        // Reused for each clickable view, so the found view can be both cast into target's field
        // and recorded for unbind without a second lookup.
        View view;
        // findRequiredViewAsType throws an exception naming this description string when the id is
        // absent from source or the view is not a TextView. The string is used only for that
        // message.
        target.tvTagMessageShop = Utils.findRequiredViewAsType(source, R.id.tv_tag_message_shop, "field 'tvTagMessageShop'", TextView.class);
        target.ivAccountIcon = Utils.findRequiredViewAsType(source, R.id.iv_account_icon, "field 'ivAccountIcon'", ImageView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'", ImageView.class);
        target.tvTagMessagePerson = Utils.findRequiredViewAsType(source, R.id.tv_tag_message_person, "field 'tvTagMessagePerson'", TextView.class);
        // dividerLine is taken as a plain View, so no type check is made for it.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        // For clickable views, the lookup and the cast are separate steps. findRequiredView
        // returns the untyped view, castView checks it against the field's type, and the same
        // untyped reference is kept for removing the listener.
        view = Utils.findRequiredView(source, R.id.iv_may_top, "field 'ivMayTop' and method 'onViewClicked'");
        // castView receives the id again only so its failure message can name it; the view is not
        // looked up a second time.
        target.ivMayTop = Utils.castView(view, R.id.iv_may_top, "field 'ivMayTop'", ImageView.class);
        // Recorded before the listener is attached, because unbind reaches the same view only
        // through this field.
        ivMayTopClickView = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // click, on any view using that listener class, is still being handled. Two quick taps on
        // different entries therefore produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same target.onViewClicked and
                // passes the clicked view. That view is the only thing that tells one entry's
                // click from another's.
                target.onViewClicked(p0);
            }
        });
        // ivMyHead is checked against the project's CircleImageView rather than a framework class,
        // so the layout must use that widget for this id or castView fails.
        target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", CircleImageView.class);
        // llAgreementAndStatement and the llAgreementAndStatementUser block below use separate ids
        // and separate listeners, but both route to the same handler.
        view = Utils.findRequiredView(source, R.id.ll_agreement_and_statement, "field 'llAgreementAndStatement' and method 'onViewClicked'");
        target.llAgreementAndStatement = Utils.castView(view, R.id.ll_agreement_and_statement, "field 'llAgreementAndStatement'", LinearLayout.class);
        llAgreementAndStatementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement_and_statement_user, "field 'llAgreementAndStatementUser' and method 'onViewClicked'");
        target.llAgreementAndStatementUser = Utils.castView(view, R.id.ll_agreement_and_statement_user, "field 'llAgreementAndStatementUser'", LinearLayout.class);
        llAgreementAndStatementUserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llBusinessLists is stored on target but gets no listener. It therefore has no ClickView
        // field, and unbind only nulls it.
        target.llBusinessLists = Utils.findRequiredViewAsType(source, R.id.ll_business_lists, "field 'llBusinessLists'", LinearLayout.class);
        // llBusinessMiddle and llBusinessWallet are cast to LinearLayout. If the layout changes
        // either one to another view type, the failure comes at binding time in castView, not at
        // click time.
        view = Utils.findRequiredView(source, R.id.ll_business_middle, "field 'llBusinessMiddle' and method 'onViewClicked'");
        target.llBusinessMiddle = Utils.castView(view, R.id.ll_business_middle, "field 'llBusinessMiddle'", LinearLayout.class);
        llBusinessMiddleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_business_wallet, "field 'llBusinessWallet' and method 'onViewClicked'");
        target.llBusinessWallet = Utils.castView(view, R.id.ll_business_wallet, "field 'llBusinessWallet'", LinearLayout.class);
        llBusinessWalletClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_service, "field 'llContactService' and method 'onViewClicked'");
        target.llContactService = Utils.castView(view, R.id.ll_contact_service, "field 'llContactService'", LinearLayout.class);
        llContactServiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llContactServiceUser mirrors llContactService with its own id. Each lookup fails
        // separately and names its own field in the message.
        view = Utils.findRequiredView(source, R.id.ll_contact_service_user, "field 'llContactServiceUser' and method 'onViewClicked'");
        target.llContactServiceUser = Utils.castView(view, R.id.ll_contact_service_user, "field 'llContactServiceUser'", LinearLayout.class);
        llContactServiceUserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dayinji, "field 'llDayinji' and method 'onViewClicked'");
        target.llDayinji = Utils.castView(view, R.id.ll_dayinji, "field 'llDayinji'", LinearLayout.class);
        llDayinjiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llFans receives clicks, while tvFans and tvFansNum, bound further down, get no listener
        // of their own.
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
        target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        llFansClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_kaifapiao, "field 'llKaifapiao' and method 'onViewClicked'");
        target.llKaifapiao = Utils.castView(view, R.id.ll_kaifapiao, "field 'llKaifapiao'", LinearLayout.class);
        llKaifapiaoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_merchant_entry, "field 'llMerchantEntry' and method 'onViewClicked'");
        target.llMerchantEntry = Utils.castView(view, R.id.ll_merchant_entry, "field 'llMerchantEntry'", LinearLayout.class);
        llMerchantEntryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
        target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
        llMyCollectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_release, "field 'llMyRelease' and method 'onViewClicked'");
        target.llMyRelease = Utils.castView(view, R.id.ll_my_release, "field 'llMyRelease'", LinearLayout.class);
        llMyReleaseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mylike, "field 'llMylike' and method 'onViewClicked'");
        target.llMylike = Utils.castView(view, R.id.ll_mylike, "field 'llMylike'", LinearLayout.class);
        llMylikeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mywork, "field 'llMywork' and method 'onViewClicked'");
        target.llMywork = Utils.castView(view, R.id.ll_mywork, "field 'llMywork'", LinearLayout.class);
        llMyworkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llNotice is clickable in the same way, while tvNotice and tvNoticeNum, bound later, are
        // plain fields.
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
        target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        llNoticeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The llOrdinary blocks here and llOrdinaryWallet below follow the same steps: find, cast,
        // record, listen. Each record line must stay paired with its setOnClickListener(null) in
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_ordinary_cart, "field 'llOrdinaryCart' and method 'onViewClicked'");
        target.llOrdinaryCart = Utils.castView(view, R.id.ll_ordinary_cart, "field 'llOrdinaryCart'", LinearLayout.class);
        llOrdinaryCartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ordinary_kaquan, "field 'llOrdinaryKaquan' and method 'onViewClicked'");
        target.llOrdinaryKaquan = Utils.castView(view, R.id.ll_ordinary_kaquan, "field 'llOrdinaryKaquan'", LinearLayout.class);
        llOrdinaryKaquanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ordinary_message, "field 'llOrdinaryMessage' and method 'onViewClicked'");
        target.llOrdinaryMessage = Utils.castView(view, R.id.ll_ordinary_message, "field 'llOrdinaryMessage'", LinearLayout.class);
        llOrdinaryMessageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ordinary_order, "field 'llOrdinaryOrder' and method 'onViewClicked'");
        target.llOrdinaryOrder = Utils.castView(view, R.id.ll_ordinary_order, "field 'llOrdinaryOrder'", LinearLayout.class);
        llOrdinaryOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llOrdinaryUserLists and llOrdinaryUserMiddle are stored without listeners, like
        // llBusinessLists above, so they need no ClickView field.
        target.llOrdinaryUserLists = Utils.findRequiredViewAsType(source, R.id.ll_ordinary_user_lists, "field 'llOrdinaryUserLists'", LinearLayout.class);
        target.llOrdinaryUserMiddle = Utils.findRequiredViewAsType(source, R.id.ll_ordinary_user_middle, "field 'llOrdinaryUserMiddle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_ordinary_wallet, "field 'llOrdinaryWallet' and method 'onViewClicked'");
        target.llOrdinaryWallet = Utils.castView(view, R.id.ll_ordinary_wallet, "field 'llOrdinaryWallet'", LinearLayout.class);
        llOrdinaryWalletClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_product_change, "field 'llProductChange' and method 'onViewClicked'");
        target.llProductChange = Utils.castView(view, R.id.ll_product_change, "field 'llProductChange'", LinearLayout.class);
        llProductChangeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sales_records, "field 'llSalesRecords' and method 'onViewClicked'");
        target.llSalesRecords = Utils.castView(view, R.id.ll_sales_records, "field 'llSalesRecords'", LinearLayout.class);
        llSalesRecordsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan_goods, "field 'llScanGoods' and method 'onViewClicked'");
        target.llScanGoods = Utils.castView(view, R.id.ll_scan_goods, "field 'llScanGoods'", LinearLayout.class);
        llScanGoodsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llSetting and llSettingUser each get their own listener and their own kept reference.
        // Removing one binding means removing its field, its block here and its lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
        target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        llSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_user, "field 'llSettingUser' and method 'onViewClicked'");
        target.llSettingUser = Utils.castView(view, R.id.ll_setting_user, "field 'llSettingUser'", LinearLayout.class);
        llSettingUserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhuohao, "field 'llZhuohao' and method 'onViewClicked'");
        target.llZhuohao = Utils.castView(view, R.id.ll_zhuohao, "field 'llZhuohao'", LinearLayout.class);
        llZhuohaoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvCopeIcon and tvEditMyInfo are clickable TextViews rather than LinearLayouts, and
        // castView checks them against TextView.
        view = Utils.findRequiredView(source, R.id.tv_cope_icon, "field 'tvCopeIcon' and method 'onViewClicked'");
        target.tvCopeIcon = Utils.castView(view, R.id.tv_cope_icon, "field 'tvCopeIcon'", TextView.class);
        tvCopeIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_myInfo, "field 'tvEditMyInfo' and method 'onViewClicked'");
        target.tvEditMyInfo = Utils.castView(view, R.id.tv_edit_myInfo, "field 'tvEditMyInfo'", TextView.class);
        tvEditMyInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text views from here to tvZanNum are bound without listeners. Their lookups throw
        // like the others if any id is missing from source.
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
        target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
        target.tvUseridText = Utils.findRequiredViewAsType(source, R.id.tv_userid_text, "field 'tvUseridText'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        // Only the method is named in this description, because no target field receives this
        // view. castView is skipped, since the untyped View is enough for setOnClickListener.
        view = Utils.findRequiredView(source, R.id.ll_RewardHistory2, "method 'onViewClicked'");
        llRewardHistory2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_RewardHistory is handled the same way as ll_RewardHistory2 and shares the same
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_RewardHistory, "method 'onViewClicked'");
        llRewardHistoryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the rest of the method can
        // still reach the fragment while this binding already reports itself as unbound.
        MyFragmentOlder target = this.target;
        // A second call finds target null and throws, so callers must call unbind at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step. If a later line throws, the binding still counts as
        // cleared, and a retry throws instead of running again.
        this.target = null;

        // Nulls every view field the constructor assigned on target, including those without
        // listeners, so the fragment keeps no reference into the bound layout. Code in target that
        // reads these fields afterwards sees null.
        target.tvTagMessageShop = null;
        target.ivAccountIcon = null;
        target.tvAccount = null;
        target.tvMessage = null;
        target.llMessage = null;
        target.ivMessageIcon = null;
        target.tvTagMessagePerson = null;
        target.dividerLine = null;
        target.ivMayTop = null;
        target.ivMyHead = null;
        target.llAgreementAndStatement = null;
        target.llAgreementAndStatementUser = null;
        target.llBusinessLists = null;
        target.llBusinessMiddle = null;
        target.llBusinessWallet = null;
        target.llContactService = null;
        target.llContactServiceUser = null;
        target.llDayinji = null;
        target.llFans = null;
        target.llKaifapiao = null;
        target.llMerchantEntry = null;
        target.llMyCollection = null;
        target.llMyRelease = null;
        target.llMylike = null;
        target.llMywork = null;
        target.llNotice = null;
        target.llOrdinaryCart = null;
        target.llOrdinaryKaquan = null;
        target.llOrdinaryMessage = null;
        target.llOrdinaryOrder = null;
        target.llOrdinaryUserLists = null;
        target.llOrdinaryUserMiddle = null;
        target.llOrdinaryWallet = null;
        target.llProductChange = null;
        target.llSalesRecords = null;
        target.llScanGoods = null;
        target.llSetting = null;
        target.llSettingUser = null;
        target.llZhuohao = null;
        target.tvCopeIcon = null;
        target.tvEditMyInfo = null;
        target.tvFans = null;
        target.tvFansNum = null;
        target.tvNotice = null;
        target.tvNoticeNum = null;
        target.tvUserIntro = null;
        target.tvUserName = null;
        target.tvUserid = null;
        target.tvUseridText = null;
        target.tvZan = null;
        target.tvZanNum = null;

        // Detaches each listener before dropping the reference, so a later click on a view that is
        // still attached no longer reaches the fragment through this binding.
        ivMayTopClickView.setOnClickListener(null);
        ivMayTopClickView = null;
        llAgreementAndStatementClickView.setOnClickListener(null);
        llAgreementAndStatementClickView = null;
        llAgreementAndStatementUserClickView.setOnClickListener(null);
        llAgreementAndStatementUserClickView = null;
        llBusinessMiddleClickView.setOnClickListener(null);
        llBusinessMiddleClickView = null;
        llBusinessWalletClickView.setOnClickListener(null);
        llBusinessWalletClickView = null;
        llContactServiceClickView.setOnClickListener(null);
        llContactServiceClickView = null;
        llContactServiceUserClickView.setOnClickListener(null);
        llContactServiceUserClickView = null;
        llDayinjiClickView.setOnClickListener(null);
        llDayinjiClickView = null;
        llFansClickView.setOnClickListener(null);
        llFansClickView = null;
        llKaifapiaoClickView.setOnClickListener(null);
        llKaifapiaoClickView = null;
        llMerchantEntryClickView.setOnClickListener(null);
        llMerchantEntryClickView = null;
        llMyCollectionClickView.setOnClickListener(null);
        llMyCollectionClickView = null;
        llMyReleaseClickView.setOnClickListener(null);
        llMyReleaseClickView = null;
        llMylikeClickView.setOnClickListener(null);
        llMylikeClickView = null;
        llMyworkClickView.setOnClickListener(null);
        llMyworkClickView = null;
        llNoticeClickView.setOnClickListener(null);
        llNoticeClickView = null;
        llOrdinaryCartClickView.setOnClickListener(null);
        llOrdinaryCartClickView = null;
        llOrdinaryKaquanClickView.setOnClickListener(null);
        llOrdinaryKaquanClickView = null;
        llOrdinaryMessageClickView.setOnClickListener(null);
        llOrdinaryMessageClickView = null;
        llOrdinaryOrderClickView.setOnClickListener(null);
        llOrdinaryOrderClickView = null;
        llOrdinaryWalletClickView.setOnClickListener(null);
        llOrdinaryWalletClickView = null;
        llProductChangeClickView.setOnClickListener(null);
        llProductChangeClickView = null;
        llSalesRecordsClickView.setOnClickListener(null);
        llSalesRecordsClickView = null;
        llScanGoodsClickView.setOnClickListener(null);
        llScanGoodsClickView = null;
        llSettingClickView.setOnClickListener(null);
        llSettingClickView = null;
        llSettingUserClickView.setOnClickListener(null);
        llSettingUserClickView = null;
        llZhuohaoClickView.setOnClickListener(null);
        llZhuohaoClickView = null;
        tvCopeIconClickView.setOnClickListener(null);
        tvCopeIconClickView = null;
        tvEditMyInfoClickView.setOnClickListener(null);
        tvEditMyInfoClickView = null;
        // The two reward-history views are cleared here as well. This is the only place their
        // listeners are removed, since target holds no field for them.
        llRewardHistory2ClickView.setOnClickListener(null);
        llRewardHistory2ClickView = null;
        llRewardHistoryClickView.setOnClickListener(null);
        llRewardHistoryClickView = null;
    }
}
