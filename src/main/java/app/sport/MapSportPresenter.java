/*
 * Drives one workout's detail screen: it loads the stored record by id, turns a track of map
 * points into line segments, and renders a share image into bytes sent through FileSender.
 * Background work goes through AsyncTaskRunner, and each onComplete passes results on only while
 * the view is non-null. The recording flag blocks a second send until WeakListener reports the
 * send finished or stopped. onDestroy clears the listener's reference before destroying the
 * sender, so any later callbacks find no presenter.
 */
package app.sport;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdpresenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import b0.ColorUtils;
import ec.SportDetailView;
import app.utils.BitmapScaler;
import app.utils.DensityUtils;
import app.nordic2.FileSender;
import jb.SendStateListener;
import nb.BasePresenter;
import ob.ShareImageBean;
import rc.AsyncTask;
import rc.AsyncTaskRunner;

public class MapSportPresenter extends BasePresenter<SportDetailView, MapSportPresenter> {

    /**
     * True from the start of a send until WeakListener's finished or stopped callback clears it;
     * while true, startRecording refuses new data.
     */
    public boolean recording;
    public FileSender recorder;
    public WeakListener listener;

    public MapSportPresenter(SportDetailView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.clear();
        }
        if (recorder != null) {
            recorder.destroy();
        }
        view.release();
    }

    public void drawPolylines(final List<LatLng> points) {
        AsyncTaskRunner.execute(new AsyncTask<List<PolylineOptions>, List<LatLng>>() {
            @Override

            public List<PolylineOptions> doInBackground(List<LatLng> latLngs) {
                PolylineOptions options;
                List<PolylineOptions> optionsList = new ArrayList<>(1);
                // One segment per pair of neighbouring points, so three points give two segments;
                // with zero or one point the bound is -1 or 0, the loop is skipped and an empty
                // list reaches the view.
                for (int i = 0; i < latLngs.size() - 1; i++) {
                    LatLng temp1 = latLngs.get(i);
                    LatLng temp2 = latLngs.get(i + 1);
                    if (AMapUtils.calculateLineDistance(temp1, temp2) > 100.0) {//绘制虚线判断距离大于100米绘制虚线
                        options = createLineOptions(true);
                    } else {
                        options = createLineOptions(false);
                    }
                    options.add(temp1);
                    options.add(temp2);
                    optionsList.add(options);
                }
                return optionsList;
            }

            @Override
            public void onComplete(List<PolylineOptions> optionsList) {
                if (optionsList != null) {
                    if (view != null) {
                        view.drawPolylines(optionsList);
                    }
                }
            }
        }, points);

    }

    /**
     * Style for one segment: width 20 in the accent colour, dotted when spanVisible is true, which
     * callers pass for gaps over 100 m.
     */
    public final PolylineOptions createLineOptions(boolean spanVisible) {
        PolylineOptions popt = new PolylineOptions();
        popt.width(20f);
        popt.color(ColorUtils.getColor(view.getContext(), R.color.colorAccent));
        popt.setDottedLine(spanVisible);
        return popt;
    }

    public void loadSportBean(int sportId) {
        AsyncTaskRunner.execute(new AsyncTask<SportBean, Integer>() {
            @Override
            public SportBean doInBackground(Integer sportId) {
                return WatchSportDB.getSportBeanForId(sportId);
            }

            @Override
            public void onComplete(SportBean sportBean) {
                if (view != null) {
                    view.onRefreshSportData(sportBean);
                }
            }
        }, sportId);
    }

    /**
     * Returns false without sending while a send is running. On first use it takes
     * FileSender.getInstance() and registers a WeakListener with the view's context, which must be
     * an AppCompatActivity for the cast to succeed.
     */
    public final boolean startRecording(byte[] data) {
        if (recording) {
            return false;
        } else {
            if (recorder == null) {
                recorder = FileSender.getInstance();
                listener = new WeakListener(this);
                recorder.register((AppCompatActivity) view.getContext(), listener);
            }
            setRecording(true);
            recorder.send(1, data);
            return true;
        }
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void processBitmap(final ShareImageBean bean) {
        AsyncTaskRunner.execute(new AsyncTask<Boolean, ShareImageBean>() {
            @Override
            public Boolean doInBackground(ShareImageBean bean) {
                // Target size is the screen size times the bean's scale, e.g. a 454 × 454 screen
                // at scale 0.5 gives 227 × 227.
                Bitmap bitmap = BitmapScaler.scaleBitmap(bean.getBitmap(), (int) (bean.getScreenInfo().getWidth() * bean.getScale()),
                        (int) (bean.getScreenInfo().getHeight() * bean.getScale()));
                // Shape 1 is cut to a circle, other non-square screens get 10 dp rounded corners,
                // and square ones keep the plain scaled bitmap.
                if (bean.getScreenInfo().getShape() == 1) {
                    bitmap = BitmapScaler.toCircle(bitmap);
                } else if (!bean.getScreenInfo().isSquare()) {
                    bitmap = BitmapScaler.roundCorners(bitmap, DensityUtils.dp2px(view.getContext(), 10.0F));
                }
                byte[] bs = BitmapScaler.toBytes(bitmap);
                // onComplete ignores this result, so a send refused because one is already running
                // is not reported.
                return startRecording(bs);
            }

            @Override
            public void onComplete(Boolean result) {

            }
        }, bean);
    }

    /**
     * Holds the presenter weakly so registering with FileSender does not keep it alive; each
     * callback does nothing once the presenter or its view is gone.
     */
    public static class WeakListener implements SendStateListener {
        public final WeakReference<MapSportPresenter> viewRef;

        public WeakListener(MapSportPresenter presenter) {
            viewRef = new WeakReference<>(presenter);
        }

        public void clear() {
            viewRef.clear();
        }

        @Override
        public void onSendProgress(int length, int currentLength) {
            if (viewRef.get() != null) {
                if (viewRef.get().view != null) {
                    viewRef.get().view.onSyncProgress(length, currentLength);
                }
            }
        }

        @Override
        public void onSendFinished() {
            if (viewRef.get() != null) {
                if (viewRef.get().view != null) {
                    viewRef.get().view.onSyncSuccess();
                    // The flag is reset only while presenter and view both exist, which then lets
                    // the next startRecording through.
                    viewRef.get().setRecording(false);
                }
            }
        }

        @Override
        public void onSendStopped() {
            if (viewRef.get() != null) {
                if (viewRef.get().view != null) {
                    viewRef.get().view.onSyncFail();
                    viewRef.get().setRecording(false);
                }
            }
        }
    }

}
