/*
 * Shows an AddressBookBean's contacts in a RecyclerView and keeps the checked rows as a set of
 * positions. Replacing the list or switching mode clears that set, because the stored positions
 * would no longer match the rows. In normal mode a row tap goes to the listener. In edit mode a
 * tap toggles the row's position in the set, and deleteSelected removes those contacts from the
 * bean's list before telling the listener.
 */
package yc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.AddressBookBean;

import java.util.HashSet;
import java.util.Set;

import app.notification.PrefsManager;

/**
 * Contact rows (name and number). In edit mode each row has a check box, and the checked rows can
 * be deleted; otherwise a tap opens the contact.
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ContactHolder> {

    public interface AddressBookAdapterListener {
        /** The list was changed here (rows deleted): the screen saves it. */
        void onContactsChanged();

        void onItemClick(int position);
    }

    public final Context context;
    public final PrefsManager prefs;
    public final AddressBookAdapterListener listener;
    public AddressBookBean addressBook = new AddressBookBean();
    public boolean editMode;
    /**
     * Holds positions, not contacts, so it is valid only for the current list order. This is why
     * every change to the list clears it.
     */
    public final Set<Integer> selected = new HashSet<>();

    public AddressBookAdapter(Context context, PrefsManager prefs, AddressBookAdapterListener listener) {
        this.context = context;
        this.prefs = prefs;
        this.listener = listener;
    }

    public void setAddressBook(AddressBookBean addressBook) {
        this.addressBook = addressBook;
        selected.clear();
        notifyDataSetChanged();
    }

    public AddressBookBean getAddressBook() {
        return addressBook;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds every index from 0 to size-1; with 3 contacts the set becomes {0,1,2}, and rows that
     * were already checked stay checked.
     */
    public void selectAll() {
        for (int i = 0; i < addressBook.getContacts().size(); i++) {
            selected.add(i);
        }
        notifyDataSetChanged();
    }

    /** Removes the checked contacts and hands the shorter list to the screen. */
    public void deleteSelected() {
        // Walks from the end, so each removal shifts only rows already visited. With {0,2} checked
        // among 3 rows, index 2 goes first and index 0 still names the right contact. Walking
        // forward would move the later rows down and remove the wrong one.
        for (int i = addressBook.getContacts().size() - 1; i >= 0; i--) {
            if (selected.contains(i)) {
                addressBook.getContacts().remove(i);
            }
        }
        selected.clear();
        notifyDataSetChanged();
        // Called even when nothing was checked and the list is unchanged.
        listener.onContactsChanged();
    }

    @Override
    public int getItemCount() {
        return addressBook.getContacts().size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(R.layout.item_address_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        AddressBookBean.Contact contact = addressBook.getContacts().get(position);
        holder.name.setText(contact.getName());
        holder.number.setText(contact.getPhoneNumber());
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Reads the set on every bind, so a recycled holder shows the check state of its new row.
        holder.check.setChecked(selected.contains(position));
        holder.itemView.setOnClickListener(v -> {
            // Takes the holder's position at tap time, not the captured position, which can be
            // stale after rows move.
            int index = holder.getAdapterPosition();
            if (!editMode) {
                listener.onItemClick(index);
                return;
            }
            // remove returns false when the row was not checked, so a single tap toggles the row
            // either way.
            if (!selected.remove(index)) {
                selected.add(index);
            }
            // Only the tapped row is rebound, which redraws its check box.
            notifyItemChanged(index);
        });
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView number;
        public final CheckBox check;

        public ContactHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_contact_name);
            number = itemView.findViewById(R.id.tv_contact_number);
            check = itemView.findViewById(R.id.ck_contact);
        }
    }
}
