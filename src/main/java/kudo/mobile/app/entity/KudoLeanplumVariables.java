/*
 * Holds remotely tunable settings as public static fields that the Leanplum library fills in by
 * the name given in each @Variable annotation. The initializer on each field is the value in
 * effect until a server value arrives. Other code reads the fields directly, so every read sees
 * whatever value the library last wrote. Plain static final int constants sit beside some
 * variables to name their integer values, such as badge levels and wallet earnings modes.
 */
package kudo.mobile.app.entity;

import com.leanplum.annotations.Variable;

/**
 * Each annotated field must stay public, static and non-final so the library can register it and
 * write the server value into it. The name string, not the Java field name, is the server key:
 * renaming a field keeps the same variable, but editing a name string points the field at a
 * different one.
 */
public class KudoLeanplumVariables {
  /* Main Homepage */

  @Variable(name = "HOME_PAGE_PROMO_POSITION")
  public static int sHomePagePromoPosition = 0; /* Default Order is 0 */

  /**
   * The five homepage position variables default to 0 through 4, one distinct slot each. Server
   * values are taken as they come, so two sections can receive the same number and nothing here
   * prevents it.
   */
  @Variable(name = "HOME_PAGE_CATEGORY_POSITION")
  public static int sHomePageCategoryPosition = 1;

  @Variable(name = "Show Category Perlengkapan Kantor On Main Homepage")
  public static boolean sShowStationaryMenuOnHomepage = false;

  @Variable(name = "HOME_PAGE_TRANSACTION_HISTORY_POSITION")
  public static int sHomePageTransactionHistoryPosition = 2;

  @Variable(name = "HOME_PAGE_LAST_BUY_POSITION")
  public static int sHomePageLastBuyHistoryPosition = 3;

  @Variable(name = "HOME_PAGE_TOP_SUPPLIER_POSITION")
  public static int sHomePageTopSupplierPosition = 4;

  /* Products Catalog */

  @Variable(name = "Show Product Catalog Serviceability")
  public static boolean sShowProductCatalogServiceability = true;
  @Variable(name="Show Product Catalog Serviceability Filter")
  public static boolean sShowProductCatalogServiceabilityFilter = true;

  @Variable(name = "Show Product Recommendation")
  public static boolean sShowProductRecommendation = true;

  /* Products */

  /**
   * Whether to use the Terracota API.
   */
  @Variable(name = "Use Terracota API")
  public static boolean sUseTerracotaApi = true;

  /* Wholesale */
  @Variable(name = "Show Wholesale Switch Button in Product Detail")
  public static boolean sShowWholesaleButtonProductDetail = false;
  @Variable(name = "Show Wholesale Switch Button In Shopping Cart")
  public static boolean sShowWholesaleSwitchBtnInCart = false;

  @Variable(name = "Show Wholesale")
  public static boolean sShowWholesale = false;

  /* Merchant */
  @Variable(name = "Show All Merchants")
  public static boolean sShowAllMerchants = true;

  /* User */
  @Variable(name = "Force Update")
  public static boolean sForceUpdate = false;
  /**
   * The two colour defaults differ in length, six hex digits here and eight in the tab bar one, so
   * whatever turns them into colours has to accept both forms.
   */
  @Variable(name = "KMA Brand Color Toolbar")
  public static String sBrandColor = "#0781d0";
  @Variable(name = "KMA Brand Color Bottom Tab Bar")
  public static String sTabBrandColor = "#FF00559e";
  @Variable(name = "Topup Block Message")
  public static String sTopupBlockMessage = "";
  @Variable(name = "Block Fraud APK")
  public static boolean sBlockFraudApk = false;
  @Variable(name = "Run Integrity Check")
  public static boolean sRunIntegrityCheck = false;
  /**
   * The default 0 matches neither PROMO_SHOW_FIRST (1) nor PROMO_REMOVE_ALL (2), so an unset value
   * falls outside both named cases.
   */
  @Variable(name = "Promobox Order")
  public static int sPromoboxOrder = 0;
  public static final int PROMO_SHOW_FIRST = 1;
  public static final int PROMO_REMOVE_ALL = 2;

  /* Shopping Cart */
  @Variable(name = "Show Revamped Cart")
  public static boolean sShoRevampedCart = true;

