/*
 * Shows a tree of FifLoanDetailAdapter nodes in a RecyclerView through visibleNodes, a depth-first
 * list of every node whose ancestors are all expanded. Each node's content layout id doubles as
 * the view type, which picks both the inflated layout and the ItemBinder that fills the holder.
 * Clicking a row with children splices its descendants into or out of visibleNodes, notifies that
 * range and flips the node's expanded flag.
 */
package kudo.mobile.app.product.online.sellerlocation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Left padding in pixels per tree level; level 2 gives 60.
   */
  private int indentWidth = 30;
  private OnNodeClickListener listener;
  private List<FifLoanDetailAdapter> visibleNodes = new ArrayList<>();
  /**
   * When true, collapsing a node also collapses its expanded descendants; when false, they reopen
   * expanded on the next expand.
   */
  private boolean collapseChildren;
  private final List<? extends ItemBinder> binders;

  public TreeAdapter(List<FifLoanDetailAdapter> rootNodes, List<? extends ItemBinder> binders) {
    if (rootNodes != null) {
      this.flatten(rootNodes);
    }

    this.binders = binders;
  }

  /**
   * Adds each node, then recurses only into expanded ones, so the order matches the screen: root,
   * province A, A's cities, province B.
   */
  private void flatten(List<FifLoanDetailAdapter> nodes) {
    for (Iterator<FifLoanDetailAdapter> iterator = nodes.iterator(); iterator.hasNext(); ) {
      FifLoanDetailAdapter child = iterator.next();

      this.visibleNodes.add(child);

      if (!child.isLeaf() && child.isExpanded()) {
        this.flatten(child.getChildren());
      }
    }
  }

  @Override
  public final int getItemViewType(int position) {
    return this.visibleNodes.get(position).getContent().getLayoutId();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

    // A lone binder serves every type; otherwise the binder with the matching layout is used, with
    // the first binder as fallback.
    if (this.binders.size() == 1) {
      return this.binders.get(0).createViewHolder(itemView);
    }

    for (ItemBinder binder : this.binders) {
      if (binder.getLayoutId() == viewType) {
        return binder.createViewHolder(itemView);
      }
    }

    return this.binders.get(0).createViewHolder(itemView);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    // Only the first payload is read, and it must be a Bundle whose IS_EXPAND key goes to the
    // listener. The super call then runs the full bind below.
    if (payloads != null) {
      if (!payloads.isEmpty()) {
        Bundle payload = (Bundle) payloads.get(0);

        for (String key : payload.keySet()) {
          if (key.equals("IS_EXPAND") && this.listener != null) {
            this.listener.onExpandChanged(payload.getBoolean(key), holder);
          }
        }
      }
    }

    super.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    holder.itemView.setPadding(this.visibleNodes.get(position).getLevel() * this.indentWidth, 3, 3,
        3);
    final FifLoanDetailAdapter node = this.visibleNodes.get(holder.getLayoutPosition());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // Ignore clicks that follow the previous one within 500 ms
        if (holder.itemView.getTag() != null) {
          long lastClickTime = (long) holder.itemView.getTag();
          if ((System.currentTimeMillis() - lastClickTime) < 500) {
            return;
          }
        }
        holder.itemView.setTag(System.currentTimeMillis());

        if (TreeAdapter.this.listener != null) {
          TreeAdapter.this.listener.onNodeClick(node, holder);
        }

        // A collapsed node at index 1 with 3 leaf children inserts them at 2 to 4 and notifies
        // range (2, 3). An expanded one removes the same rows.
        if (!node.isLeaf()) {
          if (!node.isDisabled()) {
            boolean isExpand = node.isExpanded();
            int pos = visibleNodes.indexOf(node) + 1;
            if (!isExpand) {
              int count = TreeAdapter.this.insertChildren(node, pos);
              TreeAdapter.this.notifyItemRangeInserted(pos, count);
            } else {
              int count = TreeAdapter.this.removeChildren(node, true);
              TreeAdapter.this.notifyItemRangeRemoved(pos, count);
            }
          }
        }
      }
    });

    for (ItemBinder binder : this.binders) {
      if (binder.getLayoutId()
          == this.visibleNodes.get(position).getContent().getLayoutId()) {
        binder.bindViewHolder(holder, position,
            this.visibleNodes.get(position));
      }
    }
  }

  /**
   * Inserts each child after the previous one's subtree, recursing into already expanded children,
   * and advances count after every insert. It returns the rows added and leaves startNode
   * expanded.
   */
  private int insertChildren(FifLoanDetailAdapter startNode, int position) {
    int count = 0;
    for (Iterator<FifLoanDetailAdapter> iterator = startNode.getChildren()
        .iterator(); iterator.hasNext(); ) {
      FifLoanDetailAdapter child = iterator.next();
      this.visibleNodes.add(position + count++, child);
      if (child.isExpanded()) {
        count += this.insertChildren(child, position + count);
      }
    }

    if (!startNode.isExpanded()) {
      startNode.toggleExpanded();
    }

    return count;
  }

  /**
   * Removes direct children, then recurses to remove expanded children's subtrees; 3 children, one
   * expanded with 2 of its own, gives 5. Only the top call (isCheck true) collapses startNode.
   */
  private int removeChildren(FifLoanDetailAdapter startNode, boolean isCheck) {
    if (startNode.isLeaf()) {
      return 0;
    } else {
      int count = 0;
      List<FifLoanDetailAdapter> children = startNode.getChildren();
      count += children.size();
      this.visibleNodes.removeAll(children);
      for (Iterator<FifLoanDetailAdapter> iterator = children.iterator(); iterator.hasNext(); ) {
        FifLoanDetailAdapter child = iterator.next();
        if (child.isExpanded()) {
          if (this.collapseChildren) {
            child.toggleExpanded();
          }

          count += this.removeChildren(child, false);
        }
      }

      if (isCheck) {
        startNode.toggleExpanded();
      }

      return count;
    }
  }

  @Override
  public final int getItemCount() {
    return this.visibleNodes == null ? 0 : this.visibleNodes.size();
  }

  public final void setListener(OnNodeClickListener listener) {
    this.listener = listener;
  }

  public final void setNodes(List<FifLoanDetailAdapter> nodes) {
    this.visibleNodes.clear();
    this.flatten(nodes);
    this.notifyDataSetChanged();
  }

  public interface OnNodeClickListener {
    boolean onNodeClick(FifLoanDetailAdapter node, RecyclerView.ViewHolder viewHolder);

    void onExpandChanged(boolean isExpand, RecyclerView.ViewHolder holder);
  }
}
