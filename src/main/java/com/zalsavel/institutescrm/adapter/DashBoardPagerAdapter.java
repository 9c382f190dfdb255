/*
 * Keeps two parallel lists, fragments and titles, which addFrag always appends to together, so
 * position n in getItem and getPageTitle names the same tab and getCount is their shared size.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed.
 */
package com.zalsavel.institutescrm.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One dashboard tab per module: the tab's title is the module's name, and its fragment gets the
 * name as its "title" argument.
 */
public class DashBoardPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public DashBoardPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * The id parameter is not stored. setArguments replaces any arguments the fragment already
     * carried.
     */
    public void addFrag(Fragment fragment, String id, String name) {
        Bundle args = new Bundle();
        args.putString("title", name);
        fragment.setArguments(args);
        fragments.add(fragment);
        titles.add(name);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
