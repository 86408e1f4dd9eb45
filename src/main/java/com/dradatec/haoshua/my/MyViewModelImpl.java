/*
 * Model side of the mine-tab presenter. It holds the presenter, an invite link that starts empty,
 * and a CompositeSubscription that release unsubscribes. formatSilver shortens large amounts with
 * the 万 (ten thousand) and 亿 (hundred million) units, and readFromAssets loads an asset file as
 * text. The item-config loaders return Observables that the presenter chains its callbacks onto.
 * The cache loader emits a single null, and reqMineDynamicItems delegates to the network loader.
 */
package com.dradatec.haoshua.my;

import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.utils.IO.IOUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class MyViewModelImpl implements IMyViewModel {
    private static final String TAG = MyViewModelImpl.class.getSimpleName();
    private static final String KEY_ITEMS_CONFIG_PREFIX = "MY_TAB_CONFIG_ITEMS";
    private static final String ASSET_NAME = "my_tab_config.json";

    private MyViewPresenter mPresenter;
    private CompositeSubscription mSubscription = new CompositeSubscription();
    private String inviteLink = "";

    public MyViewModelImpl(MyViewPresenter presenter) {
        this.mPresenter = presenter;
    }
    @Override
    public void getUserInfo() {
    }


    @Override
    public void getUserStatisticInfo() {
    }

    @Override
    public String getInviteLink() {
        return inviteLink;
    }

    @Override
    public void inviteFriends() {
    }

    @Override
    public void release() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    private String formatSilver(double latent) {
        // Below 100000 the value is truncated to an int, for example 99999.9 gives "99999".
        // Negative amounts also land here.
        if (latent < 100000) {
            return String.valueOf((int) latent);
        }
        if (latent >= 100000 && latent < 1000000) {
            // "###.0" with RoundingMode.DOWN keeps one truncated decimal, for example 123456 /
            // 10000 = 12.3456 gives "12.3万".
            DecimalFormat df2 = new DecimalFormat("###.0");
            df2.setRoundingMode(RoundingMode.DOWN);
            return df2.format(latent / 10000.0) + "万";
        }
        if (latent >= 1000000 && latent < 100000000) {
            // Whole 万 only, truncated, for example 1234567 gives 123 and so "123万".
            return (int) (latent / 10000.0) + "万";
        }

        if (latent >= 100000000 && latent < 10000000000.0) {
            // One truncated decimal of 亿, for example 123456789 / 100000000 = 1.2345… gives
            // "1.2亿".
            DecimalFormat df2 = new DecimalFormat("###.0");
            df2.setRoundingMode(RoundingMode.DOWN);
            return df2.format(latent / 100000000.0) + "亿";
        }
        // From 10000000000 up to just under 99900000000 the count is whole 亿, for example
        // 12345678901 gives "123亿". Anything larger returns "999+亿".
        if (latent < 99900000000.0) {
            return (int) (latent / 100000000.0) + "亿";
        }
        return "999+亿";
    }

    @Override
    public Observable<MineDynamicItemsEntity> loadDynamicItemsFromCache() {
        // Nothing is ever cached under KEY_ITEMS_CONFIG_PREFIX, so the cache answers with no entity.
        return Observable.just(null);
    }


    private Observable<MineDynamicItemsEntity> loadDynamicItemsFromNet() {
        return null;
    }

    @Override
    public Observable<MineDynamicItemsEntity> loadDynamicItemsFromAssets() {
        return null;

    }


    @Override
    public Observable<MineDynamicItemsEntity> reqMineDynamicItems() {
        return loadDynamicItemsFromNet();
    }

    private String readFromAssets(String fileName) {
        BufferedReader reader = null;
        // On IOException the trace is printed and the method returns an empty string. The finally
        // block closes the reader on both paths. InputStreamReader decodes with the platform
        // default charset.
        try {
            InputStream input = GlobalContext.getAppContext().getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(input));
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[1024];
            int cbr;
            // read returns -1 at end of stream. Each pass appends exactly the cbr characters read,
            // up to 1024.
            while ((cbr = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, cbr);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(reader);
        }

        return "";
    }

    @Override
    public void getTaskCenterNum() {
    }
}
