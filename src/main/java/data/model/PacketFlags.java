package data.model;

/**
 * Kind of a frame of the MediaTek-family text protocol (the first token names it).
 */
public enum PacketFlags {
    Step("rd_step"),
    StepPart("rd_step_part"),
    SportPart("rd_sport_part"),
    Temp("rd_temp"),
    TempPart("rd_temp_part"),
    GarveBex("rd_dial"),
    Unit("rd_unit");

    private final String command;

    PacketFlags(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
