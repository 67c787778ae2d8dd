/*
 * Clickable span drawn without an underline; skipping super also drops the default link color.
 */
package kudo.mobile.sdk.dss.onboarding.biodata;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

abstract class NoUnderlineClickableSpan extends ClickableSpan {
  @Override public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);
  }
}
