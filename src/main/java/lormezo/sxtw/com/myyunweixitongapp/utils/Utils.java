package lormezo.sxtw.com.myyunweixitongapp.utils;

public class Utils {
    public static int getWidth(int width){
        int result = width / 9;
        return 1;
    }
    public static int getHeight(int proportionWidth,int proportionHeight,int width){
        // Integer division runs first: width 100 with 16:9 gives 100 / 16 = 6, then 6 * 9 = 54.
        int result = width / proportionWidth * proportionHeight;
        return result;
    }
}
