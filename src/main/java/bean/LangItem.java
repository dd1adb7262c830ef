package bean;

/**
 * A row of the app language list: its name, whether it is chosen, and whether it is the
 * "follow system" row.
 */
public class LangItem {
    private String name = "";
    private boolean selected;
    private boolean isDefault;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
