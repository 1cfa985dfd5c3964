package unnamed;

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

import org.json.JSONObject;

/**
 * 用来定义业务所需的js-java接口.
 * <p>
 * 1) 业务需要实现处理的接口
 * <p>
 * 2) 通过{@link TitansInitializer#initLegacy(String, TitansHandler)}方法进行注入
 */
@SuppressWarnings("unused")
public interface TitansHandler {

    /**
     * 获取当前定位信息
     *
     * @param resultHandler 回调
     */
    void getLocation(ResultCallback2<TTLocation> resultHandler);

    /**
     * 获取定位信息
     *
     * @param locationParam 定位信息获取参数
     * @param resultHandler 回调
     */
    void getLocationWithParam(LocationParam locationParam, ResultCallback2<TTLocation> resultHandler);

    /**
     * 获取用户当前城市信息
     *
     * @param resultHandler 回调
     */
    void getCityInfo(ResultCallback2<TTCityInfo> resultHandler);

    /**
     * 获取指纹信息
     *
     * @param info2         参数
     * @param resultHandler 回调
     */
    void getFingerprint(BusinessInfo2 info2, ResultCallback2<TTFingerprint> resultHandler);

    /**
     * 登陆
     *
     * @param resultHandler 回调
     */
    void login(ResultCallback2<TTResult> resultHandler);

    /**
     * 登出
     *
     * @param resultHandler 回调
     */
    void logout(ResultCallback2<TTResult> resultHandler);

    /**
     * 获取用户基本信息
     *
     * @param mResultHandler 回调
     */
    void getUserInfo(ResultCallback2<TTUserInfo> mResultHandler);

    /**
     * 支付
     *
     * @param paymentInfo    参数
     * @param resultHandler 回调
     */
    void pay(PaymentInfo paymentInfo, ResultCallback2<TTPay> resultHandler);

    /**
     * 分享
     *
     * @param shareInfo     参数
     * @param resultHandler 回调
     */
    void share(ShareInfo shareInfo, ResultCallback2<TTShare> resultHandler);

    /**
     * 分享图片
     *
     * @param params        参数
     * @param resultHandler 分享回调
     */
    void shareImage(JSONObject params, ResultCallback2<TTShare> resultHandler);

    /**
     * 调用系统相册，拍照，获取图片或者图片列表
     *
     * @param chooseImageOptions 参数
     * @param resultHandler      回调
     */
    void chooseImage(ChooseImageOptions chooseImageOptions, ResultCallback2<TTChooseImage> resultHandler);

    /**
     * 预览图片
     *
     * @param previewInfo    参数
     * @param resultCallback 回调
     */
    void previewImage(PreviewInfo previewInfo, ResultCallback2<TTResult> resultCallback);

    /**
     * 下载图片
     *
     * @param imageOptions 参数
     * @param callback     回调
     */
    void downloadImage(ImageOptions imageOptions, ResultCallback2<TTDownloadImage> callback);


    /**
     * 开始播放语音
     *
     * @param localIdInfo 参数
     * @param callback    回调
     */
    void playVoice(LocalIdInfo localIdInfo, ResultCallback2<TTResult> callback);

    /**
     * 上传照片
     *
     * @param localIdsInfo 待上传的图片
     * @param callback     回调
     */
    void uploadPhoto(LocalIdsInfo localIdsInfo, ResultCallback2<TTUploadPhoto> callback);

    /**
     * 绑定用户
     *
     * @param localIdsInfo 参数
     * @param callback     回调
     */
    void bind(AppScopeInfo localIdsInfo, ResultCallback2<TTBind> callback);
}
