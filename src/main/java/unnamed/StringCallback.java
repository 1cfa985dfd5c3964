/*
 * Receives a successful result as a string and has no failure method.
 */
package unnamed;

public interface StringCallback {
    public void onSuccess(String resultResponse);
}
