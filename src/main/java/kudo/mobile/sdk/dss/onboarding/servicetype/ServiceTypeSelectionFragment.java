/*
 * Lets the user pick between two service options, each shown as a tappable view with a paired
 * image, and stores the choice in the shared short-form view model. On view creation it makes
 * visible only the options whose codes "GC" or "GB" appear in the city's service list from that
 * model. When exactly one option is shown, it preselects that option, then paints both images from
 * the stored service type. Tapping an option recolors the images and writes the choice back, while
 * the two buttons jump to other form steps.
 */
package kudo.mobile.sdk.dss.onboarding.servicetype;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;

import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.databinding.OptionsBinding;
import kudo.mobile.sdk.dss.entity.CityItem;
import kudo.mobile.sdk.dss.entity.GrabServiceTypes;
import kudo.mobile.sdk.dss.onboarding.BaseShortFormFragment;

public class ServiceTypeSelectionFragment
        extends BaseShortFormFragment<OptionsBinding, ServiceTypeSelectionViewModel> {

    /**
     * One listener instance is shared by both option views, and onTypeClick tells them apart by
     * view id.
     */
    private View.OnClickListener clickListener = this::onTypeClick;

    @Override
    public final int getLayoutId() {
        return DssResources.Layout2.fragment_service_type_selection;
    }

    @Override
    public final int getBindingVariable() {
        return -1;
    }

    @Override
    public final void isSafeToShowDialog() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().primaryButton.setOnClickListener(this::onPrimaryClick);
        getBinding().optionGc.setOnClickListener(clickListener);
        getBinding().optionGb.setOnClickListener(clickListener);
        getBinding().secondaryButton.setOnClickListener(this::onSecondaryClick);

        CityItem cityItem = getShortFormViewModel().getCityItem();
        // Matches are counted across the city's whole list, so a duplicated code counts each time:
        // a list holding "GC" twice gives 2 and skips preselection.
        int serviceCount = 0;
        if (cityItem != null) {
            for (GrabServiceTypes grabServiceTypes : cityItem.getGrabServiceTypesList()) {
                if ("GC".equals(grabServiceTypes.getServiceCode())) {
                    getBinding().optionGc.setVisibility(View.VISIBLE);
                    serviceCount++;
                }
                if ("GB".equals(grabServiceTypes.getServiceCode())) {
                    getBinding().optionGb.setVisibility(View.VISIBLE);
                    serviceCount++;
                }
            }
        }

        // With a single available service, preselect it
        if (serviceCount == 1) {
            // Passes true when the GB view is the visible one, so the single shown option becomes
            // the stored type.
            getShortFormViewModel().setServiceType(getBinding().optionGb.getVisibility() == View.VISIBLE);
        }

        // Runs on every view creation: any stored type other than "GB", including none, highlights
        // the GC image.
        updateImages("GB".equals(getShortFormViewModel().getServiceType()));
    }

    private void onPrimaryClick(View view) {
        goToStep(ShortFormStep.CITY_SELECTION);
    }

    private void onTypeClick(View view) {
        // True only for the GB view's id; any other clicked view counts as a GC choice.
        boolean selected = view.getId() == DssResources.ViewIds.service_type_gb;
        updateImages(selected);
        getShortFormViewModel().setServiceType(selected);
    }

    private void onSecondaryClick(View view) {
        goToStep(ShortFormStep.BIODATA);
    }

    private void updateImages(boolean selected) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the filter grayscale, and it is applied only to the image that is not
        // selected.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        // The two images always get opposite states: selected=true makes GB active and in color
        // and GC inactive and gray, and false does the reverse.
        getBinding().imageGb.setImageResource(selected ? DssResources.Drawable.service_gb_active : DssResources.Drawable.service_gb_inactive);
        getBinding().imageGb.setColorFilter(selected ? null : filter);
        getBinding().imageGc.setImageResource(!selected ? DssResources.Drawable.service_gc_active : DssResources.Drawable.service_gc_inactive);
        getBinding().imageGc.setColorFilter(!selected ? null : filter);
    }
}
