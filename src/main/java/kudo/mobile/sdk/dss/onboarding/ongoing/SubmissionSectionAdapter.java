/*
 * Shows SectionsItem entries grouped under GroupItem headers in an expandable RecyclerView.
 * Expanding one group collapses any other group that is open. Each group holds Parcels-wrapped
 * sections, which are unwrapped on every bind and on every vetting check. The library's bind hooks
 * and onBindViewHolder both route through bindSectionChild and bindGroup. Child-row taps go to the
 * OnSectionClickListener given at construction.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;

public final class SubmissionSectionAdapter extends ExpandableRecyclerViewAdapter {

    /**
     * This is the same list instance handed to the superclass, and onGroupExpanded uses its
     * indexes as group positions.
     */
    List<GroupItem> groups;

    private OnSectionClickListener listener;

    public SubmissionSectionAdapter(List<GroupItem> groups, OnSectionClickListener listener) {
        super(groups);
        this.groups = groups;
        this.listener = listener;
    }

    private static void bindSectionChild(SectionViewHolder holder, ExpandableGroup group,
            int childIndex) {
        GroupItem groupItem = (GroupItem) group;
        // The unwrapped item is used for the label and icon and is also stored on the holder, so a
        // tap reports the same section that is displayed.
        SectionsItem item = Parcels.unwrap(groupItem.getItems().get(childIndex));
        holder.setLabel(item.getLabel());
        holder.setVetStateIcon(item.getVetState());

        holder.setSection(item);
    }

    private static void bindGroup(GroupItemViewHolder holder, ExpandableGroup group) {
        holder.setTitle(group.getTitle());
    }

    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        // An expansion that adds zero rows inserts nothing and skips the collapse pass.
        if (itemCount > 0) {
            // Unflattening positionStart gives the group that owns the newly inserted rows.
            int insertedGroupIndex = expandableList.getUnflattenedPosition(positionStart).groupPos;
            notifyItemRangeInserted(positionStart, itemCount);
            // make sure that if any other group is expanded, it gets collapsed
            for (ExpandableGroup group : groups) {
                // Example: group 0 is open and the user expands group 2. The loop finds group 0
                // still expanded and toggles it closed through its flattened header index, then
                // refreshes every row.
                if (group != groups.get(insertedGroupIndex) && isGroupExpanded(group)) {
                    toggleGroup(expandableList.getFlattenedGroupIndex(ExpandableListPosition.obtain(
                            ExpandableListPosition.GROUP, groups.indexOf(group), -1, -1)));
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Overrides the library's dispatch. It unflattens the adapter position into a group or child
     * position and binds through the same helpers as the hook methods.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        // These are local codes compared against flatItem.type, and a type matching neither binds
        // nothing.
        final int PACKED_POSITION_TYPE_CHILD = 1;
        final int PACKED_POSITION_TYPE_GROUP = 2;

        ExpandableListPosition flatItem =
                expandableList.getUnflattenedPosition(flatPosition);
        ExpandableGroup group =
                expandableList.getExpandableGroup(flatItem);

        switch (flatItem.type) {
            case PACKED_POSITION_TYPE_CHILD:
                bindSectionChild((SectionViewHolder) holder, group, flatItem.childPos);
                break;
            case PACKED_POSITION_TYPE_GROUP:
                GroupItemViewHolder groupViewHolder = (GroupItemViewHolder) holder;
                bindGroup(groupViewHolder, group);

                // A recycled header has to be given the expanded or collapsed look that matches
                // its group's current state.
                if (isGroupExpanded(group)) {
                    groupViewHolder.expand();
                } else {
                    groupViewHolder.collapse();
                }

                break;
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition,
            ExpandableGroup group, int childIndex) {
        bindSectionChild((SectionViewHolder) holder, group, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition,
            ExpandableGroup group) {
        bindGroup((GroupItemViewHolder) holder, group);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sectionRow, parent, false);
        return new SectionViewHolder(view, listener);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.groupItem, parent, false);
        return new GroupItemViewHolder(view);
    }

    /**
     * Walks every section of every group and returns false at the first one that is neither in
     * review nor approved. With no groups, or only empty groups, it returns true.
     */
    public boolean areAllSectionsVetted() {
        for (GroupItem group : groups) {
            for (int i = 0; i < group.getItems().size(); i++) {
                SectionsItem sectionItem = Parcels.unwrap(group.getItems().get(i));
                // a section counts as vetted only in state 1 or 2
                if (sectionItem.getVetState() != SectionsItem.STATE_IN_REVIEW
                        && sectionItem.getVetState() != SectionsItem.STATE_APPROVED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Implemented by the screen that opens a section. SectionViewHolder calls it only for sections
     * that are not approved.
     */
    public interface OnSectionClickListener {

        void onSectionClick(SectionsItem section);
    }
}
