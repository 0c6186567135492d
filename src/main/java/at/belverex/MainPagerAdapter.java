package at.belverex;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Three fixed tabs. Positions 0, 1 and 2 must match in getItem, getPageTitle and getCount.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter
{
	Context ctx;
	/**
	 * Maps each tab position to its fragment, filled in as pages are created; all pages share the
	 * pager's id, so the fragment itself is kept.
	 */
	private Map<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();

	public MainPagerAdapter(Context ctx, FragmentManager fm)
	{
		super(fm);
		this.ctx = ctx;
	}

	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment = null;
		switch (position)
		{
			case 0:
				fragment = new VehicleListFragment_();
				break;

			case 1:
				fragment = new FavoritesFragment_();
				break;

			case 2:
				fragment = new ContactFragment_();
				break;
		}
		return fragment;
	}

	@Override
	public int getCount()
	{
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		String s = "";
		switch (position)
		{
			case 0:
				s = ctx.getResources().getString(R.string.autos).toUpperCase();
				break;

			case 1:
				s = ctx.getString(R.string.merkliste).toUpperCase();
				break;

			case 2:
				s = ctx.getString(R.string.kontakt).toUpperCase();
				break;
		}
		return s;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		Object o = super.instantiateItem(container, position);
		if (o instanceof Fragment)
		{
			mFragments.put(position, (Fragment) o);
		}
		return o;
	}

	/**
	 * Returns null if the position has not been created yet.
	 */
	public Fragment getFragment(int position)
	{
		return mFragments.get(position);
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Forces every fragment to be recreated on notifyDataSetChanged so that pages show the new
		// model.
		return FragmentStatePagerAdapter.POSITION_NONE;
	}
}
