/*
 * Finishes prepareShare once the backup URL has been shortened or shortening has failed. It
 * composes the share text, hands the updated SharingData to the view, shows the options dialog
 * that prepareShare built, then dismisses the progress shown there. It does not start a share
 * itself; the dialog's dismiss listener does that when the user picks a target.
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

final class ShortUrlUploadCallback implements Callback<ResponseBody> {

    final SharePresenter presenter;

    final String imageUrl;

    /**
     * The options dialog built in prepareShare, with its dismiss listener already set; both
     * callback methods show it.
     */
    final SharingOptionsDialog sod;

    ShortUrlUploadCallback(SharePresenter presenter, String imageUrl, SharingOptionsDialog sod) {
        this.presenter = presenter;
        this.imageUrl = imageUrl;
        this.sod = sod;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                String responseBodyString = response.body().string();
                JSONObject eventObject = new JSONObject(responseBodyString);
                // The string field "id" of the JSON reply replaces the backup URL set in
                // prepareShare. A bad reply or a missing field throws, and the catch puts back
                // imageUrl, which equals that backup URL.
                String id = eventObject.getString("id");
                presenter.data.setImageUrl(id);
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
        // For example, ONLINE keeps this default text with description, formatted amount and URL,
        // while REFERRAL swaps it for the referral text built from link and URL.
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

        // The view gets the content before the dialog appears, so a share started from the dialog
        // uses the final subject and URL.
        presenter.view.setShareContent(presenter.data);
        presenter.view.showShareDialog(sod);

        presenter.view.updateProgress(SharingContracts.SharingView.ProgressAction.DISMISS);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // On failure the backup URL is kept and the dialog is still shown, so the user can share
        // with the long URL.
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

        presenter.view.showShareDialog(sod);

        presenter.view.updateProgress(SharingContracts.SharingView.ProgressAction.DISMISS);
    }
}
