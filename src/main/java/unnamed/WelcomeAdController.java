/*
 * Manages a list of welcome ads: the list is kept as a JSON array in preferences, the constructor
 * loads it into memory, and each ad's picture is downloaded into a file cache keyed by its URL.
 * selectAd only offers ads that are inside their time window and whose cached picture decodes, so
 * pictures have to be cached first, for example by cacheAllImages. recordExposure merges a new
 * impression record with stored records still inside the report period and queues them as one
 * report. It also schedules delayed third-party tracking requests whose URL macros are filled with
 * device identifiers. Every method starts with a PatchProxy check that can redirect the call to an
 * installed replacement.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;
import com.sankuai.common.net.Cache;
import com.sankuai.common.net.impl.FileCache;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.WelcomeAd;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeAdController {
   // Hot-fix redirect used by PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Static description of a call to DefaultHttpClient.execute, built once by initJoinPoint in the
    * static initializer; cacheImage makes a join point from it for each image download.
    */
   private static JoinPoint.StaticPart executeJoinPoint;
   /**
    * Used for system services, preferences and the file cache, and held for the controller's
    * lifetime.
    */
   Context context;
   /**
    * In-memory ads, filled only by loadAds. saveAds writes preferences without touching this list,
    * so newly saved ads show up here only after another loadAds call or a new controller.
    */
   private List<WelcomeAd> welcomeAds;
   static {
      // Runs before any instance exists, so executeJoinPoint is ready when cacheImage calls
      // Factory.makeJP.
      initJoinPoint();
   }
   /**
    * Reads the stored ads on the constructing thread, so the list is already filled when the
    * constructor returns.
    */
   public WelcomeAdController(Context context){

      this.context=context;
      this.welcomeAds=new ArrayList();
      this.loadAds();
   }
   // Replaces the macros in a tracking URL and encodes newlines and spaces
   private String fillMacros(Map<String, String> macros, String url) {
      // When isSupport reports a replacement for this method id, accessDispatch runs it with the
      // same arguments and its result is returned instead of running the body below; the same
      // guard opens each method.
      if (PatchProxy.isSupport(new Object[]{macros, url}, this, changeQuickRedirect, false, 10312, new Class[]{Map.class, String.class}, String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[]{macros, url}, this, changeQuickRedirect, false, 10312, new Class[]{Map.class, String.class}, String.class);
      }
      // A null url is returned unchanged. Each key is replaced literally at every occurrence, in
      // the map's iteration order.
      if (url != null) {
         Iterator iterator = macros.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            url = url.replace((CharSequence)entry.getKey(), (CharSequence)entry.getValue());
         }

         try {
            // URLEncoder turns a newline into %0A and a space into +, so "a b" becomes "a+b". Only
            // these two characters are encoded, and macro values inserted above are covered too.
            url = url.replace("\n", URLEncoder.encode("\n", "utf-8"));
            String encodedSpace = URLEncoder.encode(" ", "utf-8");
            url = url.replace(" ", encodedSpace);
         } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available, so this branch only logs, and url keeps its macro
            // substitutions.
            e.printStackTrace();
         }
      }

      return url;
   }
   /**
    * Runs the request on the join point's target, which cacheImage sets to the same client it
    * passes in. When traffic tracking is enabled, a failure is reported with the request URL and
    * the start mark before it is rethrown, so callers still see it.
    */
   private static final HttpResponse executeWithTraffic(WelcomeAdController controller, DefaultHttpClient client, HttpUriRequest request, JoinPoint joinPoint, BaseAspect aspect, JoinPoint callJoinPoint, HttpUriRequest callRequest) {
      if (PatchProxy.isSupport(new Object[]{controller, client, request, joinPoint, aspect, callJoinPoint, callRequest}, null, changeQuickRedirect, true, 10320, new Class[]{WelcomeAdController.class, DefaultHttpClient.class, HttpUriRequest.class, JoinPoint.class, BaseAspect.class, JoinPoint.class, HttpUriRequest.class}, HttpResponse.class)) {
         return (HttpResponse) PatchProxy.accessDispatch(new Object[]{controller, client, request, joinPoint, aspect, callJoinPoint, callRequest}, null, changeQuickRedirect, true, 10320, new Class[]{WelcomeAdController.class, DefaultHttpClient.class, HttpUriRequest.class, JoinPoint.class, BaseAspect.class, JoinPoint.class, HttpUriRequest.class}, HttpResponse.class);
      }
      if (NetTrafficManager.getInstance().isEnabled()) {
         // Elapsed realtime is monotonic, so the start mark given to reportError is not affected
         // by wall-clock changes.
         long startTime = SystemClock.elapsedRealtime();

         HttpResponse response;
         try {
            response = HttpExecutor.execute((HttpClient)callJoinPoint.getTarget(), callRequest);
         } catch (Throwable e) {
            String url = callRequest.getURI().toString();
            NetTrafficManager.getInstance().reportError(e, url, startTime);
            throw e;
         }

         return response;
      } else {
         // With tracking off the request runs directly, and failures propagate without being
         // reported.
         return HttpExecutor.execute((HttpClient)callJoinPoint.getTarget(), callRequest);
      }
   }
   /**
    * Queues one report carrying the whole array, and the success and error listeners get the same
    * array. An empty array queues nothing.
    */
   private void sendLogs(JSONArray logs) {
      if (PatchProxy.isSupport(new Object[]{logs}, this, changeQuickRedirect, false, 10310, new Class[]{JSONArray.class}, void.class)) {
         PatchProxy.accessDispatch(new Object[]{logs}, this, changeQuickRedirect, false, 10310, new Class[]{JSONArray.class}, void.class);
         return;
      }
      if (logs.length() != 0) {
         AppLogger.logErrorFormat("welcome_ad", "log length --> " + logs.length(), new Object[0]);
         ReportRequest request = new ReportRequest(logs, new ReportSuccessListener(this, logs), new ReportErrorListener(this, logs));
         RequestQueueManager.addRequest(request, null);
      }
   }
   /**
    * Fills the device macros, then schedules up to three impression URLs read from the "0" array
    * of the JSON object in ad.thirdExposeLogUrl.
    */
   private void scheduleThirdExposeLogs(WelcomeAd ad) {
      if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 10311, new Class[]{WelcomeAd.class}, void.class)) {
         PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 10311, new Class[]{WelcomeAd.class}, void.class);
         return;
      }
      Map<String, String> macros = new HashMap<>();
      // __OS__ is always 0 for these requests.
      macros.put("__OS__", "0");

      try {
         String appName = URLEncoder.encode(AppInfo.getAppName(this.context), "utf-8");
         macros.put("__APP__", appName);
         TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
         // Identifiers are tried in order: device id, then Android id, then Wi-Fi MAC. Only the
         // first one available fills its macros, and the keys of the others stay unreplaced in the
         // URLs.
         String deviceId = telephonyManager.getDeviceId();
         if (deviceId != null) {
            deviceId = Md5Util.md5(deviceId.getBytes());
            macros.put("__IMEI__", deviceId);
         } else {
            String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
            if (androidId != null) {
               String hashedAndroidId = Md5Util.md5(androidId.getBytes());
               macros.put("__ANDROIDID__", hashedAndroidId);
               // The Android id is sent both as an MD5 hash and as is.
               macros.put("__ANDROIDID1__", androidId);
            } else {
               String macAddress;
               // On M and later the address is read from the wlan0 interface, and earlier versions
               // ask WifiManager.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                  macAddress = getWlanMacAddress();
               } else {
                  WifiManager wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
                  macAddress = wifiManager.getConnectionInfo().getMacAddress();
               }

               if (macAddress != null) {
                  // __MAC1__ hashes the upper-cased address with colons and __MAC__ hashes it
                  // without them, so ab:cd is hashed as "AB:CD" and as "ABCD".
                  String hashedMac = Md5Util.md5(macAddress.toUpperCase().getBytes());
                  macros.put("__MAC1__", hashedMac);
                  String hashedPlainMac = Md5Util.md5(macAddress.replace(":", "").toUpperCase().getBytes());
                  macros.put("__MAC__", hashedPlainMac);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // A new pool is made for each exposure. shutdown in the finally block stops new submissions,
      // and under the default ScheduledThreadPoolExecutor policy the tasks already delayed still
      // run.
      ScheduledExecutorService executor = Executors.newScheduledThreadPool(3);

      try {
         // Malformed JSON lands in the catch, so nothing is scheduled.
         JSONObject exposeLogUrls = new JSONObject(ad.thirdExposeLogUrl);
         JSONArray urls = exposeLogUrls.optJSONArray("0");
         if (urls == null) {
            // Without a "0" array there is nothing to request, and the finally block still shuts
            // the executor down.
            return;
         }
         int index = 0;

         // At most three tracking URLs, each sent after 30 seconds
         while(index < urls.length() && index < 3) {
            String url = this.fillMacros(macros, urls.optString(index));
            ExposeLogTask task = new ExposeLogTask(url);
            executor.schedule(task, 30L, TimeUnit.SECONDS);
            ++index;
         }

      } catch (JSONException e) {
         e.printStackTrace();
      } finally {
         executor.shutdown();
      }
   }
   /**
    * True only when the ad is inside its valid period and its picture decodes from the file cache.
    * As a side effect the decoded bitmap is stored on ad.bitmap.
    */
   private boolean isBitmapCached(WelcomeAd ad) {
      if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 10313, new Class[]{WelcomeAd.class}, boolean.class)) {
         return (Boolean) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 10313, new Class[]{WelcomeAd.class}, boolean.class);
      }
      boolean cached = false;
      if (!this.isInValidPeriod(ad)) {
         cached = false;
      } else {
         Cache cache = new FileCache(this.context);
         cache.setKey(ad.picUrl);
         boolean hasCache = cache.hasCache();
         cached = false;
         if (hasCache) {
            try {
               InputStream stream = cache.get();
               if (stream != null) {
                  try {
                     // Down-sampled to the screen size with RGB_565, which uses two bytes per
                     // pixel, to limit memory.
                     Bitmap bitmap = ImageUtil.decodeSampledStream(stream, AppInfo.sScreenWidth, AppInfo.sScreenHeight, Bitmap.Config.RGB_565);
                     ad.bitmap = bitmap;
                  } finally {
                     // Closed in finally, so a decode failure doesn't leave the cache stream open.
                     stream.close();
                  }
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }

            // The result rests on ad.bitmap, so a bitmap set by an earlier call still counts even
            // if this decode failed.
            if (ad.bitmap != null) {
               cached = true;
            } else {
               cached = false;
            }
         }
      }

      return cached;
   }
   /**
    * startTime and endTime are in seconds and are scaled to milliseconds, with both bounds
    * inclusive. For example, startTime 1000 and endTime 2000 accept a current time from 1000000 to
    * 2000000 ms. A null ad or an empty picUrl is never valid.
    */
   private boolean isInValidPeriod(WelcomeAd ad) {
      if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 10314, new Class[]{WelcomeAd.class}, boolean.class)) {
         return (Boolean) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 10314, new Class[]{WelcomeAd.class}, boolean.class);
      }
      boolean valid = false;
      if (ad != null) {
         if (!TextUtils.isEmpty(ad.picUrl)) {
            long now = System.currentTimeMillis();
            long startMillis = ad.startTime * 1000L;
            if (now >= startMillis) {
               long endMillis = ad.endTime * 1000L;
               if (now <= endMillis) {
                  valid = true;
               }
            }
         }
      }

      return valid;
   }
   /**
    * Builds one impression record from device, app, channel, location and ad fields. It returns
    * null for a null ad or on a JSON error, and recordExposure skips a null record.
    */
   private JSONObject buildExposeLog(WelcomeAd ad) {
      if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 10315, new Class[]{WelcomeAd.class}, JSONObject.class)) {
         return (JSONObject) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 10315, new Class[]{WelcomeAd.class}, JSONObject.class);
      }
      if (ad == null) {
         return null;
      } else {
         JSONObject log = new JSONObject();

         JSONObject result;
         Location location;
         try {
            log.put("dType", AppInfo.sDType);
            log.put("dId", AppInfo.getDeviceId());
            log.put("dVersion", AppInfo.sDVersion);
            log.put("appName", AppInfo.getAppName(this.context));
            log.put("appVersion", AppInfo.sAppVersion);
            log.put("customerId", AppInfo.getUserID(this.context));
            log.put("uuid", AppInfo.sUuid);
            log.put("visitid", AppInfo.getVisitId());
            log.put("utm_source", AppInfo.getChannel());
            log.put("utm_campaign", AppInfo.getCampaign());
            log.put("utm_medium", AppInfo.getCType());
            log.put("utm_content", AppInfo.getDeviceId());
            log.put("utm_term", AppInfo.sAppVersionCode);
            log.put("ua", AppInfo.getWebViewUA(this.context));
            log.put("ip", "");
            log.put("time", System.currentTimeMillis());
            log.put("cType", AppInfo.getCType());
            log.put("channel", AppInfo.getChannel());
            // Coordinates are stored as degrees times one million, truncated toward zero, so
            // latitude 31.2345678 becomes 31234567.
            location = LocationUtil.getCachedLocation();
            long latitude = (long)(location.getLatitude() * 1000000.0D);
            log.put("latitude", latitude);
            long longitude = (long)(location.getLongitude() * 1000000.0D);
            log.put("longitude", longitude);
            log.put("ad_city_id", ad.cityId);
            log.put("ad_slot_id", ad.slotId);
            log.put("ad_id", ad.id);
            log.put("ad_launch_id", ad.launchId);
            log.put("ad_st_id", ad.strategyId);
            log.put("ad_imp_url", ad.exposeLogUrl);
            log.put("ad_click_url", ad.clickLogUrl);
            log.put("ad_monitor_imp_url", ad.thirdExposeLogUrl);
            log.put("ad_monitor_click_url", ad.thirdClickLogUrl);
            // recordExposure compares this timestamp with the report period to decide whether a
            // stored record is still sent.
            log.put("ad_exposed_time", System.currentTimeMillis());
            result = log;
         } catch (JSONException e) {
            e.printStackTrace();
            result = null;
         }

         return result;
      }
   }

   /**
    * Downloads the picture once per URL into the file cache keyed by picUrl. An existing entry
    * skips the network, and an empty picUrl does nothing.
    */
   private void cacheImage(WelcomeAd ad) {
      if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 10317, new Class[]{WelcomeAd.class}, void.class)) {
         PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 10317, new Class[]{WelcomeAd.class}, void.class);
         return;
      }
      if (!TextUtils.isEmpty(ad.picUrl)) {
         Cache cache = new FileCache(this.context);
         cache.setKey(ad.picUrl);
         if (!cache.hasCache()) {
            DefaultHttpClient client = new DefaultHttpClient();
            try {
               HttpGet get = new HttpGet(ad.picUrl);
               // The join point names this controller as caller, the client as target and the GET
               // as argument, and executeWithTraffic runs the request on that target.
               JoinPoint joinPoint = Factory.makeJP(executeJoinPoint, this, client, get);
               HttpResponse response = executeWithTraffic(this, client, get, joinPoint, HertzTrafficAspect.getInstance(), joinPoint, get);
               // Only a 200 response is saved. Other statuses save nothing, so a later call tries
               // again.
               if (response != null && response.getStatusLine().getStatusCode() == 200) {
                  cache.save(response.getEntity().getContent());
               }
            } catch (Exception e) {
               // Clears this URL's cache entry after any failure in the request or the save.
               cache.removeCache();
            } finally {
               // Releases the client's connections whether or not the download worked, because the
               // client is not reused.
               client.getConnectionManager().shutdown();
            }
         }
      }
   }

   /**
    * Finds the interface named wlan0, ignoring case, and formats its hardware address as
    * upper-case hex pairs joined by colons, so the bytes 0x0A and (byte)0xFF give "0A:FF". If
    * there is no such interface, no address or any error, an empty string is returned.
    */
   public static String getWlanMacAddress() {
      if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 10318, new Class[0], String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 10318, new Class[0], String.class);
      }
      try {
         List interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
         Iterator iterator = interfaces.iterator();

         NetworkInterface networkInterface;
         do {
            if (!iterator.hasNext()) {
               return "";
            }

            networkInterface = (NetworkInterface)iterator.next();
         } while(!networkInterface.getName().equalsIgnoreCase("wlan0"));

         byte[] hardwareAddress = networkInterface.getHardwareAddress();
         if (hardwareAddress == null) {
            return "";
         }

         StringBuilder builder = new StringBuilder();

         for (byte value : hardwareAddress) {
            // %02X prints a negative byte as its unsigned value, so (byte)0xFF gives FF.
            builder.append(String.format("%02X:", value));
         }

         if (builder.length() > 0) {
            // Removes the trailing colon; the length check covers a zero-length address.
            builder.deleteCharAt(builder.length() - 1);
         }

         return builder.toString();
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }
   /**
    * Builds the static part once; the literal arguments describe the intercepted execute call and
    * are passed as given.
    */
   private static void initJoinPoint() {
      if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 10321, new Class[0], void.class)) {
         PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 10321, new Class[0], void.class);
         return;
      }
      Factory factory = new Factory("WelcomeAdController.java", WelcomeAdController.class);
      executeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11", "execute", "org.apache.http.impl.client.DefaultHttpClient", "org.apache.http.client.methods.HttpUriRequest", "request", "java.io.IOException:org.apache.http.client.ClientProtocolException", "org.apache.http.HttpResponse"), 446);
   }
   /**
    * Parses the JSON array stored under welcome_ad_list and appends one WelcomeAd per element. It
    * doesn't clear the list first, so a second call adds the same ads again. If nothing is stored
    * the list stays as it is, and a string that isn't a JSON array is logged and adds nothing.
    */
   public void loadAds() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10303, new Class[0], void.class)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10303, new Class[0], void.class);
         return;
      }
      String savedAds = TakeoutPrefs.getString2(this.context, "welcome_ad_list", (String) null);
      int index = 0;
      if (!TextUtils.isEmpty(savedAds)) {
         try {
            JSONArray array = new JSONArray(savedAds);

            while(index < array.length()) {
               JSONObject object = array.optJSONObject(index);
               WelcomeAd ad = new WelcomeAd(object);
               this.welcomeAds.add(ad);
               ++index;
            }
         } catch (JSONException e) {
            e.printStackTrace();
            return;
         }
      }

   }
   /**
    * Does nothing while welcome_ad_report_period is zero or negative. Otherwise it keeps the
    * stored records younger than the period, adds a new record for ad, schedules that ad's
    * third-party requests and queues everything as one report.
    */
   public void recordExposure(WelcomeAd ad) {
      if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 10309, new Class[]{WelcomeAd.class}, void.class)) {
         PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 10309, new Class[]{WelcomeAd.class}, void.class);
         return;
      }
      int reportPeriodDays = TakeoutPrefs.getInt2(this.context, "welcome_ad_report_period", 0);
      if (reportPeriodDays > 0) {
         String savedLogs = TakeoutPrefs.getString2(this.context, "welcome_ad_report", (String)null);
         JSONArray logs = new JSONArray();
         if (!TextUtils.isEmpty(savedLogs)) {
            try {
               JSONArray savedArray = new JSONArray(savedLogs);
               long now = System.currentTimeMillis();
               int index = 0;

               // Keep only the logs still inside the report period
               while(index < savedArray.length()) {
                  JSONObject log = savedArray.optJSONObject(index);
                  long age = now - log.optLong("ad_exposed_time");
                  // The day count is multiplied in long arithmetic. With a period of 2 days
                  // (172800000 ms), a record exposed 1 day ago is kept and one from 3 days ago is
                  // dropped. A record without ad_exposed_time reads as 0, so it is dropped.
                  if (age < (long)reportPeriodDays * 86400000L) {
                     logs.put(log);
                  }

                  ++index;
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }

         JSONObject exposeLog = this.buildExposeLog(ad);
         if (exposeLog != null) {
            logs.put(exposeLog);
            // Third-party requests are scheduled only when a record was built, so a null ad sends
            // only the stored records.
            this.scheduleThirdExposeLogs(ad);
         }

         this.sendLogs(logs);
      }
   }
   /**
    * Serialises each ad with toJson into welcome_ad_list. A null or empty list stores null, which
    * loadAds then treats as no ads. The in-memory list is not changed.
    */
   public void saveAds(List<WelcomeAd> ads) {
      if (PatchProxy.isSupport(new Object[]{ads}, this, changeQuickRedirect, false, 10305, new Class[]{List.class}, void.class)) {
         PatchProxy.accessDispatch(new Object[]{ads}, this, changeQuickRedirect, false, 10305, new Class[]{List.class}, void.class);
         return;
      }
      if (ads != null && !ads.isEmpty()) {
         JSONArray array = new JSONArray();
         Iterator iterator = ads.iterator();

         while(iterator.hasNext()) {
            WelcomeAd ad = (WelcomeAd)iterator.next();
            array.put(ad.toJson());
         }

         TakeoutPrefs.putString3(this.context, "welcome_ad_list", array.toString());
      } else {
         TakeoutPrefs.putString3(this.context, "welcome_ad_list", (String) null);
      }

   }
   /**
    * Hands an AdPreloadTask to CacheCleaner.run only when some ads are loaded.
    */
   public void preloadAds() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], void.class)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], void.class);
         return;
      }
      if (!this.welcomeAds.isEmpty()) {
         Runnable task = new AdPreloadTask(this);
         CacheCleaner.run(task, null);
      }

   }
   /**
    * Candidates are ads inside their period whose picture decodes from the cache, and each call
    * decodes again through isBitmapCached. One candidate is returned directly; with several, one
    * is picked uniformly at random, so three candidates give nextInt(3), a value from 0 to 2.
    * Returns null when no ad qualifies.
    */
   public WelcomeAd selectAd() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10306, new Class[0], WelcomeAd.class)) {
         return (WelcomeAd) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10306, new Class[0], WelcomeAd.class);
      }
      List<WelcomeAd> candidates = new ArrayList<>();

      for(int index = 0; index < this.welcomeAds.size(); ++index) {
         WelcomeAd ad = this.welcomeAds.get(index);
         if (this.isBitmapCached(ad)) {
            candidates.add(ad);
         }
      }

      WelcomeAd selected;
      if (candidates.isEmpty()) {
         selected = null;
      } else if (candidates.size() == 1) {
         selected = candidates.get(0);
      } else {
         selected = candidates.get((new Random()).nextInt(candidates.size()));
      }

      return selected;
   }
   /**
    * Checks only the period and picUrl, not the cache, so it can return true while selectAd
    * returns null.
    */
   public boolean hasValidAd() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10307, new Class[0], boolean.class)) {
         return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10307, new Class[0], boolean.class);
      }
      for (int index = 0; index < this.welcomeAds.size(); ++index) {
         WelcomeAd ad = this.welcomeAds.get(index);
         if (this.isInValidPeriod(ad)) {
            return true;
         }
      }

      return false;
   }
   /**
    * Passing null makes buildExposeLog return null, so only stored records still inside the period
    * are sent and no third-party requests are scheduled.
    */
   public void reportPending() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10308, new Class[0], void.class)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10308, new Class[0], void.class);
         return;
      }
      this.recordExposure((WelcomeAd)null);
   }
   /**
    * Handles each ad's picture in list order on the calling thread, one blocking request after
    * another. cacheImage skips ads that are already cached or have no picUrl.
    */
   public void cacheAllImages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10316, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10316, new Class[0], void.class);
            return;
        }
        Iterator iterator = this.welcomeAds.iterator();
        while (iterator.hasNext()) {
            this.cacheImage((WelcomeAd) iterator.next());
        }
   }

}
