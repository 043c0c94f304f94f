package lormezo.sxtw.com.myyunweixitongapp.bean;

import java.util.List;

/**
 * A car park's construction records.
 */
public class DingdanInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One construction record of a car park. TYPE "1" means networked.
         */
        public static class DatasBean {

            private String GRAB_FACTORY;
            private String BARRIER_GATE;
            private String TYPE;
            private String ENGINEE_INSTALLATION;
            private String MATERIAL_CONSTRUCTION;
            private String CONSTRUCTORS;
            private String CREATE_DATE;
            private String AFTER_SALES;
            private String IO_REMARKS;

            public String getGRAB_FACTORY() {
                return GRAB_FACTORY;
            }

            public void setGRAB_FACTORY(String GRAB_FACTORY) {
                this.GRAB_FACTORY = GRAB_FACTORY;
            }

            public String getBARRIER_GATE() {
                return BARRIER_GATE;
            }

            public void setBARRIER_GATE(String BARRIER_GATE) {
                this.BARRIER_GATE = BARRIER_GATE;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getENGINEE_INSTALLATION() {
                return ENGINEE_INSTALLATION;
            }

            public void setENGINEE_INSTALLATION(String ENGINEE_INSTALLATION) {
                this.ENGINEE_INSTALLATION = ENGINEE_INSTALLATION;
            }

            public String getMATERIAL_CONSTRUCTION() {
                return MATERIAL_CONSTRUCTION;
            }

            public void setMATERIAL_CONSTRUCTION(String MATERIAL_CONSTRUCTION) {
                this.MATERIAL_CONSTRUCTION = MATERIAL_CONSTRUCTION;
            }

            public String getCONSTRUCTORS() {
                return CONSTRUCTORS;
            }

            public void setCONSTRUCTORS(String CONSTRUCTORS) {
                this.CONSTRUCTORS = CONSTRUCTORS;
            }

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public String getAFTER_SALES() {
                return AFTER_SALES;
            }

            public void setAFTER_SALES(String AFTER_SALES) {
                this.AFTER_SALES = AFTER_SALES;
            }

            public String getIO_REMARKS() {
                return IO_REMARKS;
            }

            public void setIO_REMARKS(String IO_REMARKS) {
                this.IO_REMARKS = IO_REMARKS;
            }
        }
    }
}
