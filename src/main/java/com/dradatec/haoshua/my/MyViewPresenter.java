/*
 * Presenter of the mine tab. It holds the view through a WeakReference, so it does not keep the
 * view alive, and it creates its own MyViewModelImpl. It passes item config from the model back to
 * the view. The cache path forwards a non-null entity to refreshDynamicItems and otherwise falls
 * back to assets, while the network path forwards whatever the model emits. onDestroy releases the
 * model and clears its own subscriptions.
 */
package com.dradatec.haoshua.my;

import android.content.Intent;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MyViewPresenter extends BasePresenter {
    private static final String TAG = MyViewPresenter.class.getSimpleName();
    private WeakReference<IMyView> mIMyView;
    private IMyViewModel mIMyViewModel;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public MyViewPresenter(IMyView iMyView) {
        mIMyView = new WeakReference<>(iMyView);
        mIMyViewModel = new MyViewModelImpl(this);
    }

    public IMyView getMyView() {
        // Returns null once the view has been garbage-collected, so callers must null-check.
        if (mIMyView != null && mIMyView.get() != null) {
            return mIMyView.get();
        }
        return null;
    }

    public IMyViewModel getIMyViewModel() {
        return mIMyViewModel;
    }

    public void checkFailVideo() {
        IMyView view = getMyView();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        mIMyViewModel.release();
        // clear unsubscribes the current entries but leaves the container usable, unlike
        // unsubscribe.
        mSubs.clear();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onBackPressed() {
    }

    public Observable<MineDynamicItemsEntity> reqMineDynamicItemsFromCache() {
        // doOnNext acts only on emissions once the chain is subscribed. A null entity, which the
        // cache loader emits, switches to the assets fallback instead of touching the view.
        return mIMyViewModel.loadDynamicItemsFromCache().doOnNext(mineDynamicItemsEntity -> {
            if (mineDynamicItemsEntity != null) {
                IMyView timeLineView = mIMyView.get();
                if (timeLineView != null) {
                    timeLineView.refreshDynamicItems(mineDynamicItemsEntity);
                }
            } else {
                doLoadItemsFromAssets();
            }
        });
    }

    private Observable<MineDynamicItemsEntity> doReqItemsFromNet() {
        return mIMyViewModel.reqMineDynamicItems().doOnNext(new Action1<MineDynamicItemsEntity>() {
            @Override
            public void call(MineDynamicItemsEntity mineDynamicItemsEntity) {
                // Forwards the entity even when it is null. refreshDynamicItems returns early on a
                // null entity.
                final IMyView timeLineView = mIMyView.get();
                if (timeLineView != null) {
                    timeLineView.refreshDynamicItems(mineDynamicItemsEntity);
                }
            }
        });
    }




    public void reqItemsForNetworkAvailable() {
        doReqItemsFromNet();
    }

    private void doLoadItemsFromAssets() {

    }

    public void reqMineDynamicItems() {
    }
}
