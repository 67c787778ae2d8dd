/*
 * Loads the current user through a UserDataSource, caches it in a ReferralState and uses its
 * referral code to drive the view's display, copy and share calls. Copy and share do nothing until
 * a load has delivered a non-null user.
 */
package kudo.mobile.app.referralagent;

import kudo.mobile.app.base.UserDataSource;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.sharing.SharingContracts;

final class ReferralPresenter implements ReferralContract.Presenter {

    private ReferralState state;

    private UserDataSource userRepository;

    private ReferralContract.View2 view;

    /**
     * Chooses between the production and development host for the share image.
     */
    private boolean useProdAssets;

    ReferralPresenter(final ReferralContract.View2 view,
            final UserDataSource userRepository, boolean useProdServer) {
        this.view = view;
        this.userRepository = userRepository;
        this.useProdAssets = useProdServer;
        state = new ReferralState();
    }

    @Override
    public final void loadReferralCode() {
        userRepository.getUser(new UserDataSource.UserCallback() {
            @Override
            public final void onSuccess(final User user) {
                if (user != null) {
                    state.user = user;
                    view.showReferralCode(user.getReferralCode());
                    view.showBonus(user.getReferralCommission());
                }
            }

            // Errors are ignored, which leaves any user already loaded, and the values on screen,
            // in place.
            @Override
            public final void onError(final int statusCode, final String message) {
            }
        });
    }

    @Override
    public final void copyReferralCode() {
        if (state.user == null) {
            return;
        }
        String referralCode = state.user.getReferralCode();
        view.copyReferralCode(referralCode);
    }

    @Override
    public final void shareReferral(final SharingContracts.SharingTarget target, final String title,
            final String url) {
        if (state.user == null) {
            return;
        }
        String finalUrl = url + "?ref=" + state.user.getReferralCode();
        view.shareReferral(target, useProdAssets
                ? "https://assets.company.example/public/shop/img/icons/share/Image_for_FB_Post.png"
                : "https://devassets.company.example/public/shop/img/icons/share/Image_for_FB_Post.png",
                String.format(title, state.user.getReferralCode()), finalUrl);
    }

    @Override
    public final void openTerms() {
        view.openTerms("http://bit.ly/BonusReferral");
    }
}
