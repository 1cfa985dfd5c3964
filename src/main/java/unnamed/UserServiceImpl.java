package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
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
import com.dianping.titansmodel.TTImageInfo;
import com.dianping.titansmodel.TTLocation;
import com.dianping.titansmodel.TTPay;
import com.dianping.titansmodel.TTPhotoInfo;
import com.dianping.titansmodel.TTResult;
import com.dianping.titansmodel.TTShare;
import com.dianping.titansmodel.TTUploadPhoto;
import com.dianping.titansmodel.TTUserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.BindPhoneActivity;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.android.knb.bean.CommentItemBean;
import com.sankuai.meituan.android.knb.image.BridgeImageRetrofitService;
import com.sankuai.meituan.android.knb.image.ImageDownloader;
import com.sankuai.meituan.android.knb.image.ResizeImageTask;
import com.sankuai.meituan.android.knb.image.UploadImageTask;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's answers to the pages' Titans calls: the user, sign-in and sign-out, city and location, and the
 * pictures (choose, preview, upload, download, as the web media module does) through the app's own classes.
 * Calls the app has no code for are answered with a failure.
 */
public class UserServiceImpl extends BaseTitansBridgeApi {
    static final int ERROR_UNSUPPORTED = 501;
    static final int ERROR_NOT_LOGGED_IN = 401;
    static final int ERROR_NO_LOCATION = 404;
    static final int ERROR_FAILED = 500;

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

    /**
     * The page's pictures come from the photo picker, scaled down to the size the page asks for (ResizeImageTask);
     * each one's path is its local id.
     */
    @Override
    public void chooseImage(ChooseImageOptions chooseImageOptions, final ResultCallback2<TTChooseImage> resultHandler) {
        if (!(pageContext(resultHandler) instanceof Activity)) {
            resultHandler.onFail(ERROR_UNSUPPORTED, "chooseImage needs a page");
            return;
        }
        JsonObject size = new JsonObject();
        size.addProperty("width", chooseImageOptions.maxWidth > 0 ? chooseImageOptions.maxWidth : chooseImageOptions.width);
        size.addProperty("height", chooseImageOptions.maxHeight > 0 ? chooseImageOptions.maxHeight : chooseImageOptions.height);
        final ResizeImageTask.TaskParams params = new ResizeImageTask.TaskParams();
        params.specs = new Gson().fromJson(size, ChooseImageHandler2.ChooseImageResult.class);
        Intent picker = UrlUtils.buildPhotoSelectIntent(chooseImageOptions.count <= 0 ? 9 : chooseImageOptions.count, "", null, null);
        ((JsHandler) resultHandler).startActivityForResult(picker, 9, new JsHandler.ResultListener() {
            @Override
            public void onResult(int resultCode, Intent data) {
                List<Uri> chosen = resultCode == Activity.RESULT_OK && data != null
                        ? (List<Uri>) data.getSerializableExtra("results") : null;
                if (chosen == null) {
                    resultHandler.onFail(ERROR_FAILED, "no picture chosen");
                    return;
                }
                params.file = new ArrayList<>();
                for (Uri uri : chosen) {
                    params.file.add(new File(uri.getPath()));
                }
                new ResizeImageTask(new ChooseImageHandler2.ChooseImageCallback() {
                    @Override
                    public void onResult(ChooseImageHandler2.ChooseImageResponse response) {
                        JsonObject data = answered(response, resultHandler);
                        if (data != null) {
                            JsonArray images = data.getAsJsonArray("images");
                            TTChooseImage answer = new TTChooseImage();
                            answer.photoInfos = new TTImageInfo[images.size()];
                            for (int i = 0; i < images.size(); i++) {
                                JsonObject image = images.get(i).getAsJsonObject();
                                answer.photoInfos[i] = new TTImageInfo();
                                answer.photoInfos[i].localId = image.get("path").getAsString();
                                answer.photoInfos[i].width = image.get("width").getAsInt();
                                answer.photoInfos[i].height = image.get("height").getAsInt();
                            }
                            resultHandler.onSuccess(answer);
                        }
                    }
                }).execute(params);
            }
        });
    }

    /**
     * The media module's answer as its page reads it: its data, or null once the call is failed with its message.
     */
    private static JsonObject answered(Object response, ResultCallback2<?> callback) {
        JsonObject json = new Gson().toJsonTree(response).getAsJsonObject();
        if (json.get("code").getAsInt() != 0) {
            callback.onFail(ERROR_FAILED, json.has("message") ? json.get("message").getAsString() : "failed");
            return null;
        }
        return json.getAsJsonObject("data");
    }

