/*
 * Carries either an int con or a kewyword string, depending on which constructor built it.
 */
package com.dalririo.zcmj.bean.event;

public class UpdateSearchEvent {

    private int con;
    private String kewyword;
    /**
     * Each constructor sets only its own field: new UpdateSearchEvent("shoes") leaves con at 0,
     * and new UpdateSearchEvent(3) leaves kewyword null.
     */
    public UpdateSearchEvent(int con){
      this.con = con;
    };
    public UpdateSearchEvent(String kewyword){
        this.kewyword = kewyword;
    };

    public int getCon() {
        return con;
    }

    public void setCon(int con) {
        this.con = con;
    }

    public String getKewyword() {
        return kewyword;
    }

    public void setKewyword(String kewyword) {
        this.kewyword = kewyword;
    }
}
