/*
 * A plain mutable holder for one downline summary record: an int id and eleven string measures,
 * each read and written through its own getter and setter. Nothing is validated or converted, so a
 * caller gets back exactly what it set, or null for a string that was never set.
 */
package com.evderio.modicare.dashboard.bean;

public class DashboardSummary_DetailsJson {

    /**
     * The only non-string field; it stays 0 until setmId is called.
     */
    private int mId;
    private String Title;
    /**
     * The measures are stored as text, so no parsing or arithmetic happens here. A value such as
     * an empty string or a non-numeric label passes through unchanged.
     */
    private String PV;
    private String PBV;
    private String PGBV;
    private String GPV;
    private String GBV;
    private String Cummulative_BV;
    private String Level;
    private String Roll_Up;
    private String Legs;
    private String Qualified_director_legs;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPV() {
        return PV;
    }

    public void setPV(String PV) {
        this.PV = PV;
    }

    public String getPBV() {
        return PBV;
    }

    public void setPBV(String PBV) {
        this.PBV = PBV;
    }

    public String getPGBV() {
        return PGBV;
    }

    public void setPGBV(String PGBV) {
        this.PGBV = PGBV;
    }

    public String getGPV() {
        return GPV;
    }

    public void setGPV(String GPV) {
        this.GPV = GPV;
    }

    public String getGBV() {
        return GBV;
    }

    public void setGBV(String GBV) {
        this.GBV = GBV;
    }

    public String getCummulative_BV() {
        return Cummulative_BV;
    }

    public void setCummulative_BV(String cummulative_BV) {
        Cummulative_BV = cummulative_BV;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getRoll_Up() {
        return Roll_Up;
    }

    public void setRoll_Up(String roll_Up) {
        Roll_Up = roll_Up;
    }

    public String getLegs() {
        return Legs;
    }

    public void setLegs(String legs) {
        Legs = legs;
    }

    public String getQualified_director_legs() {
        return Qualified_director_legs;
    }

    public void setQualified_director_legs(String qualified_director_legs) {
        Qualified_director_legs = qualified_director_legs;
    }
}
