/*
 * Runs the screen for buying phone credit (pulsa) and data packages: the user types or picks a
 * phone number, a presenter looks up the operator and its vouchers, and the user picks a voucher
 * and submits the order. PulsaMenuPresenter owns the business steps and calls back into this
 * activity through the PulsaMenuView methods to show cards, errors, logos and tooltips. The user's
 * edits, taps and contact picks go the other way into the presenter. Voucher lists reach the two
 * category pages as a sticky EventBus event, and a voucher selection comes back as a
 * VoucherSelection event that locks the inputs. A global feature flag picks which of the two
 * number fields (old or new) is active, and most methods branch on it.
 */
package kudo.mobile.app.product.pulsa;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import de.greenrobot.event.EventBus;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.activity.RetryCounter;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.product.pulsa.backwardcompatibility.KudoActivity;
import kudo.mobile.app.product.pulsa.backwardcompatibility.Settings2;
import kudo.mobile.app.product.pulsa.backwardcompatibility.TimestampFormatter;
import kudo.mobile.app.product.pulsa.backwardcompatibility.VoucherRepository;
import kudo.mobile.app.product.pulsa.d.FeatureFlags;
import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.entity.Vouchers;
import kudo.mobile.app.product.pulsa.c.VoucherListHolder;
import kudo.mobile.app.product.pulsa.c.VoucherSelection;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.SwipeControlableViewPager;
import kudo.mobile.app.util.KeyboardUtils;

import org.parceler.Parcels;

