/*
 * Checks the client from HttpClientProvider against the local test backend: a ranged GET, a form
 * POST read through a response handler, and an error status whose body is kept. Before each test,
 * setUp installs a LazyHolder that creates a plain NetworkClient as ClientRegistry's primary
 * holder.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class HttpClientProviderTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ClientRegistry.setPrimaryHolder(new LazyHolder<NetworkClient>() {
            @Override
            public NetworkClient create() {
                return new NetworkClient();
            }
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void httpClientFetchesFromBackend() throws Exception {
        HttpGet get = new HttpGet("http://download.waimai.example/download?name=waimai-update.apk");
        // Asks for everything from byte 299990 on; of the 300000-byte file, that is the last ten
        // bytes, 299990 to 299999.
        get.setHeader("Range", "bytes=299990-");

        HttpResponse response = HttpClientProvider.httpClient().execute(get);

        assertEquals(206, response.getStatusLine().getStatusCode());
        assertEquals("bytes 299990-299999/300000", response.getFirstHeader("Content-Range").getValue());
        byte[] file = backend.file("waimai-update.apk");
        // The body must equal those same ten bytes of the file the backend serves.
        assertArrayEquals(Arrays.copyOfRange(file, 299990, file.length), EntityUtils.toByteArray(response.getEntity()));
    }

    @Test
    public void postSendsItsEntity() throws Exception {
        HttpPost post = new HttpPost("https://log.waimai.example/kitefly/log");
        post.setEntity(new UrlEncodedFormEntity(Collections.singletonList(new BasicNameValuePair("log", "{\"category\":\"adapter-post\"}")), StandardCharsets.UTF_8));

        // This form of execute returns what the handler gives back, here only the status code.
        int code = HttpClientProvider.httpClient().execute(post, r -> r.getStatusLine().getStatusCode());

        assertEquals(200, code);
        // The newest entry in backend.logs must carry the category sent in the form's log field.
        assertEquals("adapter-post", backend.logs.get(backend.logs.size() - 1).get("category").getAsString());
    }

    @Test
    public void errorAnswerKeepsItsBody() throws Exception {
        HttpResponse response = HttpClientProvider.httpClient().execute(new HttpGet("http://api.waimai.example/no/such/path"));

        assertEquals(404, response.getStatusLine().getStatusCode());
        // A 404 still has its response body readable through the entity.
        assertTrue(EntityUtils.toString(response.getEntity()).startsWith("No route for /no/such/path"));
    }
}
