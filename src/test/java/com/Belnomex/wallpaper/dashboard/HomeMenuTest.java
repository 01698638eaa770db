/*
 * Drives the home screen's menu once the grid has loaded. It covers the settings tab in each
 * storage permission state, share and rate, the gallery pick and crop flow, and the back-to-top
 * button. Most steps go through click, which advances the looper two seconds so that the click
 * debouncing of ButterKnife and BaseActivity has passed before the next click. The gallery tests
 * run the cropping activity in native graphics mode and feed its result back to the home screen.
 * The home screen then opens ShowWallPaperActivity on the cropped file.
 */
package com.Belnomex.wallpaper.dashboard;

import static com.Belnomex.wallpaper.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.Belnomex.wallpaper.AppTestSupport;
import com.Belnomex.wallpaper.R;
import com.Belnomex.wallpaper.Utiles.Utiles;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The home screen's menu: the settings tab, share and rate, the gallery crop, back to top.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Adds an external storage directory for the file copies made by the gallery tests.
        ShadowEnvironment.addExternalDir("sdcard");
        home = AppTestSupport.<HomeActivity>launch().get();
        // Waits for the seven-item grid, so every test starts from a loaded home screen.
        await(() -> home.wallPaperAdapter != null && home.wallPaperAdapter.getItemCount() == 7);
    }

    /** Clicks a view, then lets the click guards of ButterKnife and BaseActivity pass. */
    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void settingsTabWithoutStoragePermissionAsksForItAndStaysOnTheGrid() {
        click(R.id.ll_main_setting);
        // No storage permission is granted by default, so the settings tab requests it with
        // request code 200 and the grid stays visible.
        assertEquals(200, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, home.setting.getVisibility());
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
    }

    @Test
    public void settingsTabWithoutAllFilesAccessOpensItsSettingsPage() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permissions are granted but all-files access is refused through its app-ops
        // mode, so the settings tab sends the user to that system settings page instead.
        shadowOf(home.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                home.getApplicationInfo().uid, home.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(R.id.ll_main_setting);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Other activities may already have been started for a result, so requests are skipped
        // until the all-files access one appears.
        while (!Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(request.intent.getAction())) {
            request = shadowOf(home).getNextStartedActivityForResult();
        }
        assertEquals(2296, request.requestCode);
        assertEquals("package:com.Belnomex.wallpaper", request.intent.getDataString());
        assertEquals(View.GONE, home.setting.getVisibility());

        // Returning without access granted is answered with the storage toast.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsTabWithPermissionShowsTheSettingsAndTheWallpaperTabBringsTheGridBack() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.ll_main_setting);
        assertEquals(View.VISIBLE, home.setting.getVisibility());
        assertEquals(View.GONE, home.recyclerView.getVisibility());
        // The settings pane shows the build's version name, which ends in 1.0.9.
        assertTrue(home.versionName.getText().toString().endsWith("1.0.9"));

        click(R.id.ll_wallpaper);
        assertEquals(View.GONE, home.setting.getVisibility());
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, home.categoryRecycleView.getVisibility());
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheMarketPage() {
        click(R.id.tv_share);
        // Earlier starts are drained until the ACTION_SEND intent, whose text must end with the
        // app's store details id.
        Intent share = shadowOf(home).getNextStartedActivity();
        while (!Intent.ACTION_SEND.equals(share.getAction())) share = shadowOf(home).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.Belnomex.wallpaper"));

        click(R.id.tv_rate);
        // Rate opens the market scheme URI for the app's own package.
        assertEquals(Uri.parse("market://details?id=com.Belnomex.wallpaper"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void rateOfflineShowsTheNoInternetToast() {
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed and the queue of started activities is emptied first, so the
        // final null check sees only what rate does while offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        click(R.id.tv_rate);
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPicksAnImageCropsItIntoTheDataFolderAndOpensTheCrop() throws Exception {
        File photo = new File(home.getExternalFilesDir(null), "beach.png");
        // Copies a real PNG so the cropper has a decodable image at the path the cursor reports.
        Files.copy(Paths.get("stubs/server/data/wallpapers/nature/nature_1.png"), photo.toPath());
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // The cursor answers only the MediaStore DATA column, at index 0, with the copied file's
        // path; every other column reports -1. This lets the home screen resolve the picked URI to
        // a file path.
        shadowOf(home.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String columnName) {
                return MediaStore.Images.Media.DATA.equals(columnName) ? 0 : -1;
            }

            @Override
            public String getString(int columnIndex) {
                return columnIndex == 0 ? photo.getPath() : null;
            }

            @Override
            public void close() {
            }
        });
        picksCropsAndOpens(picked);
    }

    /** Newer Android versions give no file path for a picked image: its content is cropped. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPickWithNoFilePathCropsItsContent() throws Exception {
        Uri picked = Uri.parse("content://com.example.gallery/images/8");
        // No cursor is registered for this URI, so only its content stream is available, and it is
        // served from the same PNG.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream("stubs/server/data/wallpapers/nature/nature_1.png");
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        picksCropsAndOpens(picked);
    }

    private void picksCropsAndOpens(Uri picked) throws Exception {
        click(R.id.ll_gallery);
        // Requests are drained until code 200, the gallery pick, which must be ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        while (pick.requestCode != 200) pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning RESULT_OK with the picked URI makes the home screen start the cropper for a
        // result with UCrop.REQUEST_CROP.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the crop menu item makes the cropper write its output and finish; await advances
        // the looper until it has finished.
        shadowOf(cropper).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        await(cropper::isFinishing);
        File cropped = new File(UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath());
        // The output must sit directly in the app's data folder. getDataDirectoryPath returns that
        // folder with a trailing separator, so one is appended to the parent before comparing.
        assertEquals(Utiles.getDataDirectoryPath(home), cropped.getParent() + File.separator);
        assertTrue(cropped.length() > 0);

        // Forwarding the cropper's result makes the home screen open ShowWallPaperActivity with
        // the cropped path, Parcels-wrapped under the image_path extra.
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Intent show = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowWallPaperActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(cropped.getPath(), Parcels.unwrap(show.getParcelableExtra("image_path")));
    }

    @Test
    public void scrollingPastAScreenShowsBackToTopWhichScrollsToTheTop() {
        int screen = home.displayMetrics.heightPixels;
        // Scrolls one screen height plus 50 pixels, so the offset passes heightPixels and the
        // button should appear.
        home.recyclerView.scrollBy(0, screen + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(home.recyclerView.computeVerticalScrollOffset() > screen);
        assertEquals(View.VISIBLE, home.topToBottomButton.getVisibility());

        // The button scrolls back to offset 0 and is hidden once the list is at the top.
        home.topToBottomButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, home.recyclerView.computeVerticalScrollOffset());
        assertEquals(View.GONE, home.topToBottomButton.getVisibility());
    }
}
