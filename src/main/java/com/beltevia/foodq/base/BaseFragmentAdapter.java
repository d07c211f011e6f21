package com.beltevia.foodq.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, titled by index from the titles list.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        setLists(fragmentList, mTitles);
    }

    /**
     * Takes new pages. The old pages are first removed from fm, so that the pager adds the pages
     * of the new list instead of finding the old ones under the same tags.
     */
    public void setFragments(FragmentManager fm, List<Fragment> fragments, List<String> mTitles) {
        if (!this.fragmentList.isEmpty()) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragmentList) {
                if (f.isAdded()) {
                    ft.remove(f);
                }
            }
            ft.commitNowAllowingStateLoss();
        }
        setLists(fragments, mTitles);
        notifyDataSetChanged();
    }

    private void setLists(List<Fragment> fragments, List<String> titles) {
        this.fragmentList = fragments != null ? new ArrayList<>(fragments) : new ArrayList<Fragment>();
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return null;
    }
}
