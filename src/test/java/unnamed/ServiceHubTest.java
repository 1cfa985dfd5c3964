/*
 * Tests the search API that ServiceHub builds over the older Retrofit client. setUp starts the
 * backend, initialises the hub with the environment's base URL and a UrlConnectionClient, then
 * creates SearchApi. collect subscribes and records each value or error in lists. The assertions
 * made straight after it show the subscriber has been called before collect returns. Answers are
 * checked against seeded shop 501 and its goods, and against the backend's list of paths that
 * carried user identification.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meituan.android.takeout.library.search.api.SearchApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.UrlConnectionClient;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ServiceHubTest {

    private Backend backend;
    private SearchApi searchApi;
    /**
     * Filled by collect; the errors' text serves as the failure message when a count is wrong.
     */
    private final List<Object> answers = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        initApi(ApiEnvConfig.getInstance().getBaseUrl());
        searchApi = ServiceHub.getInstance().getApiFactory().createService(SearchApi.class);
    }

    /** Initialises the search hub as the app's start does, with the app's client and this base URL. */
    private static void initApi(final String baseUrl) {
        // The stub answers only a null key, with the base URL; every other key and every string
        // resource gives null.
        ServiceHub.getInstance().initApi(new AppConfig() {
            @Override
            public String getStringResource(int stringId) {
                return null;
            }

            @Override
            public String getStringByKey(String key) {
                return key == null ? baseUrl : null;
            }

            @Override
            public Client getClient() {
                return new UrlConnectionClient();
            }

            @Override
            public String getDeviceId() {
                return "device-1";
            }
        });
    }

    @After
    public void tearDown() {
        // Null when the last test has already stopped the backend itself.
        if (backend != null) {
            backend.stop();
        }
    }

    private <T> void collect(ActivityInput<T> answer) {
        answer.subscribe(value -> answers.add(value), error -> errors.add(error), () -> { });
    }

    @Test
    public void searchGlobalAnswersTheMatchingShopsWithTheirMatchingGoods() {
        // The keyword and position match one seeded shop, 501, and within it one product, spu 9001
        // at price 18.0.
        collect(searchApi.searchGlobal("api", "v9", 39900000L, 116400000L, 0L, 0, 0, "牛肉", 0, 0, 20, false));

        assertEquals(errors.toString(), 1, answers.size());
        SearchResponse response = (SearchResponse) answers.get(0);
        assertTrue(response.isSuccess() && response.hasData());
        assertEquals(1, response.data.poiList.size());
        PoiInfo poi = response.data.poiList.get(0).poi;
        assertEquals(501L, poi.id);
        assertEquals("面馆", poi.name);
        assertEquals(1, poi.productList.size());
        assertEquals(9001L, poi.productList.get(0).productSpuId);
        assertEquals(18.0, poi.productList.get(0).price, 0.001);
        assertNotNull(poi.shippingTimeInfo);
    }

    @Test
    public void aPathAnswerIsReadIntoItsDataType() {
        // The hot-product path answers a DataResponse whose data is read into HotProduct.
        collect(searchApi.searchHotProduct("api", "v9", 501L));

        @SuppressWarnings("unchecked")
        DataResponse<HotProduct> response = (DataResponse<HotProduct>) answers.get(0);
        assertEquals(java.util.Arrays.asList("牛肉面", "煎饺"), response.data.hotWords);
    }

    @Test
    public void aShopListPathCarriesTheSecuritySdkUserIdentificationAndOtherPathsDoNot() {
        // Both calls succeed, and the backend lists only the shop search path as having carried
        // identification.
        collect(searchApi.searchGlobal("api", "v9", 0L, 0L, 0L, 0, 0, "面", 0, 0, 20, false));
        collect(searchApi.searchHotProduct("api", "v9", 501L));

        assertEquals(errors.toString(), 2, answers.size());
        assertEquals(java.util.Collections.singletonList("/api/v9/poi/search/poi"), backend.identifiedPaths);
    }

    @Test
    public void theCallIsMadeOnSubscribeAndAFailureReachesTheSubscriber() {
        // A closed port of this machine: the backend that listened there is gone.
        initApi(backend.url());
        // The service is created while the backend is still running and only subscribed after it
        // stops. The failure then shows the request is sent on subscribe, not at creation, and
        // reaches the subscriber as a RetrofitError.
        ActivityInput<SearchResponse> answer = ServiceHub.getInstance().getApiFactory().createService(SearchApi.class)
                .searchGlobal("api", "v9", 0L, 0L, 0L, 0, 0, "面", 0, 0, 20, false);
        backend.stop();
        // Cleared so tearDown does not stop the backend a second time.
        backend = null;

        collect(answer);

        assertTrue(answers.isEmpty());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof RetrofitError);
    }
}
