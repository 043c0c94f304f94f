/*
 * Lets the user pick up to three pictures for one park record from the gallery or the camera,
 * shows them in three image buttons, and uploads them to the server. On start, initView reads the
 * record id from the intent extras and runs GetPicture, which posts that id and loads any pictures
 * the server already holds into the matching buttons. Each button opens a dialog, and the choice
 * starts the gallery or the camera with a request code that belongs to that slot. onActivityResult
 * decodes the returned image, saves a copy to external storage and keeps its path and File in that
 * slot's fields. The upload button sends the id plus every slot whose path is set as a multipart
 * form, and closes the screen when the reply is a success.
 */
package lormezo.sxtw.com.myyunweixitongapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.prirorix.myyunweixitongapp.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lormezo.sxtw.com.myyunweixitongapp.base.BaseActivity;
import lormezo.sxtw.com.myyunweixitongapp.bean.UpdatePicture;
import lormezo.sxtw.com.myyunweixitongapp.http.OkHttpUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.CommonProgressDialog;
import lormezo.sxtw.com.myyunweixitongapp.utils.ImageUtils;
import lormezo.sxtw.com.myyunweixitongapp.utils.LogUtil;
import lormezo.sxtw.com.myyunweixitongapp.utils.ResizeImage;
import lormezo.sxtw.com.myyunweixitongapp.url.Url;

/**
 * Each of the three slots, ib_1, ib_2 and ib_3, has its own path field, File field and pair of
 * request codes. The dialog, onActivityResult and upload must all agree on that mapping, so
 * changing one slot means changing it in all three places.
 */
