/*
 * Binds a list of Country values, which must already be grouped by firstSpell, because headers
 * come from comparing each row with the one before it. The name shown depends on the app language
 * read at each bind: simplified Chinese, traditional Chinese, or English for any other language.
 * Taps pass the row view and its current position to the listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.AreaItemBinding;
import language.LanguageUtils;
import region.Country;

/**
 * Rows of the country picker: the name in the app's language and the calling code, with the index
 * letter above the first country of each letter.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {
    /**
     * Gets the tapped row and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<Country> countries;
    private OnItemClickListener listener;

    public CountryAdapter(List<Country> countries) {
        this.countries = countries;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(AreaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Country country = countries.get(position);
        String language = LanguageUtils.getLanguage();
        holder.binding.name.setText("zh-CN".equals(language) ? country.cn_name
                : "zh-TW".equals(language) ? country.cn_tc_name : country.en_name);
        holder.binding.num.setText("+" + country.code);
        // A row starts a group at position 0 or when its firstSpell differs from the previous
        // row's. For example, firstSpell values A, A, B show headers on rows 0 and 2.
        boolean newLetter = position == 0 || !country.firstSpell.equals(countries.get(position - 1).firstSpell);
        holder.binding.tag.setText(country.firstSpell);
        holder.binding.tag.setVisibility(newLetter ? View.VISIBLE : View.GONE);
        // The divider is hidden exactly on the rows that show a header, so the two never appear
        // together.
        holder.binding.line.setVisibility(newLetter ? View.GONE : View.VISIBLE);
        holder.binding.item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final AreaItemBinding binding;

        Holder(AreaItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
