/*
 * Shows the stored address book as a list and lets the user add contacts picked from the phone's
 * contacts. It also offers an edit mode for selecting and deleting, opens a contact for editing,
 * and sends the whole book to the connected device. The adapter and the copy kept by PrefsManager
 * stay in step: changes go through saveAddressBook, and onResume reloads from storage. A send sets
 * pendingSaveCount, and OtherEvent push reports close the wait dialog at the last contact. A
 * ChangesDeviceEvent that is not authenticated closes the screen.
 */
package com.rd.tengfei.ui.addressbook;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback.ConfirmCallback;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.AddressBookBinding;

import app.utils.DensityUtils;
import app.utils.Logger;
import app.utils.StringUtils;

import app.widget.DividerDecoration;

import com.gyf.barlibrary.ImmersionBar;

import app.notification.PrefsManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ota.firmware.AddressBookPresenter;

import toast.ToastUtils;

import yb.AddressBookView;

import yc.AddressBookAdapter;

public class AddressBookActivity extends BasePresenterActivity<AddressBookPresenter, AddressBookBinding> implements AddressBookView {
    public AddressBookAdapter adapter;
    public PrefsManager addressBookManager;
    public ChangesDeviceEvent deviceEvent;
    public ImmersionBar immersionBar;
    /**
     * Index from the latest address-book push report; saveContacts resets it to 0 when a send
     * starts.
     */
    public int lastIndex = 0;
    /**
     * Number of contacts in the last send; onEvent(OtherEvent) treats a report with index
     * pendingSaveCount - 1 as the final one.
     */
    public int pendingSaveCount = 0;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> pickContactLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onPickContactResult(result));
    public WaitDialog sendingDialog;

    private void onTitleClick(View view) {
        saveContacts();
    }

    private void onPickContactResult(ActivityResult activityResult) {
        if (activityResult == null) {
            return;
        }
        // -1 is Activity.RESULT_OK; a cancelled pick returns without any change.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data == null) {
                return;
            }
            importContactFromUri(data.getData());
        }
    }

    /**
     * Opens the system picker for phone-number rows only when permission was granted; a denial
     * does nothing.
     */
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
     * Reads the first row of the picked phone entry, taking display_name as the name and data1 as
     * the number. An empty name becomes "", while an empty number is logged and no contact is
     * added. The number goes through StringUtils.keepDigits, and a leading + is put back in front
     * of the result so international prefixes survive. The contact is then appended and saved
     * through addContact.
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
            AddressBookBean.Contact contact = new AddressBookBean.Contact();
            contact.setName(string);
            contact.setPhoneNumber(number);
            addContact(contact);
            query.close();
        }
    }

    /**
     * Reloads the book from storage into the adapter and hides lin_add once 20 or more contacts
     * are stored (8 is View.GONE, 0 is View.VISIBLE). For example, 19 contacts leave the row shown
     * and 20 hide it.
     */
    public final void refreshAddButton() {
        AddressBookBean addressBook = this.addressBookManager.getAddressBook();
        this.adapter.setAddressBook(addressBook);
        this.binding.linAdd.setVisibility(this.adapter.getAddressBook().getContacts().size() >= 20 ? 8 : 0);
    }

    @Override
    public AddressBookBinding createBinding() {
        return AddressBookBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AddressBookPresenter createPresenter() {
        return new AddressBookPresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        EventUtils.register(this);
        initTitleBar();
        this.addressBookManager = getAppConfig();
        this.sendingDialog = new WaitDialog(this);
        DividerDecoration dividerItemDecoration = new DividerDecoration(getContext(), DividerDecoration.VERTICAL, R.drawable.divider_act_color, DensityUtils.dpToPx(getContext(), 0.0f));
        this.binding.recyclerView.addItemDecoration(dividerItemDecoration);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.adapter = new AddressBookAdapter(this, this.addressBookManager, new AddressBookAdapter.AddressBookAdapterListener() {
            @Override
            public void onContactsChanged() {
                AddressBookActivity.this.adapter.setEditMode(false);
                AddressBookActivity.this.binding.linEditOn.setVisibility(View.GONE);
                AddressBookActivity.this.binding.linEditOff.setVisibility(View.VISIBLE);
                AddressBookActivity.this.binding.linAdd.setVisibility(AddressBookActivity.this.adapter.getAddressBook().getContacts().size() >= 20 ? 8 : 0);
                AddressBookActivity.this.addressBookManager.saveAddressBook(AddressBookActivity.this.adapter.getAddressBook());
            }

            @Override
            public void onItemClick(int i) {
                // The clicked position travels as the NUMBER_NAME extra and becomes contactIndex
                // in AddressBookEditActivity.
                Intent intent = new Intent(AddressBookActivity.this, AddressBookEditActivity.class);
                intent.putExtra(AddressBookEditActivity.NUMBER_NAME, i);
                AddressBookActivity.this.startActivity(intent);
            }
        });
        // The screen starts in browse mode, with the edit controls hidden and the normal controls
        // shown.
        this.adapter.setEditMode(false);
        this.binding.linEditOn.setVisibility(View.GONE);
        this.binding.linEditOff.setVisibility(View.VISIBLE);
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public ChangesDeviceEvent currentDeviceEvent() {
        return getApp().getChangesDeviceEvent();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_add:
                // The contact picker opens only after the permission callback reports granted.
                getPermissionHelper().requestPermission((confirmCallback, granted) -> onContactPermissionResult(confirmCallback, granted));
                return;
            case R.id.lin_cancel:
                this.adapter.setEditMode(false);
                this.binding.linEditOn.setVisibility(View.GONE);
                this.binding.linEditOff.setVisibility(View.VISIBLE);
                // Leaving edit mode sets the navigation bar back to act_color; lin_edit below sets
                // it to white.
                this.immersionBar.navigationBarColor(R.color.act_color).init();
                return;
            case R.id.lin_delete:
                this.adapter.deleteSelected();
                return;
            case R.id.lin_edit:
                this.adapter.setEditMode(true);
                this.binding.linEditOn.setVisibility(View.VISIBLE);
                this.binding.linEditOff.setVisibility(View.GONE);
                this.immersionBar.navigationBarColor(R.color.white).init();
                return;
            case R.id.lin_select_all:
                this.adapter.selectAll();
                return;
            default:
                return;
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Pairs with EventUtils.register in initView so events stop arriving once the activity is
        // destroyed.
        EventUtils.unregister(this);
        ImmersionBar immersionBar = this.immersionBar;
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        // The assignment records the latest device event before the check. A device that is no
        // longer authenticated shows a toast and closes this screen.
        if ((eventBean instanceof ChangesDeviceEvent) && !(this.deviceEvent = (ChangesDeviceEvent) eventBean).getBleStatus().isAuthenticated()) {
            ToastUtils.showInfoToast(R.string.disconnected_msg);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent otherEvent) {
        // Success is shown when nothing was pending or when the reported index reaches the last
        // contact. Example: sending 5 contacts sets pendingSaveCount to 5, so the report with
        // index 4 dismisses the dialog and shows the toast, while indexes 0 to 3 only update
        // lastIndex.
        if (otherEvent != null && otherEvent.getState() == OtherEvent.STATE_PUSH_ADDRESS_BOOK) {
            int index = otherEvent.getIndex();
            this.lastIndex = index;
            int i = this.pendingSaveCount;
            if (i == 0 || index == i - 1) {
                if (this.sendingDialog.isShowing()) {
                    this.sendingDialog.dismiss();
                }
                ToastUtils.showWarningToast(R.string.save_success);
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onPause() {
        super.onPause();
        // Edit mode is dropped whenever the screen leaves the foreground, so returning starts in
        // browse mode.
        this.adapter.setEditMode(false);
        this.binding.linEditOn.setVisibility(View.GONE);
        this.binding.linEditOff.setVisibility(View.VISIBLE);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onResume() {
        super.onResume();
        // Reloads from storage so that changes saved by AddressBookEditActivity appear on return.
        refreshAddButton();
    }

    public final void initTitleBar() {
        this.binding.titleBarItem.initTitle(this, R.string.address_book, true);
        this.binding.titleBarItem.setRightText(R.string.button_save);
        // Tapping the title's right-hand Save text sends the book to the device.
        this.binding.titleBarItem.setOnTitleTextClickListener(view -> onTitleClick(view));
        (this.immersionBar = ImmersionBar.with(this)).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
    }

    /**
     * Sends the stored book, not the adapter's copy, through the presenter. If the presenter
     * returns false, a not-connected toast is shown. If it returns true, the wait dialog opens
     * with a 10000L timeout, and onEvent(OtherEvent) dismisses it at the final push report.
     */
    public final void saveContacts() {
        this.deviceEvent = getApp().getChangesDeviceEvent();
        AddressBookBean addressBook = this.addressBookManager.getAddressBook();
        this.lastIndex = 0;
        this.pendingSaveCount = addressBook.getContacts().size();
        if (presenter.sendAddressBook(addressBook)) {
            this.sendingDialog.showWithTimeout(R.string.progress_dialog_message, 10000L);
        } else {
            ToastUtils.showInfoToast(R.string.not_connected);
        }
    }

    /**
     * Appends to the stored book, hands the book to the adapter, applies the 20-contact add-row
     * rule and saves. No limit check is made here; the limit is kept by hiding lin_add, the row
     * that leads to the picker.
     */
    public final void addContact(AddressBookBean.Contact contact) {
        AddressBookBean addressBook = this.addressBookManager.getAddressBook();
        addressBook.getContacts().add(contact);
        this.adapter.setAddressBook(addressBook);
        this.binding.linAdd.setVisibility(this.adapter.getAddressBook().getContacts().size() >= 20 ? 8 : 0);
        this.addressBookManager.saveAddressBook(this.adapter.getAddressBook());
    }
}
