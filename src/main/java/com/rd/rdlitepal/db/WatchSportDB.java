/*
 * Stores and queries sport records and their track points through LitePal. Watch records are keyed
 * by the device address, while phone-recorded sessions are kept under the fixed PHONE_ADDRESS, so
 * the history and day queries match either address. savePhoneSport updates or creates a phone
 * record keyed by watchDate, sportMode and device type 0. It then hands the coordinates to
 * savePointList, which reloads that record, keeps only coordinates not already stored, saves them
 * and attaches them to the record in groups of 500. Deleting a record removes its points first.
 */
package com.rd.rdlitepal.db;

import com.amap.api.maps.model.LatLng;
import com.rd.rdlitepal.bean.table.PointBean;
import com.rd.rdlitepal.bean.table.SportBean;

import app.utils.DateUtils;
import app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchSportDB {

    public static int DEVICES_TYPE_MTK = 1;
    public static int DEVICES_TYPE_NORDIC = 2;
    /**
     * The phone queries and savePhoneSport use the literal 0 or "0" for devicesType rather than
     * these fields, so changing DEVICES_TYPE_PHONE does not change what they read or write.
     */
    public static int DEVICES_TYPE_PHONE = 0;

    // 手机运动记录 "Phone Address",便于区分手表运动
    private static final String PHONE_ADDRESS = "PH:PH:PH:PH:PH";

    // 删除运动记录
    public static void deleteSportHistory(SportBean sportBean) {
        // Only the points held in the bean's list are deleted. A bean loaded eagerly, as
        // getHistoryData and getSportBeanForId do with the true flag, carries its full point set.
        List<PointBean> list = sportBean.getPointsList();
        if (!list.isEmpty()) {
            for (PointBean pointBean : list) {
                pointBean.delete();
            }
        }
        sportBean.delete();
    }

    // 获取新增的点位集合
    private static List<PointBean> getAddPointsList(List<LatLng> latLngs, List<PointBean> list) {
        // Keeps each incoming coordinate that matches no saved point by exact double equality on
        // both latitude and longitude. Incoming coordinates are not compared with each other, so a
        // repeated new coordinate is added twice. Example: saved [A, B] and incoming [B, C] gives
        // [C].
        List<PointBean> addPointsList = new ArrayList<>();

        // 尚无已保存的点位
        if (list.isEmpty()) {
            // With nothing saved, the inner loop below would never run and would add nothing, so
            // every coordinate is taken here instead.
            for (LatLng latLng : latLngs) {
                addPointsList.add(new PointBean(latLng.latitude, latLng.longitude));
            }
        } else {
            for (LatLng latLng : latLngs) {
                // 是否与已保存的点位重复
                for (int i = 0; i < list.size(); i++) {
                    PointBean pointBean = list.get(i);
                    if (pointBean.getLatitude() == latLng.latitude &&
                            pointBean.getLongitude() == latLng.longitude) {
                        break;
                    } else {
                        // A coordinate is added only after the last saved point has been checked
                        // without a match. An earlier match hits the break and skips it.
                        if (i == list.size() - 1) {
                            addPointsList.add(new PointBean(latLng.latitude, latLng.longitude));
                        }
                    }
                }
            }
        }
        return addPointsList;
    }

    // 按地址、时间、运动模式和设备类型查询运动记录
    public static SportBean getDaySportByModelType(String address, long time, int sportMode, int devicesType) {
        // This matches watchDate exactly, not a day window. The true flag loads the record's point
        // list eagerly, and savePointList relies on that list to skip duplicates.
        return LitePal.where("address = ? and watchDate = ? and sportMode = ? and devicesType = ?",
                        address, String.valueOf(time), String.valueOf(sportMode), String.valueOf(devicesType))
                .order("watchDate desc")
                .findFirst(SportBean.class, true);
    }

    // 某天的第一个运动记录
    public static SportBean getDaySportFirst(String address, String date) {
        // The day window runs from 00:00:00 to 23:59:59 of the given date, and between is
        // inclusive. With descending order the result is the latest record of that day, loaded
        // without its points.
        long dayBegin = DateUtils.parseDateTime(date + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(date + " 23:59:59");
        return LitePal.where("(address = ? or address = ?) and watchDate between ? and ?",
                        address, PHONE_ADDRESS, dayBegin + "", dayEnd + "")
                .order("watchDate desc")
                .findFirst(SportBean.class, false);
    }

    // 某天 指定运动模式的第一个运动记录
    public static SportBean getDaySportFirstByModel(String address, String date, int sportMode) {
        long dayBegin = DateUtils.parseDateTime(date + " 00:00:00");
        long dayEnd = DateUtils.parseDateTime(date + " 23:59:59");
        // Same day window and phone-or-device address as getDaySportFirst, narrowed to one sport
        // mode.
        return LitePal.where("(address = ? or address = ?) and sportMode = ? and watchDate between ? and ?",
                        address, PHONE_ADDRESS, String.valueOf(sportMode), dayBegin + "", dayEnd + "")
                .order("watchDate desc")
                .findFirst(SportBean.class, false);
    }

    // 获取历史记录
    public static List<SportBean> getHistoryData(String address) {
        // Returns every record for the device plus every phone record, newest first, with the
        // points loaded.
        return LitePal.where("address = ? or address = ?", address, PHONE_ADDRESS)
                .order("watchDate desc")
                .find(SportBean.class,true);
    }

    // 获取指定运动模式里最好的1个记录
    public static SportBean getPhoneSportBestByModel(int sportMode) {
        // The best phone record is the one with the greatest distance. Ties go to the newest
        // watchDate.
        SportBean sportBean_best = LitePal.where("sportMode = ? and devicesType = ?",
                        String.valueOf(sportMode), "0")
                .order("distance desc,watchDate desc")
                .findFirst(SportBean.class,false);
        // When no record matches, an empty SportBean is returned instead of null, so callers must
        // inspect its fields.
        return sportBean_best == null ? new SportBean() : sportBean_best;
    }

    // 手机的运动记录
    public static SportBean getPhoneSportByDateModel(long watchDate, int sportMode) {
        // No order is given, so if several rows match, any one of them may be returned. A miss
        // yields an empty bean.
        SportBean sportBean = LitePal.where("address = ? and watchDate = ? and sportMode = ? and devicesType = ?",
                        PHONE_ADDRESS, String.valueOf(watchDate), String.valueOf(sportMode), String.valueOf(0))
                .findFirst(SportBean.class,true);
        return sportBean == null ? new SportBean() : sportBean;
    }

    // 查询指定的运动记录
    public static SportBean getSportBeanForId(int id) {
        SportBean sportBean = LitePal.where("id = ?", String.valueOf(id))
                .order("watchDate desc")
                .findFirst(SportBean.class, true);
        // Callers never receive null; a missing id gives a new, empty SportBean.
        return sportBean != null ? sportBean : new SportBean();
    }

    // 查询未同步数据
    public static List<SportBean> getSportNotMergeData(int limit) {
        // Returns rows with isMerge 0, newest first, capped at limit. A null result becomes an
        // empty list.
        List<SportBean> list = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc")
                .limit(limit)
                .find(SportBean.class);
        return list == null ? new ArrayList<>() : list;
    }

    // 保存手机的运动记录，返回该记录的id
    public static int savePhoneSport(int sportMode,
                                     long watchDate,
                                     int sportTime,
                                     float distance,
                                     float calorie,
                                     int step,
                                     String currentSpeed,
                                     String maxCurrentSpeed,
                                     String aveCurrentSpeed,
                                     String minCurrentSpeed,
                                     int P10_S_PRESSURE_MAX,
                                     int P10_S_PRESSURE_AVG,
                                     int P10_S_PRESSURE_MIN,
                                     List<LatLng> latLngs) {
        // Looking up the same date, mode and phone type first means that saving the same session
        // again overwrites the existing record instead of adding a second one.
        SportBean currentSportBean = getDaySportByModelType(PHONE_ADDRESS, watchDate, sportMode, 0);
        if (currentSportBean == null) {
            currentSportBean = new SportBean();
        }
        currentSportBean.setAddress(PHONE_ADDRESS);
        currentSportBean.setWatchDate(watchDate);
        // dataText is reset to empty on every save.
        currentSportBean.setDataText("");
        currentSportBean.setDistance(distance);
        currentSportBean.setSportMode(sportMode);
        currentSportBean.setSportTime(sportTime);
        currentSportBean.setCalorie(calorie);
        currentSportBean.setDevicesType(0);

        currentSportBean.setStep(step);
        currentSportBean.setmCurrentSpeed(currentSpeed);
        currentSportBean.setMaxCurrentSpeed(maxCurrentSpeed);
        currentSportBean.setAveCurrentSpeed(aveCurrentSpeed);
        currentSportBean.setMinCurrentSpeed(minCurrentSpeed);

        currentSportBean.setMaxBp(P10_S_PRESSURE_MAX);
        currentSportBean.setAveBp(P10_S_PRESSURE_AVG);
        currentSportBean.setMinBp(P10_S_PRESSURE_MIN);
        // Points are stored only when saveToDate reports success.
        if (currentSportBean.saveToDate()) {
            savePointList(sportMode, watchDate, 0, latLngs);
        }
        // Returns the id the bean holds after the save attempt.
        return currentSportBean.getId();
    }

    // 保存点位集合
    private static void savePointList(int sportMode, long watchDate, int devicesType, List<LatLng> latLngs) {
        // An empty coordinate list stops here. A null list would throw.
        if (latLngs.isEmpty()) {
            return;
        }

        // 获取当前记录
        SportBean currentSportBean = WatchSportDB.getDaySportByModelType(
            PHONE_ADDRESS, watchDate, sportMode, devicesType);

        if (currentSportBean == null) {
            return;
        }

        // 获取需要保存的点位集合
        List<PointBean> saveList = getAddPointsList(latLngs, currentSportBean.getPointsList());
        if (saveList.isEmpty()) {
            return;
        }

        // 保存所有点位数据
        LitePal.saveAll(saveList);

        // 按每500个分组关联到运动记录
        List<List<PointBean>> pointList = ListUtil.split(saveList, 500);
        if (pointList.isEmpty()) {
            return;
        }

        for (int i = 0; i < pointList.size(); i++) {
            currentSportBean.setPointsList(pointList.get(i));
            currentSportBean.saveToDate();
        }
    }
}
