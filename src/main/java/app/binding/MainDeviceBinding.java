/*
 * Binds the main device fragment layout: a device status header plus a column of menu rows and a
 * dial item, each exposed as a public final field. inflate creates the tree under an optional
 * parent and hands it to bind, which finds each view by id in a fixed order. The header subtree is
 * wrapped by DeviceStateBinding.bind, so callers reach its inner views through devTitle rather
 * than directly. If any required view is absent, bind throws with the resource name of the first
 * one missing, so the layout and this class must keep the same ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.DialAndMedalItem;
import com.rd.tengfei.view.item.MenuItem;

public final class MainDeviceBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding, not a View; it is built from the dev_title subtree in bind.
   */
  @NonNull
  public final DeviceStateBinding devTitle;

  @NonNull
  public final MenuItem addressBlockItem;

  @NonNull
  public final MenuItem autoHeartItem;

  @NonNull
  public final MenuItem bluetoothCallItem;

  @NonNull
  public final MenuItem brightTimeItem;

  @NonNull
  public final MenuItem cameraItem;

  @NonNull
  public final MenuItem drinkItem;

  @NonNull
  public final MenuItem ecgItem;

  @NonNull
  public final MenuItem findDeviceItem;

  @NonNull
  public final MenuItem firmwareUpgradeItem;

  @NonNull
  public final MenuItem handBrightItem;

  @NonNull
  public final MenuItem nfcItem;

  @NonNull
  public final MenuItem notDisturbItem;

  @NonNull
  public final MenuItem notificationsItem;

  @NonNull
  public final MenuItem notifyAlarmItem;

  @NonNull
  public final MenuItem notifyModeItem;

  @NonNull
  public final MenuItem sedentaryItem;

  /**
   * Filled from the mi_watch_dial id and typed DialAndMedalItem, unlike the MenuItem fields around
   * it.
   */
  @NonNull
  public final DialAndMedalItem garveBexItem;

  @NonNull
  public final MenuItem weatherItem;

  /**
   * Holds the view found under the plain id "view".
   */
  @NonNull
  public final View divider;

  /**
   * Arguments arrive in the order bind passes them; each lands in the field of the same position,
   * so the two lists must be changed together.
   */
  public MainDeviceBinding(@NonNull LinearLayout rootView, @NonNull DeviceStateBinding devTitle,
      @NonNull MenuItem miAddressBock, @NonNull MenuItem miAutoHeart,
      @NonNull MenuItem miBluetoothCall, @NonNull MenuItem miBrightTime, @NonNull MenuItem miCamera,
      @NonNull MenuItem miDrink, @NonNull MenuItem miEcg, @NonNull MenuItem miFindDevice,
      @NonNull MenuItem miFirmwareUpgrade, @NonNull MenuItem miHandBright, @NonNull MenuItem miNfc,
      @NonNull MenuItem miNotDisturb, @NonNull MenuItem miNotifications,
      @NonNull MenuItem miNotifyAlarm, @NonNull MenuItem miNotifyMode,
      @NonNull MenuItem miSedentary, @NonNull DialAndMedalItem miGarveBex,
      @NonNull MenuItem miWeather, @NonNull View view) {
    this.rootView = rootView;
    this.devTitle = devTitle;
    this.addressBlockItem = miAddressBock;
    this.autoHeartItem = miAutoHeart;
    this.bluetoothCallItem = miBluetoothCall;
    this.brightTimeItem = miBrightTime;
    this.cameraItem = miCamera;
    this.drinkItem = miDrink;
    this.ecgItem = miEcg;
    this.findDeviceItem = miFindDevice;
    this.firmwareUpgradeItem = miFirmwareUpgrade;
    this.handBrightItem = miHandBright;
    this.nfcItem = miNfc;
    this.notDisturbItem = miNotDisturb;
    this.notificationsItem = miNotifications;
    this.notifyAlarmItem = miNotifyAlarm;
    this.notifyModeItem = miNotifyMode;
    this.sedentaryItem = miSedentary;
    this.garveBexItem = miGarveBex;
    this.weatherItem = miWeather;
    this.divider = view;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers must always state the parent and whether
   * to attach; attachToParent true requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static MainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params
    // while returning the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_main_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the view that was missing,
      // and the throw after the block reports it.
      id = R.id.dev_title;
      View devTitle = ViewBindings.findChildViewById(rootView, id);
      if (devTitle == null) {
        break missingId;
      }
      // The header is first found as a plain View and then handed to DeviceStateBinding.bind; an
      // exception thrown from that call leaves this method before any menu item below is looked
      // up.
      DeviceStateBinding binding_devTitle = DeviceStateBinding.bind(devTitle);

      id = R.id.mi_address_bock;
      MenuItem miAddressBock = ViewBindings.findChildViewById(rootView, id);
      if (miAddressBock == null) {
        break missingId;
      }

      id = R.id.mi_auto_heart;
      MenuItem miAutoHeart = ViewBindings.findChildViewById(rootView, id);
      if (miAutoHeart == null) {
        break missingId;
      }

      id = R.id.mi_bluetooth_call;
      MenuItem miBluetoothCall = ViewBindings.findChildViewById(rootView, id);
      if (miBluetoothCall == null) {
        break missingId;
      }

      id = R.id.mi_bright_time;
      MenuItem miBrightTime = ViewBindings.findChildViewById(rootView, id);
      if (miBrightTime == null) {
        break missingId;
      }

      id = R.id.mi_camera;
      MenuItem miCamera = ViewBindings.findChildViewById(rootView, id);
      if (miCamera == null) {
        break missingId;
      }

      id = R.id.mi_drink;
      MenuItem miDrink = ViewBindings.findChildViewById(rootView, id);
      if (miDrink == null) {
        break missingId;
      }

      id = R.id.mi_ecg;
      MenuItem miEcg = ViewBindings.findChildViewById(rootView, id);
      if (miEcg == null) {
        break missingId;
      }

      id = R.id.mi_find_device;
      MenuItem miFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (miFindDevice == null) {
        break missingId;
      }

      id = R.id.mi_firmware_upgrade;
      MenuItem miFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (miFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.mi_hand_bright;
      MenuItem miHandBright = ViewBindings.findChildViewById(rootView, id);
      if (miHandBright == null) {
        break missingId;
      }

      id = R.id.mi_nfc;
      MenuItem miNfc = ViewBindings.findChildViewById(rootView, id);
      if (miNfc == null) {
        break missingId;
      }

      id = R.id.mi_not_disturb;
      MenuItem miNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (miNotDisturb == null) {
        break missingId;
      }

      id = R.id.mi_notifications;
      MenuItem miNotifications = ViewBindings.findChildViewById(rootView, id);
      if (miNotifications == null) {
        break missingId;
      }

      id = R.id.mi_notify_alarm;
      MenuItem miNotifyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (miNotifyAlarm == null) {
        break missingId;
      }

      id = R.id.mi_notify_mode;
      MenuItem miNotifyMode = ViewBindings.findChildViewById(rootView, id);
      if (miNotifyMode == null) {
        break missingId;
      }

      id = R.id.mi_sedentary;
      MenuItem miSedentary = ViewBindings.findChildViewById(rootView, id);
      if (miSedentary == null) {
        break missingId;
      }

      // findChildViewById returns its result under the declared type, so a view of another type at
      // this id fails with ClassCastException rather than the missing-view exception.
      id = R.id.mi_watch_dial;
      DialAndMedalItem miGarveBex = ViewBindings.findChildViewById(rootView, id);
      if (miGarveBex == null) {
        break missingId;
      }

      id = R.id.mi_weather;
      MenuItem miWeather = ViewBindings.findChildViewById(rootView, id);
      if (miWeather == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the fragment's top element to be a LinearLayout.
      return new MainDeviceBinding((LinearLayout) rootView, binding_devTitle, miAddressBock,
          miAutoHeart, miBluetoothCall, miBrightTime, miCamera, miDrink, miEcg, miFindDevice,
          miFirmwareUpgrade, miHandBright, miNfc, miNotDisturb, miNotifications, miNotifyAlarm,
          miNotifyMode, miSedentary, miGarveBex, miWeather, view);
    }
    // getResourceName yields the package:type/name form of the failing id, for example the mi_nfc
    // entry when that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
