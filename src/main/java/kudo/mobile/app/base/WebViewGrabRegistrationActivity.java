/*
 * Hosts a WebView that loads pageUrl, lets the page upload an image from the camera or a content
 * picker, and closes itself once the flow reaches a "thank-you" URL. setupWebView does the wiring,
 * and webView, progressBar, progressBarBackground, errorHtml and pageUrl must already be set when
 * it runs. It clears cookies, asks for camera and storage permissions, installs both clients and
 * loads the page. Every file chooser entry point stores the page's callback in uploadMessage or
 * uploadMessageLollipop and starts request 200, and onActivityResult answers that callback.
 * GrabWebViewClient drives the progress overlay, shows one error dialog per load and triggers
 * updateRegistrationStatus.
 */
package kudo.mobile.app.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kudo.mobile.app.R;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.listener.CustomTabListener;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.common.util.PermissionHelper;
import kudo.mobile.app.webkit.webview.LinkWebViewClient;
import kudo.mobile.app.webkit.customtab.CustomTabsFallback;
import kudo.mobile.app.webkit.customtab.CustomTabsHelper;

public class WebViewGrabRegistrationActivity extends KudoActivity {

  /**
   * Assigned from the layout before setupWebView runs, which uses them without null checks.
   */
  WebView webView;
  ProgressBar progressBar;
  View progressBarBackground;

  /**
   * HTML shown by showErrorPage through Html.fromHtml, so it must be set before any page error can
   * arrive.
   */
  String errorHtml;

  /**
   * An empty pageTitle makes onPageFinished take the toolbar title from the loaded page, and
   * pageUrl is the page loaded by loadInitialUrl and opened by the browser menu item.
   */
  String pageTitle = "";
  String pageUrl = "about:blank";

  private boolean loading;
  /**
   * Limits showErrorPage to one dialog per load, and loadInitialUrl and onPageStarted reset it.
   */
  private boolean errorShown;
  /**
   * Both stay false until the PermissionHelper callback runs, and together they decide which
   * intent the file choosers build.
   */
  boolean cameraPermission, storagePermission;

  private CustomTabsHelper customTabsHelper;

  /**
   * At most one of these is pending: each chooser entry point first answers any older callback
   * with null, then stores the new one.
   */
  protected ValueCallback<Uri> uploadMessage;
  protected ValueCallback<Uri[]> uploadMessageLollipop;
  private String currentPhotoPath;

  /**
   * Output location handed to the camera, returned in onActivityResult when the result Intent is
   * null, then cleared.
   */
  private Uri cameraImageUri;

  private PermissionHelper permissionHelper;

  private GrabWebViewClient webViewClient = new GrabWebViewClient();

  private WebChromeClient webChromeClient = new WebChromeClient() {

    // Entry point without @Override for older WebViews. With both permissions the chooser lists
    // the picker plus the camera. With camera only, a null from createCameraIntent (no camera app
    // or no temp file) is answered with null at once. Storage only opens the picker, and with
    // neither the permission dialog is shown and the callback is kept as stored.
    public void openFileChooser(ValueCallback<Uri> uri, String acceptType) {
      if (uploadMessage != null) {
        uploadMessage.onReceiveValue(null);
      }

      uploadMessage = uri;

      if (uploadMessageLollipop != null) {
        uploadMessageLollipop.onReceiveValue(null);
      }

      uploadMessageLollipop = null; // for lollipop

      Intent i;

      if (cameraPermission && storagePermission) {
        Intent[] intents = { createCameraIntent() };
        i = new Intent(Intent.ACTION_CHOOSER);
        i.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        i.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("image/*"));
      } else if (cameraPermission) {
        i = createCameraIntent();
        if (i == null) {
          uploadMessage.onReceiveValue(null);
          uploadMessage = null;
          return;
        }
      } else if (storagePermission) {
        i = createGetContentIntent("image/*");
      } else {
        showPermissionDialog();
        return;
      }

      startActivityForResult(i, 200);
    }

