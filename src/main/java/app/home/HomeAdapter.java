/*
 * Feeds the home screen's RecyclerView with health cards. updateDevice decides which card types
 * appear and in what order. Each setter caches the newest value in a field and refreshes only the
 * matching card, and onBindViewHolder reads those cached fields whenever a card is drawn. The step
 * summary is not a list item: it lives in the separate view passed to the constructor, is bound
 * directly by setStepData and onDeviceEvent, and is shown or hidden by updateDevice. View types
 * are HomeItemType ids, which onCreateViewHolder turns back into constants by index.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FemaleHealthItemBinding;
import app.binding.HeartRateItemBinding;
import app.binding.HomeTempItemBinding;
import app.binding.ItemMainHomeBoBinding;
import app.binding.ItemMainHomeBpBinding;
import app.binding.ItemMainHomeBreathBinding;
import app.binding.ItemMainHomeEcgBinding;
import app.binding.SleepItemBinding;
import app.binding.StepSummaryBinding;
import app.steps.StepSummary;
import app.utils.Logger;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

import data.ActivityData;
import data.BoData;
import data.HeartRateData;
import data.TempData;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseFragmentActivity activity;
    /**
     * Wraps the step views inside appViewRoot rather than a list row, so onCreateViewHolder never
     * creates it and it is updated directly instead of through refreshItem.
     */
    public final StepCardHolder stepViewHolder;
    /**
     * The step summary root; updateDevice shows it for a null event or a step-capable device and
     * hides it otherwise.
     */
    public final View view;
    /**
     * Card order on screen; it starts with every HomeItemType in declaration order until an
     * updateDevice call rebuilds it.
     */
    public final ArrayList<HomeItemType> items = new ArrayList<>(Arrays.asList(HomeItemType.values()));

    /**
     * onCreateViewHolder indexes this array with the view type, which getItemViewType takes from
     * getId(), so each id has to match its constant's position in values().
     */
    public final HomeItemType[] types = HomeItemType.values();

    /**
     * Latest data for each card, read again on every bind; each field stays null until its setter
     * runs.
     */
    public StepBean stepData;

    public StepSummary sleepData;

    public ActivityData sportData;
    public HeartRateData heartRateData;
    public BPBean bpData;
    public BoData boData;
    public TempData tempData;
    public BreatheBean breatheData;
    public MenstrualBean menstrualData;
    public EcgBean ecgData;
    /**
     * Capabilities from the last non-null device event; kept after updateDevice returns.
     */
    public DevicePlatform devicePlatform;

    public HomeAdapter(BaseFragmentActivity activity, View appViewRoot) {
        this.activity = activity;
        this.view = appViewRoot;
        // bind attaches to the views already inflated under appViewRoot instead of inflating a new
        // layout.
        this.stepViewHolder = new StepCardHolder(activity, StepSummaryBinding.bind(appViewRoot));

    }

    /**
     * A null event shows the step view plus six fixed cards. Otherwise cards follow the device
     * capabilities in this fixed order. ECG and FEMALEHEALTH appear only in the device branch. The
     * whole list changes, so a full refresh is used.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateDevice(ChangesDeviceEvent deviceEvent) {
        // Clearing first lets each device event replace the list rather than append to it.
        items.clear();
        if (deviceEvent == null) {
            view.setVisibility(View.VISIBLE);
            items.add(HomeItemType.Sleep);
            items.add(HomeItemType.HeartRate);
            items.add(HomeItemType.BP);
            items.add(HomeItemType.BO);
            items.add(HomeItemType.TEMP);
            items.add(HomeItemType.BREATHE);
        } else {

            devicePlatform = deviceEvent.getDevicePlatform();
            // The step view sits outside the list, so its visibility is set here rather than
            // through items.
            if (devicePlatform.isStep()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            if (devicePlatform.isSleep()) {
                items.add(HomeItemType.Sleep);
            }
            // Like ECG and FEMALEHEALTH, Sport is added only here and never for a null event.
            if (devicePlatform.isSports()) {
                items.add(HomeItemType.Sport);
            }
            if (devicePlatform.isHeart()) {
                items.add(HomeItemType.HeartRate);
            }
            if (devicePlatform.isBp()) {
                items.add(HomeItemType.BP);
            }
            if (devicePlatform.isBo()) {
                items.add(HomeItemType.BO);
            }
            if (devicePlatform.isTemp()) {
                items.add(HomeItemType.TEMP);
            }
            if (devicePlatform.isBreathe()) {
                items.add(HomeItemType.BREATHE);
            }
            if (devicePlatform.isEcg()) {
                items.add(HomeItemType.ECG);
            }
            if (devicePlatform.isMenstrualCycle()) {
                items.add(HomeItemType.FEMALEHEALTH);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Linear search by id; only the first match is notified. With items Sleep, HeartRate, BP,
     * refreshItem(BP) calls notifyItemChanged(2). If the type is not in items, nothing is redrawn,
     * but the new value stays cached for a later bind.
     */
    public final void refreshItem(HomeItemType itemType) {
        if (items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (itemType.getId() == items.get(i).getId()) {
                notifyItemChanged(i);
                break;
            }

        }
    }

    /**
     * Null events are ignored; a non-null event reaches only the step holder and leaves the card
     * list unchanged, which is updateDevice's job.
     */
    public void onDeviceEvent(ChangesDeviceEvent event) {
        if (event == null) {
            return;
        }
        if (stepViewHolder != null) {
            stepViewHolder.bindDeviceEvent(event);
        }
    }

    /**
     * Every data setter follows this pattern: store the value first so the rebind that refreshItem
     * schedules reads it.
     */
    public void setBoData(BoData boData) {
        this.boData = boData;
        refreshItem(HomeItemType.BO);
    }

    public void setBpData(BPBean bpData) {
        this.bpData = bpData;
        refreshItem(HomeItemType.BP);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The enum id doubles as the view type that onCreateViewHolder receives.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getId();
    }

    public void setBreatheData(BreatheBean breatheData) {
        this.breatheData = breatheData;
        refreshItem(HomeItemType.BREATHE);
    }

    public void setEcgData(EcgBean ecgData) {
        this.ecgData = ecgData;
        refreshItem(HomeItemType.ECG);
    }

    public void setMenstrualData(MenstrualBean menstrualData) {
        this.menstrualData = menstrualData;
        refreshItem(HomeItemType.FEMALEHEALTH);
    }

    public void setHeartRateData(HeartRateData heartRateData) {
        this.heartRateData = heartRateData;
        refreshItem(HomeItemType.HeartRate);
    }

    public void setSleepData(StepSummary sleepData) {
        this.sleepData = sleepData;
        refreshItem(HomeItemType.Sleep);
    }

    public void setSportData(ActivityData sportData) {
        this.sportData = sportData;
        refreshItem(HomeItemType.Sport);
    }

    /**
     * The step card is not in items, so it is bound at once instead of refreshed.
     */
    public void setStepData(StepBean stepData) {
        this.stepData = stepData;
        this.stepViewHolder.bindStep(stepData);
    }

    public void setTempData(TempData tempData) {
        this.tempData = tempData;
        refreshItem(HomeItemType.TEMP);
    }


    /**
     * Dispatches on the holder's class and passes the cached field for that card, null included;
     * position is used only for the log.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.debug("MainHomeFragment MainHomeAdapter onCreateViewHolder position:" + position);

        if (holder instanceof StepCardHolder) {
            ((StepCardHolder) holder).bindStep(stepData);

        } else if (holder instanceof SleepCardHolder) {
            ((SleepCardHolder) holder).bindSleep(sleepData);

        } else if (holder instanceof ActivityCardHolder) {
            ((ActivityCardHolder) holder).bindItems(sportData);

        } else if (holder instanceof HeartRateCardHolder) {
            ((HeartRateCardHolder) holder).bindHeartRate(heartRateData);

        } else if (holder instanceof BpViewHolder) {
            ((BpViewHolder) holder).bindBp(bpData);

        } else if (holder instanceof BoViewHolder) {
            ((BoViewHolder) holder).bindBo(boData);

        } else if (holder instanceof TempCardHolder) {
            ((TempCardHolder) holder).bindTemp(tempData);
        } else if (holder instanceof BreatheViewHolder) {
            ((BreatheViewHolder) holder).bindBreathe(breatheData);
        } else if (holder instanceof EcgViewHolder) {
            ((EcgViewHolder) holder).bindEcg(ecgData);
        } else if (holder instanceof MenstrualCardHolder) {
            ((MenstrualCardHolder) holder).bindMenstrual(menstrualData);
        }

    }


    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches item views itself;
     * types[viewType] turns the id back into a HomeItemType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.debug("MainHomeFragment MainHomeAdapter onCreateViewHolder viewType:" + viewType);
        switch (types[viewType]) {
            case Sleep://睡眠
                SleepItemBinding sleepItemBinding = SleepItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new SleepCardHolder(activity, sleepItemBinding);

            case HeartRate:
                HeartRateItemBinding heartRateItemBinding = HeartRateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HeartRateCardHolder(activity, heartRateItemBinding);

            case BP:
                ItemMainHomeBpBinding itemMainHomeBpBinding = ItemMainHomeBpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BpViewHolder(activity, itemMainHomeBpBinding);
            case BO:
                ItemMainHomeBoBinding itemMainHomeBoBinding = ItemMainHomeBoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BoViewHolder(activity, itemMainHomeBoBinding);
            case TEMP:
                HomeTempItemBinding homeTempItemBinding = HomeTempItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TempCardHolder(activity, homeTempItemBinding);
            case BREATHE:
                ItemMainHomeBreathBinding itemMainHomeBreathBinding = ItemMainHomeBreathBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BreatheViewHolder(activity, itemMainHomeBreathBinding);
            case ECG:
                ItemMainHomeEcgBinding itemMainHomeEcgBinding = ItemMainHomeEcgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new EcgViewHolder(activity, itemMainHomeEcgBinding);
            case FEMALEHEALTH:
                FemaleHealthItemBinding femaleHealthItemBinding = FemaleHealthItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MenstrualCardHolder(activity, femaleHealthItemBinding);
            case Sport:
                // The sport row inflates its layout resource directly and hands the raw View to
                // ActivityCardHolder instead of a binding.
                return new ActivityCardHolder(activity, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_home_sport, parent, false));


            // Types without a case get a heart-rate card. onBindViewHolder then binds
            // heartRateData to it.
            default:
                HeartRateItemBinding defaultbinding = HeartRateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new HeartRateCardHolder(activity, defaultbinding);

        }

    }


}
