package lormezo.sxtw.com.myyunweixitongapp.bean;

import java.util.List;

/**
 * Ranking reply: the users in rank order, as data.data.
 */
public class PaimingInfo {

    private int errcode;
    private DataBeanX data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One ranked user. GROUP_ID is text, so it can go to setText.
         */
        public static class DataBean {

            private String GROUP_NAME;
            private String GROUP_ID;
            private int RANK;
            private int COUNT;

            public String getGROUP_NAME() {
                return GROUP_NAME;
            }

            public void setGROUP_NAME(String GROUP_NAME) {
                this.GROUP_NAME = GROUP_NAME;
            }

            public String getGROUP_ID() {
                return GROUP_ID;
            }

            public void setGROUP_ID(String GROUP_ID) {
                this.GROUP_ID = GROUP_ID;
            }

            public int getRANK() {
                return RANK;
            }

            public void setRANK(int RANK) {
                this.RANK = RANK;
            }

            public int getCOUNT() {
                return COUNT;
            }

            public void setCOUNT(int COUNT) {
                this.COUNT = COUNT;
            }
        }
    }
}
