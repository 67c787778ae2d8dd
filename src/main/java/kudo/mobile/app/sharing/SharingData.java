/*
 * Holds the parameters of one share request as plain mutable fields, each with a getter and
 * setter: title, description, subject, link, image URL, file, amount, a Facebook CallbackManager
 * and a ShareOrigin listener. No setter validates or copies its input, so unset reference fields
 * read back as null. The listener, file and callback manager accessors are package-private; the
 * others are public.
 */
package kudo.mobile.app.sharing;

import com.facebook.CallbackManager;

import java.io.File;

import kudo.mobile.app.sharing.SharingContracts.ShareOrigins.ShareOrigin;

final class SharingData {

    private ShareOrigin listener;

    private String title;

    private String description;

    private String link;

    private String imageUrl;

    private CallbackManager callbackManager;

    /**
     * A primitive double, so it starts at 0.0 and cannot express a value that was never set.
     */
    private double amount;

    private String subject;

    private File file;

    final ShareOrigin getListener() {
        return listener;
    }

    final void setListener(ShareOrigin listener) {
        this.listener = listener;
    }

    public final String getSubject() {
        return subject;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    final File getFile() {
        return file;
    }

    final void setFile(File file) {
        this.file = file;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getLink() {
        return link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final double getAmount() {
        return amount;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    final CallbackManager getCallbackManager() {
        return callbackManager;
    }

    final void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }
}
