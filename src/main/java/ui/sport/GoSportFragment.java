/*
 * Sport start page fixed to SportType.Go; SportFragment does the rest.
 */
package ui.sport;

import app.sport2.SportType;

public class GoSportFragment extends SportFragment {
    @Override
    public SportType getSportType() {
        return SportType.Go;
    }
}
