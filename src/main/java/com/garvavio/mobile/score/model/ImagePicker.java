/*
 * Lets an Activity get a picture from the gallery or the camera, optionally cropped, and leaves it
 * in the bitmap field and as a JPEG in the temp file. The static start methods launch system
 * activities under one of three request codes; the Activity must pass the result to
 * handlePickResult, which downscales and rotates the image, or to handleCropResult, which loads a
 * cropped result and chains the cropper after the camera. Both notify the listener through
 * onImageReady. The constructor must succeed first, since the launched intents write into tempUri.
 */
package com.garvavio.mobile.score.model;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.listener.OnImageActionListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器，处理相机，相册，拍照以及裁剪，提供统一回调OnImageActionListener
 *
 */
public class ImagePicker {

    /**
     * Recreated empty by the constructor; saveBitmap overwrites it and readExifRotation reads it.
     */
    public File tempFile;     //图片文件
    /**
     * Null if the constructor could not create the file; handlePickResult's gallery branch
     * replaces it with the returned content URI, after which loadBitmap reads from the gallery
     * while saveBitmap still writes tempFile.
     */
    public Uri tempUri;       //图片文件对应的uri
    public Bitmap bitmap;     //图片bitmap
    public String fileName;   //图片名称
    public String label="";   //界面显示标签
    Context context;          //上下文
    /**
     * The handle methods switch on these codes and ignore any other.
     */
    public static final int IMAGE_GALLERY = 1;
    public static final int IMAGE_CAMERA = 2;
    public static final int IMAGE_CROP = 3;
    public static final String DEFAULT_NAME="new_image";
    public static final int ITEM_ID = R.id.image_item3; 

    //================================== 类方法 =====================================
    /**
     * 构造下拉选项
     */
    public static List<DropDownListItem> buildPickOptions() {
        // Fixed order, gallery first and camera second, both with id 4.
        List<DropDownListItem> items = new ArrayList<>();
        items.add( new DropDownListItem(4, "", "从相册选择"));
        items.add( new DropDownListItem(4,"","拍照"));
        return items;
    }

    /**
     * 选择图片并裁剪
     * @param activity   启动的Activity
     * @param picker     当前图片选择器
     */
    public static void startCropPick(Activity activity, ImagePicker picker) {
        // Asks the content picker to crop to a square and write the JPEG into picker.tempUri,
        // under the IMAGE_GALLERY code; handleCropResult's gallery branch then loads tempUri,
        // whereas handlePickResult would replace tempUri with data.getData().
        Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", AppUtils.dpToPx(activity,50.0F));
        intent.putExtra("outputY", AppUtils.dpToPx(activity,50.0F));
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", picker.tempUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        activity.startActivityForResult(intent, IMAGE_GALLERY);
    }

    /**
     * 启动相册选择图片
     */
    public static void startGallery(Activity activity, ImagePicker picker) {
        // With no output extra the chosen image comes back only as the URI in the result Intent,
        // which handlePickResult reads.
        Intent intent = new Intent( Intent.ACTION_GET_CONTENT );
        intent.setType("image/*");
        activity.startActivityForResult(intent, IMAGE_GALLERY);
    }

    /**
     * 启动系统相机拍照
     */
    public static void startCamera(Activity activity, ImagePicker picker){
         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
         // The camera writes the photo into tempUri, so the camera branches work from tempUri and
         // never read the result Intent.
         intent.putExtra(MediaStore.EXTRA_OUTPUT, picker.tempUri);
         activity.startActivityForResult(intent, IMAGE_CAMERA);
    }

    /**
     * 启动系统裁剪器，裁剪结果写回source
     */
    private static void startCrop(Activity activity, Uri source, int width, int height){
        // Passing source as both input and output makes the cropper overwrite the image it crops.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("output", source);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        activity.startActivityForResult(intent, IMAGE_CROP);
    }

