package unnamed;

/**
 * Receives a pay screen's runtime-permission results.
 */
public interface PermissionResultHandler {
    void handle(int requestCode, String[] permissions, int[] grantResults);
}
