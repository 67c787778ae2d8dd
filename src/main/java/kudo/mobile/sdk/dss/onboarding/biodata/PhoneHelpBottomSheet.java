/*
 * Bottom sheet with phone help text whose links open through ACTION_VIEW, and a close button that
 * dismisses it.
 */
package kudo.mobile.sdk.dss.onboarding.biodata;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.sdk.dss.DssResources;

public final class PhoneHelpBottomSheet extends BottomSheetDialogFragment {

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Clones the inflater with the bottom sheet theme, so the layout is styled by that theme and
    // not the activity's.
    inflater = inflater.cloneInContext(
        new ContextThemeWrapper(getActivity(), DssResources.Styles.bottomSheetTheme));
    View view = inflater.inflate(DssResources.Layout2.phoneHelpBottomSheet, container, true);
    TextView textView = (TextView) view.findViewById(DssResources.ViewIds.phoneHelpText);
    textView.setMovementMethod(new UrlClickMovementMethod() {
      @Override public final void openUrl(String url) {
        // The link is parsed as it is and handed to any app that can view it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
    });
    view.findViewById(DssResources.ViewIds.closeButton).setOnClickListener(this::onCloseClicked);
    return view;
  }

  private void onCloseClicked(View view) {
    dismiss();
  }
}
