/*
 * Shows one saved NFC card, identified by the "_id" extra, and lets the user rename it, delete it,
 * pick its background and write its data to a tag. The background is either one of eight palette
 * colours or a downloaded card image; choosing one clears the other adapter's selection and stores
 * the choice in the database at once. Writing takes two steps: tapping add_card shows a dialog and
 * sets waitingForWrite, then the next NFC intent performs the write, and the outcome is reported
 * about two seconds later through handler. onCreate must build both background lists before
 * loadCard, which selects entries in them.
 */
package com.rd.tengfei.ui.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.kingstar.fit.R;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.nfc.NfcCardListReq;
import com.rd.rdhttp.bean.http.nfc.NfcCardListRes;
import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.ConfirmDeleteDialog;
import com.rd.tengfei.dialog.NfcAddingDialog;
import com.rd.tengfei.ui.base.BaseNfcActivity;

import app.binding.NfcDetailBinding;

import app.utils.KeyboardUtils;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import handler.DelayHandler;
import handler.ItemCallback;

import app.http.HttpCallback;

import request.NfcCardRequester;

import toast.ToastUtils;

import adapter.CardImageAdapter;
import adapter.ColorPickerAdapter;

/**
 * @ClassName NfcDetailActivity
 */
public class NfcDetailActivity extends BaseNfcActivity implements ItemCallback {

    public NfcDetailBinding binding;
    public ConfirmDeleteDialog deleteDialog;
    public NfcAddingDialog addingDialog;

    /**
     * Set by the add_card click. Cleared by cancelling the dialog or by the next NFC intent, which
     * then performs exactly one write.
     */
    public boolean waitingForWrite; // 是否等待写入并做判断
    /**
     * Cleared in onDestroy so that a late write result no longer touches the dialog.
     */
    public boolean activityAlive = true; // Activity是否存活
    public boolean writeSucceeded; // 写入成功
    public DelayHandler handler;

    /**
     * Palette entries in the same order as colorValues; the colour picker reports positions into
     * this list.
     */
    public final List<ColorPickerAdapter.ColorItem> colorItems = new ArrayList<>();
    public ColorPickerAdapter colorAdapter;

    public CardImageAdapter imageAdapter;
    public List<NfcCardImage> cardImages;

    public int[] colorValues;
    public NfcCardBean card;

    public NfcDetailActivity() {
        waitingForWrite = false;
    }

    /**
     * The index comes from the colour adapter. Selecting a colour drops any image selection and
     * saves the colour under the card's id, so the choice persists without a save button.
     */
    private void onColorSelected(int index) {
        if (imageAdapter != null) {
            imageAdapter.clearSelection();
        }
        binding.selectBgView.setBgColor(colorItems.get(index).getColor());
        // 更新数据库
        NfcCardDB.setNfcCardColorById(card.getId(), colorItems.get(index).getColor());
    }

    private void onImageSelected(int position) {
        if (colorAdapter != null) {
            colorAdapter.clearSelection();
        }
        // Guards against positions outside the current image list, which loadCardImages can
        // replace. Both the preview and the full image path are stored.
        if (position >= 0 && position < cardImages.size()) {
            NfcCardImage cardImage = cardImages.get(position);
            binding.selectBgView.setBgUrl(cardImage.getImagePath());
            NfcCardDB.setNfcCardImageById(card.getId(), cardImage.getPreview(), cardImage.getImagePath());
        }
    }

    /**
     * After deleting, the remaining cards decide where to go. With none left, the user is sent
     * back to the type chooser and tab 2 is selected; otherwise this screen just closes.
     */
    private void onDeleteConfirmed(boolean result) {
        if (result) {
            NfcCardDB.deleteNfcCardById(card.getId());
            List<NfcCardBean> cards = NfcCardDB.getAllNfcCardList();
            if (cards.isEmpty()) {
                navigateTo(NfcChooseTypeActivity.class, false);
                getApp().switchTab(2);
            } else {
                finish();
            }
        }
    }

    /**
     * Clearing the flag means a tag presented after cancelling is not written.
     */
    private void onAddingCancelled(View v) {
        addingDialog.dismiss();
        waitingForWrite = false;
    }

    public final void loadCardImages() {
        final NfcCardListReq req = new NfcCardListReq();
        final NfcCardRequester requester = new NfcCardRequester();
        HttpCallback<Response<List<NfcCardImage>>> callback = new HttpCallback<Response<List<NfcCardImage>>>() {
            @Override
            public void onSuccess(Response<List<NfcCardImage>> result) {
                // Null responses, missing data and any code other than Ok are dropped, as is
                // onFail, so the list loaded in initImageList stays on screen.
                if (result == null || result.getData() == null || result.getCode() != ErrorCode.Ok.getCode()) return;
                NfcCardListRes res = new NfcCardListRes();
                // An empty list is neither cached nor shown, so it never overwrites a previously
                // saved card list.
                if (!result.getData().isEmpty()) {
                    res.setData(result.getData());
                    getAppConfig().saveCardList(res);
                    cardImages = result.getData();
                    imageAdapter.setItems(cardImages);
                }
            }

            @Override
            public void onFail(FailBean failBean) {
            }
        };
        requester.requestCardList(req, callback);
    }

