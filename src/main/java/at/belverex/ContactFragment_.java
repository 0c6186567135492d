/*
 * Subclass that does the wiring for ContactFragment. onCreate reads the dealer argument and the
 * application object. onCreateView inflates the layout when the parent returns no view, binds the
 * buttons by id and then calls setup. Because setup runs inside onCreateView, every field it uses
 * is set by then.
 */
package at.belverex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import at.belverex.model.Dealer;

public final class ContactFragment_
    extends ContactFragment
{

    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view is used if it creates one; otherwise the layout is inflated without
        // attaching, because the container attaches it later.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_contact, container, false);
        }
        afterSetContentView_();
        return contentView_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        // Without the key, dealer stays null and setup falls back to the host's model.
        if (args_!= null && args_.containsKey("args_data")) {
            dealer = ((Dealer) args_.getSerializable("args_data"));
        }
        // Needs the fragment to be attached to an activity.
        app = ((BelveRexApp) getActivity().getApplication());
    }

    private void afterSetContentView_() {
        fragment_contact_map_container = ((ViewGroup) findViewById(R.id.fragment_contact_map_container));
        phone = ((Button) findViewById(R.id.phone));
        address = ((Button) findViewById(R.id.address));
        email = ((Button) findViewById(R.id.email));
        web = ((Button) findViewById(R.id.web));
        navigation = ((Button) findViewById(R.id.navigation));
        setup();
    }

    /**
     * Looks only inside this fragment's own view and returns null before onCreateView has run.
     */
    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {

        private Bundle args_ = new Bundle();

        private FragmentBuilder_() {
        }

        /**
         * Builds with an empty argument bundle, so no dealer is set and setup uses the host's
         * model.
         */
        public ContactFragment build() {
            ContactFragment_ fragment_ = new ContactFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
