package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The HTTP calls of DownloadManager: a HEAD request for a file's size and range support, and a GET
 * of its bytes from a Range header on. Without a call factory the calls go over HttpURLConnection.
 */
public class DownloadClient {

    private static DownloadClient instance;
    private final RawCall.Factory callFactory;

    interface DownloadService {
        @HEAD
        Call<ResponseBody> head(@Url String url);

        @GET
        Call<ResponseBody> download(@Url String url, @Header("Range") String range);
    }

    private DownloadClient(RawCall.Factory callFactory) {
        this.callFactory = callFactory != null ? callFactory : UrlConnectionCallFactory.create();
    }

    public static synchronized DownloadClient getInstance(RawCall.Factory callFactory) {
        if (instance == null) {
            instance = new DownloadClient(callFactory);
        }
        return instance;
    }

    public Call<ResponseBody> requestHeadInfo(String url) {
        return service(url).head(url);
    }

    public Call<ResponseBody> requestDownloadBody(String url, String range) {
        return service(url).download(url, range);
    }

    /** Each URL is absolute, so it is its own base. */
    private DownloadService service(String url) {
        return new Retrofit.Builder().baseUrl(url).callFactory(callFactory).build().create(DownloadService.class);
    }
}
