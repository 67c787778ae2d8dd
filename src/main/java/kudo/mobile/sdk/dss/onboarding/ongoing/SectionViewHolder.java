/*
 * A child-row view holder for one SectionsItem in the expandable section list, showing the
 * section's label and a vet-state icon. While binding, the adapter calls setLabel, setVetStateIcon
 * and setSection. A tap on the row forwards the stored section to the listener unless that section
 * is approved.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.view.View;
import android.widget.ImageView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;

public final class SectionViewHolder extends ChildViewHolder {

    private KudoTextView titleView;

    private ImageView vetStateIcon;

    /**
     * This is the section most recently bound to this row, and onRowClick reads it at the moment
     * of the tap.
     */
    private SectionsItem section;

    public SectionViewHolder(View itemView,
            SubmissionSectionAdapter.OnSectionClickListener listener) {
        super(itemView);
        titleView = (KudoTextView) itemView.findViewById(R.id.sectionTitle);
        vetStateIcon = (ImageView) itemView.findViewById(R.id.vetStateIcon);

        // The listener captured here serves every section this holder is later bound to, because
        // only the section changes on rebinding.
        itemView.setOnClickListener(view -> onRowClick(listener, view));
    }

    private void onRowClick(SubmissionSectionAdapter.OnSectionClickListener listener, View view) {
        // sections in vet state 2 are not clickable
        if (SectionsItem.STATE_APPROVED != section.getVetState()) {
            listener.onSectionClick(section);
        }
    }

    public void setSection(SectionsItem section) {
        this.section = section;
    }

    public void setLabel(String label) {
        titleView.setText(label);
    }

    /**
     * Unqualified sections show the none icon, and sections in review or approved share the
     * approved icon. Any other value falls through to the default icon.
     */
    public void setVetStateIcon(int vetState) {
        switch (vetState) {
            case SectionsItem.STATE_UNQUALIFIED:
                vetStateIcon.setImageResource(R.drawable.vetStateNone);
                break;

            case SectionsItem.STATE_IN_REVIEW:
            case SectionsItem.STATE_APPROVED:
                vetStateIcon.setImageResource(R.drawable.vetStateApproved);
                break;

            default:
                vetStateIcon.setImageResource(R.drawable.vetStateDefault);
                break;
        }
    }
}
