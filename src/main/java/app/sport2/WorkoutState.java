package app.sport2;

/**
 * Workout lifecycle: started, stopped, paused, or screen locked.
 */
public enum WorkoutState {
    ///<summary>sport begin</summary>
    start,
    ///<summary>sport stop</summary>
    stop,
    ///<summary>sport pause</summary>
    suspend,
    ///<summary>sport lock screen</summary>
    lock,
}
