package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.KnbContainerTest.find;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.dianping.titans.pulltorefresh.PullToRefreshWebView;
import com.meituan.passport.LoginActivity;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.android.knb.ui.CommentAlbumActivity;
import com.sankuai.meituan.android.knb.ui.PhotoSelectActivity;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.provider.crawler.KNBDialogWebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import server.Backend;

/**
 * The page's media calls (MTNB media module) answered by the KNB container: choose (picker or
 * camera), preview, upload and download a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class KnbMediaTest {
    /**
     * Started before the page is created and stopped only after the page is destroyed.
     */
    private Backend backend;
    /**
     * Kept so tearDown can take the page through pause, stop and destroy.
     */
    private ActivityController<KNBDialogWebViewActivity> controller;
    private KNBDialogWebViewActivity page;
    /**
     * Sits inside the page's pull-to-refresh layout. Calls go in through it, and answers are read
     * from the URLs it loads.
     */
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        WebSdk.init(AppApplication.instance, new UrlWhitelist(), new DefaultAppConfig(), new UserServiceImpl(AppApplication.instance),
                "waimai", 11, new WaimaiAppInfoProvider());
        // Every test starts signed out. The upload test relies on this to see the login screen
        // first.
        UserController.getInstance().logout(AppApplication.instance);
        Intent intent = new Intent(AppApplication.instance, KNBDialogWebViewActivity.class)
                .putExtra(KNBDialogWebViewActivity.EXTRA_URL, "http://i.mainsite.example/comment");
        // The page goes through create, start, resume and visible, so its views are attached
        // before the WebView is looked up.
        controller = Robolectric.buildActivity(KNBDialogWebViewActivity.class, intent).create().start().resume().visible();
        page = controller.get();
        webView = ((PullToRefreshWebView) page.findViewById(com.sankuai.meituan.android.knb.R.id.layout_webview)).getWebView();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Signing out again undoes signIn, whose session is held by getInstance singletons that
        // outlast a single test.
        UserController.getInstance().logout(AppApplication.instance);
        backend.stop();
    }

    private void pageCalls(String method, String params) {
        // Every call made here goes to the "media" module.
        KnbContainerTest.pageCalls(webView, "media", method, params);
    }

    /** The page's answer to cb_9, waiting (up to 20 s) for work done off the main thread. */
    private JSONObject answer() throws Exception {
        String prefix = "javascript:MTNB._handleMessageFromApp(";
        // 400 tries with a 50 ms sleep between them give the 20 s limit. Each try first idles the
        // main looper so that callbacks posted by background work can load their script.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            String js = shadowOf(webView).getLastLoadedUrl();
            // A null URL means nothing has loaded yet. The cb_9 check skips scripts loaded for
            // other callbacks.
            if (js != null && js.startsWith(prefix) && js.contains("\"cb_9\"")) {
                // Cutting the prefix and the last two characters ");" leaves the JSON argument.
                // Its data object is returned, and that object holds the handler's own data, hence
                // the further getJSONObject("data") in the tests.
                return new JSONObject(js.substring(prefix.length(), js.length() - 2)).getJSONObject("data");
            }
            Thread.sleep(50);
        }
        // The last URL loaded goes into the message to show what arrived instead.
        throw new AssertionError("no answer: " + shadowOf(webView).getLastLoadedUrl());
    }

    /** A 400x200 picture on the device, as MediaStore lists it. */
    public static void devicePicture() throws Exception {
        File picture = File.createTempFile("chosen", ".jpg");
        writePicture(new FileOutputStream(picture));
        // path is set before the provider is registered, so no query can see an unset path.
        DevicePictures.path = picture.getPath();
        // Registering under MediaStore.AUTHORITY routes MediaStore queries in the test to
        // DevicePictures, which lists only this one picture.
        Robolectric.buildContentProvider(DevicePictures.class).create(MediaStore.AUTHORITY);
    }

    /** In the picker the page started, the user checks the first picture and taps done. */
    public static void pickFirstPicture(Activity page) {
        // Taking the next started intent also consumes it, so each call here handles one picker
        // launch. A copy starts PhotoSelectActivity, and the original is kept so the result
        // matches its request.
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        ActivityController<PhotoSelectActivity> picker = Robolectric.buildActivity(PhotoSelectActivity.class, new Intent(intent)).setup();
        GridView grid = (GridView) find(picker.get().getWindow().getDecorView(), GridView.class, null);
        // Position 0 is the only picture DevicePictures serves.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The Button that find returns is clicked as the picker's done button; the picker's result
        // code and intent are read right after.
        find(picker.get().getWindow().getDecorView(), Button.class, null).performClick();
        // The picker's result goes to the page as if Android returned it, and only then is the
        // picker destroyed.
        shadowOf(page).receiveResult(intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.destroy();
    }

    /** User 1001 signed in, with a session the backend stand-in knows. */
    public static void signIn(Backend backend) {
        User user = new User();
        user.id = 1001;
        user.token = "token-1001-77";
        SessionController.getInstance(AppApplication.instance).updateUser(user);
        // The backend's sessions map gets the same token as its key, tied to a stored account, so
        // requests carrying this token are taken as this user's.
        backend.sessions.put(user.token, backend.accounts.get("13800000001"));
    }

    private static void writePicture(OutputStream out) throws Exception {
        // A blank 400 by 200 bitmap is compressed as JPEG at quality 90. Its 2:1 shape lets tests
        // see that resizing keeps the aspect ratio.
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closing ensures every byte has reached the file or content URI before the code under
        // test reads it.
        out.close();
    }

    /** The device's pictures as MediaStore serves them. */
    public static class DevicePictures extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so devicePicture cannot
         * hand the path to an instance.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are the caller's projection, but each row holds only the path, and
            // addRow needs exactly one value per column, so a one-column projection is expected.
            // The uri, selection and order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPictureFromThePickerReturnsResizedToThePage() throws Exception {
        devicePicture();
        pageCalls("chooseImage", "{\"count\":2,\"width\":100,\"height\":100}");
        pickFirstPicture(page);

        // A 400 by 200 picture fitted into 100 by 100 with its shape kept is scaled by 100/400 =
        // 0.25, which gives 100 by 50.
        JSONObject image = answer().getJSONObject("data").getJSONArray("images").getJSONObject(0);
        assertEquals(100, image.getInt("width"));
        assertEquals(50, image.getInt("height"));
        // A non-empty file at path shows the resized picture was written out, not only measured.
        assertTrue(new File(image.getString("path")).length() > 0);
    }

    /** A Titans chooseImage after the container's own: only the Titans call is answered, not the earlier one again. */
    @Test
    public void aTitansChooseImageDoesNotAnswerTheContainersEarlierOne() throws Exception {
        devicePicture();
        pageCalls("chooseImage", "{\"width\":100,\"height\":100}");
        pickFirstPicture(page);
        // The first call's cb_9 answer has arrived here, so if it were loaded again later it would
        // replace the k1 answer as the last URL.
        answer();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the resizes run at once: answers come in the order they started
        // knbCall sends the same method by the other call path. The assertion expects its answer,
        // with callback id k1, to be the last script loaded.
        KnbContainerTest.knbCall(webView, "chooseImage", "{}");
        pickFirstPicture(page);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"callbackId\":\"k1\""));
    }

    @Test
    public void theCameraAsksItsPermissionsThenItsPictureReturnsToThePage() throws Exception {
        // as on a device, the public pictures folder is in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // filePath "camera" picks the camera instead of the picker, and the page first asks for
        // permissions with request code 6.
        pageCalls("chooseImage", "{\"filePath\":\"camera\",\"width\":100,\"height\":100}");
        assertEquals(6, shadowOf(page).getLastRequestedPermission().requestCode);

        // The grants are made in the shadow application as well as reported to the page, so
        // permission checks made after the callback also pass.
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        int granted = android.content.pm.PackageManager.PERMISSION_GRANTED;
        page.onRequestPermissionsResult(6, new String[3], new int[]{granted, granted, granted});
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT is where the camera would store its shot. The test writes the JPEG there
        // itself and returns RESULT_OK with no data intent.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(page.getContentResolver().openOutputStream(output));
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);

        // The 400-wide camera picture comes back 100 wide, the same fit as for a picked one.
        assertEquals(100, answer().getJSONObject("data").getJSONArray("images").getJSONObject(0).getInt("width"));
    }

    @Test
    public void previewOpensTheAlbumAtTheChosenPicture() throws Exception {
        // "url" is the second of the two "urls", so the album should open at index 1.
        pageCalls("previewImage", "{\"url\":\"http://p.example/b.jpg\",\"urls\":[\"http://p.example/a.jpg\",\"http://p.example/b.jpg\"]}");

        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals("com.meituan.android.intent.action.comment_album", album.getAction());
        assertEquals(1, album.getIntExtra("album_index", -1));
        ActivityController<CommentAlbumActivity> shown = Robolectric.buildActivity(CommentAlbumActivity.class, album).setup();
        // The album title shows the file name and the position counted from one: index 1 of 2
        // pictures reads "b.jpg  2/2".
        assertTrue(find(shown.get().getWindow().getDecorView(), TextView.class, "b.jpg  2/2") != null);
        shown.destroy();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"c\":\"OK\""));
    }

    @Test
    public void uploadNeedsASignedInUserAndAnswersThePicturesAddress() throws Exception {
        // Reading the picture file for upload needs READ_EXTERNAL_STORAGE.
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = File.createTempFile("dish", ".jpg");
        writePicture(new FileOutputStream(picture));
        String params = "{\"filePaths\":[\"" + picture.getPath() + "\"]}";

        pageCalls("uploadImage", params);
        // setUp signed everyone out, so the first call opens LoginActivity instead of uploading.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        signIn(backend);
        pageCalls("uploadImage", params);

        JSONObject file = answer().getJSONObject("data").getJSONArray("files").getJSONObject(0);
        assertEquals("http://pic.shop.example/1001/" + picture.getName(), file.getString("url"));
    }

    @Test
    public void downloadSavesThePictureAndAnswersItsPath() throws Exception {
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        pageCalls("downloadImage", "{\"url\":\"http://img.waimai.example/img/welcome_ad.png\",\"fileName\":\"ad.png\"}");

        // The saved file is named after fileName, not after the URL's last segment, and it must
        // contain bytes.
        File saved = new File(answer().getJSONObject("data").getString("filePath"));
        assertEquals("ad.png", saved.getName());
        assertTrue(saved.length() > 0);
    }
}
