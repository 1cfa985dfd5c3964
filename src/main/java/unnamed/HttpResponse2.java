package unnamed;

/**
 * The body of an answer that HttpManager hands back through its Future.
 */
public class HttpResponse2 {
    protected byte[] data;
}
