/*
 * Finishes the direct-share path begun by SharePresenter.shortenShareUrl. It puts the shortened
 * URL into the presenter's SharingData, or restores the long one, composes the share text from
 * that data, dismisses progress and calls share with the channel saved in pendingChannel. It
 * relies on downloadShareImage having run first, since that sets pendingChannel along with the
 * description, link and origin read here.
 */
package kudo.mobile.app.sharing;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ShortUrlShareCallback implements Callback<ResponseBody> {

    final SharePresenter presenter;

    final String imageUrl;

    ShortUrlShareCallback(SharePresenter presenter, String imageUrl) {
        this.presenter = presenter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                // A successful response with no body leaves the image URL as it was; because
                // shortenShareUrl read imageUrl from data, that is the same long URL.
                if (body != null) {
                    String responseBodyString = body.string();
                    JSONObject eventObject = new JSONObject(responseBodyString);
                    // The JSON string field "id" replaces the image URL; a missing field throws
                    // JSONException, and the catch restores the long URL.
                    String id = eventObject.getString("id");
                    presenter.data.setImageUrl(id);
                }
            } else {
                presenter.data.setImageUrl(imageUrl);
            }
        } catch (JSONException | IOException e) {
            presenter.data.setImageUrl(imageUrl);
        }
        final SharePresenter.ShareOrigin listener =
                presenter.data.getListener();
        String description = presenter.data.getDescription();
        String link = presenter.data.getLink();
        double amount = presenter.data.getAmount();
        String imageUrl = presenter.data.getImageUrl();
        // Default text for ONLINE and any other origin; NEWSFEED, PROMOBOX and REFERRAL each
        // replace it with their own resource text.
        String share_online_item_text = presenter.activity.getString(R.string.share_online_item_text_2,
                description, NumberFormatUtils.formatCurrency(amount), imageUrl);
        switch (listener) {
            case NEWSFEED: {
                share_online_item_text = presenter.activity.getString(R.string.share_newsfeed_text,
                        description + "\n", "di sini" + imageUrl);
            } break;
            case PROMOBOX: {
                share_online_item_text = presenter.activity.getString(R.string.share_promobox_text,
                        description + "\n", imageUrl);
            } break;
            case REFERRAL: {
                share_online_item_text = presenter.activity.getString(R.string.share_referral_text,
                        link, imageUrl);
            }
        }
        // The composed text is stored as the subject, which the BBM branch of share sends as
        // EXTRA_TEXT.
        presenter.data.setSubject(share_online_item_text);

        presenter.view.setShareContent(presenter.data);

        presenter.view.updateProgress(SharingContracts.SharingView.ProgressAction.DISMISS);

        // Uses the origin stored in data rather than a passed value, so the share follows whatever
        // downloadShareImage recorded.
        presenter.share(presenter.pendingChannel, presenter.data.getListener());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // On network failure the long URL is restored and the same text is built, but the view is
        // not handed the content again before share runs, unlike in onResponse.
        presenter.data.setImageUrl(imageUrl);
        final SharePresenter.ShareOrigin listener =
                presenter.data.getListener();
        String description = presenter.data.getDescription();
        String link = presenter.data.getLink();
        double amount = presenter.data.getAmount();
        String imageUrl = presenter.data.getImageUrl();
        String share_online_item_text = presenter.activity.getString(R.string.share_online_item_text_2,
                description, NumberFormatUtils.formatCurrency(amount), imageUrl);
        switch (listener) {
            case NEWSFEED: {
                share_online_item_text = presenter.activity.getString(R.string.share_newsfeed_text,
                        description + "\n", "di sini" + imageUrl);
            } break;
            case PROMOBOX: {
                share_online_item_text = presenter.activity.getString(R.string.share_promobox_text,
                        description + "\n", imageUrl);
            } break;
            case REFERRAL: {
                share_online_item_text = presenter.activity.getString(R.string.share_referral_text,
                        link, imageUrl);
            }
        }
        presenter.data.setSubject(share_online_item_text);

        presenter.view.updateProgress(SharingContracts.SharingView.ProgressAction.DISMISS);

        presenter.share(presenter.pendingChannel, presenter.data.getListener());
    }
}
