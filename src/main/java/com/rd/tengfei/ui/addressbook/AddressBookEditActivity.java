/*
 * Edits one entry of the stored address book, chosen by an index from saved state or from the
 * intent. If the index is past the end of the list, a blank entry is appended to edit. The name
 * and phone fields can be typed or filled from a picked phone contact, and TextWatchers enable the
 * save button only while both are non-empty. Saving writes the entry into the in-memory book,
 * stores the whole book through PrefsManager and goes back.
 */
package com.rd.tengfei.ui.addressbook;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import callback.ConfirmCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.AddressBookEditBinding;

import app.utils.Logger;
import app.utils.StringUtils;

import app.notification.PrefsManager;

import ota.firmware.AddressBookEditPresenter;

import toast.ToastUtils;

import yb.AddressBookEditView;

public class AddressBookEditActivity extends BasePresenterActivity<AddressBookEditPresenter, AddressBookEditBinding> implements AddressBookEditView {
    /**
     * Used both as the intent extra and as the saved-state key for the index of the contact being
     * edited.
     */
    public static final String NUMBER_NAME = "NUMBER_NAME";
    public AddressBookBean addressBook;
    public PrefsManager addressBookManager;
    /**
     * Position in addressBook's contact list; loadContact keeps it inside the list by appending
     * when needed.
     */
    public int contactIndex;
    public final ActivityResultLauncher<Intent> pickContactLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onPickContactResult(result));

    private void onPickContactResult(ActivityResult activityResult) {
        if (activityResult == null) {
            return;
        }
        // -1 is Activity.RESULT_OK; any other result leaves the fields unchanged.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data == null) {
                return;
            }
            importContactFromUri(data.getData());
        }
    }

    private void onContactPermissionResult(ConfirmCallback confirmCallback, boolean granted) {
        if (granted) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setDataAndType(Uri.parse("content://contacts"), "vnd.android.cursor.dir/phone_v2");
            this.pickContactLauncher.launch(intent);
        }
    }

    @Override
    public View getLayoutView() {
        return this.binding.getRoot();
    }

    /**
     * bundle is the saved state, or null on a fresh start. The fields are filled before the save
     * button state is computed.
     */
    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        loadContact(bundle);
        updateSaveButtonState();
    }

    /**
     * The button is enabled and clickable only while neither field is empty by
     * StringUtils.isEmptyText.
     */
    public void updateSaveButtonState() {
        if (StringUtils.isEmptyText(this.binding.etName) || StringUtils.isEmptyText(this.binding.etPhone)) {
            this.binding.button.setEnabled(false);
            this.binding.button.setClickable(false);
            return;
        }
        this.binding.button.setEnabled(true);
        this.binding.button.setClickable(true);
    }

    /**
     * Uses the same cursor handling as AddressBookActivity, but the picked name and reduced number
     * fill the two fields instead of adding a contact. Nothing is stored until the button is
     * pressed, and setting the text fires the TextWatchers from initView.
     */
    public final void importContactFromUri(Uri uri) {
        String number;
        Cursor query = getContentResolver().query(uri, null, null, null, null);
        if (query != null) {
            query.moveToFirst();
            int columnIndex = query.getColumnIndex("display_name");
            int columnIndex2 = query.getColumnIndex("data1");
            String string = query.getString(columnIndex);
            String string2 = query.getString(columnIndex2);
            if (StringUtils.isEmpty(string)) {
                string = "";
            }
            if (StringUtils.isEmpty(string2)) {
                Logger.error("Error! phoneNumber == null 或 .");
                query.close();
                return;
            }
            if (string2.startsWith("+")) {
                number = "+" + StringUtils.keepDigits(string2);
            } else {
                number = StringUtils.keepDigits(string2);
            }
            Logger.info("AddressBookActivity phoneName:" + string + "  phoneNumber:" + number);
            this.binding.etName.setText(string);
            this.binding.etPhone.setText(number);
            query.close();
        }
    }

    @Override
    public AddressBookEditBinding createBinding() {
        return AddressBookEditBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AddressBookEditPresenter createPresenter() {
        return new AddressBookEditPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        this.binding.titleBarItem.initTitle(this, R.string.address_book, true);
        // The save button follows the two fields as they are typed in.
        TextWatcher fieldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        };
        this.binding.etName.addTextChangedListener(fieldWatcher);
        this.binding.etPhone.addTextChangedListener(fieldWatcher);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // Only the main button saves; lin_address_book imports from contacts, and lin_delete
        // clears just the phone field.
        if (id != R.id.button) {
            if (id != R.id.lin_address_book) {
                if (id == R.id.lin_delete) {
                    this.binding.etPhone.setText("");
                    return;
                }
                return;
            }
            getPermissionHelper().requestPermission((confirmCallback, granted) -> onContactPermissionResult(confirmCallback, granted));
            return;
        }
        // The name is trimmed but the phone is taken as typed. If either is empty, the save stops
        // with a toast.
        String trim = this.binding.etName.getText().toString().trim();
        String obj = this.binding.etPhone.getText().toString();
        if (StringUtils.isEmpty(trim) || StringUtils.isEmpty(obj)) {
            ToastUtils.showInfoToast(R.string.input_cannot_empty);
            return;
        }
        // Overwrites the contact at contactIndex and stores the whole book, which also persists a
        // blank entry that loadContact appended. AddressBookActivity picks the change up in
        // onResume.
        this.addressBook.getContacts().get(this.contactIndex).setName(trim);
        this.addressBook.getContacts().get(this.contactIndex).setPhoneNumber(obj);
        this.addressBookManager.saveAddressBook(this.addressBook);
        onBackPressed();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        // Stored under the same key that loadContact reads first, so a recreated activity keeps
        // editing the same entry.
        bundle.putInt(NUMBER_NAME, this.contactIndex);
        super.onSaveInstanceState(bundle);
    }

    /**
     * The index comes from saved state when present, otherwise from the intent, and defaults to 0.
     * An index at or past the list end appends an empty contact and points at it: with 3 contacts
     * and index 5, a fourth is added and contactIndex becomes 3. That entry lives only in memory
     * until Save, and the fields are left unset for it.
     */
    public final void loadContact(Bundle bundle) {
        this.addressBookManager = getAppConfig();
        this.addressBook = this.addressBookManager.getAddressBook();
        if (bundle != null) {
            this.contactIndex = bundle.getInt(NUMBER_NAME, 0);
        } else {
            this.contactIndex = getIntent().getIntExtra(NUMBER_NAME, 0);
        }
        if (this.addressBook.getContacts().size() <= this.contactIndex) {
            AddressBookBean.Contact contact = new AddressBookBean.Contact();
            this.addressBook.getContacts().add(contact);
            this.contactIndex = this.addressBook.getContacts().size() - 1;
            return;
        }
        this.binding.etName.setText(this.addressBook.getContacts().get(this.contactIndex).getName());
        this.binding.etPhone.setText(this.addressBook.getContacts().get(this.contactIndex).getPhoneNumber());
    }
}
