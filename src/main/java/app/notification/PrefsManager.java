/*
 * Stores app and watch settings as JSON strings in one private SharedPrefs store, one key per
 * setting, using a single Gson instance. initSharedPrefs must run once before any other method,
 * since every read and write goes through that store. Most getters turn a missing value into a
 * freshly constructed default bean, so callers rarely see null; the binding device is the
 * exception. The methods at the end are alternate names that delegate to the main accessors, and
 * several of them return the bound watch's MAC.
 */
package app.notification;

import android.content.Context;

import com.google.gson.Gson;
import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdbluetooth.bean.QrAppListBean;
import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BtInfoBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.http.nfc.NfcCardListRes;

import app.storage.SharedPrefs;
import app.utils.StringUtils;

import java.util.ArrayList;

/*
 * SharedPreferences管理
 * */
public class PrefsManager {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile PrefsManager instance;
    /**
     * One Gson for all accessors. Beans are stored with Gson's default field-name mapping, so
     * renaming a bean field changes its JSON key, and values stored earlier lose that field on
     * read.
     */
    public final Gson gson = new Gson();

    /**
     * Null until initSharedPrefs runs; any accessor called earlier throws NullPointerException.
     */
    public SharedPrefs sharedPrefs;

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public void initSharedPrefs(Context context) {
        sharedPrefs = SharedPrefs.getInstance();
        // Every key below lives in this one private store.
        sharedPrefs.init(context, "RDBleSharedPreferences", Context.MODE_PRIVATE);
    }


    private static final String SP_ZFB_DEVICE_REGISTER = "SP_ZfbDeviceRegister";

    /**
     * Reads the stored JSON array, appends mac and writes it back; an empty mac is ignored.
     * Duplicates are kept, so adding "A" twice to an empty store saves ["A","A"].
     */
    public void addZfbDevice(String mac) {
        if (StringUtils.isEmpty(mac)) return;
        ArrayList<String> list = null;
        String cacheJson = sharedPrefs.getString(SP_ZFB_DEVICE_REGISTER, "");
        if (!StringUtils.isEmpty(cacheJson)) {
            // Decodes with a TypeToken so Gson builds an ArrayList<String> instead of a raw list
            // of untyped elements.
            list = gson.fromJson(cacheJson, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType());
        }
        // Covers both an empty store and JSON that decodes to null.
        if (list == null) {
            list = new ArrayList();
        }
        list.add(mac);
        String json = gson.toJson(list);
        sharedPrefs.putString(SP_ZFB_DEVICE_REGISTER, json);
    }

    /**
     * False when nothing is stored or the MAC is absent; the match is exact string equality via
     * contains.
     */
    public boolean isZfbDeviceRegistered(String mac) {
        ArrayList<String> list = null;
        String cacheJson = sharedPrefs.getString(SP_ZFB_DEVICE_REGISTER, "");
        if (!StringUtils.isEmpty(cacheJson)) {
            list = gson.fromJson(cacheJson, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType());
        }
        if (list == null) return false;
        if (list.contains(mac)) {
            return true;
        }
        return false;
    }

    private final static String SP_AUTO_HEART = "SP_Auto_Heart";

