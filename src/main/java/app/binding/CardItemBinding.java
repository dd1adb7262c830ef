/*
 * Binds a card-style item whose root is a ConstraintLayout and keeps references to its name and
 * value text views. bind looks up four child views by ID in a fixed order. It either builds the
 * binding or throws a NullPointerException naming the first ID whose lookup returned null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class CardItemBinding {

    /**
     * The {@link TextView} ID {@code tv_name}
     */
    @NonNull
    public final TextView name;

    /**
     * The {@link TextView} ID {@code tv_value}
     */
    @NonNull
    public final TextView value;

    public CardItemBinding(@NonNull ConstraintLayout root,
                            @NonNull CardView cardView,
                            @NonNull ImageView nextIcon,
                            @NonNull TextView tvName,
                            @NonNull TextView tvValue) {
        this.name = tvName;
        this.value = tvValue;
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link CardItemBinding}
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View root) {
        // Declared outside the labeled block so the error path after it can still read whichever
        // ID was tried last.
        int id;
        missingId: {
            // The lookup order decides which ID is reported: if tv_name and tv_value were both
            // absent, the message would name tv_name, since it is checked first.
            id = R.id.cardview;
            CardView cardView = ViewFinder.findRequiredViewById(root, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_menstruation_length_next;
            ImageView nextIcon = ViewFinder.findRequiredViewById(root, id);
            if (nextIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewFinder.findRequiredViewById(root, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewFinder.findRequiredViewById(root, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other root type
            // fails here with ClassCastException instead of the missing-view message.
            return new CardItemBinding((ConstraintLayout) root,cardView,nextIcon,tvName,tvValue);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
