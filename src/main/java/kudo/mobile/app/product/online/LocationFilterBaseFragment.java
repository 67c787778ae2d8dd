/*
 * Lets the user pick provinces and cities for a product filter from a checkable tree. setUpAdapter
 * builds the TreeAdapter and asks OnlineShopDataManager for provinces. The callback rebuilds the
 * tree under a single root node and pre-checks nodes from the selection sets. Checkbox changes
 * arrive as NodeEvent through EventBus and update selectedProvinceIds, selectedCityIds and
 * selectedNames, which applyLocation hands to the LocationAppliedListener. setUpAdapter must run
 * before any event or applyLocation, because it is what replaces null sets with empty ones.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.entity.onlineshop.ProductFilter;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.product.online.sellerlocation.CityAdapter;
import kudo.mobile.app.product.online.sellerlocation.CityItem;
import kudo.mobile.app.product.online.sellerlocation.FifLoanDetailAdapter;
import kudo.mobile.app.product.online.sellerlocation.FifLoanDetailEvent;
import kudo.mobile.app.product.online.sellerlocation.ItemBinder;
import kudo.mobile.app.product.online.sellerlocation.NodeEvent;
import kudo.mobile.app.product.online.sellerlocation.ProvinceItem;
import kudo.mobile.app.product.online.sellerlocation.RootAdapter;
import kudo.mobile.app.product.online.sellerlocation.RootItem;
import kudo.mobile.app.product.online.sellerlocation.TreeAdapter;

public class LocationFilterBaseFragment extends BaseKudoFragment {

  RecyclerView recyclerView;

  private TreeAdapter adapter;
  private List<FifLoanDetailAdapter> items;
  private List<ItemBinder> itemTypes;

  private Set<Integer> selectedCityIds;
  private Set<Integer> selectedProvinceIds;
  private Set<Integer> allProvinceIds;
  private Set<String> selectedNames;
  private FifLoanDetailAdapter rootItem;

  private LocationAppliedListener listener;

  private OnlineShopDataManager locationPresenter;
  private ProductFilter productFilter;

  /**
   * Creates the concrete LocationFilterFragment and stores the inputs straight into fields, not in
   * the arguments bundle. Each non-null list is copied into a fresh set, so later changes to the
   * caller's list do not reach the fragment. A null list leaves its set null until setUpAdapter
   * fills it.
   */
  public static LocationFilterFragment newInstance(List<FifLoanDetailAdapter> items, List<Integer> cityIds, List<Integer> provinceIds,
      List<String> names, LocationAppliedListener listener, ProductFilter productFilter) {

    LocationFilterFragment fragment = new LocationFilterFragment();
    ((LocationFilterBaseFragment) fragment).listener = listener;
    ((LocationFilterBaseFragment) fragment).items = items;
    if (cityIds != null) {
      ((LocationFilterBaseFragment) fragment).selectedCityIds = new HashSet<>(cityIds);
    }

    if (provinceIds != null) {
      ((LocationFilterBaseFragment) fragment).selectedProvinceIds = new HashSet<>(provinceIds);
    }

    if (names != null) {
      ((LocationFilterBaseFragment) fragment).selectedNames = new TreeSet<>(names);
    }

    ((LocationFilterBaseFragment) fragment).productFilter = productFilter;
    
    return fragment;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The guard prevents a second registration when the view is recreated while the fragment
    // instance survives, since unregistering happens only in onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  public final void setUpAdapter() {
    // Null sets become empty here so that onEvent and applyLocation can rely on them; sets given
    // to newInstance are kept.
    if (allProvinceIds == null) {
      allProvinceIds = new HashSet<>();
    }

    if (selectedCityIds == null) {
      selectedCityIds = new HashSet<>();
    }

    if (selectedNames == null) {
      selectedNames = new TreeSet<>();
    }

    if (selectedProvinceIds == null) {
      selectedProvinceIds = new HashSet<>();
    }

    itemTypes = Arrays.asList(
        new RootAdapter(),
        new FifLoanDetailEvent(),
        new CityAdapter());

    if (items == null) {
      items = new ArrayList<>();
    }

    // The adapter shares the items list; the province callback edits this same list and passes it
    // back through setNodes.
    adapter = new TreeAdapter(items, itemTypes);

    locationPresenter = OnlineShopDataManager.getInstance(OnlineShopRemoteSource.getInstance(
        app.getRemoteService()), ProductRepositoryImpl.getInstance(app.getLocalStore()));

    adapter.setListener(new TreeAdapter.OnNodeClickListener() {
      @Override
      public boolean onNodeClick(FifLoanDetailAdapter item, RecyclerView.ViewHolder holder) {
        if (!item.isLeaf()) {
          // The new state is the inverse of the current one, so the arrow turns to match the
          // expand or collapse the node is about to perform.
          onExpandChanged(!item.isExpanded(), holder);
        }

        return false;
      }

      @Override public void onExpandChanged(boolean isExpanded, RecyclerView.ViewHolder holder) {
        // Province rows and all other expandable rows are cast to different holder types. A holder
        // that is neither a ProvinceViewHolder nor an AddressFormView fails the cast.
        ImageView image = (holder instanceof FifLoanDetailEvent.ProvinceViewHolder) ? ((FifLoanDetailEvent.ProvinceViewHolder) holder).getArrowView() : ((RootAdapter.AddressFormView) holder).getArrowView();
        // Rotation is relative, so expanding and then collapsing returns the arrow to its starting
        // angle.
        int rotation = isExpanded ? 90 : -90;
        image.animate().rotationBy(rotation).start();
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);

    // Results arrive later through locationCallback; until then the tree shows whatever items were
    // passed in.
    locationPresenter.loadLocationFilter(locationCallback, productFilter);
  }

  public void onEvent(NodeEvent event) {
    // A province or city check toggles a single id and name. Any other content is treated as the
    // root.
    if (event.getContent() instanceof ProvinceItem) {
      adapter.notifyItemRangeChanged(event.getPosition(), event.getLevel());
      ProvinceItem selectedItem = (ProvinceItem) event.getContent();
      if (event.isChecked()) {
        selectedProvinceIds.add(selectedItem.getId());
        selectedNames.add(selectedItem.getName());
      } else {
        selectedProvinceIds.remove(selectedItem.getId());
        selectedNames.remove(selectedItem.getName());
      }
    } else if (event.getContent() instanceof CityItem) {
      CityItem selectedItem = (CityItem) event.getContent();
      if (event.isChecked()) {
        selectedCityIds.add(selectedItem.getCityId());
        selectedNames.add(selectedItem.getCityName());
      } else {
        selectedCityIds.remove(selectedItem.getCityId());
        selectedNames.remove(selectedItem.getCityName());
      }
    } else {
      // Example: with provinces 1, 2 and 3 loaded, checking the root gives province ids {1, 2, 3}
      // and empty city ids and names, while unchecking it empties all three. Before provinces
      // load, allProvinceIds is empty, so checking adds nothing.
      if (event.isChecked()) {
        selectedProvinceIds.addAll(allProvinceIds);
      } else {
        selectedProvinceIds.clear();
      }

      selectedCityIds.clear();
      selectedNames.clear();
      adapter.notifyDataSetChanged();
    }
  }

  final void applyLocation() {
    // Passes copies, so the listener can keep the lists while the user goes on editing. Ids come
    // out in hash-set order; names come out sorted, with equal names merged.
    listener.onLocationApplied(new ArrayList<>(selectedCityIds), new ArrayList<>(selectedProvinceIds), new ArrayList<>(selectedNames));
  }

  /**
   * Rebuilds the whole tree each time provinces load, reusing the current selection sets.
   */
  private ProductService.ShippingProvincesCallback locationCallback =
      new ProductService.ShippingProvincesCallback() {
        @Override public void onProvincesLoaded(List<KudoShippingProvince> provinceList) {
          if (isFragmentReady()) {
            boolean selectedAll = true;
            boolean selectedCity;
            // Drops the previous root so that a repeat load does not stack a second tree at index
            // 0.
            if (rootItem != null) {
              items.remove(rootItem);
            }
            rootItem = new FifLoanDetailAdapter<RootItem>(new RootItem());
            items.add(0, rootItem);
            FifLoanDetailAdapter<CityItem> child;
            FifLoanDetailAdapter<ProvinceItem> parent;
            ProvinceItem parentItem;
            for (KudoShippingProvince province : provinceList) {
              selectedCity = false;
              parentItem = new ProvinceItem(province);
              parent = new FifLoanDetailAdapter<>(parentItem);
              allProvinceIds.add(parentItem.getId());

              // selectedAll ends up true only if every province in the list is already selected.
              if (selectedProvinceIds.contains(parentItem.getId())) {
                parent.setChecked(true);
              } else if (selectedAll) {
                selectedAll = false;
              }

              for (KudoShippingCity city : province.getCities()) {
                child = new FifLoanDetailAdapter<>(new CityItem(city));

                // A checked province checks all its cities; otherwise only cities in
                // selectedCityIds are checked. Any checked city expands its province.
                if (selectedCityIds.contains(city.getCityId()) || parent.isChecked()) {
                  child.setChecked(true);
                  selectedCity = true;
                }

                parent.addChild(child);
              }

              if (selectedCity) {
                parent.expand();
              }

              rootItem.addChild(parent);
            }

            // Example: with provinces 1 and 2 and only province 1 selected, the root stays
            // unchecked. An empty province list leaves selectedAll true, so the root is checked.
            rootItem.setCheckedOnly(selectedAll);
            rootItem.expand();
            adapter.setNodes(items);
          }
        }

        @Override public void onError(String message, int errorCode) {
          // The override in LocationFilterFragment moves the dialog to the main thread when this
          // is called from another thread.
          showApiErrorDialog(message, errorCode);
        }
      };

  public interface LocationAppliedListener {

    /**
     * provinceStringList receives selectedNames, which holds city names as well as province names.
     */
    void onLocationApplied(List<Integer> cityIds, List<Integer> provinceIds, List<String> provinceStringList);
  }
}
