package com.Belnomex.wallpaper.dashboard;

import static com.Belnomex.wallpaper.AppTestSupport.await;
import static com.Belnomex.wallpaper.AppTestSupport.itemAt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

import com.Belnomex.wallpaper.AppTestSupport;
import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.Utiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Get a wallpaper, show and set it, my downloads, and SetWallPaperActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The path is relative to the working directory. The first test shows the server returns these
     * bytes for horror_1.png, and other tests copy the file into the folder to fake a finished
     * download.
     */
    private static final String HORROR_1 = "stubs/server/data/wallpapers/horror/horror_1.png";
    private String baseUrl;
    private String folder;

    @Before
    public void setUp() throws Exception {
        baseUrl = AppTestSupport.startServer();
        // File names are appended straight to this path, as in folder + "horror_1.png", so the
        // tests rely on it ending with a separator.
        folder = Utiles.getExternalDirectoryPath(RuntimeEnvironment.getApplication());
    }

    private HomeActivity loadedHome() throws Exception {
        HomeActivity home = AppTestSupport.<HomeActivity>launch().get();
        // The adapter can still be null right after launch, hence the null check; waiting for
        // seven items makes positions 0 and 1 clickable.
        await(() -> home.wallPaperAdapter != null && home.wallPaperAdapter.getItemCount() == 7);
        return home;
    }

    /** The path that the activity opened ShowWallPaperActivity on, or null. */
    private static String openedPath(Activity activity) {
        // Each getNextStartedActivity call removes the intent it returns, so intents for other
        // activities are consumed on the way, and a later call sees only newer starts.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(ShowWallPaperActivity.class.getName())) {
                // The path travels as a Parcels-wrapped String, so unwrapping gives the String
                // back.
                return Parcels.unwrap(intent.getParcelableExtra("image_path"));
            }
        }
        return null;
    }

    @Test
    public void tappingAWallpaperOffersTheAdDialogThenDownloadsAndOpensIt() throws Exception {
        HomeActivity home = loadedHome();
        itemAt(home.recyclerView, 0).performClick();
        // A first tap on a wallpaper not yet saved only shows the dialog; the download itself
        // starts from adShowText.
        assertTrue(home.processDialog.isShowing());

        home.adShowText.performClick();
        assertEquals(View.VISIBLE, home.downloadProgressBar.getVisibility());
        File saved = new File(folder + "horror_1.png");
        // The dialog closes and the file appears from download callbacks, so both are awaited
        // rather than checked at once.
        await(() -> !home.processDialog.isShowing() && saved.exists());
        assertEquals(saved.getPath(), openedPath(home));
        assertArrayEquals(Files.readAllBytes(Paths.get(HORROR_1)), Files.readAllBytes(saved.toPath()));
        assertEquals(View.VISIBLE, home.staticImage.getVisibility());
    }

    @Test
    public void aCopyAlreadyDownloadedIsOpenedWithoutTheDialog() throws Exception {
        File saved = new File(folder + "horror_2.png");
        // Three bytes written before launch make horror_2.png count as downloaded; finding them
        // unchanged at the end shows the tap opened the file without fetching it again.
        Files.write(saved.toPath(), new byte[]{1, 2, 3});
        HomeActivity home = loadedHome();

        itemAt(home.recyclerView, 1).performClick();
        assertFalse(home.processDialog.isShowing());
        assertEquals(saved.getAbsolutePath(), openedPath(home));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void theCrossClosesTheDialogAndAFailedDownloadShowsAToast() throws Exception {
        HomeActivity home = loadedHome();
        itemAt(home.recyclerView, 0).performClick();
        home.crossImageIcon.performClick();
        assertFalse(home.processDialog.isShowing());

        String missing = baseUrl + "files/wallpapers/horror/missing.png";
        home.setSelectedUri(missing);
        assertFalse(home.isAlreadyDownloaded(missing));
        home.showProgressDialog();
        home.adShowText.performClick();
        await(() -> "Downloading failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.processDialog.isShowing());
        // The downloader deletes its part file on failure, so neither a saved file nor an opened
        // screen remains.
        assertFalse(new File(folder + "missing.png").exists());
        assertEquals(null, openedPath(home));
    }

    @Test
    public void showWallPaperSetsTheImageAsTheDeviceWallpaper() throws Exception {
        File saved = new File(folder + "horror_1.png");
        Files.copy(Paths.get(HORROR_1), saved.toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWallPaperActivity.class)
                .putExtra("image_path", Parcels.wrap(saved.getPath()));
        ShowWallPaperActivity show = Robolectric.buildActivity(ShowWallPaperActivity.class, intent).setup().get();

        show.textView.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(show);
        // A width of 32 is what the test expects of horror_1.png, so it shows the copied file was
        // decoded and set as the system wallpaper.
        assertEquals(32, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myDownloadsListsTheSavedFilesAndOpensOne() throws Exception {
        File saved = new File(folder + "horror_1.png");
        Files.copy(Paths.get(HORROR_1), saved.toPath());
        HomeActivity home = loadedHome();
        home.findViewById(R.id.ll_my_download).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // MyCreationActivity from that same intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        MyCreationActivity downloads = Robolectric.buildActivity(MyCreationActivity.class, started).setup().get();

        assertEquals(View.GONE, downloads.noDownloadText.getVisibility());
        assertEquals(1, downloads.recyclerView.getAdapter().getItemCount());
        itemAt(downloads.recyclerView, 0).performClick();
        assertEquals(saved.getAbsolutePath(), openedPath(downloads));

        downloads.findViewById(R.id.iv_back).performClick();
        assertTrue(downloads.isFinishing());
    }

    @Test
    public void myDownloadsWithNoFilesShowsTheNoDownloadText() {
        // With nothing saved in the folder, the list is hidden and the empty text is shown.
        MyCreationActivity downloads = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, downloads.noDownloadText.getVisibility());
        assertEquals(View.GONE, downloads.recyclerView.getVisibility());
    }

    @Test
    public void setWallPaperActivityDownloadsTheImageAndOpensIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetWallPaperActivity.class)
                .putExtra("image_path", baseUrl + "files/wallpapers/space/space_1.png");
        SetWallPaperActivity activity = Robolectric.buildActivity(SetWallPaperActivity.class, intent).setup().get();

        activity.textView.performClick();
        assertTrue(activity.processDialog.isShowing());
        File saved = new File(folder + "space_1.png");
        await(() -> saved.exists() && !activity.processDialog.isShowing());
        assertEquals(saved.getPath(), openedPath(activity));
    }
}
