package unnamed;

/**
 * 提供获取Token的接口
 */
public interface TokenProvider {

    /**
     * get the token
     *
     * @return String
     */
    String getToken();
}
