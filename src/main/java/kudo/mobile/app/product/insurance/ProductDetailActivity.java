/*
 * Base for product detail screens. It holds the view fields that subclasses bind, sets the shared
 * product detail layout in onCreate, and has initialize delegate to the subclass's setupContent.
 * Subclasses supply setupContent and startApplication, and they call animateBuyButton to reveal
 * the purchase footer.
 */
package kudo.mobile.app.product.insurance;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.ui.KudoButton;

import me.relex.circleindicator.CircleIndicator;

public abstract class ProductDetailActivity
    extends KudoActivity {

  /**
   * The view fields are public so that subclasses and their binding code can assign them; each
   * stays null until the layout is set and bound.
   */
  public View favouriteContainer;
  public KudoButton buyButton;
  public ProgressBar descriptionProgress;
  public NestedScrollView rootScroll;
  public TextView nameText;
  public TextView brandText;
  public TextView originalPriceText;
  public TextView commissionText;
  public FrameLayout discountContainer;
  public ImageView vendorImage;
  public ImageView favoriteShadow;
  public ViewPager imagePager;
  public LinearLayout footerContainer;
  public CircleIndicator imageIndicator;
  /**
   * Package-private, unlike the other view fields, so only classes in this package can reach it.
   */
  TextView descriptionText;

  /**
   * When false, animateBuyButton only makes the button visible and leaves the footer unanimated.
   */
  protected boolean shouldAnimate;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Setting the layout after super.onCreate is what fires view binding in subclasses that listen
    // for setContentView.
    setContentView(R.layout.activity_product_detail);
  }

  /**
   * Finishes on the home item and still passes every item to the parent handler.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId()==android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Overrides that call this run setupContent after their own work.
   */
  public void initialize() {
    setupContent();
  }

  protected abstract void setupContent();

  protected abstract void startApplication();

  /**
   * Shows the buy button at once. The favourite shadow is made visible only when the slide-in
   * ends, so with shouldAnimate false it keeps its earlier visibility.
   */
  protected final void animateBuyButton() {
    buyButton.setVisibility(View.VISIBLE);
    if (shouldAnimate) {
      Animation bottomUp =
          AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
      bottomUp.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
          favoriteShadow.setVisibility(View.VISIBLE);
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      });

      // Clears any running animation first, so that a repeated call restarts the slide-in from the
      // beginning.
      footerContainer.clearAnimation();
      footerContainer.setAnimation(bottomUp);
      footerContainer.startAnimation(bottomUp);
    }
  }
}
