package unnamed;

/**
 * A BaseApi that HttpManager can run: it performs its request and answers with the response.
 */
public interface RequestListener {
    HttpResponse2 onRequest(HttpManager manager) throws Exception;
}
