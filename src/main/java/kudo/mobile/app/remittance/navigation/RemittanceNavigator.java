/*
 * Builds an explicit Intent for the given activity class at construction time; callers can add
 * extras through getIntent before start launches it with the same context.
 */
package kudo.mobile.app.remittance.navigation;

import android.content.Context;
import android.content.Intent;

public class RemittanceNavigator {
    private Context context;
    private Intent intent;

    public RemittanceNavigator(Context context, Class<?> activityClass) {
        this.context = context;
        this.intent = new Intent(context, activityClass);
    }
    
    public final void start() {
        context.startActivity(this.intent);
    }

    public final Intent getIntent() {
        return this.intent;
    }

}
