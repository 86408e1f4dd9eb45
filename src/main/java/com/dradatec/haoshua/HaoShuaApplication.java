/*
 * Keeps the static fields that screens read and write, and in onCreate sets up the services in
 * order: the context, the two account managers, Fresco, Umeng push, then location. Push custom
 * messages reach the app as EventBus events, and each successful location fix overwrites latitude,
 * longitude and cityName.
 */
package com.dradatec.haoshua;

import android.app.Application;
import android.content.Context;

import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.home.bean.UmengMsgBeanNew;
import com.dradatec.haoshua.base.fresco.FrescoComponent;
import com.dradatec.haoshua.userSelect.UserSelectCondition;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.SpUtils;
import com.dradatec.haoshua.utils.location.ILocationLister;
import com.dradatec.haoshua.utils.location.LocationUtil;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide state that the screens share, and the start-up that no screen does: the accounts, Fresco, Umeng
 * push and the location that the home lists send with their requests.
 */
public class HaoShuaApplication extends Application {
    public static Context sContext;

    /**
     * Stay 0.0 and cityName stays null until the first successful fix; locationFail changes
     * nothing, so a failure keeps the last values.
     */
    public static double latitude;
    public static double longitude;
    public static String cityName;

    public static UserSelectCondition userSelectCondition;
    public static Map<Object, Integer> queryLikeDictionary = new HashMap<>();
    public static Map<Object, Integer> queryAttentionDictionary = new HashMap<>();
    public static Map<Object, Object> userCenterMap = new HashMap<>();

    public static String BUTTON_IMG;
    public static String BANNER_IMG;
    public static String H5_URL;
    public static String CARDVOUCHERSELECT;
    public static String miniProgramId;
    public static String miniProgramPath;
    public static int valid_time;
    public static boolean barginStatu;
    public static boolean isMainView;
    public static boolean isShowMeishiDuiHuan;
    public static int BuriedPoint_type;
    public static int BuriedPoint_come_shop;

    public static Context getsContext() {
        return sContext;
    }

    /**
     * Stores the flag through SpUtils under the key isUnread rather than in a static field.
     */
    public void setUnread(boolean unread) {
        SpUtils.getInstance().putBoolean("isUnread", unread);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is stored first because GlobalContext.getAppContext returns null until
        // setAppContext runs, and helpers such as Network call methods on it.
        sContext = getApplicationContext();
        GlobalContext.setAppContext(sContext);
        AccountManager.init(this);
        AccountManagerNew.init(this);
        new FrescoComponent().onAppCreate(this);
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Custom messages (payment and consumption results) go to the screens that subscribe to them.
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage message) {
                // getRaw holds the message's JSON; GsonUtil turns it into a UmengMsgBeanNew, which
                // the default EventBus delivers to subscribers of that type.
                EventBus.getDefault().post(GsonUtil.GsonToBean(message.getRaw().toString(), UmengMsgBeanNew.class));
            }
        });
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        LocationUtil.getDefault().init(new ILocationLister() {
            @Override
            public void locationSuccess(double lat, double lng, String city) {
                // Runs on every fix from LocationUtil; the three values are written one after
                // another, not as a unit.
                latitude = lat;
                longitude = lng;
                cityName = city;
            }

            @Override
            public void locationFail() {
            }
        });
    }
}
