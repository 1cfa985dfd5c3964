package unnamed;

/** Downloads the images of every saved welcome ad into the file cache, off the main thread. */
public class AdPreloadTask implements Runnable {
    private final WelcomeAdController controller;

    public AdPreloadTask(WelcomeAdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.cacheAllImages();
    }
}
