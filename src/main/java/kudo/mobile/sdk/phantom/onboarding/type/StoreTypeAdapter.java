/*
 * Shows store types as rows with an icon, a name and an optional commission line, for the list on
 * the store type screen. The activity builds it with a shared click listener and later supplies
 * the fetched list through setStoreTypes. Each bound row carries its store type id as an Integer
 * tag, which the listener reads.
 */
package kudo.mobile.sdk.phantom.onboarding.type;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.entity.StoreType;
import kudo.mobile.sdk.phantom.util.ImageLoader;
import kudo.mobile.sdk.phantom.util.CurrencyFormatter;
import kudo.mobile.sdk.phantom.util.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;

public final class StoreTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	//vars
	private final Context context;
	/**
	 * Null until setStoreTypes is called; getItemCount reports zero until then.
	 */
	private List<StoreType> storeTypes;
	private View.OnClickListener itemClickListener;

	/**
	 * Shared by every row: memory caching, exact scaling, the placeholder as top and start
	 * drawable, and RGB_565 bitmaps, which use two bytes per pixel and have no alpha.
	 */
	private final DisplayOptions imageOptions = new DisplayOptions.Builder()
			.setCacheInMemory(true)
			.setScaleType(ImageScaleType.EXACTLY)
			.setTopResId(Resources2.Drawable2.store_type_placeholder)
			.setStartResId(Resources2.Drawable2.store_type_placeholder)
			.setPreferredConfig(Bitmap.Config.RGB_565)
			.build();

	public StoreTypeAdapter(Context context, View.OnClickListener listener) {
		this.context = context;
		itemClickListener = listener;
	}

	public final void setStoreTypes(List<StoreType> storeTypes) {
		this.storeTypes = storeTypes;
		// Redraws every row, because the whole list is replaced.
		notifyDataSetChanged();
	}

	@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return new StoreTypeViewHolder(
				LayoutInflater.from(context).inflate(Resources2.Layouts.item_store_type, parent, false)
		);
	}

	@Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		StoreTypeViewHolder viewHolder = (StoreTypeViewHolder) holder;
		StoreType storeType = storeTypes.get(position);

		ImageLoader.loadImage(storeType.getIcon(), viewHolder.icon, imageOptions);

		// getId() must parse as an integer or binding throws NumberFormatException; for example
		// "3" becomes the tag 3.
		viewHolder.rootView.setTag(Integer.parseInt(storeType.getId()));
		viewHolder.name.setText(storeType.getName());

		// Both branches set the visibility because holders are recycled; a row with commission 0
		// would otherwise keep the line shown for an earlier item.
		if (storeType.getCommission() > 0) {
			viewHolder.commission.setText(PhantomSdk.getContext()
					.getString(Resources2.ResourceStrings.store_type_commission,
							CurrencyFormatter.formatCurrency(storeType.getCommission())));
			viewHolder.commission.setVisibility(View.VISIBLE);
		} else {
			viewHolder.commission.setVisibility(View.GONE);
		}
	}

	@Override public final int getItemCount() {
		return storeTypes != null ? storeTypes.size() : 0;
	}

	private final class StoreTypeViewHolder extends RecyclerView.ViewHolder {
		ImageView icon;
		KudoTextView name;
		KudoTextView commission;
		View rootView;

		public StoreTypeViewHolder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(Resources2.Ids.store_type_icon);
			name = (KudoTextView) itemView.findViewById(Resources2.Ids.store_type_name);
			commission = (KudoTextView) itemView.findViewById(Resources2.Ids.store_type_commission);
			// Set once per holder; the row's tag, rewritten on each bind, tells the listener which
			// store type was clicked.
			itemView.setOnClickListener(itemClickListener);
			this.rootView = itemView;
		}
	}
}
