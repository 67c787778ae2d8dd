/*
 * Shows one photo document field: a title, an instruction, a progress indicator driven by the
 * field's uploading status, and an image that is the uploaded photo, an example photo or a
 * placeholder. Loading an uploaded photo reports its outcome to a RegistrationActionListener. The
 * upload button hands the field, tagged with its row position, to a DocumentFieldListener.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.ImageLoadingListener;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.grab.GrabDocumentField;

public final class PhotoViewHolder extends GrabViewHolder {

    private TextView title;
    private TextView instruction;
    private ImageView image;
    private Button uploadButton;
    private View progress;

    public PhotoViewHolder(View v) {
        super(v);
        this.title = (TextView) v.findViewById(R.id.grab_document_field_photo_title_tv);
        this.instruction = (TextView) v.findViewById(R.id.grab_document_field_photo_instruction_tv);
        this.image = (ImageView) v.findViewById(R.id.grab_document_field_photo_image_iv);
        this.uploadButton = (Button) v.findViewById(R.id.grab_document_field_photo_upload_btn);
        this.progress = v.findViewById(R.id.grab_document_field_photo_progress_pb);
    }

    public void bind(final GrabDocumentField field, DocumentFieldListener listener, final RegistrationActionListener actionListener) {
        this.title.setText(field.getTitle());
        this.instruction.setText(field.getPhotoInstruction());

        String value = field.getValue();
        String example = field.getExample();
        int status = field.getPhotoUploadingStatus();

        // a positive status means an upload is in progress (1) or finished
        if (status > 0) {
            progress.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        } else {
            // With a status of zero or below, the image is the uploaded value first, then the
            // example, then the grey placeholder.
            if (TextUtils.isEmpty(value)) {
                if (!TextUtils.isEmpty(example)) {
                    ImageLoader.loadImageDefault(example, image);
                } else {
                    this.image.setImageResource(R.drawable.ic_insert_photo_grey_600_48dp);
                }
            } else {
                // Progress shows while the uploaded photo loads. Success calls onPrimaryAction and
                // failure calls onSecondaryAction, each after hiding progress.
                ImageLoader.loadImageWithCallback(value, image, new ImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view) {
                        progress.setVisibility(View.GONE);
                        actionListener.onSecondaryAction();
                    }

                    @Override
                    public void onLoadingComplete(View view, Bitmap bitmap) {
                        progress.setVisibility(View.GONE);
                        actionListener.onPrimaryAction();
                    }

                    @Override
                    public void onLoadingStarted(View view) {
                        progress.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        this.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped, not when the row is bound, so it
                // stays correct after rows above have moved.
                field.setPosition(getAdapterPosition());
                listener.onFieldSelected(field);
            }
        });
    }
}
