/*
 * Drives the watch-setting screens through Robolectric the way a user would. Each test seeds the
 * saved prefs, connects the watch with connectWatch, opens screens with open, show or next, and
 * clicks their views. It then checks the int blocks or text the watch received, the prefs, and the
 * last toast. Screens that load data off the main thread are awaited with waitFor before they are
 * touched, and idle lets posted work and sends run. Every opened ActivityController is recorded in
 * screens, so closeScreens can take each one through the rest of its lifecycle after the test.
 */
package com.rd.tengfei.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ailiwean.core.helper.QRCodeEncoder;
import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.tengfei.ui.addressbook.AddressBookActivity;
import com.rd.tengfei.ui.addressbook.AddressBookEditActivity;
import com.rd.tengfei.ui.clock.AlarmClockActivity;
import com.rd.tengfei.ui.clock.EditAlarmClockActivity;
import com.rd.tengfei.ui.notifications.NotificationsActivity;
import com.rd.tengfei.ui.notifications.NotificationsOtherActivity;
import com.rd.tengfei.ui.qrcode.QrCodeActivity;
import com.rd.tengfei.ui.qrcode.QrCodeSetActivity;
import com.rd.tengfei.ui.history.HealthShots;
import com.rd.tengfei.ui.useraccount.ScreenTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.notification.NotificationSettings;
import app.notification.PrefsManager;
import dialog.QrImagePickerDialog;
import standin.watch.WatchStandIn;

