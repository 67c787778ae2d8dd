package kudo.mobile.app.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.product.ecommerce.EcommercePageActivity_;
import kudo.mobile.app.product.insurance.InsuranceFormActivity_;
import kudo.mobile.app.product.insurance.InsuranceProductDetailActivity_;
import kudo.mobile.app.product.online.NonMerchantCategoryActivity_;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The insurance screens (a life insurance product as the utilities catalogue carries it: its
 * detail, the insured's form, the package choice) and the e-commerce page of a menu category.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobsTest {
  /** A life insurance product with two packages, as the catalogue's JSON carries it. */
  private static final String PRODUCT = "{\"id\":801,\"id_parent\":80,\"name\":\"Asuransi Jiwa\","
      + "\"desc\":\"Perlindungan jiwa satu tahun\",\"type\":5,\"image\":\"\","
      + "\"type_detail\":{\"id\":5,\"show_price\":true,\"ok_button\":\"Beli\",\"detail_image\":[],"
      + "\"text_agreement\":\"Saya setuju\",\"text_agreement_confirmation\":\"Syarat berlaku\","
      + "\"vendor_icon\":\"\"},\"items\":["
      + "{\"id\":8011,\"name\":\"Paket Dasar\",\"price\":50000,\"item_komisi\":2500},"
      + "{\"id\":8012,\"name\":\"Paket Plus\",\"price\":90000,\"item_komisi\":4500}],"
      + "\"item_komisi\":2500}";

  private AppHost host;
  private Context context;

  @Before
  public void start() throws Exception {
    host = new AppHost().start();
    context = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    host.stop();
  }

  private static Intent withProduct(Intent intent, String key) {
    return intent.putExtra(key, Parcels.wrap(new Gson().fromJson(PRODUCT, ProductsUtilityChild.class)));
  }

  /** The product's detail shows its name; a guest who buys is sent to sign in first. */
  @Test
  public void productDetailShowsTheProductAndAsksAGuestToSignIn() {
    Activity detail = host.open(withProduct(
        new Intent(context, InsuranceProductDetailActivity_.class), "productDetailParcelable"));
    assertTrue(AppHost.describe(detail), detail instanceof InsuranceProductDetailActivity_);
    assertEquals(AppHost.describe(detail), "Asuransi Jiwa", text(detail, "product_detail_tv_name"));
    // The shop's shipping-city row ("Ubah") is not the insurance page's.
    assertFalse(AppHost.find(detail, "service_ability_change_tv").isShown());
    AppHost.find(detail, "product_detail_btn_buy").performClick();
    AppHost.idle();
    Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
    assertNotNull("nothing started", next);
    assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
  }

  /** A product without a type detail (none found for it) still opens its detail. */
  @Test
  public void productDetailOpensWithoutATypeDetail() {
    String product = PRODUCT.replaceFirst("\"type_detail\":\\{[^}]*\\},", "");
    Activity detail = host.open(new Intent(context, InsuranceProductDetailActivity_.class)
        .putExtra("productDetailParcelable",
            Parcels.wrap(new Gson().fromJson(product, ProductsUtilityChild.class))));
    assertTrue(AppHost.describe(detail), detail instanceof InsuranceProductDetailActivity_);
    assertEquals(AppHost.describe(detail), "Asuransi Jiwa", text(detail, "product_detail_tv_name"));
  }

  /** The form refuses to go on without a gender and the agreement, and says so. */
  @Test
  public void formRefusesWithoutGenderAndAgreement() {
    Activity form = host.open(withProduct(new Intent(context, InsuranceFormActivity_.class), "item"));
    host.step("type:et_name=Budi Santoso");
    host.step("type:et_email=budi@toko.test");
    host.step("type:et_phone_number=081298765432");
    host.step("type:et_identification_number=3171234567890001");
    host.step("type:et_birthday=05/01/1990");
    // The focused field opens the date picker over the form; back closes it.
    host.step("back");
    Activity after = host.step("click:btn_positive");
    assertTrue(AppHost.describe(after), after instanceof InsuranceFormActivity_);
    String expected = context.getString(kudo.mobile.app.R.string.gender_not_chosen_alert);
    assertNotNull(AppHost.describe(after), findText(after.getWindow().getDecorView(), expected));
  }

  /** The e-commerce page of a menu category shows the catalogue's categories; a tile opens one. */
  @Test
  public void ecommercePageShowsTheCatalogueCategories() {
    Activity page = host.open(new Intent(context, EcommercePageActivity_.class)
        .putExtra("categoryId", 7).putExtra("title", "Belanja"));
    assertTrue(AppHost.describe(page), page instanceof EcommercePageActivity_);
    View root = page.getWindow().getDecorView();
    assertNotNull(AppHost.describe(page), findText(root, "Sembako"));
    assertNotNull(AppHost.describe(page), findText(root, "Voucher"));
    Activity category = host.step("click:\"Sembako\"");
    assertTrue(AppHost.describe(category), category instanceof NonMerchantCategoryActivity_);
  }

  private static String text(Activity activity, String id) {
    return ((TextView) AppHost.find(activity, id)).getText().toString();
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
