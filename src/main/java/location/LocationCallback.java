/*
 * Single-method callback through which one location result is delivered.
 */
package location;

import com.rd.rdmap.location.RDMapLocation;

public interface LocationCallback {
    void onLocation(RDMapLocation location);
}
