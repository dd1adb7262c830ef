package locale;

/**
 * Applies the stored app language (DeviceSettingPresenter).
 */
public class LocaleUtils {

    public static final LocaleUtils INSTANCE = new LocaleUtils();

    /** Makes the tag's locale the default one; returns its position in the language list. */
    public Integer applyLocale(String tag) {
        return LocaleWrapper.apply(tag);
    }
}
