/*
 * Prepares and starts sharing of an item to social and messaging apps, keeping the share fields in
 * one SharingData that the view and the callback classes also read. prepareShare downloads the
 * item image to external storage, fills SharingData and shortens the backup URL.
 * ShortUrlUploadCallback then shows the options dialog, and the target chosen there runs through
 * dispatchShare into share. The other path calls downloadShareImage, which records pendingChannel,
 * and then shortenShareUrl, whose ShortUrlShareCallback calls share with that channel. share picks
 * the Facebook invite, the Facebook feed, BBM, a chooser of all targets, or a view method for each
 * channel, and trackShare records analytics for several of them.
 */
package kudo.mobile.app.sharing;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.ShortUrl;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.rest.ShortUrlService;
import kudo.mobile.app.sharing.SharingContracts.SharingTarget;

/**
 * activity, data, view and pendingChannel are package-visible because the callback classes in this
 * package read and change them directly.
 */
public final class SharePresenter implements SharingContracts.ShareOrigins {

    Activity activity;

    /**
     * Holds the share fields for the current item: the title field carries the image URL to
     * attach, and the imageUrl field carries the backup URL (later the shortened one) that the
     * share links to.
     */
    SharingData data;

    // sharing target that is chosen when a file is being downloaded locally
    SharingContracts.SharingTarget pendingChannel;

    SharingContracts.SharingView view;

    /**
     * Analytics id sent with every trackShare call; it is fixed at construction.
     */
    private final String trackingId;

    /**
     * Only assigned in the constructor, to true, and passed to the options dialog through
     * setReferralPage.
     */
    private boolean downloadEnabled;

    private AppPrefs settings;

    /**
     * Used by shortenShareUrl only; prepareShare gets its shortener from KudoMobileApplication_
     * instead.
     */
    private ShortUrlService urlShortener;

    public SharePresenter(SharingContracts.SharingView view, Activity activity, AppPrefs settings,
                          String trackingId, ShortUrlService urlShortener) {
        // Each presenter makes a new SharingData with its own CallbackManager and hands it to the
        // view at once, so the Facebook dialogs registered later in share all report through that
        // one manager.
        this.view = view;
        this.activity = activity;
        this.data = new SharingData();
        this.data.setCallbackManager(CallbackManager.Factory.create());
        this.view.setShareContent(this.data);
        this.downloadEnabled = true;
        this.settings = settings;
        this.trackingId = trackingId;
        this.urlShortener = urlShortener;
    }

    // starts the share for the clicked option
    private void dispatchShare(ShareOrigin origin,
                               SharingContracts.SharingTarget channel) {
        this.share(channel, origin);
    }