    // Same flow as the two-argument form, and the capture argument is not read.
    public void openFileChooser(ValueCallback<Uri> uri, String acceptType, String capture) {
      if (uploadMessage != null) {
        uploadMessage.onReceiveValue(null);
      }

      uploadMessage = uri;

      if (uploadMessageLollipop != null) {
        uploadMessageLollipop.onReceiveValue(null);
      }

      uploadMessageLollipop = null; // for lollipop

      Intent i;

      if (cameraPermission && storagePermission) {
        Intent[] intents = { createCameraIntent() };
        i = new Intent(Intent.ACTION_CHOOSER);
        i.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        i.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("image/*"));
      } else if (cameraPermission) {
        i = createCameraIntent();
        if (i == null) {
          uploadMessage.onReceiveValue(null);
          uploadMessage = null;
          return;
        }
      } else if (storagePermission) {
        i = createGetContentIntent("image/*");
      } else {
        showPermissionDialog();
        return;
      }

      startActivityForResult(i, 200);
    }

    @Override public boolean onShowFileChooser(WebView webView,
        ValueCallback<Uri[]> uriValueCallback, FileChooserParams fileChooserParams) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (uploadMessage != null) {
          uploadMessage.onReceiveValue(null);
        }

        uploadMessage = null;

        if (uploadMessageLollipop != null) {
          uploadMessageLollipop.onReceiveValue(null);
        }

        uploadMessageLollipop = uriValueCallback;

        Intent i;

        if (cameraPermission && storagePermission) {
          Intent[] intents = { createCameraIntent() };
          i = new Intent(Intent.ACTION_CHOOSER);
          i.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
          i.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("image/*"));
        } else if (cameraPermission) {
          i = createCameraIntent();
          if (i == null) {
            uploadMessageLollipop.onReceiveValue(null);
            uploadMessageLollipop = null;
            return true;
          }
        } else if (storagePermission) {
          i = createGetContentIntent("image/*");
        } else {
          showPermissionDialog();
          return true;
        }

        startActivityForResult(i, 200);

        return true;
      }

      return false;
    }

    @Override public boolean onConsoleMessage(ConsoleMessage cm) {
      cm.message();
      return super.onConsoleMessage(cm);
    }

    @Override public void onConsoleMessage(String message, int lineNumber, String sourceId) {
      super.onConsoleMessage(message, lineNumber, sourceId);
      new StringBuilder().append(message).append(" ").append(lineNumber).append(" ").append(sourceId);
    }

  };

  /**
   * Sends authToken, the "auth" value read at the last loadInitialUrl. Success, error, failure,
   * retry and cancel all call finish, so nothing is retried here.
   */
  void updateRegistrationStatus() {
    application.getRestService()
        .postUpdateRegistrationStatus(authToken)
        .enqueue(new ResultCallback<String>() {

          @Override public void onSuccess(String result) {
            finish();
          }

          @Override public void onError(int errorCode, String message) {
            finish();
          }

          @Override public void onFailure(Throwable throwable) {
            finish();
          }

        }, new RetryCallback() {

          @Override public void onRetry() {
            finish();
          }

          @Override public void onCancel() {
            finish();
          }

        });
  }

  /**
   * Cookies are cleared before the first load so no earlier session rides along. Request code 100
   * is answered through onRequestPermissionsResult, which needs permissionHelper, so the helper is
   * created before the request.
   */
  @SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation") public final
  void setupWebView() {
    // Force Clearing Cookie
    CookieManager cookieManager = CookieManager.getInstance();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      cookieManager.removeAllCookies(null);
    } else {
      cookieManager.removeAllCookie();
    }

    permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {

      @Override public void onCameraStorageResult(boolean isCameraAllowed, boolean isStorageAllowed) {
        cameraPermission = isCameraAllowed;
        storagePermission = isStorageAllowed;

        if (!isCameraAllowed && !isStorageAllowed) {
          showPermissionDialog();
        }
      }

    });

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // Below Jelly Bean no request is made and both permission flags stay false, so every chooser
      // call shows the permission dialog.
      PermissionHelper.requestPermissions(this, 100, Manifest.permission.CAMERA,
          Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

    this.webView.setWebChromeClient(this.webChromeClient);

    this.webView.setWebViewClient(this.webViewClient);

    final WebView webView = this.webView;
    WebSettings webSettings = webView.getSettings();

    // enable javascript
    webSettings.setJavaScriptEnabled(true);
    // enable some features
    webSettings.setAllowFileAccess(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On Lollipop and later mixed http content inside https pages is blocked, and hardware
      // layers are used from KitKat on.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    this.webView = webView;
    // clear old cache if needed
    this.webView.clearCache(true);

    // Returning true consumes long presses, so the WebView's own long-press handling never runs.
    this.webView.setOnLongClickListener(new View.OnLongClickListener() {

      @Override public boolean onLongClick(View view) {
        return true;
      }

    });

    this.webView.setLongClickable(false);

    // setup toolbar
    ActionBar actionBar = getSupportActionBar();
    // The close icon replaces the up arrow, and android.R.id.home finishes the activity in
    // onOptionsItemSelected.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.dss_ic_close_white_24dp);
      actionBar.setTitle(pageTitle);
    }

    loadInitialUrl();

    webViewClient.setCustomTabListener(customTabListener);
    customTabsHelper = new CustomTabsHelper();
    customTabsHelper.mayLaunchUrl(Uri.parse(pageUrl));
  }

  /**
   * The dialog depends on what PermissionHelper.hasPermission reports for camera and storage
   * together. When it reports true, the rationale is shown with OK and the button asks again.
   * Otherwise the extra instruction is appended and the button opens the app settings. Below Jelly
   * Bean the button does nothing.
   */
  private void showPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.caution);

    String message = null;
    String positiveButtonText = null;

    if (PermissionHelper.hasPermission(this,
        new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE })) {
      message = getString(R.string.grab_upload_permission_rationale);
      positiveButtonText = getString(R.string.ok);
    } else {
      message = getString(R.string.grab_upload_permission_rationale)
          + "\n"
          + getString(R.string.grab_upload_rationale_instruction);

      positiveButtonText = getString(R.string.settings);
    }

    builder.setMessage(message);

    builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {

      @Override public void onClick(DialogInterface dialog, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          if (PermissionHelper.hasPermission(WebViewGrabRegistrationActivity.this,
              new String[] { Manifest.permission.CAMERA,
                  Manifest.permission.READ_EXTERNAL_STORAGE })) {
            PermissionHelper.requestPermissions(WebViewGrabRegistrationActivity.this, 100,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
          } else {
            PermissionHelper.openSettings(WebViewGrabRegistrationActivity.this);
          }
        }
      }

    });

    builder.show();
  }

  @Override protected void onStart() {
    super.onStart();

    // customTabsHelper only exists after setupWebView, so binding in onStart and unbinding in
    // onStop are skipped until then.
    if (customTabsHelper != null) {
      customTabsHelper.bind(this);
    }
  }

  @Override protected void onStop() {
    super.onStop();

    if (customTabsHelper != null) {
      customTabsHelper.unbind(this);
    }
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override public void onBackPressed() {
    // After showErrorPage the current URL is about:blank, so back then closes the activity instead
    // of returning to the failed page.
    if (!TextUtils.equals(webView.getUrl(), "about:blank") && webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    this.getMenuInflater().inflate(R.menu.menu_grab_webview, menu);
    return super.onCreateOptionsMenu(menu);
  }

  //region Option Menu

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();

    // Refresh reloads pageUrl, not the current page, and so also re-reads authToken, while the
    // browser item opens pageUrl in a custom tab with a fallback. Every item reports true,
    // including ones passed to super.
    switch (itemId) {
      case android.R.id.home:
        finish();
        break;
      case R.id.menu_refresh:
        loadInitialUrl();
        break;
      case R.id.menu_browser:
        CustomTabsHelper.openCustomTab(WebViewGrabRegistrationActivity.this,
            new CustomTabsIntent.Builder().build(), Uri.parse(pageUrl), new CustomTabsFallback());
        break;
      default:
        super.onOptionsItemSelected(item);
        break;
    }

    return true;
  }

  //endregion

  void setLoading(boolean isLoading) {
    loading = isLoading;

    if (isLoading) {
      progressBar.setVisibility(View.VISIBLE);
      progressBarBackground.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
      progressBarBackground.setVisibility(View.GONE);
    }
  }

  /**
   * Resets errorShown so this load may show its own error, and re-reads authToken from pageUrl.
   * For example, a query of auth=abc gives "abc", and a URL without "auth" gives null.
   */
  private void loadInitialUrl() {
    errorShown = false;
    authToken = getAuthParam();
    webView.loadUrl(pageUrl);
  }

  private String authToken;

  private String getAuthParam() {
    Uri uri = Uri.parse(pageUrl);
    return uri.getQueryParameter("auth");
  }

  //region Error handling

  public void showErrorPage() {
    if (webView != null && !errorShown) {
      errorShown = true;
      webView.loadUrl("about:blank");

      Spanned spannedMessage = Html.fromHtml(errorHtml);
      String buttonTitle = getString(R.string.close);
      setLoading(false);
      showConfirmDialog("", spannedMessage, buttonTitle, "dialog_information", null);
    }
  }

  //endregion

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Only request 200 belongs to the file choosers. On RESULT_OK the older callback takes a
    // single Uri and the Lollipop one takes a one-element array. Each uses the Intent's data, or
    // cameraImageUri when the Intent is null. Any other result answers null so the page can start
    // a new pick.
    if (requestCode == 200) {
      if (resultCode == Activity.RESULT_OK) {
        if (uploadMessage != null) {
          Uri result = intent != null ? intent.getData() : cameraImageUri;
          uploadMessage.onReceiveValue(result);
          uploadMessage = null;
          cameraImageUri = null;
        } else if (uploadMessageLollipop != null) {
          Uri[] resultUri = new Uri[1];
          if (intent != null) {
            resultUri[0] = intent.getData();
          } else {
            resultUri[0] = cameraImageUri;
          }

          uploadMessageLollipop.onReceiveValue(resultUri);
          uploadMessageLollipop = null;
          cameraImageUri = null;
        }
      } else {
        if (uploadMessage != null) {
          uploadMessage.onReceiveValue(null);
          uploadMessage = null;
        } else if (uploadMessageLollipop != null) {
          uploadMessageLollipop.onReceiveValue(null);
          uploadMessageLollipop = null;
        }
      }
    }
  }

  /**
   * Forwards to permissionHelper, which sets cameraPermission and storagePermission through the
   * callback made in setupWebView.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  private static Intent createGetContentIntent(String mimeType) {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream.
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType(mimeType);
    return intent;
  }

  private Intent createCameraIntent() {
    // Set camera intent to file chooser
    if (DeviceInfo.isNougatOrLater()) {
      Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      if (cameraIntent.resolveActivity(getPackageManager()) != null) {
        // Create the File where the photo should go
        File photoFile = null;
        try {
          String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
          String imageFileName = "JPEG_" + timeStamp + "_";
          photoFile = File.createTempFile(imageFileName, ".jpg",
              getExternalFilesDir(Environment.DIRECTORY_PICTURES));
          currentPhotoPath = photoFile.getAbsolutePath();
        } catch (IOException ex) {
          // Error occurred while creating the File
          photoFile = null;
        }

        if (photoFile != null) {
          cameraImageUri = FileProvider.getUriForFile(this, "kudo.mobile.app", photoFile);
          cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
              | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

          return cameraIntent;
        }
      }
      return null;
    } else {
      final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
      File cameraDataDir = new File(externalDataDir.getAbsolutePath()+File.separator+"browser-photos");
      cameraDataDir.mkdirs();
      currentPhotoPath = cameraDataDir.getAbsolutePath()+File.separator + System.currentTimeMillis() + ".jpg";
      cameraImageUri = Uri.fromFile(new File(currentPhotoPath));

      captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
          Uri.fromFile(new File(currentPhotoPath)));

      return captureIntent;
    }
  }

  /**
   * Opens any given url in a custom tab, or in the fallback when no custom tab can be used.
   */
  CustomTabListener customTabListener = new CustomTabListener() {
    @Override public final void onOpenCustomTab(final String url) {
      CustomTabsHelper.openCustomTab(WebViewGrabRegistrationActivity.this,
          new CustomTabsIntent.Builder().build(), Uri.parse(url), new CustomTabsFallback());
    }
  };

  private final class GrabWebViewClient extends LinkWebViewClient {

    /**
     * Each new navigation, including the about:blank load in showErrorPage, clears errorShown and
     * shows the overlay.
     */
    @Override public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      errorShown = false;
      setLoading(true);
    }

    /**
     * A title passed in by the caller is kept, and only an empty one is replaced by the page
     * title.
     */
    @Override public final void onPageFinished(WebView view, String url) {
      if (TextUtils.equals(pageTitle, "")) {
        ActionBar actionBar = WebViewGrabRegistrationActivity.this.getSupportActionBar();
        if (actionBar != null) {
          actionBar.setTitle(view.getTitle());
        }
      }

      setLoading(false);
    }

    /**
     * This older callback offers no main-frame check, so any reported error shows the error page.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      showErrorPage();
    }

    /**
     * Subresource failures are ignored, and only a failed main document replaces the page.
     */
    @TargetApi(android.os.Build.VERSION_CODES.M) @Override
    public final void onReceivedError(WebView view, WebResourceRequest request,
        WebResourceError error) {
      if (request.isForMainFrame()) {
        showErrorPage();
      }
    }

    /**
     * This callback fires for HTTP error statuses, and only the main document's status leads to
     * the error page.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request,
        WebResourceResponse errorResponse) {
      if (request.isForMainFrame()) {
        showErrorPage();
      }
    }

    @Override public final void onReceivedSslError(WebView view, SslErrorHandler handler,
        SslError error) {
      // cancel stops the load on any certificate error before the error page is shown.
      handler.cancel();
      showErrorPage();
    }

    /**
     * The checks run in order, so a URL containing both "otp" and "thank-you" loads without a
     * status update. A "thank-you" URL still loads here while the status update runs. On 4.4 to
     * 4.4.2 any other link shows a dialog that cannot be dismissed. Its OK opens pageUrl, not the
     * clicked url, outside the WebView and finishes the activity, and true stops the WebView
     * loading it. Elsewhere false lets the WebView load the link itself.
     */
    @Override public final boolean shouldOverrideUrlLoading(WebView view, final String url) {
      if (url.contains("otp")) {
        return false;
      }

      if (url.contains("thank-you")) {
        updateRegistrationStatus();
        return false;
      }

      // On Android 4.4.x the page is opened outside this WebView after the user confirms
      switch (Build.VERSION.RELEASE) {
        case "4.4":
        case "4.4.1":
        case "4.4.2": {
          AlertDialog.Builder builder =
              new AlertDialog.Builder(WebViewGrabRegistrationActivity.this);
          builder.setTitle(R.string.caution);
          builder.setMessage(R.string.grab_registration_redirection_alert);

          builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              if (customTabListener == null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
              } else {
                customTabListener.onOpenCustomTab(pageUrl);
              }

              finish();
            }
          });

          builder.setCancelable(false);

          builder.show();
          return true;
        }

        default:
          return false;
      }
    }

  }

}
