package lormezo.sxtw.com.myyunweixitongapp.bean;

/**
 * Home screen counts, as data.data.
 */
public class ShouyeInfo {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Finished orders of one user: today, this week and this month.
         */
        public static class DataBean {

            private int dayCount;
            private int workCount;
            private int monCount;

            public int getDayCount() {
                return dayCount;
            }

            public void setDayCount(int dayCount) {
                this.dayCount = dayCount;
            }

            public int getWorkCount() {
                return workCount;
            }

            public void setWorkCount(int workCount) {
                this.workCount = workCount;
            }

            public int getMonCount() {
                return monCount;
            }

            public void setMonCount(int monCount) {
                this.monCount = monCount;
            }
        }
    }
}
