/*
 * Turns an avatar image into an editor that takes a click through a chain of steps. The chain
 * requests camera and storage permissions, opens a single-image picker, crops the pick to a square
 * of at most 640px, shows it and fetches an upload signature. It then uploads the crop and saves
 * the resulting URL to the profile. The chain crosses the hosting Activity twice: the Activity
 * must forward its onActivityResult here for both the picker's request code and UCrop's. The
 * presenter calls back into the PersonView methods, and the upload manager calls back into the
 * IUploadTaskListener methods. cropFile carries the chosen image from the pick step through to the
 * upload. Each step first gives an optional UploadListener the chance to claim it by returning
 * true; otherwise it falls back to the default action or to AvatarEditListener.
 */
package com.alverix.home.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alverix.home.R;
import com.alverix.home.model.vo.god.ImageSignResultBean;
import com.alverix.home.model.vo.requestbody.ProfileEditRequestBody;
import com.alverix.home.module.person.contract.PersonContract;
import com.alverix.home.module.person.presenter.PersonPresenterImpl;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.PhotoUploadTask;
import com.yalantis.ucrop.UCrop;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class AvatarEditView extends AvatarView
        implements PersonContract.PersonView, IUploadTaskListener {

    protected Bitmap cameraIcon;
    protected Paint bitmapPaint;
    protected int maskColor;
    protected Paint maskPaint;
    protected String picturePath;
    /**
     * Created when an image is picked, written by the cropper, read again when the crop result
     * arrives and when the upload starts.
     */
    protected File cropFile;
    protected PersonPresenterImpl presenter;
    RxPermissions permissionRequester;
    /**
     * Passed to the picker and matched in onActivityResult to recognise its result.
     */
    private final int requestPickImage = 1001;
    /**
     * Codes passed to AvatarEditListener.onFailed: no cropped image, signature fetch failed,
     * upload failed, and profile save failed (104).
     */
    public final int errorNoImage = 101;
    public final int errorSignFailed = 102;
    public final int errorUploadFailed = 103;
    public final int errorUploadCanceled = 104;

    /**
     * Optional; every use checks it for null, so an unset listener silently drops failures and
     * outcomes.
     */
    AvatarEditListener avatarListener;
    /**
     * Optional; when set, each of its methods can return true to replace this view's default
     * handling of that step.
     */
    UploadListener uploadListener;

    public AvatarEditView(Context context) {
        this(context, null);
    }

    public AvatarEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Attaches the presenter so that its signature and profile results come back to this view's
     * PersonView methods.
     */
    private void initView() {
        presenter = new PersonPresenterImpl();
        presenter.attachView(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created lazily on the first click; the cast requires the view's Context to be an
                // Activity.
                if (permissionRequester == null) {
                    permissionRequester = new RxPermissions((Activity) getContext());
                }
                // requestEach emits a separate Permission result for the camera and for storage,
                // and handlePermission is called with each one.
                permissionRequester
                        .requestEach(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                handlePermission((Permission) o);
                            }

                            public void handlePermission(Permission permission) {
                                // Granted opens the picker; denied with a rationale offers the system
                                // settings page; any other result is ignored silently.
                                if (permission.granted) {
                                    // 用户权限成功
                                    Picker.from((Activity) getContext())
                                            .singleChoice()
                                            .setEngine(new GlideEngine())
                                            .enableCamera(true)
                                            .forResult(requestPickImage);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户权限被拒绝
                                    new android.support.v7.app.AlertDialog.Builder(getContext())
                                            .setMessage("为了防止Android 6.0动态权限关闭导致的崩溃"+",保证高版本设备的正常运行,"+
                                                    "我们需要您的授权.部分机型无法完成授权，请手动到系统权限设置页进行授权")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Targets this app's own details page in system
                                                    // settings, where the user can grant the permissions
                                                    // by hand.
                                                    Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                    getContext().startActivity(intent);
                                                }
                                            })
                                            .show();
                                }
                            }
                        });
            }
        });
        // Shows the default avatar until a cropped image replaces it.
        setImageResource(R.drawable.icon_avatar_default);

        // Dithering and bitmap filtering smooth the camera icon drawn over the avatar in onDraw.
        bitmapPaint = new Paint();
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        cameraIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_camera);
        maskColor = getResources().getColor(R.color.common_bg_transparent_gray);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        maskPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Draws the camera icon after the avatar so it sits on top, in the bottom-right corner. For a
     * 100×100 view and a 24×24 icon, it is drawn at (76, 76).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(cameraIcon, getWidth() - cameraIcon.getWidth(), getHeight() - cameraIcon.getHeight(), bitmapPaint);
    }


    /**
     * Ignores cancelled results and null data. A picker result starts the crop, and a crop result
     * shows the image and begins the upload chain.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == requestPickImage) {
                // Takes the first path and URI; an empty result list would throw at get(0).
                List<String> localPath = PicturePickerUtils.obtainResult(this.getContext().getContentResolver(), data);
                picturePath = localPath.get(0);
                List<Uri> uris = PicturePickerUtils.obtainResult(data);
                // The millisecond timestamp gives each pick its own cache file name. Any existing
                // file by that name is deleted so the cropper writes a fresh one.
                cropFile = new File(getContext().getCacheDir(),
                        System.currentTimeMillis() + "crop_avatar.jpg");

                if (cropFile != null && cropFile.exists()) {
                    cropFile.delete();
                }

                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(getResources().getColor(R.color.common_bg_head_drak));
                options.setStatusBarColor(getResources().getColor(R.color.common_bg_head_drak));
                options.setToolbarWidgetColor(getResources().getColor(R.color.text_color_white));

                // The cropped result comes back to the Activity with UCrop.REQUEST_CROP, which
                // must be forwarded here to reach the branch below.
                UCrop.of(uris.get(0), Uri.fromFile(cropFile))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(640, 640)
                        .withOptions(options)
                        .start((Activity) getContext());
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // cropFile is null if a crop result arrives without a pick having been handled by
                // this instance; that case reports errorNoImage.
                if (cropFile == null || TextUtils.isEmpty(cropFile.getAbsolutePath())) {
                    if (avatarListener != null) {
                        avatarListener.onFailed(errorNoImage, "");
                    }
                } else {
                    // Shows the local crop as a round image right away, before any upload has
                    // happened.
                    setRoundImage("file://" + cropFile.getAbsolutePath());
                    boolean handled = false;
                    if (uploadListener != null) {
                        handled = uploadListener.handleAvatarChange();
                    }
                    if (!handled) {
                        if (avatarListener != null) {
                            avatarListener.onAvatarChanged();
                        }
                    }

                    // Requested whether or not the change was claimed above. The answer arrives at
                    // showImageSign on success or getImageSignFail on failure.
                    presenter.loadImageSign();
                }
            }
        }
    }

    @Override
    public void showImageSign(ImageSignResultBean bean) {
        UploadManager uploader = new UploadManager(
                getContext(), "YOUR_APP_ID", Const.FileType.Photo, UUID.randomUUID().toString());
        PhotoUploadTask task = new PhotoUploadTask(cropFile.getAbsolutePath(), this);
        task.setBucket("your-bucket");
        task.setAuth(bean.getSign());
        uploader.upload(task);
    }

    @Override
    public void getImageSignFail() {
        if (avatarListener != null) {
            avatarListener.onFailed(errorSignFailed, "");
        }
    }

    @Override
    public void onUploadProgress(long currentSize, long totalSize) {
        long progress = (long) (100L * currentSize / (totalSize * 1.0f));
    }

    @Override
    public void onUploadStateChange(ITask.TaskState taskState) {

    }

    @Override
    public void onUploadSucceed(FileInfo result) {
        boolean handled = false;
        if (uploadListener != null) {
            handled = uploadListener.handleUploadResult(result.url);
        }
        if (!handled) {
            ProfileEditRequestBody editBody = new ProfileEditRequestBody.Builder()
                    .setAvatar(result.url).build();
            presenter.editProfile(editBody);
        }
    }

    @Override
    public void onUploadFailed(int code, String message) {
        boolean handled = false;
        if (uploadListener != null) {
            handled = uploadListener.handleFailure(code, message);
        }
        if (!handled) {
            if (avatarListener != null) {
                avatarListener.onFailed(errorUploadFailed, message);
            }
        }
    }

    @Override
    public void showAvatar(String url) {
        if (avatarListener != null) {
            avatarListener.onUploadMessage(url);
        }
    }

    @Override
    public void onProfileEditFailed() {
        if (avatarListener != null) {
            avatarListener.onFailed(errorUploadCanceled, "");
        }
    }

    public void setOnAvatarEditViewListener(AvatarEditListener listener) {
        this.avatarListener = listener;
    }

    /**
     * Receives failures with one of the error codes above, the saved URL, and notice that a new
     * image is shown.
     */
    public interface AvatarEditListener {
        void onFailed(int code, String message);

        void onUploadMessage(String message);

        void onAvatarChanged();
    }


    public void setOnUploadSuccessListener(UploadListener listener) {
        this.uploadListener = listener;
    }

    /**
     * Each method returns true to take over that step: the uploaded URL, an upload failure, or the
     * newly shown image. Returning false keeps this view's default handling.
     */
    public interface UploadListener {
        boolean handleUploadResult(String message);

        boolean handleFailure(int code, String message);

        boolean handleAvatarChange();
    }

}
