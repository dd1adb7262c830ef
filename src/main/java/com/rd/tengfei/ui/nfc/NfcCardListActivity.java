/*
 * Lists saved NFC cards in a vertical RecyclerView. Tapping a card opens its detail screen with
 * the card's database id, and the adapter's add action opens the card-type chooser. The adapter is
 * refreshed on every resume.
 */
package com.rd.tengfei.ui.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.tengfei.ui.base.BaseActivity;

import app.binding.NfcStartBinding;

import java.util.List;

import adapter.NfcCardListAdapter;

/**
 * @ClassName NfcCardListActivity
 */
public class NfcCardListActivity extends BaseActivity {
    public NfcStartBinding binding;
    public NfcCardListAdapter adapter;


    private void onItemClick(int position) {
        List<NfcCardBean> cards = adapter.getCards();
        // Positions outside the adapter's current list are ignored. The id goes under "_id", which
        // NfcDetailActivity reads, treating -1 as missing.
        if (position >= 0 && position < cards.size()) {
            int _id = cards.get(position).getId();
            navigateWithIntExtra("_id", _id, NfcDetailActivity.class);
        }
    }


    private void onAddClick(View v) {
        navigateTo(NfcChooseTypeActivity.class, false);
    }


    public final void initRecyclerView() {
        adapter = new NfcCardListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, list updates show without RecyclerView change animations.
        binding.recyclerView.setItemAnimator(null);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setAddListener(this::onAddClick);
    }

    public final void initTitleBar() {
        binding.titleBarItem.initTitle(this, R.string.nfc_cards, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcStartBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initTitleBar();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this screen, so cards added, renamed or deleted in screens opened
        // from here can appear without recreating the activity.
        adapter.refresh();
    }
}
