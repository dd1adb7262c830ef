package app.store;

import android.content.Context;

import com.rd.kingstar.fit.R;

import java.io.File;

import app.utils.FileUtils;
import toast.ToastUtils;

/**
 * Where a picked avatar is kept before it is saved or uploaded, and the notice that it was saved.
 * The screens call these under their own words: getLanguage and getPageName are getAvatarPath,
 * updateLanguage and checkLogin are the saved notice. avatar.AvatarStore and store.AvatarStore are
 * this class under other names.
 */
public class AvatarStore {

    public static final AvatarStore INSTANCE = new AvatarStore();

    public static AvatarStore getInstance() {
        return INSTANCE;
    }

    public File getAvatarFile(Context context) {
        return new File(FileUtils.getAvatarImageDir(context), "avatar.jpg");
    }

    public String getAvatarPath(Context context) {
        return getAvatarFile(context).getAbsolutePath();
    }

    public String getLanguage(Context context) {
        return getAvatarPath(context);
    }

    public String getPageName(Context context) {
        return getAvatarPath(context);
    }

    public void updateLanguage(Context context) {
        ToastUtils.showSuccessToast(R.string.save_success);
    }

    public void checkLogin(Context context) {
        updateLanguage(context);
    }
}