    /**
     * Branches on the channel: WHATSAPP is left to the view, OTHERS builds a chooser, and any
     * channel not named in the switch falls to the Facebook feed share at the end. Most branches
     * read their text and URLs from data, so prepareShare or downloadShareImage must have filled
     * it first.
     */
    @Override
    public void share(SharingTarget channel, ShareOrigin origin) {
        switch (channel) {
            case FACEBOOK_APP_INVITE: {
                // If the invite dialog cannot show or the activity is null, nothing happens and no
                // result is reported.
                if (AppInviteDialog.canShow() && activity != null) {
                    // The app link is the imageUrl field of data (the backup or shortened URL).
                    // The preview image is one of two fixed URLs, chosen by the production-server
                    // setting.
                    AppInviteContent shareLinkContent = new AppInviteContent.Builder()
                            .setApplinkUrl(data.getImageUrl())
                            .setPreviewImageUrl(settings.getUsingProductionServer().get()
                                    ? "https://assets.app.example/public/shop/img/icons/share/Image_for_FB_App_Invite.png"
                                    : "https://devassets.app.example/public/shop/img/icons/share/Image_for_FB_App_Invite.png")
                            .build();
                    AppInviteDialog appInviteDialog = new AppInviteDialog(activity);
                    // Dialog results reach AppInviteCallback through the shared CallbackManager,
                    // which in the Facebook SDK only delivers them when activity results are
                    // forwarded to it; the view gets the request code here.
                    view.setPendingRequestCode(appInviteDialog.getRequestCode());
                    appInviteDialog.registerCallback(data.getCallbackManager(),
                            new AppInviteCallback(this));
                    view.showAppInvite(shareLinkContent);
                }
            } break;
            case WHATSAPP: {
                view.shareToWhatsApp();
            } break;
            case BBM: {
                // BBM is detected by asking for a launch intent for its package; when the package
                // is absent the view reports the app as not found.
                PackageManager pm = activity.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage("com.bbm");
                if (launchIntent != null) {
                    Intent intent = new Intent();
                    // Targets a fixed share activity inside that package directly and sends the
                    // subject, which the short-URL callbacks compose, as plain text.
                    ComponentName cname = new ComponentName("com.bbm",
                            "com.bbm.ui.share.SingleEntryShareActivity");
                    intent.setComponent(cname);
                    intent.setPackage("com.bbm");
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, data.getSubject());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    view.startShareTarget(intent);
                    trackShare(activity.getString(R.string.bbm));
                } else {
                    view.showAppNotFound(activity.getString(R.string.bbm));
                }
            } break;
            case OTHERS: {
                shareToOthers(origin);
            } break;
            default: {
                // The Facebook feed share handles every remaining channel. Its description text
                // depends on the origin stored in data, not on the origin argument.
                final ShareOrigin listener = data.getListener();
                String userDescription = data.getLink();
                double amount = data.getAmount();
                String share_online_item_text_facebook_param = activity.getString(R.string.share_online_item_text_facebook,
                        NumberFormatUtils.formatCurrency(amount));
                switch (listener) {
                    // NEWSFEED and PROMOBOX use their resource text with an empty first argument
                    // and a fixed literal as the second. shareToOthers, by contrast, passes the
                    // description and URL.
                    case NEWSFEED: {
                        userDescription = activity.getString(R.string.share_newsfeed_text, "", "di sini");
                    } break;
                    case PROMOBOX: {
                        userDescription = activity.getString(R.string.share_promobox_text, "", "di sini");
                    } break;
                    case REFERRAL: {
                        // referrals keep the link as the description
                    } break;
                    // ONLINE and any other origin get the text with the formatted amount built
                    // above.
                    default: {
                        userDescription = share_online_item_text_facebook_param;
                    }
                }

                // The content title is the description and the content URL is the imageUrl field;
                // Uri.parse throws on null, so that field must be set before this runs.
                ShareLinkContent.Builder shareLinkContent = new ShareLinkContent.Builder()
                        .setContentTitle(data.getDescription())
                        .setContentDescription(userDescription)
                        .setContentUrl(Uri.parse(data.getImageUrl()));
                // The title field holds the image URL from prepareShare, so an image is only
                // attached when one was given.
                if (!TextUtils.isEmpty(data.getTitle())) {
                    Uri uri = Uri.parse(data.getTitle());
                    if (uri != null) {
                        shareLinkContent.setImageUrl(uri);
                    }
                }
                ShareLinkContent shareLink = shareLinkContent.build();
                ShareDialog shareDialog = new ShareDialog(activity);
                // Each call creates a new dialog and callback and registers them on the same
                // CallbackManager.
                shareDialog.registerCallback(data.getCallbackManager(),
                        new ShareDialogCallback(this));
                // FEED mode is shown only if the SDK says it can show this content; otherwise the
                // call ends without feedback.
                if (shareDialog.canShow(shareLink, ShareDialog.Mode.FEED)) {
                    shareDialog.show(shareLink, ShareDialog.Mode.FEED);
                }
            }
        }
    }

    /**
     * Fills SharingData, downloads the image on the calling thread and starts shortening the
     * backup URL; the options dialog appears later, from ShortUrlUploadCallback. On JELLY_BEAN or
     * later without storage permission, it only requests the permission.
     */
    @Override
    public void prepareShare(ShareOrigin listener, String description, String link,
                             double amount, String imageUrl, String imageUrlBackup) {
        // The fields are written before the permission check, so even the permission-request path
        // leaves data updated.
        if (data != null) {
            data.setTitle(imageUrl);
            data.setDescription(description);
            data.setLink(link);
            data.setAmount(amount);
            data.setImageUrl(imageUrlBackup);
            data.setListener(listener);
        }

        // Below JELLY_BEAN the permission is not checked at all; from JELLY_BEAN up it must
        // already be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            // full steps to download image to file and share
            view.updateProgress(SharingContracts.SharingView.ProgressAction.SHOW);

            // The file stays null if the URL or connection fails before the file is made. If the
            // copy fails later, the file is dropped and stays null.
            File file = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // This is a blocking download: connecting and copying finish on the calling thread
                // before anything below runs.
                final URL url = new URL(imageUrl);
                final HttpURLConnection urlConnection = (HttpURLConnection)
                        FirebasePerfUrlConnection.instrument(url.openConnection());
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                final File rootFolder = Environment.getExternalStorageDirectory().getAbsoluteFile();
                // A fixed file name in the external storage root, so each call replaces the image
                // from the previous one.
                file = new File(rootFolder, "downloadedFile.png");
                // Deleting first lets createNewFile succeed. If createNewFile still returns false,
                // nothing is copied, but file keeps pointing at the path.
                file.delete();
                if (file.createNewFile()) {
                    outputStream = new FileOutputStream(file);
                    inputStream = urlConnection.getInputStream();
                    urlConnection.getContentLength();
                    final byte[] buffer = new byte[1024];
                    int bufferLength;
                    // Copies in chunks of up to 1024 bytes until read returns -1. For example, a
                    // 2500-byte image read in full chunks gives 1024, 1024 and 452 bytes, and then
                    // -1 ends the loop.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bufferLength);
                    }
                }

            } catch(MalformedURLException e) {
                e.getMessage();
            } catch(IOException e) {
                e.getMessage();
                // A failed copy leaves the partial file on disk but drops the reference, so no
                // target is given a stream.
                file = null;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }

            if (data != null) {
                data.setFile(file);
            }

            // The dialog is built now but shown only by ShortUrlUploadCallback, once shortening
            // finishes.
            final SharingOptionsDialog sod = SharingOptionsDialogImpl.newBuilder()
                    .setReferralPage(downloadEnabled)
                    .build();

            // The chosen target reaches share together with this call's origin, which
            // shareToOthers uses; the Facebook feed branch reads the origin from data instead.
            sod.setDismissListener(target -> dispatchShare(listener, target));

            data.setFile(file);
            data.setTitle(imageUrl);
            data.setDescription(description);
            data.setLink(link);
            data.setAmount(amount);
            data.setImageUrl(imageUrlBackup);
            data.setListener(listener);

            // The backup URL is shortened, not the downloaded image URL. ShortUrlUploadCallback
            // puts the result, or the long URL, back into data and then shows the dialog.
            ShortUrl url = new ShortUrl();
            url.setLongUrl(imageUrlBackup);
            KudoMobileApplication_.cancelNotifications().getUrlShortenerService()
                    .shortUrl(url, activity.getString(R.string.google_url_id))
                    .enqueue(new ShortUrlUploadCallback(this, imageUrlBackup, sod));
        } else {
            // The permission request ends this call; nothing is downloaded or shown until
            // prepareShare is called again.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    18372);
        }
    }

    /**
     * Second step of the direct path: shortens the imageUrl field that downloadShareImage set, and
     * lets ShortUrlShareCallback finish by calling share with pendingChannel. The progress shown
     * here is dismissed by that callback.
     */
    @Override
    public void shortenShareUrl() {
        view.updateProgress(SharingContracts.SharingView.ProgressAction.SHOW);
        String imageUrl = data.getImageUrl();
        ShortUrl url = new ShortUrl();
        url.setLongUrl(imageUrl);
        urlShortener.shortUrl(url, activity.getString(R.string.google_url_id)).enqueue(
                new ShortUrlShareCallback(this, imageUrl));
    }

    /**
     * First step of the direct path: downloads the image, remembers the channel and refills data,
     * but shares nothing itself; shortenShareUrl is expected to run next.
     */
    @Override
    public void downloadShareImage(SharingTarget channel, ShareOrigin listener,
                                   String description, String link, String imageUrl,
                                   String imageUrlBackup) {
        // As in prepareShare, the old file is deleted first, so each call overwrites the
        // previous downloadedFile.png. No permission
        // check or progress is shown on this path.
        File file = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            final URL url = new URL(imageUrl);
            urlConnection = (HttpURLConnection)
                    FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            final File rootFolder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "");
            file = new File(rootFolder, "downloadedFile.png");
            file.delete();
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                final byte[] buffer = new byte[1024];
                inputStream = urlConnection.getInputStream();
                int bufferLength;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bufferLength);
                }
            }

        } catch(MalformedURLException e) {
            e.getMessage();
        } catch(IOException e) {
            e.getMessage();
            // A failed copy drops the file reference, so no stream is attached later.
            file = null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                // Ignore
            }
            // Unlike prepareShare, this path also disconnects the connection once the streams are
            // closed.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // The channel is saved even when the download failed, and ShortUrlShareCallback later
        // shares to it either way.
        pendingChannel = channel;
        if (data != null) {
            data.setTitle(imageUrl);
            data.setDescription(description);
            data.setLink(link);
            // The amount is stored as 0, so texts built later from data use an amount of zero.
            data.setAmount(0);
            data.setImageUrl(imageUrlBackup);
            data.setListener(listener);
            data.setFile(file);
        }
    }

    // open the Android chooser with one labeled intent per share target
    private void shareToOthers(ShareOrigin listener) {
        // This local name shadows the field. Its value is passed to trackShare as the share method
        // and stays empty for origins not listed in the switch below.
        String trackingId = "";

        // Targets are found by asking which activities accept an image ACTION_SEND, then reordered
        // so the known messaging apps come first.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        resInfo = filterShareTargets(resInfo);

        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Default text for each target. Several branches below set it again from the same
            // resource, and the origin switch after them can replace it.
            String share_online_item_text = activity.getString(R.string.share_online_item_text_2,
                    data.getDescription(), NumberFormatUtils.formatCurrency(data.getAmount()),
                    data.getImageUrl());
            Intent newIntent = new Intent(Intent.ACTION_SEND);

            // Default type. The checks below override it per target, matching resource names
            // against the lower-cased activity class name.
            newIntent.setType("text/*");

            if (resolveInfo.activityInfo.name.toLowerCase().contains(
                    activity.getString(R.string.bbm).toLowerCase())) {
                newIntent.setType("text/plain");
            } else if (resolveInfo.activityInfo.name.toLowerCase().contains(
                    activity.getString(R.string.skype).toLowerCase())) {
                newIntent.setType("text/plain");
            } else if (resolveInfo.activityInfo.name.toLowerCase().contains(
                    activity.getString(R.string.telegram).toLowerCase())) {
                newIntent.setType("text/plain");
            } else if (resolveInfo.activityInfo.name.toLowerCase().contains(
                    activity.getString(R.string.whatsapp).toLowerCase())) {
                // For WhatsApp targets, only NEWSFEED and PROMOBOX try an image type, and without
                // a downloaded file the type falls back to text.
                if (listener == ShareOrigin.NEWSFEED || listener == ShareOrigin.PROMOBOX) {
                    newIntent.setType("image/*");
                } else {
                    newIntent.setType("text/*");
                }
                share_online_item_text = activity.getString(R.string.share_online_item_text_2,
                        data.getDescription(), NumberFormatUtils.formatCurrency(data.getAmount()),
                        data.getImageUrl());
                if (data.getFile() != null) {
                    // The stream is a file URI of the downloaded image;
                    // FLAG_GRANT_READ_URI_PERMISSION is added below for every target.
                    Uri uri = Uri.fromFile(data.getFile());
                    if (uri != null) {
                        newIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                } else {
                    newIntent.setType("text/*");
                }
            } else if (resolveInfo.activityInfo.name.toLowerCase().contains(
                    activity.getString(R.string.instagram).toLowerCase())) {
                if (data.getFile() != null) {
                    newIntent.setType("image/*");
                    Uri uri = Uri.fromFile(data.getFile());
                    if (uri != null) {
                        newIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                } else {
                    newIntent.setType("text/*");
                }
                share_online_item_text = activity.getString(R.string.share_online_item_text_2,
                        data.getDescription(), NumberFormatUtils.formatCurrency(data.getAmount()),
                        data.getImageUrl());
            } else if (resolveInfo.activityInfo.name.toLowerCase().contains(
                    activity.getString(R.string.facebook).toLowerCase())) {
                // Facebook targets get plain text from share_online_item_text_1, which leaves out
                // the description; an origin below may still replace it.
                newIntent.setType("text/plain");
                share_online_item_text = activity.getString(R.string.share_online_item_text_1,
                        NumberFormatUtils.formatCurrency(data.getAmount()), data.getImageUrl());
            } else {
                if (data.getFile() != null) {
                    Uri uri = Uri.fromFile(data.getFile());
                    if (uri != null) {
                        newIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                }
            }

            // The origin text overrides any per-target text. For example, a REFERRAL share to a
            // Facebook target sends the referral text with link and URL, not text_1. ONLINE keeps
            // the per-target text.
            switch (listener) {
                case NEWSFEED: {
                    share_online_item_text = activity.getString(R.string.share_newsfeed_text,
                            data.getDescription() + "\n", "di sini " + data.getImageUrl());
                } break;
                case PROMOBOX: {
                    share_online_item_text = activity.getString(R.string.share_promobox_text,
                            data.getDescription() + "\n", data.getImageUrl());
                } break;
                case REFERRAL: {
                    share_online_item_text = activity.getString(R.string.share_referral_text,
                            data.getLink(), data.getImageUrl());
                } break;
            }

            newIntent.putExtra(Intent.EXTRA_TEXT,
                    share_online_item_text);
            newIntent.putExtra(Intent.EXTRA_TITLE,
                    data.getDescription());

            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Each intent is pinned to one activity, so the chooser lists that exact target.
            newIntent.setComponent(new ComponentName(
                    resolveInfo.activityInfo.applicationInfo.packageName,
                    resolveInfo.activityInfo.name));
            newIntent.setPackage(resolveInfo.activityInfo.packageName);
            // The LabeledIntent keeps the target's own label and icon in the chooser.
            intentList.add(new LabeledIntent(newIntent, packageName,
                    resolveInfo.loadLabel(pm), resolveInfo.icon));
        }

        Intent openInChooser = null;
        String selectTitle = "";
        // Both the chooser title and the tracked method come from the origin; any other origin
        // gives an empty title and method.
        switch (listener) {
            case NEWSFEED: {
                selectTitle = activity.getString(R.string.share_to,
                        activity.getString(R.string.news_feed));
                trackingId = activity.getString(R.string.news_feed);
            } break;
            case PROMOBOX: {
                selectTitle = activity.getString(R.string.share_to,
                        activity.getString(R.string.promo));
                trackingId = activity.getString(R.string.promo);
            } break;
            case REFERRAL: {
                selectTitle = activity.getString(R.string.share_to,
                        activity.getString(R.string.referral_agent));
                trackingId = activity.getString(R.string.referral_agent);
            } break;
            case ONLINE: {
                selectTitle = activity.getString(R.string.share_to,
                        activity.getString(R.string.product));
                trackingId = activity.getString(R.string.product);
            } break;
        }

        // The first intent becomes the chooser's base and the rest go in as initial intents. For
        // example, with 4 targets the chooser wraps target 1 and carries 3 extra intents.
        if (intentList.size() > 0) {
            openInChooser = Intent.createChooser(intentList.get(0), selectTitle);
            intentList.remove(0);
            LabeledIntent[] extraIntents = intentList.toArray(
                    new LabeledIntent[intentList.size()]);
            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        } else {
            // With no targets, a bare image ACTION_SEND is started, carrying no text or stream.
            openInChooser = new Intent(Intent.ACTION_SEND);
            openInChooser.setType("image/*");
        }

        // Any progress still showing is dismissed before the chooser opens.
        view.updateProgress(SharingContracts.SharingView.ProgressAction.DISMISS);
        view.startShareIntent(openInChooser);
        // Tracking runs as soon as the chooser starts, before the user has picked an app.
        trackShare(trackingId);
    }

    // puts the known messaging apps first, followed by all other targets
    private List<ResolveInfo> filterShareTargets(List<ResolveInfo> options) {
        // Two passes keep the original order within each group: for example, [A, W, B] with only W
        // matching gives [W, A, B].
        final List<ResolveInfo> processed = new ArrayList<ResolveInfo>();

        for (ResolveInfo r : options) {
            if (r.activityInfo.name.toLowerCase().contains(activity.getString(R.string.bbm)
                    .toLowerCase())
                    || r.activityInfo.name.toLowerCase().contains(activity.getString(R.string.skype)
                    .toLowerCase())
                    || r.activityInfo.name.toLowerCase().contains(activity.getString(R.string.telegram)
                    .toLowerCase())
                    || r.activityInfo.name.toLowerCase().contains(activity.getString(R.string.facebook)
                    .toLowerCase())
                    || r.activityInfo.name.toLowerCase().contains(activity.getString(R.string.whatsapp)
                    .toLowerCase())) {
                processed.add(r);
            }
        }

        for (ResolveInfo r : options) {
            // Skips entries already taken in the first pass, so none appears twice; the contains
            // check is linear, which makes this pass quadratic in the number of targets.
            if (!processed.contains(r)) {
                processed.add(r);
            }
        }
        return processed;
    }

    /**
     * Sends a SHARE_TO state with the presenter's trackingId and the method under share_method.
     * The method is a channel label or, from shareToOthers, an origin label.
     */
    void trackShare(String method) {
        Map<String, Object> items = new HashMap<>();
        items.put("share_method", method);
        KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateMap("SHARE_TO",
                trackingId, items);
    }
}
