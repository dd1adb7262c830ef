/*
 * Shows one row per saved NfcCardBean plus a trailing add row, so the count is the number of cards
 * plus one. The card list starts empty and is replaced from NfcCardDB on refresh. A card of type 0
 * is drawn from its picture path, and any other type is drawn in its colour. Taps on a card pass
 * its position to onItemClick, and taps on the add row go to addListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import app.binding.NfcAddItemBinding;
import app.binding.NfcCardItemBinding;
import app.utils.StringUtils;

/**
 * The saved NFC cards, each on its colour or picture, and an "add" row at the end.
 */
public class NfcCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CARD = 0;
    private static final int TYPE_ADD = 1;

    /**
     * Starts empty, so only the add row shows before the first refresh. refresh replaces this
     * list, so a list taken from getCards earlier is not updated.
     */
    private List<NfcCardBean> cards = new ArrayList<>();
    private IntConsumer onItemClick;
    private View.OnClickListener addListener;

    public List<NfcCardBean> getCards() {
        return cards;
    }

    public void setOnItemClickListener(IntConsumer onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setAddListener(View.OnClickListener addListener) {
        this.addListener = addListener;
    }

    /** Reloads the cards from the database. */
    public void refresh() {
        cards = NfcCardDB.getAllNfcCardList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the card count are cards and the next one is the add row; for example
        // with 2 cards, position 2 is TYPE_ADD.
        return position < cards.size() ? TYPE_CARD : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CARD) {
            return new CardHolder(NfcCardItemBinding.inflate(inflater, parent, false));
        }
        View add = NfcAddItemBinding.inflate(inflater, parent, false).getRoot();
        // The add row keeps no binding, so an anonymous subclass is enough; the empty body is
        // needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(add) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder types follow getItemViewType, so any holder that is not a CardHolder is the add
        // row.
        if (!(holder instanceof CardHolder)) {
            // If addListener was never set, this passes null and the add row gets no click
            // handler.
            holder.itemView.setOnClickListener(addListener);
            return;
        }
        NfcCardItemBinding binding = ((CardHolder) holder).binding;
        NfcCardBean card = cards.get(position);
        binding.cardName.setText(StringUtils.isBlank(card.getCardName())
                ? holder.itemView.getContext().getString(R.string.nfc_card_name) : card.getCardName());
        if (card.getCardType() == 0) {
            binding.selectBgView.setBgUrl(card.getCardImagePath());
        } else {
            int color = card.getCardColor();
            // A stored colour of -1 is replaced by the color_00adff resource, and any other value
            // is drawn as stored.
            binding.selectBgView.setBgColor(color == -1 ? ContextCompat.getColor(holder.itemView.getContext(), R.color.color_00adff) : color);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.accept(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return cards.size() + 1;
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final NfcCardItemBinding binding;

        CardHolder(NfcCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
