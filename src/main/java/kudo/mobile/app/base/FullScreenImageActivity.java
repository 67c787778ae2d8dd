/*
 * Shows a list of image URLs full screen in a swipeable pager, with a toolbar and an optional save
 * bar that slide in and out together, and can copy the current image to external storage. Before
 * setupViewPager runs, a subclass fills imageUrls, selectedPage, imageName and
 * enableSaveImageFeature and binds the views. The pager adapter builds one fragment per URL and
 * sends its tap callback to toggleChrome. Both animate methods read the shared toolbarVisible flag
 * to choose between sliding in and sliding out. Storage permission results come back through
 * onRequestPermissionsResult, which either calls saveImage again or shows a dialog.
 */
package kudo.mobile.app.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.HashUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.KudoPermissions;
import kudo.mobile.app.util.MediaScannerNotifier;

public class FullScreenImageActivity extends KudoActivity {

  /**
   * The "Lumen" folder under the external storage root, worked out once when the class loads;
   * saveImage creates it if it does not exist.
   */
  private static final String saveDirectory = Environment.getExternalStorageDirectory() + "/Lumen";

  /**
   * Shared by animateToolbar and animateSaveImageLayout: true selects the slide-in animations and
   * false the slide-out ones. A page change forces it to false, and each fragment tap flips it.
   */
  private boolean toolbarVisible;
  private KudoPermissions permissions;

  /**
   * Filled from intent extras before onCreate's body runs; imageUrls must be non-null by the time
   * setupViewPager runs, because its length sizes the pager and the page counter.
   */
  String[] imageUrls;
  int selectedPage = 0;
  String imageName;
  boolean enableSaveImageFeature;

