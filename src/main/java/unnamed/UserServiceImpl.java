package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dianping.titansadapter.bean.LocationParam;
import com.dianping.titansmodel.TTBind;
import com.dianping.titansmodel.TTChooseImage;
import com.dianping.titansmodel.TTCityInfo;
import com.dianping.titansmodel.TTDownloadImage;
import com.dianping.titansmodel.TTFingerprint;
import com.dianping.titansmodel.TTLocation;
import com.dianping.titansmodel.TTPay;
import com.dianping.titansmodel.TTResult;
import com.dianping.titansmodel.TTShare;
import com.dianping.titansmodel.TTUploadPhoto;
import com.dianping.titansmodel.TTUserInfo;
import com.meituan.passport.BindPhoneActivity;
import com.meituan.passport.pojo.User;

import org.json.JSONObject;

/**
 * The app's answers to the pages' Titans calls: the user, sign-in and sign-out, city and location through the
 * app's own classes. Calls the app has no screen for are answered with a failure.
 */
public class UserServiceImpl extends BaseTitansBridgeApi {
    static final int ERROR_UNSUPPORTED = 501;
    static final int ERROR_NOT_LOGGED_IN = 401;
    static final int ERROR_NO_LOCATION = 404;

    private final Context context;

    public UserServiceImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void getLocation(ResultCallback2<TTLocation> resultHandler) {
        double[] coords = LocationUtil.getUserCoords(context);
        if (coords == null) {
            resultHandler.onFail(ERROR_NO_LOCATION, "no location");
            return;
        }
        answerFix(coords[0], coords[1], resultHandler);
    }

