package sos;

/**
 * One SOS contact slot of the watch: name and number as the SOS frames carry them.
 */
public class FotaInfo {
    public String name = "";
    public String number = "";
}
