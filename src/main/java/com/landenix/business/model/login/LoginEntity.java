/*
 * Holds a set of login-related values as a mutable bean. Every field is a private String with one
 * getter and one setter, and each accessor reads or replaces its field directly, with no checks or
 * conversion. A field stays null until its setter runs, so readers must handle null for any value
 * that was not supplied. The accessor names keep the underscore spelling, so under JavaBeans
 * naming getUser_name and setUser_name form the property user_name.
 */
package com.landenix.business.model.login;

public class LoginEntity {

    private String qrcode;

    private String biname;
    private String user_name;
    private String bilogo;
    private String adress;
    private String bnum;
    /**
     * Kept as a String here, while UserInfo declares user_sex as an int. Code copying between the
     * two classes must convert, and an unset value here reads null rather than 0.
     */
    private String user_sex;
    private String board_name;
    private String access_token;
    /**
     * Stored and returned exactly as given: the getter hands back the same String reference that
     * was last passed to the setter.
     */
    private String password;
    private String user_mail;
    private String user_code;
    /**
     * Held as a String, not a boolean, so any check on it must compare text. Nothing in this class
     * limits which strings can be stored.
     */
    private String is_activate;
    private String user_id;
    private String user_headimg;
    private String business_id;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getBiname() {
        return biname;
    }

    public void setBiname(String biname) {
        this.biname = biname;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getBilogo() {
        return bilogo;
    }

    public void setBilogo(String bilogo) {
        this.bilogo = bilogo;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getBnum() {
        return bnum;
    }

    public void setBnum(String bnum) {
        this.bnum = bnum;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getBoard_name() {
        return board_name;
    }

    public void setBoard_name(String board_name) {
        this.board_name = board_name;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser_mail() {
        return user_mail;
    }

    public void setUser_mail(String user_mail) {
        this.user_mail = user_mail;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getIs_activate() {
        return is_activate;
    }

    public void setIs_activate(String is_activate) {
        this.is_activate = is_activate;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }
}
