/*
 * Adapter subclass that holds the context it was created or rebound with and copies it into the
 * inherited context field used by getView().
 */
package at.belverex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class VehicleListAdapter_ extends VehicleListAdapter {

    private Context context_;

    private VehicleListAdapter_(Context context) {
        context_ = context;

        init_();
    }

    public void afterSetContentView_() {
    }

    public View findViewById(int id) {
        // The cast requires the context to be an Activity.
        Activity activity_ = ((Activity) context_);
        return activity_.findViewById(id);
    }

    private void init_() {
        super.context = context_;
        if (context_ instanceof Activity) {
            Activity activity_ = ((Activity) context_);
        }
    }

    public static VehicleListAdapter_ getInstance_(Context context) {
        return new VehicleListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
