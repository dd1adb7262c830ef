/*
 * Sport start page fixed to SportType.Mountaineering; SportFragment does the rest.
 */
package ui.sport;

import app.sport2.SportType;

public class MountaineeringFragment extends SportFragment {

    @Override
    public SportType getSportType() {
        return SportType.Mountaineering;
    }

}
