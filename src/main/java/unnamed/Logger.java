/*
 * Single-method logging sink; NOOP silently discards every message.
 */
package unnamed;

 public interface Logger {
  Logger NOOP = new Logger() {
    @Override
    public void log(String msg) {
    }
  };

  void log(String msg);
}
