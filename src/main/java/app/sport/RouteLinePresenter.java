/*
 * Keeps a growing route and redraws it: each call merges new points into the caller's full list,
 * then on a background thread rebuilds one styled segment for every neighbouring pair in that
 * whole list. Gaps over 100 m are drawn dotted. The view receives the segments together with the
 * last newly added point, and onDestroy tears down the map.
 */
package app.sport;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdpresenter.R;

import java.util.ArrayList;
import java.util.List;

import b0.ColorUtils;
import ec.GdMapView;
import nb.BasePresenter;
import ob.RouteLineBean;
import rc.AsyncTask;
import rc.AsyncTaskRunner;

public class RouteLinePresenter extends BasePresenter<GdMapView, RouteLinePresenter> {
    public RouteLinePresenter(GdMapView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        view.destroyMap();
    }

    /**
     * 生成PolylineOptions对象集合
     */
    public void drawRouteSegments(final List<LatLng> sendPoints, final List<LatLng> points) {
        RouteLineBean bean=new RouteLineBean();
        bean.setAllPoints(sendPoints);
        bean.setNewPoints(points);
        AsyncTaskRunner.execute(new AsyncTask<RouteLineBean, RouteLineBean>() {
            @Override
            public RouteLineBean doInBackground(RouteLineBean routeLineBean) {
                // appendUniquePoints adds to the caller's sendPoints list in place, so the list
                // passed in keeps growing from call to call.
                List<LatLng> laterPoints=appendUniquePoints(routeLineBean.getAllPoints(),routeLineBean.getNewPoints());
                // With no new unique points, the polylines and last point are not set here and the
                // view gets whatever the bean already holds.
                if(!laterPoints.isEmpty()){
                    PolylineOptions options;
                    routeLineBean.setLastPoint(laterPoints.get(laterPoints.size()-1));
                    final List<PolylineOptions> optionsList = new ArrayList<>(1);
                    // Segments are rebuilt over all points, not only the new ones: a list of 4
                    // points yields 3 segments on every call.
                    for (int i = 0; i < routeLineBean.getAllPoints().size() - 1; i++) {
                        LatLng temp1 = routeLineBean.getAllPoints().get(i);
                        LatLng temp2 = routeLineBean.getAllPoints().get(i + 1);
                        if (AMapUtils.calculateLineDistance(temp1, temp2) > 100.0) {
                            options = createLineOptions(true);
                        } else {
                            options = createLineOptions(false);
                        }
                        options.add(temp1);
                        options.add(temp2);
                        optionsList.add(options);
                    }
                    routeLineBean.setPolylines(optionsList);
                }
                return routeLineBean;
            }

            @Override
            public void onComplete(RouteLineBean routeLineBean) {
                if(view!=null){
                    view.onTrackLoaded(routeLineBean.getPolylines(),routeLineBean.getLastPoint());
                }
            }
        },bean);
    }

    public final PolylineOptions createLineOptions(boolean spanVisible) {
        PolylineOptions popt = new PolylineOptions();
        popt.width(20f);
        popt.color(ColorUtils.getColor(view.getContext(), R.color.colorAccent));
        popt.setDottedLine(spanVisible);
        return popt;
    }

    //原列表添加新数据，不包含重复点，返回包含不重复的点集合
    public final List<LatLng> appendUniquePoints(List<LatLng> oldPoints, List<LatLng> newPoints) {
        // Example: old [A, B] and new [B, C] leave old as [A, B, C] and return [C]. When old is
        // empty, all of new is copied with no duplicate check, so repeats inside new stay;
        // matching elsewhere uses LatLng.equals through contains.
        List<LatLng> laterPoints = new ArrayList<>();
        if (oldPoints.isEmpty()) {
            oldPoints.addAll(newPoints);
            laterPoints.addAll(oldPoints);
        } else {
            for (LatLng point : newPoints) {
                if (!oldPoints.contains(point)) {
                    oldPoints.add(point);
                    laterPoints.add(point);
                }
            }
        }
        return laterPoints;
    }
}
