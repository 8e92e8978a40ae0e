/*
 * Holds a user record as a mutable bean: private fields with one getter and one setter each, every
 * accessor reading or replacing its field directly with no validation. Most fields repeat
 * LoginEntity's set. This class adds tel, helpurl and user_telphone, drops qrcode and
 * access_token, and types user_sex as an int instead of a String. String fields start as null and
 * user_sex starts as 0.
 */
package com.landenix.business.model.mine;

public class UserInfo {

    /**
     * tel and user_telphone are separate fields with separate accessors. Setting one leaves the
     * other unchanged, so callers must decide which one they fill and read.
     */
    private String tel;
    private String helpurl;
    private String user_telphone;
    private String biname;
    private String user_name;
    private String bilogo;
    private String adress;
    private String bnum;
    /**
     * Declared as an int, so an instance whose setter was never called reports 0, which cannot be
     * told apart from an explicit 0. LoginEntity uses the same name as a String.
     */
    private int user_sex;
    private String board_name;
    private String password;
    private String user_mail;
    private String user_code;
    private String is_activate;
    private String user_id;
    private String user_headimg;
    private String business_id;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getHelpurl() {
        return helpurl;
    }

    public void setHelpurl(String helpurl) {
        this.helpurl = helpurl;
    }

    public String getUser_telphone() {
        return user_telphone;
    }

    public void setUser_telphone(String user_telphone) {
        this.user_telphone = user_telphone;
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

    public int getUser_sex() {
        return user_sex;
    }

    /**
     * Accepts any int. No range or set of allowed codes is enforced here.
     */
    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public String getBoard_name() {
        return board_name;
    }

    public void setBoard_name(String board_name) {
        this.board_name = board_name;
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
