/*
 * The dialog registers two result launchers straight on the host's ActivityResultRegistry, a call
 * that takes no lifecycle owner and so can be made at any time. The camera writes directly into
 * the avatar file through a FileProvider URI. A gallery pick is copied into that file in onPicked.
 * The callback runs only when a picture has been saved.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

import app.binding.PhotoDialogBinding;
import app.share.FileShareUtils;
import app.store.AvatarStore;
import app.utils.FileUtils;

/**
 * Lets the user take a photo or pick a picture for the avatar. The picture is written to the
 * avatar file (AvatarStore) and its path handed to the callback. avatar.AvatarPickerDialog and
 * picker.AvatarPickerDialog are this class under other names.
 */
public class AvatarPickerDialog extends Dialog {

    /**
     * A shared counter, so each dialog gets its own keys: the first one registers
     * "avatar_picker_0_camera", the next one "avatar_picker_1_camera".
     */
    public static int keys;

    public final Activity activity;

    public final Consumer<String> callback;

    public final File avatarFile;

    public final ActivityResultLauncher<Uri> camera;

    public final ActivityResultLauncher<String> gallery;

    public AvatarPickerDialog(Activity activity, Consumer<String> callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        avatarFile = AvatarStore.getInstance().getAvatarFile(activity);
        // The host must be a ComponentActivity, or this cast throws ClassCastException.
        ComponentActivity host = (ComponentActivity) activity;
        String key = "avatar_picker_" + (keys++);
        camera = host.getActivityResultRegistry().register(key + "_camera",
                new ActivityResultContracts.TakePicture(), taken -> {
                    // TakePicture yields true only when the camera saved the photo; on a cancel
                    // the callback does not run.
                    if (Boolean.TRUE.equals(taken)) {
                        callback.accept(avatarFile.getAbsolutePath());
                    }
                });
        gallery = host.getActivityResultRegistry().register(key + "_gallery",
                new ActivityResultContracts.GetContent(), this::onPicked);
        PhotoDialogBinding binding = PhotoDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.linCamera.setOnClickListener(v -> {
            dismiss();
            // The folder must exist before the URI is handed out, so that the camera app can
            // create the file.
            avatarFile.getParentFile().mkdirs();
            // FileProvider throws IllegalArgumentException unless the provider under this
            // authority covers the avatar file's path.
            camera.launch(FileProvider.getUriForFile(activity, FileShareUtils.AUTHORITY, avatarFile));
        });
        binding.linPhoto.setOnClickListener(v -> {
            dismiss();
            gallery.launch("image/*");
        });
        binding.linCancel.setOnClickListener(v -> dismiss());
    }

    /** Copies the picked picture into the avatar file. */
    public void onPicked(Uri uri) {
        // A null URI means the user left the picker without choosing.
        if (uri == null) {
            return;
        }
        avatarFile.getParentFile().mkdirs();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(avatarFile)) {
            if (in == null) {
                return;
            }
            FileUtils.copyStream(in, out);
        } catch (IOException e) {
            // On a read or write error no path is reported.
            return;
        }
        // This runs after both streams are closed, so the file is complete when the callback reads
        // it.
        callback.accept(avatarFile.getAbsolutePath());
    }
}
