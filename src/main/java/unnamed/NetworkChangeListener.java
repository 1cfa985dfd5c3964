/*
 * Callback receiving the new network type whenever connectivity changes.
 */
package unnamed;

public interface NetworkChangeListener {
  void onNetworkChanged(NetworkUtils.NetworkType networkType);
}
