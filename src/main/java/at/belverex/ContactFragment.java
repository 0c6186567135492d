/*
 * Fragment that fills the contact screen for one dealer: street, zip and city, email, phone and
 * the first dealer URL go onto buttons. Each button gets a listener that sends a tracking click
 * before it acts. The dealer comes from the fragment argument; when that is absent it is taken
 * from the host activity's model, so such a host must implement DataAccess. setup runs once the
 * views are bound, after onCreate has set the dealer and app fields.
 */
package at.belverex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import at.belverex.model.Dealer;
import at.belverex.model.LatLng;
import at.belverex.model.Model;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.App;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ViewById;
import com.tailoredapps.lib.Log;
import com.tailoredapps.lib.listener.AddressClickListener;
import com.tailoredapps.lib.listener.EmailClickListener;
import com.tailoredapps.lib.listener.PhoneClickListener;
import com.tailoredapps.lib.listener.WebClickListener;

@EFragment(R.layout.fragment_contact)

public class ContactFragment
    extends AbstractFragment
{

    public final static String TAG = "Contact";
    @App
    BelveRexApp app;
    @ViewById
    Button navigation;
    @FragmentArg(ARGS_DATA)
    Dealer dealer;
    @ViewById
    Button phone;
    @ViewById
    Button address;
    @ViewById
    Button email;
    @ViewById
    Button web;
    @ViewById
    ViewGroup fragment_contact_map_container;


    /**
     * Returns the subclass ContactFragment_ because that is where the argument is read back into
     * dealer and the views are bound.
     */
    public static ContactFragment_ create(Dealer dealer) {
        ContactFragment_ f = new ContactFragment_();
        Bundle b = new Bundle();
        b.putSerializable(AbstractFragment.ARGS_DATA, dealer);
        f.setArguments(b);
        return f;
    }

    @AfterViews
    public void setup() {
        app.xiti_tag("ContactView");
        // The dealer handed in as argument is shown; without one it comes from the host's model.
        Model model = dealer == null ? ( (DataAccess)getActivity() ).getModel() : null;
        // model stays null whenever a dealer argument was given, so the argument takes precedence
        // over the host's model.
        if ( model != null ) {
            dealer = model.dealer;
        }
        if ( dealer != null ) {
            try {
                // Produces two lines: the street, then the zip and city separated by a space.
                address.setText(dealer.getStreet() + "\n" + dealer.getZip() + " " + dealer.getCity());
                email.setText(dealer.getEmail());
                phone.setText(dealer.getPhone());
                // A missing or empty URL list only costs the web text, because this inner catch
                // keeps the fields already set.
                try {
                    web.setText(dealer
                        .getDealerUrls()
                        .get(0)
                        .getUrl());
                } catch (Exception e) {
                    Log.w("setting web address failed", e);
                }
            } catch (Exception e) {
                Log.v("Setup contacts failed", e);
            }
        }
        // Each override sends its tracking click first and then lets the library listener do its
        // work.
        phone.setOnClickListener(new PhoneClickListener(getActivity()){
            @Override
            public void onClick(View v) {
                app.xiti_click("callDealer");
                super.onClick(v);
            }
        });
        email.setOnClickListener(new EmailClickListener(getActivity()){
            @Override
            public void onClick(View v) {
                app.xiti_click("mailDealer");
                super.onClick(v);
            }
        });
        web.setOnClickListener(new WebClickListener(getActivity()){
            @Override
            public void onClick(View v) {

                app.xiti_click("openDealerWebsite");
                super.onClick(v);
            }
        });
        // The address button sends no tracking click.
        address.setOnClickListener(new AddressClickListener(getActivity()));
        navigation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The coordinates become a google.navigation:q=lat,lng URI, so lat 48.2 and lng
                // 16.37 give google.navigation:q=48.2,16.37; without coordinates a tap does
                // nothing.
                LatLng latLng = dealer.getLatLng();
                if ( latLng != null ) {
                    app.xiti_click("openDealerNavigation");
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latLng.getLat() + "," + latLng.getLng())));
                }
            }
        });

    }
}
