/*
 * Writes bitmaps to external storage as image files. getFile compresses to JPEG at quality 50,
 * copies the bytes to a fixed temp.jpg at the storage root, and returns the File even when writing
 * failed. savePhoto writes PNG data under a chosen directory and name with a .jpg suffix, and
 * returns the path only on success.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    public static File getFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos); // 将位图信息放进baos中
        // Every call reuses the same path, so each call overwrites the previous temp file.
        File file = new File(Environment.getExternalStorageDirectory()+"/temp"+ ".jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file); // 将字节写入文件
            InputStream isBm = new ByteArrayInputStream(baos.toByteArray());         //inputstream里面放着bitmap

            // Copies in 100 KB chunks of 102400 bytes; a 250 KB image takes three reads, the last
            // one partial.
            byte[] buffer = new byte[1024 * 100];
            int byteCount = 0;
            try {
                while ((byteCount = isBm.read(buffer)) != -1) {// 循环从输入流读取buffer字节

                    fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                }
            } finally {
                fos.close(); // 关闭输出流，写入失败时也关闭
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 保存图片到SD card
     *
     * @param filePath 图片所在目录
     * @param fileName 图片名字,以.jpg结尾保存
     * @return mImagePath 保存后的图片地址
     */
    public static String savePhoto(Bitmap bmp, String filePath, String fileName) {
        String mImagePath = null;
        // Without mounted storage nothing is written and null is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 判断是否可以对SDcard进行操作
            File dirPath = new File(filePath);
            if (!dirPath.exists()) {
                dirPath.mkdirs();
            }

            File dest = new File(filePath, fileName + ".jpg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(dest);
                // The path is recorded only when compress reports success; a null bitmap or a
                // failed compress leaves it null.
                if (bmp != null && bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    mImagePath = dest.getPath();
                    out.flush();
                }
            } catch (FileNotFoundException e) {
                // A partly created file is removed when opening or writing fails.
                dest.delete();
                e.printStackTrace();
            } catch (IOException e) {
                dest.delete();
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return mImagePath;// 保存成功返回图片地址,失败返回null
    }
}
