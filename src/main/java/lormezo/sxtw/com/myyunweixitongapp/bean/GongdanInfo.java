/*
 * Holds a list response: an error code and message plus a list of DataBean records with park,
 * receiver, location, timing, status and description fields. Both classes only store and return
 * values through plain getters and setters; nothing here validates or converts them. Both
 * implement Serializable, so a whole response or a single record can go through Java
 * serialization.
 */
package lormezo.sxtw.com.myyunweixitongapp.bean;

import java.io.Serializable;
import java.util.List;

public class GongdanInfo implements Serializable {

    /**
     * As an int it reads 0 when never set.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null until setData is called, so callers iterating it must check for null.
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

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable is needed here as well, since serializing the outer object walks this list and
     * a non-serializable element would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String FIRST_RECEIVER_ID;
        private String ARRIVE_DESCRIPTION;
        private String IMGFLOWCOM;
        private String IMGFLOWARR;
        /**
         * LAT and LON are doubles here, so an absent coordinate reads as 0.0, which cannot be told
         * apart from a real zero.
         */
        private double LAT;
        /**
         * The three time fields are kept as raw Strings; no parsing or format check happens in
         * this class.
         */
        private String CREATE_TIME;
        private String DONE_TIME;
        private String ARRIVE_PARK_TIME;
        /**
         * Primitive ints such as ID and PARK_ID default to 0 when unset.
         */
        private int ID;
        private String RECEIVER_NAME;
        private String DESCRIPTION;
        private int PARK_ID;
        private double LON;
        /**
         * The numeric status and its display text WORK_ORDER_STATUS_NAME are separate fields, and
         * nothing keeps the two in step.
         */
        private int WORK_ORDER_STATUS;
        private String ACHIEVE_DESCRIPTION;
        private String assignType;
        /**
         * RECEIVER_ID and FIRST_RECEIVER_ID are independent Strings; setting one leaves the other
         * as it is.
         */
        private String RECEIVER_ID;
        /**
         * The field keeps its is prefix, so its accessors are named isIsRefused and setIsRefused.
         */
        private boolean isRefused;
        /**
         * Booleans default to false when unset, so a false AGREED_HELP may only mean the value was
         * never set.
         */
        private boolean AGREED_HELP;
        private String PARK_NAME;
        private String PARK_ADDRESS;
        private String WORK_ORDER_STATUS_NAME;
        private String WORK_ORDER_TYPE_NAME;

        public String getWORK_ORDER_STATUS_NAME() {
            return WORK_ORDER_STATUS_NAME;
        }

        public void setWORK_ORDER_STATUS_NAME(String WORK_ORDER_STATUS_NAME) {
            this.WORK_ORDER_STATUS_NAME = WORK_ORDER_STATUS_NAME;
        }

        public String getWORK_ORDER_TYPE_NAME() {
            return WORK_ORDER_TYPE_NAME;
        }

        public void setWORK_ORDER_TYPE_NAME(String WORK_ORDER_TYPE_NAME) {
            this.WORK_ORDER_TYPE_NAME = WORK_ORDER_TYPE_NAME;
        }

        public boolean isIsRefused() {
            return isRefused;
        }

        public void setIsRefused(boolean isRefused) {
            this.isRefused = isRefused;
        }

        public String getPARK_ADDRESS() {
            return PARK_ADDRESS;
        }

        public void setPARK_ADDRESS(String PARK_ADDRESS) {
            this.PARK_ADDRESS = PARK_ADDRESS;
        }

        /**
         * Returns the raw code; its label comes from getWORK_ORDER_STATUS_NAME, not from any
         * mapping here.
         */
        public int getWORK_ORDER_STATUS() {
            return WORK_ORDER_STATUS;
        }

        public void setWORK_ORDER_STATUS(int WORK_ORDER_STATUS) {
            this.WORK_ORDER_STATUS = WORK_ORDER_STATUS;
        }

        public String getPARK_NAME() {
            return PARK_NAME;
        }

        public void setPARK_NAME(String PARK_NAME) {
            this.PARK_NAME = PARK_NAME;
        }

        public boolean isAGREED_HELP() {
            return AGREED_HELP;
        }

        public void setAGREED_HELP(boolean AGREED_HELP) {
            this.AGREED_HELP = AGREED_HELP;
        }

        public String getAssignType() {
            return assignType;
        }

        public void setAssignType(String assignType) {
            this.assignType = assignType;
        }

        public String getRECEIVER_ID() {
            return RECEIVER_ID;
        }

        public void setRECEIVER_ID(String RECEIVER_ID) {
            this.RECEIVER_ID = RECEIVER_ID;
        }

        public double getLON() {
            return LON;
        }

        public void setLON(double LON) {
            this.LON = LON;
        }

        public int getPARK_ID() {
            return PARK_ID;
        }

        public void setPARK_ID(int PARK_ID) {
            this.PARK_ID = PARK_ID;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getRECEIVER_NAME() {
            return RECEIVER_NAME;
        }

        public void setRECEIVER_NAME(String RECEIVER_NAME) {
            this.RECEIVER_NAME = RECEIVER_NAME;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getARRIVE_PARK_TIME() {
            return ARRIVE_PARK_TIME;
        }

        public void setARRIVE_PARK_TIME(String ARRIVE_PARK_TIME) {
            this.ARRIVE_PARK_TIME = ARRIVE_PARK_TIME;
        }

        public String getDONE_TIME() {
            return DONE_TIME;
        }

        public void setDONE_TIME(String DONE_TIME) {
            this.DONE_TIME = DONE_TIME;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public double getLAT() {
            return LAT;
        }

        public void setLAT(double LAT) {
            this.LAT = LAT;
        }

        public String getIMGFLOWARR() {
            return IMGFLOWARR;
        }

        public String getIMGFLOWCOM() {
            return IMGFLOWCOM;
        }

        public void setIMGFLOWCOM(String IMGFLOWCOM) {
            this.IMGFLOWCOM = IMGFLOWCOM;
        }

        public void setIMGFLOWARR(String IMGFLOWARR) {
            this.IMGFLOWARR = IMGFLOWARR;
        }

        public String getARRIVE_DESCRIPTION() {
            return ARRIVE_DESCRIPTION;
        }

        public void setARRIVE_DESCRIPTION(String ARRIVE_DESCRIPTION) {
            this.ARRIVE_DESCRIPTION = ARRIVE_DESCRIPTION;
        }

        public String getFIRST_RECEIVER_ID() {
            return FIRST_RECEIVER_ID;
        }

        public void setFIRST_RECEIVER_ID(String FIRST_RECEIVER_ID) {
            this.FIRST_RECEIVER_ID = FIRST_RECEIVER_ID;
        }

        public String getACHIEVE_DESCRIPTION() {
            return ACHIEVE_DESCRIPTION;
        }

        public void setACHIEVE_DESCRIPTION(String ACHIEVE_DESCRIPTION) {
            this.ACHIEVE_DESCRIPTION = ACHIEVE_DESCRIPTION;
        }
    }
}
