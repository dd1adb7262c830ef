/*
 * Sport start page fixed to SportType.Run; SportFragment does the rest.
 */
package ui.sport;

import app.sport2.SportType;

public class RunSportFragment extends SportFragment {

    @Override
    public SportType getSportType() {
        return SportType.Run;
    }

}
