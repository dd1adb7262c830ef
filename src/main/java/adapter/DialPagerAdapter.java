/*
 * Builds tab fragments by position: 0 and 1 are the two market tabs, and every other position gets
 * a CustomDialFragment. The tab count comes from the titles list. Each fragment that
 * instantiateItem returns is recorded once in fragments, whether it was newly made or found in the
 * FragmentManager. That record lets getCustomFragment find the custom tab without knowing its
 * position. setPrimaryItem tracks the page being shown, for getCurrentFragment.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import dial.ui.CustomDialFragment;
import dial.ui.HotDialFragment;
import dial.ui.RecommendDialFragment;

/**
 * The three dial market tabs: pointer dials, number dials, the custom dial. Fragments the manager
 * attaches (also those it restores) are kept, so the screen can reach the custom tab.
 */
public class DialPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;

    public DialPagerAdapter(FragmentManager fm, List<String> titles) {
        // With this behaviour only the page being shown reaches RESUMED, and the others stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    public void addFragment(Fragment fragment) {
        // instantiateItem runs again whenever a page is attached again, so the contains check
        // keeps one entry per fragment.
        if (!fragments.contains(fragment)) fragments.add(fragment);
    }

    public CustomDialFragment getCustomFragment() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof CustomDialFragment) return (CustomDialFragment) fragment;
        }
        // Returns null until the pager has instantiated the custom tab.
        return null;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HotDialFragment();
            case 1:
                return new RecommendDialFragment();
            default:
                // Any position past 1 lands here, so a titles list longer than three gives several
                // custom tabs; getCustomFragment returns the first one recorded.
                return new CustomDialFragment();
        }
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        // The base class returns the fragment already held by the FragmentManager and calls
        // getItem only when there is none, so recording here also catches restored fragments.
        Object item = super.instantiateItem(container, position);
        addFragment((Fragment) item);
        return item;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(android.view.ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // This stays null until the pager first calls setPrimaryItem.
        currentFragment = (Fragment) object;
    }
}
