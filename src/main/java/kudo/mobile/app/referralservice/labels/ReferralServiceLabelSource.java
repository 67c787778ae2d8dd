/*
 * Contract for supplying the referral screen's title text.
 */
package kudo.mobile.app.referralservice.labels;

public interface ReferralServiceLabelSource {

  String getTitle();

}
