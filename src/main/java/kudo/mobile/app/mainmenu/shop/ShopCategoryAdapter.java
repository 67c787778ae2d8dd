/*
 * Feeds a list of category groups to a RecyclerView and picks a row layout from each group's promo
 * box display id. getItemViewType picks the type, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder binds by holder class. The header or shop-card holder created last is kept
 * in listener, and the public forwarding methods act only on that holder. The group list is held
 * by reference, so updatePromoList and removeCategoryGroup change the caller's list as well.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryGroupHeaderViewHolder;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryGroupViewHolder;
import kudo.mobile.app.mainmenu.backwardcompatibility.PromoBoxViewHolder;
import kudo.mobile.app.mainmenu.contract.MainMenuView;

final class ShopCategoryAdapter extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Held weakly so the adapter does not keep the context from being garbage collected.
   */
  private final WeakReference<Context> contextRef;
  private final List<CategoryGroup> categoryGroups;
  private final CategoryCallback host;
  private MainMenuView presenter;
  /**
   * The last holder of type -2 or -1 created; it stays null until such a row exists, which is why
   * every forwarding method checks it.
   */
  private CategoryGroupViewHolder listener;

  ShopCategoryAdapter(Context context, List<CategoryGroup> categoryGroups,
      CategoryCallback host, MainMenuView presenter) {
    this.contextRef = new WeakReference<>(context);
    this.categoryGroups = categoryGroups;
    this.host = host;
    this.presenter = presenter;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Types -2 and -1 both set listener and call refreshState straight away; 0 gives the category
    // image grid, and any other value falls through to a promo box.
    switch (viewType) {
      case -2:
        View vw = LayoutInflater.from(contextRef.get())
            .inflate(MainMenuResources.IncludeIds.item_category_group_header, parent, false);
        holder = listener = new CategoryGroupHeaderViewHolder(vw,
            contextRef.get(), host, presenter);
        listener.refreshState();
        break;

      case -1:
        View svw = LayoutInflater.from(contextRef.get())
            .inflate(MainMenuResources.IncludeIds.item_shop_card, parent, false);

        // Only horizontal padding is set on the inner category list; top and bottom stay 0.
        int padding = contextRef.get().getResources()
            .getDimensionPixelOffset(MainMenuResources.Dimens.category_horizontal_padding);
        RecyclerView rv = (RecyclerView) svw.findViewById(MainMenuResources.Id.category_list);
        rv.setPadding(padding, 0, padding, 0);
        holder = listener = new ShopCardViewHolder(svw, contextRef.get(), host, presenter);
        listener.refreshState();
        break;

      case 0:
        View view = LayoutInflater.from(contextRef.get())
            .inflate(MainMenuResources.IncludeIds.item_category_image, parent, false);

        int hor_padding = contextRef.get().getResources()
            .getDimensionPixelOffset(MainMenuResources.Dimens.category_horizontal_padding);
        RecyclerView imagesView = (RecyclerView) view.findViewById(MainMenuResources.Id.category_list);
        imagesView.setPadding(hor_padding, 0, hor_padding, 0);
        holder = new CategoryImageViewHolder(view, contextRef.get(), host);
        break;

      default:
        View promoView = LayoutInflater.from(contextRef.get())
            .inflate(MainMenuResources.IncludeIds.item_promo_box, parent, false);
        holder = new PromoBoxViewHolder(promoView, contextRef.get(), host);
        break;
    }
    return holder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CategoryGroup categoryGroup = categoryGroups.get(position);
    // Dispatch goes by holder class, not view type; anything not matched earlier is cast to
    // PromoBoxViewHolder.
    if (holder instanceof CategoryImageViewHolder) {
      ((CategoryImageViewHolder) holder).bind(categoryGroup);
    } else if (holder instanceof ShopCardViewHolder) {
      ((ShopCardViewHolder) holder).bind(categoryGroup);
    } else if (holder instanceof CategoryGroupHeaderViewHolder) {
      ((CategoryGroupHeaderViewHolder) holder).bind(categoryGroup, position);
    } else {
      ((PromoBoxViewHolder) holder).bind(categoryGroup, position);
    }
  }

  @Override
  public final int getItemViewType(int position) {
    // Position 0 maps to -2 when its display id is non-zero and to -1 otherwise; later positions
    // return the display id itself. Example: display ids [4, 0, 7] give types -2, 0, 7, which
    // become header, image grid and promo box.
    if (position == 0) {
      if (categoryGroups.get(position).getPromoboxDisplayId() != 0) {
        return -2;
      } else {
        return -1;
      }
    } else {
      return categoryGroups.get(position).getPromoboxDisplayId();
    }
  }

  @Override
  public final int getItemCount() {
    return categoryGroups.size();
  }

  /**
   * Stores the promos on the group, marks them loaded and rebinds only that row through
   * notifyItemChanged.
   */
  final void updatePromoList(List<Promo> promos, int adapterPosition) {
    CategoryGroup categoryGroup = categoryGroups.get(adapterPosition);
    categoryGroup.setPromoList(promos);
    categoryGroup.setPromoListLoaded(true);
    categoryGroups.set(adapterPosition, categoryGroup);
    notifyItemChanged(adapterPosition);
  }

  public final void notifyCategoryChanged(int position) {
    if(listener != null) listener.setState(position);
  }

  public final void showSearchResult(String categoryName) {
    if(listener != null) listener.setTitle(categoryName);
  }

  public final void reload() {
    if(listener != null) listener.refreshState();
  }

  /**
   * setRefreshing passes its flag to setViewAllVisible and setEnabledState passes its flag to
   * setLoadingVisible; both do nothing while listener is null.
   */
  public final void setRefreshing(boolean refreshing) {
    if(listener != null) listener.setViewAllVisible(refreshing);
  }

  public final void setEnabledState(boolean enabled) {
    if(listener != null) listener.setLoadingVisible(enabled);
  }

  /**
   * notifyItemRemoved lets the RecyclerView shift the later rows, so adapter positions stay in
   * step with the shortened list.
   */
  final void removeCategoryGroup(int adapterPosition) {
    categoryGroups.remove(adapterPosition);
    notifyItemRemoved(adapterPosition);
  }
}
