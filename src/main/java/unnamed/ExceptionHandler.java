package unnamed;

/**
 * Gets what an API callback threw in a release build.
 */
public interface ExceptionHandler {

    void handle(Throwable throwable);
}