  Toolbar toolbar;
  ViewPager viewPager;
  TextView sizeText;
  LinearLayout saveImageLayout;
  ProgressDialog progressDialog;
  Animation slideOutDownAnimation;
  Animation slideInDownAnimation;
  Animation slideOutUpAnimation;
  Animation slideInUpAnimation;
  /**
   * Index of the page on screen, set by onPageSelected; saveImage uses it to choose the URL and
   * the file-name suffix.
   */
  int currentPage;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    toolbarVisible = true;
    slideOutDownAnimation =
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_down);
    // Fill-after keeps the bar at the end of the slide-out, off screen; without it the view would
    // jump back into place when the animation ends.
    slideOutDownAnimation.setFillAfter(true);

    slideInUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
    slideInDownAnimation =
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);

    slideOutUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_up);
    slideOutUpAnimation.setFillAfter(true);

    currentPage = 0;

    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.saving_image_product));
    progressDialog.setCancelable(false);

    // The listener asks for write permission with code 11 and read permission with code 12, and
    // onRequestPermissionsResult matches those codes; the other two callbacks do nothing.
    permissions = new KudoPermissions(this, new KudoPermissions.KudoPermissionListener() {
      @Override public void onRequestReadExternalStoragePermission() {
        ActivityCompat.requestPermissions(FullScreenImageActivity.this, new String[] {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        }, 12);
      }

      @Override public void onRequestWriteExternalStoragePermission() {
        ActivityCompat.requestPermissions(FullScreenImageActivity.this, new String[] {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 11);
      }

      @Override public void onAllPermissionsNeededGranted() {

      }

      @Override public void onRequestCameraPermission() {

      }
    });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Must run after the views are bound and onCreate has loaded the animations. It jumps to
   * selectedPage only when there is more than one image. With a single image, index 0 is already
   * current.
   */
  public final void setupViewPager() {
    ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
    viewPager.setAdapter(pagerAdapter);
    if (imageUrls.length > 1) {
      viewPager.setCurrentItem(selectedPage);
    }
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int state) {

      }

      @Override public void onPageScrolled(int position, float posOffset, int posOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Any swipe hides the chrome: the flag is cleared before both animate calls so that both
        // of them pick slide-out animations.
        toolbarVisible = false;
        animateSaveImageLayout();
        animateToolbar();
        currentPage = position;
        // The counter is 1-based: position 0 of 4 images passes "1" and "4" to the
        // image_product_size format.
        sizeText.setText(getString(R.string.image_product_size, (position + 1) + "", imageUrls.length + ""));
      }
    });
    // Initial counter: selectedPage 2 with 5 URLs shows "3" and "5".
    sizeText.setText(getString(R.string.image_product_size, (viewPager.getCurrentItem() + 1) + "", imageUrls.length + ""));

    // toolbarVisible is still true from onCreate, so both bars slide in on first display.
    animateToolbar();
    animateSaveImageLayout();
  }

  /**
   * Does nothing unless the storage permission group is granted. It downloads the current page's
   * URL and copies it to Lumen/<md5 of imageName>-<currentPage>.jpg. For example, page 2 gives a
   * name ending in "-2.jpg", so saving the same name and page again overwrites that file. It
   * returns with no message if the downloaded file does not exist.
   */
  public void saveImage() {
    if (permissions.isStoragePermissionGroupGranted()) {
      File file = ImageLoader.downloadFile(this, imageUrls[currentPage]);
      if (file == null) {
        showContentSnackbar(getString(R.string.failed_saved_image), null, -1);
        return;
      }
      if (file.exists()) {
        // If this directory cannot be made, createNewFile below throws an IOException and the
        // failure snackbar is shown.
        File directory = new File(saveDirectory);
        if (!directory.exists()) {
          directory.mkdir();
        }
        File transferredImage = new File(saveDirectory, HashUtils.md5(imageName) + "-" + currentPage
            + ".jpg");
        if (!transferredImage.exists()) {
          try {
            transferredImage.createNewFile();
          } catch (IOException e) {
            showContentSnackbar(getString(R.string.failed_saved_image), null, -1);
            return;
          }
        }
        // Try-with-resources closes both channels on success and on failure. Opening a
        // FileOutputStream truncates the file, so a re-save replaces the old contents; transferTo
        // copies from offset 0 through the source's size.
        try (FileChannel src = new FileInputStream(file).getChannel();
            FileChannel dest = new FileOutputStream(transferredImage).getChannel()) {
          src.transferTo(0, src.size(), dest);
          // Notifies the media scanner about the new file after the copy.
          new MediaScannerNotifier(this, transferredImage);
          showContentSnackbar(getString(R.string.success_saved_image), null, -1);
        } catch (FileNotFoundException exception) {
          showContentSnackbar(getString(R.string.failed_saved_image), null, -1);
          return;
        } catch (IOException exception) {
          showContentSnackbar(getString(R.string.failed_saved_image), null, -1);
          return;
        }
      }
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Codes 11 and 12 are the ones the permission listener in onCreate uses; any other code goes
    // to the superclass.
    switch (requestCode) {
      case 11: {
        handlePermissionResult(grantResults, getString(R.string.permission_feature_storage),
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        break;
      }

      case 12: {
        handlePermissionResult(grantResults, getString(R.string.permission_feature_storage),
            Manifest.permission.READ_EXTERNAL_STORAGE);
        break;
      }

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  /**
   * Only the first grant result is checked. On denial, shouldShowRequestPermissionRationale
   * decides which dialog to show. On a grant, the save is retried only if the whole storage group
   * is now granted. An empty result array, as happens when a request is interrupted, leads to the
   * settings dialog.
   */
  private void handlePermissionResult(int[] grantResults, String permissionGroupFeatureName,
      String permissionName) {
    if (grantResults.length > 0) {
      if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName);
        showPermissionDialog(showRationale, permissionGroupFeatureName);
      } else if (permissions.isStoragePermissionGroupGranted()) {
        saveImage();
      }
    } else {
      showPermissionDialog(false, permissionGroupFeatureName);
    }
  }

  /**
   * With showRationale the dialog offers only a plain OK that dismisses it. Without it, the
   * message says the permission was revoked, and the button opens this app's system details screen
   * with request code 13.
   */
  private void showPermissionDialog(final boolean showRationale, String permissionGroupFeatureName) {
    String dialogTitle = getString(R.string.permission_dialog_title);
    String dialogMessage;
    String positiveButtonTitle;
    if (showRationale) {
      dialogMessage = getString(R.string.permission_dialog_message, permissionGroupFeatureName,
          "Fitur Lumen");
      positiveButtonTitle = getString(R.string.ok);
    } else {
      dialogMessage =
          getString(R.string.permission_revoked_dialog_message, permissionGroupFeatureName,
              "Fitur Lumen");
      positiveButtonTitle = getString(R.string.permission_dialog_positive_button_title);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(dialogTitle);
    builder.setMessage(dialogMessage);
    builder.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // Permission can no longer be requested in-app, so send the user to the app settings
        if (!showRationale) {
          Intent intent =
              new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:"
                  + getPackageName()));
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          // The settings screen is launched in its own task.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivityForResult(intent, 13);
        }
      }
    });
    builder.show();
  }

  /**
   * Does nothing when the save feature is off. A GONE view is not drawn, so it is made VISIBLE
   * before the animation starts; after a slide-out, fill-after is what keeps it off screen.
   */
  final void animateSaveImageLayout() {
    if (!enableSaveImageFeature) {
      return;
    }
    if (saveImageLayout.getVisibility() == View.GONE) {
      saveImageLayout.setVisibility(View.VISIBLE);
    }
    saveImageLayout.startAnimation(toolbarVisible ? slideInUpAnimation : slideOutDownAnimation);
  }

  /**
   * Works the same way as animateSaveImageLayout, but with no feature check, so the toolbar
   * animates on every call.
   */
  final void animateToolbar() {
    if (toolbar.getVisibility() == View.GONE) {
      toolbar.setVisibility(View.VISIBLE);
    }
    toolbar.startAnimation(toolbarVisible ? slideInDownAnimation : slideOutUpAnimation);
  }

  /**
   * A state pager adapter, so fragments for pages far from the current one can be destroyed and
   * later rebuilt through getItem. Each rebuilt fragment gets its tap listener attached again
   * here. The page count is the number of URLs.
   */
  final class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    public ImagePagerAdapter() {
      super(getSupportFragmentManager());
    }

    @Override public Fragment getItem(int position) {
      FullscreenImageBase fragment =
          FullscreenImageFragment.newBuilder()
              .setImageUrl(imageUrls[position])
              .setPosition(position)
              .setNameProduct(imageName)
              .build();
      // The fragment reports taps through this listener and passes a chromeVisible flag.
      fragment.listener = chromeVisible -> toggleChrome(chromeVisible);
      return fragment;
    }

    /**
     * Flips toolbarVisible on every call. The toolbar always animates, but the save bar animates
     * only when chromeVisible is true. Example: with the bars shown, a tap with chromeVisible true
     * sets the flag to false, and both bars slide out.
     */
    private void toggleChrome(boolean chromeVisible) {
      if (toolbarVisible) {
        toolbarVisible = false;
      } else {
        toolbarVisible = true;
      }
      if (chromeVisible) {
        animateSaveImageLayout();
      }
      animateToolbar();
    }

    @Override public int getCount() {
      return imageUrls.length;
    }
  }
}
