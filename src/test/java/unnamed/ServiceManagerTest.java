package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    private Backend backend;
    private ServiceManager manager;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ReflectionHelpers.setStaticField(ServiceManager.class, "instance", null);
        manager = ServiceManager.getInstance(AppApplication.instance, backend.url() + "/mgw.htm");
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        backend.stop();
        ReflectionHelpers.setStaticField(ServiceManager.class, "instance", null);
    }

    private static FetchRequest report(String bizType) {
        FetchRequest request = new FetchRequest();
        request.bizType = bizType;
        request.bizData = Collections.singletonMap("os", "android");
        return request;
    }

    /** accepts() is an RPC, which is refused on the main thread: the app calls it from a worker. */
    private boolean acceptsOnWorker(String key) throws Exception {
        return worker.submit((Callable<Boolean>) () -> manager.accepts(key)).get();
    }

    @Test
    public void aReportIsTransformedIntoTheGatewaysAnswerAndItsKeyIsAcceptedAfterwards() throws Exception {
        assertFalse(acceptsOnWorker("device"));
        long start = System.currentTimeMillis();

        FetchResult result = manager.transform(report("device"));

        assertTrue(System.currentTimeMillis() - start < 5000);
        assertTrue(result.success);
        assertEquals("tk1", result.resultData.get("token"));
        assertEquals("android", backend.gatewayReports.get(0).getAsJsonObject("bizData").get("os").getAsString());
        assertTrue(acceptsOnWorker("device"));
        assertFalse(acceptsOnWorker("other"));
        assertFalse(acceptsOnWorker(""));
        // On the main thread the RPC is refused, which counts as nothing stored.
        assertFalse(manager.accepts("device"));
    }

    @Test
    public void aFailedCallEndsTheWaitWithAnUnsuccessfulResult() {
        backend.stop();
        long start = System.currentTimeMillis();

        FetchResult result = manager.transform(report("device"));

        assertTrue(System.currentTimeMillis() - start < 5000);
        assertFalse(result.success);
        assertTrue(result.resultCode.startsWith("rpc error"));
    }

    @Test
    public void twoReportsTransformedAtTheSameTimeEachGetTheirOwnAnswer() throws Exception {
        ExecutorService callers = Executors.newFixedThreadPool(2);
        try {
            for (int round = 0; round < 3; round++) {
                Future<FetchResult> first = callers.submit(() -> manager.transform(report("first")));
                Future<FetchResult> second = callers.submit(() -> manager.transform(report("second")));

                assertNotEquals(first.get().resultData.get("token"), second.get().resultData.get("token"));
            }
        } finally {
            callers.shutdownNow();
        }
    }

    @Test(expected = RpcException.class)
    public void theGatewaysErrorStatusIsThrownWithTheOperationType() throws Throwable {
        ServiceHost host = new ServiceHost(backend.url() + "/mgw.htm");
        Runnable call = () -> new ServiceProxyFactory(host).create(UnknownService.class).run();
        try {
            worker.submit(call).get();
        } catch (java.util.concurrent.ExecutionException e) {
            RpcException error = (RpcException) e.getCause();
            assertEquals(error.getMessage(), 3000, error.getCode());
            assertEquals("security.unknown", error.getOperationType());
            throw error;
        }
    }

    interface UnknownService {
        @com.alipay.mobile.framework.service.annotation.OperationType(a = "security.unknown")
        void run();
    }
}
