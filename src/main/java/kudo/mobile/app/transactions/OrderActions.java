/*
 * Order detail section with reference, token and remittance action views that forward taps as
 * EventBus events. bindActions must run first: it stores the reference and token and shows only
 * the views that have something to act on. It also posts IntHolder(2) when the first item's
 * no-token value is empty. showOptionsDialog runs a two-step tap-target prompt, first on the
 * reference view and then, through handleOptionSelected, on the token view.
 */
package kudo.mobile.app.transactions;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.entity.transaction.OrderItem;
import kudo.mobile.app.entity.transaction.OrderProductType;
import kudo.mobile.app.event.IntHolder;
import kudo.mobile.app.event.StringHolder;
import kudo.mobile.app.event.TextFlagHolder;
import kudo.mobile.app.event.TextOnlyHolder;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.transactions.adapter.OrderDetailViewHolder;
import kudo.mobile.app.ui.CircleRippleEffect;

public final class OrderActions extends OrderDetailViewHolder {

  /**
   * The three action views are looked up once in the constructor and then used without null
   * checks, so the root view must contain all three.
   */
  private View referenceView;
  private String referenceNumber;
  private View tokenView;
  private String tokenNumber;
  private View remittanceView;

  public OrderActions(Context context, DisplayOptions imageOptions, Order order, List<OrderItem> orderItems, View rootView) {
    super(context, imageOptions, order, orderItems, rootView);
    referenceView = rootView.findViewById(AppResources.Id.referenceAction);
    tokenView = rootView.findViewById(AppResources.Id.tokenAction);
    remittanceView = rootView.findViewById(AppResources.Id.remittanceAction);
  }

  public void bindActions(String referenceNumber, String token) {
    this.referenceNumber = referenceNumber;
    this.tokenNumber = token;
    // Empty covers both null and zero-length values.
    if (TextUtils.isEmpty(this.referenceNumber)) {
      referenceView.setVisibility(View.GONE);
    } else {
      referenceView.setVisibility(View.VISIBLE);
      // Listeners read the fields at tap time, so a later bindActions call changes what they post
      // without registering again.
      referenceView.setOnClickListener(this::onReferenceClicked);
    }
    if (TextUtils.isEmpty(this.tokenNumber)) {
      tokenView.setVisibility(View.GONE);
    } else {
      tokenView.setVisibility(View.VISIBLE);
      tokenView.setOnClickListener(this::onTokenClicked);
    }
    // Requires at least one order item, because get(0) on an empty list throws.
    OrderItem item = orderItems.get(0);
    if (TextUtils.isEmpty(item.getOrderItemNoToken())) {
      de.greenrobot.event.EventBus.getDefault().post(new IntHolder(2));
    }
    // Remittance needs both the remittance product type and a non-empty reference, because its
    // event carries the reference.
    if (order.getOrderProductType() == OrderProductType.REMITTANCE && !TextUtils.isEmpty(this.referenceNumber)) {
      remittanceView.setVisibility(View.VISIBLE);
      remittanceView.setOnClickListener(this::onRemittanceClicked);
    } else {
      remittanceView.setVisibility(View.GONE);
    }
  }

  public void showOptionsDialog(Activity activity) {
    // Colours come from the holder's context, while the prompt itself is built on the given
    // activity.
    new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(activity)
        .setPrimaryText(AppResources.StringIds.referencePromptTitle)
        .setSecondaryText(AppResources.StringIds.referencePromptDescription)
        .setPrimaryTextSize(AppResources.DimenIds.promptIconSize)
        .setAnimationInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
        .setFocalRadius(AppResources.DimenIds.promptFocalRadius)
        .setBackgroundColour(ContextCompat.getColor(context, AppResources.ColorResources.promptBackgroundColor))
        .setFocalColour(ContextCompat.getColor(context, AppResources.ColorResources.promptFocalColor))
        .setTarget(referenceView)
        .setPromptStateChangeListener((dialog, which) -> handleOptionSelected(activity, dialog, which))
        .show();
  }

  private void handleOptionSelected(Activity activity, uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt dialog, int which) {
    // When the first prompt reaches state 6 or 4, the token prompt follows.
    if (which == 6 || which == 4) {
      // The token prompt sets no state listener, so the chain ends with it.
      new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(activity)
          .setPrimaryText(AppResources.StringIds.tokenPromptTitle)
          .setSecondaryText(AppResources.StringIds.tokenPromptDescription)
          .setPrimaryTextSize(AppResources.DimenIds.promptIconSize)
          .setAnimationInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
          .setFocalRadius(AppResources.DimenIds.promptFocalRadius)
          .setPromptBackground(new CircleRippleEffect())
          .setBackgroundColour(ContextCompat.getColor(context, AppResources.ColorResources.promptBackgroundColor))
          .setFocalColour(ContextCompat.getColor(context, AppResources.ColorResources.promptFocalColor))
          .setTarget(tokenView)
          .show();
    }
  }

  private void onRemittanceClicked(View view) {
    de.greenrobot.event.EventBus.getDefault().post(new StringHolder(referenceNumber));
  }

  private void onTokenClicked(View view) {
    // The value is checked again here because a later bind may clear it while this listener stays
    // attached to the hidden view.
    if (!TextUtils.isEmpty(tokenNumber)) {
      de.greenrobot.event.EventBus.getDefault().post(new TextOnlyHolder(tokenNumber));
    }
  }

  private void onReferenceClicked(View view) {
    if (!TextUtils.isEmpty(referenceNumber)) {
      de.greenrobot.event.EventBus.getDefault().post(new TextFlagHolder(referenceNumber, true));
    }
  }

}
