/*
 * Fetches the dealer and vehicle data over HTTP and parses the JSON with Gson. Each URL comes from
 * a format string resource filled with the base URL and the branding id. getModel() requests the
 * dealer first and then the vehicle list; an IOException from either request propagates to the
 * caller, and no partial model is returned.
 */
package at.belverex;

import android.content.Context;

import at.belverex.model.Dealer;
import at.belverex.model.Model;
import at.belverex.model.VehiclesList;

import com.google.gson.Gson;
import com.googlecode.androidannotations.annotations.EBean;
import com.tailoredapps.lib.Utils;

import java.io.IOException;
import java.net.URL;

@EBean
public class Server implements IServer
{
	Context ctx;

	public Server(Context ctx)
	{
		this.ctx = ctx;
	}

	public VehiclesList getVehiclesList() throws IOException
	{
		String baseUrl = ctx.getString(R.string.url_base);
		String id = ctx.getString(R.string.branding_id);
		String url = ctx.getString(R.string.url_vehicles, baseUrl, id);
		// openStream uses a plain URL connection with default settings, and the whole body is read
		// into a string before parsing.
		String data = Utils.convertStreamToString(new URL(url).openStream());
		VehiclesList list = new Gson().fromJson(data, VehiclesList.class);
		list.init();
		return list;
	}

	public Dealer getDealerInfo() throws IOException
	{
		String baseUrl = ctx.getString(R.string.url_base);
		String id = ctx.getString(R.string.branding_id);
		String url = ctx.getString(R.string.url_dealer, baseUrl, id);
		String data = Utils.convertStreamToString(new URL(url).openStream());
		Dealer dealer = new Gson().fromJson(data, Dealer.class);
		return dealer;
	}

	@Override
	public Model getModel() throws IOException
	{
		Model model = new Model();
		model.dealer = getDealerInfo();
		model.vehiclesList = getVehiclesList();
		return model;
	}
}
