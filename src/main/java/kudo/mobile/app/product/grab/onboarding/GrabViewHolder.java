/*
 * Common RecyclerView holder base for the document field rows. It adds nothing to its parent
 * class.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GrabViewHolder extends RecyclerView.ViewHolder {

    public GrabViewHolder(final View view) {
        super(view);
    }
}
