/*
 * Base start page for one sport type, whose SportType comes from the subclass. Each resume asks a
 * SportBestPresenter for that type's best record, which comes back through showSportData and fills
 * the card, with pace and distance converted for imperial units. The go button checks GPS, then
 * requests sport and background location permission before opening the countdown; the history
 * button opens the history list.
 */
package ui.sport;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.kingstar.fit.R;
import com.rd.rdbluetooth.utils.UnitSystem;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.tengfei.ui.sport.SportHistoryActivity;
import com.rd.tengfei.ui.sport.SportTheCountdownActivity;

import app.base.BaseFragment;
import app.binding.SportBaseBinding;
import callback.ConfirmCallback;
import settings.SettingManager;
import app.sport.SportBestPresenter;
import app.sport2.SportType;
import app.utils.DateUtils;
import app.utils.GpsUtils;
import app.utils.SpeedUtils;
import app.utils.StringUtils;
import ec.SportBestView;

import java.util.Locale;

/**
 * Start page of a single sport type
 */
public abstract class SportFragment extends BaseFragment<SportBestPresenter, SportBaseBinding> implements SportBestView {

    /**
     * Opens the countdown once the request has been granted
     */
    private void startCountdown(ConfirmCallback callback, boolean ok) {
        // A denied request does nothing; the countdown activity starts only when ok is true, and
        // the fade transition is applied right after it starts.
        if (ok) {
            SettingManager.startSportActivity(getHostActivity(), SportTheCountdownActivity.class, getSportType());
            getHostActivity().overridePendingTransition(R.anim.alpha_to_max, R.anim.alpha_out);
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        // Asks the presenter for the best record of this sport type by its numeric value; the
        // result arrives later through showSportData.
        presenter.loadBestSport(getSportType().value());
    }

    //子类区分
    public abstract SportType getSportType();

    @Override
    public SportBaseBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return SportBaseBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView() {
        // Clears the card before this fragment's sport type is applied to it.
        binding.sportCardViewItem.reset();
        binding.sportCardViewItem.setSportModel(getSportType());
        binding.go.setOnClickListener(this);
        binding.history.setOnClickListener(this);
    }

    @Override
    public SportBestPresenter createPresenter() {
        return new SportBestPresenter(this);
    }

    @Override
    public void onClick(View e) {
        switch (e.getId()) {
            case R.id.iv_go:
                // If showGpsDialog returns false, the click ends here and no permissions are
                // requested.
                if (!GpsUtils.showGpsDialog(getHostActivity()))
                    return;
                getHostActivity().getPermissionHelper().requestSportAndBackgroundLocation((callback, ok) -> {
                    startCountdown(callback, ok);
                });
                break;
            case R.id.iv_history:
                getHostActivity().launchActivity(SportHistoryActivity.class, false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showSportData(SportBean sportBean) {
        // A null record shows zeroed distance, calories, time and pace instead of leaving the card
        // blank.
        binding.sportCardViewItem.reset();
        if (sportBean == null) {
            //distance
            binding.sportCardViewItem.setTextDistance(String.format("%.2f", 0.00));
            //calories
            binding.sportCardViewItem.setSportCalories(String.format("%.2f", 0.00));
            //sport time
            binding.sportCardViewItem.setSportTime("00:00:00");
            //peisu
            binding.sportCardViewItem.setTextPeiSu("0'00''");
            return;
        }
        //peisu
        String peisu = sportBean.getmCurrentSpeed();
        UnitSystem unitSystem = getHostActivity().getApp().getUnitSystem();
        // Only the pace text is converted to imperial here; distance receives the imperial flag in
        // a later call.
        if (unitSystem == UnitSystem.Imperial) {
            peisu = SpeedUtils.toImperial(peisu);
        }
        // An empty pace string falls back to the zero pace text.
        binding.sportCardViewItem.setTextPeiSu(!StringUtils.isEmpty(peisu) ? peisu : "0'00''");

        //distance
        binding.sportCardViewItem.setTextDistance(StringUtils.formatDistance(sportBean.getDistance(), unitSystem == UnitSystem.Imperial));
        //calories
        binding.sportCardViewItem.setSportCalories(String.format(Locale.ENGLISH, "%.2f", sportBean.getCalorie()));
        //sport time
        binding.sportCardViewItem.setSportTime(DateUtils.formatDuration(sportBean.getSportTime()));
    }
}
