package lormezo.sxtw.com.myyunweixitongapp.bean;

/**
 * Car-park search reply.
 */
public class SearchInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * datas is a JSON string holding the array of parks; parse it again into SearchInfoDetails.
     */
    public static class DataBean {

        private String datas;

        public String getDatas() {
            return datas;
        }

        public void setDatas(String datas) {
            this.datas = datas;
        }
    }
}
