/*
 * Shows the signed-in user's account details, opens the screens that edit them, logs out, and runs
 * the avatar flow. For the avatar, a source popup leads to the gallery or the camera, then a crop
 * intent, then a handler message and an upload task once cropping returns. The fields cameraFile,
 * cameraUri, pickOutputFile and cropOutputUri are set before each external activity is launched
 * and read back in onActivityResult, so those steps must run in that order. Account data is
 * re-read from AccountHelper on every resume and before every click, and a missing user closes the
 * screen.
 */
package com.almerex.bigdata.activity.user;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.common.AccountHelper;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.data.request.RequestLauncher;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.garvavio.mobile.score.net.SessionManager;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.activity.guess.EditPwdActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.mvp.MediaCacheDirs;
import com.almerex.bigdata.util.helper.PermissionHelper;
import com.almerex.bigdata.widget.PhotoSourcePopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class EditUserMsgActivity extends AppBaseActivity implements View.OnClickListener,
        PhotoSourcePopup.PhotoSourceListener {

    private RelativeLayout iconLayout, introLayout, passwordLayout, phoneLayout;
    private LinearLayout bankLayout;
    private Button logoutButton;
    private TextView phoneText, bankStatusText, regTimeText;
    private ScoreInfo userInfo;
    private PhotoSourcePopup avatarPopup;

    /**
     * Set in onSourceSelected just before the camera launches; cameraUri is later read as the crop
     * input.
     */
    private File cameraFile;
    File pickOutputFile;
    private Uri cameraUri;
    /**
     * Crop destination, set either before the gallery launches or when the camera result arrives,
     * and checked when the crop result returns.
     */
    Uri cropOutputUri;

    /**
     * These are final fields with constant initializers, so they are constant expressions and can
     * serve as case labels in onActivityResult; they must stay distinct.
     */
    final int pickRequestCode = 1, cameraRequestCode = 2, cropRequestCode = 3;
    Bitmap avatarBitmap;
    /**
     * Checked before the avatar popup is shown and passed to the permission dialog when missing.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.editusermsgactivity_layout);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 11 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 11: {
                String[] deniedPermissions = PermissionHelper.getInstance().getDeniedPermissions(permissions, grantResults);
                if (null != deniedPermissions && deniedPermissions.length > 0) {
                    String temp = "";
                    // Builds a label for each recognised denial, so only a denied camera gives
                    // "相机权限,". Any recognised label leads to the settings dialog; otherwise the
                    // raw denied list is re-requested.
                    for (String item : deniedPermissions) {
                        if (Manifest.permission.CAMERA.equals(item)) {
                            temp += "相机权限,";
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(item)) {
                            temp += "存储空间权限,";
                        }
                    }
                    if (!temp.equals("")) {
                        showSettingsDialog(this, "需要您手动去开放" + temp + "才能使用该功能", true);
                    } else {
                        showPermissionDialog(this, "需要开放一些权限才能使用该功能", deniedPermissions);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume so values changed on sub-screens show when returning; a null user
        // ends the screen.
        userInfo = AccountHelper.getCurrentUser();
        if (null != userInfo) {
            phoneText.setText(userInfo.getPhone());
            // Bank counts as bound only when both the card number and the holder name are
            // non-empty.
            if (userInfo.getBankCardNo().equals("") || userInfo.getBankUserName().equals("")) {
                bankStatusText.setText("未绑定");
            } else {
                bankStatusText.setText("已绑定");
            }
            // The first eight characters are split 4-2-2, so "12345678…" shows as "1234-56-78";
            // shorter strings are shown unchanged.
            if (userInfo.getRegTime().length() >= 8) {
                String year = userInfo.getRegTime().substring(0, 4);
                String month = userInfo.getRegTime().substring(4, 6);
                String day = userInfo.getRegTime().substring(6, 8);
                regTimeText.setText(year + "-" + month + "-" + day);
            } else {
                regTimeText.setText(userInfo.getRegTime());
            }
        } else {
            ToastUtil.show(this, "登录状态已失效，请重新登录");
            finish();
        }
    }

    /**
     * Must run after setContentView, since it looks up views in that layout; all six controls
     * share this activity's onClick.
     */
    private void initViews() {
        phoneText = (TextView) findViewById(R.id.phone_num);
        bankStatusText = (TextView) findViewById(R.id.bank_status);
        regTimeText = (TextView) findViewById(R.id.regtime_view);
        iconLayout = (RelativeLayout) findViewById(R.id.editusericon_btn);
        introLayout = (RelativeLayout) findViewById(R.id.editintr_btn);
        passwordLayout = (RelativeLayout) findViewById(R.id.editpaws_btn);
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
        bankLayout = (LinearLayout) findViewById(R.id.editbinbank_btn);
        logoutButton = (Button) findViewById(R.id.exitlogin_btn);

        iconLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
    }

    /**
     * Reuses the fixed name temp.jpg, so each capture replaces the last one. If the delete fails
     * and the file still exists, the old file is returned as is. Returns null after a toast when
     * creation throws.
     */
    private File createTempImageFile() {
        MediaCacheDirs.getInstance().initIconDir();

        File f = new File(MediaCacheDirs.getInstance().getIconPath(), "temp.jpg");
        f.delete();
        if (f.exists()) {
            return f;
        }

        try {
            f.createNewFile();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
            showToast("图片创建失败");
        }

        return null;
    }

    /**
     * Same steps as createTempImageFile but for formal.jpg, the crop output.
     */
    private File createFormalImageFile() {
        MediaCacheDirs.getInstance().initIconDir();

        File f = new File(MediaCacheDirs.getInstance().getIconPath(), "formal.jpg");
        f.delete();
        if (f.exists()) {
            return f;
        }

        try {
            f.createNewFile();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
            showToast("图片创建失败");
        }

        return null;
    }

    @Override
    public void onClick(View view) {
        // Login is re-checked here because the session may have ended while the screen was open.
        if (null == AccountHelper.getCurrentUser()) {
            ToastUtil.show(this, "登录状态已失效，请重新登录");
            finish();
            return;
        }

        switch (view.getId()) {
            case R.id.editusericon_btn: {
                if (PermissionHelper.getInstance().hasPermissions(this, this, permissions)) {
                    // Created once and reused on later taps.
                    if (null == avatarPopup) {
                        avatarPopup = new PhotoSourcePopup(this, this);
                    }
                    avatarPopup.showAt(findViewById(R.id.edituser_main_layout),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    showPermissionDialog(this, "需要开放一些权限才能使用该功能", permissions);
                }
                return;
            }
            case R.id.editintr_btn: //修改个人简介
                MainApplication.acquireWakeLock().startActivity(this, IntroductionActivity.class, null, false);
                return;
            case R.id.editpaws_btn: //修改密码
                MainApplication.acquireWakeLock().startActivity(this, EditPwdActivity.class, null, false);
                return;
            case R.id.phone_layout://绑定手机号码
                // Opens binding only when no phone is stored; with a bound phone the tap does
                // nothing.
                if (null != AccountHelper.getCurrentUser()) {
                    if (AccountHelper.getCurrentUser().getPhone().equals("")) {
                        MainApplication.acquireWakeLock().startActivity(this, BingPhoneActivity.class, null, false);
                    }
                } else {
                    showLoginPrompt();
                }
                return;
            case R.id.editbinbank_btn://绑定银行卡
                // Only an unbound account gets the web binding page, which receives the current
                // session cookie value and from=1. This screen then closes.
                if (userInfo.getBankCardNo().equals("") || userInfo.getBankUserName().equals("")) {
                    String sessionid = HttpUtil.getCookie("ASP.NET_SessionId");
                    Intent bankIntent = new Intent(this, WebViewActivity.class);
                    bankIntent.putExtra("type", "bindbank");
                    String url = ApiHosts.getDataHost() + "/BigData/BindBankCard.aspx?sessionid=" + sessionid + "&from=1";
                    bankIntent.putExtra("url", url);
                    startActivity(bankIntent);
                    finish();
                }
                return;
            case R.id.exitlogin_btn://退出登录
                logout();
                return;
            default:
                return;
        }
    }

    /**
     * Shows loading and issues a status request with this activity as callback; the answer arrives
     * in onRequestResult.
     */
    private void logout() {
        showRefreshLoading();

        RequestLauncher requester = new RequestLauncher();
        requester.loadStatus(this);
    }

    /**
     * The result values are not inspected: whatever response is delivered, local account and
     * session data are cleared and the screen closes.
     */
    @Override
    public void onRequestResult(String url, String result, String requestType, int action,
                                String actionType, String requestMore) {
        super.onRequestResult(url, result, requestType, action, actionType, requestMore);

        //退出要清空登录数据
        AccountHelper.logout();
        SessionManager.logout();
        finish();
    }

    @Override
    public void onSourceSelected(int source) {
        // 0 means gallery; any other value goes to the camera.
        if (source == 0) {
            pickImageFromGallery();
        } else {
            cameraFile = createTempImageFile();

            // Up to KitKat a file URI is passed. Later versions get a content URI from
            // FileProvider, whose authority must match a declared provider or getUriForFile
            // throws.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                cameraUri = Uri.fromFile(cameraFile);
            } else {
                cameraUri = FileProvider.getUriForFile(this, "com.cc.fileprovider", cameraFile);
            }

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent, cameraRequestCode);
        }
    }

    public void pickImageFromGallery() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );

        // Prepares the crop destination before the picker opens, so the pick result can go
        // straight to cropping.
        pickOutputFile = createFormalImageFile();
        cropOutputUri = Uri.fromFile(pickOutputFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        startActivityForResult(intent, pickRequestCode);
    }

    /**
     * Returns null when the URI cannot be opened or the stream does not decode.
     */
    Bitmap decodeBitmapFromUri(Uri uri) {
        Bitmap attachmentBitmap = null;
        try {
            attachmentBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return attachmentBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择相册
                case pickRequestCode:
                    if (data != null) {
                        // The picker returns the chosen image URI in data, and it is cropped into
                        // the file prepared before launch.
                        cropImage(data.getData(), cropOutputUri);
                    }
                    break;
                //选择相机
                case cameraRequestCode:
                    // The captured photo sits at cameraUri; a fresh formal.jpg is prepared as crop
                    // output.
                    pickOutputFile = createFormalImageFile();
                    cropOutputUri = Uri.fromFile(pickOutputFile);
                    cropImage(cameraUri, cropOutputUri);
                    break;
                //截图后
                case cropRequestCode:
                    if (cropOutputUri != null) {
                        // Posts a message to handler11 from a new thread and separately starts the
                        // upload task.
                        new Thread(new NotifyHandlerTask()).start();
                        notifyAvatarUpdated();
                    }
                    break;
            }
        }
    }

    /**
     * Asks the cropper for a 1:1 region scaled to 200×200 JPEG, written to outUri and also
     * returned in the result. The read grant lets it open content URIs.
     */
    private void cropImage(Uri inUri, Uri outUri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.setDataAndType(inUri, "image/*");

        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 200);
        cropIntent.putExtra("outputY", 200);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, cropRequestCode);
    }

    Handler handler11 = new AvatarUploadHandler(this);

    private class NotifyHandlerTask implements Runnable {
        public void run() {
            // Sends an empty message; handling is left to AvatarUploadHandler.
            handler11.sendMessage(handler11.obtainMessage());
        }
    }

    /**
     * Starts AvatarUploadTask with this activity on a separate thread, so the task runs off the
     * thread that called this.
     */
    public void notifyAvatarUpdated() {
        Thread thread1 = new Thread(new AvatarUploadTask(this));
        thread1.start();
    }
}