public class UploadingImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes come in pairs per slot: gallery 0 and camera 1 for ib_1, 3 and 4 for ib_2, and
     * 6 and 8 (TAKE_PICTUREes, declared below) for ib_3. CHOOSE_PICTURE and TAKE_PICTURE also
     * serve as the item indices of the dialog list.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int CHOOSE_PICTUREes = 6;
    protected static final int CHOOSE_PICTUREs = 3;
    protected static final int TAKE_PICTURE = 1;
    protected static final int TAKE_PICTUREs = 4;
    /**
     * All slots share this field. It is set to the camera output file before a capture and
     * overwritten with the picked Uri after a gallery choice. The camera branches of
     * onActivityResult read the image from whatever it holds at that moment.
     */
    protected static Uri tempUri;
    private ImageButton ib_1, ib_2, ib_3;
    private Button btn;
    /**
     * Saved copies of the pictures chosen for slots 1, 2 and 3. Each stays null until its slot
     * gets a new picture in this screen, and upload decides which form parts to send purely from
     * which of these are null.
     */
    private String imagePath,imagePaths, imagePathss;
    /**
     * The last decoded picture, whichever slot it was for. It is only needed until it has been
     * saved to a file.
     */
    private Bitmap bitmaps;
    /**
     * File handles for the same three saved copies. They are set together with the paths and
     * passed to upload as the part bodies.
     */
    private File file, filese, filess;
    private Button bt_photo_cancle, bt_photo_ok;
    private LinearLayout ll_1;
    private Bundle bundle;
    /**
     * Record id taken from the launching intent. GetPicture and upload both send it as PARK_ID.
     */
    private String ID;
    RelativeLayout rl_1;


    protected static final int TAKE_PICTUREes = 8;
    @SuppressLint("NewApi")
    @Override
    public void initView() {
        ib_1 = (ImageButton) findViewById(R.id.ib_1);
        ib_2 = (ImageButton) findViewById(R.id.ib_2);
        ib_3 = (ImageButton) findViewById(R.id.ib_3);

        btn = (Button) findViewById(R.id.btn);
        bt_photo_cancle = (Button) findViewById(R.id.bt_photo_cancle);
        bt_photo_cancle.setOnClickListener(this);
        bt_photo_ok = (Button) findViewById(R.id.bt_photo_ok);
        bt_photo_ok.setOnClickListener(this);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);


        ib_1.setOnClickListener(this);
        ib_2.setOnClickListener(this);
        ib_3.setOnClickListener(this);
        btn.setOnClickListener(this);

        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);

        // The launching intent must carry extras with an "id" string. Bundle.getString returns
        // null for a missing key, and that null would then be sent as the id.
        bundle = getIntent().getExtras();
        ID = bundle.getString("id");
        // This lifts the thread policy so network calls are allowed on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Fetches the pictures already stored for this id in the background, and its onPostExecute
        // draws them into the buttons. Nothing here sets the path fields, so pictures that come
        // only from the server are not sent again by upload.
        new GetPicture(ID).execute();
    }

    /**
     * Nothing to prepare here, because all views, listeners and the initial fetch are set up in
     * initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListner() {
        // Registers the same listener that initView already set on the three picture buttons.
        // setOnClickListener replaces the earlier listener, so calling this again does not change
        // how clicks are handled.
        ib_1.setOnClickListener(this);
        ib_2.setOnClickListener(this);
        ib_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each picture button opens its own dialog so that the result returns under that slot's
        // request codes. btn starts the upload for ID.
        switch (view.getId()) {
            case R.id.ib_1:
                showChoosePicDialog();
                break;
            case R.id.ib_2:
                showChoosePicDialogs();
                break;
            case R.id.ib_3:
                showChoosePicDialoges();
                break;
            case R.id.btn:
                try {
                    // An IOException here is only printed. The outcome of the network call itself
                    // arrives later through upload's callbacks.
                    upload(ID);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns another result code, which leaves every slot as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery pick for slot 1. The chosen content Uri arrives in data and replaces
                // tempUri. The image is then decoded, passed through ResizeImage.drawableToBitmap,
                // saved under external storage with the current time in milliseconds as its name,
                // previewed in ib_1 and kept as file. An exception at any step is printed and ends
                // the case at that step.
                case CHOOSE_PICTURE:
                    try {
                        tempUri = data.getData();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        bitmaps = ResizeImage.drawableToBitmap(drawable);
                        imagePath = ImageUtils.savePhoto(bitmaps, Environment
                                        .getExternalStorageDirectory().getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));
                        // Both Glide caches are skipped so that the preview is read from the file
                        // just written, not from an earlier load.
                        Glide.with(this).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_1);
                        if (!(imagePath.equals("")) && imagePath != null) {
                            file = new File(imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Camera capture for slot 1. The camera wrote to the file tempUri pointed at when
                // the intent was sent, so data is not read. The remaining steps match the gallery
                // case above.
                case TAKE_PICTURE:
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        bitmaps = ResizeImage.drawableToBitmap(drawable);
                        imagePath = ImageUtils.savePhoto(bitmaps, Environment
                                        .getExternalStorageDirectory().getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));
                        Glide.with(this).load(imagePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_1);
                        if (!(imagePath.equals("")) && imagePath != null) {
                            file = new File(imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Gallery pick for slot 2, with the same steps as slot 1 but storing into
                // imagePaths, filese and ib_2.
                case CHOOSE_PICTUREs:
                    try {
                        tempUri = data.getData();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        bitmaps = ResizeImage.drawableToBitmap(drawable);
                        imagePaths = ImageUtils.savePhoto(bitmaps, Environment
                                        .getExternalStorageDirectory().getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));
                        Glide.with(this).load(imagePaths).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_2);
                        if (!imagePaths.equals("") &&imagePaths != null) {
                            filese = new File(imagePaths);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Camera capture for slot 2, reading the shared camera file through tempUri and
                // filling imagePaths and filese.
                case TAKE_PICTUREs:
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        bitmaps = ResizeImage.drawableToBitmap(drawable);
                        imagePaths = ImageUtils.savePhoto(bitmaps, Environment
                                        .getExternalStorageDirectory().getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));
                        Glide.with(this).load(imagePaths).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_2);
                        if (!(imagePaths.equals("")) && imagePaths != null) {
                            filese = new File(imagePaths);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Gallery pick for slot 3, storing into imagePathss, filess and ib_3.
                case CHOOSE_PICTUREes:
                    try {
                        tempUri = data.getData();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        bitmaps = ResizeImage.drawableToBitmap(drawable);
                        imagePathss = ImageUtils.savePhoto(bitmaps, Environment
                                        .getExternalStorageDirectory().getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));
                        Glide.with(this).load(imagePathss).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_3);
                        if (!(imagePathss.equals("")) && imagePathss != null) {
                            filess = new File(imagePathss);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Camera capture for slot 3. Besides the usual steps, this case also sets the
                // wrapped drawable as ib_3's background, underneath the image Glide loads.
                case TAKE_PICTUREes:
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        bitmaps = ResizeImage.drawableToBitmap(drawable);
                        ib_3.setBackground(drawable);
                        imagePathss = ImageUtils.savePhoto(bitmaps, Environment
                                        .getExternalStorageDirectory().getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));
                        Glide.with(this).load(imagePathss).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_3);
                        if (!(imagePathss.equals("")) && imagePathss != null) {
                            filess = new File(imagePathss);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 选择图片操作
     */
    protected void showChoosePicDialog() {

        // The list has two items. Index 0 opens the gallery and index 1 the camera, which is why
        // which is compared with CHOOSE_PICTURE and TAKE_PICTURE. The negative button only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        // Request code 0 sends the result to the slot 1 gallery branch of
                        // onActivityResult.
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE: // 拍照

                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // Every camera launch targets the same image.jpg in external storage, so
                        // each capture overwrites the one before. What the slot keeps is the
                        // separate copy saved in onActivityResult.
                        tempUri = Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;
                }
            }
        });
        builder.create().show();

    }

    /**
     * Same dialog as showChoosePicDialog, but the results return with codes 3 and 4, so they land
     * in slot 2.
     */
    protected void showChoosePicDialogs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTUREs);
                        break;
                    case TAKE_PICTURE: // 拍照

                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        tempUri = Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTUREs);
                        break;
                }
            }
        });
        builder.create().show();

    }

    /**
     * Slot 3 version of the dialog, using code 6 for the gallery and 8 for the camera.
     */
    protected void showChoosePicDialoges() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTUREes);
                        break;
                    case TAKE_PICTURE: // 拍照

                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        tempUri = Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTUREes);
                        break;
                }
            }
        });
        builder.create().show();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result passes silently only for request code 1 with its first entry granted. Any
        // other code, or a denial, shows the storage-permission toast.
        if (requestCode != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts parkId as PARK_ID together with the newly chosen pictures as a multipart form, off the
     * main thread. With no picture chosen it only asks for one.
     */
    public void upload(String parkId) throws IOException {
        // Returns before the progress dialog is shown, so nothing has to be closed on this path.
        if (imagePath == null && imagePaths == null && imagePathss == null) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays on screen until one of the callbacks below closes it.
        CommonProgressDialog.Show(this, "", "上传中-----!");
        // A new client is made for each upload. The call runs on OkHttp's own thread, which is why
        // both callbacks post their UI work through runOnUiThread.
        OkHttpClient client = new OkHttpClient();
        RequestBody body;
        MultipartBuilder builder = new MultipartBuilder();

        LogUtil.e("aaa", "" + imagePathss);
        LogUtil.e("aaa", "" + imagePaths);
        // The branches together cover every mix of set and unset paths. For example, if only slot
        // 2 was chosen, imagePath and imagePathss are null and imagePaths is set. That case fails
        // the first four tests and takes the fifth, which sends PARK_ID and PARK_PICTURE2 only.
        // Each picture goes as an image/jpeg part with an empty file name.
        if (imagePath == null && imagePaths != null && imagePathss != null) {
            builder.type(MultipartBuilder.FORM)
                    .addFormDataPart("PARK_ID", parkId)
                    .addFormDataPart("PARK_PICTURE2", "", RequestBody.create(MediaType.parse("image/jpeg"), filese))
                    .addFormDataPart("PARK_PICTURE3", "", RequestBody.create(MediaType.parse("image/jpeg"), filess));
        } else if (imagePaths == null && imagePath != null && imagePathss != null) {
            builder.type(MultipartBuilder.FORM)
                    .addFormDataPart("PARK_ID", parkId)
                    .addFormDataPart("PARK_PICTURE1", "", RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .addFormDataPart("PARK_PICTURE3", "", RequestBody.create(MediaType.parse("image/jpeg"), filess));
        } else if (imagePathss == null && imagePaths != null && imagePath != null) {
            builder.type(MultipartBuilder.FORM)
                    .addFormDataPart("PARK_ID", parkId)
                    .addFormDataPart("PARK_PICTURE1", "", RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .addFormDataPart("PARK_PICTURE2", "", RequestBody.create(MediaType.parse("image/jpeg"), filese));
        } else if (imagePath == null && imagePaths == null && imagePathss != null) {
            builder.type(MultipartBuilder.FORM)
                    .addFormDataPart("PARK_ID", parkId)
                    .addFormDataPart("PARK_PICTURE3", "", RequestBody.create(MediaType.parse("image/jpeg"), filess));
        } else if (imagePath == null && imagePathss == null && imagePaths != null) {
            builder.type(MultipartBuilder.FORM)
                    .addFormDataPart("PARK_ID", parkId)
                    .addFormDataPart("PARK_PICTURE2", "", RequestBody.create(MediaType.parse("image/jpeg"), filese));
        } else if (imagePaths == null && imagePathss == null && imagePath != null) {
            builder.type(MultipartBuilder.FORM)
                    .addFormDataPart("PARK_ID", parkId)
                    .addFormDataPart("PARK_PICTURE1", "", RequestBody.create(MediaType.parse("image/jpeg"), file));
        } else {
            // This branch is reached when all three paths are set.
            builder.type(MultipartBuilder.FORM)
                    .addFormDataPart("PARK_ID", parkId)
                    .addFormDataPart("PARK_PICTURE1", "", RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .addFormDataPart("PARK_PICTURE2", "", RequestBody.create(MediaType.parse("image/jpeg"), filese))
                    .addFormDataPart("PARK_PICTURE3", "", RequestBody.create(MediaType.parse("image/jpeg"), filess));
        }


        // Built after exactly one branch has added PARK_ID and its picture parts.
        body = builder.build();

        // Posts to Url.updataImage. The reply body is only logged, so success depends on the HTTP
        // status alone.
        Request request = new Request.Builder().url(Url.updataImage).post(body).build();
        // The form is sent once. Its callbacks close the progress dialog, show the toast and, on
        // success, finish the activity.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                // Called when no HTTP reply arrived. The dialog and the toast must be handled on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonProgressDialog.Close();
                        Toast.makeText(UploadingImageActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // OkHttp calls onResponse for any HTTP reply, whatever its status code, so an error
            // status is reported as a failure here.
            @Override
            public void onResponse(final Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonProgressDialog.Close();
                        if (response.isSuccessful()) {
                            Toast.makeText(UploadingImageActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(UploadingImageActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Runs on the callback thread after the UI work has been posted. string() consumes
                // the body, so it can be read only once.
                LogUtil.e("上传结果", response.body().string());
            }
        });

    }


    /**
     * Loads the pictures already saved for a record. doInBackground posts PARK_ID and returns the
     * raw reply text or null. onPostExecute then parses it on the main thread and fills the
     * buttons.
     */
    private class GetPicture extends AsyncTask<String, Integer, String> {
        /**
         * Hides the activity's own ID field. It is set from the constructor argument, and the
         * execute parameters are not read.
         */
        String ID;

        public GetPicture(String ID) {
            this.ID = ID;
        }

        @Override
        protected String doInBackground(String... params) {
            OkHttpUtil httpUtil = OkHttpUtil.getInstance();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("PARK_ID", ID);
            // OkHttpUtil.post is called directly on the background thread. The result may be null,
            // and then the task returns null.
            Response response = httpUtil.post(Url.getupdataImage, paramsMap);
            if (null != response) {
                try {
                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            // A null result means there was no reply or the body could not be read. In either case
            // the progress dialog is closed and nothing else happens.
            if (null != s) {
                LogUtil.e("获取结果", s);
                CommonProgressDialog.Close();
                // Only errcode 0 counts as success. The first entry of data holds the three
                // picture names, each either empty or a path that is appended to Url.BaseUrl.
                UpdatePicture updatePicture = JSON.parseObject(s, UpdatePicture.class);
                if (null != updatePicture &&
                        updatePicture.getErrcode() == 0) {

                    // The eight branches below cover every empty or non-empty combination of the
                    // three names, so each non-empty name loads into its own button and an
                    // all-empty reply leaves the buttons unchanged. For example, an empty image1
                    // with image2 and image3 set takes the first branch and fills ib_2 and ib_3.
                    String image1 = updatePicture.getData().get(0).getPARK_PICTURE1();
                    String image2 = updatePicture.getData().get(0).getPARK_PICTURE2();
                    String image3 = updatePicture.getData().get(0).getPARK_PICTURE3();
//image1为空 2，3
                    if (image1.equals("") && image2.length() != 0 && image3.length() != 0) {
                        // Caches are skipped so that a picture replaced on the server under the
                        // same name is fetched again.
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_2);
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_3);

                    }
                    else if (image1.equals("") && image2.equals("") && image3.length() != 0) {
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_3);

                    }

                    else if (image1.equals("") && image2.equals("") && image3.equals("")) {

                    }

                    else if (image1.length() != 0 && image2.equals("") && image3.equals("")) {
                        // Only image1 is set, so only ib_1 changes.
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_1);
                    } else if (image1.equals("") && image2.length() != 0 && image3.equals("")) {
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_2);
                    }

                    else if (image1.length() != 0 && image2.equals("") && image3.length() != 0) {
                        // image1 and image3 are set, and ib_2 keeps whatever it showed before.
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_1);
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_3);
                    } else if (image1.length() != 0 && image2.length() != 0 && image3.equals("")) {
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_1);
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_2);

                    } else if (image1.length() != 0 && image2.length() != 0 && image3.length() != 0) {
                        // All three names are set, so all three buttons show the server's
                        // pictures.
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_1);
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_2);
                        Glide.with(UploadingImageActivity.this).load(Url.BaseUrl + image3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ib_3);
                    }


                }
            } else {
                CommonProgressDialog.Close();
            }

            super.onPostExecute(s);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every view id that initView looks up.
        return R.layout.activity_uploading_image;
    }
}