    /**
     * 处理裁剪结果
     */
   public static void handleCropResult(final Activity activity, ImagePicker picker,
                                  OnImageActionListener listener, Intent data, int requestCode){
        // IMAGE_CAMERA does not notify the listener: it starts the cropper on the photo, whose
        // result returns as IMAGE_CROP on a second call; a null tempUri skips both load and
        // listener.
        switch ( requestCode ) {
            case IMAGE_CROP: {
                if (picker.tempUri != null) {
                    picker.loadBitmap();
                    listener.onImageReady();
                }
                break;
            }
            case IMAGE_GALLERY:{
               //从相册（或者裁剪选择器）选择完，且裁剪后，tempFile保存的是新的数据
                if (picker.tempUri != null) {
                    picker.loadBitmap();
                    listener.onImageReady();
                }
                break;
            }
            case IMAGE_CAMERA:{
               //拍摄完调用系统的裁剪器
                int side = AppUtils.dpToPx(activity,50.0F);
                // Both sides are the pixel value AppUtils.dpToPx gives for 50dp, so the crop is
                // square.
                startCrop(activity, picker.tempUri, side, side);
                break;
            }
        }
    }

    /**
     * 处理原始图片
     */
    public static void handlePickResult(Activity activity, final ImagePicker picker,
                                        OnImageActionListener listener, Intent data, int requestCode){
        // The gallery branch dereferences data, so it must be non-null there; codes other than
        // IMAGE_GALLERY and IMAGE_CAMERA, including IMAGE_CROP, do nothing.
        switch (requestCode) {
            //情况1：从相册选择完，使用返回的uri
            case IMAGE_GALLERY: {
                picker.tempUri = data.getData();
                if (picker.tempUri != null) {
                    picker.loadBitmap();
                    // An undecodable image still calls onImageReady with bitmap null, so listeners
                    // must check bitmap.
                    if (picker.bitmap == null) {
                        listener.onImageReady();
                        break;
                    }
                    int degree = picker.readMediaRotation();
                    // Downscaling comes before rotating so the rotation works on the smaller
                    // bitmap; the degree lets compressBitmap size against the orientation after
                    // rotation.
                    picker.bitmap = compressBitmap(picker.bitmap,true,false,degree);
                    if (degree!=0) {
                        picker.bitmap = rotateBitmap(picker.bitmap,degree);
                    }

                    picker.saveBitmap();
                    listener.onImageReady();
                }
                break;
            }
            //情况2：拍照后，tempFile保存了拍照的图片数据
            case IMAGE_CAMERA: {
                if (picker.tempUri != null) {
                    picker.loadBitmap();
                    if (picker.bitmap == null) {
                        listener.onImageReady();
                        break;
                    }
                    // The media-table angle is tried first; when it is 0 the EXIF tag of tempFile,
                    // where the camera wrote the photo, is used.
                    int degree = picker.readMediaRotation();
                    if (degree==0) {
                        degree = picker.readExifRotation();
                    }
                    picker.bitmap = compressBitmap(picker.bitmap,true,false,degree);

                    if (degree!=0) {
                        picker.bitmap = rotateBitmap(picker.bitmap, degree);
                    }

                    picker.saveBitmap();
                    listener.onImageReady();
                }
                break;
            }
        }
    }


    /**
     * Returns a downscaled copy: the image is encoded into a buffer, quality is lowered until the
     * bytes fit in 1 MB or the steps run out, then the bytes are decoded again with a sample size
     * from the image's shape. It returns null if that decode fails.
     */
    private static Bitmap compressBitmap(Bitmap image, boolean needRecycle, boolean forPng, int rotation) {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = forPng?Bitmap.CompressFormat.PNG: Bitmap.CompressFormat.JPEG;
        int quality = 90, MAX_SIZE=1024*1024;

        image.compress(format, 100, outstr); //根据指定的模式将位图写入输出流。
        // Quality steps 90, 60, 30; after the 30 pass it drops to 0 and the loop ends, so the
        // buffer may still exceed 1 MB. Retries always use JPEG.
        while (outstr.toByteArray().length > MAX_SIZE && quality >= 30) {
            outstr.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, outstr);
            quality-=30;
        }

        ByteArrayInputStream instr = new ByteArrayInputStream(outstr.toByteArray());

        if (!needRecycle) {
            BitmapFactory.decodeStream(instr, null, null);
        }

        // 只读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled, without allocating pixels; the flag is cleared
        // so the same options decode the full image later.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(instr, null, options);
        options.inJustDecodeBounds = false;

        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        int degree = rotation;

