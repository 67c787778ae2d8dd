/*
 * Declares the callbacks a registration view takes: title, header, phone, status, commission text
 * and starting registration with a token.
 */
package kudo.mobile.app.product.grab.onboarding;

public interface RegistrationContract {

    interface RegistrationView {

        void showTitle(String title);

        void showHeader(String title, String service);

        void showPhone(String phone);

        void showStatus(String color, String status);

        void showCommission(String commisson);

        void startRegistration(String accessToken);
    }
}