    public final int getColorValue(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    public final void initColorList() {
        // Eight colours; the first doubles as the fallback when a card has no colour stored.
        colorValues = new int[]{
                getColorValue(R.color.color_00adff),
                getColorValue(R.color.color_f48039),
                getColorValue(R.color.color_f4b939),
                getColorValue(R.color.color_96f439),
                getColorValue(R.color.color_39f4c6),
                getColorValue(R.color.color_ae4af3),
                getColorValue(R.color.color_f34acd),
                getColorValue(R.color.color_f34a5a)
        };

        for (int i = 0; i < colorValues.length; i++) {
            ColorPickerAdapter.ColorItem item = new ColorPickerAdapter.ColorItem();
            // Only the first entry starts selected; loadCard then moves the selection to the
            // card's own colour.
            item.setSelected(i == 0);
            item.setColor(colorValues[i]);
            colorItems.add(item);
        }

        colorAdapter = new ColorPickerAdapter(colorItems, this::onColorSelected);

        binding.cardColorList.setAdapter(colorAdapter);
        binding.cardColorList.setLayoutManager(new GridLayoutManager(this, 8));
        binding.cardColorList.setHasFixedSize(true);
    }

    public final void initImageList() {
        // Fills the grid from the cached response first; loadCardImages swaps in fresh data when
        // it succeeds.
        cardImages = getAppConfig().getCardImageResponse().getData();
        imageAdapter = new CardImageAdapter(this, cardImages, this::onImageSelected);
        binding.cardSpecialList.setAdapter(imageAdapter);
        binding.cardSpecialList.setLayoutManager(new GridLayoutManager(this, 8));
        binding.cardSpecialList.setHasFixedSize(true);
    }

    public final void loadCard() {
        Intent intent = getIntent();
        int _id = intent.getIntExtra("_id", -1);
        // A missing extra or an id with no database row closes the screen, since everything below
        // needs card.
        if (_id == -1) {
            finish();
            return;
        }

        card = NfcCardDB.getNfcCardById(_id);
        if (card == null) {
            finish();
            return;
        }

        String cardName = card.getCardName();
        if (StringUtils.isBlank(cardName)) {
            cardName = getString(R.string.nfc_card_name);
        }
        binding.cardName.setText(cardName);
        binding.carNameEdit.setText(cardName);
        // 选中背景
        if (card.getCardType() == -1) {
            if (imageAdapter != null) {
                imageAdapter.clearSelection();
            }
            int color = card.getCardColor();
            if (color == -1) {
                color = colorValues[0];
            }
            binding.selectBgView.setBgColor(color);
            colorAdapter.selectColor(color);
        } else if (card.getCardType() == 0) {
            if (colorAdapter != null) {
                colorAdapter.clearSelection();
            }
            binding.selectBgView.setBgUrl(card.getCardImagePath());
            imageAdapter.selectImage(card.getCardPreview());
        }
    }

    public final void initTitleBar() {
        binding.titleBarItem.initTitle(this, R.string.nfc_card_info, true);
    }

    @Override
    public void onWriteResult(Message msg) {
        // Skipped after onDestroy. Otherwise it dismisses the adding dialog and shows a success or
        // failure toast based on writeSucceeded.
        if (activityAlive) {
            addingDialog.dismiss();
            if (writeSucceeded) {
                ToastUtils.showWarningToast(R.string.nfc_card_write_success);
            } else {
                ToastUtils.showResToast(R.string.nfc_card_write_failed);
            }
        }
    }

    public final void initView() {
        handler = new DelayHandler(this);
        deleteDialog = new ConfirmDeleteDialog(this);
        deleteDialog.setMessage(R.string.nfc_card_delete_message);
        deleteDialog.setOnConfirmListener(this::onDeleteConfirmed);

        addingDialog = new NfcAddingDialog(this);
        addingDialog.setCancelable(false);
        addingDialog.setOnClickListener(this::onAddingCancelled);

        loadCardImages();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.add_card) {
            addingDialog.show();
            waitingForWrite = true;
        } else if (id == R.id.lr_delete) {
            deleteDialog.show();
        } else if (id == R.id.bt_edit) {
            // Trimmed blank names are ignored. The title, keyboard and toast change only if the
            // database update reports success.
            String cardName = binding.carNameEdit.getText().toString().trim();
            if (StringUtils.isBlank(cardName)) return;
            if (NfcCardDB.setNfcCardNameById(card.getId(), cardName)) {
                binding.cardName.setText(cardName);
                KeyboardUtils.hideKeyboard(RDApplication.getInstance(), binding.carNameEdit);
                ToastUtils.showWarningToast(R.string.successfully_modified);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initTitleBar();
        initView();
        initColorList();
        initImageList();
        loadCard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityAlive = false;
        // Removing all pending messages stops a delayed write result from arriving after the
        // screen is gone; the dialog listener is detached as well.
        handler.removeCallbacksAndMessages(null);
        if (addingDialog != null) {
            addingDialog.setOnClickListener(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is cleared before writing so that only the first tag after add_card is written.
        // The result is stored, and message 1 is posted 2000 ms later for reporting.
        if (waitingForWrite) {
            waitingForWrite = false;
            writeSucceeded = nfcHelper.writeCard(card.getCardData(), intent);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    }
}
