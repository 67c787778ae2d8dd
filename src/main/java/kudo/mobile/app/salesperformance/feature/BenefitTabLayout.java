/*
 * Tab strip showing one badge icon per loyalty level above the benefit pager. setupWithViewPager
 * gives each tab a custom view whose icon comes from the Loyalty value at the same index, and
 * every icon starts tinted. The selection listener clears the tint on the tab being selected and
 * reapplies it on the tab being left, so only the chosen badge shows its own colours.
 */
package kudo.mobile.app.salesperformance.feature;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.salesperformance.ResourceIds;
import kudo.mobile.app.salesperformance.entity.Loyalty;

public class BenefitTabLayout extends TabLayout {
    private final Context context;

    public BenefitTabLayout(Context context) {
        this(context, null);
    }

    public BenefitTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BenefitTabLayout(Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public final void onTabSelected(Tab tab) {
                // A tab can still lack a custom view here, for example while
                // super.setupWithViewPager populates tabs before the loop below attaches one,
                // hence the null checks.
                if (tab.getCustomView() != null) {
                    ImageView icon = tab.getCustomView().findViewById(ResourceIds.ViewIds.ICON);
                    icon.clearColorFilter();
                }
            }

            @Override
            public final void onTabUnselected(Tab tab) {
                if (tab.getCustomView() != null) {
                    ImageView icon = tab.getCustomView().findViewById(ResourceIds.ViewIds.ICON);
                    tintIcon(icon);
                }
            }

            @Override
            public final void onTabReselected(Tab tab) {
            }
        });
    }

    @Override
    public final void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // Tab i is paired with Loyalty.values()[i], so the pager must not have more pages than
        // there are levels. setCustomView does not fire the selection listener, so every icon
        // stays tinted until the selection changes or the activity clears one.
        for (int i = 0; i < getTabCount(); i++) {
            Loyalty level = Loyalty.values()[i];
            View customView = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.BENEFIT_TAB, null);

            ImageView icon = customView.findViewById(ResourceIds.ViewIds.ICON);
            icon.setImageResource(level.getDrawableResId());
            tintIcon(icon);

            getTabAt(i).setCustomView(customView);
        }
    }

    private void tintIcon(ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(context, ResourceIds.ColorIds.BENEFIT_TINT));
    }
}
