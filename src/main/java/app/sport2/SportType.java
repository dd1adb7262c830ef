/*
 * Sport kinds, each paired with a fixed integer code.
 */
package app.sport2;

public enum SportType {

    ///<summary>run</summary>
    Run(2),
    ///<summary>go</summary>
    Go(1),
    ///<summary>Mountaineering</summary>
    Mountaineering(4),
    ///<summary>ride</summary>
    Cycling(11),
    ///<summary>IndoorRunning</summary>
    IndoorRunning(3);

    private int value = 0;

    SportType(int value) {
        this.value = value;
    }

    /**
     * Codes don't follow declaration order (Run is 2, Go is 1), so use this, not ordinal().
     */
    public int value() {
        return value;
    }
}
