package app.sport2;

/**
 * Map layer shown during a workout: normal or satellite.
 */
public enum MapType {
    ///<summary>Sport normal map</summary>
    GeneralMap,
    ///<summary>Satellite Map</summary>
    SatelliteMap,
}
