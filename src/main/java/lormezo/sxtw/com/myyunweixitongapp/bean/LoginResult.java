/*
 * Holds a login response: an error code and message plus a single DataBean, not a list, with name,
 * receiver id, contact, address, location and status fields. Getters and setters only store and
 * return values. Both classes are Serializable, so the response can be serialized whole, nested
 * object included.
 */
package lormezo.sxtw.com.myyunweixitongapp.bean;

import java.io.Serializable;

public class LoginResult implements Serializable {

    private int errcode;
    /**
     * A single object that stays null until setData is called, so check it before reading its
     * fields.
     */
    private DataBean data;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean implements Serializable {

        private String ADDRESS;
        private String USERNAME;
        private String RECEIVER_ID;
        /**
         * LON and LAT are Strings here, unlike the double coordinates in GongdanInfo.DataBean, so
         * callers must parse them before numeric use.
         */
        private String LON;
        /**
         * ORDER_STATUS is an int here but a String in ZhuandanUser.DataBean, so the two cannot be
         * compared directly.
         */
        private int ORDER_STATUS;
        /**
         * A long, unlike the String time fields elsewhere; it reads 0 when unset.
         */
        private long CREATETIME;
        private String LAT;
        /**
         * Typed as Object, so its runtime type depends on whatever fills it and callers must check
         * before casting.
         */
        private Object UPDATE_DATE;
        private String loginType;
        private String DESCRIPTION;
        private String TELEPHONE;

        public String getTELEPHONE() {
            return TELEPHONE;
        }

        public void setTELEPHONE(String TELEPHONE) {
            this.TELEPHONE = TELEPHONE;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public Object getUPDATE_DATE() {
            return UPDATE_DATE;
        }

        public void setUPDATE_DATE(Object UPDATE_DATE) {
            this.UPDATE_DATE = UPDATE_DATE;
        }

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getRECEIVER_ID() {
            return RECEIVER_ID;
        }

        public void setRECEIVER_ID(String RECEIVER_ID) {
            this.RECEIVER_ID = RECEIVER_ID;
        }

        public String getLON() {
            return LON;
        }

        public void setLON(String LON) {
            this.LON = LON;
        }

        public int getORDER_STATUS() {
            return ORDER_STATUS;
        }

        public void setORDER_STATUS(int ORDER_STATUS) {
            this.ORDER_STATUS = ORDER_STATUS;
        }

        public long getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(long CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public String getLAT() {
            return LAT;
        }

        public void setLAT(String LAT) {
            this.LAT = LAT;
        }
    }
}
