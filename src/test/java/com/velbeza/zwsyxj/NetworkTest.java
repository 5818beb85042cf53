package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velbeza.zwsyxj.activity.GuideActivity;
import com.velbeza.zwsyxj.activity.MemberCenterActivity;
import com.velbeza.zwsyxj.activity.WelcomeActivity;
import com.velbeza.zwsyxj.adUtil.ADConfigInfoEntity;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.entity.GeocoderPostBean;
import com.velbeza.zwsyxj.entity.GeocoderResult;
import com.velbeza.zwsyxj.entity.LocationPostBean;
import com.velbeza.zwsyxj.entity.LocationResult;
import com.velbeza.zwsyxj.entity.VipEntity;
import com.velbeza.zwsyxj.entity.WXLoginEntity;
import com.velbeza.zwsyxj.entity.WeatherResult;
import com.velbeza.zwsyxj.marketUtil.BaseResult;
import com.velbeza.zwsyxj.marketUtil.HttpUtils;
import com.velbeza.zwsyxj.marketUtil.IsDelayEntity;
import com.velbeza.zwsyxj.util.GsonUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** The app's network layer against the local server: config, ad-free time, comment scenes, tokens, orders. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private LocalServer server;
    private FragmentActivity activity;
    private ActivityController<MemberCenterActivity> memberCenter;

    @Before
    public void setUp() {
        server = LocalServer.ensureStarted();
        server.reset();
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    @After
    public void tearDown() {
        // The member centre listens on LiveEventBus, which outlives the test.
        if (memberCenter != null) {
            memberCenter.pause().stop().destroy();
        }
    }

    private ADConfigInfoEntity loadConfig() {
        AtomicReference<Object> got = new AtomicReference<>();
        MyApplication.getInstance().getADConfigInfo(activity, activity, new MyApplication.OnHttpListener() {
            @Override
            public void onSuccess(ADConfigInfoEntity entity) {
                got.set(entity);
            }

            @Override
            public void onError(Throwable e) {
                got.set(e);
            }
        });
        TestUtil.waitFor(() -> got.get() != null);
        assertTrue(String.valueOf(got.get()), got.get() instanceof ADConfigInfoEntity);
        return (ADConfigInfoEntity) got.get();
    }

    private String post(java.util.function.Consumer<HttpUtils.OnHttpListener> call) {
        AtomicReference<String> body = new AtomicReference<>();
        call.accept(new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String s) {
                body.set(s);
            }

            @Override
            public void onError(Throwable e) {
                body.set("error " + e);
            }
        });
        TestUtil.waitFor(() -> body.get() != null);
        return body.get();
    }

    @Test
    public void theConfigTheLauncherLoadsFillsApplicationAndSPUtils() {
        com.blankj.utilcode.util.SPUtils.getInstance().put(WelcomeActivity.KEY_AGREE, true);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        TestUtil.waitFor(welcome::isFinishing);
        assertEquals(GuideActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        MyApplication app = MyApplication.getInstance();
        assertTrue(app.ad_boo5);
        assertEquals("AD_SLOT_5_PLACEHOLDER", app.showAdId5);
        assertEquals("AD_SLOT_REWARD3_PLACEHOLDER", app.showAdIdReward3);
        assertEquals("43", app.AdIdReward3);
        assertEquals(3, app.switchTimes5);
        assertEquals(2, app.clearTime);
        assertTrue(app.guide_vp_list, app.guide_vp_list.contains("http://127.0.0.1:18080/static/guide1.png"));
        assertEquals("http://127.0.0.1:18080/agreement/1.html", app.getmPrivacyUrl());
        assertEquals("http://127.0.0.1:18080/agreement/3.html", app.getmPayUrl());
        SPUtils sp = SPUtils.getInstance();
        assertEquals("102", sp.getAdSceneFloatId());
        assertEquals(1, sp.getAdSceneFixedStatus());
        assertEquals("24", sp.getMarketCommentBenefit());
        assertEquals("support@example.com", sp.getEmail());
        assertFalse(sp.isScreenRecordPostSuccess());
    }

    @Test
    public void rewardReportMakesTheConfigAdFree() {
        loadConfig();
        String unknown = post(l -> HttpUtils.getInstance().freeTimeAdvert("no-such-ad", l));
        assertNotEquals(0, GsonUtil.stringToObject(unknown, BaseResult.class).getCode());
        assertTrue(loadConfig().getData().getAds().get(0).isOpen());

        String body = post(l -> HttpUtils.getInstance().freeTimeAdvert(MyApplication.getInstance().AdIdReward3, l));
        assertEquals(body, 0, GsonUtil.stringToObject(body, BaseResult.class).getCode());
        loadConfig();
        assertFalse(MyApplication.getInstance().ad_boo5);
        assertFalse(MyApplication.getInstance().ad_boo_17);
        assertTrue(SPUtils.getInstance().isScreenRecordPostSuccess());
    }

    @Test
    public void sceneSaveMarksTheDeviceCommented() {
        loadConfig();
        assertFalse(isDelay());
        String wrong = post(l -> HttpUtils.getInstance().sceneSave(activity, "999", l));
        assertNotEquals(0, GsonUtil.stringToObject(wrong, BaseResult.class).getCode());
        assertFalse(isDelay());

        String body = post(l -> HttpUtils.getInstance().sceneSave(activity, SPUtils.getInstance().getAdSceneFloatId(), l));
        assertEquals(body, 0, GsonUtil.stringToObject(body, BaseResult.class).getCode());
        assertTrue(isDelay());
    }

    private boolean isDelay() {
        AtomicReference<Object> got = new AtomicReference<>();
        MyApplication.getInstance().getIsDelay(activity, new MyApplication.OnADListener() {
            @Override
            public void onSuccess(IsDelayEntity entity) {
                got.set(entity.getData());
            }

            @Override
            public void onError(Throwable e) {
                got.set(e);
            }
        });
        TestUtil.waitFor(() -> got.get() != null);
        assertTrue(String.valueOf(got.get()), got.get() instanceof Boolean);
        return (Boolean) got.get();
    }

    /** An xUtils request built the way the camera and place screens build theirs, answered as text. */
    private String xutils(RequestParams params, boolean post) {
        AtomicReference<String> body = new AtomicReference<>();
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                body.set(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                body.set("error " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        if (post) {
            x.http().post(params, callback);
        } else {
            x.http().get(params, callback);
        }
        TestUtil.waitFor(() -> body.get() != null);
        return body.get();
    }

    @Test
    public void weatherGeocoderAndSearchRepliesParseIntoTheEntities() {
        String base = Utils.getAppMetaData(activity, "SERVER_URL");
        RequestParams weather = new RequestParams(base + "simpleWeather/query");
        weather.addBodyParameter("city", "北京市");
        weather.addBodyParameter("key", MyApplication.Weather_Key);
        WeatherResult result = GsonUtil.stringToObject(xutils(weather, true), WeatherResult.class);
        assertEquals("晴", result.getResult().getRealtime().getInfo());
        assertEquals("21", result.getResult().getRealtime().getTemperature());
        RequestParams unknown = new RequestParams(base + "simpleWeather/query");
        unknown.addBodyParameter("city", "不存在");
        unknown.addBodyParameter("key", MyApplication.Weather_Key);
        assertNull(GsonUtil.stringToObject(xutils(unknown, true), WeatherResult.class).getResult());

        GeocoderPostBean point = new GeocoderPostBean();
        point.setLon(121.4740);
        point.setLat(31.2300);
        point.setVer(1);
        RequestParams geocoder = new RequestParams(base + "geocoder");
        geocoder.addParameter("postStr", GsonUtil.objectToString(point));
        geocoder.addParameter("type", "geocode");
        geocoder.addParameter("tk", MyApplication.Location_Key);
        GeocoderResult place = GsonUtil.stringToObject(xutils(geocoder, false), GeocoderResult.class);
        assertEquals("上海市黄浦区人民大道人民广场", place.getResult().getFormatted_address());
        assertEquals("上海市", place.getResult().getAddressComponent().getCity());

        LocationPostBean query = new LocationPostBean();
        query.setKeyWord("站");
        query.setQueryRadius("5000");
        query.setPointLonlat("116.40,39.91");
        query.setCount("100");
        RequestParams search = new RequestParams(base + "v2/search");
        search.addParameter("postStr", GsonUtil.objectToString(query));
        search.addParameter("type", "query");
        search.addParameter("tk", MyApplication.Location_Key);
        LocationResult found = GsonUtil.stringToObject(xutils(search, false), LocationResult.class);
        assertEquals(1000, found.getStatus().getInfocode());
        assertEquals(1, found.getPois().size());
        assertEquals("北京站", found.getPois().get(0).getName());
        assertEquals("116.4270,39.9029", found.getPois().get(0).getLonlat());
    }

    /** A backend call made with the app's EasyHttp; answers the parsed entity or the ApiException. */
    private Object call(String path, String key, Object value, Class<?> type) {
        AtomicReference<Object> got = new AtomicReference<>();
        EasyHttp.post(path).json(key, value).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                got.set(e);
            }

            @Override
            public void onSuccess(String body) {
                got.set(GsonUtil.stringToObject(body, type));
            }
        });
        TestUtil.waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void anUnknownTokenIsRefreshedAndAnOrderStaysUnpaidUntilTheTestMarksIt() throws Exception {
        WXLoginEntity login = (WXLoginEntity) call("/renren-api/api/weChatLogin", "code", "net-code", WXLoginEntity.class);
        String userId = login.getData().getId();
        MyApplication app = MyApplication.getInstance();
        app.setWxLoginEntity(login);
        app.setLogin(true);
        app.setToken("unknown-token");
        assertEquals(10020, ((ApiException) call("/renren-api/api/vipInfo", "x", 1, VipEntity.class)).getCode());

        FakeWeChat.install();
        memberCenter = Robolectric.buildActivity(MemberCenterActivity.class).setup();
        MemberCenterActivity center = memberCenter.get();
        TestUtil.waitFor(() -> ((TextView) center.findViewById(R.id.tv_year_num)).getText().length() > 0);
        center.findViewById(R.id.tv_submit).performClick();
        TestUtil.waitFor(() -> !server.orders(userId).isEmpty());
        assertNotEquals("unknown-token", EasyHttp.getInstance().getCommonHeaders().get("token"));
        assertEquals(false, server.orders(userId).get(0).get("paid"));
        assertFalse(((VipEntity) call("/renren-api/api/vipInfo", "x", 1, VipEntity.class)).getData().isIsMember());

        assertTrue(server.markPaid(userId));
        assertEquals(true, server.orders(userId).get(0).get("paid"));
        assertTrue(((VipEntity) call("/renren-api/api/vipInfo", "x", 1, VipEntity.class)).getData().isIsMember());
    }
}
