/*
 * Checks the LitePal-backed watch tables through their DB helpers. Rows are written with the
 * beans' saveToDate and read back through each helper: day windows, exact-time lookups,
 * sleep-night summaries, step totals, and the ECG, sport and NFC card saves and deletes. Nearly
 * every row uses the one address MAC. Times are written as date-time strings that at turns into
 * longs, so the edges of each window can be placed to the second.
 */
package com.rd.rdlitepal.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.amap.api.maps.model.LatLng;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.steps.DailyStepStats;
import app.steps.StepSummary;
import app.utils.DateUtils;

/** The query windows, upserts and statistics the health screens read the watch data with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchDbTest {
    private static final String MAC = "C0:11:22:33:44:55";

    @Before
    public void setUp() {
        // LitePal is pointed at the test application before each test so the helpers have a
        // database to use.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Parses a "date time" string, as written in these tests, into the long the beans store as
     * watch date.
     */
    private static long at(String dateTime) {
        return DateUtils.parseDateTime(dateTime);
    }

    private static void heartRate(String mac, String dateTime, int bpm) {
        HeartRateBean bean = new HeartRateBean();
        bean.setAddress(mac);
        bean.setWatchDate(at(dateTime));
        bean.setWatchHeartRate(bpm);
        // saveToDate is the write used throughout; the tests rely on a save of an existing
        // timestamp updating that row rather than adding one.
        bean.saveToDate();
    }

    private static void sleep(String dateTime, int mode) {
        SleepBean bean = new SleepBean();
        bean.setAddress(MAC);
        bean.setWatchDate(at(dateTime));
        bean.setWatchSleepMode(mode);
        bean.saveToDate();
    }

    private static void stepPart(String dateTime, int steps) {
        StepPartBean bean = new StepPartBean();
        bean.setAddress(MAC);
        bean.setWatchDate(at(dateTime));
        bean.setWatchStep(steps);
        // Distance and calories follow from the steps (1000 steps give 1, 20 steps give 1) so each
        // part's figures vary with it.
        bean.setWatchDistance(steps / 1000f);
        bean.setWatchCalorie(steps / 20f);
        bean.saveToDate();
    }

    @Test
    public void dayWindowHoldsTheWholeDayOfOneWatchNewestFirst() {
        // Rows one second either side of the 10th and a row of another address bracket the window.
        // Only the 00:00:00 and 23:59:59 rows of the 10th fall inside, which gives 2.
        heartRate(MAC, "2026-03-09 23:59:59", 60);
        heartRate(MAC, "2026-03-10 00:00:00", 72);
        heartRate(MAC, "2026-03-10 23:59:59", 130);
        heartRate(MAC, "2026-03-11 00:00:00", 61);
        heartRate("AA:BB:CC:DD:EE:FF", "2026-03-10 12:00:00", 99);

        List<HeartRateBean> day = WatchHeartDB.getDayHeartRateList(MAC, "2026-03-10");
        assertEquals(2, day.size());
        // Newest first: the 23:59:59 reading of 130 precedes the 00:00:00 one, and
        // getDayHeartRateFirst returns that same newest row.
        assertEquals(130, day.get(0).getWatchHeartRate());
        assertEquals(130, WatchHeartDB.getDayHeartRateFirst(MAC, "2026-03-10").getWatchHeartRate());
    }

    @Test
    public void writerUpdatesTheRowOfTheSameTimestamp() {
        heartRate(MAC, "2026-03-10 08:00:00", 72);
        // getDayHeartRate matches the exact timestamp; one second later it finds nothing.
        HeartRateBean found = WatchHeartDB.getDayHeartRate(MAC, at("2026-03-10 08:00:00"));
        found.setWatchHeartRate(80);
        // Saving the found bean changes the stored row in place, so the day still holds a single
        // row.
        found.saveToDate();

        List<HeartRateBean> day = WatchHeartDB.getDayHeartRateList(MAC, "2026-03-10");
        assertEquals(1, day.size());
        assertEquals(80, day.get(0).getWatchHeartRate());
        assertNull(WatchHeartDB.getDayHeartRate(MAC, at("2026-03-10 08:00:01")));
    }

    @Test
    public void sleepNightRunsFrom21To9AndAddsUpDeepLightAndWakes() {
        // The night of the 10th runs from 21:00 on the 9th to 09:00 on the 10th, so the 20:59 and
        // 09:00:01 rows fall outside it.
        sleep("2026-03-09 20:59:00", 2);
        sleep("2026-03-09 22:00:00", 1);
        sleep("2026-03-09 23:30:00", 2);
        sleep("2026-03-09 23:45:00", 2);
        sleep("2026-03-10 01:00:00", 0);
        sleep("2026-03-10 01:20:00", 1);
        sleep("2026-03-10 03:00:00", 2);
        sleep("2026-03-10 05:00:00", 1);
        sleep("2026-03-10 06:30:00", 0);
        sleep("2026-03-10 09:00:01", 1);

        // Each stretch lasts until the next change of mode, and repeated rows of one mode (23:30
        // and 23:45) join. Mode 2 runs 23:30 to 01:00 and 03:00 to 05:00, 90 + 120 minutes, summed
        // as getWalkSteps. Mode 1 runs 22:00 to 23:30, 01:20 to 03:00 and 05:00 to 06:30, 90 + 100
        // + 90, summed as getRunSteps.
        StepSummary night = WatchSleepDB.getSleepOfDay(MAC, "2026-03-10");
        assertEquals(90 + 120, night.getWalkSteps());
        assertEquals(90 + 100 + 90, night.getRunSteps());
        // Only the 01:00 wake counts; the 06:30 row is the last record and ends the night, which
        // also sets the end time.
        assertEquals(1, night.getLastStep());
        assertEquals(at("2026-03-09 22:00:00"), night.getStartTime());
        assertEquals(at("2026-03-10 06:30:00"), night.getEndTime());
        assertEquals(6, night.getSegments().size());
        assertEquals(60, night.getSegments().get(0).getDuration());

        WatchSleepDB.deleteDateOfDay(MAC, "2026-03-10");
        assertEquals(0, WatchSleepDB.getSleepOfDay(MAC, "2026-03-10").getTotalSteps());
    }

    @Test
    public void repeatedRowsOfOneModeLeaveTheNightAsItIs() {
        // Runs of mode 1, 2 and 1 written twice each, then a wake at 06:00 and a last record at
        // 06:30.
        sleep("2026-03-09 22:00:00", 1);
        sleep("2026-03-09 23:00:00", 1);
        sleep("2026-03-10 00:00:00", 2);
        sleep("2026-03-10 01:00:00", 2);
        sleep("2026-03-10 02:00:00", 1);
        sleep("2026-03-10 03:00:00", 1);
        sleep("2026-03-10 06:00:00", 0);
        sleep("2026-03-10 06:30:00", 1);

        // as without the repeated rows: the wake just before the last record is not counted
        StepSummary night = WatchSleepDB.getSleepOfDay(MAC, "2026-03-10");
        assertEquals(0, night.getLastStep());
        assertEquals(3, night.getSegments().size());
    }

    @Test
    public void stepPartsAddUpByHourAndByDay() {
        // The 9th gets 500. On the 10th the 08:00 and 08:30 parts share an hour, 1200 + 300 =
        // 1500, and 10:00 holds 3650.
        stepPart("2026-03-09 10:00:00", 500);
        stepPart("2026-03-10 08:00:00", 1200);
        stepPart("2026-03-10 08:30:00", 300);
        stepPart("2026-03-10 10:00:00", 3650);

        DailyStepStats hours = WatchStepDB.getHourStepPartOfDay(MAC, "2026-03-10");
        // Two hour buckets of the 10th: total 1500 + 3650 = 5150, and the larger bucket, 3650, is
        // the maximum.
        assertEquals(2, hours.getParts().size());
        assertEquals(5150, hours.getTotalStep());
        assertEquals(3650, hours.getMaxStep());

        // By day over the 9th and 10th, the 10th comes first with 5150 and the total adds the
        // 9th's 500 to make 5650.
        DailyStepStats days = WatchStepDB.getDayStepPartOfSlot(MAC, "2026-03-09", "2026-03-10");
        assertEquals(2, days.getParts().size());
        assertEquals(5150, days.getParts().get(0).getWatchStep());
        assertEquals(5650, days.getTotalStep());

        // The only 500 stored is the part of the 9th, so the statistics asked for with the 10th
        // return that earlier day's figure.
        assertEquals(500, WatchStepDB.getStepStatistics(MAC, "2026-03-10").getWatchStep());

        // the statistics add the watch's daily total of the last day: more than its parts, or
        // a day without parts
        days.addRecord(dayTotal("2026-03-10 00:00:00", 6000));
        // The 6000 daily total of the 10th beats its parts' 5150 and takes its place at the head
        // of the list.
        assertEquals(6000, days.getParts().get(0).getWatchStep());
        // The 11th had no parts, so its 700 becomes a third entry and the total is 500 + 6000 +
        // 700 = 7200.
        days.addRecord(dayTotal("2026-03-11 00:00:00", 700));
        assertEquals(3, days.getParts().size());
        assertEquals(500 + 6000 + 700, days.getTotalStep());
    }

    /**
     * A daily total row that is built but not saved; a test saves it only when it must be in the
     * table.
     */
    private static StepBean dayTotal(String dateTime, int steps) {
        StepBean bean = new StepBean();
        bean.setAddress(MAC);
        bean.setWatchDate(at(dateTime));
        bean.setWatchStep(steps);
        return bean;
    }

    @Test
    public void todaysPartsAreDroppedWhenTheyExceedTheDailyTotal() {
        // Today's parts add up to 2000 + 1000 = 3000, equal to the daily total of 3000, so
        // checkDeviceReset keeps both.
        String today = DateUtils.getToday();
        stepPart(today + " 01:00:00", 2000);
        stepPart(today + " 02:00:00", 1000);
        StepBean total = dayTotal(today + " 03:00:00", 3000);
        total.saveToDate();

        WatchStepDB.checkDeviceReset(MAC);
        assertEquals(2, WatchStepDB.getHourStepPartOfDay(MAC, today).getParts().size());

        // Lowered to 500, the total is below the parts' 3000 and the check deletes today's parts;
        // the save updates the same total row.
        total.setWatchStep(500);
        total.saveToDate();
        WatchStepDB.checkDeviceReset(MAC);
        assertEquals(0, WatchStepDB.getHourStepPartOfDay(MAC, today).getParts().size());
    }

    @Test
    public void breatheOfADayIsTheRowAtItsMidnight() {
        BreatheBean bean = new BreatheBean();
        bean.setAddress(MAC);
        // parseDate gives the midnight of the day, which is the timestamp getDayBreathe looks up.
        bean.setWatchDate(DateUtils.parseDate("2026-03-10"));
        bean.setBreatheTime(45);
        bean.saveToDate();

        assertEquals(45, WatchBreatheDB.getDayBreathe(MAC, "2026-03-10").getBreatheTime());
        // For a day without a row, the NotNull variant returns a bean whose time reads 0 instead
        // of null.
        assertEquals(0, WatchBreatheDB.getDayBreatheNotNull(MAC, "2026-03-11").getBreatheTime());
    }

    @Test
    public void ecgSaveKeepsSamplesAndHeartRateFigures() {
        ArrayList<Integer> samples = new ArrayList<>(Arrays.asList(700, 710, 690, 705, 720, 698, 701));
        // The zero rate is left out of the figures: minimum 60, maximum 80 and average (60 + 80) /
        // 2 = 70.
        ArrayList<Integer> rates = new ArrayList<>(Arrays.asList(0, 60, 80));
        long time = at("2026-03-10 11:00:00");
        assertEquals(true, WatchEcgDB.saveEcgData(MAC, rates, samples, time, 25, 10, 0, 0));

        assertEquals(1, WatchEcgDB.getDayEcgList(MAC, "2026-03-10").size());
        // The ECG is found by its time in milliseconds written as a string.
        com.rd.rdlitepal.bean.table.EcgBean ecg = WatchEcgDB.getEcgToDate(MAC, String.valueOf(time));
        assertEquals(80, ecg.getMaxHr());
        assertEquals(60, ecg.getMinHr());
        assertEquals(70, ecg.getAvgHr());
        // The samples are stored as JSON under an ints key, in their original order.
        assertEquals("{\"ints\":[700,710,690,705,720,698,701]}", ecg.getEcgDataJson());
        // An empty rate list makes the save return false.
        assertEquals(false, WatchEcgDB.saveEcgData(MAC, new ArrayList<>(), samples, time, 25, 10, 0, 0));
    }

    @Test
    public void phoneWorkoutKeepsItsRouteAcrossSavesAndDeletesIt() {
        long start = at("2026-03-10 07:00:00");
        List<LatLng> route = new ArrayList<>(Arrays.asList(new LatLng(39.90, 116.40), new LatLng(39.91, 116.41)));
        // A second save with the same start time returns the same id, so it updates the workout
        // instead of adding one; the route now has three points.
        int id = WatchSportDB.savePhoneSport(2, start, 600, 1500f, 90f, 2000, "5'00''", "4'30''", "5'00''", "6'00''", 0, 0, 0, route);
        route.add(new LatLng(39.92, 116.42));
        assertEquals(id, WatchSportDB.savePhoneSport(2, start, 900, 2300f, 130f, 3000, "5'00''", "4'30''", "5'00''", "6'00''", 0, 0, 0, route));

        SportBean saved = WatchSportDB.getSportBeanForId(id);
        assertEquals(2300f, saved.getDistance(), 0.01f);
        // The stored route equals the three-point list, so the second save replaced the earlier
        // points.
        assertEquals(route, saved.getLatLngList());
        assertEquals(1, WatchSportDB.getHistoryData(MAC).size());

        WatchSportDB.deleteSportHistory(saved);
        assertEquals(0, WatchSportDB.getHistoryData(MAC).size());
        // Deleting the workout also removes its PointBean rows, found by their sportbean_id
        // column.
        assertEquals(0, LitePal.where("sportbean_id = ?", String.valueOf(id)).find(com.rd.rdlitepal.bean.table.PointBean.class).size());
    }

    @Test
    public void nfcCardBackgroundIsEitherAColourOrAPicture() {
        NfcCardBean card = new NfcCardBean();
        card.setCardName("Door");
        NfcCardDB.saveNfcCard(card);
        int id = NfcCardDB.getAllNfcCardList().get(0).getId();

        // An image sets card type 0 and a colour sets -1, so the last call decides which
        // background applies.
        NfcCardDB.setNfcCardImageById(id, "preview.png", "/img/1.png");
        assertEquals(0, NfcCardDB.getNfcCardById(id).getCardType());
        NfcCardDB.setNfcCardColorById(id, 0xFF00ADFF);
        NfcCardBean colour = NfcCardDB.getNfcCardById(id);
        assertEquals(-1, colour.getCardType());
        assertEquals(0xFF00ADFF, colour.getCardColor());
        assertEquals(true, NfcCardDB.setNfcCardNameById(id, "Office"));
        // id + 1 names no card, so the rename reports false.
        assertEquals(false, NfcCardDB.setNfcCardNameById(id + 1, "None"));

        NfcCardDB.deleteNfcCardById(id);
        // After the last card is deleted, the list is empty rather than null.
        assertNotNull(NfcCardDB.getAllNfcCardList());
        assertEquals(0, NfcCardDB.getAllNfcCardList().size());
    }
}
