/*
 * Retrofit declarations for the main menu screen's HTTP calls. Each method maps a GET on a
 * relative path to a typed RetryableCall, and Retrofit converts the response body into the
 * declared entity type. Some methods add a Cache-Control request header that limits how old a
 * cached answer may be.
 */
package kudo.mobile.app.mainmenu.api;

import java.util.List;

import kudo.mobile.app.entity.grab.GrabItemTutorial;
import kudo.mobile.app.entity.grab.GrabVoucher;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.entity.newsfeed.NewsfeedResult;
import kudo.mobile.app.entity.promo.Promo;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.mainmenu.menu.OrderSummary;
import kudo.mobile.app.rest.RetryableCall;
import kudo.mobile.app.rest.annotation.MethodOption;
import kudo.mobile.app.wallet.entity.EarningBalanceTotal;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Retrofit interface for the Main Menu HTTP API.
 */
public interface MainMenuApi {

    /**
     * The request accepts a cached category list up to 1800 seconds (30 minutes) old.
     */
    @Headers("Cache-Control: max-age=1800")
    @GET("mainmenu/ex/categories")
    RetryableCall<List<CategoryGroup>> requestMainMenuCategories();

    /**
     * A cached total is accepted only up to 60 seconds old, so the ready-to-pay count stays close
     * to current.
     */
    @Headers("Cache-Control: max-age=60")
    @GET("order/ready-to-pay/total")
    RetryableCall<OrderSummary> activeTransactionTotal();

    @GET("user/ex/profile")
    RetryableCall<User> getProfileInfo();

    @GET("users/earnings/balance?type=all")
    RetryableCall<EarningBalanceTotal> getEarningBalanceTotal();

    @GET("products/grab/voucher-driver")
    RetryableCall<GrabVoucher> getGrabVoucher();

    @GET("dss/registration/tutorial")
    RetryableCall<List<GrabItemTutorial>> getGrabRegistrationTutorial();

    /**
     * Cached promos are accepted up to 300 seconds (5 minutes) old; displayId is sent as the
     * display_id query parameter.
     */
    @Headers("Cache-Control: max-age=300")
    @GET("mainmenu/ex/promobox")
    @MethodOption(3)
    RetryableCall<List<Promo>> requestPromobox(@Query("display_id") int displayId);

    @GET("products/status-tiket-menu")
    RetryableCall<List<MenuTicketItem>> getMenuTicket();

    /**
     * These directives rule out answering from a cache, so each call asks the server again; size
     * is sent as the size query parameter.
     */
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    @GET("newsfeed/")
    RetryableCall<NewsfeedResult> getNewsfeed(@Query("size") int size);

    @GET("kong/users/wallets/balance/ovo")
    RetryableCall<WalletBalanceTotal> getWalletBalanceTotal();
}
