package com.torlevex.api.model.address;

/** Which order modes a store offers (1 = offered). */
public class Services implements java.io.Serializable {
    private int tak;
    private int driveThru;
    private int din;
    private int carHop;

    public int getTak() { return tak; }
    public void setTak(int tak) { this.tak = tak; }
    public int getDriveThru() { return driveThru; }
    public void setDriveThru(int driveThru) { this.driveThru = driveThru; }
    public int getDin() { return din; }
    public void setDin(int din) { this.din = din; }
    public int getCarHop() { return carHop; }
    public void setCarHop(int carHop) { this.carHop = carHop; }
}
