/*
 * Supplies the pager's page fragments from a flat int array that holds three values per page.
 */
package com.galvemex.distancesupport.ui.pager;

import android.os.Bundle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class PagerAdapter extends FragmentPagerAdapter {
    private int[] argumentList;
    private int page_count = 0;

    PagerAdapter(FragmentManager fm, int[] argumentList) {
        super(fm);
        this.argumentList = argumentList;
        // Integer division drops a trailing partial group, so 7 ints give 2 pages and fewer than 3
        // give none.
        page_count = argumentList.length / 3;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new PagerPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PagerPageFragment.POSITION, i);
        // Each page gets the whole array plus its own index, not just its three values.
        bundle.putIntArray(PagerPageFragment.ARGUMENTLIST, argumentList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return page_count;
    }

}
