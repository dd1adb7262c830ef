/*
 * Looks up the best stored phone workout for a given model on a background thread and hands it to
 * showSportData, which receives the lookup result with no null check of its own.
 */
package app.sport;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;

import ec.SportBestView;
import nb.BasePresenter;
import rc.AsyncTask;
import rc.AsyncTaskRunner;

public class SportBestPresenter extends BasePresenter<SportBestView, SportBestPresenter> {

    public SportBestPresenter(SportBestView view) {
        super(view);
    }

    public void loadBestSport(int model){
        AsyncTaskRunner.execute(new AsyncTask<SportBean, Integer>() {
            @Override
            public SportBean doInBackground(Integer model) {
                return WatchSportDB.getPhoneSportBestByModel(model);
            }

            @Override
            public void onComplete(SportBean result) {
                if(view!=null){
                    view.showSportData(result);
                }
            }
        },model);
    }

    @Override
    public void onDestroy() {

    }
}
