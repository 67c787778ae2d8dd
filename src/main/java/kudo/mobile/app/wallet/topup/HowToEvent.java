/*
 * A title-and-URL event posted by TopUpGroupAdapter; the constructor takes the title first.
 */
package kudo.mobile.app.wallet.topup;

public final class HowToEvent {

  String url;
  String title;

  HowToEvent(final String title, final String url) {
    this.url = url;
    this.title = title;
  }
}