    /**
     * A page that accepts a cached fix gets the saved one; otherwise the device is asked for a new fix,
     * and a timeout (ms, 0 for none) that passes first fails the call.
     */
    @Override
    public void getLocationWithParam(LocationParam locationParam, final ResultCallback2<TTLocation> resultHandler) {
        if (locationParam.cache) {
            getLocation(resultHandler);
            return;
        }
        final String tag = "titans_location_" + System.identityHashCode(resultHandler);
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                LocationManager.getInstance().removeHandler(tag);
                removeCallbacksAndMessages(null);
                if (msg.what == 241) {
                    Location fix = (Location) msg.obj;
                    answerFix(fix.getLatitude(), fix.getLongitude(), resultHandler);
                } else {
                    resultHandler.onFail(ERROR_NO_LOCATION, msg.what == 242 ? "no location" : "location timeout");
                }
            }
        };
        LocationManager.getInstance().addHandler(tag, handler);
        LocationManager.getInstance().addLocationListener(tag);
        if (locationParam.timeout > 0) {
            handler.sendEmptyMessageDelayed(0, locationParam.timeout);
        }
        LocationManager.getInstance().startLocating();
    }

    private static void answerFix(double lat, double lng, ResultCallback2<TTLocation> resultHandler) {
        TTLocation location = new TTLocation();
        location.lat = lat;
        location.lng = lng;
        location.locationType = "gcj02";
        resultHandler.onSuccess(location);
    }

    @Override
    public void getCityInfo(ResultCallback2<TTCityInfo> resultHandler) {
        TTCityInfo cityInfo = new TTCityInfo();
        cityInfo.cityId = LocationUtil.getCityCode(context);
        cityInfo.cityName = LocationUtil.getCityName(context);
        cityInfo.locCityId = LocationUtil.getLocCityCode(context);
        cityInfo.locCityName = LocationUtil.getLocCityName(context);
        resultHandler.onSuccess(cityInfo);
    }

    @Override
    public void getFingerprint(BusinessInfo2 info2, ResultCallback2<TTFingerprint> resultHandler) {
        TTFingerprint answer = new TTFingerprint();
        answer.fingerprint = FingerprintHelper.getInstance().getFingerprintManager().fingerprint();
        resultHandler.onSuccess(answer);
    }

    /**
     * A signed-in user is answered at once; otherwise the login screen opens and the answer follows its end.
     */
    @Override
    public void login(final ResultCallback2<TTResult> resultHandler) {
        if (UserController.getInstance().isLoggedIn(context)) {
            resultHandler.onSuccess(new TTResult());
            return;
        }
        UserController.loginWithCallback(pageContext(resultHandler), new LoginCallback() {
            @Override
            public void onLogin() {
                resultHandler.onSuccess(new TTResult());
            }

            @Override
            public void onCancel() {
                resultHandler.onFail(ERROR_NOT_LOGGED_IN, "login cancelled");
            }
        });
    }

    /**
     * The page's screen for a call that opens a screen: the app context cannot start one.
     */
    private Context pageContext(Object callback) {
        if (callback instanceof JsHandler && ((JsHandler) callback).jsHost() != null
                && ((JsHandler) callback).jsHost().getActivity() != null) {
            return ((JsHandler) callback).jsHost().getActivity();
        }
        return context;
    }

    @Override
    public void logout(ResultCallback2<TTResult> resultHandler) {
        UserController.getInstance().logout(context);
        resultHandler.onSuccess(new TTResult());
    }

    @Override
    public void getUserInfo(ResultCallback2<TTUserInfo> mResultHandler) {
        User user = UserController.getInstance().getUser();
        TTUserInfo userInfo = new TTUserInfo();
        if (user != null && UserController.getInstance().isLoggedIn(context)) {
            userInfo.userId = String.valueOf(user.id);
            userInfo.token = user.token;
        } else {
            userInfo.userId = "-1";
            userInfo.token = "";
        }
        userInfo.unionId = WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getUnionId() : "";
        mResultHandler.onSuccess(userInfo);
    }

    /**
     * Opens the cashier on the page's screen for the page's trade number and pay token, as the
     * order tab does (request code 111); a call without a trade number fails.
     */
    @Override
    public void pay(PaymentInfo paymentInfo, ResultCallback2<TTPay> resultHandler) {
        Context page = pageContext(resultHandler);
        if (paymentInfo == null || TextUtils.isEmpty(paymentInfo.tradeno) || !(page instanceof Activity)) {
            resultHandler.onFail(ERROR_UNSUPPORTED, "pay needs a trade number and a page");
            return;
        }
        PayUtils2.startPay((Activity) page, 111, paymentInfo.tradeno, paymentInfo.paytoken);
        TTPay pay = new TTPay();
        pay.order = paymentInfo.tradeno;
        resultHandler.onSuccess(pay);
    }

    /**
     * Shares the page's link (or the one its share icon prepared) to the channel the page names,
     * or through the system's share sheet when it names none.
     */
    @Override
    public void share(ShareInfo shareInfo, ResultCallback2<TTShare> resultHandler) {
        Context page = pageContext(resultHandler);
        if (shareInfo != null && page instanceof Activity) {
            shareInfo = ShareLauncher.resolve((Activity) page, shareInfo);
        }
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.url)) {
            resultHandler.onFail(ERROR_UNSUPPORTED, "nothing to share");
            return;
        }
        if (shareInfo.feed != 0 && page instanceof Activity) {
            if (ShareLauncher.share((Activity) page, shareInfo)) {
                resultHandler.onSuccess(new TTShare());
            } else {
                resultHandler.onFail(ERROR_UNSUPPORTED, "the app to share to is not installed");
            }
            return;
        }
        String text = TextUtils.isEmpty(shareInfo.title) ? shareInfo.url : shareInfo.title + " " + shareInfo.url;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareInfo.title).putExtra(Intent.EXTRA_TEXT, text);
        pageContext(resultHandler).startActivity(Intent.createChooser(intent, shareInfo.title));
        resultHandler.onSuccess(new TTShare());
    }

    @Override
    public void shareImage(JSONObject params, ResultCallback2<TTShare> resultHandler) {
        resultHandler.onFail(ERROR_UNSUPPORTED, "shareImage is not supported");
    }

    @Override
    public void chooseImage(ChooseImageOptions chooseImageOptions, ResultCallback2<TTChooseImage> resultHandler) {
        resultHandler.onFail(ERROR_UNSUPPORTED, "chooseImage is not supported");
    }

    @Override
    public void previewImage(PreviewInfo previewInfo, ResultCallback2<TTResult> resultCallback) {
        resultCallback.onFail(ERROR_UNSUPPORTED, "previewImage is not supported");
    }

    @Override
    public void downloadImage(ImageOptions imageOptions, ResultCallback2<TTDownloadImage> callback) {
        callback.onFail(ERROR_UNSUPPORTED, "downloadImage is not supported");
    }

    @Override
    public void playVoice(LocalIdInfo localIdInfo, ResultCallback2<TTResult> callback) {
        callback.onFail(ERROR_UNSUPPORTED, "playVoice is not supported");
    }

    @Override
    public void uploadPhoto(LocalIdsInfo localIdsInfo, ResultCallback2<TTUploadPhoto> callback) {
        callback.onFail(ERROR_UNSUPPORTED, "uploadPhoto is not supported");
    }

    /**
     * Answers the signed-in account (its id as the open id, and its token) to the page; an account with no
     * mobile number is first bound one on the bind screen, and the answer follows the binding.
     */
    @Override
    public void bind(AppScopeInfo localIdsInfo, final ResultCallback2<TTBind> callback) {
        if (!UserController.getInstance().isLoggedIn(context)) {
            callback.onFail(ERROR_NOT_LOGGED_IN, "not logged in");
        } else if (!TextUtils.isEmpty(UserController.getInstance().getMobile())) {
            callback.onSuccess(bindOf(UserController.getInstance().getUser()));
        } else {
            UserController.getInstance().addObserver(new LoginObserver() {
                @Override
                public void onLoginStatusChanged(LoginStatus loginStatus) {
                }

                @Override
                public void onLoginChanged(LoginChangeType loginChangeType) {
                    UserController.getInstance().removeObserver(this);
                    callback.onSuccess(bindOf(UserController.getInstance().getUser()));
                }
            });
            BindPhoneActivity.start(pageContext(callback));
        }
    }

    private static TTBind bindOf(User user) {
        TTBind bind = new TTBind();
        bind.openId = String.valueOf(user.id);
        bind.token = user.token;
        return bind;
    }
}
