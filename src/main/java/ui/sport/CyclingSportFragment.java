/*
 * Sport start page fixed to SportType.Cycling; SportFragment does the rest.
 */
package ui.sport;

import app.sport2.SportType;

public class CyclingSportFragment extends SportFragment {
    @Override
    public SportType getSportType() {
        return SportType.Cycling;
    }
}