public class PulsaMenuActivity extends KudoActivity
    implements HasSupportFragmentInjector, PulsaMenuContract.PulsaMenuView {

  VoucherRepository sessionStore;
  CardView operatorCard;
  private ImageView operatorLogo;
  private ImageView clearNumberButton;
  private TextView numberLabel;
  private TextView numberError;
  private EditText promoInput;
  KudoEditText numberInput;
  private ImageView contactButton;
  private TabLayout categoryTabs;
  private SwipeControlableViewPager pager;
  private KudoButton submitButton;
  private View loadingOverlay;
  /**
   * True while a voucher is selected, set only by setBusy. It blocks contact picking, opening or
   * clearing the number input, and tab touches, each of which shows the "input locked" snackbar
   * instead.
   */
  private boolean isBusy;
  CardView productCard;
  private ImageView contactIcon;
  private TextView newNumberLabel;
  private TextView newNumberError;
  KudoEditText newNumberInput;
  private ImageView newContactButton;
  private ImageView productImage;
  private KudoTextView productName;
  private ImageView operatorChevron;
  private View productPanel;
  private KudoTextView inputHint;
  private String menuTitle;
  /**
   * Set at the end of onCreate and read by onOrderPlaced to report how long the user spent on the
   * screen before ordering.
   */
  private long startTime;
  AnalyticsTracker analytics;
  /**
   * Stays 0 when the intent has no operator_id or the activity is recreated, since it is only read
   * from the intent on a fresh start and never saved. onBackPressed treats a non-zero value as
   * "opened for a specific operator".
   */
  private int operatorId;
  private View operatorBackground;
  private KudoTextView operatorPlaceholder;
  private View snackbarAnchor;
  private View inputPanel;
  private View progressView;
  PulsaNumberCheckerImpl dataSource;
  private PulsaMenuPresenter presenter;
  /**
   * True when onCreate got a saved state, meaning the system recreated the activity rather than
   * the user starting it.
   */
  private boolean isRestored;
  Settings2 sessionProvider;
  /**
   * Holds the one pending debounced lookup shared by both number fields. Each text change cancels
   * it and afterTextChanged replaces it.
   */
  private Timer searchTimer;
  /**
   * When the keyboard's Done action fires on the old field, this hides the cursor and asks the
   * presenter for vouchers for the typed text. It returns false so the action is not consumed and
   * the default IME handling still runs.
   */
  TextView.OnEditorActionListener numberEditorListener = new TextView.OnEditorActionListener() {
    @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        numberInput.setCursorVisible(false);
        presenter.loadVoucher(numberInput.getText().toString());
      }
      return false;
    }
  };
  /**
   * Same as the listener above, but for the new number field.
   */
  TextView.OnEditorActionListener newNumberEditorListener = new TextView.OnEditorActionListener() {
    @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        newNumberInput.setCursorVisible(false);
        presenter.loadVoucher(newNumberInput.getText().toString());
      }
      return false;
    }
  };
  TimestampFormatter accountStore;
  Gson gson;
  CachedPulsaCatalogLoader userInfoStore;
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so injected fields are set before any fragments
    // restored by the superclass ask supportFragmentInjector for their dependencies. The presenter
    // later reads these fields.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);
    // A restored instance skips operator_id below and changes where Back leads.
    if (savedInstanceState == null) {
      isRestored = false;
    } else {
      isRestored = true;
    }

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey("menu_title")) {
        menuTitle = bundle.getString("menu_title");
      }

      // On recreation operator_id is ignored, so operatorId stays 0.
      if (bundle.containsKey("operator_id") && !isRestored) {
        operatorId = bundle.getInt("operator_id");
      }
    }

    String title = menuTitle;

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(title);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // All findViewById calls below depend on this layout being set first.
    setContentView(R.layout.activity_pulsa_menu);

    // IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS keeps the whole window out of autofill. The
    // autofill API starts at SDK 26, hence the guard.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    snackbarAnchor = this.findViewById(R.id.pulsa_menu_content);
    inputPanel = this.findViewById(R.id.input_panel);
    progressView = this.findViewById(R.id.progress_view);
    operatorCard = (CardView) this.findViewById(R.id.operator_card);
    operatorLogo = (ImageView) this.findViewById(R.id.operator_logo);
    clearNumberButton = (ImageView) this.findViewById(R.id.clear_number_button);
    numberLabel = (TextView) this.findViewById(R.id.number_label);
    numberError = (TextView) this.findViewById(R.id.number_error);
    promoInput = (EditText) this.findViewById(R.id.promo_input);
    numberInput = (KudoEditText) this.findViewById(R.id.number_input);
    contactButton = (ImageView) this.findViewById(R.id.contact_button);
    categoryTabs = (TabLayout) this.findViewById(R.id.category_tabs);
    pager = (SwipeControlableViewPager) findViewById(R.id.category_pager);
    submitButton = (KudoButton) this.findViewById(R.id.submit_button);
    loadingOverlay = this.findViewById(R.id.loading_overlay);
    productCard = (CardView) this.findViewById(R.id.product_card);
    contactIcon = (ImageView) this.findViewById(R.id.clear_new_number_button);
    newNumberLabel = (TextView) this.findViewById(R.id.new_number_label);
    newNumberError = (TextView) this.findViewById(R.id.new_number_error);
    newNumberInput = (KudoEditText) this.findViewById(R.id.new_number_input);
    newContactButton = (ImageView) this.findViewById(R.id.new_contact_button);
    productImage = (ImageView) this.findViewById(R.id.product_image);
    productName = (KudoTextView) this.findViewById(R.id.product_name);
    operatorChevron = (ImageView) this.findViewById(R.id.operator_chevron);
    productPanel = this.findViewById(R.id.product_panel);
    inputHint = (KudoTextView) this.findViewById(R.id.input_hint);
    operatorBackground = this.findViewById(R.id.operator_background);
    operatorPlaceholder = (KudoTextView) this.findViewById(R.id.operator_placeholder);

    // Each old/new pair of handlers goes to the same shared method, so both input variants behave
    // alike.
    this.contactButton.setOnClickListener(this::onContactButtonClicked);
    this.newContactButton.setOnClickListener(this::onNewContactButtonClicked);
    this.numberInput.setOnClickListener(this::onNumberFieldClicked);
    this.newNumberInput.setOnClickListener(this::onNewNumberFieldClicked);
    this.clearNumberButton.setOnClickListener(this::onClearNumberClicked);
    this.contactIcon.setOnClickListener(this::onClearNewNumberClicked);
    this.submitButton.setOnClickListener(this::onSubmitClicked);
    // Page 0 is the PULSA category (voucher type 1) and page 1 is PAKET DATA (type 2).
    // TabSelectionListener relies on this order when it checks for position 1.
    CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
    VoucherFragment category1 = VoucherFragment2.builder().withVoucherType(1).build();
    VoucherFragment category2 = VoucherFragment2.builder().withVoucherType(2).build();
    categoryPagerAdapter.addFragment(category1, "PULSA");
    categoryPagerAdapter.addFragment(category2, "PAKET DATA");
    this.pager.setAdapter(categoryPagerAdapter);
    this.categoryTabs.setupWithViewPager(this.pager);
    analytics.advanceTo("PULSA_HOME");
    this.setupTouchToHideKeyboard(snackbarAnchor);
    this.numberInput.setOnEditorActionListener(numberEditorListener);
    this.numberInput.addTextChangedListener(new PulsaMenuActivity.InputTextWatcher());
    this.newNumberInput.setOnEditorActionListener(newNumberEditorListener);
    this.newNumberInput.addTextChangedListener(new PulsaMenuActivity.InputTextWatcher());
    this.categoryTabs.addOnTabSelectedListener(new PulsaMenuActivity.TabSelectionListener());
    // The tab views only exist after setupWithViewPager above, so this loop has to follow it. The
    // child at index 0 of the TabLayout is taken as the strip that holds one view per tab.
    LinearLayout tabs = (LinearLayout)this.categoryTabs.getChildAt(0);
    int i = 0;

    for(int count = tabs.getChildCount(); i < count; ++i) {
      tabs.getChildAt(i).setOnTouchListener(this::blockTouchWhileBusy);
    }

    boolean numberAdd;
    // The flag is read once here for the presenter. Other methods read FeatureFlags again each
    // time they run.
    if (FeatureFlags.sShowNewPulsaInputNumber) {
      numberAdd = true;
    } else {
      numberAdd = false;
    }

    // The presenter needs the injected collaborators and the operatorId read from the intent, so
    // it is built only after both are ready. onStart runs before the first catalog load.
    this.presenter = new PulsaMenuPresenter(this, this.dataSource, this.userInfoStore, this.sessionProvider, numberAdd, this.operatorId, this.gson, this.accountStore, this.sessionStore);
    this.presenter.onStart();
    this.presenter.loadCatalog();
    this.startTime = System.currentTimeMillis();
    this.newNumberInput.requestFocus();
  }

  /**
   * Returning true consumes the touch, so a tab cannot be switched while a voucher is selected.
   * Returning false lets TabLayout handle the touch normally.
   */
  private boolean blockTouchWhileBusy(View v, MotionEvent event) {
    if (this.isBusy) {
      this.showSnackbarMessage(this.getString(R.string.pulsa_input_locked), null);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == 16908332) {
      this.onBackPressed();
    }

    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onBackPressed() {
    // A screen opened for a given operator, or one rebuilt after a process restore, goes back
    // through PulsaNavigator with intent flags instead of plain activity finishing.
    if (this.operatorId != 0 || this.isRestored) {
      PulsaNavigator.openWithFlags(this, 67108864);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    // Cancelling the timer stops a debounced lookup from reaching the presenter after the screen
    // is gone. Removing the sticky voucher list keeps a later instance of this screen from
    // receiving a stale list.
    this.presenter.clearValue();
    if (this.searchTimer != null) {
      this.searchTimer.cancel();
    }
    EventBus.getDefault().removeStickyEvent(VoucherListHolder.class);
    super.onDestroy();
  }

  /**
   * Walks the view tree depth first and gives every non-EditText view a touch listener that hides
   * the soft keyboard. EditTexts are skipped so tapping a field does not close its own keyboard.
   * The listener returns false so the touch still reaches the view. setOnTouchListener replaces
   * any touch listener a view already had.
   */
  @SuppressLint("ClickableViewAccessibility")
  public final void setupTouchToHideKeyboard(View view) {
    if (!(view instanceof EditText)) {
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
          KeyboardUtils.hideKeyboard(PulsaMenuActivity.this);
          return false;
        }
      });
    }

    if (view instanceof ViewGroup) {
      int i = 0;

      for(int count = ((ViewGroup)view).getChildCount(); i < count; ++i) {
        View innerView = ((ViewGroup)view).getChildAt(i);
        this.setupTouchToHideKeyboard(innerView);
      }
    }

  }

  /**
   * Handler for the voucher selection event, using EventBus's onEvent naming. A selection locks
   * the inputs and shows Submit, a deselection unlocks them. The chosen voucher is stored directly
   * on the presenter for the later submit.
   */
  public void onEvent(VoucherSelection event) {
    this.setBusy(event.isSelected());
    this.presenter.selectedProduct = event.getVoucher();
  }

  /**
   * Opens the screen without an operator, so operatorId stays 0 and Back uses the default
   * behaviour.
   */
  public static void start(Context context, String title) {
    Intent intent = new Intent(context, PulsaMenuActivity.class);
    intent.putExtra("menu_title", title);
    context.startActivity(intent);
  }

  /**
   * Opens the screen for a given operator, and onBackPressed then goes through PulsaNavigator.
   */
  public static void startWithOperator(Context context, String title, int operatorId) {
    Intent intent = new Intent(context, PulsaMenuActivity.class);
    intent.putExtra("menu_title", title);
    intent.putExtra("operator_id", operatorId);
    context.startActivity(intent);
  }

  /**
   * Keeps the input lock, pager swipe lock and Submit visibility in step with isBusy, so none of
   * them can disagree.
   */
  private void setBusy(boolean busy) {
    this.isBusy = busy;
    this.setInputLocked(busy);
    this.setPagerSwipeLocked(busy);
    // Submit is only shown while a voucher is selected.
    this.setSubmitVisibility(busy ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void onOrderPlaced(PlaceOrderBody body) {
    // The elapsed seconds use integer division. Example: a start at
    // 1,000,000 ms and an order at 1,045,500 ms give 45.
    long duration = (System.currentTimeMillis() - this.startTime) / 1000L;
    Map<String, Object> data = new HashMap<>();
    data.put("pulsa_order_duration", duration);
    this.trackEvent("PULSA_ORDER", data);
    this.submitOrder(this.snackbarAnchor, body, false);
  }

  /**
   * TextUtils.isEmpty is true for both null and "", so either one falls back to the default
   * message.
   */
  @Override
  public final void showError(String message) {
    if (TextUtils.isEmpty(message)) {
      message = this.getString(R.string.pulsa_default_error_message);
    }

    this.showDialog(this.getString(R.string.pulsa_error_title), message, this.getString(R.string.pulsa_dialog_button), "error_dialog");
  }

  @Override
  public final void openVerification() {
    PulsaNavigator.openVerification(this, 100);
  }

  @Override
  public final void showNumberError() {
    this.showLoading(this.getString(R.string.pulsa_number_error_title));
  }

  /**
   * The three arguments fill the format string, and the result is parsed as HTML so the dialog can
   * show markup such as a link built from url.
   */
  @Override
  public final void showHtmlError(String title1, String title2, String url) {
    Spanned formattedMsg = Html.fromHtml(this.getString(R.string.pulsa_html_error_format, title1, title2, url));
    this.showDialog(this.getString(R.string.pulsa_number_error_title), formattedMsg, this.getString(R.string.pulsa_dialog_button), "error_dialog");
  }

  @Override
  public final void showTimeoutError() {
    this.showErrorDialog(this.getString(R.string.pulsa_timeout_error));
  }

  @Override
  public final void showNetworkError() {
    this.showErrorDialog(this.getString(R.string.pulsa_network_error));
  }

  /**
   * Both timeout and network errors offer Retry, which reloads the whole catalog, or Close, which
   * finishes the activity.
   */
  private void showErrorDialog(String msg) {
    this.showConfirmDialog(this.getString(R.string.pulsa_retry_title), msg, this.getString(R.string.pulsa_retry), this.getString(R.string.pulsa_close), "error_dialog", this::onRetryClicked, this::onCloseClicked);
  }

  private void onRetryClicked(DialogInterface dialog, int which) {
    this.presenter.loadCatalog();
  }

  private void onCloseClicked(DialogInterface dialog, int which) {
    this.finish();
  }

  @Override
  public final void showOperatorCard() {
    this.operatorCard.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideOperatorCard() {
    this.operatorCard.setVisibility(View.GONE);
  }

  @Override
  public final void showProductCard() {
    this.productCard.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideProductCard() {
    this.productCard.setVisibility(View.GONE);
  }

  @Override
  public final void showLoadingOverlay() {
    this.loadingOverlay.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideLoadingOverlay() {
    this.loadingOverlay.setVisibility(View.GONE);
  }

  /**
   * Receiving vouchers clears any earlier selection lock, records the number with its non-digits
   * removed (for example "0812-3456" becomes "08123456") along with the category, shows progress,
   * hides the input panel, and hands the list to the pages.
   */
  @Override
  public final void onVouchersLoaded(List<VoucherList> vouchers, String categoryName) {
    this.setBusy(false);
    Map<String, Object> data = new HashMap<>();
    if (FeatureFlags.sShowNewPulsaInputNumber) {
      data.put("customer_detail", this.newNumberInput.getText().toString().replaceAll("[^0-9]", ""));
    } else {
      data.put("customer_detail", this.numberInput.getText().toString().replaceAll("[^0-9]", ""));
    }

    data.put("category_level_0", categoryName);
    this.trackEvent("PULSA_INPUT_CONTACT", data);
    this.setProgressVisible(true);
    this.inputPanel.setVisibility(View.GONE);
    // Sticky: a page of the pager that registers after this (an operator picked at once) takes it.
    EventBus.getDefault().postSticky(new VoucherListHolder(vouchers));
  }

  private void setProgressVisible(boolean visible) {
    // Uses INVISIBLE rather than GONE, so the progress view keeps its layout space when
    // hidden.
    this.progressView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Passes no title. The only button dismisses the dialog and then finishes the activity.
   */
  @Override
  public final void showFatalError(String message) {
    this.showDialogFragment(null, message, this.getString(R.string.pulsa_fatal_error_button), "error_dialog", this::onErrorDismissed);
  }

  private void onErrorDismissed(DialogInterface dialog, int which) {
    if (!this.isStateSaved() || dialog != null) {
      dialog.dismiss();
    }

    this.finish();
  }

  /**
   * showSnackbarWithAction is given the retry handler below as the action's click listener.
   */
  @Override
  public final void showContactHint() {
    String msg = this.getString(R.string.pulsa_snackbar_message);
    View anchor = this.snackbarAnchor;
    String text = this.getString(R.string.pulsa_snackbar_action);
    // -2 keeps the snackbar shown until dismissed
    this.showSnackbarWithAction(anchor, msg, text, this::onHelpClicked, -2);
  }

  /**
   * Always retries with the old field's text, whichever field the flag has made active.
   */
  private void onHelpClicked(View view) {
    this.presenter.loadVoucher(this.numberInput.getText().toString());
  }

  /**
   * Codes 1 and 2 have their own messages. Any other code still turns the field red, but with an
   * empty message.
   */
  @Override
  public final void setOperatorStatus(int error) {
    String errorMessage;
    switch(error) {
      case 1:
        errorMessage = this.getString(R.string.pulsa_number_error_code_1);
        break;
      case 2:
        errorMessage = this.getString(R.string.pulsa_number_error_code_2);
        break;
      default:
        errorMessage = "";
    }

    this.numberLabel.setTextColor(ContextCompat.getColor(this, R.color.pulsa_error));
    this.numberError.setTextColor(ContextCompat.getColor(this, R.color.pulsa_error));
    this.numberError.setText(errorMessage);
    this.numberError.setVisibility(View.VISIBLE);
    // mutate() gives this field its own drawable state, so the red tint does not spread to other
    // views that share the same background drawable.
    this.numberInput.getBackground().mutate().setColorFilter(ContextCompat.getColor(this, R.color.pulsa_error), PorterDuff.Mode.SRC_ATOP);
  }

  /**
   * Despite its name, this marks the new number field as invalid. It knows one more code than
   * setOperatorStatus (3), and other codes get an empty message.
   */
  @Override
  public final void setProductStatus(int error) {
    String errorMessage;
    switch(error) {
      case 1:
        errorMessage = this.getString(R.string.pulsa_number_error_code_1);
        break;
      case 2:
        errorMessage = this.getString(R.string.pulsa_number_error_code_2);
        break;
      case 3:
        errorMessage = this.getString(R.string.pulsa_number_error_code_3);
        break;
      default:
        errorMessage = "";
    }

    this.newNumberLabel.setTextColor(ContextCompat.getColor(this, R.color.pulsa_error));
    this.newNumberError.setTextColor(ContextCompat.getColor(this, R.color.pulsa_error));
    this.newNumberError.setText(errorMessage);
    this.newNumberError.setVisibility(View.VISIBLE);
    this.newNumberInput.getBackground().mutate().setColorFilter(ContextCompat.getColor(this, R.color.pulsa_error), PorterDuff.Mode.SRC_ATOP);
  }

  /**
   * INVISIBLE rather than GONE keeps the error line's space, so the layout does not jump when an
   * error comes or goes.
   */
  @Override
  public final void clearNumberStatus() {
    this.numberLabel.setTextColor(ContextCompat.getColor(this, R.color.pulsa_normal));
    this.numberError.setTextColor(ContextCompat.getColor(this, R.color.pulsa_normal));
    this.numberError.setText("");
    this.numberError.setVisibility(View.INVISIBLE);
    this.numberInput.getBackground().mutate().setColorFilter(ContextCompat.getColor(this, R.color.pulsa_normal), PorterDuff.Mode.SRC_ATOP);
  }

  @Override
  public final void clearNewNumberStatus() {
    this.newNumberLabel.setTextColor(ContextCompat.getColor(this, R.color.pulsa_normal));
    this.newNumberError.setTextColor(ContextCompat.getColor(this, R.color.pulsa_normal));
    this.newNumberError.setText("");
    this.newNumberError.setVisibility(View.INVISIBLE);
    this.newNumberInput.getBackground().mutate().setColorFilter(ContextCompat.getColor(this, R.color.pulsa_normal), PorterDuff.Mode.SRC_ATOP);
  }

  @Override
  public final void showOperatorLogo(String logoUrl) {
    ImageLoader.loadImageDefault(logoUrl, this.operatorLogo);
    this.operatorLogo.setVisibility(View.VISIBLE);
  }

  /**
   * Builds the same styled tap-target prompt as showNewNumberTooltip and points it at the contact
   * button of whichever field is active.
   */
  @Override
  public final void showContactTooltip(boolean forNewInput) {
    MaterialTapTargetPrompt.Builder tooltip = new MaterialTapTargetPrompt.Builder(this).setPrimaryText(R.string.pulsa_contact_tooltip_title).setSecondaryText(R.string.pulsa_contact_tooltip_text).setFocalRadius(R.dimen.pulsa_tooltip_focal_size).setAnimationInterpolator(new FastOutSlowInInterpolator()).setPrimaryTextSize(R.dimen.pulsa_tooltip_text_size).setBackgroundColour(ContextCompat.getColor(this, R.color.pulsa_tooltip_background)).setPromptBackground(new CircleRippleEffect());
    if (forNewInput) {
      tooltip.setTarget(this.newContactButton);
    } else {
      tooltip.setTarget(this.contactButton);
    }

    tooltip.show();
  }

  @Override
  public final void showNewNumberTooltip() {
    MaterialTapTargetPrompt.Builder tooltip = new MaterialTapTargetPrompt.Builder(this).setPrimaryText(R.string.pulsa_tab_tooltip_title).setSecondaryText(R.string.pulsa_tab_tooltip_text).setFocalRadius(R.dimen.pulsa_tooltip_focal_size).setAnimationInterpolator(new FastOutSlowInInterpolator()).setPrimaryTextSize(R.dimen.pulsa_tooltip_text_size).setBackgroundColour(ContextCompat.getColor(this, R.color.pulsa_tooltip_background)).setPromptBackground(new CircleRippleEffect());
    // Assumes the selected tab's view is a LinearLayout whose child at index 1 is its text. The
    // cast fails if TabLayout's internal view layout differs.
    LinearLayout tabSelected = (LinearLayout)((LinearLayout)this.categoryTabs.getChildAt(0)).getChildAt(this.categoryTabs.getSelectedTabPosition());
    TextView tabText = (TextView)tabSelected.getChildAt(1);
    tooltip.setTarget(tabText);
    tooltip.show();
  }

  @Override
  public final void hideOperatorLogo() {
    this.operatorLogo.setVisibility(View.GONE);
  }

  @Override
  public final void setNumberText(String number) {
    this.numberInput.setText(number);
  }

  @Override
  public final void moveCursorToEnd() {
    this.numberInput.setSelection(this.numberInput.getText().length());
  }

  /**
   * Only the promo field is disabled here. The alpha is set just below fully opaque.
   */
  @Override
  public final void disableInput() {
    this.promoInput.setEnabled(false);
    this.promoInput.setAlpha(0.99F);
  }

  /**
   * A fixed product is shown: the chevron is hidden and the panel is disabled, so the voucher list
   * cannot be opened from it.
   */
  @Override
  public final void showProductInfo(String logoUrl, String name) {
    this.operatorChevron.setVisibility(View.INVISIBLE);
    this.operatorPlaceholder.setVisibility(View.INVISIBLE);
    this.operatorBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.pulsa_operator_selected));
    this.productImage.setVisibility(View.VISIBLE);
    this.productName.setVisibility(View.VISIBLE);
    ImageLoader.loadImageDefault(logoUrl, this.productImage);
    this.productName.setText(name);
    this.productPanel.setEnabled(false);
  }

  /**
   * Unlike showProductInfo, this keeps the panel tappable with its chevron shown and records the
   * operator choice in analytics.
   */
  @Override
  public final void showOperatorInfo(String logoUrl, String name) {
    this.operatorChevron.setVisibility(View.VISIBLE);
    this.operatorPlaceholder.setVisibility(View.INVISIBLE);
    this.operatorBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.pulsa_operator_selected));
    this.productImage.setVisibility(View.VISIBLE);
    this.productName.setVisibility(View.VISIBLE);
    ImageLoader.loadImageDefault(logoUrl, this.productImage);
    this.productName.setText(name);
    this.productPanel.setEnabled(true);
    Map<String, Object> data = new HashMap<>();
    data.put("category_level_0", name);
    this.trackEvent("PULSA_SELECT_OPERATOR", data);
  }

  /**
   * Puts the operator panel back to its empty placeholder look and makes it tappable again.
   */
  @Override
  public final void resetOperatorInfo() {
    this.operatorPlaceholder.setVisibility(View.VISIBLE);
    this.operatorChevron.setVisibility(View.VISIBLE);
    this.productImage.setVisibility(View.INVISIBLE);
    this.productName.setVisibility(View.INVISIBLE);
    this.operatorBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.pulsa_operator_default));
    this.productPanel.setEnabled(true);
  }

  /**
   * The vouchers are copied into an ArrayList so they can be wrapped as a Parcelable. Each load
   * replaces the panel's click listener, so a tap always opens the latest list.
   */
  @Override
  public final void onProductsLoaded(ProductsPulsa productsData) {
    ArrayList<Vouchers> vouchers = new ArrayList<>(Arrays.asList(productsData.getVouchers()));
    this.productPanel.setOnClickListener(view -> this.openVoucherList(vouchers, view));
  }

  private void openVoucherList(ArrayList<Vouchers> vouchers, View view) {
    PulsaNavigator.showVoucherList(this, Parcels.wrap(vouchers));
  }

  private void onContactButtonClicked(View view) {
    this.pickContact();
  }

  private void onNewContactButtonClicked(View view) {
    this.pickContact();
  }

  private void onNumberFieldClicked(View view) {
    this.openNumberInput();
  }

  private void onNewNumberFieldClicked(View view) {
    this.openNumberInput();
  }

  private void onClearNumberClicked(View view) {
    this.clearInput();
  }

  private void onClearNewNumberClicked(View view) {
    this.clearInput();
  }

  /**
   * Locks or unlocks only the active field's focus and clear button, so the inactive field is
   * never affected.
   */
  private void setInputLocked(boolean b) {
    if (b) {
      if (FeatureFlags.sShowNewPulsaInputNumber) {
        this.newNumberInput.setFocusableInTouchMode(false);
        this.newNumberInput.setFocusable(false);
        this.contactIcon.setClickable(false);
      } else {
        this.numberInput.setFocusableInTouchMode(false);
        this.numberInput.setFocusable(false);
        this.clearNumberButton.setClickable(false);
      }
    } else if (FeatureFlags.sShowNewPulsaInputNumber) {
      this.newNumberInput.setFocusableInTouchMode(true);
      this.newNumberInput.setFocusable(true);
      this.contactIcon.setClickable(true);
    } else {
      this.numberInput.setFocusableInTouchMode(true);
      this.numberInput.setFocusable(true);
      this.clearNumberButton.setClickable(true);
    }

  }

  private void setPagerSwipeLocked(boolean locked) {
    this.pager.setSwipeLocked(locked);
  }

  public final void setSubmitVisibility(int visibility) {
    this.submitButton.setVisibility(visibility);
  }

  /**
   * Every event from this screen is tagged with the PULSA_HOME state, the same state onCreate
   * advances analytics to.
   */
  private void trackEvent(String action, Map<String, Object> data) {
    this.analytics.trackStateMap(action, "PULSA_HOME", data);
  }

  /**
   * The hint and the clear button take turns being visible, so an empty field shows the hint and a
   * filled one shows the clear button.
   */
  private void showInputHint() {
    this.inputHint.setVisibility(View.VISIBLE);
    this.contactIcon.setVisibility(View.INVISIBLE);
  }

  private void hideInputHint() {
    this.inputHint.setVisibility(View.INVISIBLE);
    this.contactIcon.setVisibility(View.VISIBLE);
  }

  /**
   * Asks for a phone-number entry from the contacts picker under request code 999. resolveActivity
   * checks first that some app can handle it, and the catch covers the app going away between the
   * check and the launch.
   */
  private void pickContact() {
    if (!this.isBusy) {
      Intent pickIntent = new Intent("android.intent.action.PICK");
      pickIntent.setType("vnd.android.cursor.dir/phone_v2");
      if (pickIntent.resolveActivity(this.getPackageManager()) != null) {
        try {
          this.startActivityForResult(pickIntent, 999);
        } catch (ActivityNotFoundException e) {
          this.showSnackbarMessage(this.getString(R.string.pulsa_contact_app_not_found), null);
        }
      } else {
        this.showSnackbarMessage(this.getString(R.string.pulsa_contact_unavailable), null);
      }
    } else {
      this.showSnackbarMessage(this.getString(R.string.pulsa_input_locked), null);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks fall through and change nothing.
    if (requestCode == 999 && resultCode == RESULT_OK) {
      Cursor cursor = null;

      // A successful result with no URI is reported to the user rather than queried.
      if (data == null || data.getData() == null) {
        this.showSnackbarMessage(this.getString(R.string.pulsa_contact_not_selected), null);
        return;
      }

      Uri uri = data.getData();
      String[] projection = new String[]{"data1"};

      // A SecurityException leaves cursor null, so after the snackbar the code below changes
      // nothing.
      try {
        ContentResolver contentResolver = this.getContentResolver();

        cursor = contentResolver.query(uri, projection, null, null, null);
      } catch (SecurityException e) {
        this.showSnackbarMessage(this.getString(R.string.pulsa_contact_unavailable), null);
      }

      // Only the first row's number is used, and the cursor is closed on every path that opened
      // it.
      if (cursor != null && cursor.moveToFirst()) {
        int indexname = cursor.getColumnIndex("data1");
        String phone = cursor.getString(indexname);
        this.setPhoneNumber(phone);
      }
      if (cursor != null) {
        cursor.close();
      }
    } else if (requestCode == 200 && resultCode == RESULT_OK) {

      // Only extras are read here. saved_number fills the field, and a true saving_number also
      // shows a confirmation snackbar.
      boolean hasExtra = data != null && data.getExtras() != null;

      if (hasExtra) {
        this.setPhoneNumber(data.getExtras().getString("saved_number"));
        if (data.getExtras().getBoolean("saving_number")) {
          this.showSnackbarMessage("Nomor berhasil disimpan", "OK");
        }
      }
    }

  }

  /**
   * A null number leaves the fields unchanged. All non-digits are removed first, so "+62 812-34"
   * becomes "6281234".
   */
  private void setPhoneNumber(String phone) {
    if (phone == null) {
      return;
    }
    // The new field keeps the full digit string. The old field also drops a leading prefix, so
    // "6281234" becomes "81234" and "081234" becomes "81234".
    phone = phone.replaceAll("[^0-9]", "");
    String number;
    if (FeatureFlags.sShowNewPulsaInputNumber) {
      this.newNumberInput.setText(phone);
      this.newNumberInput.setSelection(this.newNumberInput.getText().length());
    } else {
      // Strips a leading "0" or the "62" country code
      if (phone.length() > 0 && phone.charAt(0) == 48) {
        number = phone.replaceFirst("0", "");
      } else if (phone.length() > 1 && phone.charAt(0) == 54 && phone.charAt(1) == 50) {
        number = phone.replaceFirst("62", "");
      } else {
        number = phone;
      }

      this.numberInput.setText(number);
      this.numberInput.setSelection(this.numberInput.getText().length());
    }
  }

  /**
   * Makes the active field's cursor visible, shows the input panel and opens the number
   * confirmation screen, always passing it the new field's text.
   */
  private void openNumberInput() {
    if (!this.isBusy) {
      if (FeatureFlags.sShowNewPulsaInputNumber) {
        this.newNumberInput.setCursorVisible(true);
      } else {
        this.numberInput.setCursorVisible(true);
      }

      this.inputPanel.setVisibility(View.VISIBLE);
      PulsaNavigator.showNumberConfirm(this, this.newNumberInput.getText().toString());
    } else {
      this.showSnackbarMessage(this.getString(R.string.pulsa_input_locked), null);
    }

  }

  /**
   * With the new field active, clearing also resets the operator panel. The progress view is
   * hidden in both cases.
   */
  private void clearInput() {
    if (!this.isBusy) {
      if (FeatureFlags.sShowNewPulsaInputNumber) {
        this.newNumberInput.setText("");
        this.resetOperatorInfo();
      } else {
        this.numberInput.setText("");
      }

      this.setProgressVisible(false);
    } else {
      this.showSnackbarMessage(this.getString(R.string.pulsa_input_locked), null);
    }

  }

  @Override
  public final void hideProgress() {
    this.setProgressVisible(false);
  }

  /**
   * A first retry shows a retry dialog, a second shows the limit dialog, and other counts do
   * nothing.
   */
  @Override
  public void onEvent(RetryCounter count) {
    if (count.getCount() == 1) {
      PulsaNavigator.showRetryDialog(this, false, count.getLimit());
    } else if (count.getCount() == 2) {
      PulsaNavigator.showLimitDialog(this, count.getLimit());
    }
  }

  /**
   * The hint is refreshed on every resume, because text may change while another screen is on top.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (TextUtils.isEmpty(this.newNumberInput.getText())) {
      this.showInputHint();
    } else {
      this.hideInputHint();
    }

  }

  @Override
  public final AndroidInjector<Fragment> supportFragmentInjector() {
    return this.fragmentInjector;
  }

  /**
   * The presenter gets the login check result, whether pulsa is enabled in the session, and the
   * raw text of the active field. Any formatting cleanup is left to the presenter.
   */
  private void onSubmitClicked(View view) {
    this.analytics.trackStateEvent("PULSA_SUBMIT_TRANSACTION", "PULSA_HOME");
    if (FeatureFlags.sShowNewPulsaInputNumber) {
      this.presenter.submitPhoneNumber(this.ensureLoggedIn(), this.sessionProvider.isPulsaEnabled(), this.newNumberInput.getText().toString());
    } else {
      this.presenter.submitPhoneNumber(this.ensureLoggedIn(), this.sessionProvider.isPulsaEnabled(), this.numberInput.getText().toString());
    }
  }

  /**
   * fragments and titles are parallel lists that addFragment keeps the same length, so position i
   * always pairs a page with its tab title.
   */
  static final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    CategoryPagerAdapter(FragmentManager mgr) {
      super(mgr);
    }

    @Override public final Fragment getItem(int position) {
      return this.fragments.get(position);
    }

    @Override public final int getCount() {
      return this.fragments.size();
    }

    @Override public final CharSequence getPageTitle(int position) {
      return this.titles.get(position);
    }

    final void addFragment(Fragment fragment, String title) {
      this.fragments.add(fragment);
      this.titles.add(title);
    }
  }

  /**
   * One instance is attached to each number field. Both share the activity's searchTimer, so
   * typing in either cancels the other's pending lookup.
   */
  final class InputTextWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Cancelling on every change, with afterTextChanged starting a new timer, means a lookup
      // runs only after 500 ms with no further typing.
      if (PulsaMenuActivity.this.searchTimer != null) {
        PulsaMenuActivity.this.searchTimer.cancel();
      }

      // The hint toggle only runs for the new field. The old field's layout has no matching hint.
      if (FeatureFlags.sShowNewPulsaInputNumber) {
        if (PulsaMenuActivity.this.newNumberInput.length() == 0) {
          PulsaMenuActivity.this.showInputHint();
        } else {
          PulsaMenuActivity.this.hideInputHint();
        }
      }

    }

    @Override
    public final void afterTextChanged(Editable s) {
      // Debounces the number lookup by 500 ms
      PulsaMenuActivity.this.searchTimer = new Timer();
      PulsaMenuActivity.this.searchTimer.schedule(new DelayedSearchTask(s), 500L);
    }
  }

  /**
   * Keeps a reference to the field's live Editable, so the lookup reads its contents when the
   * timer fires, not when the task was created.
   */
  private final class DelayedSearchTask extends TimerTask {

    private Editable text;

    DelayedSearchTask(Editable text) {
      this.text = text;
    }

    private void search() {
      PulsaMenuActivity.this.presenter.onPhoneNumberChanged(this.text.toString());
    }

    @Override
    public final void run() {
      // Timer runs tasks on its own background thread, so the presenter call is posted back to the
      // UI thread.
      PulsaMenuActivity.this.runOnUiThread(this::search);
    }
  }

  /**
   * Records each category change and hides the keyboard when leaving or re-tapping a tab.
   */
  final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
      Map<String, Object> data = new HashMap<>();
      String categoryName;
      // Position 1 is the PAKET DATA page added second in onCreate, and only that page also calls
      // presenter.onResume.
      if (PulsaMenuActivity.this.categoryTabs.getSelectedTabPosition() == 1) {
        PulsaMenuActivity.this.presenter.onResume();
        categoryName = "PAKET DATA";
        data.put("category_name", categoryName);
      } else {
        categoryName = "PULSA";
        data.put("category_name", categoryName);
      }

      PulsaMenuActivity.this.trackEvent("PULSA_CHANGE_CATEGORY", data);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
      KeyboardUtils.hideKeyboard(PulsaMenuActivity.this);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
      KeyboardUtils.hideKeyboard(PulsaMenuActivity.this);
    }
  }

}
