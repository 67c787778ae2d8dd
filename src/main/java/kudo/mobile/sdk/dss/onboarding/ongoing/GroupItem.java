/*
 * Wraps a title and a list of parcelable entries as one expandable group for the expandable
 * recycler view library.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.os.Parcelable;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class GroupItem extends ExpandableGroup<Parcelable> {

  public GroupItem(String title, List<Parcelable> items) {
    super(title, items);
  }
}
