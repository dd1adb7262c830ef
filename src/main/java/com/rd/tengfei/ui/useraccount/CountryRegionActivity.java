/*
 * Shows the countries the presenter loads, lets the letter side bar jump the list to the first
 * country whose firstSpell matches, and stores the tapped country through the language helper
 * before closing. showCountries refills the same list object the adapter was built on, so a
 * data-set notification is enough to show new data. Jumping to an item below the visible range
 * takes two steps: scrollToPosition brings it on screen and sets scrollPending, then the scroll
 * listener moves its top edge to the top of the list.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.CountryListPresenter;
import app.binding.CountryRegionBinding;

import app.ui.CountryRegionView;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.dlsidebar.DLSideBar;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import region.Country;

import adapters.CountryAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryRegionActivity extends BasePresenterActivity<CountryListPresenter, CountryRegionBinding> implements DLSideBar.OnTouchingLetterChangedListener, CountryRegionView {
    /**
     * The adapter is given this exact list, so it must be cleared and refilled in place, never
     * reassigned, or the adapter would keep showing the old entries.
     */
    public ArrayList<Country> countries = new ArrayList<>();
    public CountryAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Adapter position the side bar last asked for; the scroll listener reads it to finish
     * aligning an item that was off screen.
     */
    public int currentPosition = 0;
    /**
     * Set only when the target lay below the last visible item; cleared on the next scroll
     * callback whether or not the alignment succeeds.
     */
    public boolean scrollPending = false;

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        presenter.loadCountries();
    }

    @Override
    public CountryRegionBinding createBinding() {
        return CountryRegionBinding.inflate(LayoutInflater.from(this));
    }

    public final void setupRecyclerView() {
        adapter = new CountryAdapter(countries);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::selectCountry);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finish aligning the target item once it has been laid out
                if (scrollPending) {
                    scrollPending = false;
                    // Turns the adapter position into an index among the attached child views,
                    // e.g. target 30 with first visible 25 gives child 5; out-of-range indexes are
                    // skipped.
                    int n = currentPosition - layoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        // Scrolling by the child's top offset moves that item's top edge to the
                        // top of the list.
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
    }

    public final void setupToolbar() {
        binding.titleBarItem.initTitle(this, R.string.country_region, true);
    }

    @Override
    public CountryListPresenter createPresenter() {
        return new CountryListPresenter(this);
    }

    /**
     * Aligns the item at position with the top of the list. At or above the first visible item a
     * plain scrollToPosition suffices. Inside the visible range it scrolls by the child's top,
     * e.g. visible 10 to 20 and position 15 uses child 5. Below the range scrollToPosition only
     * brings it in at the bottom, so scrollPending hands the final alignment to onScrolled.
     */
    public final void scrollToPosition(int position) {
        currentPosition = position;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (position <= firstVisible) {
            binding.recyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            int offset = position - firstVisible;
            View view = binding.recyclerView.getChildAt(offset);
            int top = view.getTop();
            binding.recyclerView.scrollBy(0, top);
        } else {
            binding.recyclerView.scrollToPosition(position);
            scrollPending = true;
        }
    }

    @Override
    public void initView() {
        setupToolbar();
        binding.sideBar.setOnTouchingLetterChangedListener(this);
        setupRecyclerView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLetterChanged(String str) {
        if (countries.size() > 0) {
            for (int i = 0; i < countries.size(); i++) {
                String firstSpell = countries.get(i).firstSpell;
                if (firstSpell.compareToIgnoreCase(str) == 0) {
                    scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showCountries(List<Country> countries) {
        this.countries.clear();
        this.countries.addAll(countries);
        adapter.notifyDataSetChanged();
    }

    /**
     * An out-of-range position closes the screen without changing the stored country; otherwise
     * the country is stored first and then the screen closes.
     */
    private void selectCountry(View view, int position) {
        if (countries == null) {
            finish();
            return;
        }
        if (countries.size() <= position) {
            finish();
            return;
        }
        getLanguageHelper().setCountry(countries.get(position));
        finish();
    }
}