/**
 * The watch-settings jobs from the screen the user touches, with the app connected to the
 * watch stand-in as its device service connects it; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchSettingsJobsTest extends ScreenTest {
    /**
     * The application used to build intents, read string resources and reach the package manager's
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The connected watch of the current test, set by connectWatch; tests that never connect leave
     * it null and only touch prefs and screens.
     */
    private WatchStandIn watch;
    /**
     * Every controller opened by open, in opening order, so closeScreens can end them all and a
     * test can reach an earlier one by index, as screens.get(0) does.
     */
    private final List<org.robolectric.android.controller.ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // The screens leave the event bus (a process-wide one) before the next test.
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            // The calls follow the activity lifecycle order, so each screen passes through its
            // pause and stop callbacks before it is destroyed.
            screen.pause().stop().destroy();
        }
    }

    /** Opens a screen with the intent's extras, as the screen that starts it would. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the caller's intent at the screen, so any extras it carries reach
        // onCreate; setup drives create, start, resume and the first layout.
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
        screens.add(controller);
        // One idle step lets work the screen posted while resuming run before the test reads or
        // clicks its views.
        idle(1);
        return controller.get();
    }

    private <T extends Activity> T show(Class<T> screen) {
        // An empty intent starts the screen with no extras.
        return open(screen, new Intent());
    }

    /** Opens the screen the activity started last. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // startedFrom gives the intent the previous screen started, so the next screen sees
        // exactly its extras.
        return open(screen, startedFrom(from, screen));
    }

    private static void pick(NumberPicker picker, List<String> values, String value) {
        // indexOf would return -1 for a missing option; the assertion fails first and its message
        // names the value the picker lacked.
        assertTrue(value, values.contains(value));
        // The picker's value is an index into the same list the screen built, so "06" in hourList
        // selects the row that reads 06.
        picker.setValue(values.indexOf(value));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // caller must scroll it into view first, as the notifications test does before touching
        // its last row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds a switched-on alarm; weeks is the day mask the watch receives unchanged, as the
     * expected blocks below show.
     */
    private static ClockBean.clock clock(int hours, int minutes, int weeks) {
        ClockBean.clock clock = new ClockBean.clock();
        clock.setHours(hours);
        clock.setMinutes(minutes);
        clock.setWeeks(weeks);
        // Switched on, so this alarm is sent with a 1 in its fifth slot.
        clock.setClockCheck(true);
        return clock;
    }

    /** List, add (12-hour time and weekdays), switch off and delete alarms on the watch. */
    @Test
    public void alarmClocks() throws InterruptedException {
        ClockBean kept = new ClockBean();
        // One saved alarm at 07:30 is what the list should show before anything is added.
        kept.getClocks().add(clock(7, 30, 0x1F));
        PrefsManager.getInstance().saveWatchClock(kept);
        watch = connectWatch();
        AlarmClockActivity list = show(AlarmClockActivity.class);
        // The list is read off the main thread.
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 1);

        // The title bar's icon is the add button; with one alarm there is room, so it starts the
        // edit screen.
        list.binding.titleBarItem.binding.imageView1.performClick();
        EditAlarmClockActivity edit = next(list, EditAlarmClockActivity.class);
        // The phone shows 12-hour times: 06:45 PM.
        pick(edit.binding.hourPicker, edit.hourList, "06");
        pick(edit.binding.minutePicker, edit.minuteList, "45");
        // Value 1 selects PM, turning 06:45 into 18:45 in the block the watch gets.
        edit.binding.pmPicker.setValue(1);
        edit.binding.menuWeeks.performClick();
        // Saturday then Sunday; the new alarm's mask comes out as 0x60, so these two clicks set
        // the bits 0x20 and 0x40.
        edit.weekDialog.binding.linSat.performClick();
        edit.weekDialog.binding.linSun.performClick();
        edit.weekDialog.binding.tvConfirm.performClick();
        idle(1);
        HealthShots.shot(edit, "edit_alarm");
        edit.binding.titleBar.binding.tvRight.performClick();
        idle(1);
        assertTrue(edit.isFinishing());
        int[] alarms = watch.block("alarms");
        // Five ints per alarm: hour, minute, day mask, a 0, and the switch. The saved 07:30 stays
        // first and the new 18:45 follows. Only the first ten ints are compared, since the block
        // may hold more slots.
        assertArrayEquals(new int[]{7, 30, 0x1F, 0, 1, 18, 45, 0x60, 0, 1}, java.util.Arrays.copyOf(alarms, 10));

        // A new list screen reads the alarms again from the prefs, where the edit saved two.
        AlarmClockActivity both = show(AlarmClockActivity.class);
        waitFor(() -> both.binding.recyclerView.getAdapter().getItemCount() == 2);
        idle(1);
        HealthShots.shot(both, "alarms");
        // The row's switch turns the first alarm off on the watch.
        row(both.binding.recyclerView, 0).findViewById(R.id.switch1).performClick();
        idle(1);
        // Index 4 is the first alarm's switch, now 0, while its time stays.
        assertEquals(0, watch.block("alarms")[4]);
        row(both.binding.recyclerView, 0).findViewById(R.id.lin_del).performClick();
        idle(1);
        // Deleting row 0 moves 18:45 into the first slot, and the second slot now starts with 255.
        assertEquals(18, watch.block("alarms")[0]);
        assertEquals(255, watch.block("alarms")[5]);
        // The prefs also drop the deleted alarm, leaving one.
        assertEquals(1, PrefsManager.getInstance().getWatchClock().getClocks().size());
    }

    /** The alarm rules: a second alarm at the same time and days is refused; a sixth alarm can't be added. */
    @Test
    public void sameAlarmAndFullListAreRefused() throws InterruptedException {
        ClockBean five = new ClockBean();
        five.getClocks().add(clock(7, 30, 0x1F));
        PrefsManager.getInstance().saveWatchClock(five);
        watch = connectWatch();
        // Position 1 is past the one saved alarm, so the edit screen works on a new second entry.
        Intent second = new Intent().putExtra("POSITION_KEY", 1);
        EditAlarmClockActivity edit = open(EditAlarmClockActivity.class, second);
        pick(edit.binding.hourPicker, edit.hourList, "07");
        pick(edit.binding.minutePicker, edit.minuteList, "30");
        edit.binding.pmPicker.setValue(0);
        // The days are set on the screen's own bean rather than through the dialog, giving the new
        // alarm exactly the saved one's 0x1F.
        edit.clockBean.getClocks().get(1).setWeeks(0x1F);
        // Counting the watch's received messages before saving lets the check below prove nothing
        // was sent.
        int sent = watch.getReceived().size();
        edit.binding.titleBar.binding.tvRight.performClick();
        idle(1);
        // 07:30 AM with the same 0x1F mask equals the saved alarm, so saving shows
        // same_alarm_clock and the screen stays open.
        assertEquals(app.getString(R.string.same_alarm_clock), toast());
        assertFalse(edit.isFinishing());
        assertEquals(sent, watch.getReceived().size());

        // Four more on top of the first make five, the count at which adding is refused.
        for (int i = 0; i < 4; i++) {
            five.getClocks().add(clock(8 + i, 0, 0x7F));
        }
        PrefsManager.getInstance().saveWatchClock(five);
        AlarmClockActivity list = show(AlarmClockActivity.class);
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 5);
        list.binding.titleBarItem.binding.imageView1.performClick();
        // No screen is started: at five alarms the add button only shows max_clock.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(app.getString(R.string.max_clock), toast());
    }

    /** An afternoon alarm opened in 24-hour time still shows once the phone turns to 12-hour time. */
    @Test
    public void anAfternoonAlarmShowsAfterTheClockTurnsTo12Hours() {
        ClockBean kept = new ClockBean();
        kept.getClocks().add(clock(15, 30, 0x1F));
        PrefsManager.getInstance().saveWatchClock(kept);
        // The screen is opened while the phone uses 24-hour time, so it first lays out 15:30 that
        // way.
        ShadowSettings.set24HourTimeFormat(true);
        EditAlarmClockActivity edit = show(EditAlarmClockActivity.class);
        ShadowSettings.set24HourTimeFormat(false);
        // Pausing and resuming the first opened screen, the edit screen, makes it lay out the time
        // again in 12-hour form: 15 becomes 03 with PM, value 1.
        screens.get(0).pause().resume();
        assertEquals("03", edit.hourList.get(edit.binding.hourPicker.getValue()));
        assertEquals(1, edit.binding.pmPicker.getValue());
    }

    /** The apps whose notifications go to the watch, the known ones and the other installed ones. */
    @Test
    public void notificationApps() throws InterruptedException {
        // Naming the app's listener service in this secure setting makes the screen see
        // notification access as granted, so rows can be switched on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.rd.rdbluetooth.main.AppNotificationListenerService");
        NotificationsActivity screen = show(NotificationsActivity.class);
        RecyclerView list = screen.binding.recyclerView;
        int rows = list.getAdapter().getItemCount();
        // More than three rows: the known apps plus the last row that leads to other apps.
        assertTrue(rows > 3);
        // Row 2 is an app without a permission of its own: a tap turns it on and saves the list.
        row(list, 2).findViewById(R.id.menu_item).performClick();
        // A fresh NotificationSettings reads what was saved, so this checks the stored list and
        // not just the row's view.
        assertTrue(new NotificationSettings(app, null).getAppList().getList().get(2).isCheck());
        idle(1);
        HealthShots.shot(screen, "notifications");
        // The last row has to be laid out before row() can reach its view holder.
        list.scrollToPosition(rows - 1);
        idle(1);
        // An app of the phone's launcher that the list does not know.
        android.content.pm.ResolveInfo chat = new android.content.pm.ResolveInfo();
        chat.activityInfo = new android.content.pm.ActivityInfo();
        chat.activityInfo.packageName = "org.example.chat";
        chat.activityInfo.name = "org.example.chat.Main";
        chat.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "org.example.chat";
        chat.nonLocalizedLabel = "Example Chat";
        android.content.pm.PackageInfo chatPackage = new android.content.pm.PackageInfo();
        chatPackage.packageName = "org.example.chat";
        chatPackage.applicationInfo = chat.activityInfo.applicationInfo;
        // Besides a launcher entry, the package must be installed and have an icon for the
        // other-apps screen to list it with a label and picture.
        shadowOf(app.getPackageManager()).installPackage(chatPackage);
        shadowOf(app.getPackageManager()).setApplicationIcon("org.example.chat", new android.graphics.drawable.ColorDrawable(0xFF43A047));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), chat);
        // The last row leads to the other-apps screen.
        row(list, rows - 1).findViewById(R.id.menu_item).performClick();
        NotificationsOtherActivity others = next(screen, NotificationsOtherActivity.class);
        // The other-apps adapter is built off the main thread and stays null until then.
        waitFor(() -> others.adapter != null && others.adapter.getItemCount() > 0);
        idle(1);
        row(others.binding.list, 0).findViewById(R.id.menu_item).performClick();
        // Switching on the first listed app saves it in the other-apps list under its package
        // name, checked.
        assertEquals("org.example.chat", PrefsManager.getInstance().getOtherNotificationList().getList().get(0).getPageName());
        assertTrue(PrefsManager.getInstance().getOtherNotificationList().getList().get(0).isCheck());
    }

    /** Contacts edited on the phone, then sent to the watch, which acknowledges each. */
    @Test
    public void contactsForTheWatch() {
        watch = connectWatch();
        // NUMBER_NAME 0 opens the editor for the first contact slot.
        AddressBookEditActivity edit = open(AddressBookEditActivity.class,
                new Intent().putExtra(AddressBookEditActivity.NUMBER_NAME, 0));
        // The button stays disabled until both name and phone have text.
        assertFalse(edit.binding.button.isEnabled());
        edit.binding.etName.setText("Ann Lee");
        edit.binding.etPhone.setText("+4412345");
        assertTrue(edit.binding.button.isEnabled());
        edit.binding.button.performClick();
        assertEquals("Ann Lee", PrefsManager.getInstance().getAddressBook().getContacts().get(0).getName());

        AddressBookActivity book = show(AddressBookActivity.class);
        assertEquals(1, book.binding.recyclerView.getAdapter().getItemCount());
        HealthShots.shot(book, "contacts");
        book.binding.titleBarItem.binding.tvRight.performClick();
        // Sending shows a dialog that stays open until the watch has acknowledged the contacts.
        assertTrue(book.sendingDialog.isShowing());
        // Two idle steps give the watch time to answer each contact before the dialog closes.
        idle(2);
        assertTrue(watch.text("contacts").contains("Ann Lee"));
        assertTrue(watch.text("contacts").contains("+4412345"));
        assertFalse(book.sendingDialog.isShowing());
        assertEquals(app.getString(R.string.save_success), toast());
    }

    /** The contacts rule: a name longer than the watch's 32 bytes is cut between characters, not inside one. */
    @Test
    public void aLongContactNameIsCutBetweenCharacters() {
        watch = connectWatch();
        AddressBookBean book = new AddressBookBean();
        AddressBookBean.Contact contact = new AddressBookBean.Contact();
        // Eleven characters of three UTF-8 bytes each make 33 bytes, one over 32; dropping the
        // last whole character leaves ten, 30 bytes.
        contact.setName("王小明的办公室电话号码");
        contact.setPhoneNumber("+4412345");
        book.getContacts().add(contact);
        PrefsManager.getInstance().saveAddressBook(book);
        show(AddressBookActivity.class).binding.titleBarItem.binding.tvRight.performClick();
        idle(2);
        // The watch receives name and number joined by "=", with the name cut to ten characters.
        assertEquals("王小明的办公室电话号=+4412345", watch.text("contacts"));
    }

    /** The contacts rule: the watch keeps 20 contacts, so the add row goes at 20. */
    @Test
    public void theAddRowGoesAtTwentyContacts() {
        AddressBookBean book = new AddressBookBean();
        for (int i = 0; i < 20; i++) {
            AddressBookBean.Contact contact = new AddressBookBean.Contact();
            contact.setName("C" + i);
            contact.setPhoneNumber("100" + i);
            book.getContacts().add(contact);
        }
        PrefsManager.getInstance().saveAddressBook(book);
        AddressBookActivity screen = show(AddressBookActivity.class);
        // Twenty contacts fill the watch, so the add row is hidden.
        assertEquals(View.GONE, screen.binding.linAdd.getVisibility());
        // The edit mode lets rows be selected, and lin_delete then removes the selected ones from
        // the prefs.
        screen.binding.getRoot().findViewById(R.id.lin_edit).performClick();
        idle(1);
        row(screen.binding.recyclerView, 0).performClick();
        screen.binding.getRoot().findViewById(R.id.lin_delete).performClick();
        assertEquals(19, PrefsManager.getInstance().getAddressBook().getContacts().size());
        // With 19 saved contacts there is room again, and the add row shows.
        assertEquals(View.VISIBLE, screen.binding.linAdd.getVisibility());
    }

    /** A QR code read from a picture goes to the watch under a name; one too long is refused. */
    @Test
    public void qrCodeOnTheWatch() throws InterruptedException {
        watch = connectWatch();
        // QR_TYPE_KEY "0" picks the kind of code whose slots this screen lists; row 0 is its first
        // slot.
        QrCodeActivity slots = open(QrCodeActivity.class, new Intent().putExtra("QR_TYPE_KEY", "0"));
        HealthShots.shot(slots, "qr_slots");
        row(slots.binding.recyclerView, 0).findViewById(R.id.lr_menu).performClick();
        QrCodeSetActivity set = next(slots, QrCodeSetActivity.class);

        // The camera result carries a bitmap of an encoded QR code under "data", so the screen
        // must decode the content from the picture.
        Intent shot = new Intent().putExtra("data", QRCodeEncoder.syncEncodeQRCode("https://pay.example/u/42", 240));
        set.onActivityResult(QrImagePickerDialog.REQUEST_CAMERA, Activity.RESULT_OK, shot);
        set.binding.nameInput.setText("Pay me");
        // The code's picture is loaded by the image loader's own threads.
        waitFor(() -> set.binding.qrCode.getDrawable().getIntrinsicWidth() == 200);
        HealthShots.shot(set, "qr_set");
        // Saving sends the content and the name to the watch under the key qr:0:0.
        set.binding.getRoot().findViewById(R.id.bt_save).performClick();
        idle(1);
        assertTrue(watch.text("qr:0:0").contains("https://pay.example/u/42"));
        assertTrue(watch.text("qr:0:0").contains("Pay me"));

        // The watch takes at most 255 bytes of content.
        StringBuilder tooLong = new StringBuilder("https://pay.example/");
        while (tooLong.length() <= 255) {
            tooLong.append('x');
        }
        // A new screen for the same type and slot starts with the content saved before.
        QrCodeSetActivity again = open(QrCodeSetActivity.class, new Intent().putExtra("APP_TYPE_KEY", "0").putExtra("QR_TYPE_KEY", "0"));
        again.onContentScanned(tooLong.toString());
        assertEquals(app.getString(R.string.qr_code_too_long), toast());
        // The refused content does not replace what the screen already held.
        assertEquals("https://pay.example/u/42", again.content);
    }

    /** The automatic heart-rate window and interval. */
    @Test
    public void autoHeartWindow() throws InterruptedException {
        watch = connectWatch();
        AutoHeartActivity screen = show(AutoHeartActivity.class);
        // The setting the watch reported is read off the main thread.
        waitFor(() -> screen.binding.menuItem.isChecked());
        pick(screen.binding.npStart, screen.timeList, "08:00");
        pick(screen.binding.npEnd, screen.timeList, "20:00");
        pick(screen.binding.npTime, screen.timeValues, "60");
        HealthShots.shot(screen, "auto_heart");
        screen.binding.titleBarItem.binding.tvRight.performClick();
        idle(1);
        // The block holds the switch, start hour and minute, end hour and minute, and the
        // interval.
        assertArrayEquals(new int[]{1, 8, 0, 20, 0, 60}, watch.block("autoHeart"));
    }

    /** The Bluetooth-call guide pages and the way to the phone's Bluetooth settings. */
    @Test
    public void bluetoothCallGuide() {
        BluetoothCallActivity screen = show(BluetoothCallActivity.class);
        assertEquals(app.getString(R.string.bluetooth_call_guide1), screen.binding.contentText.getText().toString());
        screen.binding.carouselView.setCurrentItem(screen.binding.carouselView.getCurrentItem() + 1);
        assertEquals(app.getString(R.string.bluetooth_call_guide2), screen.binding.contentText.getText().toString());
        HealthShots.shot(screen, "bluetooth_call");
        screen.binding.goSettingText.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
    /** The watch opens the phone camera, the shutter (on the phone or the watch) saves photos. */
    @Test
    public void remoteCamera() throws InterruptedException {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        com.rd.rdbluetooth.bean.WatchBean settings = PrefsManager.getInstance().getWatch();
        settings.setCamera(true);
        PrefsManager.getInstance().saveWatch(settings);
        watch = connectWatch();
        watch.push(4, 4);
        idle(1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        CameraActivity camera = open(CameraActivity.class, opened);
        // The album entries the photos are written into (Robolectric's media provider numbers them).
        List<android.net.Uri> album = Collections.synchronizedList(new ArrayList<>());
        for (int id = 1; id <= 2; id++) {
            android.net.Uri entry = android.content.ContentUris.withAppendedId(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            shadowOf(camera.getContentResolver()).registerOutputStreamSupplier(entry, () -> {
                album.add(entry);
                return new java.io.ByteArrayOutputStream();
            });
        }
        assertTrue(camera.binding.camera.isCameraOpened());
        HealthShots.shot(camera, "camera");
        camera.binding.ivTakePhoto.performClick();
        waitFor(() -> app.getString(R.string.take_photo_ok).equals(toast()));
        assertEquals(app.getString(R.string.take_photo_ok), toast());
        assertEquals(1, album.size());
        watch.push(4, 5);
        waitFor(() -> album.size() == 2);
        assertEquals(2, album.size());
        watch.push(4, 6);
        idle(1);
        assertTrue(camera.isFinishing());
    }
    /** The drinking reminder (switch, window, interval, weekdays). */
    @Test
    public void drinkingReminder() throws InterruptedException {
        watch = connectWatch();
        DrinkingActivity screen = show(DrinkingActivity.class);
        // The start picker shows 09:00 once the watch's setting has been read, so the picks below
        // are not overwritten by it.
        waitFor(() -> "09:00".equals(screen.startEndTimeOptions.get(screen.binding.npStart.getValue())));
        // The reminder starts switched off, and the click turns it on.
        assertFalse(screen.binding.miMenuItem.isChecked());
        screen.binding.miMenuItem.performClick();
        pick(screen.binding.npStart, screen.startEndTimeOptions, "08:00");
        pick(screen.binding.npEnd, screen.startEndTimeOptions, "20:00");
        pick(screen.binding.npTime, screen.intervalOptions, "90");
        screen.binding.miWeeks.performClick();
        screen.clockWeekDialog.binding.linSat.performClick();
        screen.clockWeekDialog.binding.linSun.performClick();
        screen.clockWeekDialog.binding.tvConfirm.performClick();
        idle(1);
        HealthShots.shot(screen, "drinking");
        screen.binding.titleBarItem.binding.tvRight.performClick();
        idle(1);
        // On, 08:00 to 20:00, mask 0x1F without the 0x20 and 0x40 bits that Saturday and Sunday
        // set in the alarm test, a 0, then the 90-minute interval.
        assertArrayEquals(new int[]{1, 8, 0, 20, 0, 0x1F, 0, 90}, watch.block("drink"));
    }

    /** Raise-to-wake, switched off with its time window. */
    @Test
    public void raiseToWake() throws InterruptedException {
        watch = connectWatch();
        HandBrightActivity screen = show(HandBrightActivity.class);
        waitFor(() -> screen.binding.menuItem.isChecked());
        screen.binding.menuItem.performClick();
        // Only when the watch supports a time window is the start picked and saved; otherwise the
        // test relies on the switch click alone having sent the setting.
        if (screen.handBrightBean.isSupportTime()) {
            pick(screen.binding.npStart, screen.timeOptions, "07:00");
            screen.binding.titleBarItem.binding.tvRight.performClick();
        }
        idle(1);
        HealthShots.shot(screen, "raise_to_wake");
        // Index 0 is the switch, now 0 after the click turned raise-to-wake off.
        assertEquals(0, watch.block("handBright")[0]);
    }

    /** Do-not-disturb at night. */
    @Test
    public void doNotDisturb() throws InterruptedException {
        watch = connectWatch();
        NotDisturbActivity screen = show(NotDisturbActivity.class);
        // 22:00 in the start picker shows the setting has loaded, with do-not-disturb still off.
        waitFor(() -> "22:00".equals(screen.timeOptions.get(screen.binding.npStart.getValue())));
        assertFalse(screen.binding.menuItem.isChecked());
        screen.binding.menuItem.performClick();
        pick(screen.binding.npStart, screen.timeOptions, "23:00");
        pick(screen.binding.npEnd, screen.timeOptions, "06:30");
        HealthShots.shot(screen, "not_disturb");
        screen.binding.titleBarItem.binding.tvRight.performClick();
        idle(1);
        // On, from 23:00 to 06:30, a window that runs past midnight.
        assertArrayEquals(new int[]{1, 23, 0, 6, 30}, watch.block("noDisturb"));
    }

    /** The sedentary reminder (hours, time sitting, steps, weekdays). */
    @Test
    public void sedentaryReminder() throws InterruptedException {
        watch = connectWatch();
        SedentaryActivity screen = show(SedentaryActivity.class);
        waitFor(() -> screen.binding.menuItem.isChecked());
        // The loaded start is 09:00 before it is changed.
        assertEquals("09:00", screen.hourList.get(screen.binding.startPicker.getValue()));
        pick(screen.binding.startPicker, screen.hourList, "10:00");
        pick(screen.binding.timePicker, screen.timeList, "45");
        pick(screen.binding.stepPicker, screen.stepList, "200");
        screen.binding.weeksItem.performClick();
        screen.weekDialog.binding.linFri.performClick();
        screen.weekDialog.binding.tvConfirm.performClick();
        idle(1);
        HealthShots.shot(screen, "sedentary");
        screen.binding.titleBar.binding.tvRight.performClick();
        idle(1);
        // On, start 10, end 18 as loaded, the day mask after Friday's click, a 0, 45 minutes, a 0,
        // 200 steps.
        assertArrayEquals(new int[]{1, 10, 18, 0x0F, 0, 45, 0, 200}, watch.block("sedentary"));
    }

    /** A setting saved while the watch is away is not sent: the user is told it is not connected. */
    @Test
    public void aDisconnectedWatchGetsNothing() throws InterruptedException {
        watch = connectWatch();
        // A copy of the watch's block before the disconnected save, compared at the end.
        int[] before = watch.block("noDisturb");
        NotDisturbActivity screen = show(NotDisturbActivity.class);
        waitFor(() -> "22:00".equals(screen.timeOptions.get(screen.binding.npStart.getValue())));
        // Out of range and with its link dropped, the watch cannot be reached; five idle steps let
        // the app notice the loss before saving.
        watch.setInRange(false);
        watch.dropLink();
        idle(5);
        screen.binding.menuItem.performClick();
        screen.binding.titleBarItem.binding.tvRight.performClick();
        idle(1);
        assertEquals(screen.getString(R.string.not_connected), toast());
        // The watch still holds the earlier block, so nothing was sent.
        assertArrayEquals(before, watch.block("noDisturb"));
    }
}
