package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;

/**
 * Expandable list whose children are Parcelable-wrapped SectionsItem objects, unwrapped again on
 * every bind and on every vetting check.
 */
public final class SubmissionSectionAdapter extends com.thoughtbot.expandablerecyclerview.b_2 {

    List<GroupItem> groups;

    private OnSectionClickListener listener;

    public SubmissionSectionAdapter(List<GroupItem> groups, OnSectionClickListener listener) {
        super(groups);
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * The holder keeps the unwrapped section, so its click handler always reports the item from
     * the most recent bind.
     */
    private static void bindSectionChild(SectionViewHolder holder, ExpandableGroup group,
            int childIndex) {
        GroupItem groupItem = (GroupItem) group;
        SectionsItem item = Parcels.unwrap((Parcelable) groupItem.b().get(childIndex));
        holder.setLabel(item.getLabel());
        holder.setVetStateIcon(item.getVetState());

        final SectionsItem section = item;
        holder.setSection(section);
    }

    private static void bindGroup(GroupItemViewHolder holder, ExpandableGroup group) {
        holder.setTitle(group.a());
    }

    @Override
    public void a(int positionStart, int itemCount) {
        // A zero-count insertion skips both the notify call and the collapse pass.
        if (itemCount > 0) {
            int insertedGroupIndex = a.a(positionStart).a;
            notifyItemRangeInserted(positionStart, itemCount);
            // make sure that if any other group is expanded, it gets collapsed
            for (ExpandableGroup group : groups) {
                // Compared by reference, so only the exact group object at the inserted index is
                // left alone.
                if (group != groups.get(insertedGroupIndex) && b(group)) {
                    a(group);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        // Any type code other than these two binds nothing.
        final int PACKED_POSITION_TYPE_CHILD = 1;
        final int PACKED_POSITION_TYPE_GROUP = 2;

        com.thoughtbot.expandablerecyclerview.models.b_2 flatItem =
                a.a(flatPosition);
        ExpandableGroup group =
                a.b(flatItem);

        switch (flatItem.d) {
            case PACKED_POSITION_TYPE_CHILD:
                bindSectionChild((SectionViewHolder) holder, group, flatItem.b);
                break;
            case PACKED_POSITION_TYPE_GROUP:
                GroupItemViewHolder groupViewHolder = (GroupItemViewHolder) holder;
                bindGroup(groupViewHolder, group);

                // Expanded or collapsed state is set again on every bind because a recycled holder
                // may still show another group's state.
                if (b(group)) {
                    groupViewHolder.expand();
                } else {
                    groupViewHolder.collapse();
                }

                break;
        }
    }

    @Override
    public void a(com.thoughtbot.expandablerecyclerview.b.a_2 holder, int flatPosition,
            ExpandableGroup group, int childIndex) {
        bindSectionChild((SectionViewHolder) holder, group, childIndex);
    }

    @Override
    public void a(com.thoughtbot.expandablerecyclerview.b.b_2 holder, ExpandableGroup group) {
        bindGroup((GroupItemViewHolder) holder, group);
    }

    @Override
    public com.thoughtbot.expandablerecyclerview.b.a_2 b(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sectionRow, parent, false);
        return new SectionViewHolder(view, listener);
    }

    @Override
    public com.thoughtbot.expandablerecyclerview.b.b_2 a(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.groupItem, parent, false);
        return new GroupItemViewHolder(view);
    }

    /**
     * Also true when there are no groups or no children. Stops at the first section whose state is
     * not 1 or 2, so -1 and any other value count as not vetted.
     */
    public boolean areAllSectionsVetted() {
        for (GroupItem group : groups) {
            for (int i = 0; i < group.b().size(); i++) {
                SectionsItem sectionItem = Parcels.unwrap((Parcelable) group.b().get(i));
                // a section counts as vetted only in state 1 or 2
                if (sectionItem.getVetState() != 1 && sectionItem.getVetState() != 2) {
                    return false;
                }
            }
        }
        return true;
    }

    public interface OnSectionClickListener {

        void onSectionClick(SectionsItem section);
    }
}
