/*
 * The two request codes tag the activities started on the host, so handleResult can pick out its
 * own results. A camera result carries a Bitmap in the "data" extra, while a gallery result
 * carries a content Uri that is opened and decoded. Either picture goes to ZXing's
 * MultiFormatReader. A picture that cannot be loaded, or that holds no readable code, ends in the
 * parse-error toast.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.dialog.base.BaseBottomDialog;

import java.io.IOException;
import java.io.InputStream;

import app.binding.PhotoQrCodeDialogBinding;
import listener.QrCodeSetContract;
import toast.ToastUtils;

/**
 * Bottom sheet that takes a picture holding a QR code, from the camera or the gallery, reads the
 * code and hands its text to the contract. The activity passes its results to handleResult.
 */
public class QrImagePickerDialog extends BaseBottomDialog {

    /**
     * The host's other requests must use different codes, or handleResult will treat their results
     * as pictures.
     */
    public static final int REQUEST_CAMERA = 3101;
    public static final int REQUEST_PHOTO = 3102;

    public final Activity activity;
    public final QrCodeSetContract contract;
    public final PhotoQrCodeDialogBinding binding;

    public QrImagePickerDialog(Activity activity, QrCodeSetContract contract) {
        super(activity);
        this.activity = activity;
        this.contract = contract;
        // The binding is inflated here so the click listeners are in place before onCreate makes
        // its root the content view.
        binding = PhotoQrCodeDialogBinding.inflate(LayoutInflater.from(activity));
        binding.getRoot().findViewById(R.id.lin_camera).setOnClickListener(this::onCameraClick);
        binding.getRoot().findViewById(R.id.lin_photo).setOnClickListener(this::onPhotoClick);
        binding.getRoot().findViewById(R.id.lin_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
    }

    private void onCameraClick(View v) {
        // The sheet closes first; the result comes back through the activity, not this dialog.
        dismiss();
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void onPhotoClick(View v) {
        dismiss();
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pick, REQUEST_PHOTO);
    }

    /** Reads the QR code from a returned picture; other results are not this dialog's. */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PHOTO)) {
            return;
        }
        // A capture intent with no output Uri returns a small Bitmap under "data", so the camera
        // path needs no file or stream.
        Bitmap picture = requestCode == REQUEST_CAMERA
                ? (Bitmap) data.getParcelableExtra("data") : loadPicture(data.getData());
        String content = picture == null ? null : decode(picture);
        if (content == null) {
            ToastUtils.showErrorToast(R.string.qr_code_parse_error);
        } else {
            contract.onContentScanned(content);
        }
    }

    private Bitmap loadPicture(Uri uri) {
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream; an unreadable Uri or a denied read gives null,
        // which ends in the error toast.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The text of the QR code in the picture, or null when it holds none. */
    public static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // For example, a 640×480 picture fills 307,200 ARGB ints with a row stride equal to the
        // width, the layout RGBLuminanceSource reads.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // HybridBinarizer thresholds the picture locally into black and white;
            // NotFoundException means no code was found and is turned into null.
            return new MultiFormatReader().decode(bitmap).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
