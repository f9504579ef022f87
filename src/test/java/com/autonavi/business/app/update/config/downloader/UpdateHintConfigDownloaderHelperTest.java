/*
 * Checks, under Robolectric, the helper that manages downloaded update-hint files. The tests cover
 * the per-order-number folder under external storage, and Wi-Fi flags kept in shared preferences.
 * They also cover readiness checks that compare each file with its MD5, and the local path that
 * each file type resolves to, including unzipping Lottie archives. Files go into a temporary
 * folder, and dir() gives that folder's path with a trailing separator, so the helper can append
 * file names to it directly.
 */
package com.autonavi.business.app.update.config.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.autonavi.business.app.update.AppUpdateInfo.UpdateHintInfo;
import com.autonavi.utils.encrypt.MD5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UpdateHintConfigDownloaderHelperTest {
    /**
     * The expected digests of the contents written as a.png ("hello") and b.gif ("frame96").
     */
    private static final String HELLO_MD5 = "5d41402abc4b2a76b9719d911017c592";
    private static final String FRAME96_MD5 = "0061dce57653746b2186414c0c8d3b01";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    private static UpdateHintInfo info(String url, String md5, String type) {
        UpdateHintInfo info = new UpdateHintInfo();
        info.mURL = url;
        info.mMD5 = md5;
        info.mFileType = type;
        info.mOrderNum = "A1";
        return info;
    }

    /**
     * The helper joins this string with file names, so the trailing separator is required.
     */
    private String dir() {
        return tmp.getRoot().getPath() + File.separator;
    }

    private File write(String name, String content) throws Exception {
        return Files.write(new File(tmp.getRoot(), name).toPath(), content.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    /**
     * Replaces the active network with a connected one of the given type, which is what
     * NetworkUtil reads.
     */
    private void setNetwork(int type) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void configFolderUnderBaseStorage() {
        // The folder is derived from the app's external files folder plus lvcheng/updateConfig/
        // and the order number. Preparing the path must also create the folder.
        String expected = app.getExternalFilesDir(null).getAbsolutePath() + "/lvcheng/updateConfig/A1/";
        assertEquals(expected, UpdateHintConfigDownloaderHelper.prepareConfigPath("A1"));
        assertTrue(new File(expected).isDirectory());
        assertEquals(expected + "images/", UpdateHintConfigDownloaderHelper.getLottieImagePath("A1"));
    }

    @Test
    public void wifiFlagRecordedPerTypeAndReadThroughTheService() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // The flag is added as "a1" and read back as "A1", so the order number is matched without
        // regard to case.
        UpdateHintConfigDownloaderHelper.addDownloadrApkWiFiFlag("a1", 0);
        assertTrue(UpdateHintConfigDownloaderHelper.isDownloaderApkWithWiFiFlag("A1", 0));

        setNetwork(ConnectivityManager.TYPE_MOBILE);
        UpdateHintConfigDownloaderHelper.addDownloadrApkWiFiFlag("A1", 1);
        UpdateHintConfigDownloaderHelper.addDownloadrApkWiFiFlag("A1", 2);
        UpdateHintConfigDownloaderHelper.addDownloadrApkWiFiFlag("", 0);
        assertFalse(UpdateHintConfigDownloaderHelper.isDownloaderApkWithWiFiFlag("A1", 1));
        assertTrue(UpdateHintConfigDownloaderHelper.isDownloaderApkWithWiFiFlag("A1", 0));
        // The four adds leave only two keys in the shared file, so not every call writes a key of
        // its own.
        assertEquals(2, app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void configReadyOnlyWhenEveryFileMatchesItsMd5() throws Exception {
        write("a.png", "hello");
        File gif = write("b.gif", "frame96");
        UpdateHintInfo noMd5 = info("https://h/c.mp4", null, "VIDEO");
        // A digest given in upper case still matches. The entry without an MD5 does not stop the
        // config from being ready, although c.mp4 was never written. Each file is looked up under
        // the last segment of its URL.
        assertTrue(UpdateHintConfigDownloaderHelper.isUpdateConfigReady(dir(), Arrays.asList(
                info("https://h/a.png", HELLO_MD5.toUpperCase(), "STATIC"), info("https://h/b.gif", FRAME96_MD5, "GIF"), noMd5)));

        // Changing b.gif's content, or deleting it below, makes the whole config not ready, even
        // though a.png still matches.
        write("b.gif", "frame97");
        assertFalse(UpdateHintConfigDownloaderHelper.isUpdateConfigReady(dir(), Arrays.asList(
                info("https://h/a.png", HELLO_MD5, "STATIC"), info("https://h/b.gif", FRAME96_MD5, "GIF"))));
        gif.delete();
        assertFalse(UpdateHintConfigDownloaderHelper.isUpdateConfigReady(dir(), Arrays.asList(
                info("https://h/a.png", HELLO_MD5, "STATIC"), info("https://h/b.gif", FRAME96_MD5, "GIF"))));
    }

    @Test
    public void nativeFilePathPerTypeUnzippingLottie() throws Exception {
        write("a.png", "hello");
        // A STATIC file resolves to its own name in the folder. The unknown type "PNG" gives ""
        // rather than a path.
        assertEquals(dir() + "a.png", UpdateHintConfigDownloaderHelper.getNativeFilePath(dir(), info("https://h/a.png", HELLO_MD5, "STATIC")));
        assertEquals("", UpdateHintConfigDownloaderHelper.getNativeFilePath(dir(), info("https://h/a.png", HELLO_MD5, "PNG")));

        File zip = new File(tmp.getRoot(), "anim.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("A1.json"));
            out.write("{}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("images/"));
            out.putNextEntry(new ZipEntry("images/img_0.png"));
            out.write(1);
        }
        // For a LOTTIE entry whose MD5 matches the zip, the helper unpacks anim.zip in place. It
        // then returns the JSON named after the order number "A1", and the image folder ends up
        // beside it.
        assertEquals(dir() + "A1.json", UpdateHintConfigDownloaderHelper.getNativeFilePath(dir(), info("https://h/x/anim.zip", MD5Util.getFileMD5(zip), "LOTTIE")));
        assertTrue(new File(dir(), "A1.json").isFile());
        assertTrue(new File(dir(), "images/img_0.png").isFile());

        // A zip that does not exist is reported as false rather than thrown.
        assertFalse(UpdateHintConfigDownloaderHelper.unZipFile(dir() + "missing.zip", dir()));
        // With false, the extension is dropped from the URL's last segment.
        assertEquals("abc", UpdateHintConfigDownloaderHelper.getFileName("https://h/x/abc.zip", false));
    }
}
