package com.rd.tengfei.view.group;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter over groups of items (G the group key, T an item): the items of all groups are shown in
 * group order as one list.
 */
public abstract class GroupRecyclerAdapter<G, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public LinkedHashMap<G, List<T>> groups = new LinkedHashMap<>();
    public List<G> titles = new ArrayList<>();
    /** The items of all groups, in order. */
    public final List<T> items = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    public void resetGroups(LinkedHashMap<G, List<T>> groups, List<G> titles) {
        this.groups = groups;
        this.titles = titles;
        items.clear();
        for (G title : titles) {
            List<T> group = groups.get(title);
            if (group != null) {
                items.addAll(group);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        groups.clear();
        titles.clear();
        items.clear();
        notifyDataSetChanged();
    }

    /** Removes the item at this list position from its group; an emptied group goes too. */
    public void removeGroupItem(int position) {
        T item = items.remove(position);
        for (G title : new ArrayList<>(titles)) {
            List<T> group = groups.get(title);
            if (group != null && group.remove(item)) {
                if (group.isEmpty()) {
                    groups.remove(title);
                    titles.remove(title);
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, items.get(position), position);
    }
}
