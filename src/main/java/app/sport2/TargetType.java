/*
 * Workout goal kinds: none, distance, time or calories; the constants carry no data.
 */
package app.sport2;

public enum TargetType {

    ///<summary>FreeRunning</summary>
    FreeRunning,
    ///<summary>DistanceTarget</summary>
    DistanceTarget,
    ///<summary>TimeTarget</summary>
    TimeTarget,
    ///<summary>CalorieTarget</summary>
    CalorieTarget;
}
