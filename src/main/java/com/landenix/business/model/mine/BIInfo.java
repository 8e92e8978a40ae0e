/*
 * Carries five String values as a mutable bean whose getters and setters read and replace each
 * field directly, with null for any field never set. Four of the names match fields on LoginEntity
 * and UserInfo. The fifth is spelled boardname here but board_name there, so the derived property
 * names differ between the classes.
 */
package com.landenix.business.model.mine;

public class BIInfo {
    private String biname;
    private String bilogo;
    private String bnum;
    private String adress;
    private String boardname;

    public String getBiname() {
        return biname;
    }

    public void setBiname(String biname) {
        this.biname = biname;
    }

    public String getBilogo() {
        return bilogo;
    }

    public void setBilogo(String bilogo) {
        this.bilogo = bilogo;
    }

    public String getBnum() {
        return bnum;
    }

    public void setBnum(String bnum) {
        this.bnum = bnum;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getBoardname() {
        return boardname;
    }

    public void setBoardname(String boardname) {
        this.boardname = boardname;
    }
}