  /* Menu */
  @Variable(name = "Show Agent Loyalty Badge")
  public static int sShowAgentLoyaltyBadge = 0;
  @Variable(name = "Show Diamond Badge")
  public static boolean sShowDiamondBadge = false;
  @Variable(name = "E-commerce Section Above The Fold")
  public static boolean sSwapEcommerceMenuToTopupMenu = false;
  @Variable(name = "Show Pulsa Promo Icon")
  public static boolean sShowPulsaPromoIcon = false;
  @Variable(name = "Enable Auto Reject KTP")
  public static boolean sEnableAutoReject = false;
  @Variable(name = "Show New Help Center")
  public static boolean sShowNewHelpCenter = false;
  /**
   * Both section ids are long because their defaults exceed the int range of about 2.1 billion.
   */
  @Variable(name = "Zendesk New User FAQ Section id")
  public static long sZendeskNewUserFaqSectionId = 360000829514L;
  @Variable(name = "Zendesk Transaction FAQ Section id")
  public static long sZendeskTransactionFaqSectionId = 360000219714L;

  /* Agent Loyalty Badge */
  public static final int BADGE_SILVER = 1;
  public static final int BADGE_GOLD = 2;
  public static final int BADGE_PLATINUM = 3;


  /* Wallet */
  @Variable(name = "Use OVO wallet")
  public static boolean sUseOvoWallet = false;
  @Variable(name = "Show Partner Wallet Menu")
  public static boolean sShowPartnerWalletMenu = false;
  @Variable(name = "Show Grabpay Wallet on Wallet Menu")
  public static boolean sShowGrabpayWalletMenu = false;
  @Variable(name = "Show Saldo Kudo on Grab Wallet Cashout Option")
  public static boolean sShowSaldoKudo = true;
  /**
   * The default refers to WALLET_EARNINGS_DISABLED_MODE, which is declared after this field. That
   * works because the constant is a compile-time constant whose value 1 is inlined, so declaration
   * order does not matter here.
   */
  @Variable(name = "Wallet Earnings Mode")
  public static int sWalletEarningsMode = KudoLeanplumVariables.WALLET_EARNINGS_DISABLED_MODE;
  public static final int WALLET_EARNINGS_DISABLED_MODE = 1;
  public static final int WALLET_EARNINGS_ENABLED_MODE = 2;
  public static final int WALLET_EARNINGS_ENABLED_NO_COMMISSION_MODE = 3;
  @Variable(name = "Show Pending Notification on Rekam Komisi")
  public static boolean sShowPendingNotificationCommissionHistory = false;

  /* Digital Products */
  @Variable(name = "Pulsa PPOB Credit Message")
  public static String sPulsaPpobCreditMessage = "";

  /* Finance Menu */
  @Variable(name = "Show Finance Menu")
  public static boolean sShowFinanceMenu = true;
  @Variable(name = "Finance Menu Insurance Item Wording")
  public static String sInsuranceItemWording = "";
  @Variable(name = "Finance Menu Funding Item Wording")
  public static String sFundingItemWording = "";
  /**
   * Both menu positions default to -1, lower than any homepage position default above (0 to 4).
   */
  @Variable(name = "Finance Menu Position")
  public static int sFinanceMenuPosition = -1;
  @Variable(name = "Partnership Menu Position")
  public static int sPartnershipMenuPosition = -1;

  /* Onboarding */
  @Variable(name = "Show Store Onboarding")
  public static boolean sShowStoreOnboarding = false;
  @Variable(name = "Hit Api Store Onboarding")
  public static boolean sHitApiStoreOnboarding = true;
  @Variable(name = "Show OVO Onboarding")
  public static boolean sShowOvoOnboarding = false;
  @Variable(name = "Show Grab Onboarding")
  public static boolean sShowGrabOnboarding = true;


  /* Cashout */
  @Variable(name = "Cashout Daily Threshold")
  public static double sCashoutDailyThreshold = 50000.0;
  @Variable(name = "Cashout Weekly Threshold")
  public static double sCashoutWeeklyThreshold = 10000.0;

  /* Manual Topup */
  @Variable(name = "Hide Manual Top Up Menu")
  public static boolean sHideManualTopupMenu = false;

  /* BCA Instant Topup */
  @Variable(name = "BCA Instant Topup Description")
  public static String sBcaInstantTopupDescription = "";
  /**
   * Unlike the empty description default above, this default is brace-wrapped text with a single
   * default key holding an empty string, so readers get that text before the server responds.
   */
  @Variable(name = "BCA Instant Topup Detail")
  public static String sBcaInstantTopupDetail = "{default: \"\"}";

  @Variable(name = "Disable T")
  public static boolean sDisableT = false;

  @Variable(name = "TAB_PRODUCT_INDEX")
  public static boolean sShowGrosirTab = false;

  /* Denarii */
  @Variable(name = "Denarii To Ovo")
  public static boolean sDenariiToOvo = false;
  @Variable(name = "Denarii To Js")
  public static boolean sShowDenariiToJs = false;
}
