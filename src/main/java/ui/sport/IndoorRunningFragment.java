/*
 * Sport start page fixed to SportType.IndoorRunning; SportFragment does the rest.
 */
package ui.sport;

import app.sport2.SportType;

public class IndoorRunningFragment extends SportFragment {

    @Override
    public SportType getSportType() {
        return SportType.IndoorRunning;
    }
}
