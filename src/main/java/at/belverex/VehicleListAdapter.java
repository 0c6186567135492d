/*
 * List adapter that turns a list of vehicles into VehicleItemView rows, reusing recycled rows and
 * rebinding them on every getView() call.
 */
package at.belverex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import at.belverex.model.Vehicles;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.RootContext;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@EBean
public class VehicleListAdapter extends BaseAdapter {
    @RootContext
    Context context;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    List<Vehicles> vehicles;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleItemView itemView;
        // A recycled row is reused as is, because bind() overwrites every field and the star
        // state.
        if (convertView == null) {
            itemView = VehicleItemView_.build(context);
        } else {
            itemView = (VehicleItemView) convertView;
        }
        itemView.bind(this , getItem(position));
        return itemView;
    }

    @Override
    public int getCount() {
        // With no data set the list is empty, so getItem() is never reached with a null list.
        return vehicles == null ? 0:vehicles.size();
    }

    @Override
    public Vehicles getItem(int position) {
        return vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list itself, not a copy, and sends both notifications after the swap.
     */
    public void setData(List<Vehicles> data) {
        this.vehicles = data;
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

}
