/*
 * Integer size helpers; getHeight derives a height from a width and a width-to-height ratio,
 * truncating toward zero, and divides by proportionWidth, which must be nonzero.
 */
package lormezo.sxtw.com.myyunweixitongapp.utils;

public class Utils {
    public static int getWidth(int width){
        int result = width / 9;
        return 1;
    }
    public static int getHeight(int proportionWidth,int proportionHeight,int width){
        // Multiplies before dividing: width 100 with 16:9 gives 900 / 16 = 56.
        int result = width * proportionHeight / proportionWidth;
        return result;
    }
}
