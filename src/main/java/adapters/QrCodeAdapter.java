/*
 * Lists the app ids of one kind of QR code and binds each id to a row. The constructor picks the
 * id array from the config once, by qrType. Each bind maps the id to a typeTable row, reads the
 * stored code's name from PrefsManager under the pair (appType, qrType), and sets a click that
 * reports that same pair to the listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.QrAppListBean;

import app.binding.QrAppListItemBinding;
import app.notification.PrefsManager;
import app.utils.StringUtils;

/**
 * The apps whose QR code the watch can show, for one kind of list: "0" all codes, "1" cards,
 * "2" payment codes. A row shows the app and the name of the code stored for it.
 */
public class QrCodeAdapter extends RecyclerView.Adapter<QrCodeAdapter.AppHolder> {

    /**
     * Gets the tapped row's app id and this adapter's list kind, the same pair the row's name was
     * read under.
     */
    public interface OnItemClick {
        void onItemClick(String appType, String qrType);
    }

    /** Per app id (the watch's numbering): title, icon. */
    public static final int[][] typeTable = {
            {R.string.qr_app_wechat, R.mipmap.notification_wechat},
            {R.string.qr_app_qq, R.mipmap.notification_qq},
            {R.string.qr_app_alipay, R.mipmap.notification_zfb},
            {R.string.qr_app_facebook, R.mipmap.notification_facebook},
            {R.string.qr_app_whatsapp, R.mipmap.notification_whatsapp},
            {R.string.qr_app_twitter, R.mipmap.notification_twitter},
            {R.string.qr_app_instagram, R.mipmap.notification_instagram},
            {R.string.qr_app_messenger, R.mipmap.notification_messager},
            {R.string.qr_app_line, R.mipmap.notification_line},
            {R.string.qr_app_snapchat, R.mipmap.notification_snapchat},
            {R.string.qr_app_skype, R.mipmap.notification_skype},
            {R.string.qr_app_linkedin, R.mipmap.notification_linkedin},
            {R.string.qr_app_weibo, R.mipmap.notification_weibo},
            {R.string.qr_app_other, R.mipmap.qr_other_image},
            {R.string.qr_app_paypal, R.mipmap.launcher_paypal}
    };

    /**
     * Fixed at construction; every row reads and reports its stored code under this kind.
     */
    public final String qrType;
    /**
     * Taken from the config once, so a changed config needs a new adapter.
     */
    public final String[] appIds;
    public OnItemClick onItemClick;

    public QrCodeAdapter(String qrType, QrAppListBean config) {
        this.qrType = qrType;
        // Calling equals on the literal lets a null qrType through without a crash; null or any
        // other value than "1" or "2" gets the full list.
        if ("1".equals(qrType)) {
            appIds = config.getCardList();
        } else if ("2".equals(qrType)) {
            appIds = config.getPayList();
        } else {
            appIds = config.getList();
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return appIds.length;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // False for attach, since the RecyclerView adds the row view itself.
        return new AppHolder(QrAppListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        String appType = appIds[position];
        // Only an index inside typeTable is used; for example 2 picks the third row, while -1 or
        // 15 fall back to row 13.
        int index = StringUtils.toIndex(appType);
        // An id the table does not know shows as "Other".
        int[] row = index >= 0 && index < typeTable.length ? typeTable[index] : typeTable[13];
        holder.binding.name.setText(row[0]);
        holder.binding.image.setImageResource(row[1]);
        // The name is read on each bind, so a rebind after a code is saved shows the new name.
        holder.binding.btMsg.setText(PrefsManager.getInstance().getQrCodeBean(appType, qrType).getName());
        // The listener is read when the row is tapped, so setOnItemClick still works after the
        // rows are bound, and a null listener makes taps do nothing.
        holder.binding.menuLayout.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(appType, qrType);
            }
        });
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final QrAppListItemBinding binding;

        public AppHolder(QrAppListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
