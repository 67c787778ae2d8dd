/*
 * Renders one registration document row: a title, a description, a status marker, and an avatar
 * that appears only for the "bio_details" section. An item whose status flag is set shows the
 * marker and hides its description, and an item without the flag does the opposite. Tapping
 * anywhere on the row passes the item to the click listener.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.grab.GrabDocumentListItem;

public final class GrabDocumentListViewHolder extends RecyclerView.ViewHolder {

    private View rootView;

    private View statusView;

    private ImageView avatarView;

    private TextView titleView;

    private TextView descriptionView;

    public GrabDocumentListViewHolder(final View view) {
        super(view);

        rootView = view.findViewById(R.id.grab_document_list_root_ll);
        statusView = view.findViewById(R.id.grab_document_list_status_iv);
        avatarView = (ImageView) view.findViewById(R.id.grab_document_list_avatar_iv);
        titleView = (TextView) view.findViewById(R.id.grab_document_list_title_tv);
        descriptionView = (TextView) view.findViewById(R.id.grab_document_list_description_tv);
    }

    public final void bind(final GrabDocumentListItem item,
            final DocumentItemClickListener listener) {
        // The click listener is replaced on every bind, so a recycled row reports the item it now
        // shows rather than an earlier one.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onItemClick(item);
            }
        });

        statusView.setVisibility(item.isStatus() ? View.VISIBLE : View.GONE);

        final String thumbnailUrl = item.getThumbnailUrl();

        if (TextUtils.equals(item.getSection(), "bio_details")) {
            avatarView.setVisibility(View.VISIBLE);
            // When there is no thumbnail URL, a default profile picture is set, so a recycled row
            // never keeps another item's image.
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                ImageLoader.loadImageDefault(thumbnailUrl, avatarView);
            }
            else {
                avatarView.setImageResource(R.drawable.ic_profile_picture_default);
            }
        }
        else {
            avatarView.setVisibility(View.GONE);
        }

        titleView.setText(item.getTitle());
        descriptionView.setText(item.getDescription());
        descriptionView.setVisibility(item.isStatus() ? View.GONE : View.VISIBLE);
    }
}
