/*
 * Covers photo ordering with the picture picker and camera, the web screens with their JavaScript
 * bridge and link handling, and the QR scanner. The photo tests fill a media store of their own
 * through the Images provider and deviceImages. They then drive PhotoOrderActivity and
 * PictureActivity and hand the picker's result back with Ui.giveBack. The web tests read each
 * WebView's Robolectric shadow for the loaded URL, the headers, the client and the bridge named
 * Android. The scanner tests register the beep sound, raise the preview surface by hand, and feed
 * the camera's preview callback NV21 frames drawn from a QR matrix made by the zxing encoder.
 */
package com.jr.jingren;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.jr.jingren.activity.BigPictureActivity;
import com.jr.jingren.activity.DetailsActivity;
import com.jr.jingren.activity.FindDetailsActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.MipcaActivityCapture;
import com.jr.jingren.activity.PhotoOrderActivity;
import com.jr.jingren.activity.PhotoOrderSuccessActivity;
import com.jr.jingren.activity.PictureActivity;
import com.jr.jingren.activity.ScreenActivity;
import com.jr.jingren.activity.ScreenDialogActivity;
import com.jr.jingren.activity.WebActivity;
import com.jr.jingren.data.Constants;
import com.jr.jingren.qrcode.CameraManager;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.WebJavaScriptUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photo order with the picture picker and camera, the web views' bridge and links, and the QR scan. */
@RunWith(ShopRunner.class)
public class PhotoWebScanTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every screen here starts signed in with this token, which the web tests expect to see in
        // the token request header.
        Constants.token = "seed-token-1";
        // Both permissions are granted up front, so the camera and album choices go on without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
    }

    // ---- photo order ----

    /** The device's media store: the images a test inserts through the ContentResolver. */
    public static class Images extends ContentProvider {
        /**
         * Image paths kept in insertion order, shared by all calls on this provider instance.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA column of the inserted values is kept; the uri passed in is returned
            // unchanged.
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection, selection and order, and returns every stored path as one DATA
            // row each, so the picker sees exactly what deviceImages inserted.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                c.addRow(new Object[]{path});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every item is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed; 0 rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void writeJpeg(File f) throws Exception {
        // The parent folders are created first, because a new FileOutputStream fails when they do
        // not exist.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 40x30 bitmap written as JPEG at quality 90.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Photos on the device, as JPEG files listed in the media store. */
    private void deviceImages(int n) throws Exception {
        // Registers Images under the media store authority, so queries through the ContentResolver
        // reach it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        for (int i = 0; i < n; i++) {
            // Files go under the app's files folder as DCIM/img0.jpg, img1.jpg and so on; each
            // file is written before its path is inserted, so every listed path exists.
            File f = new File(app.getFilesDir(), "DCIM/img" + i + ".jpg");
            writeJpeg(f);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private PhotoOrderActivity openPhotoOrder() {
        MainTabActivity main = Ui.open(MainTabActivity.class);
        // The home tile labelled 拍照下单 opens the order screen.
        Ui.press(main, "拍照下单");
        return Ui.follow(PhotoOrderActivity.class);
    }

    /** Taps "add", then the album in the camera dialog; returns the picker's intent. */
    private Intent openAlbum(PhotoOrderActivity order) {
        Ui.tap(order, R.id.add_tv);
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.album_tv));
        // The intent that the album choice started, here the picker's, returned without opening
        // it.
        return Ui.nextStarted();
    }

    private GridView grid(PictureActivity picker, int images) {
        GridView grid = (GridView) picker.findViewById(R.id.grid_view);
        // Waits until the picker's adapter holds the expected number of images.
        ShopRunner.until(() -> grid.getAdapter().getCount() == images);
        // Idling lays out the grid, so its children exist before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void photoOrderFromTheHomeTileUploadsACameraShotAndAnAlbumPicture() throws Exception {
        deviceImages(2);
        PhotoOrderActivity order = openPhotoOrder();

        // a photo from the camera
        Ui.tap(order, R.id.add_tv);
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.camera_tv));
        Intent shot = Ui.nextStarted();
        // The camera choice starts the system capture action, which names the output file by URI
        // in EXTRA_OUTPUT.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the shot the camera would have written, under BitmapUtils.rootPath with
        // the URI's last path segment as its name.
        writeJpeg(new File(BitmapUtils.rootPath, output.getLastPathSegment()));
        shadowOf(order).receiveResult(shot, Activity.RESULT_OK, null);

        // and one from the album
        Intent pick = openAlbum(order);
        // The picker's limit arrives in the max_size extra, 3 here.
        assertEquals(3, pick.getIntExtra("max_size", 0));
        PictureActivity picker = Ui.open(pick);
        Ui.tap(grid(picker, 2).getChildAt(1));
        assertTrue(Ui.texts(picker).contains("添加(2)"));
        Ui.tap(picker, R.id.all_title_right_tv);
        // Confirming with a selection finishes the picker; Ui.giveBack then delivers its result to
        // the order screen.
        assertTrue(picker.isFinishing());
        Ui.giveBack(order, pick, picker);
        LinearLayout thumbs = (LinearLayout) order.findViewById(R.id.add_lin);
        // Two thumbnails: the camera shot and the album picture.
        assertEquals(2, thumbs.getChildCount());

        Ui.tap(thumbs.getChildAt(1));
        BigPictureActivity big = Ui.follow(BigPictureActivity.class);
        // Tapping the second thumbnail opens the viewer at page index 1 with the caption 2 / 2.
        assertEquals(1, ((ViewPager) big.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(Ui.texts(big).contains("2 / 2"));

        ((EditText) order.findViewById(R.id.content_edit)).setText("两箱苹果");
        Ui.tap(order, R.id.ok_tv);
        // With pictures and text, the send finishes the order screen and opens the success screen.
        ShopRunner.until(order::isFinishing);
        PhotoOrderSuccessActivity done = Ui.follow(PhotoOrderSuccessActivity.class);
        assertTrue(Ui.texts(done).contains("上传成功"));
    }

    @Test
    public void photoOrderAndPickerCheckTheirPictures() throws Exception {
        deviceImages(4);
        PhotoOrderActivity order = openPhotoOrder();
        Ui.tap(order, R.id.ok_tv);
        // With no picture the send is refused, and nothing is started.
        assertEquals("请选择订单图片", Ui.lastToast());
        assertNull(Ui.nextStarted());

        Ui.tap(order, R.id.all_title_right_tv);
        // The title's right button opens WebActivity with this fixed URL.
        assertEquals("https://www.shop-portal.example/index.php?c=app&a=photo_order",
                Ui.follow(WebActivity.class).getIntent().getStringExtra("url"));

        Intent pick = openAlbum(order);
        PictureActivity picker = Ui.open(pick);
        GridView grid = grid(picker, 4);
        Ui.tap(picker, R.id.all_title_right_tv);
        assertEquals("请选择图片", Ui.lastToast());
        // Confirming with nothing selected shows a toast and keeps the picker open.
        assertFalse(picker.isFinishing());

        for (int i = 0; i < 4; i++) {
            Ui.tap(grid.getChildAt(i));
        }
        // Four taps with a limit of 3: the fourth is refused with the limit toast.
        assertEquals("最多可选3张", Ui.lastToast());
        assertTrue(Ui.texts(picker).contains("添加(3)"));
        Ui.tap(grid.getChildAt(0));
        Ui.tap(grid.getChildAt(3));
        // Tapping a selected image and then the fourth one leaves the count at 3.
        assertTrue(Ui.texts(picker).contains("添加(3)"));
        Ui.tap(picker, R.id.all_title_right_tv);
        Ui.giveBack(order, pick, picker);

        assertEquals(3, ((LinearLayout) order.findViewById(R.id.add_lin)).getChildCount());
        // Three pictures fill the order, so the add area is hidden.
        assertEquals(View.GONE, order.findViewById(R.id.add_relative).getVisibility());
    }

    // ---- web views ----

    private static ShadowWebView web(View webView) {
        return shadowOf((WebView) webView);
    }

    private static String started(String extra) {
        Intent next = Ui.nextStarted();
        // Formats the next started screen as its short class name, a space and one string extra,
        // for example ".activity.DetailsActivity 103".
        return next.getComponent().getShortClassName() + " " + next.getStringExtra(extra);
    }

    @Test
    public void webPageFromAHomeTileOpensGoodsAndSharesToWeChat() {
        MainTabActivity main = Ui.open(MainTabActivity.class);
        // The tile labelled 加工服务 opens WebActivity on its page, and the stored token goes in the
        // token request header.
        Ui.press(main, "加工服务");
        WebActivity page = Ui.follow(WebActivity.class);
        ShadowWebView view = web(page.findViewById(R.id.web_view));
        assertEquals("https://www.mall.example/index.php?c=app&a=laijia", view.getLastLoadedUrl());
        assertEquals("seed-token-1", view.getLastAdditionalHttpHeaders().get("token"));

        // a goods link in the page
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading((WebView) page.findViewById(R.id.web_view),
                "http://www.mall.example/index.php?c=goods&id=103"));
        // The client returns true for a c=goods link with an id, keeping it out of the WebView,
        // and opens goods details with that id.
        assertEquals(".activity.DetailsActivity 103", started("id"));

        // the page's share button
        WebJavaScriptUtil bridge = (WebJavaScriptUtil) view.getJavascriptInterface("Android");
        // App_Share takes a JSON string with title, desc, link and imgUrl. Idling the main looper
        // lets the share dialog appear.
        bridge.App_Share("{\"title\":\"加工服务\",\"desc\":\"专业配镜\",\"link\":\"http://www.mall.example/laijia\",\"imgUrl\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The chat entry closes the dialog and sends a webpage share to the session scene with the
        // page's title, description and link.
        Ui.tap(share.findViewById(R.id.wx_lin));
        assertFalse(share.isShowing());
        SendMessageToWX.Req req = WXAPIFactory.getLastShareReq();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("加工服务", req.message.title);
        assertEquals("专业配镜", req.message.description);
        assertEquals("http://www.mall.example/laijia", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void homePageBridgeOpensEachScreenItNames() {
        MainTabActivity main = Ui.open(MainTabActivity.class);
        ShadowWebView view = web(main.findViewById(R.id.web_view));
        assertEquals("https://www.mall.example/index.php?c=index&a=app_index", view.getLastLoadedUrl());
        assertEquals("seed-token-1", view.getLastAdditionalHttpHeaders().get("token"));
        // The bridge object that the page's scripts reach under the name Android.
        WebJavaScriptUtil bridge = (WebJavaScriptUtil) view.getJavascriptInterface("Android");

        // Each bridge call starts one screen and passes its argument in a named extra: goods id,
        // search keywords, category id, URL and article id.
        bridge.App_GoodsInfo("101");
        assertEquals(".activity.DetailsActivity 101", started("id"));
        bridge.App_Search("太阳镜");
        assertEquals(".activity.ScreenActivity 太阳镜", started("keywords"));
        bridge.App_GoodsCategory("3");
        assertEquals(".activity.ScreenActivity 3", started("id"));
        bridge.App_OpenBrowser("http://www.mall.example/about");
        assertEquals(".activity.WebActivity http://www.mall.example/about", started("url"));
        bridge.App_Article("2");
        assertEquals(".activity.FindDetailsActivity 2", started("id"));
        bridge.App_Category("1");
        // App_Category instead opens ScreenDialogActivity with the id and a type extra of 1.
        Intent category = Ui.started(ScreenDialogActivity.class);
        assertEquals("1", category.getStringExtra("id"));
        assertEquals(1, category.getIntExtra("type", 0));

        // a share with no data shows nothing; moments get the link too
        Dialog before = ShadowDialog.getLatestDialog();
        bridge.App_Share("");
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog object means the empty share created no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        bridge.App_Share("{\"title\":\"首页\",\"desc\":\"\",\"link\":\"http://www.mall.example/\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.friend_lin));
        // The friends entry sends the share to the timeline scene instead of the session.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.getLastShareReq().scene);
    }

    @Test
    public void webLinksOpenTheirScreensAndLoadErrorsAreShown() {
        MainTabActivity main = Ui.open(MainTabActivity.class);
        WebView home = (WebView) main.findViewById(R.id.web_view);
        WebViewClient client = web(home).getWebViewClient();

        // The home page client takes over all four links. r=goods and c=goods with an id open
        // goods details, and the category products path opens the list screen with its id and
        // keyword.
        assertTrue(client.shouldOverrideUrlLoading(home, "http://www.mall.example/index.php?r=goods&id=105"));
        assertEquals(".activity.DetailsActivity 105", started("id"));
        assertTrue(client.shouldOverrideUrlLoading(home, "http://www.mall.example/index.php?r=category/index/products&id=2&keyword=镜框"));
        Intent list = Ui.started(ScreenActivity.class);
        assertEquals("2", list.getStringExtra("id"));
        assertEquals("镜框", list.getStringExtra("keywords"));
        assertTrue(client.shouldOverrideUrlLoading(home, "http://www.mall.example/index.php?c=goods&id=106"));
        assertEquals(".activity.DetailsActivity 106", started("id"));
        assertTrue(client.shouldOverrideUrlLoading(home, "http://www.mall.example/index.php?c=goods"));
        // A c=goods link without an id is not treated as goods and opens in WebActivity with the
        // whole URL.
        assertEquals(".activity.WebActivity http://www.mall.example/index.php?c=goods", started("url"));
        client.onReceivedError(home, -2, "net", "http://www.mall.example/");
        // Any load error on the home page shows this toast; -2 is passed as the error code.
        assertEquals("加载失败，请稍候再试", Ui.lastToast());

        // inside the web screen a plain link stays in it
        WebActivity page = Ui.open(new Intent(app, WebActivity.class).putExtra("url", "http://www.mall.example/a"));
        WebView view = (WebView) page.findViewById(R.id.web_view);
        WebViewClient pageClient = web(view).getWebViewClient();
        // A plain link returns false, so the WebView loads it itself and nothing is started.
        assertFalse(pageClient.shouldOverrideUrlLoading(view, "http://www.mall.example/b"));
        assertNull(Ui.nextStarted());
        assertTrue(pageClient.shouldOverrideUrlLoading(view, "http://www.mall.example/index.php?r=goods&id=101"));
        assertEquals(".activity.DetailsActivity 101", started("id"));
        pageClient.onReceivedError(view, -2, "net", "http://www.mall.example/b");
        // The web screen's error toast differs in wording from the home page's.
        assertEquals("加载失败，请重新加载", Ui.lastToast());
    }

    // ---- QR scan ----

    /** The back camera's preview, as the scanner opened it. */
    private static Camera camera() throws Exception {
        // Reads the private camera field of the CameraManager singleton by reflection, so the test
        // can fire that camera's preview callback.
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (Camera) f.get(CameraManager.get());
    }

    /** A 640x480 NV21 preview frame that shows this QR code in its middle (null: nothing in sight). */
    private static byte[] frame(String text) throws Exception {
        // Each QR module is drawn 5 pixels wide, and a quiet zone of 4 modules surrounds the code.
        int w = 640, h = 480, scale = 5, quiet = 4;
        // NV21 holds a w*h brightness plane followed by w*h/2 colour bytes: 460800 bytes for
        // 640x480.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        // Colour bytes stay at 128, neutral, and brightness is set to 255, so the frame is plain
        // white.
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        if (text != null) {
            ByteMatrix code = Encoder.encode(text, ErrorCorrectionLevel.L,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8")).getMatrix();
            // side includes the quiet zone on both sides; left and top centre that square, then
            // step past the quiet zone. For a 21-module code: side (21+8)*5 = 145, left
            // (640-145)/2+20 = 267, top (480-145)/2+20 = 187.
            int side = (code.getWidth() + 2 * quiet) * scale;
            int left = (w - side) / 2 + quiet * scale, top = (h - side) / 2 + quiet * scale;
            for (int y = 0; y < code.getHeight() * scale; y++) {
                for (int x = 0; x < code.getWidth() * scale; x++) {
                    if (code.get(x / scale, y / scale) == 1) {
                        // Each dark module becomes a 5x5 block of brightness 0; the colour plane
                        // is left as it is.
                        nv21[(top + y) * w + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** Opens the scanner from the home tab's 扫一扫 and lets its preview surface come up. */
    private MipcaActivityCapture openScanner() throws Exception {
        // the beep it plays: a raw resource, known to the media player by its offset
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        // The beep is registered with the shadow media player as a 300 ms clip, keyed by the
        // offset form set just above, so the scanner's sound can be prepared without real audio.
        AssetFileDescriptor beep = app.getResources().openRawResourceFd(R.raw.beep);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beep.getFileDescriptor(), beep.getStartOffset(),
                beep.getLength()), new ShadowMediaPlayer.MediaInfo(300, 0));
        beep.close();

        MainTabActivity main = Ui.open(MainTabActivity.class);
        Ui.click(main, "扫一扫");
        MipcaActivityCapture scanner = Ui.follow(MipcaActivityCapture.class);
        // Robolectric does not create the preview surface by itself. Calling surfaceCreated on
        // every registered callback, over a copy of the list, lets the scanner open the camera
        // that the tests then read.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
        }
        return scanner;
    }

    @Test
    public void scanningALinkAsksThenOpensItInTheWebScreen() throws Exception {
        MipcaActivityCapture scanner = openScanner();
        String link = "http://www.mall.example/index.php?c=goods&id=102";
        shadowOf(camera()).invokePreviewCallback(frame(link));

        // A scanned link asks for confirmation with the link in the text; confirming opens
        // WebActivity on it and finishes the scanner.
        Ui.dialogShown();
        Ui.confirm("是否打开此链接？\n" + link);
        assertEquals(link, Ui.follow(WebActivity.class).getIntent().getStringExtra("url"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scanKeepsLookingPastFramesWithoutACodeAndShowsPlainText() throws Exception {
        MipcaActivityCapture scanner = openScanner();
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(camera()).invokePreviewCallback(frame(null));
        ShopRunner.settle();
        // A frame with no code shows no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // the camera keeps showing a code; the scanner takes the next frame it asks for
        byte[] code = frame("会员卡 8866");
        ShopRunner.until(() -> {
            // Each poll feeds the same frame again, until a new dialog appears and is showing.
            shadowOf(camera()).invokePreviewCallback(code);
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog shown = ShadowDialog.getLatestDialog();
        // Plain text is shown as it is; its OK button finishes the scanner and starts nothing.
        assertEquals("会员卡 8866", ((TextView) shown.findViewById(R.id.content_tv)).getText().toString());
        Ui.tap(shown.findViewById(R.id.ok_tv));
        assertTrue(scanner.isFinishing());
        assertNull(Ui.nextStarted());
    }

    @Test
    public void scanningAnEmptyCodeSaysItIsInvalid() throws Exception {
        MipcaActivityCapture scanner = openScanner();
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(camera()).invokePreviewCallback(frame(""));
        // An empty code gives the invalid-code toast, keeps the scanner open and shows no dialog.
        ShopRunner.until(() -> "无效二维码".equals(Ui.lastToast()));
        assertFalse(scanner.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void webScreenClosesOnBackOnlyAndDestroysItsPage() {
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "http://www.mall.example/a")).setup();
        WebView page = (WebView) screen.get().findViewById(R.id.web_view);
        // A volume key does not close the screen; only back does.
        screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.get().isFinishing());
        screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // Destroying the activity also destroys its WebView, which the shadow records.
        assertTrue(web(page).wasDestroyCalled());
    }
}
