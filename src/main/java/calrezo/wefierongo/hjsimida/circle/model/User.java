/*
 * Account data returned by the server, including the vip flags and order fields. password is the
 * only writable field: the register screen sets it to the MD5 hash it sent, so the stored user
 * keeps that hash.
 */
package calrezo.wefierongo.hjsimida.circle.model;

public class User {
    private int id;
    private String username;
    private String nickName;
    private String password;
    private int isVip;
    private boolean openVipFaild;
    private String vipType;
    private String orderNo;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsVip() {
        return isVip;
    }

    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public String getVipType() {
        return vipType;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
