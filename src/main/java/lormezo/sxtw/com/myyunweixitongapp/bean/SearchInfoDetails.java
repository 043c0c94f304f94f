/*
 * Holds one search result as a flat record with no error-code wrapper: type, address, name, id,
 * coordinates and two space counts, read and written only through getters and setters. It
 * implements Serializable, so a record can be serialized on its own.
 */
package lormezo.sxtw.com.myyunweixitongapp.bean;

import java.io.Serializable;

/********
 *
 车位搜索结果
 *********/
public class SearchInfoDetails implements Serializable {

    private String PARK_TYPE;
    /**
     * Kept as an int, not a boolean, and no check limits it to 0 or 1.
     */
    private int IS_WEIWOPARK;
    private String ADDRESS;
    /**
     * parkSpace and EMPTY_SPACE are separate ints; nothing here keeps EMPTY_SPACE within parkSpace
     * or at zero or above.
     */
    private int parkSpace;
    /**
     * Coordinates are doubles and read 0.0 when unset.
     */
    private double LON;
    private int EMPTY_SPACE;
    private int ID;
    private double LAT;
    private String NAME;

    public String getPARK_TYPE() {
        return PARK_TYPE;
    }

    public void setPARK_TYPE(String PARK_TYPE) {
        this.PARK_TYPE = PARK_TYPE;
    }

    public int getIS_WEIWOPARK() {
        return IS_WEIWOPARK;
    }

    public void setIS_WEIWOPARK(int IS_WEIWOPARK) {
        this.IS_WEIWOPARK = IS_WEIWOPARK;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public int getParkSpace() {
        return parkSpace;
    }

    public void setParkSpace(int parkSpace) {
        this.parkSpace = parkSpace;
    }

    public double getLON() {
        return LON;
    }

    public void setLON(double LON) {
        this.LON = LON;
    }

    public int getEMPTY_SPACE() {
        return EMPTY_SPACE;
    }

    public void setEMPTY_SPACE(int EMPTY_SPACE) {
        this.EMPTY_SPACE = EMPTY_SPACE;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public double getLAT() {
        return LAT;
    }

    public void setLAT(double LAT) {
        this.LAT = LAT;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