        // 90/90 % 2 and 270/90 % 2 are 1, so for those angles width and height are swapped to
        // match the rotated image; 0 and 180 keep them.
        if (degree / 90 % 2 == 1) {
            height = options.outWidth;
            width = options.outHeight;
        }

        float ROWS_LIMIT=800,COL_LIMIT=480;
        // A 1920x1080 image at 0 degrees is landscape and wider than 480, so sampleSize is
        // round(1920 / 480) = 4; square images keep 1.
        if (width > height && width > COL_LIMIT) {
            sampleSize = Math.round(options.outWidth / COL_LIMIT);
        } else if (width < height && height > ROWS_LIMIT) {
            sampleSize = Math.round(options.outHeight / ROWS_LIMIT);
        }
        // Rounding a ratio below 0.5 gives 0, which is raised to 1 here.
        if (sampleSize <= 0) sampleSize = 1;
        options.inSampleSize = sampleSize;

        // The bounds pass consumed the earlier stream, so the real decode needs a fresh one over
        // the same bytes.
        instr = new ByteArrayInputStream(outstr.toByteArray());

        return BitmapFactory.decodeStream(instr, null, options);
    }
    
    /**
     * 按角度旋转Bitmap
     */
    private static Bitmap rotateBitmap(Bitmap bm, int orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree);
        // Returns a new rotated bitmap; for 90 or 270 degrees its width and height are swapped,
        // and true enables filtering.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
    }

    /**
     * 临时文件名
     * @param origin 图片名称
     */
    public static String tempFileName(String origin) {
        return "temp_"+origin+".jpg";
    }

    public ImagePicker(Context context, String fileName, String label) {
        this.context = context;
        this.fileName = fileName;
        this.label = label;

        // An older file of the same name is deleted so each picker starts empty; AppUtils.imageDir
        // must exist for createNewFile to succeed.
        this.tempFile = new File(AppUtils.imageDir, ImagePicker.tempFileName(fileName));
        tempFile.delete();

        if (!tempFile.exists()) {
           try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // tempUri then stays null, which the handle methods check before loading.
                return;
           }
        }
        tempUri = Uri.fromFile(tempFile);  //获得指向本地文件的uri
    }

    /**
     * 加载照片tempUri至bitmap
     */
    public void loadBitmap() {
        // Cleared first so a failed open or decode leaves null rather than an earlier image.
        bitmap = null;
        InputStream data = null;
        try {
            data = context.getContentResolver().openInputStream( tempUri );
            // Gives null for data it cannot decode, such as a still-empty temp file.
            bitmap = BitmapFactory.decodeStream( data );

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } finally {
            if (data != null) {
                try { data.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    /**
     * 将bitmap保存至tempFile
     */
    public void saveBitmap() {
        // bitmap must be non-null, which both callers check; the JPEG at quality 100 replaces
        // tempFile's contents.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile.toString());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try { out.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
     }

    /**
     * 从tempFile文件的Exif信息中读取旋转角度
     */
    private int readExifRotation() {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(tempFile.getPath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to an angle; normal, missing, flipped and
            // transposed orientations give 0.
            switch ( orientation ) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 从系统媒体表读取旋转角度
     */
     private int readMediaRotation() {
         // Returns 0 on any failure: no cursor, a missing column, or no DATA path.
         int degree = 0;
         try {
             ContentResolver resolver = context.getContentResolver();
             String path = null, orientation = null;

             Cursor cursor = null;
             cursor = resolver.query(tempUri,null,null,null,null);
             if(cursor!=null) {
                 cursor.moveToFirst();
                 path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                 orientation = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                 cursor.close();
             }

             if (path != null) {
                // The orientation text is used only when the row has a DATA path and the value is
                // non-empty, and AppUtils.parseIntSafe turns it into degrees.
                degree = orientation != null && (!"".equals(orientation)) ? AppUtils.parseIntSafe(orientation) : 0;
             }

         } catch (Exception e) {
         }
         return degree;
     }

    /**
     * 是否小图地址
     */
    public static boolean isMiniUrl(String imgUrl) {
        return imgUrl.contains("/mini/");
    }

    /**
     * 小图地址转大图地址
     */
    public static String toBigUrl(String imgUrl) {
        // Replaces every occurrence, e.g. "/img/mini/a.jpg" becomes "/img/big/a.jpg".
        return imgUrl.replace("/mini/","/big/");
    }
}