    public boolean saveAutoHeart(AutoHeartBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_AUTO_HEART, json);
    }

    public AutoHeartBean getAutoHeart() {
        String cache = sharedPrefs.getString(SP_AUTO_HEART, "");
        // When nothing is stored, Gson yields null and a new AutoHeartBean is returned; malformed
        // JSON is not caught and throws JsonSyntaxException. The other bean getters follow the
        // same pattern.
        AutoHeartBean bean = gson.fromJson(cache, AutoHeartBean.class);
        if (bean == null) {
            bean = new AutoHeartBean();
        }
        return bean;
    }

    private final static String SP_SEDENTARY = "SP_Watch_Sedentary";

    public boolean saveWatchSedentary(SedentaryBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_SEDENTARY, json);
    }

    /**
     * Same write as saveWatchSedentary, under the same key.
     */
    public boolean setSedentary(SedentaryBean bean) {
        return saveWatchSedentary(bean);
    }

    public SedentaryBean getSedentary() {
        String json = sharedPrefs.getString(SP_SEDENTARY, "");
        SedentaryBean bean = gson.fromJson(json, SedentaryBean.class);
        if (bean == null) {
            bean = new SedentaryBean();
        }
        return bean;
    }

    private final static String SP_WATCH_DIAL = "SP_Watch_dial";

    public boolean saveGarveBex(GarveBexBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_WATCH_DIAL, json);
    }

    public GarveBexBean getGarveBex() {
        String json = sharedPrefs.getString(SP_WATCH_DIAL, "");
        GarveBexBean bean = gson.fromJson(json, GarveBexBean.class);
        if (bean == null) {
            bean = new GarveBexBean();
        }
        return bean;
    }

    /**
     * Removes the key, so the next getGarveBex returns a new default bean.
     */
    public void clearGarveBex() {
        sharedPrefs.remove(SP_WATCH_DIAL);
    }

    private final static String SP_WATCH_DRINKING = "SP_Watch_Drinking";

    public boolean saveWatchDrinking(DrinkingBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_WATCH_DRINKING, json);
    }

    public DrinkingBean getWatchDrinking() {
        String json = sharedPrefs.getString(SP_WATCH_DRINKING, "");
        DrinkingBean bean = gson.fromJson(json, DrinkingBean.class);
        if (bean == null) {
            bean = new DrinkingBean();
        }
        return bean;
    }


    private final static String SP_BINDING_DEVICE = "SP_Binding_device";

    public boolean saveBindingDevice(BleBase device) {
        String json = gson.toJson(device);
        // Writes through SharedPrefs.getInstance() rather than the sharedPrefs field, while
        // getBindingDevice reads through the field.
        return SharedPrefs.getInstance().putString(SP_BINDING_DEVICE, json);
    }

    public BleBase getBindingDevice() {
        String json = sharedPrefs.getString(SP_BINDING_DEVICE, "");
        BleBase device = gson.fromJson(json, BleBase.class);
        // A stored device with an empty UUID list is not kept: its key is removed and null is
        // returned. Callers must handle null here, unlike most getters.
        if (device != null && device.getUuidList().isEmpty()) {
            clearBindingDevice();
            device = null;
        }
        return device;
    }

    public void clearBindingDevice() {
        sharedPrefs.remove(SP_BINDING_DEVICE);
    }

    private final static String SP_CACHE_DEVICE_MAC = "SP_Cache_Device_Mac";

    public boolean saveCacheDeviceMac(BleBase bean) {
        // Only the address string is stored, not the JSON bean; a null bean stores nothing and
        // returns false.
        if (bean == null) return false;
        return sharedPrefs.putString(SP_CACHE_DEVICE_MAC, bean.getAddress());
    }

    public String getCacheDeviceMac() {
        // Gives the plain stored address, with "" when none was saved.
        return sharedPrefs.getString(SP_CACHE_DEVICE_MAC, "");
    }

    private final static String SP_HAND_BRIGHT = "SP_Watch_HandBright";

    public boolean saveWatchHandBright(HandBrightBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_HAND_BRIGHT, json);
    }

    public HandBrightBean getWatchHandBright() {
        String json = sharedPrefs.getString(SP_HAND_BRIGHT, "");
        HandBrightBean bean = gson.fromJson(json, HandBrightBean.class);
        if (bean == null) {
            bean = new HandBrightBean();
        }
        return bean;
    }

    private final static String SP_NO_DISTURBING = "SP_Watch_NoDisturbing";

    public boolean saveWatchNoDisturbing(NoDisturbingBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_NO_DISTURBING, json);
    }

    public NoDisturbingBean getWatchNoDisturbing() {
        String json = sharedPrefs.getString(SP_NO_DISTURBING, "");
        NoDisturbingBean bean = gson.fromJson(json, NoDisturbingBean.class);
        if (bean == null) {
            bean = new NoDisturbingBean();
        }
        return bean;
    }


    private final static String SP_WATCH_CLOCK = "SP_Watch_Clock";

    public boolean saveWatchClock(ClockBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_WATCH_CLOCK, json);
    }

    public ClockBean getWatchClock() {
        String json = sharedPrefs.getString(SP_WATCH_CLOCK, "");
        ClockBean bean = gson.fromJson(json, ClockBean.class);
        if (bean == null) {
            bean = new ClockBean();
        }
        return bean;
    }


    /*------缓存---------*/

    //缓存用户
    public static final String SP_USER = "SP_User";

    public boolean saveUser(UserBean user) {
        return sharedPrefs.putString(SP_USER, gson.toJson(user));
    }

    public UserBean getUser() {
        String cache = sharedPrefs.getString(SP_USER, "");
        // The same UserBean also backs the user and goal aliases at the end.
        UserBean user = gson.fromJson(cache, UserBean.class);
        if (user == null) {
            user = new UserBean();
        }
        return user;
    }

    private final static String SP_ADDRESS_BOOK = "SP_AddressBook";

    public boolean saveAddressBook(AddressBookBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_ADDRESS_BOOK, json);
    }

    public AddressBookBean getAddressBook() {
        String json = sharedPrefs.getString(SP_ADDRESS_BOOK, "");
        AddressBookBean bean = gson.fromJson(json, AddressBookBean.class);
        if (bean == null) {
            bean = new AddressBookBean();
        }
        return bean;
    }

    /*用户测量单位*/
    private static final String SP_UNIT_MEASURE = "SP_UnitMeasure";

    /**
     * Stores the enum constant's name; getUnitMeasure turns it back with valueOf.
     */
    public boolean saveUnitMeasure(UnitSystem unit) {
        return sharedPrefs.putString(SP_UNIT_MEASURE, unit.name());
    }

    public UnitSystem getUnitMeasure() {
        // Metric when unset; a stored name that is not a UnitSystem constant makes valueOf throw
        // IllegalArgumentException.
        String name = sharedPrefs.getString(SP_UNIT_MEASURE, UnitSystem.Metric.name());
        return UnitSystem.valueOf(name);
    }

    /*用户温度单位*/
    private static final String SP_UNIT_TEMP = "SP_UnitTemp";

    public boolean saveUnitTemp(UnitSystem unit) {
        return sharedPrefs.putString(SP_UNIT_TEMP, unit.name());
    }

    public UnitSystem getUnitTemp() {
        // Celsius when unset, with the same valueOf rule as the measure unit.
        String temp = sharedPrefs.getString(SP_UNIT_TEMP, UnitSystem.Celsius.name());
        return UnitSystem.valueOf(temp);
    }

    public static final String SP_WATCH = "SP_Watch";

    public boolean saveWatch(WatchBean watchBean) {
        return sharedPrefs.putString(SP_WATCH, gson.toJson(watchBean));
    }

    public WatchBean getWatch() {
        String watchCacheStr = sharedPrefs.getString(SP_WATCH, "");
        WatchBean watchBean = gson.fromJson(watchCacheStr, WatchBean.class);
        if (watchBean == null) {
            watchBean = new WatchBean();
        }
        return watchBean;
    }

    public static final String SP_QR_CODE_APP_LIST = "SP_QrCodeAppList";

    public boolean saveQrAppList(QrAppListBean bean) {
        // Null beans, null arrays and empty arrays are refused and return false, so an empty list
        // never overwrites a stored one; clearQrCodeAppList is how the entry is removed.
        if (bean == null) return false;
        if (bean.getList() == null) return false;
        if (bean.getList().length == 0) return false;
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_QR_CODE_APP_LIST, json);
    }

    public void clearQrCodeAppList() {
        sharedPrefs.remove(SP_QR_CODE_APP_LIST);
    }

    public QrAppListBean getQrAppList() {
        String json = sharedPrefs.getString(SP_QR_CODE_APP_LIST, "");
        QrAppListBean bean = gson.fromJson(json, QrAppListBean.class);
        if (bean == null) {
            bean = new QrAppListBean();
        }
        return bean;
    }

    //保存app的二维码
    public boolean saveQrCode(QrCodeBean bean) {
        String appType = bean.getAppType();
        String qrType = bean.getQrType();
        if (StringUtils.isEmpty(appType) || StringUtils.isEmpty(qrType)) return false;
        // One key per app and QR type pair: appType "a" and qrType "b" give key "SP_QrCodea_b". If
        // either part is empty, nothing is saved and false is returned.
        String key = "SP_QrCode" + appType + "_" + qrType;
        return sharedPrefs.putString(key, gson.toJson(bean));
    }

    //获取app码
    public QrCodeBean getQrCode(String appType, String qrType) {
        // Builds the same key as saveQrCode but with no emptiness check, so empty parts look up a
        // key saveQrCode never writes.
        String key = "SP_QrCode" + appType + "_" + qrType;
        QrCodeBean bean = gson.fromJson(sharedPrefs.getString(key, ""), QrCodeBean.class);
        if (bean == null) bean = new QrCodeBean();
        // The requested types are stamped onto the result, a new default bean included, so it
        // always carries the pair that was asked for.
        bean.setAppType(appType);
        bean.setQrType(qrType);
        return bean;
    }

    //保存app语言
    public void saveAppLang(String code) {
        sharedPrefs.putString("APP_LANG", code);
    }

    //获取app语言
    public String getAppLang() {
        String code = sharedPrefs.getString("APP_LANG", "");
        // Unset or empty yields the fixed code "lang_follow_system".
        if (StringUtils.isEmpty(code)) {
            return "lang_follow_system";
        }
        return code;
    }

    public static final String SP_MENSTRUAL = "SP_MenstrualBean";

    public boolean saveMenstrual(MenstrualBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_MENSTRUAL, json);
    }

    public MenstrualBean getMenstrual() {
        String cache = sharedPrefs.getString(SP_MENSTRUAL, "");
        MenstrualBean bean = gson.fromJson(cache, MenstrualBean.class);
        if (bean == null) bean = new MenstrualBean();
        return bean;
    }

    //呼吸
    public static final String SP_BREATHE_SET = "SP_BreatheSet";

    public boolean saveBreatheSet(BreatheSetBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_BREATHE_SET, json);
    }

    public BreatheSetBean getBreatheSet() {
        String cache = sharedPrefs.getString(SP_BREATHE_SET, "");
        BreatheSetBean bean = gson.fromJson(cache, BreatheSetBean.class);
        if (bean == null) bean = new BreatheSetBean();
        return bean;
    }

    //缓存手机通知列表
    public static final String SP_APP_NOTIFICATION_LIST = "SP_AppNotificationList";

    public boolean saveAppNotificationList(AppNotificationListBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_APP_NOTIFICATION_LIST, json);
    }

    public AppNotificationListBean getAppNotificationList() {
        String cache = sharedPrefs.getString(SP_APP_NOTIFICATION_LIST, "");
        // Read by NotificationSettings.initList, which takes only the check flags from it, matched
        // by package name.
        AppNotificationListBean bean = gson.fromJson(cache, AppNotificationListBean.class);
        if (bean == null) bean = new AppNotificationListBean();
        return bean;
    }

    public static final String SP_OTHER_NOTIFICATION_LIST = "SP_OtherNotificationList";

    public boolean saveOtherNotificationList(AppNotificationOtherListBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_OTHER_NOTIFICATION_LIST, json);
    }

    public AppNotificationOtherListBean getOtherNotificationList() {
        String cache = sharedPrefs.getString(SP_OTHER_NOTIFICATION_LIST, "");
        // NotificationSettings keeps the returned object and InstalledAppLoader appends to its
        // list; those additions reach storage only through saveOtherNotificationList.
        AppNotificationOtherListBean bean = gson.fromJson(cache, AppNotificationOtherListBean.class);
        if (bean == null) bean = new AppNotificationOtherListBean();
        return bean;
    }

    public static final String SP_CUSTOMER_STATISTICS = "SP_CustomerStatistics";

    public boolean saveCustomerStatistics(CustomerStatisticsBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_CUSTOMER_STATISTICS, json);
    }

    public CustomerStatisticsBean getCustomerStatistics() {
        String cache = sharedPrefs.getString(SP_CUSTOMER_STATISTICS, "");
        CustomerStatisticsBean bean = gson.fromJson(cache, CustomerStatisticsBean.class);
        // The default here is built with two empty strings rather than a no-argument constructor.
        if (bean == null) bean = new CustomerStatisticsBean("", "");
        return bean;
    }

    //缓存蓝牙信息
    private final static String SP_BT_INFO = "SP_BtInfo";

    public boolean saveBtInfo(BtInfoBean bean) {
        String json = gson.toJson(bean);
        return sharedPrefs.putString(SP_BT_INFO, json);
    }

    public BtInfoBean getBtInfo() {
        String json = sharedPrefs.getString(SP_BT_INFO, "");
        BtInfoBean bean = gson.fromJson(json, BtInfoBean.class);
        if (bean == null) {
            bean = new BtInfoBean();
        }
        return bean;
    }

    public void clearBtInfo() {
        sharedPrefs.remove(SP_BT_INFO);
    }

    private final static String SP_BRIGHT_TIME_LIST = "SP_BrightTimeList";

    public void saveBrightTimeList(ArrayList<String> list) {
        // The whole list is replaced on each save; an empty list is stored as [].
        String json = gson.toJson(list);
        sharedPrefs.putString(SP_BRIGHT_TIME_LIST, json);
    }

    public ArrayList<String> getBrightTimeList() {
        String json = sharedPrefs.getString(SP_BRIGHT_TIME_LIST, "");
        // An empty store gives a new mutable list; the TypeToken keeps the element type as String.
        if (StringUtils.isEmpty(json)) return new ArrayList<>();
        ArrayList<String> list = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
        }.getType());
        if (list == null) return new ArrayList<>();
        return list;
    }


    private final static String SP_WEATHER_NOW = "SP_AppWeatherNow";

    public boolean saveWeatherNow(WeatherNowRes bean) {
        return sharedPrefs.putString(SP_WEATHER_NOW, gson.toJson(bean));
    }

    public WeatherNowRes getWeatherNow() {
        WeatherNowRes bean = gson.fromJson(sharedPrefs.getString(SP_WEATHER_NOW, ""), WeatherNowRes.class);
        if (bean == null) {
            bean = new WeatherNowRes();
        }
        return bean;
    }

    private final static String SP_NFC_CARD_LIST = "SP_NfcCardList";

    public void saveNfcCardList(NfcCardListRes card) {
        String json = gson.toJson(card);
        sharedPrefs.putString(SP_NFC_CARD_LIST, json);
    }

    public NfcCardListRes getNfcCardList() {
        String json = sharedPrefs.getString(SP_NFC_CARD_LIST, "");
        // Only an empty store gets a new default; otherwise the Gson result is returned without a
        // null check.
        if (StringUtils.isEmpty(json)) {
            return new NfcCardListRes();
        }
        return gson.fromJson(json, NfcCardListRes.class);
    }



    //========================
    // Names the callers use for the members above
    //========================

    public AppNotificationListBean getAppNotificationConfig() {
        return getAppNotificationList();
    }

    public ArrayList<String> getBrightTimeRange() {
        return getBrightTimeList();
    }

    public GarveBexBean getGarveBexBean() {
        return getGarveBex();
    }

    public WatchBean getWatchBean() {
        return getWatch();
    }

    public boolean saveWatchBean(WatchBean watchBean) {
        return saveWatch(watchBean);
    }

    public UserBean getUserBean() {
        return getUser();
    }

    /**
     * Goal settings are not stored separately: getGoalConfig and getGoals both return the stored
     * UserBean.
     */
    public UserBean getGoalConfig() {
        return getUser();
    }

    public UserBean getGoals() {
        return getUser();
    }

    public boolean saveUserBean(UserBean user) {
        return saveUser(user);
    }

    /**
     * Every unit-system and distance alias reads SP_UnitMeasure, and every temperature alias reads
     * SP_UnitTemp.
     */
    public UnitSystem getUnitSystem() {
        return getUnitMeasure();
    }

    public UnitSystem getUnit() {
        return getUnitMeasure();
    }

    public UnitSystem getDistanceUnit() {
        return getUnitMeasure();
    }

    public boolean setUnitSystem(UnitSystem unit) {
        return saveUnitMeasure(unit);
    }

    public UnitSystem getTemperatureUnit() {
        return getUnitTemp();
    }

    public UnitSystem getTempUnit() {
        return getUnitTemp();
    }

    public boolean setTemperatureUnit(UnitSystem unit) {
        return saveUnitTemp(unit);
    }

    public String getLanguage() {
        return getAppLang();
    }

    public QrCodeBean getQrCodeBean(String appType, String qrType) {
        return getQrCode(appType, qrType);
    }

    public boolean saveQrCodeBean(QrCodeBean bean) {
        return saveQrCode(bean);
    }

    public QrAppListBean getQrConfig() {
        return getQrAppList();
    }

    public void saveCardList(NfcCardListRes card) {
        saveNfcCardList(card);
    }

    public NfcCardListRes getCardImageResponse() {
        return getNfcCardList();
    }

    /**
     * Health rows are stored under the bound watch's MAC, so that MAC is the key to read them
     * back; "" while no watch is bound.
     */
    public String getDeviceMac() {
        BleBase device = getBindingDevice();
        return device == null ? "" : device.getAddress();
    }

    /**
     * Returns the bound watch's MAC, not a separate identifier, so it is empty while no watch is
     * bound.
     */
    public String getUserId() {
        return getDeviceMac();
    }

    public String getMac() {
        return getDeviceMac();
    }

    public String getAddress() {
        return getDeviceMac();
    }

    public MenstrualBean getMenstrualData() {
        return getMenstrual();
    }

    public MenstrualBean getMenstrualBean() {
        return getMenstrual();
    }

    /**
     * Forgets what was read from the unbound watch: dial info, Bluetooth info and QR slots.
     */
    public void clearDeviceData() {
        // Leaves the binding record and the cached MAC in place; clearBindingDevice removes the
        // binding separately.
        clearGarveBex();
        clearBtInfo();
        clearQrCodeAppList();
    }
}
