/*
 * Holds a response listing users: an error code and message plus a list of DataBean entries with
 * name, receiver id, telephone, location and status fields. Only getters and setters touch the
 * data. Unlike the other response classes, neither class here implements Serializable, so Java
 * serialization of an instance fails with NotSerializableException.
 */
package lormezo.sxtw.com.myyunweixitongapp.bean;

import java.util.List;

public class ZhuandanUser {

    private int errcode;
    private String errmsg;
    /**
     * Null until setData runs, so check it before iterating.
     */
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * ADDRESS and DESCRIPTION are typed Object here but String in LoginResult.DataBean, so
         * their values must be type-checked before casting.
         */
        private Object ADDRESS;
        /**
         * LAT and LON are Strings and must be parsed before numeric use.
         */
        private String LAT;
        /**
         * CREATETIME is a primitive long and reads 0 when unset.
         */
        private long CREATETIME;
        private String USERNAME;
        private String loginType;
        private Object DESCRIPTION;
        private String LON;
        private String TELEPHONE;
        /**
         * ORDER_STATUS is a String here, while LoginResult.DataBean holds the same-named field as
         * an int, so compare by parsing, not by equality with a number.
         */
        private String ORDER_STATUS;
        /**
         * UPDATE_DATE is also an Object, so its concrete type depends on whatever sets it.
         */
        private Object UPDATE_DATE;
        private String RECEIVER_ID;

        public Object getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(Object ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getLAT() {
            return LAT;
        }

        public void setLAT(String LAT) {
            this.LAT = LAT;
        }

        public long getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(long CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public Object getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(Object DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getLON() {
            return LON;
        }

        public void setLON(String LON) {
            this.LON = LON;
        }

        public String getTELEPHONE() {
            return TELEPHONE;
        }

        public void setTELEPHONE(String TELEPHONE) {
            this.TELEPHONE = TELEPHONE;
        }

        public String getORDER_STATUS() {
            return ORDER_STATUS;
        }

        public void setORDER_STATUS(String ORDER_STATUS) {
            this.ORDER_STATUS = ORDER_STATUS;
        }

        public Object getUPDATE_DATE() {
            return UPDATE_DATE;
        }

        public void setUPDATE_DATE(Object UPDATE_DATE) {
            this.UPDATE_DATE = UPDATE_DATE;
        }

        public String getRECEIVER_ID() {
            return RECEIVER_ID;
        }

        public void setRECEIVER_ID(String RECEIVER_ID) {
            this.RECEIVER_ID = RECEIVER_ID;
        }
    }
}