    /**
     * A list the page sends as one text: a JSON array, or a single value.
     */
    private static List<String> listOf(String text) {
        List<String> items = new ArrayList<>();
        if (text != null && text.startsWith("[")) {
            for (JsonElement item : new JsonParser().parse(text).getAsJsonArray()) {
                items.add(item.getAsString());
            }
        } else if (!TextUtils.isEmpty(text)) {
            items.add(text);
        }
        return items;
    }

    /**
     * Opens the album of the page's pictures at the current one.
     */
    @Override
    public void previewImage(PreviewInfo previewInfo, ResultCallback2<TTResult> resultCallback) {
        List<String> urls = listOf(previewInfo.urls);
        if (urls.isEmpty()) {
            resultCallback.onFail(ERROR_FAILED, "no picture to preview");
            return;
        }
        String[] descriptions = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            descriptions[i] = Uri.parse(urls.get(i)).getLastPathSegment();
        }
        CommentItemBean album = new CommentItemBean();
        album.setImageUrls(urls.toArray(new String[0]));
        album.setImageDescriptions(descriptions);
        pageContext(resultCallback).startActivity(new Intent("com.meituan.android.intent.action.comment_album")
                .putExtra("comment_bean", new Gson().toJson(album))
                .putExtra("album_index", Math.max(0, urls.indexOf(previewInfo.current))));
        resultCallback.onSuccess(new TTResult());
    }

    /**
     * Saves the page's picture through the app's image downloader; its path is the answer and its local id.
     */
    @Override
    public void downloadImage(ImageOptions imageOptions, final ResultCallback2<TTDownloadImage> callback) {
        new ImageDownloader(context).downloadImage(imageOptions.imageUrl, null, new DownloadImageHandler2.DownloadResultListener() {
            @Override
            public void onResult(DownloadImageHandler2.DownloadResponse result) {
                JsonObject data = answered(result, callback);
                if (data != null) {
                    TTDownloadImage image = new TTDownloadImage();
                    image.path = data.get("filePath").getAsString();
                    image.localId = image.path;
                    callback.onSuccess(image);
                }
            }
        });
    }

    /**
     * The app records and downloads no voice, so no local id names one to play.
     */
    @Override
    public void playVoice(LocalIdInfo localIdInfo, ResultCallback2<TTResult> callback) {
        callback.onFail(ERROR_UNSUPPORTED, "playVoice is not supported");
    }

    /**
     * Sends the signed-in user's pictures (their local ids are their paths) to the picture server; the answer is
     * each one's address there.
     */
    @Override
    public void uploadPhoto(LocalIdsInfo localIdsInfo, final ResultCallback2<TTUploadPhoto> callback) {
        if (!UserController.getInstance().isLoggedIn(context)) {
            callback.onFail(ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final List<String> localIds = listOf(localIdsInfo.localIds);
        JsonObject request = new JsonObject();
        request.add("filePaths", new Gson().toJsonTree(localIds));
        // built here: the bridge's registry gets its factories only from a KNB container (KnbWebFragment)
        BridgeImageRetrofitService service = new Retrofit.Builder().baseUrl("https://pic.shop.example/")
                .callFactory(UrlConnectionCallFactory.create()).addConverterFactory(GsonConverterFactory.create())
                .build().create(BridgeImageRetrofitService.class);
        new UploadImageTask(UserController.getInstance().getUser().token, service, new UploadImageHandler.UploadResultListener() {
            @Override
            public void onResult(UploadImageHandler.UploadResultData result) {
                JsonObject data = answered(result, callback);
                if (data != null) {
                    JsonArray files = data.getAsJsonArray("files");
                    TTUploadPhoto upload = new TTUploadPhoto();
                    upload.photos = new TTPhotoInfo[files.size()];
                    for (int i = 0; i < files.size(); i++) {
                        upload.photos[i] = new TTPhotoInfo();
                        upload.photos[i].localId = localIds.get(i);
                        upload.photos[i].url = files.get(i).getAsJsonObject().get("url").getAsString();
                    }
                    callback.onSuccess(upload);
                }
            }
        }).execute(new Gson().fromJson(request, UploadImageHandler.UploadRequest.class));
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
