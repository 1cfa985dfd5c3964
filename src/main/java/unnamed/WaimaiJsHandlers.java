package unnamed;

/**
 * The app's own KNB handlers, registered beside the Titans ones when the web SDK starts.
 */
public final class WaimaiJsHandlers {

    private WaimaiJsHandlers() {
    }

    public static void register() {
        JsHandlerRegistry.register("waimai.share", ShareHandler2.class);
        JsHandlerRegistry.register("waimai.setTitleImage", TitleImageHandler.class);
        JsHandlerRegistry.register("waimai.backgroundTask", BackgroundTaskHandler.class);
        JsHandlerRegistry.register("waimai.getRiderMessage", RiderMessageHandler.class);
        JsHandlerRegistry.register("waimai.clearRiderMessage", RiderMessageClearHandler.class);
        JsHandlerRegistry.register("waimai.getPushToken", PushTokenHandler.class);
        JsHandlerRegistry.register("waimai.pageLoadSchedule", PageLoadScheduleHandler.class);
        JsHandlerRegistry.register("waimai.refreshActivity", RefreshActivityHandler.class);
        JsHandlerRegistry.register("waimai.resetSession", SessionResetHandler.class);
        // the anti-crawler check page's success callback (H5JumpManager's jump config): the page
        // closes and the screens waiting on it (the home list) load again, as after a session reset
        JsHandlerRegistry.register("waimai.passCrawlerVerification", SessionResetHandler.class);
    }
}
