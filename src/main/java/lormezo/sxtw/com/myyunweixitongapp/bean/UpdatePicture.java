package lormezo.sxtw.com.myyunweixitongapp.bean;

import java.util.List;

/**
 * A car park's stored pictures.
 */
public class UpdatePicture {

    private int errcode;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Paths of the three pictures on the server, "" where a slot has none.
     */
    public static class DataBean {

        private String PARK_PICTURE1;
        private String PARK_PICTURE2;
        private String PARK_PICTURE3;

        public String getPARK_PICTURE1() {
            return PARK_PICTURE1;
        }

        public void setPARK_PICTURE1(String PARK_PICTURE1) {
            this.PARK_PICTURE1 = PARK_PICTURE1;
        }

        public String getPARK_PICTURE2() {
            return PARK_PICTURE2;
        }

        public void setPARK_PICTURE2(String PARK_PICTURE2) {
            this.PARK_PICTURE2 = PARK_PICTURE2;
        }

        public String getPARK_PICTURE3() {
            return PARK_PICTURE3;
        }

        public void setPARK_PICTURE3(String PARK_PICTURE3) {
            this.PARK_PICTURE3 = PARK_PICTURE3;
        }
    }
}
