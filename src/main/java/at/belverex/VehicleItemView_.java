/*
 * Subclass of VehicleItemView that builds its own content. The build() factories construct the
 * view and call onFinishInflate(), which inflates vehicle_list_item into this view and copies each
 * child found by id into the inherited fields. The app field is set in the constructors only when
 * the context is an Activity.
 */
package at.belverex;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class VehicleItemView_
    extends VehicleItemView
{

    private Context context_;
    /**
     * Guards inflation so it happens once, whether onFinishInflate() is called by build() or by
     * the framework after XML inflation.
     */
    private boolean mAlreadyInflated_ = false;

    public VehicleItemView_(Context context) {
        super(context);
        init_();
    }

    public VehicleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public VehicleItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        context_ = getContext();
        // For any other kind of context the app field is left unset.
        if (context_ instanceof Activity) {
            app = ((BelveRexApp) Activity.class.cast(context_).getApplication());
        }
    }

    private void afterSetContentView_() {
        price = ((TextView) findViewById(R.id.price));
        star = ((CheckBox) findViewById(R.id.star));
        line2 = ((TextView) findViewById(R.id.line2));
        color = ((TextView) findViewById(R.id.color));
        title = ((TextView) findViewById(R.id.title));
        fueltype = ((TextView) findViewById(R.id.fueltype));
        image = ((ImageView) findViewById(R.id.image));
        power = ((TextView) findViewById(R.id.power));
        line4 = ((TextView) findViewById(R.id.line4));
    }

    @Override
    public void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            // Attaches the layout's children to this view, so the id lookups that follow find
            // them.
            inflate(getContext(), R.layout.vehicle_list_item, this);
            afterSetContentView_();
        }
        super.onFinishInflate();
    }

    public static VehicleItemView build(Context context, AttributeSet attrs, int defStyle) {
        VehicleItemView_ instance = new VehicleItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static VehicleItemView build(Context context, AttributeSet attrs) {
        VehicleItemView_ instance = new VehicleItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static VehicleItemView build(Context context) {
        VehicleItemView_ instance = new VehicleItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

}
