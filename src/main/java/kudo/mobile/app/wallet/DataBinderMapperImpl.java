/*
 * Resolves Android data-binding requests for this module's layouts. A layout resource id is
 * translated by the layoutIds table into a local code from 1 to 39, the view's tag is checked
 * against the one string expected for that code, and the matching binding class is constructed.
 * getLayoutId works in the opposite direction, from a tag string back to a resource id, and
 * convertBrIdToString turns a binding variable id into its name. Unknown layout ids and tags yield
 * null or 0 rather than an error. collectDependencies returns five mappers from other packages.
 * All lookup tables are static and filled in static initialisers.
 */
package kudo.mobile.app.wallet;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.wallet.databinding.ActionSummaryBinding;
import kudo.mobile.app.wallet.databinding.BankChannelBindingImpl;
import kudo.mobile.app.wallet.databinding.BankChannelItemBindingImpl;
import kudo.mobile.app.wallet.databinding.FundHistoryDetailBindingImpl;
import kudo.mobile.app.wallet.databinding.FundHistoryItemBindingImpl;
import kudo.mobile.app.wallet.databinding.ItemDetailBinding;
import kudo.mobile.app.wallet.databinding.OvoBalanceTopUpBinding2;
import kudo.mobile.app.wallet.databinding.OvoFormBinding;
import kudo.mobile.app.wallet.databinding.OvoFundHistoryBindingImpl;
import kudo.mobile.app.wallet.databinding.OvoPlayGifBindingImpl;
import kudo.mobile.app.wallet.databinding.OvoTopUpDetailGroupBinding;
import kudo.mobile.app.wallet.databinding.OvoTopUpSubDescriptionListBinding;
import kudo.mobile.app.wallet.databinding.OvoTopUpSubTextBindingImpl;
import kudo.mobile.app.wallet.databinding.OvoUpgradeFormBinding;
import kudo.mobile.app.wallet.databinding.PaymentMethodListBindingImpl;
import kudo.mobile.app.wallet.databinding.PaymentMethodListBindingImpl2;
import kudo.mobile.app.wallet.databinding.PaymentMethodOptionBindingImpl;
import kudo.mobile.app.wallet.databinding.ProductOrderDetailItemBinding;
import kudo.mobile.app.wallet.databinding.RecyclerScrollBinding;
import kudo.mobile.app.wallet.databinding.SppMigrationConfirmationBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletActionBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletActionBindingImpl2;
import kudo.mobile.app.wallet.databinding.WalletDepositBinding2;
import kudo.mobile.app.wallet.databinding.WalletDepositOvoBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletDetailBinding;
import kudo.mobile.app.wallet.databinding.WalletDetailBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletDetailBindingImpl2;
import kudo.mobile.app.wallet.databinding.WalletDetailItemBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletEarningBinding;
import kudo.mobile.app.wallet.databinding.WalletFormBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletInfoBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletListBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletOvoDetailBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletOvoPlayBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletTabBindingImpl;
import kudo.mobile.app.wallet.databinding.WalletTopUpDetailBindingImpl;
import kudo.mobile.app.wallet.databinding.WebOnlyBinding;
import kudo.mobile.app.wallet.databinding.WebPageBinding;
import kudo.mobile.app.wallet.databinding.WebViewLoadingBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local codes run from 1 to 39 with no gaps, and none is 0, because layoutIds.get returns 0 for
   * a missing key and getDataBinder treats 0 as unknown. A new layout needs the next free positive
   * number, a layoutIds entry, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYOVOBALANCETOPUP = 1;

  private static final int LAYOUT_ACTIVITYOVOBALANCETOPUPDETAIL = 2;

  private static final int LAYOUT_ACTIVITYOVOCONNECT = 3;

  private static final int LAYOUT_ACTIVITYOVOCONNECTSUCCESS = 4;

  private static final int LAYOUT_ACTIVITYOVOEARNINGCASHOUT = 5;

  private static final int LAYOUT_ACTIVITYOVONEARBYOUTLETTOPUP = 6;

  private static final int LAYOUT_ACTIVITYOVOOTPINFORMATION = 7;

  private static final int LAYOUT_ACTIVITYOVOOTPINPUT = 8;

  private static final int LAYOUT_ACTIVITYOVOPINWEBVIEW = 9;

  private static final int LAYOUT_ACTIVITYOVOPROFILE = 10;

  private static final int LAYOUT_ACTIVITYOVOTNCWEBVIEW = 11;

  private static final int LAYOUT_ACTIVITYOVOUPGRADE = 12;

  private static final int LAYOUT_ACTIVITYOVOUPGRADEFORM = 13;

  private static final int LAYOUT_ACTIVITYOVOUPGRADERESULT = 14;

  private static final int LAYOUT_ACTIVITYOVOWEBVIEW = 15;

  private static final int LAYOUT_ACTIVITYSPPMIGRATIONCONFIRMATION = 16;

  private static final int LAYOUT_ACTIVITYSPPMIGRATIONPROCESS = 17;

  private static final int LAYOUT_ACTIVITYSPPMIGRATIONSUCCESS = 18;

  private static final int LAYOUT_ACTIVITYWALLETOVODETAIL = 19;

  private static final int LAYOUT_MODULELISTITEMWALLETDETAIL = 20;

  private static final int LAYOUT_MODULELISTOVOBENEFIT = 21;

  private static final int LAYOUT_MODULELISTPAYMENTCHANNEL = 22;

  private static final int LAYOUT_MODULELISTPAYMENTMETHOD = 23;

  private static final int LAYOUT_MODULELISTRECENT = 24;

  private static final int LAYOUT_MODULEOVOBANK = 25;

  private static final int LAYOUT_MODULEOVOTOPUPDETAILGROUP = 26;

  private static final int LAYOUT_MODULEPRODUCTDETAIL = 27;

  private static final int LAYOUT_MODULETOPUPDETAILDESCRIPTION = 28;

  private static final int LAYOUT_MODULETOPUPDETAILSUBDESCRIPTION = 29;

  private static final int LAYOUT_OVOFUNDHISTORYACTIVITY = 30;

  private static final int LAYOUT_OVOFUNDHISTORYDETAILACTIVITY = 31;

  private static final int LAYOUT_OVOFUNDHISTORYLISTITEM = 32;

  private static final int LAYOUT_PAYMENTMETHODCHOOSEACTIVITY = 33;

  private static final int LAYOUT_VIEWOVOTOPUPGROUP = 34;

  private static final int LAYOUT_WALLETDEPOSITFRAGMENT = 35;

  private static final int LAYOUT_WALLETDETAILACTIVITY = 36;

  private static final int LAYOUT_WALLETEARNINGFRAGMENT = 37;

  private static final int LAYOUT_WALLETMENUFRAGMENT = 38;

  private static final int LAYOUT_WALLETOVODEPOSITFRAGMENT = 39;

  /**
   * Keyed by the resource id from WalletResources.WalletLayouts and valued by the local code,
   * sized for its 39 entries. SparseIntArray stores int keys and values without boxing them.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(39);

  static {
    // Filled once when the class is initialised, before any method can read it. A later put with
    // an equal key would replace the earlier one, so every WalletLayouts value listed here must be
    // distinct for all 39 codes to be reachable.
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_BALANCE_TOP_UP, LAYOUT_ACTIVITYOVOBALANCETOPUP);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_BALANCE_TOP_UP_DETAIL, LAYOUT_ACTIVITYOVOBALANCETOPUPDETAIL);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_CONNECT, LAYOUT_ACTIVITYOVOCONNECT);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_CONNECT_SUCCESS, LAYOUT_ACTIVITYOVOCONNECTSUCCESS);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_EARNING_CASHOUT, LAYOUT_ACTIVITYOVOEARNINGCASHOUT);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_NEARBY_OUTLET_TOP_UP, LAYOUT_ACTIVITYOVONEARBYOUTLETTOPUP);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_OTP_INFORMATION, LAYOUT_ACTIVITYOVOOTPINFORMATION);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_OTP_INPUT, LAYOUT_ACTIVITYOVOOTPINPUT);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_PIN_WEB_VIEW, LAYOUT_ACTIVITYOVOPINWEBVIEW);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_PROFILE, LAYOUT_ACTIVITYOVOPROFILE);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_TNC_WEB_VIEW, LAYOUT_ACTIVITYOVOTNCWEBVIEW);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_UPGRADE, LAYOUT_ACTIVITYOVOUPGRADE);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_UPGRADE_FORM, LAYOUT_ACTIVITYOVOUPGRADEFORM);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_UPGRADE_RESULT, LAYOUT_ACTIVITYOVOUPGRADERESULT);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_OVO_WEB_VIEW, LAYOUT_ACTIVITYOVOWEBVIEW);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_SPP_MIGRATION_CONFIRMATION, LAYOUT_ACTIVITYSPPMIGRATIONCONFIRMATION);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_SPP_MIGRATION_PROCESS, LAYOUT_ACTIVITYSPPMIGRATIONPROCESS);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_SPP_MIGRATION_SUCCESS, LAYOUT_ACTIVITYSPPMIGRATIONSUCCESS);
    layoutIds.put(WalletResources.WalletLayouts.ACTIVITY_WALLET_OVO_DETAIL, LAYOUT_ACTIVITYWALLETOVODETAIL);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_LIST_ITEM_WALLET_DETAIL, LAYOUT_MODULELISTITEMWALLETDETAIL);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_LIST_OVO_BENEFIT, LAYOUT_MODULELISTOVOBENEFIT);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_LIST_PAYMENT_CHANNEL, LAYOUT_MODULELISTPAYMENTCHANNEL);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_LIST_PAYMENT_METHOD, LAYOUT_MODULELISTPAYMENTMETHOD);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_LIST_RECENT, LAYOUT_MODULELISTRECENT);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_OVO_BANK, LAYOUT_MODULEOVOBANK);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_OVO_TOP_UP_DETAIL_GROUP, LAYOUT_MODULEOVOTOPUPDETAILGROUP);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_PRODUCT_DETAIL, LAYOUT_MODULEPRODUCTDETAIL);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_TOP_UP_DETAIL_DESCRIPTION, LAYOUT_MODULETOPUPDETAILDESCRIPTION);
    layoutIds.put(WalletResources.WalletLayouts.MODULE_TOPUP_DETAIL_SUBDESCRIPTION, LAYOUT_MODULETOPUPDETAILSUBDESCRIPTION);
    layoutIds.put(WalletResources.WalletLayouts.OVO_FUND_HISTORY_ACTIVITY, LAYOUT_OVOFUNDHISTORYACTIVITY);
    layoutIds.put(WalletResources.WalletLayouts.OVO_FUND_HISTORY_DETAIL_ACTIVITY, LAYOUT_OVOFUNDHISTORYDETAILACTIVITY);
    layoutIds.put(WalletResources.WalletLayouts.OVO_FUND_HISTORY_LIST_ITEM, LAYOUT_OVOFUNDHISTORYLISTITEM);
    layoutIds.put(WalletResources.WalletLayouts.PAYMENT_METHOD_CHOOSE_ACTIVITY, LAYOUT_PAYMENTMETHODCHOOSEACTIVITY);
    layoutIds.put(WalletResources.WalletLayouts.VIEW_OVO_TOP_UP_GROUP, LAYOUT_VIEWOVOTOPUPGROUP);
    layoutIds.put(WalletResources.WalletLayouts.WALLET_DEPOSIT_FRAGMENT, LAYOUT_WALLETDEPOSITFRAGMENT);
    layoutIds.put(WalletResources.WalletLayouts.WALLET_DETAIL_ACTIVITY, LAYOUT_WALLETDETAILACTIVITY);
    layoutIds.put(WalletResources.WalletLayouts.WALLET_EARNING_FRAGMENT, LAYOUT_WALLETEARNINGFRAGMENT);
    layoutIds.put(WalletResources.WalletLayouts.WALLET_MENU_FRAGMENT, LAYOUT_WALLETMENUFRAGMENT);
    layoutIds.put(WalletResources.WalletLayouts.WALLET_OVO_DEPOSIT_FRAGMENT, LAYOUT_WALLETOVODEPOSITFRAGMENT);
  }

  /**
   * Builds the binding for one inflated root view. Example: layoutId WalletLayouts.MODULE_OVO_BANK
   * maps to local code 25. If view.getTag() equals "layout/module_ovo_bank_0", a new
   * BankChannelBindingImpl is returned. Any other tag throws IllegalArgumentException, and a null
   * tag throws RuntimeException. A layoutId absent from layoutIds returns null without touching
   * the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId was never put, and that 0 is how an unknown layout
    // id is recognised.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown id never requires a tagged view.
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException, which is kept distinct from the
      // IllegalArgumentException thrown below for a tag that is present but different.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local code from 1 to 39 has a case here, and every case either returns a new binding
      // or throws. Control therefore never falls out of the switch for a positive code. Each of
      // the 39 cases builds a different binding class.
      switch(localizedLayoutId) {
        // The comparison is made on the literal, so a tag that is not a String simply fails equals
        // and reaches the throw without any cast. Every case below follows the same pattern.
        case  LAYOUT_ACTIVITYOVOBALANCETOPUP: {
          if("layout/activity_ovo_balance_top_up_0".equals(tag)) {
            return new OvoBalanceTopUpBinding2(component, view);
          }
          // The message includes the received tag, so the mismatched value shows in the exception
          // text.
          throw new IllegalArgumentException("The tag for activity_ovo_balance_top_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOBALANCETOPUPDETAIL: {
          if("layout/activity_ovo_balance_top_up_detail_0".equals(tag)) {
            return new WalletListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_balance_top_up_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOCONNECT: {
          if("layout/activity_ovo_connect_0".equals(tag)) {
            return new WalletOvoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOCONNECTSUCCESS: {
          if("layout/activity_ovo_connect_success_0".equals(tag)) {
            return new WalletActionBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_connect_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOEARNINGCASHOUT: {
          if("layout/activity_ovo_earning_cashout_0".equals(tag)) {
            return new WalletFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_earning_cashout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVONEARBYOUTLETTOPUP: {
          if("layout/activity_ovo_nearby_outlet_top_up_0".equals(tag)) {
            return new WalletTopUpDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_nearby_outlet_top_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOOTPINFORMATION: {
          if("layout/activity_ovo_otp_information_0".equals(tag)) {
            return new ActionSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_otp_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOOTPINPUT: {
          if("layout/activity_ovo_otp_input_0".equals(tag)) {
            return new OvoFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_otp_input is invalid. Received: " + tag);
        }
        // Codes 9 and 11 both expect web-view tags, but each accepts only its own string and
        // builds its own binding class.
        case  LAYOUT_ACTIVITYOVOPINWEBVIEW: {
          if("layout/activity_ovo_pin_web_view_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_pin_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOPROFILE: {
          if("layout/activity_ovo_profile_0".equals(tag)) {
            return new ItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOTNCWEBVIEW: {
          if("layout/activity_ovo_tnc_web_view_0".equals(tag)) {
            return new WebOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_tnc_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOUPGRADE: {
          if("layout/activity_ovo_upgrade_0".equals(tag)) {
            return new RecyclerScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOUPGRADEFORM: {
          if("layout/activity_ovo_upgrade_form_0".equals(tag)) {
            return new OvoUpgradeFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_upgrade_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOUPGRADERESULT: {
          if("layout/activity_ovo_upgrade_result_0".equals(tag)) {
            return new WalletActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_upgrade_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVOWEBVIEW: {
          if("layout/activity_ovo_web_view_0".equals(tag)) {
            return new WebViewLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ovo_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPPMIGRATIONCONFIRMATION: {
          if("layout/activity_spp_migration_confirmation_0".equals(tag)) {
            return new SppMigrationConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spp_migration_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPPMIGRATIONPROCESS: {
          if("layout/activity_spp_migration_process_0".equals(tag)) {
            return new OvoPlayGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spp_migration_process is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPPMIGRATIONSUCCESS: {
          if("layout/activity_spp_migration_success_0".equals(tag)) {
            return new WalletDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spp_migration_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETOVODETAIL: {
          if("layout/activity_wallet_ovo_detail_0".equals(tag)) {
            return new WalletOvoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_ovo_detail is invalid. Received: " + tag);
        }
        // From code 20 onward the expected tags name module_, ovo_, payment_, view_ and wallet_
        // layouts. The same exact-match rule applies to them.
        case  LAYOUT_MODULELISTITEMWALLETDETAIL: {
          if("layout/module_list_item_wallet_detail_0".equals(tag)) {
            return new WalletDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_list_item_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELISTOVOBENEFIT: {
          if("layout/module_list_ovo_benefit_0".equals(tag)) {
            return new WalletDetailBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for module_list_ovo_benefit is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELISTPAYMENTCHANNEL: {
          if("layout/module_list_payment_channel_0".equals(tag)) {
            return new PaymentMethodOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_list_payment_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELISTPAYMENTMETHOD: {
          if("layout/module_list_payment_method_0".equals(tag)) {
            return new PaymentMethodListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_list_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELISTRECENT: {
          if("layout/module_list_recent_0".equals(tag)) {
            return new WalletInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_list_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEOVOBANK: {
          if("layout/module_ovo_bank_0".equals(tag)) {
            return new BankChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_ovo_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEOVOTOPUPDETAILGROUP: {
          if("layout/module_ovo_top_up_detail_group_0".equals(tag)) {
            return new OvoTopUpDetailGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_ovo_top_up_detail_group is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEPRODUCTDETAIL: {
          if("layout/module_product_detail_0".equals(tag)) {
            return new ProductOrderDetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULETOPUPDETAILDESCRIPTION: {
          if("layout/module_top_up_detail_description_0".equals(tag)) {
            return new OvoTopUpSubDescriptionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for module_top_up_detail_description is invalid. Received: " + tag);
        }
        // The expected tag spells topup as one word, unlike the top_up in code 28's tag. Because
        // the match is exact, this spelling must stay in step with the InnerLayoutIdLookup key.
        case  LAYOUT_MODULETOPUPDETAILSUBDESCRIPTION: {
          if("layout/module_topup_detail_subdescription_0".equals(tag)) {
            return new OvoTopUpSubTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_topup_detail_subdescription is invalid. Received: " + tag);
        }
        case  LAYOUT_OVOFUNDHISTORYACTIVITY: {
          if("layout/ovo_fund_history_activity_0".equals(tag)) {
            return new OvoFundHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ovo_fund_history_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OVOFUNDHISTORYDETAILACTIVITY: {
          if("layout/ovo_fund_history_detail_activity_0".equals(tag)) {
            return new FundHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ovo_fund_history_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OVOFUNDHISTORYLISTITEM: {
          if("layout/ovo_fund_history_list_item_0".equals(tag)) {
            return new FundHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ovo_fund_history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODCHOOSEACTIVITY: {
          if("layout/payment_method_choose_activity_0".equals(tag)) {
            return new PaymentMethodListBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_method_choose_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOVOTOPUPGROUP: {
          if("layout/view_ovo_top_up_group_0".equals(tag)) {
            return new BankChannelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ovo_top_up_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETDEPOSITFRAGMENT: {
          if("layout/wallet_deposit_fragment_0".equals(tag)) {
            return new WalletDepositBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_deposit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETDETAILACTIVITY: {
          if("layout/wallet_detail_activity_0".equals(tag)) {
            return new WalletDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETEARNINGFRAGMENT: {
          if("layout/wallet_earning_fragment_0".equals(tag)) {
            return new WalletEarningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_earning_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETMENUFRAGMENT: {
          if("layout/wallet_menu_fragment_0".equals(tag)) {
            return new WalletTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_menu_fragment is invalid. Received: " + tag);
        }
        // Code 39 is the highest local code. A layout added after it needs constant 40 and a
        // layoutIds entry, or its case can never be reached.
        case  LAYOUT_WALLETOVODEPOSITFRAGMENT: {
          if("layout/wallet_ovo_deposit_fragment_0".equals(tag)) {
            return new WalletDepositOvoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_ovo_deposit_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds had no entry for layoutId, since every positive code returns or
    // throws above. Callers therefore get null rather than an exception for unknown layouts.
    return null;
  }

  /**
   * Overload for a binding built from several root views. For a known layout it checks only that
   * the first view carries a tag, and throws RuntimeException when it does not. No case is matched
   * here, so every path that does not throw returns null, including a null or empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check comes first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a resource id. It returns 0 when the tag is null or not
   * listed, the same value that means unknown in getDataBinder. Example:
   * "layout/wallet_menu_fragment_0" gives WalletLayouts.WALLET_MENU_FRAGMENT, which layoutIds maps
   * to code 38.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers. Testing for null before returning avoids an unboxing
    // NullPointerException for an unlisted tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. Ids outside 0 to 13 return null, because SparseArray.get
   * gives null for a missing key. Example: 11 gives "viewModel" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding five new mapper instances: one from the data-binding
   * base adapters library and four from other kudo.mobile.app packages. The initial capacity of 5
   * matches the five adds, and the list keeps the order in which they are written.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.analytic.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.common.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.ordercore.DataBinderMapperImpl());
    result.add(new kudo.mobile.app.walletcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * The name table sits in a nested class, so it is built on the first access to sKeys rather than
   * when the outer class loads, since Java initialises a class only on first use. The ids are
   * dense from 0 to 13, and 0 is mapped to "_all".
   */
  private static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "historyItem");
      sKeys.put(3, "item");
      sKeys.put(4, "balanceOvo");
      sKeys.put(5, "agent");
      sKeys.put(6, "balanceKudoEarning");
      sKeys.put(7, "resource");
      sKeys.put(8, "balanceGroup");
      sKeys.put(9, "profile");
      sKeys.put(10, "channel");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "balanceSaldoPpob");
      sKeys.put(13, "rowCount");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact tag string a case there
   * accepts, and each value is the WalletLayouts id that layoutIds sends to that case. Example:
   * "layout/module_ovo_bank_0" maps to MODULE_OVO_BANK, layoutIds maps that to code 25, and case
   * 25 accepts the same string. Renaming a layout means changing its tag here and in its case
   * together, or getLayoutId and getDataBinder will disagree.
   */
  private static final class InnerLayoutIdLookup {
    /**
     * Sized for its 39 entries, and like InnerBrLookup it is filled once in the static block
     * below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      sKeys.put("layout/activity_ovo_balance_top_up_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_BALANCE_TOP_UP);
      sKeys.put("layout/activity_ovo_balance_top_up_detail_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_BALANCE_TOP_UP_DETAIL);
      sKeys.put("layout/activity_ovo_connect_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_CONNECT);
      sKeys.put("layout/activity_ovo_connect_success_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_CONNECT_SUCCESS);
      sKeys.put("layout/activity_ovo_earning_cashout_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_EARNING_CASHOUT);
      sKeys.put("layout/activity_ovo_nearby_outlet_top_up_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_NEARBY_OUTLET_TOP_UP);
      sKeys.put("layout/activity_ovo_otp_information_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_OTP_INFORMATION);
      sKeys.put("layout/activity_ovo_otp_input_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_OTP_INPUT);
      sKeys.put("layout/activity_ovo_pin_web_view_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_PIN_WEB_VIEW);
      sKeys.put("layout/activity_ovo_profile_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_PROFILE);
      sKeys.put("layout/activity_ovo_tnc_web_view_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_TNC_WEB_VIEW);
      sKeys.put("layout/activity_ovo_upgrade_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_UPGRADE);
      sKeys.put("layout/activity_ovo_upgrade_form_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_UPGRADE_FORM);
      sKeys.put("layout/activity_ovo_upgrade_result_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_UPGRADE_RESULT);
      sKeys.put("layout/activity_ovo_web_view_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_OVO_WEB_VIEW);
      sKeys.put("layout/activity_spp_migration_confirmation_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_SPP_MIGRATION_CONFIRMATION);
      sKeys.put("layout/activity_spp_migration_process_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_SPP_MIGRATION_PROCESS);
      sKeys.put("layout/activity_spp_migration_success_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_SPP_MIGRATION_SUCCESS);
      sKeys.put("layout/activity_wallet_ovo_detail_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.ACTIVITY_WALLET_OVO_DETAIL);
      sKeys.put("layout/module_list_item_wallet_detail_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_LIST_ITEM_WALLET_DETAIL);
      sKeys.put("layout/module_list_ovo_benefit_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_LIST_OVO_BENEFIT);
      sKeys.put("layout/module_list_payment_channel_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_LIST_PAYMENT_CHANNEL);
      sKeys.put("layout/module_list_payment_method_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_LIST_PAYMENT_METHOD);
      sKeys.put("layout/module_list_recent_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_LIST_RECENT);
      sKeys.put("layout/module_ovo_bank_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_OVO_BANK);
      sKeys.put("layout/module_ovo_top_up_detail_group_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_OVO_TOP_UP_DETAIL_GROUP);
      sKeys.put("layout/module_product_detail_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_PRODUCT_DETAIL);
      sKeys.put("layout/module_top_up_detail_description_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_TOP_UP_DETAIL_DESCRIPTION);
      sKeys.put("layout/module_topup_detail_subdescription_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.MODULE_TOPUP_DETAIL_SUBDESCRIPTION);
      sKeys.put("layout/ovo_fund_history_activity_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.OVO_FUND_HISTORY_ACTIVITY);
      sKeys.put("layout/ovo_fund_history_detail_activity_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.OVO_FUND_HISTORY_DETAIL_ACTIVITY);
      sKeys.put("layout/ovo_fund_history_list_item_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.OVO_FUND_HISTORY_LIST_ITEM);
      sKeys.put("layout/payment_method_choose_activity_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.PAYMENT_METHOD_CHOOSE_ACTIVITY);
      sKeys.put("layout/view_ovo_top_up_group_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.VIEW_OVO_TOP_UP_GROUP);
      sKeys.put("layout/wallet_deposit_fragment_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.WALLET_DEPOSIT_FRAGMENT);
      sKeys.put("layout/wallet_detail_activity_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.WALLET_DETAIL_ACTIVITY);
      sKeys.put("layout/wallet_earning_fragment_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.WALLET_EARNING_FRAGMENT);
      sKeys.put("layout/wallet_menu_fragment_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.WALLET_MENU_FRAGMENT);
      sKeys.put("layout/wallet_ovo_deposit_fragment_0", kudo.mobile.app.wallet.WalletResources.WalletLayouts.WALLET_OVO_DEPOSIT_FRAGMENT);
    }
  }
}
